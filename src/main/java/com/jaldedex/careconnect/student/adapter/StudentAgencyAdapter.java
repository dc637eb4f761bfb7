/*
 * Shows the agencies passed in at construction and lets the user pick one. A tap on a row sets the
 * selected flag on the tapped agency and clears it on all the others. It then asks every row to
 * redraw and passes the tapped agency to the listener if one has been set. A null list counts as
 * zero rows.
 */
package com.jaldedex.careconnect.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.databinding.ItemStudentAgencyBinding;
import com.jaldedex.careconnect.newModel.subsidy.Agency;
import com.jaldedex.careconnect.student.listeners.AgencyClickListener;

import java.util.ArrayList;

public class StudentAgencyAdapter extends RecyclerView.Adapter<StudentAgencyAdapter.AgencyViewHolder>{


    private ArrayList<Agency> agencies;
    private Context context;
    private AgencyClickListener listener;

    public StudentAgencyAdapter (Context context, ArrayList<Agency> agencies) {
        this.context = context;
        this.agencies = agencies;
    }

    public void setListener (AgencyClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public AgencyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AgencyViewHolder(ItemStudentAgencyBinding
                .inflate(LayoutInflater
                        .from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AgencyViewHolder holder, int position) {
        // Null entries are skipped, so such a row keeps its earlier binding and click handler.
        Agency agency = agencies.get(position);
        if (agency == null) {
            return;
        }
        holder.binding.setAgencyModel(agency);
        holder.binding.getRoot().setOnClickListener(v -> {
            for (int i = 0, len = agencies.size(); i < len; i++) {
                Agency a = agencies.get(i);
                // Null entries are still notified below, with a null payload, but have no flag to
                // change.
                if (a != null) {
                    a.selected = i == position;
                }
                notifyItemChanged(i, a);

            }
            // Runs after the loop has updated every row, so the listener sees the final selection
            // state.
            if (listener != null) {
                listener.onAgencyItemClick(agencies.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return agencies == null ? 0 : agencies.size();
    }

    public class AgencyViewHolder extends RecyclerView.ViewHolder
    {
        public final ItemStudentAgencyBinding binding;

        public AgencyViewHolder(@NonNull ItemStudentAgencyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
