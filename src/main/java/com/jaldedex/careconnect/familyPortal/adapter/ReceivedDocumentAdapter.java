/*
 * Lists received documents. Each row shows the name, an unread marker, a status badge, the
 * received and due dates, and an action icon. For each document, showData builds the list of
 * actions that apply (download, upload, and eform entries when the customer allows eforms).
 * Tapping the row hands that list to the listener under the tag "bubble". The context is set only
 * by updateReceived, and onCreateViewHolder and every bind depend on it, so updateReceived must
 * run before rows are created. Each update replaces the whole list.
 */
package com.jaldedex.careconnect.familyPortal.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.model.DocumentItemEx;
import com.jaldedex.careconnect.familyPortal.model.EformClickModel;
import com.jaldedex.careconnect.familyPortal.util.FamilyCacheUtils;
import com.jaldedex.careconnect.familyPortal.views.multipleSelectListView.MultiSelectModel;

import java.util.ArrayList;

public class ReceivedDocumentAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Starts empty so getItemCount returns 0 before the first updateReceived.
     */
    ArrayList<DocumentItemEx> receivedDocs = new ArrayList<>();
    /**
     * Called without a null check when a row that has actions is tapped, so it must be set before
     * such taps.
     */
    ItemClickListener listener;

    /**
     * The context stored here is also used by the view holders for strings, colors and inflation.
     */
    public void updateReceived(Context context, ArrayList<DocumentItemEx> receivedDocs) {
        this.context = context;
        this.receivedDocs = receivedDocs;
        notifyDataSetChanged();
    }

    public void setOnClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_holder_document_received, parent, false);
        return new ReceivedDocumentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReceivedDocumentViewHolder receivedDocumentViewHolder = (ReceivedDocumentViewHolder) holder;
        // Positions past the end of the list are skipped instead of throwing.
        if (position < receivedDocs.size())
            receivedDocumentViewHolder.showData(receivedDocs.get(position));

    }

    @Override
    public int getItemCount() {
        return receivedDocs.size();
    }

    class ReceivedDocumentViewHolder extends RecyclerView.ViewHolder {
        TextView document_name;
        TextView document_status;
        TextView receive_date;
        TextView due_date;
        ImageView operate;
        LinearLayout unread;


        public ReceivedDocumentViewHolder(@NonNull View itemView) {
            super(itemView);
            this.document_name = itemView.findViewById(R.id.document_name);
            this.document_status = itemView.findViewById(R.id.document_status);
            this.receive_date = itemView.findViewById(R.id.receive_date);
            this.due_date = itemView.findViewById(R.id.due_date);
            this.operate = itemView.findViewById(R.id.operate);
            this.unread = itemView.findViewById(R.id.unread);
        }

        public void showData(DocumentItemEx entity) {
            // The unread marker shows only while the document has not been opened.
            if (entity.getIsOpened()) {
                this.unread.setVisibility(View.GONE);
            } else {
                this.unread.setVisibility(View.VISIBLE);
            }
            document_name.setText(entity.getDocName());
            showStatus(entity);
            showDate(entity);
            ArrayList<MultiSelectModel> list = new ArrayList<>();
            // Actions are added in a fixed order: download, then upload, then at most one eform
            // branch.
            if (entity.canDownload()) {
                MultiSelectModel selectModel = getSelectModel(context.getString(R.string.download), entity);
                list.add(selectModel);
            }
            if (entity.canUpload()) {
                MultiSelectModel selectModel = getSelectModel(context.getString(R.string.upload), entity);
                list.add(selectModel);
            }
            // The three eform branches are exclusive and are tried in order: single, first, multi.
            // Each one also requires the customer's showEform setting.
            if (entity.canSingleEform() && FamilyCacheUtils.customer.showEform()) {
                EformClickModel singleSelectModel = entity.getEformEntity().getSingleSelectModel(context);
                int details_language = singleSelectModel.getEntity().getDetailsLanguage();
                String language = "";
                // Details language 1 picks the english string and 2 the spanish string; any other
                // value picks the string named chiness. Example: 2 gives a title of the eform
                // text, " - ", then the Spanish label.
                if (details_language == 1) {
                    language = context.getString(R.string.english);
                } else if (details_language == 2) {
                    language = context.getString(R.string.spanish);
                } else {
                    language = context.getString(R.string.chiness);
                }
                // The inner model pairs the eform click model with the document name; the outer
                // model pairs the document with that inner model.
                MultiSelectModel selectModel = new MultiSelectModel(context.getString(R.string.eform) + " - " + language, singleSelectModel, entity.getDocName());
                MultiSelectModel multiSelectModel = new MultiSelectModel(context.getString(R.string.eform) + " - " + language, entity, selectModel);
                list.add(multiSelectModel);

            } else if (entity.canEform() && FamilyCacheUtils.customer.showEform()) {
                EformClickModel singleSelectModel = entity.getEformEntity().getFirstSelectModel(context);
                // The return value is discarded, so this branch's title carries no language
                // suffix.
                singleSelectModel.getEntity().getDetailsLanguage();
                MultiSelectModel selectModel = new MultiSelectModel(context.getString(R.string.eform), singleSelectModel, entity.getDocName());
                MultiSelectModel multiSelectModel = new MultiSelectModel(context.getString(R.string.eform), entity, selectModel);
                list.add(multiSelectModel);

            } else if (entity.canMultiEform() && FamilyCacheUtils.customer.showEform()) {
                // Adds one action per model returned, each titled with that model's own title.
                for (MultiSelectModel eformClickModel : entity.getEformEntity().getDocSelectModel(context)) {
                    MultiSelectModel model = new MultiSelectModel(eformClickModel.getTitle(), entity, eformClickModel);
                    list.add(model);
                }
            }
            if (list.size() > 0) {
                operate.setVisibility(View.VISIBLE);
                // Example: download alone gives the download icon; upload alone gives the upload
                // icon; download plus upload, or a lone eform, gives the more icon.
                if (list.size() == 1 && entity.canDownload()) {
                    this.operate.setImageResource(R.drawable.download_theme);

                } else if (list.size() == 1 && entity.canUpload()) {
                    this.operate.setImageResource(R.drawable.upload_theme);

                } else {
                    this.operate.setImageResource(R.drawable.icon_more);
                }


                // The list built for this bind is captured, and the listener is replaced on every
                // bind, so a tap always reports the current document's actions.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick("bubble", list, v);
                    }
                });
            } else {
                // With no actions the icon is hidden and the click is removed, so a recycled row
                // keeps no listener from an earlier document.
                this.operate.setVisibility(View.GONE);
                itemView.setOnClickListener(null);

            }

        }

        private MultiSelectModel getSelectModel(String title, DocumentItemEx tag) {
            return new MultiSelectModel(title, tag);
        }

        private void showStatus(DocumentItemEx entity) {
            // The badge is hidden when available opt is 1 or status is 2. Otherwise statuses 1, 12
            // and 10 are tested before the upload-pending rule. Example: status 12 with upload
            // status 0 shows the returned label, because 12 is checked first.
            if (entity.getAvailableOpt() == 1 || entity.getStatus() == 2) {
                document_status.setVisibility(View.GONE);
            } else {
                document_status.setVisibility(View.VISIBLE);
                if (entity.getStatus() == 1) {
                    document_status.setText(context.getString(R.string.uploaded_num));
                    document_status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.upload_color)));
                } else if (entity.getStatus() == 12) {
                    document_status.setText(context.getString(R.string.returned));
                    document_status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.returned_color)));
                } else if (entity.getStatus() == 10) {
                    document_status.setText(context.getString(R.string.accepted));
                    document_status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.accepted_color)));
                } else if (entity.getUploadStatus() == 0 || entity.getStatus() == 8) {
                    document_status.setText(context.getString(R.string.upload_pending_num));
                    document_status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.up_pending_color)));
                } else {
                    document_status.setText(context.getString(R.string.uploaded_num));
                    document_status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.upload_color)));

                }

            }
        }

        private void showDate(DocumentItemEx entity) {
            // A null value, an empty value, or one holding the placeholder date shows "--".
            // Otherwise the time changes from 24-hour to 12-hour with am/pm, so 14:05:00 becomes
            // 02:05 PM.
            if (entity.getReceviceDate() == null || entity.getReceviceDate().equals("") || entity.getReceviceDate().contains("01/01/0001")) {
                receive_date.setText(context.getString(R.string.received) + ": --");
            } else {
                String receiveTime = TimeUtils.dateStringToFormatString(entity.getReceviceDate(), "MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy hh:mm a");
                receive_date.setText(context.getString(R.string.received) + ": " + receiveTime);
            }
            // The due date has its own input pattern and placeholder check, is shown as the date
            // only, and goes through the NoTimezone variant of the formatter.
            if (entity.getDueDate() == null || entity.getDueDate().equals("") || entity.getDueDate().contains("0001-01-01")) {
                due_date.setText(context.getString(R.string.due) + ": --");
            } else {
                String showDate = TimeUtils.dateStringToFormatStringNoTimezone(entity.getDueDate(), "yyyy-MM-dd HH:mm:ss", "MM/dd/yyyy");
                due_date.setText(context.getString(R.string.due) + ": " + showDate);
            }
        }
    }
}
