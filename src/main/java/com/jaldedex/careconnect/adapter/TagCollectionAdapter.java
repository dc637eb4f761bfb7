/*
 * Displays a read-only list of tag strings, one text view per row, as used for a day's attendance
 * types in the student log. Rows have no click handling, and update swaps in a new list by
 * reference and redraws.
 */
package com.jaldedex.careconnect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;

import java.util.ArrayList;

public class TagCollectionAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<String> tags = new ArrayList<>();
    TagCollectionViewHolder editViewHolder = null;

    public TagCollectionAdapter(Context context, ArrayList<String> tags) {
        this.context = context;
        this.tags = tags;
        notifyDataSetChanged();
    }

    public void update(ArrayList<String> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagCollectionViewHolder(LayoutInflater.from(context).inflate(R.layout.view_holder_tag_collection_gray, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TagCollectionViewHolder tagCollectionViewHolder = (TagCollectionViewHolder) holder;
        tagCollectionViewHolder.bindData(tags.get(position));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    class TagCollectionViewHolder extends RecyclerView.ViewHolder {

        TextView tag;

        public TagCollectionViewHolder(@NonNull View itemView) {
            super(itemView);
            tag = (TextView) itemView.findViewById(R.id.tag);
        }

        public void bindData(String text) {
            tag.setVisibility(View.VISIBLE);
            tag.setText(text);
        }
    }

    /**
     * Each position reports its own view type, and RecyclerView pools holders by type, so a holder
     * is reused only for the same position and is never shared across rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
