/*
 * Lists an array of date strings in a RecyclerView, one bound row per entry, and reports the
 * position and text of a tapped row to an optional listener. The array is kept by reference and
 * read on each bind, so its current length sets the row count.
 */
package com.jaldedex.careconnect.both.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.both.listeners.DocumentTimeClickListener;
import com.jaldedex.careconnect.databinding.ItemDocumentTimeBinding;

public class DocumentTimeAdapter extends RecyclerView.Adapter<DocumentTimeAdapter.TimeHolder> {
    /**
     * May be null, in which case no rows are shown.
     */
    private String[] filtersDates;
    private Context context;
    private DocumentTimeClickListener listener;

    public DocumentTimeAdapter(Context context, String[] filtersDates) {
        this.context = context;
        this.filtersDates = filtersDates;
    }

    /**
     * Can be set or replaced at any time, and taps are ignored while it is null.
     */
    public void setListener(DocumentTimeClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public TimeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TimeHolder(
                ItemDocumentTimeBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false
                )
        );
    }

    @Override
    public void onBindViewHolder(@NonNull TimeHolder holder, int position) {
        holder.binding.setTime(filtersDates[position]);
        // The click handler captures position at bind time and reads the time back from the
        // binding, which holds filtersDates[position].
        holder.binding.getRoot().setOnClickListener(view -> {
            if (listener != null) {
                listener.onTimeClick(position, holder.binding.getTime());
            }
        });
    }

    @Override
    public int getItemCount() {
        return filtersDates == null ? 0 : filtersDates.length;
    }

    public class TimeHolder extends RecyclerView.ViewHolder {
        public final ItemDocumentTimeBinding binding;

        /**
         * Keeps the generated binding so onBindViewHolder can set the time and click handler
         * directly.
         */
        public TimeHolder(@NonNull ItemDocumentTimeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
