/*
 * Shows a claim's files one per page in a swipeable ViewPager and lets the user page through,
 * rename, delete and share the current one. onCreate picks one of two modes from the intent
 * extras: server-side FPDocuments passed in the intent, or ClaimAttachments loaded from
 * UploadAttachmentManager. It fills the matching list and hands it to PreviewItemAdapter, which
 * builds one PreviewItemViewHolder per entry. Each holder shows PDFs with PDFView and other files
 * as bitmaps. When a holder has no local copy, it fetches the file URL through SubsidyManager and
 * then the file through AndroidDownloadManager. The fields position, currentDocument and
 * currentAttachment track the visible page and have to stay aligned with the pager and the
 * adapter's lists.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.renraria.commonlibrary.util.BitmapUtils;
import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.manager.UploadAttachmentManager;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.subsidy.SubsidyManager;
import com.jaldedex.careconnect.newModel.subsidy.ClaimAttachment;
import com.jaldedex.careconnect.newModel.subsidy.FPDocument;
import com.jaldedex.careconnect.newModel.subsidy.SubmissionInfo;
import com.jaldedex.careconnect.util.AndroidDownloadManager;
import com.jaldedex.careconnect.util.AndroidDownloadManagerListener;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.jaldedex.careconnect.util.FileUtil;
import com.jaldedex.careconnect.util.ImageUtils;
import com.jaldedex.careconnect.util.PermissionUtil;
import com.jaldedex.careconnect.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Whichever of currentDocument or currentAttachment is non-null selects the mode: the page, rename
 * and delete handlers test one of them to decide whether position indexes documents or
 * attachments.
 */
public class PreviewAttachmentActivity extends BaseActivity {
    @BindView(R.id.table_view)
    ViewPager table_view;

    @BindView(R.id.rename_view)
    RelativeLayout rename_view;

