/*
 * Shows uploaded-document history entries as rows with name, upload time and due date. A caller
 * passes the list and a Context to updateUploaded and a handler to setOnClickListener. Clicking a
 * row reports "download" with that entry and view. The list starts empty, so no row is inflated
 * before a Context is stored.
 */
package com.jaldedex.careconnect.familyPortal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.model.DocumentUploadHistoryItem;

import java.util.ArrayList;

public class UploadedDocumentAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<DocumentUploadHistoryItem> uploadedDocs = new ArrayList<>();
    ItemClickListener listener;

    /**
     * Keeps the caller's list object itself, and notifyDataSetChanged then rebinds every row.
     */
    public void updateUploaded(Context context, ArrayList<DocumentUploadHistoryItem> uploadedDocs){
        this.context = context;
        this.uploadedDocs = uploadedDocs;
        notifyDataSetChanged();
    }

    /**
     * The field is read when a row is clicked, not when it is bound, so a new listener also covers
     * rows already on screen.
     */
    public void setOnClickListener(ItemClickListener listener){
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UploadedDocumentViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.view_holder_document_uploaded,parent,
                        false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UploadedDocumentViewHolder viewHolder = (UploadedDocumentViewHolder)holder;
        // A position past the end of the list leaves the row showing what it showed before.
        if(position < uploadedDocs.size())
            viewHolder.showData(uploadedDocs.get(position));
    }

    @Override
    public int getItemCount() {
        return uploadedDocs.size();
    }

    class UploadedDocumentViewHolder extends RecyclerView.ViewHolder{

        TextView document_name,uploaded_date,due_date;
        LinearLayout unread;

        public UploadedDocumentViewHolder(View view) {
            super(view);
            document_name = (TextView) view.findViewById(R.id.document_name);
            uploaded_date = (TextView) view.findViewById(R.id.uploaded_date);
            due_date = (TextView) view.findViewById(R.id.due_date);
            unread = (LinearLayout) view.findViewById(R.id.unread);
        }

        public void showData(DocumentUploadHistoryItem doc){
            // The unread red dot is always hidden
            unread.setVisibility(View.GONE);

            document_name.setText(doc.getDocName());
            // Null, empty and any value containing 0001-01-01 count as no date and show --.
            // Otherwise the yyyy-MM-dd HH:mm:ss text is rewritten in 12-hour form, so 14:30:00
            // becomes 02:30 PM.
            if(doc.getUploadDateTime() != null && !doc.getUploadDateTime().equals("") && !doc.getUploadDateTime().contains("0001-01-01")){
                uploaded_date.setText(context.getString(R.string.uploaded_num)+": "+
                        TimeUtils.dateStringToFormatString(doc.getUploadDateTime(),"yyyy-MM-dd HH:mm:ss",
                                "MM/dd/yyyy hh:mm a"));
            }else{
                uploaded_date.setText(context.getString(R.string.uploaded_num)+": --");
            }

            // Same rule as the upload time, but only month, day and year are kept.
            if(doc.getDueDate() != null && !doc.getDueDate().equals("") && !doc.getDueDate().contains("0001-01-01")){
                due_date.setText(context.getString(R.string.due)+": "+
                        TimeUtils.dateStringToFormatString(doc.getDueDate(),"yyyy-MM-dd HH:mm:ss",
                                "MM/dd/yyyy"));
            }else{
                due_date.setText(context.getString(R.string.due)+": --");
            }

            // Each bind replaces the handler, so a recycled row reports the entry it shows now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick("download",doc,view);
                }
            });
        }
    }
}
