/*
 * Lists connection records in the same view_holder_show_hide rows used for children, leaving each
 * row's content to ShowOrHideConnectionViewHolder.bindConnection. updateConnection replaces the
 * whole list and rebinds every row.
 */
package com.jaldedex.careconnect.familyPortal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.ViewHolder.ShowOrHideConnectionViewHolder;
import com.jaldedex.careconnect.familyPortal.model.MyConnectionReturnModel;

import java.util.ArrayList;

public class ShowOrHideConnectionAdapter extends RecyclerView.Adapter<ShowOrHideConnectionViewHolder> {

    Context context;
    ArrayList<MyConnectionReturnModel> connections = new ArrayList<>();
    Boolean child = true;

    public ShowOrHideConnectionAdapter(Context context, boolean isChild) {
        this.context = context;
        this.child = isChild;
    }

    /**
     * The argument may be null; getItemCount then reports 0, so no row is bound.
     */
    public void updateConnection(ArrayList<MyConnectionReturnModel> connections) {
        this.connections = connections;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ShowOrHideConnectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The constructor's context is handed to each holder and is also used to inflate the
        // shared layout.
        return new ShowOrHideConnectionViewHolder(context, LayoutInflater.from(context).inflate(R.layout.view_holder_show_hide, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShowOrHideConnectionViewHolder holder, int position) {
        // Positions past the end of the list are skipped instead of throwing.
        if (position < connections.size())
            holder.bindConnection(connections.get(position));
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed to updateConnection.
        if (connections == null) {
            return 0;
        }
        return connections.size();
    }
}
