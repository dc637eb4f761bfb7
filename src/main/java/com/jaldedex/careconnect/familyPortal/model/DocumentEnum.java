/*
 * Defines numeric document status codes used for filtering and maps them to localized labels.
 * getDocumentStatus builds the options for a multi-select list, each pairing a label with a code.
 * getStatusStr turns a code back into the same label. The labels for returned and accepted use the
 * literal codes 6 and 7, not the constants.
 */
package com.jaldedex.careconnect.familyPortal.model;

import android.content.Context;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.views.multipleSelectListView.MultiSelectModel;

import java.util.ArrayList;

public class DocumentEnum {

    /**
     * Neither method here returns a label for ALL.
     */
    public final static int ALL = -1;
    public final static int Status_New = 1;
    public final static int Status_Past = 2;
    public final static int Status_Pending = 3;
    public final static int Status_Uploaded = 4;
    public final static int Status_Complete = 5;
    public final static int Status_Returned = 5;
    public final static int Status_Accept = 5;

    /**
     * Builds a new list on each call, in fixed display order rather than numeric order: accepted,
     * complete, new, past due, returned, pending, uploaded.
     */
    public static ArrayList<MultiSelectModel> getDocumentStatus(Context context) {
        ArrayList<MultiSelectModel> list = new ArrayList<>();
        list.add(new MultiSelectModel(context.getString(R.string.accepted) ,7));
        list.add(new MultiSelectModel(context.getString(R.string.complete_num) ,Status_Complete));
        list.add(new MultiSelectModel(context.getString(R.string.new_num) ,Status_New));
        list.add(new MultiSelectModel(context.getString(R.string.past_due_num) ,Status_Past));
        list.add(new MultiSelectModel(context.getString(R.string.returned) ,6));
        list.add(new MultiSelectModel(context.getString(R.string.upload_pending_num) ,Status_Pending));
        list.add(new MultiSelectModel(context.getString(R.string.uploaded_num) ,Status_Uploaded));
        return list;
    }

    /**
     * A code with no label, including ALL, gives "". For example, 6 gives the returned label and 3
     * the upload-pending label.
     */
    public static String getStatusStr(Context context, int status) {
        if (status == Status_New) {
            return context.getString(R.string.new_num);
        } else if (status == Status_Past) {
            return context.getString(R.string.past_due_num);
        } else if (status == Status_Pending) {
            return context.getString(R.string.upload_pending_num);
        } else if (status == Status_Uploaded) {
            return context.getString(R.string.uploaded_num);
        } else if (status == Status_Complete) {
            return context.getString(R.string.complete_num);
        } else if (status == 6) {
            return context.getString(R.string.returned);
        } else if (status == 7) {
            return context.getString(R.string.accepted);
        } else {
            return "";
        }
    }

}
