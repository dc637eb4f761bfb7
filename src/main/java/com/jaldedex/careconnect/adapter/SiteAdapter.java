/*
 * Shows SiteAndClassroom rows with a selection mark matched by getId, using MyBaseAdapter's
 * selection state. The list and context come from the constructor. The update overloads replace
 * the list together with either an id list or a single selected item, then redraw. Each bind
 * rebuilds the ids from selectedItemList when multi is set. A tap goes to the callback when one is
 * set; otherwise it toggles the id or replaces the single selection. Every row is then redrawn.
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
import com.jaldedex.careconnect.newModel.setting.SiteAndClassroom;

import java.util.ArrayList;

public class SiteAdapter extends MyBaseAdapter<SiteAndClassroom, String> {
    /**
     * The context stored here is used to inflate rows and to load the mark drawables, so it must
     * be non-null.
     */
    public SiteAdapter(ArrayList<SiteAndClassroom> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * The id list is kept as passed, so taps toggle ids in the caller's list.
     */
    public void update(ArrayList<SiteAndClassroom> list, ArrayList<String> selectedList) {
        this.list = list;
        this.selectedList = selectedList;
        notifyDataSetChanged();
    }

    /**
     * selectedItem is shown only while selectedList is null, since bindView checks the list first.
     */
    public void update(ArrayList<SiteAndClassroom> list, SiteAndClassroom selectedItem) {
        this.list = list;
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SiteViewHolder(LayoutInflater.from(context).inflate(R.layout.view_holder_program_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SiteViewHolder holder1 = (SiteViewHolder) holder;
        holder1.bindView(list.get(position));
    }

    class SiteViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView select_mark;
        TextView condition;

        public SiteViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            select_mark = itemView.findViewById(R.id.select_mark);
            condition = itemView.findViewById(R.id.condition);
        }


        /**
         * In multi mode with items present, selectedList is replaced by their ids on every bind,
         * so selectedItemList decides the marks.
         */
        private void checkout() {
            if (multi && selectedItemList != null) {
                selectedList = new ArrayList<>();
                for (SiteAndClassroom site: selectedItemList) {
                    selectedList.add(site.getId());
                }
            }
        }

        public void bindView(SiteAndClassroom site) {
            checkout();
            condition.setText(site.getName());
            if (selectedList != null) {
                // Ids are compared with equals through contains, e.g. ["3","5"] marks the rows
                // whose getId is "3" or "5".
                if (selectedList.contains(site.getId())) {
                    select_mark.setImageDrawable(context.getResources().getDrawable(R.mipmap.selected_green));
                } else {
                    select_mark.setImageDrawable(context.getResources().getDrawable(R.mipmap.unselect));
                }
            } else if (selectedItem != null) {
                // selectedItem is matched by id, not by reference, so a different object with the
                // same id still marks the row.
                if (selectedItem.getId().equals(site.getId())) {
                    select_mark.setImageDrawable(context.getResources().getDrawable(R.mipmap.selected_green));
                } else {
                    select_mark.setImageDrawable(context.getResources().getDrawable(R.mipmap.unselect));
                }
            } else {
                select_mark.setImageDrawable(context.getResources().getDrawable(R.mipmap.unselect));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A stored callback takes the tap and no selection state changes here.
                    if (callback != null) {
                        callback.click(site);
                    } else if (selectedList != null) {
                        if (selectedList.contains(site.getId())) {
                            selectedList.remove(site.getId());
                        } else {
                            selectedList.add(site.getId());
                        }
                    } else {
                        // With no id list, the tapped site becomes the single selection.
                        selectedItem = site;
                    }

                    // All rows are redrawn so the mark leaves the previously selected row.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