    @BindView(R.id.menu_view)
    RelativeLayout menu_view;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.name)
    EditText name;

    /**
     * A single adapter serves the whole activity; its lists and views are replaced wholesale by
     * updateDocument and updateAttachment rather than edited item by item.
     */
    PreviewItemAdapter adapter = new PreviewItemAdapter();

    FPDocument currentDocument;
    ClaimAttachment currentAttachment;
    SubmissionInfo claim;
    /**
     * Both lists are handed to the adapter by reference, so a remove on them here also changes the
     * adapter's data before its holders are rebuilt.
     */
    ArrayList<FPDocument> documents = new ArrayList<>();
    ArrayList<ClaimAttachment> attachments = new ArrayList<>();
    /**
     * Set by shareFile when the current document has no local path yet; openFile and the download
     * success handler share it as soon as a path is known, but only if it is still the current
     * document.
     */
    FPDocument shareWhenDownloaded;

    /**
     * Index of the visible page in the active list; goPre and goNext wrap it around the ends, and
     * deletes pull it back one when the last item is removed.
     */
    int position = 0;

    Boolean uregister = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is attached before any data, so the pager has zero pages until
        // updateDocuments or updateAttachment fills it.
        table_view.setAdapter(adapter);

        // claim is read in both modes; the status check, updateData and the rename and delete API
        // calls all dereference it.
        this.claim = (SubmissionInfo)getIntent().getSerializableExtra("claim");
        position = getIntent().getIntExtra("position", 0);

        if (getIntent().hasExtra("documents")){
            documents = (ArrayList<FPDocument>) getIntent().getSerializableExtra("documents");
            // The intent's position must index the documents list; a missing extra defaults to the
            // first page.
            currentDocument = documents.get(position);
            title.setText(currentDocument.getName());
            // menu_view is visible only for the three claim status codes "-1", "0" and "90"; any
            // other status hides it.
            if (claim.getStatus().equals("-1") || claim.getStatus().equals("0")|| claim.getStatus().equals("90")){
                menu_view.setVisibility(View.VISIBLE);
            }else{
                menu_view.setVisibility(View.GONE);
            }
            updateDocuments();

        }else if (getIntent().hasExtra("attachments")){
            // In this mode the list comes from UploadAttachmentManager for the claim id; the
            // "attachments" extra only selects the mode and its contents are not read. menu_view
            // is always hidden here.
            updateData();
            currentAttachment = attachments.get(position);
            title.setText(currentAttachment.getName());
            menu_view.setVisibility(View.GONE);
            updateAttachment();
        }
        if (position < 0){
            position = 0;
        }
        // The rename and delete buttons are hidden unless the cached permissions contain the
        // matching key, whatever the mode or claim status.
        if (!CacheUtils.hasPermission("Provider.carecloud.io.ccn.subsidies.claim.detail.attachement.editAttachmentNameBtn")){
            findViewById(R.id.rename).setVisibility(View.GONE);
        }
        if (!CacheUtils.hasPermission("Provider.carecloud.io.ccn.subsidies.claim.detail.attachement.deleteAttachmentBtn")){
            findViewById(R.id.delete).setVisibility(View.GONE);
        }

        // Fires on swipes and, when the page actually changes, on the setCurrentItem calls from
        // goPre and goNext. Each selection reloads the new page's holder, which retries a render
        // or download that failed before, and then refreshes the title.
        table_view.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                dismissLoadingDialog();

                // An empty documents list means attachment mode, so i indexes the attachment
                // holders; otherwise it indexes the document holders.
                if (documents ==null || documents.size() == 0){
                    adapter.attachmentViews.get(i).reloadData(i);
                }else{
                    adapter.documentViews.get(i).reloadData(i);
                }

                // The mode is read from which current item is set, and the model at page i becomes
                // the current item.
                if (currentAttachment != null){
                    currentAttachment = attachments.get(i);
                    title.setText(currentAttachment.getName());
                }else{
                    currentDocument = documents.get(i);
                    title.setText(currentDocument.getName());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Rebuilds every document holder and selects the start page. A one-shot Timer repeats
     * setCurrentItem 200 ms later on the UI thread, so the selection is applied again after the
     * rebuild triggered by notifyDataSetChanged has been processed.
     */
    void updateDocuments(){
        adapter.updateDocument(documents);
        table_view.setCurrentItem(position);
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    // Cancelling the Timer after its single run lets its background thread end
                    // right away.
                    timer.cancel();
                    table_view.setCurrentItem(position);
                });
            }
        },200);

    }
    /**
     * Same as updateDocuments, for attachment holders: the selection is applied at once and again
     * after 200 ms.
     */
    void updateAttachment(){
        adapter.updateAttachment(attachments);
        table_view.setCurrentItem(position);
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    timer.cancel();
                    table_view.setCurrentItem(position);
                });
            }
        },200);

    }

    /**
     * One ButterKnife handler serves the toolbar, navigation, share and rename-panel buttons; the
     * restore case does nothing.
     */
    @OnClick({R.id.back,R.id.rename,R.id.delete,R.id.cancel,R.id.done, R.id.goPre,R.id.goNext,R.id.share_menu,R.id.restore})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.rename:
                // Only opens the rename panel; done commits the typed name and cancel clears it.
                rename_view.setVisibility(View.VISIBLE);
                break;
            case R.id.delete:
                // A document delete is confirmed in a dialog first. An attachment with a docId is
                // deleted on the server without a dialog. An attachment with an empty docId is
                // removed only through UploadAttachmentManager, with no server call.
                if (currentDocument != null){

                    alert(getString(R.string.confirm),getString(R.string.delete_attachment), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            deleteDocument(currentDocument.getDocId());
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }else if (!currentAttachment.getDocId().equals("")){
                    deleteDocument(currentAttachment.getDocId());
                }else {
                    // Removing the last item moves position back one so it still indexes the
                    // shorter list. For example, with 3 attachments at position 2 it becomes 1,
                    // which is valid once the list shrinks to 2.
                    if (position == attachments.size() - 1){
                        position = position -1;
                    }
                    if (position < 0){
                        position = 0;
                    }
                    UploadAttachmentManager.getManager(getApplicationContext()).deleteAttachment(currentAttachment);
                    // Reloads the list from UploadAttachmentManager and rebuilds the holders so
                    // the removed page disappears from the pager.
                    updateData();
                    // Nothing is left to preview, so the activity closes.
                    if (attachments.size() == 0){
                        finish();
                        break;
                    }
                    currentAttachment = attachments.get(position);
                    title.setText(currentAttachment.getName());
                }
                break;
            case R.id.cancel:
                rename_view.setVisibility(View.GONE);
                name.setText("");
                break;
            case R.id.done:
                // An empty name and a name rejected by StringUtil.verifyAttachmentName both return
                // early with a toast and leave the panel open; the server call happens only after
                // both checks pass.
                if (name.getText() != null && name.getText().toString().equals("")){
                    Toast(getString(R.string.null_name));
                    return;
                }else if (name.getText() != null && !StringUtil.verifyAttachmentName(name.getText().toString())){
                    Toast(getString(R.string.invalid_filename));
                    return;
                }

                hideKeyboard();
                rename_view.setVisibility(View.GONE);

                // Both modes rename through the same server call, using the current item's docId.
                if (currentDocument != null){
                    renameDocument(currentDocument.getDocId());
                }else{
                    renameDocument(currentAttachment.getDocId());
                }
                break;
            case R.id.goPre:

                dismissLoadingDialog();

                // From page 0 it wraps to the last page of the active list, so with 4 documents
                // position becomes 3; from any other page it steps back one.
                if (position == 0){
                    if (documents.size() > 0){
                        position = documents.size() -1;
                    }else{
                        position = attachments.size() -1;
                    }
                }else{
                    if (position > 0){
                        position = position - 1;
                    }
                }
                // When the page changes this also fires onPageSelected, which reloads the holder
                // and sets the title again.
                table_view.setCurrentItem(position);
                if (currentAttachment != null){
                    currentAttachment = attachments.get(position);
                    title.setText(currentAttachment.getName());
                }else {
                    currentDocument = documents.get(position);
                    title.setText(currentDocument.getName());
                }
                break;
            case R.id.goNext:

                dismissLoadingDialog();

                // From the last page it wraps to 0, otherwise it steps forward one. With 3
                // documents, position 2 becomes 0 and position 1 becomes 2. documents is checked
                // first, so attachments is consulted only when documents is empty.
                if (documents.size() > 0){
                    if (position == documents.size() - 1){
                        position = 0;
                    }else if ( position < documents.size()-1){
                        position = position +1;
                    }
                }else if (attachments.size() > 0){
                    if (position == attachments.size() - 1){
                        position = 0;
                    }else if ( position < attachments.size()-1){
                        position = position +1;
                    }
                }
                table_view.setCurrentItem(position);
                if (currentAttachment != null){
                    currentAttachment = attachments.get(position);
                    title.setText(currentAttachment.getName());
                }else {
                    currentDocument = documents.get(position);
                    title.setText(currentDocument.getName());
                }
                break;
            case R.id.restore:
                break;
            case R.id.share_menu:
                // Taps that ButtonUtil.isFastDoubleClick reports as fast repeats are ignored.
                if (!ButtonUtil.isFastDoubleClick(R.id.share_menu)){
                    shareFile();
                }

                break;
        }
    }

    /*
    Attachment Actions
     */

    public void updateData(){

        // Replaces attachments with a fresh list for this claim id and rebuilds every attachment
        // holder; onCreate and the local delete path both rely on it.
        attachments =  UploadAttachmentManager.getManager(getApplicationContext()).getData(claim.getClaimId());
        this.adapter.updateAttachment(attachments);
    }

    private void shareFile(){

        String path = "";
        // Documents share their localPath, which their download sets when it ends (one tapped
        // sooner is shared then). Attachments share their image path when it is non-empty,
        // otherwise their file path.
        if (currentDocument != null){
            path = currentDocument.getLocalPath();
            if (path.equals("")){
                shareWhenDownloaded = currentDocument;
                return;
            }
        }else if (currentAttachment != null){
            if (!currentAttachment.getImagePath().equals("")){
                path = currentAttachment.getImagePath();
            }else{
                path = currentAttachment.getFile();
            }
        } else{
            return;
        }

        // Reached with an empty path only by an attachment whose image path and file path are both
        // empty.
        if (path.equals("")){
            Toast(getString(R.string.failed));
            return;
        }

        File file = new File(path);

        if (file.exists()){
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);//Action_sent is equivalent to a program that passes data to others

            intent.setType((currentDocument != null ? currentDocument.getDocType().toLowerCase().equals("pdf") : currentAttachment.getImagePath().equals("")) ? "application/pdf" : "image/*");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);

                intent.putExtra(Intent.EXTRA_STREAM, contentUri);//convert a document to content in the format of uri

                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//Provide temporary access rights
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }

            Intent chooser = Intent.createChooser(intent, getString(R.string.share));
            // The chooser is started only if some app can handle the send intent; otherwise the
            // tap has no visible effect.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(chooser);
            }
        }else{
            Toast(getString(R.string.failed));
        }
    }
    /*
    API Calls
     */

    public void downloadDocument(FPDocument document,int position){
        // Requests the document's file URL, not the file itself. Every document holder makes this
        // request when it is built, so the loading dialog is shown and dismissed only when the
        // requesting page is the one on screen.
        if (position == table_view.getCurrentItem()){
            showLoadingDialog();
        }

        SubsidyManager.getManager().downloadAttachment(document.getDocId(), new ResponseCallback<Serializable>() {
            @Override
            public void onResponse(String errorMessage, Serializable data) {
                if (position == table_view.getCurrentItem()){
                    dismissLoadingDialog();
                }

                // The response payload's string form becomes the file URL. On reload, showDocument
                // then finds a non-empty URL and goes on to look up or download the file.
                document.setFileUrl(data.toString());
                // The index is looked up again because deletes can shift the list while the
                // request is pending; a document no longer in the list gives -1 and is ignored.
                int index = documents.indexOf(document);
                if (index >= 0 && index < adapter.documentViews.size()){
                    adapter.documentViews.get(index).reloadData(index);
                }
            }
        }, new ResponseCallback<Serializable>() {
            @Override
            public void onResponse(String errorMessage, Serializable data) {
                if (position == table_view.getCurrentItem()){
                    dismissLoadingDialog();
                }
                // Failures only toast; the page keeps whatever it showed before, and a later page
                // selection retries through reloadData.
                Toast(errorMessage,data.toString());
            }
        });
    }
    public void renameDocument(String documentId){

        // The new name is read from the EditText both when sending and again in the success
        // callback, so the field has to keep its text until the call returns.
        showLoadingDialog();
        SubsidyManager.getManager().renameAttachment(documentId, name.getText().toString(), claim.getAgencyCustomerId(), claim.getCC3ClaimId(), new ResponseCallback<Serializable>() {
            @Override
            public void onResponse(String errorMessage, Serializable data) {
                dismissLoadingDialog();
                // On success the title and the local model take the new name, and the field is
                // cleared for the next rename.
                title.setText(name.getText().toString());
                if (currentAttachment != null){
                    currentAttachment.setName(name.getText().toString());
                }else{
                    currentDocument.setName(name.getText().toString());
                }
                name.setText("");
            }
        }, new ResponseCallback<Serializable>() {
            @Override
            public void onResponse(String errorMessage, Serializable data) {
                dismissLoadingDialog();
                Toast(errorMessage,data.toString());
            }
        });
    }

    public void deleteDocument(String documentId){
        // Serves both server documents and attachments that have a docId; the success callback
        // picks which list to shrink by whether currentDocument is set.
        showLoadingDialog();
        SubsidyManager.getManager().deleteAttachment(documentId,claim.getAgencyCustomerId(),claim.getCC3ClaimId(), new ResponseCallback<Serializable>() {
            @Override
            public void onResponse(String errorMessage, Serializable data) {
                dismissLoadingDialog();

                if (currentDocument != null){
                    // Same step-back as the local delete: deleting the last of 5 documents at
                    // position 4 leaves position 3, which still indexes the remaining 4.
                    if (position == documents.size() - 1){
                        position = position -1;
                    }
                    if (position < 0){
                        position = 0;
                    }
                    // Removing by reference also removes the document from the adapter, which
                    // shares this list; updateDocument below then rebuilds the holders.
                    documents.remove(currentDocument);
                    if (documents.size() == 0){
                        finish();
                        return;
                    }

                    currentDocument = documents.get(position);
                    title.setText(currentDocument.getName());

                }else {
                    if (position == attachments.size() - 1){
                        position = position -1;
                    }
                    if (position < 0){
                        position = 0;
                    }

                    attachments.remove(currentAttachment);
                    // The attachment is also passed to UploadAttachmentManager.deleteAttachment,
                    // so a later updateData does not bring it back.
                    UploadAttachmentManager.getManager(getApplicationContext()).deleteAttachment(currentAttachment);
                    if (attachments.size() == 0){
                        finish();
                        return;
                    }
                    currentAttachment = attachments.get(position);
                    title.setText(currentAttachment.getName());
                    adapter.updateAttachment(attachments);
                }

                // Runs in both modes; in attachment mode documents is empty, so this clears
                // documentViews and notifies the pager again.
                adapter.updateDocument(documents);

            }
        }, new ResponseCallback<Serializable>() {
            @Override
            public void onResponse(String errorMessage, Serializable data) {
                dismissLoadingDialog();
                Toast(errorMessage,data.toString());
            }
        });

    }

    @Override
    public int onLayout() {
        return R.layout.activity_preview_attachment;
    }


    /**
     * Pages are prebuilt holder views rather than views inflated on demand; each page object is
     * the holder itself, which is why isViewFromObject compares by identity.
     */
    class PreviewItemAdapter extends PagerAdapter{
        ArrayList<FPDocument> documents = new ArrayList<>();
        ArrayList<ClaimAttachment> attachments = new ArrayList<>();
        ArrayList<PreviewItemViewHolder> documentViews = new ArrayList<>();
        ArrayList<PreviewItemViewHolder> attachmentViews = new ArrayList<>();
        /**
         * Building a holder starts its rendering or URL request at once, so every document begins
         * loading when the list is set, not just the visible one.
         */
        public void updateDocument(ArrayList<FPDocument> documents){
            this.documents = documents;
            this.documentViews.clear();
            for (int i=0 ; i< this.documents.size();  i++){
                PreviewItemViewHolder viewHolder = new PreviewItemViewHolder(documents.get(i),i);
                documentViews.add(viewHolder);
            }
            notifyDataSetChanged();
        }
        /**
         * Attachment holders get no position, since attachments are never fetched from the server
         * and need no visibility check.
         */
        public void updateAttachment(ArrayList<ClaimAttachment> attachments){
            this.attachments = attachments;
            this.attachmentViews.clear();
            for (int i=0 ; i< this.attachments.size();  i++){
                PreviewItemViewHolder viewHolder = new PreviewItemViewHolder(attachments.get(i));
                attachmentViews.add(viewHolder);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Attachment holders are counted first when both lists are non-empty; in either case
            // the count is the number of holders, not the size of a data list.
            if (this.attachmentViews.size() != 0){
                return this.attachmentViews.size();
            }else if (this.documentViews.size() != 0){
                return this.documentViews.size();
            }else{
                return 0;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return (view==o);
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {

            container.removeView((View)object);
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Document holders are checked first here; a position beyond the holder list returns
            // null instead of a page.
            if (documentViews.size() != 0){
                if (documentViews.size() <= position){
                    return null;
                }
                // destroyItem only detaches the holder from the container; the holder stays in its
                // list and is added again when the page comes back.
                container.addView(this.documentViews.get(position));
                return this.documentViews.get(position);
            }else if (attachmentViews.size() != 0){
                if (attachmentViews.size() <= position){
                    return null;
                }
                container.addView(this.attachmentViews.get(position));
                return this.attachmentViews.get(position);
            }else{
                return null;
            }
        }
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and re-instantiate all pages.
            // That is how rebuilt view holders replace the old ones.
            return POSITION_NONE;
        }

        /**
         * A RelativeLayout page that owns its model and displays it. Images go in an ImageView and
         * PDFs in a PDFView. When loading fails, a failure TextView is layered on top.
         */
        class PreviewItemViewHolder extends RelativeLayout{
            FPDocument fpDocument;
            ClaimAttachment claimAttachment;
            PDFView pdfView;
            TextView failed;

            ImageView image_view;
            /**
             * Only non-PDF documents get an ImageView up front; PDF documents get their PDFView
             * later from displayFile. position is passed on so downloadDocument can tell whether
             * this page is on screen.
             */
            public PreviewItemViewHolder(FPDocument document, int position) {
                super(PreviewAttachmentActivity.this);
                this.removeAllViews();
                this.fpDocument = document;
                if (!document.getDocType().toLowerCase().equals("pdf")){
                    addImage();
                }


                showDocument(document,position);
            }
            /**
             * An attachment with an empty file path is an image and gets an ImageView; one with a
             * file path is shown as a PDF by displayFile.
             */
            public PreviewItemViewHolder(ClaimAttachment attachment) {
                super(PreviewAttachmentActivity.this);
                this.removeAllViews();
                this.claimAttachment = attachment;
                if (claimAttachment.getFile().equals("")) {
                    addImage();
                }

                showAttachment(attachment);
            }
            /**
             * The previous failure label is removed before displaying again, so repeated retries
             * do not stack labels; position is used only for documents.
             */
            public void reloadData(int position){
                if (failed != null){
                    this.removeView(failed);
                }
                if (this.fpDocument != null){
                    showDocument(fpDocument,position);
                }else if (this.claimAttachment != null){
                    showAttachment(claimAttachment);
                }
            }

            public void addImage(){
                image_view = new ImageView(getContext());
                image_view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                this.addView(image_view);
            }
            /**
             * Builds a full-size PDFView with zoom levels of 1x, 2x and 3x; displayFile calls it
             * once per load.
             */
            public void addPDF(){
                pdfView = new PDFView(getContext(),null);
                pdfView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
                this.addView(pdfView);
                pdfView.setMinZoom(1.0f);
                pdfView.setMidZoom(2.0f);
                pdfView.setMaxZoom(3.0f);

            }
            /**
             * The label fills the page, centred on two lines, with the item name above the failure
             * text. Each call adds a new TextView, and only the latest one is kept in failed for
             * reloadData to remove.
             */
            public void loadFailed(){
                failed = new TextView(getContext());
                failed.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.public_text_size_16));
                failed.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                failed.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
                failed.setLines(2);
                if (fpDocument != null){
                    failed.setText(fpDocument.getName()+"\n"+getString(R.string.failed));

                }else if (claimAttachment!= null){
                    failed.setText(claimAttachment.getName()+"\n"+getString(R.string.failed));
                }else {
                    failed.setText(getString(R.string.failed));
                }
                this.addView(failed);
            }
            /**
             * PDFs need a file URL first, so an empty URL triggers downloadDocument. With a URL, a
             * known local path is displayed directly; otherwise openFile reuses a cached copy or
             * downloads one.
             */
            public void showDocument(FPDocument document,int position){

                this.fpDocument = document;

                if (document.getDocType().toLowerCase().equals("pdf")){
                    if (!document.getFileUrl().equals("")){
                        if (fpDocument.getLocalPath() != null && !fpDocument.getLocalPath().equals("")){
                            File file = new File(document.getLocalPath());
                            displayFile(file);
                        }else{
                            openFile(document);
                        }
                    }else {
                        downloadDocument(document,position);
                    }

                }else{
                    // Images with a local path are decoded from that path. Files over 5*1024*1024
                    // = 5,242,880 bytes are first passed to ImageUtils.compressImage, and the path
                    // it returns is shown instead.
                    if (!document.getLocalPath().equals("")){
                        fpDocument.setLocalPath(document.getLocalPath());
                        File file = new File(document.getLocalPath());
                        // A missing file has length 0, so it takes the else branch and ends in
                        // loadFailed.
                        if (file.length() > 5*1024*1024){
                            File file1 = new File(ImageUtils.compressImage(file.getPath()));
                            if (file1.exists()){
                                image_view.setImageBitmap(BitmapUtils.rotateImage(file1.getAbsolutePath()));
                            }else{
                                loadFailed();
                            }
                        }else{
                            if (file.exists()){
                                image_view.setImageBitmap(BitmapUtils.rotateImage(file.getAbsolutePath()));
                            }else{
                                loadFailed();
                            }
                        }

                    }else if (!document.getFileUrl().equals("")){
                        String fileName = "";
                        // The file name is taken from the last URL segment that contains '?', cut
                        // off at the '?'. For example, a last segment of "photo.jpg?sig=1" gives
                        // "photo.jpg".
                        String [] nameList = document.getFileUrl().split("/");
                        for (int i=0; i< nameList.length; i++){
                            String name = nameList[i];
                            if (name.contains("?")){
                                fileName = name;
                            }
                        }
                        int index = fileName.indexOf("?");
                        if (index < 0){
                            index = 0;
                        }
                        fileName = fileName.substring(0,index);
                        // Looks for that name in the directory from ImageUtils.generateImagePath.
                        // A hit records the local path so shares and reloads can use it; a miss
                        // falls through to openFile.
                        File file = new File(ImageUtils.generateImagePath(PreviewAttachmentActivity.this), fileName);

                        if (file.exists()){
                            fpDocument.setLocalPath(file.getAbsolutePath());
                            image_view.setImageBitmap(BitmapUtils.rotateImage(file.getAbsolutePath()));
                        }else {
                            openFile(document);
                        }
                    }else{
                        // With neither a local path nor a URL, the URL is requested first; its
                        // callback reloads this page.
                        downloadDocument(document,position);
                    }
                }
            }
            /**
             * An empty file path means an image shown from imagePath; otherwise the file is shown
             * as a PDF. A missing file in either case ends in the failure label.
             */
            public void showAttachment(ClaimAttachment attachment){
                claimAttachment = attachment;
                if (claimAttachment.getFile().equals("")){
                    File file = new File(attachment.getImagePath());
                    if (file.exists()){
                        Log.d("File exist", "showAttachment: ");
                        image_view.setImageBitmap(BitmapUtils.rotateImage(file.getAbsolutePath()));
                    }else {
                        loadFailed();
                    }
                }else{
                    File file = new File(attachment.getFile());
                    if (file.exists()){
                        Log.d("File exist", "showAttachment: ");
                        displayFile(file);
                    }else {
                        loadFailed();
                    }

                }
            }

            private void openFile(FPDocument fpDocument) {

                try {
                    // A cached copy is looked for under the MD5 of the raw file URL in FileUtil's
                    // download directory. On a miss, the decoded URL is downloaded under the
                    // document's name.
                    String decodeFileUrl = URLDecoder.decode(fpDocument.getFileUrl(), "UTF-8");

                    String downloadFilePath = FileUtil.getDownloadFilePath(PreviewAttachmentActivity.this);
                    String downloadFileName = StringUtil.getMD5(fpDocument.getFileUrl());
                    File file = new File(downloadFilePath, downloadFileName);

                    if (!file.exists()) {
                        downloadFile(decodeFileUrl, fpDocument.getName());
                    } else {
                        fpDocument.setLocalPath(file.getAbsolutePath());
                        // A share that was requested before the file was available is completed
                        // here, but only if the user is still on this document.
                        if (fpDocument == shareWhenDownloaded && fpDocument == currentDocument) {
                            shareWhenDownloaded = null;
                            shareFile();
                        }
                        displayFile(file);
                    }

                } catch (Exception e) {
                    // Any exception, including an unsupported encoding, is shown as a toast and no
                    // failure label is added.
                    Toast(e.getLocalizedMessage());
                }

            }

            void downloadFile(String url, String fileName) {

                // Each call creates its own download manager; its receiver is unregistered on both
                // success and failure.
                AndroidDownloadManager manager = new AndroidDownloadManager(PreviewAttachmentActivity.this, url, fileName);
                manager.setListener(new AndroidDownloadManagerListener() {
                    @Override
                    public void onPrepare() {

                    }

                    @Override
                    public void onSuccess(String filePath) {

                        File file = new File(filePath);
                        // Recording the path lets shareFile and later reloads use the downloaded
                        // copy instead of downloading it again.
                        fpDocument.setLocalPath(filePath);
                        if (fpDocument == shareWhenDownloaded && fpDocument == currentDocument) {
                            shareWhenDownloaded = null;
                            shareFile();
                        }
                        // The display kind is chosen from docType here: anything containing "pdf"
                        // goes to the PDF viewer, everything else is decoded into the ImageView.
                        if (fpDocument.getDocType().toLowerCase().contains("pdf")) {
                            displayFile(file);
                        } else {
                            image_view.setImageBitmap(BitmapUtils.rotateImage(file.getAbsolutePath()));
                        }

                        manager.unregisterReceiver();
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        // Dismisses the dialog even if this page was not on screen, then shows the
                        // failure label.
                        dismissLoadingDialog();
                        manager.unregisterReceiver();
                        loadFailed();
                    }
                });
                manager.download();
            }


            private void displayFile(File file) {

                Log.i("TAG", "displayFile: " + file.getAbsolutePath());
                if (file == null) {
                    return;
                }

                // A missing file returns quietly, without a failure label.
                if (!file.exists()) {
                    return;
                }

                // Any earlier PDFView is removed and recycled first, so a reload always renders
                // into a fresh view rather than a stale one.
                if (pdfView != null){
                    this.removeView(pdfView);
                    pdfView.recycle();
                    pdfView = null;
                }

                addPDF();

                PDFView.Configurator configurator = pdfView.fromFile(file);

                configurator.onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        // A PDF that cannot be opened is recycled, hidden and replaced by the
                        // failure label.
                        pdfView.recycle();
                        pdfView.setVisibility(GONE);
                        loadFailed();
                    }
                });

                configurator.onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        Log.i("TAG", "loadComplete: ");
                    }
                });
                configurator.load();
            }

        }
    }

    /**
     * Decodes a downscaled bitmap from a path off the main thread and rotates it to match its EXIF
     * orientation. If the ImageView is still alive, the bitmap is cached under the path in
     * MApplication and shown.
     */
    public class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
        private final WeakReference<ImageView> imageViewReference;
        private String path="";

        public BitmapWorkerTask(ImageView imageView) {
            // Use a WeakReference to ensure the ImageView can be garbage collected
            imageViewReference = new WeakReference<ImageView>(imageView);
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            path = params[0];
            Bitmap bm;
            // When PermissionUtil reports the camera permission missing, it returns null without
            // decoding, and onPostExecute then does nothing.
            if (!PermissionUtil.checkPermission("camera"))
                return null;

            Bitmap bitmap = ImageUtils.getSmallBitmap(path);
            if (bitmap == null)
                return null;

            Bitmap bm1;
            // From API 26, RGBA_F16 bitmaps go through the compressScale overload that also takes
            // the path; all others use the bitmap-only overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                if (bitmap.getConfig() == Bitmap.Config.RGBA_F16) {
                    bm1 = ImageUtils.compressScale(bitmap, path);
                } else {
                    bm1 = ImageUtils.compressScale(bitmap);
                }

            } else {
                bm1 = ImageUtils.compressScale(bitmap);
            }

            ExifInterface exif = null;
            try {
                exif = new ExifInterface(path);
                int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                // Only the three EXIF rotation values map to a rotation. Normal, flipped,
                // transposed and undefined values all keep the scaled bitmap as it is.
                switch (exifOrientation) {
                    case ExifInterface.ORIENTATION_NORMAL:
                        bm = bm1;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        bm = ImageUtils.rotaingImageView(180, bm1);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        bm = ImageUtils.rotaingImageView(90, bm1);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        bm = ImageUtils.rotaingImageView(270, bm1);
                        break;
                    default:
                        bm = bm1;
                        break;
                }

            } catch (IOException e) {
                e.printStackTrace();
                // An EXIF header that cannot be read keeps the unrotated scaled bitmap rather than
                // failing the task.
                bm = bm1;
            }

            if (bm == null)
                return null;

            return bm;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Nothing is cached or shown for a null result, or when the ImageView has already been
            // garbage collected.
            if (imageViewReference != null && bitmap != null) {
                final ImageView imageView = imageViewReference.get();

                if (imageView != null) {
                    MApplication.getmApplication().addBitmapToMemoryCache(path,bitmap);
                    imageView.setImageBitmap(bitmap);
                }
            }

        }
    }
}
