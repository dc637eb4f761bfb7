/*
 * Renders a selectable list of child status entries. The dict values "1", "0", "2" and "3" are
 * labeled with the localized active, inactive, pending and graduated strings, and any other value
 * shows its display name. Selection lives in fields inherited from MyBaseAdapter: selectedItemList
 * holds the chosen ChildStatus objects, selectedList holds their dict values, and selectedItem
 * holds a single choice. In multi mode each bind rebuilds selectedList from selectedItemList, so
 * the item list is the one that counts there. A row click either reports the tapped item through
 * callback or toggles it in both lists, and done reports the collected items.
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
import com.jaldedex.careconnect.newModel.student.ChildStatus;

import java.util.ArrayList;

public class StatusAdapter extends MyBaseAdapter<ChildStatus, String> {
    public StatusAdapter() {
    }

    public StatusAdapter(ArrayList<ChildStatus> list, Context context) {
        this.list = list;
        this.context = context;
    }


    /**
     * In multi mode, whenever selectedItemList is non-null, check replaces this selectedList on
     * the next bind, so that item list decides what shows as selected.
     */
    public void update(ArrayList<ChildStatus> list, ArrayList<String> selectedList) {
        this.list = list;
        this.selectedList = selectedList;
        notifyDataSetChanged();
    }

    @Override
    public void selectAll() {
        // Acts as a toggle. With three rows and one selected, every row ends up selected, and a
        // second call clears them all. Both lists are cleared in place, so lists the caller passed
        // to update or updateItemList change too.
        if (selectedItemList.size() == list.size()) {
            selectedList.clear();
            selectedItemList.clear();
        } else {
            selectedList.clear();
            selectedItemList.clear();
            for (ChildStatus item : list) {
                selectedList.add(item.getDictValue());
                selectedItemList.add(item);

            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void done() {
        callback.click(selectedItemList);
    }

    /**
     * Derives selectedList from the dict values of selectedItemList so the two start in step;
     * selectedItemList stays the caller's own object and is toggled in place by row clicks.
     */
    public void updateItemList(ArrayList<ChildStatus> list, ArrayList<ChildStatus> selectedItemList) {
        this.list = list;
        this.selectedItemList = selectedItemList;
        this.selectedList = new ArrayList<>();
        for (int i = 0; i < this.selectedItemList.size(); i++) {
            this.selectedList.add(this.selectedItemList.get(i).getDictValue());
        }
        notifyDataSetChanged();
    }

    public void update(ArrayList<ChildStatus> list, ChildStatus selectedItem) {
        this.list = list;
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StatusViewHolder(LayoutInflater.from(context).inflate(R.layout.view_holder_program_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StatusViewHolder statusViewHolder = (StatusViewHolder) holder;
        statusViewHolder.bindView(list.get(position));
    }

    class StatusViewHolder extends RecyclerView.ViewHolder {
        ImageView select_mark;
        TextView condition;
        View view;

        public StatusViewHolder(View view) {
            super(view);
            this.view = view;
            select_mark = (ImageView) view.findViewById(R.id.select_mark);
            condition = (TextView) view.findViewById(R.id.condition);

        }

        /**
         * Runs on every bind, so in multi mode the value list always mirrors the current item
         * list.
         */
        private void check() {
            if (multi) {
                if (selectedItemList != null) {
                    selectedList = new ArrayList<>();
                    for (ChildStatus item : selectedItemList) {
                        selectedList.add(item.getDictValue());
                    }
                }
            }
        }

        public void bindView(final ChildStatus status) {
            check();
            if (status.getDictValue().equals("1")) {
                condition.setText(context.getString(R.string.active));
            } else if (status.getDictValue().equals("0")) {
                condition.setText(context.getString(R.string.inactive));
            } else if (status.getDictValue().equals("2")) {
                condition.setText(context.getString(R.string.pending));
            } else if (status.getDictValue().equals("3")) {
                condition.setText(context.getString(R.string.graduated));
            } else {
                condition.setText(status.getDisplayName());
            }
            // selectedList takes precedence over selectedItem; with neither set, every row shows
            // the unselected mark.
            if (selectedList != null) {
                if (selectedList.contains(status.getDictValue())) {
                    select_mark.setImageDrawable(context.getResources().getDrawable(R.mipmap.selected_green));
                } else {
                    select_mark.setImageDrawable(context.getResources().getDrawable(R.mipmap.unselect));
                }
            } else if (selectedItem != null) {
                if (selectedItem.getDictValue().equals(status.getDictValue())) {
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
                    // In single mode the item goes straight to callback and no selection field
                    // changes here, so the check mark moves only if the caller updates
                    // selectedItem.
                    if (!multi) {
                        callback.click(status);
                    } else {
                        // With selectedList null, multi mode falls back to remembering just the
                        // last tapped item.
                        if (selectedList != null) {
                            if (selectedList.contains(status.getDictValue())) {
                                selectedList.remove(status.getDictValue());
                                selectedItemList.remove(status);
                            } else {
                                selectedList.add(status.getDictValue());
                                selectedItemList.add(status);
                            }

                        } else {
                            selectedItem = status;
                        }
                    }
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    // Redraws every row, because a toggle or a new single item can change marks on
                    // rows other than this one.
                    notifyDataSetChanged();
                }
            });

        }

    }
}
