/*
 * Shows CustomerProgram rows with a selection mark, using the selection state inherited from
 * MyBaseAdapter. Programs are identified by name: selectedList holds names, and single selection
 * compares selectedItem by name. Each bind first rebuilds the names from selectedItemList when
 * multi is set. A tap goes to the callback if one is set; otherwise it toggles the name in
 * selectedList or, when there is no list, makes the program the single selection. The list is then
 * redrawn.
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
import com.jaldedex.careconnect.newModel.user.CustomerProgram;

import java.util.ArrayList;

public class ProgramAdapter extends MyBaseAdapter<CustomerProgram, String> {

    /**
     * No callback is set here, so taps toggle names in this list object unless a callback was
     * stored earlier.
     */
    public void update(Context context, ArrayList<CustomerProgram> list, ArrayList<String> selectedList) {
        this.context = context;
        this.list = list;
        this.selectedList = selectedList;
        notifyDataSetChanged();
    }

    /**
     * With a callback stored, taps are only reported to it; marks change only if new state is
     * passed in afterwards.
     */
    public void update(Context context, ArrayList<CustomerProgram> list, ArrayList<String> selectedList, ViewClickCallback callback) {
        this.context = context;
        this.list = list;
        this.selectedList = selectedList;
        this.callback = callback;
        notifyDataSetChanged();
    }

    /**
     * selectedItem is shown only while selectedList is null, since bindView checks the list first.
     */
    public void update(Context context, ArrayList<CustomerProgram> list, CustomerProgram selectedItem) {
        this.context = context;
        this.list = list;
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProgramViewHolder(LayoutInflater.from(context).inflate(R.layout.view_holder_select_condition, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProgramViewHolder holder1 = (ProgramViewHolder) holder;
        holder1.bindView(list.get(position));
    }

    class ProgramViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView select_mark;
        TextView condition;

        public ProgramViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            select_mark = itemView.findViewById(R.id.select_mark);
            condition = itemView.findViewById(R.id.condition);
        }


        /**
         * In multi mode with items present, selectedList is replaced by their names on every bind,
         * so selectedItemList decides the marks.
         */
        private void checkout() {
            if (multi && selectedItemList != null) {
                selectedList = new ArrayList<>();
                for (CustomerProgram program: selectedItemList) {
                    selectedList.add(program.getProgramName());
                }
            }
        }

        public void bindView(CustomerProgram customerProgram) {
            checkout();
            condition.setText(customerProgram.getProgramName());
            if (selectedList != null) {
                // Matching is by exact name, so two programs with the same name are marked
                // together.
                if (selectedList.contains(customerProgram.getProgramName())) {
                    select_mark.setImageDrawable(context.getResources().getDrawable(R.mipmap.selected_green));
                } else {
                    select_mark.setImageDrawable(context.getResources().getDrawable(R.mipmap.unselect));
                }
            } else if (selectedItem != null) {
                // The order of checks is the name list first, then selectedItem by name, else
                // unselected.
                if (selectedItem.getProgramName().equals(customerProgram.getProgramName())) {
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
                    // A stored callback takes the tap and no state changes here; the list is still
                    // redrawn.
                    if (callback != null) {
                        callback.click(customerProgram);
                    } else if (selectedList != null) {
                        if (selectedList.contains(customerProgram.getProgramName())) {
                            selectedList.remove(customerProgram.getProgramName());
                        } else {
                            selectedList.add(customerProgram.getProgramName());
                        }
                    } else {
                        // With no list, the tapped program replaces the single selection, and the
                        // redraw moves the mark to it.
                        selectedItem = customerProgram;
                    }
                    notifyDataSetChanged();


                }
            });
        }
    }
}
