/*
 * Shows attendance records in a RecyclerView, binding each AttendanceViewData to a row of the
 * view_holder_log_content layout. The context comes from the constructor and the data from update,
 * which replaces the list and redraws. Of the row's five text views, only staff_name is filled,
 * with the string form of the record's in/out entries.
 */
package com.jaldedex.careconnect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.newModel.attendance.AttendanceViewData;

import java.util.ArrayList;

public class LogContentAdapter extends RecyclerView.Adapter {

    ArrayList<AttendanceViewData> items = new ArrayList<>();
    Context context;
    public LogContentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself, so later changes to it appear after the next notify.
     */
    public void update(ArrayList<AttendanceViewData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LogContentViewHolder(LayoutInflater.from(context).inflate(R.layout.view_holder_log_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogContentViewHolder contentViewHolder = (LogContentViewHolder)holder;
        // A position past the end of the current list is skipped, leaving the row with whatever it
        // last showed.
        if (position >= items.size()) {
            return;
        }
        contentViewHolder.bindData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private class LogContentViewHolder extends RecyclerView.ViewHolder {
        TextView sign_status;
        TextView staff_name;
        TextView staff;
        TextView time;
        TextView content;
        public LogContentViewHolder(@NonNull View itemView) {
            super(itemView);
            sign_status = itemView.findViewById(R.id.sign_status);
            staff_name = itemView.findViewById(R.id.staff_name);
            staff = itemView.findViewById(R.id.staff);
            time = itemView.findViewById(R.id.time);
            content = itemView.findViewById(R.id.content);
        }

        public void bindData(AttendanceViewData childAttendance) {
            // The text comes from the toString of whatever getInOuts returns, so the displayed
            // format is decided by that type.
            staff_name.setText(childAttendance.getInOuts().toString());
        }
    }

}
