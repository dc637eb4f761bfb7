/*
 * Shows a list of invite methods as data-bound rows and lets the user pick one. setData swaps in a
 * new list and redraws every row. A row tap walks the whole list, leaves only the tapped entry
 * marked selected, asks each row to redraw, and hands the tapped entry to the click listener if
 * one is set.
 */
package com.jaldedex.careconnect.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.databinding.ItemInviteMethodsBinding;
import com.jaldedex.careconnect.student.listeners.InviteMethodClickListener;
import com.jaldedex.careconnect.student.model.InviteMethodsModel;

import java.util.List;

public class InviteMethodsAdapter extends RecyclerView.Adapter<InviteMethodsAdapter.MethodsHolder> {

    /**
     * Stays null until setData is called, and getItemCount reports 0 rows until then.
     */
    private List<InviteMethodsModel> methods;
    private Context context;

    public InviteMethodsAdapter (Context context) {
        this.context = context;
    }

    /**
     * Optional; without it a tap still updates the selection but reports nothing.
     */
    private InviteMethodClickListener clickListener;

    public void setClickListener (InviteMethodClickListener listener) {
        this.clickListener = listener;
    }

    public void setData (List<InviteMethodsModel> methods) {
        this.methods = methods;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MethodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemInviteMethodsBinding binding = ItemInviteMethodsBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new MethodsHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MethodsHolder holder, int position) {
        InviteMethodsModel model = methods.get(position);
        // A null entry is skipped, so the holder keeps its previous binding and click handler.
        if (model == null) return;
        holder.binding.setMethod(methods.get(position));
        holder.binding.getRoot().setOnClickListener(v -> {
            for (int i = 0, len = methods.size(); i < len; i++) {
                InviteMethodsModel m = methods.get(i);
                if (m == null) continue;
                // Every non-null entry is rewritten, so an earlier selection is cleared in the
                // same pass; e.g. tapping row 2 of 4 leaves rows 0, 1 and 3 false and row 2 true.
                m.selected = i == position;
                // The model goes along as a change payload, and each notified row is bound again
                // so it can show its new flag.
                notifyItemChanged(i, m);
                // The listener is called inside the loop only when the index matches, so it fires
                // once per tap, after the rows before it were updated.
                if (clickListener != null && i == position) {
                    clickListener.onMethodClick(m);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return methods == null ? 0 : methods.size();
    }

    class MethodsHolder extends RecyclerView.ViewHolder {
        public final ItemInviteMethodsBinding binding;

        public MethodsHolder(@NonNull ItemInviteMethodsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
