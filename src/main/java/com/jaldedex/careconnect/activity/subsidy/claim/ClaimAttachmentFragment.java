/*
 * Lists the attachments of one subsidy claim in a pull-to-refresh list and lets the user add more
 * through a camera picker or a document picker. getClaimAttachmentList fetches the list from
 * SubsidyManager, sorts it newest first and passes it to DocumentAdapter, whose rows render file
 * details and load thumbnails. Tapping a row resolves a download url for every listed document
 * before PreviewAttachmentActivity opens. Picked files return through onActivityResult, where
 * getData and getFile check and copy them before they go to UploadAttachmentManager and
 * UploadAttachmentActivity. The claim field and the documents list are shared by all of these
 * paths, and the host context is cast to ClaimDetailActivity, so the fragment only works inside
 * that activity.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseFragment;
import com.jaldedex.careconnect.manager.AttachmentPictureHolder;
import com.jaldedex.careconnect.manager.UploadAttachmentManager;
import com.jaldedex.careconnect.model.ccm.PhotoBean;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;
import com.jaldedex.careconnect.net.httpManager.subsidy.SubsidyManager;
import com.jaldedex.careconnect.newModel.subsidy.ClaimAttachment;
import com.jaldedex.careconnect.newModel.subsidy.FPDocument;
import com.jaldedex.careconnect.newModel.subsidy.SubmissionInfo;
import com.jaldedex.careconnect.util.FileUtil;
import com.jaldedex.careconnect.util.ImageUtils;
import com.jaldedex.careconnect.util.NetworkUtils;
import com.jaldedex.careconnect.util.PermissionCallback;
import com.jaldedex.careconnect.util.PermissionUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Fragment for the attachment tab of a claim; view fields are bound by ButterKnife from
 * fragment_claim_attachment, so they are usable from onViewCreated onward.
 */
public class ClaimAttachmentFragment extends BaseFragment {

