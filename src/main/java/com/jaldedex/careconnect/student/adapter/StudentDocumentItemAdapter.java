/*
 * Lists a student's documents, styles each title by its state, and routes taps to the matching
 * viewer, editor or upload screen. A row tap picks a screen from the document's status,
 * online-edit flag and eform capabilities. It then marks the document read on the server and, when
 * the server responds, posts a list-refresh event on the default EventBus. The edit icon instead
 * opens DocumentUploadDialog with the actions the document allows, and download requests leave
 * through DocumentClickListener.
 */
package com.jaldedex.careconnect.student.adapter;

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
import com.jaldedex.careconnect.databinding.ItemDocumentStudentBinding;
import com.jaldedex.careconnect.familyPortal.event.DocumentListRefreshEvent;
import com.jaldedex.careconnect.familyPortal.model.DocumentAllModel;
import com.jaldedex.careconnect.familyPortal.model.EformClickModel;
import com.jaldedex.careconnect.familyPortal.net.manager.FamilyDocumentManager;
import com.jaldedex.careconnect.familyPortal.views.DocumentUploadDialog;
import com.jaldedex.careconnect.familyPortal.views.multipleSelectListView.MultiSelectModel;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.util.DisplayUtil;
import com.jaldedex.careconnect.util.RoundBackgroundColorSpan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StudentDocumentItemAdapter extends RecyclerView.Adapter<StudentDocumentItemAdapter.DocumentHolder>{

    private List<DocumentAllModel> documents;
    private Context context;
    private DocumentClickListener listener;
    /**
     * Only decides spacing: type 0 gives the last row a 70dp bottom margin, and any other value
     * leaves every row without it.
     */
    private int type;

    public StudentDocumentItemAdapter (Context context, int type) {
        this.context = context;
        this.type = type;
    }

    /**
     * The list object is kept as given, and the click handlers write its entries' selected and
     * action fields.
     */
    public void setData (List<DocumentAllModel> documents) {
        this.documents = documents;
        notifyDataSetChanged();
    }

    public void setListener (DocumentClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public DocumentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DocumentHolder(ItemDocumentStudentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DocumentHolder holder, int position) {
        DocumentAllModel model = documents.get(position);
        holder.binding.setDocument(model);
        // each item needs its own params so the margins of other items are not changed
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        // Example: with 5 documents and type 0, only position 4 gets the 70dp gap; the else branch
        // still replaces the params, so a holder recycled from the last row does not keep that
        // gap.
        if (position == documents.size() - 1 && type == 0) {
            params.bottomMargin = DisplayUtil.dip2px(context , 70);
            holder.binding.llcDocContent.setLayoutParams(params);
        }
        else {
            params.bottomMargin = DisplayUtil.px2dip(context, 0);
            holder.binding.llcDocContent.setLayoutParams(params);
        }
        // Unread takes priority over status, so an unread document that is also submitted still
        // gets the unread style in tvDocumentName.
        if(model.getShowUnread()){
            String name = model.Name + " " + context.getResources().getString(R.string.unread);
            SpannableString ss = new SpannableString(name);
            // These spans start at Name.length(), so they also cover the separating space;
            // AbsoluteSizeSpan(26) is in raw pixels, not converted through DisplayUtil like the
            // sizes in the other branches.
            ss.setSpan( new StyleSpan(Typeface.BOLD_ITALIC), model.Name.length(), name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_F14545)), model.Name.length(), name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(26), model.Name.length(), name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, model.Name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.binding.tvDocumentName.setText(ss);
        } else if (model.Status == 1) {
            String name = model.Name + " " + context.getResources().getString(R.string.to_complete);
            SpannableString ss = new SpannableString(name);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, model.Name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The badge spans start one past the name to skip the space; e.g. a 5-character name
            // gets a bold range 0–5 and a badge from index 6 to the end.
            ss.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(context,12)), model.Name.length() + 1, name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(new RoundBackgroundColorSpan(context.getResources().getColor(R.color.app_active), context.getResources().getColor(R.color.white), 10, DisplayUtil.sp2px(context,15)), model.Name.length() + 1, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.binding.tvDocumentName.setText(ss);
        } else if (model.Status == 2) {//已提交
            String name =  model.Name + " " + context.getResources().getString(R.string.submitted);
            SpannableString ss = new SpannableString(name);
            ss.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(context,12)), model.Name.length() + 1, name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(new RoundBackgroundColorSpan(context.getResources().getColor(R.color.app_enrolled), context.getResources().getColor(R.color.white), 10, DisplayUtil.sp2px(context,15)), model.Name.length() + 1, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.binding.tvDocumentName1.setText(ss);
        } else {
            // Documents in any other state get the bare name in both title views.
            holder.binding.tvDocumentName.setText(model.Name);
            holder.binding.tvDocumentName1.setText(model.Name);
        }
        // The handler reads the entry at the bound position when tapped, not the model captured at
        // bind time.
        holder.binding.getRoot().setOnClickListener(v -> {
            DocumentAllModel m = documents.get(position);
            // Submitted documents open in DocumentShowActivity whatever their eform or online-edit
            // settings.
            if (m.Status == 2) {
                DocumentShowActivity.skipToActivity(context, m.DocId, m.Name, false, m.PVSiteId);
            } else {
                // If the document is setup for Online Edit open the online editor, else view the eform or the document
                if (m.OnlineEdit) {
                    DcoReceiveEditActivity.skipToActivity(context, m.DocId, m.Name, false, m.PVSiteId);
                }
                else {
                    // Stays null when the document has no eform, and then the plain document
                    // viewer is used.
                    MultiSelectModel options = null;
                    // The checks run in this order and only the first match builds options;
                    // showDocumentOnline checks in the same order.
                    if (m.canSingleEform()) {
                        //只有一个eform
                        EformClickModel eformClickModel = m.EformEntity.getSingleSelectModel(context);
                        String lang = null;
                        // Detail language 1 maps to the english string, 2 to spanish, and any
                        // other value to R.string.chiness; the label becomes the eform string, " -
                        // ", then the language.
                        switch (eformClickModel.getEntity().getDetailsLanguage()){
                            case 1:
                                lang =  context.getResources().getString(R.string.english);
                                break;
                            case 2:
                                lang =  context.getResources().getString(R.string.spanish);
                                break;
                            default:
                                lang =  context.getResources().getString(R.string.chiness);
                                break;
                        }
                        MultiSelectModel eformModel = new MultiSelectModel(context.getResources().getString(R.string.eform) + " - " + lang, eformClickModel, m.Name);
                        // The outer model pairs the document with its eform choice, and this outer
                        // model is what DocReceiveEditsActivity receives.
                        options = new MultiSelectModel(context.getResources().getString(R.string.eform), m, eformModel);
                    } else if (m.canEform()) {
                        EformClickModel eformClickModel = m.EformEntity.getFirstSelectModel(context);
                        MultiSelectModel eformModel = new MultiSelectModel(context.getResources().getString(R.string.eform), eformClickModel, m.Name);
                        options = new MultiSelectModel(context.getResources().getString(R.string.eform), m, eformModel);
                    } else if (m.canMultiEform()) {
                        List<MultiSelectModel> models = m.EformEntity.getDocSelectModel1(context);
                        List<MultiSelectModel> selectModels = new ArrayList<>();
                        MultiSelectModel eformModel = null;
                        // Every language entry is wrapped with the document and titled with that
                        // entry's title.
                        for (MultiSelectModel languageModel : models) {
                            eformModel = new MultiSelectModel(languageModel.getTitle(), m, languageModel);
                            selectModels.add(eformModel);
                        }
                        // A tap opens the first language directly; an empty list leaves options
                        // null and falls back to the viewer.
                        if(selectModels.size() != 0){
                            options = selectModels.get(0);
                        }
                    }
                    if (options != null) {
                        DocReceiveEditsActivity.skipToActivity(context, m.DocId, m.Name, false, options, m.PVSiteId);
                    } else {
                        DocumentShowActivity.skipToActivity(context, m.DocId, m.Name, false, m.PVSiteId);
                    }
                }
            }
            // Runs after every navigation branch; the refresh event is posted only from
            // onResponse, so the list reloads once the server call reports back.
            FamilyDocumentManager.getManager().setDocumentReadV3(m.DocId, new ResponseCallback() {
                @Override
                public void onResponse(String msg, Serializable response) {
                    DocumentListRefreshEvent event = new DocumentListRefreshEvent();
                    event.isRefresh = true;
                    EventBus.getDefault().post(event);
                }
            });
        });

        // The edit icon shows the options dialog instead of navigating directly.
        holder.binding.ivDocEdit.setOnClickListener(v -> {
            //doc online Click
            showDocumentOnline(holder, position);
        });

        holder.binding.ivDocDownload.setOnClickListener(v -> {
            DocumentAllModel m = documents.get(position);
            // The action is set before the listener is called so the receiver can tell a download
            // apart; flag 0 is what both download paths pass.
            m.action = "download";
            listener.onDocumentClick(0, m);
            // A null callback marks the document read without posting a refresh event, unlike a
            // row tap.
            FamilyDocumentManager.getManager().setDocumentReadV3(m.DocId, null);
        });

        // Always opens DocUploadActivity, whatever AvailableOpt says, and marks the document read
        // without a refresh event.
        holder.binding.ivDocUpload.setOnClickListener(v -> {
            DocumentAllModel m = documents.get(position);
            DocUploadActivity.skipToActivity(context, m.DocId, m.Name, false, m.PVSiteId);
            FamilyDocumentManager.getManager().setDocumentReadV3(m.DocId, null);
        });
    }

    public class DocumentHolder extends RecyclerView.ViewHolder {
        public final ItemDocumentStudentBinding binding;

        public DocumentHolder(@NonNull ItemDocumentStudentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    /**
     * Highlights the row at position, builds the action list for that document, and shows it in
     * DocumentUploadDialog; the highlight is cleared when the dialog closes.
     */
    private void showDocumentOnline (DocumentHolder holder, int position) {
        // An empty or unset list returns before anything is highlighted or shown.
        if (documents == null || documents.size() == 0) return;
        //选中item
        for (int i = 0, len = documents.size(); i < len; i++) {
            // Only the tapped entry keeps selected true, and every row is notified so it can
            // redraw.
            DocumentAllModel m = documents.get(i);
            m.selected = i == position;
            notifyItemChanged(i, m);
        }

        DocumentAllModel md = documents.get(position);
        //get options
        ArrayList<MultiSelectModel> options = new ArrayList<>();
        // Eform entries come first: one entry for a single or first eform, one per language for a
        // multi-language eform, or an online-edit entry titled eform when none of those apply.
        if (md.canSingleEform()) {
            //只有一个eform
            EformClickModel eformClickModel = md.EformEntity.getSingleSelectModel(context);
            String lang = "";
            switch (eformClickModel.getEntity().getDetailsLanguage()){
                case 1:
                    lang =  context.getResources().getString(R.string.english);
                    break;
                case 2:
                    lang =  context.getResources().getString(R.string.spanish);
                    break;
                default:
                    lang =  context.getResources().getString(R.string.chiness);
                    break;
            }

            MultiSelectModel eformModel = new MultiSelectModel(context.getResources().getString(R.string.eform) + " - " + lang, eformClickModel, md.Name);
            options.add(new MultiSelectModel(context.getResources().getString(R.string.eform), md, eformModel));
        } else if (md.canEform()) {
            EformClickModel eformClickModel = md.EformEntity.getFirstSelectModel(context);
            eformClickModel.getEntity().getDetailsLanguage();
            MultiSelectModel eformModel = new MultiSelectModel(context.getResources().getString(R.string.eform), eformClickModel, md.Name);
            options.add(new MultiSelectModel(context.getResources().getString(R.string.eform), md, eformModel));
        } else if (md.canMultiEform()) {
            List<MultiSelectModel> models = md.EformEntity.getDocSelectModel1(context);
            for (MultiSelectModel languageModel : models) {
                options.add(new MultiSelectModel(languageModel.getTitle(), md, languageModel));
            }
        }else if (md.OnlineEdit) {
            options.add(getSelectModel(context.getResources().getString(R.string.eform), md));
        }


        // AvailableOpt 1 adds download, 2 adds upload, 3 adds both; e.g. a document with canEform
        // and AvailableOpt 3 gets eform, download, upload, while AvailableOpt 0 with no eform and
        // no online edit gives an empty list.
        if (md.AvailableOpt == 1 || md.AvailableOpt == 3) {
            options.add(getSelectModel(context.getResources().getString(R.string.download), md));
        }

        if (md.AvailableOpt == 2 || md.AvailableOpt == 3) {
            options.add(getSelectModel(context.getResources().getString(R.string.upload), md));
        }

        DocumentUploadDialog dialog = new DocumentUploadDialog(context);
        dialog.setDocId(md.DocId);
        dialog.setOptions(options);

        // The dialog callbacks act on this document, not on whatever sits at position later.
        DocumentAllModel clickDocument = md;
        // Any dismissal, including the one after an action, clears the selected flag on all
        // documents and redraws every row.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                for (int i = 0, len = documents.size(); i < len; i++) {
                    DocumentAllModel m = documents.get(i);
                    m.selected = false;
                    notifyItemChanged(i, m);
                }
            }
        });
        // The chosen action string is stored on the document before routing; it is matched with
        // contains, checking download first, then eform, then upload.
        dialog.setListener((action, model) -> {
            clickDocument.action = action;
            if (action.contains("download")) {
                //下载
                listener.onDocumentClick(0, clickDocument);
            } else if (action.contains("eform")) {
                // An eform action on a document with none of the eform capabilities came from the
                // online-edit entry, so it opens DcoReceiveEditActivity; otherwise the chosen
                // eform or language model goes to DocReceiveEditsActivity.
                if (!clickDocument.canSingleEform() && !clickDocument.canEform() && !clickDocument.canMultiEform()) {
                    DcoReceiveEditActivity.skipToActivity(context, clickDocument.DocId, clickDocument.Name, false, clickDocument.PVSiteId);
                } else {
                    DocReceiveEditsActivity.skipToActivity(context, clickDocument.DocId, clickDocument.Name, false, model, clickDocument.PVSiteId);
                }
            } else if(action.contains("upload")) {
                DocUploadActivity.skipToActivity(context, clickDocument.DocId, clickDocument.Name, false, clickDocument.PVSiteId);
            }
            // Dismissing here also fires the dismiss listener above, which clears the highlight.
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Builds an option that carries only a title and the document, with no eform model.
     */
    private MultiSelectModel getSelectModel(String name, DocumentAllModel entity) {
        return new MultiSelectModel(name, entity);
    }

    @Override
    public int getItemCount() {
        return documents == null ? 0 : documents.size();
    }


    /**
     * Flag 0 is passed for downloads by both the download icon and the dialog.
     */
    public interface DocumentClickListener {
        void onDocumentClick(int flag, DocumentAllModel model);
    }
}
