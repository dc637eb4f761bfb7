/*
 * Shows a list of text tags in a RecyclerView, one gray tag view per string. The list comes in
 * through the constructor and is later replaced as a whole through update, which redraws every
 * row. Each row's holder looks up its TextView once, and bindData makes it visible and sets the
 * text.
 */
package com.jaldedex.careconnect.familyPortal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;

import java.util.ArrayList;

public class FamilyTagCollectionAdapter extends RecyclerView.Adapter{
    Context context;
    ArrayList<String> tags = new ArrayList<>();

    public FamilyTagCollectionAdapter(Context context, ArrayList<String> tags){
        this.context = context;
        this.tags = tags;
        this.notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list appear
     * only after another notify call.
     */
    public void update(ArrayList<String> tags){
        this.tags = tags;
        this.notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagCollectionViewHolder(LayoutInflater.from(this.context).inflate(R.layout.view_holder_tag_collection_gray, parent, false));
    }

    TagCollectionViewHolder editViewHolder = null;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TagCollectionViewHolder tagCollectionHolder = (TagCollectionViewHolder) holder;
        tagCollectionHolder.bindData(tags.get(position));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never reuses a
     * holder built for one position at another; onCreateViewHolder ignores the type and inflates
     * the same layout each time.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class TagCollectionViewHolder extends RecyclerView.ViewHolder {
        TextView tag;
        public TagCollectionViewHolder(@NonNull View itemView) {
            super(itemView);
            tag = itemView.findViewById(R.id.tag);

        }

        public void bindData(String s) {
            // Forcing VISIBLE on every bind means a recycled holder is shown whatever its earlier
            // state was.
            tag.setVisibility(View.VISIBLE);
            tag.setText(s);
        }
    }
}
