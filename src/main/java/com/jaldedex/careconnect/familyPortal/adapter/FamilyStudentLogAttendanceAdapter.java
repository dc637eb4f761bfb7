/*
 * Groups one day's attendance records by provider and shows one row per provider, ordered by
 * provider name. All grouping and sorting happens once in the constructor, after which the rows
 * are fixed for the adapter's life.
 */
package com.jaldedex.careconnect.familyPortal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.ViewHolder.FamilyStudentLogAttendanceViewHolder;
import com.jaldedex.careconnect.model.ccm.ChildAttendanceByRangeReturnType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class FamilyStudentLogAttendanceAdapter extends RecyclerView.Adapter {

     /**
      * One inner list per provider. Each inner list holds at least one record, which the sort
      * relies on when it reads element 0.
      */
     ArrayList<ArrayList<ChildAttendanceByRangeReturnType>> dateItems = new ArrayList<>();

    Context context;
    public FamilyStudentLogAttendanceAdapter(Context context, ArrayList<ChildAttendanceByRangeReturnType> attendances) {
        this.context = context;
        // A null attendance list leaves no groups, so the adapter shows nothing.
        if (attendances != null) {
            // Group attendances by provider
            HashMap<String, ArrayList<ChildAttendanceByRangeReturnType>> typeMaps = new HashMap<>();
            for (ChildAttendanceByRangeReturnType dataItem : attendances) {
                if (typeMaps.containsKey(dataItem.getProviderId())) {
                    typeMaps.get(dataItem.getProviderId()).add(dataItem);
                } else {
                    ArrayList<ChildAttendanceByRangeReturnType> maps = new ArrayList<>();
                    maps.add(dataItem);
                    typeMaps.put(dataItem.getProviderId(), maps);
                }
            }
            // HashMap iteration order is not defined, hence the sort below. For records A
            // (provider p1, name "Zed"), B (p2, "Ann") and C (p1), the groups are [A, C] and [B],
            // and sorting puts [B] first.
            for (ArrayList<ChildAttendanceByRangeReturnType> items : typeMaps.values()) {
                dateItems.add(items);
            }
        }

        // Sorting is skipped when there are zero or one groups.
        if (dateItems.size() > 1) {
            Collections.sort(dateItems, new Comparator<ArrayList<ChildAttendanceByRangeReturnType>>() {
                @Override
                public int compare(ArrayList<ChildAttendanceByRangeReturnType> o1, ArrayList<ChildAttendanceByRangeReturnType> o2) {
                    // Groups are ordered by the provider name of each group's first record,
                    // compared with String.compareTo, which is case-sensitive.
                    return o1.get(0).getProviderName().compareTo(o2.get(0).getProviderName());
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FamilyStudentLogAttendanceViewHolder(context, LayoutInflater.from(context).inflate(R.layout.view_holder_log_attendance, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FamilyStudentLogAttendanceViewHolder viewHolder = (FamilyStudentLogAttendanceViewHolder) holder;
        // Positions past the group list are ignored.
        if (position >= dateItems.size()) {
            return;
        }
        viewHolder.bindData(dateItems.get(position));
    }

    @Override
    public int getItemCount() {
        return dateItems.size();
    }
}
