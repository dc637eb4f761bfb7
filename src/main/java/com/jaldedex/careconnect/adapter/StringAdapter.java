/*
 * Renders a selectable list of plain strings, each shown as-is with a check mark, where an item
 * and its selection value are the same string. selectedItemList and selectedList are inherited
 * from MyBaseAdapter. In multi mode check rebuilds selectedList as a copy of selectedItemList on
 * every bind, and row clicks toggle a value in both lists. Single mode hands the tapped string to
 * callback, while done hands over selectedList.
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

public class StringAdapter extends MyBaseAdapter<String, String> {
    public StringAdapter() {
    }

    public StringAdapter(ArrayList<String> list, Context context) {
        this.list = list;
        this.context = context;
    }


    public void update(ArrayList<String> list, ArrayList<String> selectedList) {
        this.list = list;
        this.selectedList = selectedList;
        notifyDataSetChanged();
    }

    @Override
    public void selectAll() {
        // Toggles between all and none: with four strings and four selected it clears both lists,
        // and with any fewer selected it fills both with all four. The lists are cleared in place,
        // so lists passed in by the caller change too.
        if (selectedItemList.size() == list.size()) {
            selectedList.clear();
            selectedItemList.clear();
        } else {
            selectedList.clear();
            selectedItemList.clear();
            for (String item : list) {
                selectedList.add(item);
                selectedItemList.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void done() {
        // In multi mode this holds the same strings as selectedItemList after each bind.
        callback.click(selectedList);
    }

    /**
     * selectedList becomes a separate copy because the click handler adds to and removes from both
     * lists; a single shared object would take every toggle twice.
     */
    public void updateItemList(ArrayList<String> list, ArrayList<String> selectedItemList) {
        this.list = list;
        this.selectedItemList = selectedItemList;
        this.selectedList = new ArrayList<>();
        for (int i = 0; i < this.selectedItemList.size(); i++) {
            this.selectedList.add(this.selectedItemList.get(i));
        }
        notifyDataSetChanged();
    }

    public void update(ArrayList<String> list, String selectedItem) {
        this.list = list;
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StringViewHolder(LayoutInflater.from(context).inflate(R.layout.view_holder_program_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StringViewHolder statusViewHolder = (StringViewHolder) holder;
        statusViewHolder.bindView(list.get(position));
    }

    class StringViewHolder extends RecyclerView.ViewHolder {
        ImageView select_mark;
        TextView condition;
        View view;

        public StringViewHolder(View view) {
            super(view);
            this.view = view;
            select_mark = (ImageView) view.findViewById(R.id.select_mark);
            condition = (TextView) view.findViewById(R.id.condition);

        }

        /**
         * A fresh copy rather than an alias, for the same reason the click handler needs two
         * distinct lists.
         */
        private void check() {
            if (multi) {
                if (selectedItemList != null) {
                    selectedList = new ArrayList<>();
                    for (String item : selectedItemList) {
                        selectedList.add(item);
                    }
                }
            }
        }

        public void bindView(final String value) {
            check();
            condition.setText(value);
            // Matching is by string equality, so duplicate strings in the list are marked
            // together.
            if (selectedList != null) {
                if (selectedList.contains(value)) {
                    select_mark.setImageDrawable(context.getResources().getDrawable(R.mipmap.selected_green));
                } else {
                    select_mark.setImageDrawable(context.getResources().getDrawable(R.mipmap.unselect));
                }
            } else if (selectedItem != null) {
                if (selectedItem.equals(value)) {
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
                    // Single mode reports the string and leaves the selection fields unchanged, so
                    // any redraw of the mark depends on the caller.
                    if (!multi) {
                        callback.click(value);
                    } else {
                        // With selectedList null, multi mode just remembers the last tapped string
                        // as selectedItem.
                        if (selectedList != null) {
                            if (selectedList.contains(value)) {
                                selectedList.remove(value);
                                selectedItemList.remove(value);
                            } else {
                                selectedList.add(value);
                                selectedItemList.add(value);
                            }

                        } else {
                            selectedItem = value;
                        }
                    }
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    notifyDataSetChanged();
                }
            });
        }

    }
}
