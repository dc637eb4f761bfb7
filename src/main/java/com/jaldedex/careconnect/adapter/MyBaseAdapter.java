/*
 * Holds the list and selection state shared by the selection adapters, typed by item T and id B.
 * Subclasses fill list and one of selectedItemList, selectedItem or selectedList, and supply the
 * view holders. selectAll, cancel and done act on that state, and cancel and done report through
 * the callback.
 */
package com.jaldedex.careconnect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MyBaseAdapter<T, B> extends RecyclerView.Adapter {
    Context context;
    public ViewClickCallback callback;
    public ArrayList<T> list = new ArrayList<>();
    public boolean multi = true;
    public ArrayList<T> selectedItemList;
    public T selectedItem;
    public ArrayList<B> selectedList;
    public View.OnClickListener listener;

    /**
     * Returns a new empty list when none was set, so callers can iterate without a null check;
     * changes to that empty list are not kept.
     */
    public ArrayList<T> getSelectedItemList() {
        return selectedItemList == null ? new ArrayList<>() : selectedItemList;
    }

    /**
     * Copies the given items into a new list, so later taps do not change the caller's list; the
     * argument must not be null, because addAll would throw.
     */
    public void update(Context context, ArrayList<T> list, ArrayList<T> selectedItemList, boolean multi, ViewClickCallback callback) {
        this.context = context;
        this.list = list;
        this.selectedItemList = new ArrayList<>();
        this.selectedItemList.addAll(selectedItemList);
        this.multi= multi;
        this.callback = callback;
        notifyDataSetChanged();
    }

    /**
     * Unlike the list overload, this stores selectedItem as passed, without copying it.
     */
    public void update(Context context, ArrayList<T> list, T selectedItem, boolean multi,  ViewClickCallback callback) {
        this.context = context;
        this.list = list;
        this.selectedItem = selectedItem;
        this.multi = multi;
        this.callback = callback;
        notifyDataSetChanged();
    }

    /**
     * Toggles selection: if as many ids or items as rows are selected, everything is cleared; otherwise
     * every row becomes selected. Both lists must be non-null.
     */
    public void selectAll() {
        if (selectedList.size() == list.size() || selectedItemList.size() == list.size()) {
            selectedList.clear();
            selectedItemList.clear();
        } else {
            // E.g. with 3 of 5 rows selected, selectedItemList becomes all 5 rows and selectedList
            // stays empty.
            selectedList.clear();
            selectedItemList.clear();
            selectedItemList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void cancel() {
        if (callback != null) {
            // Cancellation is reported by sending null to the callback.
            callback.click(null);
        }
    }
    public void done() {
        if (callback != null) {
            // Sends selectedItemList when it has entries, else selectedList, so the callback
            // receives either items or ids and has to tell them apart; selectedItemList must be
            // non-null here.
            if (selectedItemList.size() > 0) {
                callback.click(selectedItemList);
            } else{
                callback.click(selectedList);
            }
        }
    }

    public void setOnItemClicked(View.OnClickListener listener) {
        this.listener = listener;
    }

    public ArrayList<B> getSelectedList() {
        return selectedList;
    }

    public T getSelectedItem() {
        return selectedItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        if (list == null) return 0;
        return list.size();
    }
}
