/*
 * Adapts a list of connection models to RecyclerView rows. Each row is inflated from the
 * connection layout and filled by its view holder from the model at its position. Each row also
 * gets a click handler that reports the view and position to one shared listener. update swaps in
 * a new list and redraws every row.
 */
package com.jaldedex.careconnect.familyPortal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.ViewHolder.ConnectionViewHolder;
import com.jaldedex.careconnect.familyPortal.model.MyConnectionReturnModel;
import com.jaldedex.careconnect.familyPortal.util.ViewHolderClickListener;

import java.util.ArrayList;

public class ConnectionAdapter extends RecyclerView.Adapter<ConnectionViewHolder> {
    ArrayList<MyConnectionReturnModel> items = new ArrayList<MyConnectionReturnModel>();
    ViewHolderClickListener listener;
    Context context;
    public ConnectionAdapter(Context context) {
        this.context = context;
    }

    public void update (ArrayList<MyConnectionReturnModel> connectionModels) {
        // Keeps the caller's list itself, not a copy, so later edits to that list only show after
        // another notify call.
        items = connectionModels;
        notifyDataSetChanged();
    }

    public void addClickListener(ViewHolderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ConnectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ConnectionViewHolder(context, LayoutInflater.from(context).inflate(R.layout.view_holder_connection, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ConnectionViewHolder holder, int position) {
        // Positions past the list are left unbound, but the click handler below is still attached
        // to them.
        if (position < items.size()) {
            holder.bindView(items.get(position));
        }
        // addClickListener must be called before any row is tapped, because this handler calls the
        // listener directly.
        holder.addClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Adds the two string hash codes in int arithmetic, which wraps on overflow, and only then
        // widens the sum to long. For example, hashes 7 and 5 give id 12, and so would 6 and 6.
        return items.get(position).getFamilyExternalId().hashCode() + items.get(position).getCustomerName().hashCode();
    }
}