    /**
     * Claim whose attachments are shown; this class never assigns it, and updateView,
     * getClaimAttachmentList and the picker paths return early while it is null.
     */
    SubmissionInfo claim;

    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mrefresh_layout;
    @BindView(R.id.attachment_list_view)
    RecyclerView attachment_list_view;
    @BindView(R.id.header)
    ConstraintLayout header;
    @BindView(R.id.header_text)
    TextView header_text;
    @BindView(R.id.no_attachment)
    LinearLayout no_attachment;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.upload_attachment)
    TextView upload_attachment;

    /**
     * Current attachment list, replaced on each successful load; the adapter holds the same list
     * object after update, so removals here show up once notifyDataSetChanged runs.
     */
    ArrayList<FPDocument> documents = new ArrayList<>();
    /**
     * Created with the fragment, so it exists before onViewCreated attaches it to the
     * RecyclerView.
     */
    DocumentAdapter adapter = new DocumentAdapter();

    /**
     * Source picker popup; each of its listeners dismisses this field, which is assigned before
     * the popup is shown and so before any tap can reach them.
     */
    PopupWindow popupWindow;

    /**
     * Sets up the refresh layout and the list first, because updateView may start a load that
     * fills the adapter and toggles these views. Then builds the styled header and hint texts and
     * applies the upload permission.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setRefresh();
        attachment_list_view.setLayoutManager(new LinearLayoutManager(getContext()));
        attachment_list_view.setAdapter(adapter);

        updateView();
        // The header string holds the literal token SubmitAttendance, which is replaced by the
        // localized button label so the label can be found and highlighted.
        String str = getString(R.string.ensure_attendance);
        String str2 = getString(R.string.submitattendance);
        str = str.replace("SubmitAttendance",  str2);
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_color)), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        StyleSpan boldItalicSpan = new StyleSpan(Typeface.BOLD_ITALIC);
        ForegroundColorSpan lightColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.gray_light));
        // The whole text is gray; only the span found by indexOf for the label gets bold-italic
        // and the lighter gray, and both spans use the same start and end.
        spannableString.setSpan(boldItalicSpan, str.indexOf(str2), str.indexOf(str2) + str2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(lightColorSpan, str.indexOf(str2), str.indexOf(str2) + str2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        header_text.setText(spannableString);
        showHint();
        // Without this cached permission the upload button stays hidden whatever the claim status.
        if(!CacheUtils.hasPermission("Provider.carecloud.io.ccn.subsidies.claim.detail.attachement.uploadAttachmentBtn")){
            upload_attachment.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the attachments and shows the upload button only for claims whose status is -1, 0 or
     * 90. The permission check runs last so that it overrides the status rule.
     */
    public void updateView(){
        if(claim == null)
            return;
        getClaimAttachmentList();
        // Status is compared as a string; any value other than these three hides the button.
        if(claim != null && (claim.getStatus().equals("-1") || claim.getStatus().equals("0") || claim.getStatus().equals("90"))){
            upload_attachment.setVisibility(View.VISIBLE);
        }else{
            upload_attachment.setVisibility(View.GONE);
        }
        if(!CacheUtils.hasPermission("Provider.carecloud.io.ccn.subsidies.claim.detail.attachement.uploadAttachmentBtn")){
            upload_attachment.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads on every resume, so returning from the preview or upload screens shows the current
     * list.
     */
    @Override
    public void onResume() {
        super.onResume();
        getClaimAttachmentList();
    }
    /**
     * Handles the two bound views: the empty-state panel and the upload button.
     */
    @OnClick({R.id.no_attachment, R.id.upload_attachment})
    public void onClick(View v) {
        switch (v.getId()){
            // Tapping the empty state retries the load, which also covers the case where the last
            // load failed.
            case R.id.no_attachment: {
                getClaimAttachmentList();
                break;
            }
            case R.id.upload_attachment: {
                // Builds the source picker popup from a fresh layout on each tap; its four
                // clickable areas are wired before the popup is created.
                View view = View.inflate(getContext(), R.layout.popup_window_attachment_select, null);
                view.findViewById(R.id.picture).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(claim == null)
                            return;
                        // The camera option needs a claim, because ImagePickerActivity receives it
                        // as the claim extra.
                        PermissionUtil.checkPermission("camera", new PermissionCallback() {
                            @Override
                            public void granted() {
                                Intent intent = new Intent(getContext(), ImagePickerActivity.class);
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.putExtra("claim", claim);
                                // Request code 6 marks the camera picker;
                                // onRequestPermissionsResult starts the same intent with the same
                                // code.
                                startActivityForResult(intent, 6);
                            }

                            @Override
                            public void denied() {
                                Toast(getString(R.string.open_permission));
                            }
                        });
                        // The popup closes as soon as the permission check has been requested, so
                        // it does not wait for the granted or denied callback.
                        popupWindow.dismiss();
                    }
                });
                view.findViewById(R.id.document).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PermissionUtil.checkPermission("read", new PermissionCallback() {
                            @Override
                            public void granted() {
                                // The system picker is asked for any openable content but limited
                                // by EXTRA_MIME_TYPES to PDF, PNG and JPEG, with multiple
                                // selection allowed.
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("*/*");
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                String[] mimetypes = {"application/pdf",
                                        "image/png", "image/jpeg"};
                                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
                                // With multiple selection the result carries ClipData, which
                                // onActivityResult checks before it falls back to the single uri.
                                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                                try {
                                    // Request code 7 marks the document picker in
                                    // onActivityResult; if no app can handle the chooser, nothing
                                    // happens.
                                    startActivityForResult(Intent.createChooser(intent, "Select File"), 7);
                                } catch (ActivityNotFoundException ex) {
                                    // no app available to pick a file
                                }
                            }

                            @Override
                            public void denied() {
                                Toast(getString(R.string.open_permission));
                            }
                        });
                        popupWindow.dismiss();
                    }
                });
                view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
                // Tapping the dimmed area around the sheet closes the popup like Cancel.
                view.findViewById(R.id.backgroundView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });

                // Full width and content height, anchored at the bottom centre of the window
                // through the upload button's view.
                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.showAtLocation((View) getView().findViewById(R.id.upload_attachment), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Layout that BaseFragment inflates for this fragment.
     */
    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_claim_attachment;
    }

    /**
     * Configures the pull-to-refresh control: a progress header 60 units high, a loading footer,
     * and load-more turned off because the list arrives in a single call.
     */
    public void setRefresh() {
        ProgressLayout header = new ProgressLayout(getContext());
        header.setColorSchemeColors(getColor());
        mrefresh_layout.setHeaderView(header);
        mrefresh_layout.setHeaderHeight(60);
        LoadingView loadingView = new LoadingView(getContext());
        mrefresh_layout.setBottomView(loadingView);
        mrefresh_layout.setEnableLoadmore(false);
        mrefresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Offline, the pull only ends the spinner, and the current list stays.
                if(!NetworkUtils.isNetworkConnected(getContext())) {
                    mrefresh_layout.finishRefreshing();
                    return;
                }
                // The refresh spinner ends at once; getClaimAttachmentList shows its own loading
                // dialog for the request.
                mrefresh_layout.finishRefreshing();

                getClaimAttachmentList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }
        });
    }
    /**
     * Fetches the claim's attachments by claim id. On success it sorts and shows them, and on
     * failure it shows the empty state and a toast. Both callbacks clear the loading dialog and
     * the host activity's loading flag that is set here.
     */
    void getClaimAttachmentList(){
        if(claim == null)
            return;
        showLoadingDialog();
        // The host activity's loading flag stays true until one of the two callbacks runs; the
        // cast needs ClaimDetailActivity as host.
        if(getContext() != null)
            ((ClaimDetailActivity)getContext()).loading = true;
        SubsidyManager.getManager().getClaimAttachmentList(claim.getClaimId(), new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable response) {
                dismissLoadingDialog();
                if(getContext() != null)
                    ((ClaimDetailActivity)getContext()).loading = false;
                // The success response is expected to be an ArrayList of FPDocument; this list
                // replaces the previous one.
                documents = (ArrayList<FPDocument>) response;
                // Newest first: create times are compared as strings and the result is negated,
                // and equal times fall back to ascending name. For example times 2 and 1 give
                // order 2, 1, and two files with the same time sort as a.pdf then b.pdf.
                Collections.sort(documents, new Comparator<FPDocument>() {
                    public int compare(FPDocument b1, FPDocument b2) {
                        int result = b1.getCreateTime().compareTo(b2.getCreateTime());
                        if (result == 0)
                            return b1.getName().compareTo(b2.getName());
                        return -result;
                    }
                });
                adapter.update(documents);
                // An empty list hides the header and the list and shows the empty panel; the hint
                // inside it appears only for the three editable statuses -1, 0 and 90.
                if(documents.size() == 0){
                    no_attachment.setVisibility(View.VISIBLE);
                    if(claim.getStatus().equals("-1") || claim.getStatus().equals("0") || claim.getStatus().equals("90"))
                        hint.setVisibility(View.VISIBLE);
                    else hint.setVisibility(View.GONE);
                    header.setVisibility(View.GONE);
                    mrefresh_layout.setVisibility(View.GONE);
                }else{
                    no_attachment.setVisibility(View.GONE);
                    mrefresh_layout.setVisibility(View.VISIBLE);
                    header.setVisibility(View.VISIBLE);
                }

            }
        }, new ResponseCallback() {
            // Failure callback: it shows the same empty state as an empty list, then a toast with
            // the message and the response text.
            @Override
            public void onResponse(String msg, Serializable response) {
                dismissLoadingDialog();
                if(getContext() != null)
                    ((ClaimDetailActivity)getContext()).loading = false;
                no_attachment.setVisibility(View.VISIBLE);
                if(claim.getStatus().equals("-1") || claim.getStatus().equals("0") || claim.getStatus().equals("90"))
                    hint.setVisibility(View.VISIBLE);
                else hint.setVisibility(View.GONE);
                header.setVisibility(View.GONE);
                mrefresh_layout.setVisibility(View.GONE);
                Toast(msg, response.toString());
            }
        });
    }
    /**
     * Builds the empty-state hint: two literal tokens are replaced by localized labels, the whole
     * text gets gray normal style, and each label is then marked bold-italic light gray.
     */
    public void showHint() {
        String str = getString(R.string.supplemental_attachment);
        String str2 = getString(R.string.upload_supplemental_attachment);
        String str3 = getString(R.string.submitattendance);
        // Tokens are replaced in this order: UploadSupplementalAttachment first, then
        // SubmitAttendance.
        str =str .replace("UploadSupplementalAttachment", str2).replace("SubmitAttendance",  str3);
        SpannableString spannableString = new SpannableString(str);
        StyleSpan spannableType = new StyleSpan(Typeface.NORMAL);
        ForegroundColorSpan spannableColor = new ForegroundColorSpan(getResources().getColor(R.color.gray_color));
        spannableString.setSpan(spannableColor, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(spannableType, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        StyleSpan uploadSupplementalAttachmentType = new StyleSpan(Typeface.BOLD_ITALIC);
        ForegroundColorSpan uploadSupplementalAttachmentColor = new ForegroundColorSpan(getResources().getColor(R.color.gray_light));
        // indexOf finds the first occurrence of each label in the replaced text, so each label is
        // highlighted at one place only.
        spannableString.setSpan(uploadSupplementalAttachmentType, str.indexOf(str2), str.indexOf(str2) + str2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(uploadSupplementalAttachmentColor, str.indexOf(str2), str.indexOf(str2) + str2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        StyleSpan SubmitAttendanceType = new StyleSpan(Typeface.BOLD_ITALIC);
        ForegroundColorSpan SubmitAttendanceColor = new ForegroundColorSpan(getResources().getColor(R.color.gray_light));
        spannableString.setSpan(SubmitAttendanceType, str.indexOf(str3), str.indexOf(str3) + str3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(SubmitAttendanceColor, str.indexOf(str3), str.indexOf(str3) + str3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        hint.setText(spannableString);
    }
    /**
     * Adapter for the attachment rows; its list starts empty, so the list draws nothing until the
     * first update.
     */
    class DocumentAdapter extends RecyclerView.Adapter{
        List<FPDocument> list = new ArrayList<>();
        /**
         * Keeps the passed list object itself, so later changes to the fragment's documents list
         * show up once update or notifyDataSetChanged runs again.
         */
        public void update(ArrayList documents){
            list = documents;
            notifyDataSetChanged();
        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row inflates view_holder_document without attaching it to the parent, which
            // RecyclerView does itself.
            return new DocumentViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.view_holder_document, parent, false));
        }

        /**
         * Binds the document at this position; rows are reused, so showData resets every field it
         * sets.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((DocumentViewHolder)holder).showData(list.get(position));

        }

        @Override
        public int getItemCount() {
            return list.size();
        }
        /**
         * Row view holder; it keeps the document it is bound to so that clicks and late thumbnail
         * responses act on the current item.
         */
        class DocumentViewHolder extends RecyclerView.ViewHolder {
            ImageView image_view;
            TextView name;
            TextView length;
            TextView time;
            TextView user;

            /**
             * Updated on every bind; read by the click handler and by isBoundTo.
             */
            FPDocument cdocument;

            public DocumentViewHolder(View itemView) {
                super(itemView);
                image_view = (ImageView)itemView.findViewById(R.id.image_view);
                name = (TextView)itemView.findViewById(R.id.name);
                length = (TextView)itemView.findViewById(R.id.length);
                time = (TextView)itemView.findViewById(R.id.time);
                user = (TextView)itemView.findViewById(R.id.user);

                // The click uses the document bound at click time, not the one bound when the
                // holder was created.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        downloadFile(cdocument);
                    }
                });
            }

            /**
             * Renders icon, name, size, create time and uploader for one document; non-PDF files
             * get a cached or fetched thumbnail.
             */
            public void showData(FPDocument document){
                cdocument = document;
                // The type check ignores case, so PDF and pdf both get the PDF icon.
                if(!document.getDocType().toLowerCase().equals("pdf")) {
                    // The placeholder is set before any lookup, so a reused row does not keep the
                    // previous document's picture while the new one loads.
                    image_view.setImageResource(R.mipmap.default_image);
                    Bitmap bitmap = AttachmentPictureHolder.getHolder().getData(document.getFilePath());
                    if(bitmap != null){
                        image_view.setImageBitmap(bitmap);
                    }else{
                        showPicture(document.getFilePath());
                    }
                }
                else {
                    image_view.setImageResource(R.mipmap.ico_doc_pdf);
                }
                name.setText(document.getName());
                // File size above 1024 is divided by 1024 and labelled MB, otherwise it is
                // labelled KB; for example 2048 shows 2.00 MB and 512 shows 512.00 KB.
                if(document.getFileSize() > 1024)
                    length.setText(String.format("%.2f", document.getFileSize() / 1024) + " MB");
                else
                    length.setText(String.format("%.2f", document.getFileSize()) + " KB");
                // Converts the 24-hour server time to a month-first 12-hour form, for example
                // 2024-01-05 14:30:00 becomes 01/05/2024 02:30:00 PM.
                time.setText(TimeUtils.dateStringToFormatString(document.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "MM/dd/yyyy hh:mm:ss a"));
                user.setText(getString(R.string.upload_by) + ": " + document.getUploadUser());
            }

            /**
             * True only while this holder still shows the document with that path; a row reused
             * for another file returns false.
             */
            private boolean isBoundTo(String path) {
                return cdocument != null && path != null && path.equals(cdocument.getFilePath());
            }

            /**
             * Loads a thumbnail for the path through UserManager, caches it in
             * AttachmentPictureHolder and shows it only if the row still holds that path.
             */
            public void showPicture(String avatar) {
                // Nothing is requested when the fragment is detached or its activity is destroyed.
                if(getContext() == null || ((ClaimDetailActivity) getContext()).isDestroyed())
                    return;
                UserManager.getManager().getAnyPicture(getContext(), "80", avatar, new ResponseCallback() {
                    @Override
                    public void onResponse(String msg, Serializable response) {
                        String picture = response.toString();
                        // An empty response leaves the default image on the row that still shows
                        // this path.
                        if(picture.equals("")){
                            if(isBoundTo(avatar))
                                image_view.setImageResource(R.mipmap.default_image);
                        }else {
                            // Only the text after the first comma is decoded, so the response is
                            // expected to have a prefix before a comma.
                            picture = picture.split(",")[1];
                            Bitmap bitmap = ImageUtils.stringToBitmap(picture);
                            // The bitmap is cached even when the row has moved on, so a later bind
                            // of the same path finds it in showData.
                            AttachmentPictureHolder.getHolder().putData(avatar, bitmap);
                            if(isBoundTo(avatar))
                                image_view.setImageBitmap(bitmap);
                        }
                    }
                }, new ResponseCallback() {
                    @Override
                    public void onResponse(String msg, Serializable response) {
                        // On failure the default image stays on the row that still shows this
                        // path.
                        if(isBoundTo(avatar))
                            image_view.setImageResource(R.mipmap.default_image);
                    }
                });
            }
        }
    }
    /**
     * Deletes one attachment on the server using the document id and the claim's agency customer
     * and CC3 claim ids, then removes it from the local list and refreshes the rows.
     */
    public void deleteDocument(FPDocument document){
        showLoadingDialog();
        SubsidyManager.getManager().deleteAttachment(document.getDocId(), claim.getAgencyCustomerId(), claim.getCC3ClaimId(), new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable response) {
                dismissLoadingDialog();
                // Only the local copy is removed on success, and no reload follows; an emptied
                // list switches to the empty panel.
                documents.remove(document);
                adapter.update(documents);
                if(documents.size() == 0){
                    header.setVisibility(View.GONE);
                    mrefresh_layout.setVisibility(View.GONE);
                    no_attachment.setVisibility(View.VISIBLE);
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable response) {
                dismissLoadingDialog();
                Toast(msg, response.toString());
            }
        });
    }

    /**
     * Requests a download url for every listed document, stores each on its FPDocument, and opens
     * the preview once all requests have answered, positioned at the tapped document.
     */
    public void downloadFile(FPDocument document){
        showLoadingDialog();
        // Held in an array so the anonymous callbacks can increment it; success and failure both
        // count toward the total.
        int[] completed = {0};
        int chosedIndex  = 0;
        // Finds the tapped document by doc id; if ids repeat, the last match wins.
        for(FPDocument file : documents){
            if(document.getDocId().equals(file.getDocId())){
                chosedIndex = documents.indexOf(file);
                Log.i("downloadFile", "downloadFile: " + chosedIndex);
            }
        }
        // fetch the url of every document; the preview opens once all requests have finished
        for(FPDocument file : documents){
            final int finalchosedIndex = chosedIndex;
            // Requests are sent in parallel, so callbacks may come back in any order.
            SubsidyManager.getManager().downloadAttachment(file.getDocId(), new ResponseCallback() {
                @Override
                public void onResponse(String msg, Serializable response) {
                    file.setFileUrl(response.toString());
                    completed[0] +=1;
                    // Only the response that brings the count up to the list size opens the
                    // preview. With three documents, the third reply starts
                    // PreviewAttachmentActivity whatever order the replies arrive in.
                    if(completed[0] == documents.size()){
                        dismissLoadingDialog();
                        // Without the write permission the preview is not opened, though the urls
                        // are already stored on the documents.
                        if(!PermissionUtil.checkPermission("write")){
                            Toast(getString(R.string.open_permission));
                            return;
                        }
                        Intent intent = new Intent(getContext(), PreviewAttachmentActivity.class);
                        intent.putExtra("documents", documents);
                        intent.putExtra("claim", claim);
                        intent.putExtra("position", finalchosedIndex);
                        startActivityForResult(intent, 1);
                        Log.i("*****click document", "onResponse: " + finalchosedIndex + "---" + completed[0]);
                    }

                }
            }, new ResponseCallback() {
                @Override
                public void onResponse(String msg, Serializable response) {
                    // A failed url still counts, so one failed document does not block the
                    // preview; that file simply keeps its earlier url.
                    completed[0] +=1;
                    if(completed[0] == documents.size()){
                        dismissLoadingDialog();
                        if(!PermissionUtil.checkPermission("write")){
                            Toast(getString(R.string.open_permission));
                            return;
                        }
                        Intent intent = new Intent(getContext(), PreviewAttachmentActivity.class);
                        intent.putExtra("documents", documents);
                        intent.putExtra("claim", claim);
                        intent.putExtra("position", finalchosedIndex);
                        startActivityForResult(intent, 1);
                        Log.i("fail*****click document", "onResponse: " + finalchosedIndex + "---" + completed[0]);
                    }
                    Toast(msg, response.toString());
                }
            });
        }
    }

    /**
     * Result code 1 reloads the list whatever the request. Request 7 turns the picked files into
     * attachments, hands them to UploadAttachmentManager and opens UploadAttachmentActivity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is checked before the request code, so a document pick that returns 1
        // only reloads.
        if (resultCode == 1) {
            getClaimAttachmentList();
        }else if(requestCode == 7){//document
            if(data == null)
                return;

            // For multiple selection each ClipData item is converted the same way as a single
            // pick.
            if(data.getClipData() != null){//multiple selection
                ArrayList<ClaimAttachment> list = new ArrayList<>();
                for(int i = 0; i< data.getClipData().getItemCount(); i++){
                    ClaimAttachment claimAttachment = getData(new PhotoBean(getFileName(getContext(), data.getClipData().getItemAt(i).getUri()), 0L, data.getClipData().getItemAt(i).getUri(), null, 0L));
                    // One rejected file stops the whole batch: nothing is saved and the upload
                    // screen does not open.
                    if(claimAttachment == null)
                        return;
                    // Replaces the short type set by getData with checkType's full result, such as
                    // image/png or pdf.
                    claimAttachment.setImageType(checkType(data.getClipData().getItemAt(i).getUri(), ""));
                    claimAttachment.getPhotoBean().setSize(getFileSize(getContext(),data.getClipData().getItemAt(i).getUri()));
                    claimAttachment.setNeedDelete(true);
                    list.add(claimAttachment);
                }
                if(list.size() != data.getClipData().getItemCount())
                    return;
                // The application context is passed, so the manager does not hold on to this
                // fragment's activity.
                UploadAttachmentManager.getManager(getContext().getApplicationContext()).saveAttachments(list);
            }else {//single selection
                // Single selection arrives as the intent's data uri.
                ClaimAttachment claimAttachment = getData(new PhotoBean(getFileName(getContext(), data.getData()), 0L, data.getData(), null, 0L));
                if(claimAttachment == null){
                    return;
                }
                claimAttachment.setImageType(checkType(data.getData(), ""));
                claimAttachment.getPhotoBean().setSize(getFileSize(getContext(),data.getData()));
                claimAttachment.setNeedDelete(true);
                UploadAttachmentManager.getManager(getContext().getApplicationContext()).saveAttachment(claimAttachment);
                if(new File(claimAttachment.getFile()).exists()){
                    Log.d("File exist", "showAttachment: ");
                }
            }

            // Reached only after the files were handed over; the upload screen receives the same
            // claim.
            Intent intent = new Intent(getContext(), UploadAttachmentActivity.class);
            intent.putExtra("claim", claim);
            startActivity(intent);
        }
    }
    /**
     * Turns a picked uri into a ClaimAttachment with name, size, type and claim ids, or shows a
     * warning and returns null. Images over 5 MiB are compressed when possible; PDFs are copied
     * into the cache folder; other types are rejected.
     */
    public ClaimAttachment getData(PhotoBean photoBean){
        // Name and size are read again from the uri, and the size is written back onto the bean.
        String name = getFileName(getContext(), photoBean.getUri());
        Long length = getFileSize(getContext(), photoBean.getUri());
        photoBean.setSize(length);
        String type = checkType(photoBean.getUri(), "");
        ClaimAttachment claimAttachment = new ClaimAttachment();
        if(type.contains("image")){
            if (type.contains("png")) {
                claimAttachment.setImageType("png");
            } else if (type.contains("jpg")) {
                claimAttachment.setImageType("jpg");
            } else if (type.contains("jpeg")) {
                claimAttachment.setImageType("jpeg");
            }
            File file;
            File filetemp;
            // 5 MiB is 5 * 1024 * 1024 = 5,242,880 bytes; anything smaller keeps the original uri.
            if(photoBean.getSize() > 5 *1024 * 1024){
                // From Android 10 on, an oversized image is rejected at once instead of being
                // compressed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    alert(getString(R.string.warning), getString(R.string.attachment_oversize));
                    return null;
                }
                if (photoBean.getUri() != null) {
                    try {
                        // Compression works on a file path, so content is first copied into the
                        // cache folder.
                        file = getFile(getContext(), photoBean.getUri());
                    } catch (IOException e) {
                        e.printStackTrace();
                        alert(getString(R.string.warning), getString(R.string.attachment_oversize));
                        return null;
                    }
                } else {
                    // A bean without a uri falls back to its real path.
                    file = new File(photoBean.getRealPath());

                }
                // compress
                filetemp = new File(ImageUtils.compressImage(file.getAbsolutePath()));
                // If the compressed copy is still over 5 MiB the image is rejected.
                if(filetemp.length() > 5 * 1024 * 1024){
                    alert(getString(R.string.warning), getString(R.string.attachment_oversize));
                    return null;
                }
                // The compressed copy is attached with its length; smaller images keep the
                // picked photoBean size.
                photoBean.setPath(filetemp.getAbsolutePath());
                // Clearing the uri points later readers to the compressed path instead of the
                // picked content.
                photoBean.setUri(null);
                claimAttachment.setLength(filetemp.length());
                claimAttachment.setPhotoBean(photoBean);
            }else{
                claimAttachment.setPhotoBean(photoBean);
            }
        }else if(type.equals("pdf")){
            // PDFs are never compressed, so the limit applies to the size the provider reported;
            // that size is 0 for non-content uris.
            if(length > 5 * 1024 * 1024){
                alert(getString(R.string.warning), getString(R.string.attachment_oversize));
                return null;
            }
            claimAttachment.setLength(length);
            claimAttachment.setFileUri(photoBean.getUri());
            try {
                // The PDF is copied into the cache folder, and the copy's path is stored next to
                // the original uri.
                claimAttachment.setFile(getFile(getContext(), photoBean.getUri()).getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
                alert(getString(R.string.warning), e.toString());
                return null;
            }
            claimAttachment.setPhotoBean(photoBean);
        }else{
            // Any type other than an image or pdf is rejected here.
            alert(getString(R.string.warning), getString(R.string.document_type_invalid));
            return null;
        }
        claimAttachment.setName(name);
        if(claimAttachment.getName() == null || claimAttachment.getName().equals("")){
            claimAttachment.setName(name);
        }
        // The claim ids link the attachment to the claim; claim must be non-null at this point.
        claimAttachment.setAgencyCustomerId(claim.getAgencyCustomerId());
        claimAttachment.setClaimId(claim.getClaimId());
        claimAttachment.setCc3ClaimId(claim.getCC3ClaimId());
        return claimAttachment;
    }
    // Maps the media type (or else the uri's mime type) to an image mime type or "pdf"; "" for anything else
    public String checkType(Uri uri, String mediaType){

        // A non-empty media type decides first; png is tested before jpg and jpeg, so image/jpeg
        // maps to image/jpeg while a name containing jpg maps to image/jpg.
        if(mediaType.toLowerCase().contains("png") || mediaType.toLowerCase().contains("jpg") || mediaType.toLowerCase().contains("jpeg")){
            if (mediaType.toLowerCase().contains("png")) {
                return "image/png";
            } else if(mediaType.toLowerCase().contains("jpg")){
                return "image/jpg";
            } else if(mediaType.toLowerCase().contains("jpeg")){
                return "image/jpeg";
            }
        } else if (mediaType.toLowerCase().contains("pdf")) {
            return "pdf";
        } else {
            // Every call in this class passes an empty media type, so the result here comes from
            // the provider's MIME_TYPE column.
            String type = getType(uri);
            if ((type == null || type.equals(""))) {
                return "";
            } else if(type.toLowerCase().contains("png") || type.toLowerCase().contains("jpg") || type.toLowerCase().contains("jpeg")){
                if (type.toLowerCase().contains("png")) {
                    return "image/png";
                } else if(type.toLowerCase().contains("jpg")){
                    return "image/jpg";
                } else if(type.toLowerCase().contains("jpeg")){
                    return "image/jpeg";
                }
            } else if (type.toLowerCase().contains("pdf")) {
                return "pdf";
            }
        }
        return "";
    }

    /**
     * Replaces the file with a PNG encoding of the bitmap; the 90 quality value has no effect for
     * lossless PNG. Errors are only printed.
     */
    public void saveBitmap(File file, Bitmap mBitmap) {
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Copies the content behind the uri into a file in the CareConnect/cache folder and returns that file.
     */
    public File getFile(Context context, Uri uri) throws IOException {
        // The input stream is opened first and is closed on each path below, including the
        // rejected name.
        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        // getName drops any directory part of the display name, for example docs/report.pdf
        // becomes report.pdf.
        String fileName = new File(getFileName(context, uri)).getName();
        String[] split = splitFileName(fileName);
        String tempFilePath = FileUtil.getDocumentFilePath(context) + File.separator + "CareConnect/cache";
        File file = new File(tempFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // A copy with the same name replaces the earlier one in the cache folder.
        File tempFile = new File(file, split[0] + split[1]);
        // The copy must sit directly inside the cache folder; a name such as .. resolves to its
        // parent and is refused with an IOException.
        if (!tempFile.getCanonicalFile().getParentFile().equals(file.getCanonicalFile())) {
            if (inputStream != null)
                inputStream.close();
            throw new IOException("Invalid file name: " + fileName);
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(tempFile);
            // Copies in 1 MiB chunks until read returns no more bytes.
            byte[] bytes = new byte[1024*1024];
            int read;
            while ((read = inputStream.read(bytes)) > 0) {
                fos.write(bytes, 0, read);
            }
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if(inputStream != null)
                inputStream.close();
            if(fos != null)
                fos.close();
        }
        // A missing copy is only logged; the file object is returned either way.
        if(!tempFile.exists())
            Log.d("create file failed", "getFile: ");
        return tempFile;
    }

    /**
     * Splits a file name into its name and its extension.
     */
    private static String[] splitFileName(String fileName) {
        String name = fileName;
        String extension = "";
        // Splits at the last dot: a.b.pdf gives a.b and .pdf, readme gives readme and an empty
        // extension, and .bashrc gives an empty name and .bashrc.
        int i = fileName.lastIndexOf(".");
        if (i != -1) {
            name = fileName.substring(0, i);
            extension = fileName.substring(i);
        }
        return new String[]{name, extension};
    }
    private String getFileName(Context context, Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Also reached when the cursor is empty or the query throws, since those leave result
        // null.
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf(File.separator);
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    /**
     * Asks the provider for the SIZE column of a content uri; other schemes, empty cursors and
     * query errors all give 0.
     */
    private long getFileSize(Context context, Uri uri) {
        long result = 0;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if(cursor != null)
                    cursor.close();
            }
        }
        return result;
    }


    /**
     * Reads the MIME_TYPE column for the uri; an empty value, an empty cursor or a missing column
     * gives null.
     */
    public String getType(Uri uri) {
        String[] projection = {MediaStore.MediaColumns.MIME_TYPE};
        Cursor cursor = null;
        try {
            cursor = getContext().getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE));
                if (mimeType != null && !mimeType.equals("")) {
                    return mimeType;
                }
            }
        } catch (IllegalArgumentException e) {
            // getColumnIndexOrThrow throws IllegalArgumentException when the provider has no
            // MIME_TYPE column, which is treated as an unknown type.
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
    /**
     * Only the first result is checked; a grant starts the camera picker with request code 6, and
     * a denial shows the camera permission warning.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            if(claim == null)
                return;
            Intent intent = new Intent(getContext(), ImagePickerActivity.class);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("claim", claim);
            startActivityForResult(intent, 6);
        }else{
            alert(getString(R.string.warning),getString(R.string.no_camera_peremisson));
        }
    }
}
