/*
 * Shows strings as tags, each with a close icon, and builds on the MyBaseAdapter fields shared
 * with the selection adapters. The list is held by reference and swapped through update, and each
 * swap redraws all rows.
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

import java.util.ArrayList;

public class TagAdapter extends MyBaseAdapter<String, String> {
    public TagAdapter() {
    }

    public TagAdapter(ArrayList<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void update(ArrayList<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * onCreateViewHolder inflates through context, which neither constructor here sets, so this
     * overload is the one in this class that supplies it before rows are created.
     */
    public void update(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagViewHolder(LayoutInflater.from(context).inflate(R.layout.view_holder_tag_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TagViewHolder tagViewHolder = (TagViewHolder) holder;
        tagViewHolder.bindView(list.get(position), position);
    }

    class TagViewHolder extends RecyclerView.ViewHolder {
        TextView tag;
        ImageView close;

        public TagViewHolder(View view) {
            super(view);
            tag = (TextView) view.findViewById(R.id.tag);
            close = (ImageView) view.findViewById(R.id.close);
        }

        public void bindView(final String value, int position) {
            tag.setText(value);
            // A new listener is set on every bind, so a reused holder acts on the value it now
            // shows and not an earlier one.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedList.remove(value);
                    notifyDataSetChanged();
                }
            });

        }

    }
}
