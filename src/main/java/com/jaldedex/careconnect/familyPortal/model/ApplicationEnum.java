/*
 * Defines the integer codes for application statuses and builds the label and code pairs a
 * multi-select list shows for filtering by status. Code 5 has no constant, so the values run 1, 2,
 * 3, 4, 6.
 */
package com.jaldedex.careconnect.familyPortal.model;

import android.content.Context;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.views.multipleSelectListView.MultiSelectModel;

import java.util.ArrayList;

public class ApplicationEnum {
    // status: 1.Active 2.Closed 3.Enrolled 4.Update 6.Ineligible

    public static final int AP_ACTIVE = 1;
    public static final int AP_CLOSED = 2;
    public static final int AP_ENROLLED = 3;
    public static final int AP_UPDATE = 4;
    public static final int AP_INELIGIBLE = 6;

    /**
     * Builds a new list on each call, in display order Active, Update, Ineligible, Enrolled,
     * Closed rather than numeric order. Labels come from the given context's string resources, so
     * they follow that context's locale.
     */
    public static ArrayList<MultiSelectModel> getApplicationStatus(Context context) {
        ArrayList<MultiSelectModel> list = new ArrayList<>();
        list.add(new MultiSelectModel(context.getString(R.string.active), AP_ACTIVE));
        list.add(new MultiSelectModel(context.getString(R.string.update), AP_UPDATE));
        list.add(new MultiSelectModel(context.getString(R.string.ineligible), AP_INELIGIBLE));
        list.add(new MultiSelectModel(context.getString(R.string.enrolled), AP_ENROLLED));
        list.add(new MultiSelectModel(context.getString(R.string.closed), AP_CLOSED));

        return list;
    }
}
