/*
 * Shows one child's attendance log, one row per day, and keeps only days whose records hold
 * something to display. update filters the caller's dates against a map of records keyed by the
 * same date string. The holder merges a day's records into time, absence, type and comment views,
 * and a tap opens NewAddAttendanceActivity in edit mode for that day. childId and siteId are fixed
 * at construction and are used only when that editor is opened.
 */
package com.jaldedex.careconnect.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.attendance.attendance.NewAddAttendanceActivity;
import com.jaldedex.careconnect.newModel.attendance.AttTime;
import com.jaldedex.careconnect.newModel.attendance.AttendanceViewData;
import com.jaldedex.careconnect.newModel.attendance.ChildAttendanceDateItem;
import com.jaldedex.careconnect.util.DisplayUtil;
import com.jaldedex.careconnect.view.SpacingItemDecoration;
import com.jaldedex.careconnect.view.TagFlowLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

public class StudentLogAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<ChildAttendanceDateItem> dateItems = new ArrayList<>();
    /**
     * Records per day, keyed by the yyyyMMdd string that ChildAttendanceDateItem reports; update
     * adds a key only for a date it also adds to dateItems.
     */
    HashMap<String, ArrayList<AttendanceViewData>> attendanceList = new HashMap<>();
    String childId = "";
    String siteId = "";
    /**
     * True as set here, which selects the bounds-checked branch in onBindViewHolder.
     */
    Boolean provider = true;
    public StudentLogAdapter(Context context, String childId, String siteId) {
        this.context = context;
        this.childId = childId;
        this.siteId = siteId;
    }

    /**
     * Rebuilds both collections from scratch, keeping the order of listDates. A date is kept only
     * if the map has a non-empty list for it and at least one record has in/out times, attendance
     * types, an absence or a comment; a day whose records have none of these is dropped. The kept
     * list is the map's own object, not a copy. Since each kept date has at least one record,
     * editAttendance can read list.get(0).
     */
    public void update(ArrayList<ChildAttendanceDateItem> listDates, HashMap<String, ArrayList<AttendanceViewData>> list) {
        dateItems.clear();
        attendanceList.clear();
        for (ChildAttendanceDateItem item : listDates) {
            if (list.get(item.getAttendanceDate()) != null) {
                if (list.get(item.getAttendanceDate()).size() > 0) {
                    boolean show = false;
                    for (AttendanceViewData attendance : list.get(item.getAttendanceDate())) {
                        if(attendance.getInOuts().size() > 0 || attendance.getAttendanceTypes().size() > 0 ||
                                attendance.getAbsence() || attendance.getComment().length() > 0){
                            show = true;
                            break;
                        }
                    }
                    if(show){
                        dateItems.add(item);
                        attendanceList.put(item.getAttendanceDate(), list.get(item.getAttendanceDate()));
                    }
                }
            }

        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StudentLogViewHolder(LayoutInflater.from(context).inflate(R.layout.view_holder_student_log, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StudentLogViewHolder studentLogViewHolder = (StudentLogViewHolder) holder;

        if (provider) {
            // A position beyond dateItems skips the bind instead of throwing.
            if(position<dateItems.size()){
                if (attendanceList.get(dateItems.get(position).getAttendanceDate()) != null) {
                    studentLogViewHolder.bindData(dateItems.get(position), attendanceList.get(dateItems.get(position).getAttendanceDate()));

                } else {
                    // Falls back to an empty list when the date has no entry; showContent then
                    // hides times, types and comments.
                    studentLogViewHolder.bindData(dateItems.get(position), new ArrayList<AttendanceViewData>());
                }

            }
        } else {
            if (attendanceList.get(dateItems.get(position).getAttendanceDate()) != null) {
                studentLogViewHolder.bindData(dateItems.get(position), attendanceList.get(dateItems.get(position).getAttendanceDate()));

            } else {
                studentLogViewHolder.bindData(dateItems.get(position), new ArrayList<AttendanceViewData>());
            }
        }


    }

    @Override
    public int getItemCount() {
        return dateItems.size();
    }

    private class StudentLogViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        TextView times;
        RecyclerView attendance_type_view;
        TextView absence_type;
        TextView comments;

        public StudentLogViewHolder(@NonNull View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.date);
            times = (TextView) itemView.findViewById(R.id.times);
            attendance_type_view = (RecyclerView) itemView.findViewById(R.id.attendance_type_view);
            absence_type = (TextView) itemView.findViewById(R.id.absence_type);
            comments = (TextView) itemView.findViewById(R.id.comments);
            // The spacing is ten density-independent units turned into pixels (density 2.0 gives
            // 20 px), passed as the second and fourth spacing arguments. It is added here, once
            // per holder, because adding a decoration on every bind would stack them.
            attendance_type_view.addItemDecoration(new SpacingItemDecoration(
                    0, (int) (10 * DisplayUtil.getScreenDensity(context)), 0,
                    (int) (10 * DisplayUtil.getScreenDensity(context))));
        }

        public void bindData(final ChildAttendanceDateItem date, final ArrayList<AttendanceViewData> list) {
            // Turns the stored yyyyMMdd string into a label with month, day, year and weekday.
            this.date.setText(TimeUtils.dateStringToFormatStringNoTimezone(date.getAttendanceDate(), "yyyyMMdd", "MMM dd, yyyy EE"));

            showContent(list);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editAttendance(date, list);
                }
            });
            // The tag list gets the same listener, so a tap on it also opens the editor.
            attendance_type_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editAttendance(date, list);

                }
            });
        }

        /**
         * Merges all records of one day: times and comments are joined with newlines and
         * attendance types are concatenated. The absence label shows when any record is an
         * absence, with the text of the last absent record.
         */
        private void showContent(ArrayList<AttendanceViewData> attendances) {
            String timesStr = "";
            ArrayList<String> attendanceTypes = new ArrayList<>();
            String commentStr = "";
            // Hidden at the start of each bind because holders are reused; without this, a row
            // could keep an absence label from an earlier day.
            absence_type.setVisibility(View.GONE);
            for (AttendanceViewData attendance : attendances) {
                // Absent records add no times, but their comments and attendance types are still
                // collected below.
                if (attendance.getAbsence()) {
                    absence_type.setVisibility(View.VISIBLE);
                    if (attendance.getAbsenceType().length() > 0) {
                        absence_type.setText(attendance.getAbsenceType());
                    } else {
                        absence_type.setText(context.getString(R.string.absent));
                    }
                } else {
                    String time = "";
                    for (AttTime inOut : attendance.getInOuts()) {
                        String signInTime = inOut.getSignIn();
                        String signOutTime = inOut.getSignOut();
                        String inOutTime = "";
                        // Each pair becomes "in - out". A sign-in of 083000 and a sign-out of
                        // 171500 give about "08:30 AM - 05:15 PM". A missing sign-out leaves
                        // "08:30 AM - " and a missing sign-in gives " - 05:15 PM". The pairs of
                        // one record are separated by newlines.
                        if (signInTime != null && !signInTime.equals("")) {
                            inOutTime = TimeUtils.dateStringToFormatStringNoTimezone(signInTime, "HHmmss", "hh:mm a") + " - ";
                        }
                        if (signOutTime != null && !signOutTime.equals("")) {
                            if (!inOutTime.equals("")) {
                                inOutTime = inOutTime + TimeUtils.dateStringToFormatStringNoTimezone(signOutTime, "HHmmss", "hh:mm a");
                            } else {
                                inOutTime = " - " + TimeUtils.dateStringToFormatStringNoTimezone(signOutTime, "HHmmss", "hh:mm a");
                            }
                        }
                        if (time.length() == 0) {
                            time = inOutTime;
                        } else {
                            time = time + "\n" + inOutTime;
                        }

                    }

                    // Records are joined by newlines in the order given.
                    if (timesStr.equals("")) {
                        timesStr = time;
                    } else {
                        timesStr += "\n" + time;
                    }
                }
                if (attendance.getComment().length() > 0) {
                    if (commentStr.equals("")) {
                        commentStr = attendance.getComment();
                    } else {
                        commentStr += "\n" + attendance.getComment();
                    }
                }
                attendanceTypes.addAll(attendance.getAttendanceTypes());
            }
            if (timesStr.length() == 0) {
                times.setVisibility(View.GONE);
            } else {
                times.setVisibility(View.VISIBLE);
                times.setText(timesStr);
            }
            // A new flow layout manager and TagCollectionAdapter are set on each bind, so the
            // nested list shows only this day's types.
            if (attendanceTypes.size() > 0) {
                attendance_type_view.setVisibility(View.VISIBLE);
                TagFlowLayoutManager tagLayoutManager = new TagFlowLayoutManager(context);
                attendance_type_view.setLayoutManager(tagLayoutManager);
                TagCollectionAdapter stringTagCollectionAdapter = new TagCollectionAdapter(context, attendanceTypes);
                attendance_type_view.setAdapter(stringTagCollectionAdapter);
            } else {
                attendance_type_view.setVisibility(View.GONE);
            }
            if(commentStr.length()==0){
                comments.setVisibility(View.GONE);
            }else {
                comments.setVisibility(View.VISIBLE);
                comments.setText(commentStr);
            }
        }


    }

    /**
     * Opens the editor with the day's date parsed from yyyyMMdd, date changes disabled, the first
     * record as the main one and the whole list alongside. list.get(0) needs at least one record,
     * which update's filter gives every kept date.
     */
    private void editAttendance(ChildAttendanceDateItem date, ArrayList<AttendanceViewData> list) {
        Intent intent = new Intent(context, NewAddAttendanceActivity.class);
        intent.putExtra("edit", true);
        intent.putExtra("changeDateEnable",false);
        intent.putExtra("date", TimeUtils.timeStringToDateNoTimezone(date.getAttendanceDate(), "yyyyMMdd"));
        intent.putExtra("attendance", list.get(0));
        intent.putExtra("childId", childId);
        intent.putExtra("attendances", list);
        intent.putExtra("siteId", siteId);
        context.startActivity(intent);
    }
}
