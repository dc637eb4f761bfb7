/*
 * Lists files waiting for upload in a RecyclerView, each row showing the file name, an icon chosen
 * from the file type, and a delete button. update replaces the list and redraws. A tap on delete
 * is passed to the listener given to setOnClickListener, together with the action "delete", the
 * file and the tapped view.
 */
package com.jaldedex.careconnect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.adapter.ItemClickListener;
import com.jaldedex.careconnect.newModel.WaitUploadEntityModel;

import java.util.ArrayList;

public class FileAdapter extends RecyclerView.Adapter{

    Context context;
    /**
     * Starts empty so getItemCount returns 0 before the first update.
     */
    ArrayList<WaitUploadEntityModel> list = new ArrayList<>();
    ItemClickListener listener;

    /**
     * Keeps the caller's list object itself; the context stored here is the one onCreateViewHolder
     * inflates with, so this must run before rows are created.
     */
    public void update(Context context, ArrayList<WaitUploadEntityModel> list) {
        this.context = context;
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnClickListener(ItemClickListener listener) {
        this.listener = listener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FileViewHolder(LayoutInflater.from(context).inflate(R.layout.view_holder_file, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final FileViewHolder holder1 = (FileViewHolder) holder;
        holder1.bindView(list.get(position));
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    class FileViewHolder extends RecyclerView.ViewHolder {

        ImageView file_type;
        TextView fileName;
        ImageView delete;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            file_type = itemView.findViewById(R.id.file_type);
            fileName = itemView.findViewById(R.id.name);
            delete = itemView.findViewById(R.id.delete);
        }

        public void bindView(final WaitUploadEntityModel file) {
            fileName.setText(file.getFileName());
            //文件类型  文件名称
            if (file.getFileType().toLowerCase().contains("jpg") || file.getFileType().toLowerCase().contains("jpeg") || file.getFileType().toLowerCase().contains("png")) {
                file_type.setImageResource(R.mipmap.default_image);
            } else if (file.getFileType().toLowerCase().contains("doc")) {
                file_type.setImageResource(R.drawable.ico_doc_word);
            } else {
                file_type.setImageResource(R.drawable.ico_doc_pdf);
            }
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each bind sets a new click handler that captures this row's file, so a
                    // recycled row reports the file it currently shows.
                    listener.onClick("delete", file, v);
                }
            });
        }
    }
}
