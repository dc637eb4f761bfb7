/*
 * Shows a list of documents, each name followed by a styled unread, to-complete or submitted
 * badge, and routes the taps on each row. A row tap opens a viewer or an editor, picked from the
 * document's status, its online-edit flag and its e-form checks. It then marks the document read
 * and posts a refresh event on EventBus once the server responds. The edit icon collects e-form,
 * download and upload options into a dialog and flags the tapped row as selected until the dialog
 * closes. Downloads go to the DocumentClickListener, while uploads and edits open their screens
 * directly.
 */
package com.jaldedex.careconnect.familyPortal.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.both.activity.DcoReceiveEditActivity;
import com.jaldedex.careconnect.both.activity.DocReceiveEditsActivity;
import com.jaldedex.careconnect.both.activity.DocUploadActivity;
import com.jaldedex.careconnect.both.activity.DocumentShowActivity;
import com.jaldedex.careconnect.databinding.FragmentAllDocBinding;
import com.jaldedex.careconnect.familyPortal.event.DocumentListRefreshEvent;
import com.jaldedex.careconnect.familyPortal.model.DocumentAllModel;
import com.jaldedex.careconnect.familyPortal.model.EformClickModel;
import com.jaldedex.careconnect.familyPortal.net.manager.FamilyDocumentManager;
import com.jaldedex.careconnect.familyPortal.util.FamilyCacheUtils;
import com.jaldedex.careconnect.familyPortal.views.DocumentUploadDialog;
import com.jaldedex.careconnect.familyPortal.views.multipleSelectListView.MultiSelectModel;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.util.DisplayUtil;
import com.jaldedex.careconnect.util.RoundBackgroundColorSpan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DocumentItemAdapter extends RecyclerView.Adapter<DocumentItemAdapter.DocumentHolder> {
    private List<DocumentAllModel> documents;
    /**
     * Receives every download request, from both the download icon and the dialog, so setListener
     * must be called before either is used.
     */
    private DocumentClickListener listener;
    private Context context;
    /**
     * When this is 0, the last row gets a 70dp bottom margin; any other value leaves every row's
     * margin at zero.
     */
    private int type;
    /**
     * A template of full width and wrapped height; each bind copies it, and the template itself is
     * never changed.
     */
    private LinearLayoutCompat.LayoutParams params=new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT,LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
    public DocumentItemAdapter(Context context, int type) {
        this.context=context;
        this.type = type;
    }

    /**
     * Stores the list as given; a null list is allowed and shows no rows.
     */
    public void setData(List<DocumentAllModel> documents){
        this.documents=documents;
        notifyDataSetChanged();
    }

    public void setListener(DocumentClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public DocumentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one, and passes false so that
        // the RecyclerView attaches the row itself.
        return new DocumentHolder(FragmentAllDocBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DocumentHolder holder, int position) {
        final DocumentAllModel item = documents.get(position);

        holder.binding.setDocument(item);

        // Each row gets its own copy so margins of other rows are not changed
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(this.params);
        // Both branches set the margin, so a holder rebound from the last row drops its 70dp
        // margin. With 10 documents and type 0, only position 9 gets the margin.
        if (position==(documents.size()-1)&&type==0){
            params.bottomMargin=DisplayUtil.dip2px(context,70);
            holder.binding.llcDocContent.setLayoutParams(params);
        }else {
            params.bottomMargin=DisplayUtil.px2dip(context,0);
            holder.binding.llcDocContent.setLayoutParams(params);
        }

        // The unread label follows the name after one space. Its spans start at the name's length,
        // so the space is styled too, in 11sp bold-italic red, while the name itself is bold.
        if(item.getShowUnread()){
            String text= item.Name+" "+context.getResources().getString(R.string.unread);
            SpannableString stringBuilder=new SpannableString(text);
            stringBuilder.setSpan(new StyleSpan (Typeface.BOLD_ITALIC),item.Name.length(),text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_F14545)),item.Name.length(),text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(context, 11)),item.Name.length(),text.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, item.Name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.binding.tvDocumentName.setText(stringBuilder);
        }else {
            // Status 1 adds a to-complete badge. Its spans start one past the name length,
            // skipping the space, and draw white text on a rounded app_active background.
            if(item.Status==1){
                String text= item.Name+" "+context.getResources().getString(R.string.to_complete);
                SpannableString stringBuilder=new SpannableString(text);
                stringBuilder.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(context, 12)),item.Name.length()+1,text.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, item.Name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.setSpan(new RoundBackgroundColorSpan(context.getResources().getColor(R.color.app_active),context.getResources().getColor(R.color.white),10,DisplayUtil.sp2px(context,15)),item.Name.length()+1,text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.binding.tvDocumentName.setText(stringBuilder);
            }else if(item.Status==2){
                String text= item.Name+" "+context.getResources().getString(R.string.submitted);
                SpannableString stringBuilder=new SpannableString(text);
                stringBuilder.setSpan(new RoundBackgroundColorSpan(context.getResources().getColor(R.color.app_enrolled),context.getResources().getColor(R.color.white),10,DisplayUtil.sp2px(context,15)),item.Name.length()+1,text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(context, 12)),item.Name.length()+1,text.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.binding.tvDocumentName1.setText(stringBuilder);
            }else {
                holder.binding.tvDocumentName.setText(item.Name);
                holder.binding.tvDocumentName1.setText(item.Name);
            }
        }

        // The edit icon opens the options dialog for this row.
        holder.binding.ivDocEdit.setOnClickListener(view -> showDocumentOnline(holder,position));

        // Reads the list at the bound position when the row is tapped, so it acts on whichever
        // document sits there at that moment.
        holder.binding.getRoot().setOnClickListener(view -> {
            DocumentAllModel allModel = documents.get(position);
            // Submitted documents open read-only in the viewer; every other status branches on
            // OnlineEdit.
            if (allModel.Status == 2) {
                DocumentShowActivity.skipToActivity(context,allModel.DocId,allModel.Name,true,allModel.EntityId);
            }else {
                    // Without online editing, an e-form selection is built by checking the single,
                    // first-entry and multi e-form cases in that order. If none of them yields a
                    // selection, the viewer opens instead.
                    if (!allModel.OnlineEdit) {
                        MultiSelectModel model=null;
                        if (allModel.canSingleEform()){
                            EformClickModel eformClickModel = allModel.EformEntity.getSingleSelectModel(context);
                            // Language code 1 picks the English label, 2 picks the Spanish one,
                            // and any other code uses the chiness string.
                            int i = eformClickModel.getEntity().getDetailsLanguage();
                            String s="";
                            if (i==1){
                                s = context.getResources().getString(R.string.english);
                            }else if (i==2){
                                s = context.getResources().getString(R.string.spanish);
                            }else{
                                s = context.getResources().getString(R.string.chiness);
                            }
                            // The inner model pairs the e-form entry with a language-tagged title.
                            // The outer model wraps the document around it, and the outer model is
                            // what the editor receives.
                            MultiSelectModel model1 = new MultiSelectModel(context.getResources().getString(R.string.eform)+" - "+s, eformClickModel,allModel.Name);
                            MultiSelectModel model2 = new MultiSelectModel(context.getResources().getString(R.string.eform), allModel,model1);
                            model=model2;
                        }else if (allModel.canEform()){
                            EformClickModel eformClickModel = allModel.EformEntity.getFirstSelectModel(context);
                            MultiSelectModel model1 = new MultiSelectModel(context.getResources().getString(R.string.eform), eformClickModel,allModel.Name);
                            MultiSelectModel model2 = new MultiSelectModel(context.getResources().getString(R.string.eform), allModel,model1);
                            model = model2;
                        }else if (allModel.canMultiEform()){
                            // Builds one option per e-form entry but opens only the first one. An
                            // empty entry list leaves model null, so the viewer opens.
                            ArrayList<MultiSelectModel> options1 = new ArrayList<MultiSelectModel>();
                            for (MultiSelectModel modelTemp : allModel.EformEntity.getDocSelectModel1(context)) {
                                MultiSelectModel model1 = new MultiSelectModel(modelTemp.getTitle(), allModel,modelTemp);
                                options1.add(model1);
                            }
                            if (options1.size()!=0){
                                model = options1.get(0);
                            }
                        }
                        if (model!=null){
                            DocReceiveEditsActivity.skipToActivity(context, allModel.DocId, allModel.Name, true, model,allModel.EntityId);
                        }else {
                            DocumentShowActivity.skipToActivity(context,allModel.DocId,allModel.Name,true,allModel.EntityId);
                        }
                    } else {
                        // Documents marked for online editing go to the online editor without any
                        // e-form selection.
                        DcoReceiveEditActivity.skipToActivity(context, allModel.DocId, allModel.Name, true,allModel.EntityId);
                    }
            }
            // After any of the branches above, the document is marked read. The response posts a
            // refresh event with isRefresh set, so a subscriber can reload the list.
            FamilyDocumentManager.getManager().setDocumentReadV3(allModel.DocId, new ResponseCallback() {
                @Override
                public void onResponse(String msg, Serializable data) {
                    DocumentListRefreshEvent event = new DocumentListRefreshEvent();
                    event.isRefresh = true;
                    EventBus.getDefault().post(event);
                }
            });
        });

        holder.binding.ivDocDownload.setOnClickListener(view -> {
            DocumentAllModel allModel = documents.get(position);
            // The action string is set on the model before the listener receives it with click
            // type 0. The read marking here passes no callback, so no refresh event follows.
            allModel.action="download";
            listener.onDocumentClick(0, allModel);
            FamilyDocumentManager.getManager().setDocumentReadV3(allModel.DocId, null);
        });

        holder.binding.ivDocUpload.setOnClickListener(view -> {
            DocumentAllModel allModel = documents.get(position);
            // Upload opens its screen directly and also marks the document read, again without a
            // refresh event.
            DocUploadActivity.skipToActivity(context,allModel.DocId, allModel.Name, true,allModel.EntityId);
            FamilyDocumentManager.getManager().setDocumentReadV3(allModel.DocId, null);
        });
    }

    /**
     * Builds the dialog's options for the row at position and shows the dialog. Nothing happens
     * when the list is null or empty, or when no option applies.
     */
    private void showDocumentOnline(DocumentHolder documentHolder,int position) {
        if (documents == null||documents.size()==0) {
            return;
        }
        DocumentAllModel allModel = documents.get(position);
        ArrayList<MultiSelectModel> options = new ArrayList<MultiSelectModel>();
        // E-form options only appear when the cached customer allows them, and only the first
        // matching case is used. In order, the cases are: single e-form, first entry, one option
        // per multi entry, or a plain e-form option for online-edit documents.
        if (FamilyCacheUtils.customer.showEform()) {
            if (allModel.canSingleEform()){
                EformClickModel eformClickModel = allModel.EformEntity.getSingleSelectModel(context);
                int i = eformClickModel.getEntity().getDetailsLanguage();
                String s="";
                if (i==1){
                    s = context.getResources().getString(R.string.english);
                }else if (i==2){
                    s = context.getResources().getString(R.string.spanish);
                }else{
                    s = context.getResources().getString(R.string.chiness);
                }
                MultiSelectModel model1 = new MultiSelectModel(context.getResources().getString(R.string.eform)+" - "+s, eformClickModel,allModel.Name);
                MultiSelectModel model2 = new MultiSelectModel(context.getResources().getString(R.string.eform), allModel,model1);
                options.add(model2);
            }else if (allModel.canEform()){
                EformClickModel eformClickModel = allModel.EformEntity.getFirstSelectModel(context);
                int i = eformClickModel.getEntity().getDetailsLanguage();
                MultiSelectModel model1 = new MultiSelectModel(context.getResources().getString(R.string.eform), eformClickModel,allModel.Name);
                MultiSelectModel model2 = new MultiSelectModel(context.getResources().getString(R.string.eform), allModel,model1);
                options.add(model2);
            } else if (allModel.canMultiEform()){
                for (MultiSelectModel modelTemp : allModel.EformEntity.getDocSelectModel1(context)) {
                    MultiSelectModel model1 = new MultiSelectModel(modelTemp.getTitle(), allModel,modelTemp);
                    options.add(model1);
                }
            } else if (allModel.OnlineEdit) {
                options.add(getSelectModel(context.getResources().getString(R.string.eform), allModel));
            }
        }

        // AvailableOpt 1 adds download, 2 adds upload and 3 adds both. For example, a document
        // that passes canEform with AvailableOpt 3 offers e-form, download and upload, in that
        // order.
        if (allModel.AvailableOpt == 1 || allModel.AvailableOpt == 3) {
            options.add(getSelectModel(context.getResources().getString(R.string.download), allModel));
        }
        if (allModel.AvailableOpt == 2 || allModel.AvailableOpt == 3) {
            options.add(getSelectModel(context.getResources().getString(R.string.upload), allModel));
        }
        // With no options, no row is marked and no dialog opens.
        if (options.size() == 0) {
            return;
        }

        // Marks only the tapped row as selected and notifies every row with its item as payload.
        // Only the full onBindViewHolder is overridden, so each row is rebound in full.
        int documentItemSize=documents.size();
        for (int i=0;i<documentItemSize;i++){
            DocumentAllModel item = documents.get(i);
            if (i==position){
                item.selected=true;
            }else {
                item.selected=false;
            }
            notifyItemChanged(i,item);
        }

        DocumentUploadDialog dialog = new DocumentUploadDialog(context);
        dialog.setDocId(allModel.DocId);
        dialog.setOptions(options);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Closing the dialog clears the selection on every row, whether it closed through
                // a choice or a cancel.
                int documentItemSize=documents.size();
                for (int i=0;i<documentItemSize;i++){
                    DocumentAllModel item = documents.get(i);
                    item.selected=false;
                    notifyItemChanged(i,item);
                }
            }
        });
        dialog.setListener(new DocumentUploadDialog.DocumentOnlineClickListener() {
            @Override
            public void onDocumentClick(String action, MultiSelectModel model) {
                // Records the chosen action on the model, then matches it by substring: download
                // is checked first, then eform, then upload.
                allModel.action=action;
                if (action.contains("download")){
                    listener.onDocumentClick(0, allModel);
                }else if (action.contains("eform")){
                    // E-form documents open the editor with the picked option; any other eform
                    // choice opens the online editor with no selection.
                    if (allModel.canSingleEform()||allModel.canEform()||allModel.canMultiEform()){
                        DocReceiveEditsActivity.skipToActivity(context, allModel.DocId, allModel.Name, true,model,allModel.EntityId);

                    }else{
                        DcoReceiveEditActivity.skipToActivity(context, allModel.DocId, allModel.Name, true,allModel.EntityId);
                    }
                }else if (action.contains("upload")){
                    DocUploadActivity.skipToActivity(context,allModel.DocId, allModel.Name, true,allModel.EntityId);
                }
                // Dismissing here also runs the dismiss listener above, which clears the row
                // selection.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Plain options carry only a title and the document, with no nested e-form entry.
     */
    private MultiSelectModel getSelectModel(String title, DocumentAllModel selectObject) {
        return new MultiSelectModel(title, selectObject);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return documents == null ? 0 : documents.size();
    }

    public class DocumentHolder extends RecyclerView.ViewHolder {
        public final FragmentAllDocBinding binding;

        public DocumentHolder(FragmentAllDocBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * In this adapter, click type 0 is the only value passed, and only for downloads.
     */
    public interface DocumentClickListener {
        void onDocumentClick(int clickType, DocumentAllModel model);
    }
}
