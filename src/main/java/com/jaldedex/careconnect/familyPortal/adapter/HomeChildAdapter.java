/*
 * Lists the user's children on the home screen. The host calls update with a new list and
 * addClickListener with a ViewHolderClickListener. Each bind hands the model to
 * HomeChildViewHolder and attaches a click handler that reports the row's position to that
 * listener. Item ids come from the hash of each child's id.
 */
package com.jaldedex.careconnect.familyPortal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.ViewHolder.HomeChildViewHolder;
import com.jaldedex.careconnect.familyPortal.model.MyChildrenReturnModel;
import com.jaldedex.careconnect.familyPortal.util.ViewHolderClickListener;

import java.util.ArrayList;

public class HomeChildAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<MyChildrenReturnModel> items = new ArrayList<>();

    ViewHolderClickListener listener;
    /**
     * Starts with an empty list, so the RecyclerView shows no rows until update is called.
     */
    public HomeChildAdapter(Context context){
        this.context = context;
    }

    public void addClickListener(ViewHolderClickListener listener){
        this.listener = listener;
    }

    public void update(ArrayList<MyChildrenReturnModel> items){
        this.items = items;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeChildViewHolder(context, LayoutInflater.from(context).inflate(R.layout.view_holder_child_home, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeChildViewHolder childViewHolder = (HomeChildViewHolder) holder;
        if (position<items.size()) {
            childViewHolder.bindView(items.get(position));
        } else {
            childViewHolder.bindView(null);
        }

        // The listener field is read only when the click happens, so addClickListener has to be
        // called before the user taps a row; the position reported is the one captured at bind
        // time.
        childViewHolder.addClickListener(new View.OnClickListener() {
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
        // Ids come from the child id's hash, so two children with equal ids get the same item id;
        // RecyclerView uses these ids only when stable ids are enabled.
        return items.get(position).getChildId().hashCode();
    }
}
