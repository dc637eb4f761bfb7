/*
 * Renders a group of attendance records as one card. The card shows the provider name taken from
 * the first record, an absence label, merged sign-in/out lines, merged comments, and
 * attendance-type tags in a flow layout. bindData needs a non-empty list because it reads index 0.
 * showFamilyContent walks the list once and collects times, comments and tags into local values.
 * It then sets each section's visibility from what it collected, and shows the tvAttendance header
 * when an absence, times or comments are present.
 */
package com.jaldedex.careconnect.familyPortal.ViewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.adapter.FamilyTagCollectionAdapter;
import com.jaldedex.careconnect.model.ccm.ChildAttendanceByRangeReturnType;
import com.jaldedex.careconnect.net.httpManager.attendance.response.GetLinkMonthlyAttendanceResponse;
import com.jaldedex.careconnect.util.DisplayUtil;
import com.jaldedex.careconnect.view.SpacingItemDecoration;
import com.jaldedex.careconnect.view.TagFlowLayoutManager;

import java.util.ArrayList;

public class FamilyStudentLogAttendanceViewHolder extends RecyclerView.ViewHolder {

    Context context;

    TextView site;
    TextView times;
    TextView absence_type;
    TextView tvAttendance;
    TextView comments;
    RecyclerView attendance_type_view;

    public FamilyStudentLogAttendanceViewHolder(Context context, @NonNull View itemView) {
        super(itemView);

        this.context = context;

        times = itemView.findViewById(R.id.times);
        tvAttendance = itemView.findViewById(R.id.tvAttendance);
        site = itemView.findViewById(R.id.site);
        attendance_type_view = itemView.findViewById(R.id.attendance_type_view);
        absence_type = itemView.findViewById(R.id.absence_type);
        comments = itemView.findViewById(R.id.comments);


        // add space between attendance type items
        attendance_type_view.addItemDecoration(new SpacingItemDecoration(0, (int) (DisplayUtil.getScreenDensity(context) * 10), 0, (int) (DisplayUtil.getScreenDensity(context) * 10)));
    }

    public void bindData(ArrayList<ChildAttendanceByRangeReturnType> attendanceList) {

        // Only the first record's provider name is shown; the other records' provider names are
        // not used.
        site.setVisibility(View.VISIBLE);
        site.setText(attendanceList.get(0).getProviderName());

        showFamilyContent(attendanceList);
    }

    private void showFamilyContent(ArrayList<ChildAttendanceByRangeReturnType> attendanceList) {

        // join attendanceType
        ArrayList<String> tags = new ArrayList<>();
        String attendance_times = "";
        String attendance_comments = "";
        // Reset first because the holder is recycled. The label becomes visible again only if some
        // record in this list is an absence.
        absence_type.setVisibility(View.GONE);
        for (ChildAttendanceByRangeReturnType attendance : attendanceList) {

            // show absence type and attendance times
            if (attendance.getAbsence()) {
                absence_type.setVisibility(View.VISIBLE);
                if (attendance.getAbsenceType().length() > 0){
                    absence_type.setText(attendance.getAbsenceType());
                } else {
                    absence_type.setText(context.getString(R.string.absent));
                }
            } else {

                String signStr = "";
                // Each time pair becomes one line: it is parsed as HHmmss and shown as hh:mm a.
                // For example "083000"/"171500" gives "08:30 AM - 05:15 PM". A sign-in only gives
                // "08:30 AM - ", and a sign-out only gives " - 05:15 PM".
                for (GetLinkMonthlyAttendanceResponse.BaseAttTime item : attendance.getAttendanceTimes()) {
                    String originSignIn = item.getLocalSignIn();
                    String originSignOut = item.getLocalSignOut();
                    String t = "";
                    if(originSignIn != null && !originSignIn.equals("")) {
                        String timeIn = TimeUtils.dateStringToFormatStringNoTimezone(originSignIn, "HHmmss",  "hh:mm a");
                        t = timeIn + " - ";
                    }
                    if(originSignOut != null && !originSignOut.equals("")) {
                        String timeOut = TimeUtils.dateStringToFormatStringNoTimezone(originSignOut, "HHmmss",  "hh:mm a");
                        if(!t.equals("")) {
                            t += timeOut;
                        } else {
                            t = " - " + timeOut;
                        }
                    }

                    // Pair lines are joined with newlines. A pair with neither time yields an
                    // empty t, which still adds a blank line if earlier lines exist.
                    if (signStr.length() == 0) {
                        signStr = t;
                    } else {
                        signStr += ("\n" + t);
                    }
                }
                // Each present record's block is appended on a new line. A present record with no
                // time pairs still adds a separator once attendance_times is non-empty.
                if (attendance_times.equals("")) {
                    attendance_times = signStr;
                } else {
                    attendance_times += ("\n" + signStr);
                }
            }

            // Only non-empty comments are kept, joined one per line in list order.
            if (attendance.getComment().length() > 0) {
                if (attendance_comments.equals("")) {
                    attendance_comments = attendance.getComment();
                } else {
                    attendance_comments += ("\n" + attendance.getComment());
                }
            }

            // Tags from all records are concatenated; duplicates are kept and shown as separate
            // chips.
            tags.addAll(attendance.getAttendanceTypes());
        }

        if (attendance_times.length() == 0) {
            times.setVisibility(View.GONE);
        } else {
            times.setVisibility(View.VISIBLE);
            times.setText(attendance_times);
        }

        if (TextUtils.isEmpty(attendance_comments)) {
            // With no comments, the header appears only if the absence label or the times section
            // was made visible above. That is why it is checked after those visibilities are set.
            if (absence_type.getVisibility() == View.GONE && times.getVisibility() == View.GONE) {
                tvAttendance.setVisibility(View.GONE);
            } else {
                tvAttendance.setVisibility(View.VISIBLE);
            }
        } else {
            tvAttendance.setVisibility(View.VISIBLE);
        }

        // attendance types
        if (tags.size() > 0) {
            attendance_type_view.setVisibility(View.VISIBLE);
            // A fresh layout manager and adapter are created on each bind, so tags from a previous
            // row are never reused.
            attendance_type_view.setLayoutManager(new TagFlowLayoutManager(context));
            FamilyTagCollectionAdapter adapter = new FamilyTagCollectionAdapter(context, tags);
            attendance_type_view.setAdapter(adapter);
        } else {
            attendance_type_view.setVisibility(View.GONE);
        }

        // comments
        if (attendance_comments.length() == 0) {
            comments.setVisibility(View.GONE);
        } else {
            comments.setVisibility(View.VISIBLE);
            comments.setText(attendance_comments);
        }
    }

}
