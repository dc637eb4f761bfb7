/*
 * Lists child records in view_holder_show_hide rows, leaving each row's content to
 * ShowOrHideViewHolder.bindView. update replaces the whole list and rebinds every row.
 */
package com.jaldedex.careconnect.familyPortal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.ViewHolder.ShowOrHideViewHolder;
import com.jaldedex.careconnect.familyPortal.model.MyChildrenReturnModel;
import com.jaldedex.careconnect.familyPortal.util.ViewHolderClickListener;

import java.util.ArrayList;

public class ShowOrHideAdapter extends RecyclerView.Adapter<ShowOrHideViewHolder> {

    Context context;
    ArrayList<MyChildrenReturnModel> items = new ArrayList<>();
    ViewHolderClickListener listener;
    Boolean child = true;

    public ShowOrHideAdapter(Context context, boolean isChild) {
        this.context = context;
        this.child = isChild;
    }

    /**
     * The argument may be null; getItemCount then reports 0, so no row is bound.
     */
    public void update(ArrayList<MyChildrenReturnModel> myChildrenReturnModel) {
        this.items = myChildrenReturnModel;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ShowOrHideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The constructor's context is handed to each holder for its own use and is also used for
        // inflation.
        return new ShowOrHideViewHolder(context, LayoutInflater.from(context).inflate(R.layout.view_holder_show_hide, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShowOrHideViewHolder holder, int position) {
        // Positions past the end of the list are skipped instead of throwing.
        if (position < items.size())
            holder.bindView(items.get(position));
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed to update.
        if (items == null) {
            return 0;
        }
        return items.size();
    }
}
