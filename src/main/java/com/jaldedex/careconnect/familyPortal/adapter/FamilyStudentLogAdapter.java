/*
 * Builds a daily log for one child. Each row is one day and shows the formatted date, that day's
 * attendance records grouped by FamilyStudentLogAttendanceAdapter, and the day's parent moments
 * drawn by ParentMomentsAdapter. setData replaces the day list and refreshes all rows. Both nested
 * lists get new adapters and layout managers on every bind, so a recycled row shows only the day
 * now bound to it.
 */
package com.jaldedex.careconnect.familyPortal.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.attendance.attendance.NewAddAttendanceActivity;
import com.jaldedex.careconnect.familyPortal.model.GetChildAttendanceWithMomentModel;
import com.jaldedex.careconnect.newModel.attendance.AttendanceViewData;
import com.jaldedex.careconnect.newModel.attendance.ChildAttendanceDateItem;
import com.jaldedex.careconnect.newModel.student.ChildrenInfoNew;

import java.util.ArrayList;

public class FamilyStudentLogAdapter extends RecyclerView.Adapter<FamilyStudentLogAdapter.StudentLogViewHolder> {

    private Context context;
    private ArrayList<GetChildAttendanceWithMomentModel> attendanceAndMoments;
    private String childId = "";
    private String siteId = "";
    /**
     * Passed unchanged to each ParentMomentsAdapter created in onBindViewHolder.
     */
    private ChildrenInfoNew selectedChild;

    public FamilyStudentLogAdapter(Context context, String childId, String siteId, ChildrenInfoNew selectedChild) {
        this.context = context;
        this.childId = childId;
        this.siteId = siteId;
        this.selectedChild = selectedChild;
    }

    public void setData(ArrayList<GetChildAttendanceWithMomentModel> attendanceAndMoments) {
        this.attendanceAndMoments = attendanceAndMoments;
        notifyDataSetChanged();
    }

    @Override
    public StudentLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StudentLogViewHolder(LayoutInflater.from(context).inflate(R.layout.view_holder_family_student_log, parent,false));
    }

    @Override
    public void onBindViewHolder(StudentLogViewHolder holder, final int position) {
        final GetChildAttendanceWithMomentModel attendanceMomentModel = attendanceAndMoments.get(position);
        // A null day entry returns before any view is touched.
        if(attendanceMomentModel == null) {
            return;
        }
        // The stored date is parsed with the pattern yyyyMMdd and shown as abbreviated month,
        // two-digit day, four-digit year and short weekday, using the helper's no-timezone
        // variant.
        holder.date.setText(TimeUtils.dateStringToFormatStringNoTimezone(attendanceMomentModel.AttendanceDate,"yyyyMMdd","MMM dd, yyyy EE"));
        holder.attendance_list.setLayoutManager(new LinearLayoutManager(context));
        // The attendance adapter groups the day's records by provider in its constructor, so
        // building it here regroups them on every bind.
        FamilyStudentLogAttendanceAdapter attendanceAdapter = new FamilyStudentLogAttendanceAdapter(context, attendanceMomentModel.AttendanceList);
        holder.attendance_list.setAdapter(attendanceAdapter);

        holder.rlvParentsMoments.setLayoutManager(new LinearLayoutManager(context));
        // True only when the day's attendance list is non-null and non-empty; the value is handed
        // to the moments adapter.
        boolean hasAttendance = false;
        if (attendanceMomentModel.AttendanceList != null && attendanceMomentModel.AttendanceList.size() != 0) {
            hasAttendance = true;
        }
        ParentMomentsAdapter parentMomentsAdapter = new ParentMomentsAdapter(context, attendanceMomentModel.MomentList, hasAttendance, selectedChild);
        holder.rlvParentsMoments.setAdapter(parentMomentsAdapter);
    }

    @Override
    public int getItemCount() {
        // A null list, as before setData, gives zero rows.
        return attendanceAndMoments == null ? 0 : attendanceAndMoments.size();
    }

    public class StudentLogViewHolder extends RecyclerView.ViewHolder{

        TextView date;

        RecyclerView attendance_list;
        RecyclerView rlvParentsMoments;

        public StudentLogViewHolder(View itemView){
            super(itemView);
            date = itemView.findViewById(R.id.date);
            attendance_list = itemView.findViewById(R.id.attendance_list);
            rlvParentsMoments = itemView.findViewById(R.id.rlvParentsMoments);
        }
    }

    private void editAttendance(ChildAttendanceDateItem dateItem, ArrayList<AttendanceViewData> items){
        Intent intent = new Intent(context, NewAddAttendanceActivity.class);
        intent.putExtra("edit", true);
        intent.putExtra("changeDateEnable", false);
        intent.putExtra("date", TimeUtils.timeStringToDateNoTimezone(dateItem.getAttendanceDate(), "yyyyMMdd"));
        intent.putExtra("attendance", items.get(0));
        intent.putExtra("childId", childId);
        intent.putExtra("attendances", items);
        intent.putExtra("siteId", siteId);
        context.startActivity(intent);
    }
}
