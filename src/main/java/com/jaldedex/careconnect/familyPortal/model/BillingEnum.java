/*
 * Defines the numeric codes for billing statuses: invoice states 0 to 3 and payment states 31 to
 * 36. It also builds the label and code lists a multi-select filter shows for each group.
 */
package com.jaldedex.careconnect.familyPortal.model;

import android.content.Context;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.views.multipleSelectListView.MultiSelectModel;

import java.util.ArrayList;

public class BillingEnum {
    /**
     * -1 falls outside both ranges and appears in neither list.
     */
    public static final int All = -1;
    public static final int PLANNED = 0;
    public static final int PENDING = 1;
    public static final int PARTIALPAID = 2;
    public static final int PAID = 3;
    public static final int RECEIVED = 31;
    public static final int PROCESSED = 32;
    public static final int PARTIALPROCESSED = 33;
    public static final int FAILED = 34;
    public static final int PartialRefunded = 35;
    public static final int Refunded = 36;

    /**
     * Offers only Pending, Partial paid and Paid. PLANNED and All have no entry here.
     */
    public static ArrayList<MultiSelectModel> getInvoiceStatus(Context context) {
        ArrayList<MultiSelectModel> list = new ArrayList<>();
        list.add(new MultiSelectModel(context.getString(R.string.pending), PENDING));
        list.add(new MultiSelectModel(context.getString(R.string.partial_paid), PARTIALPAID));
        list.add(new MultiSelectModel(context.getString(R.string.paid), PAID));
        return list;
    }

    /**
     * Lists all six payment codes in numeric order, 31 to 36.
     */
    public static ArrayList<MultiSelectModel> getPaymentStatus(Context context) {
        ArrayList<MultiSelectModel> list = new ArrayList<>();
        list.add(new MultiSelectModel(context.getString(R.string.received), RECEIVED));
        list.add(new MultiSelectModel(context.getString(R.string.processed), PROCESSED));
        list.add(new MultiSelectModel(context.getString(R.string.partial_processed), PARTIALPROCESSED));
        list.add(new MultiSelectModel(context.getString(R.string.failed), FAILED));
        list.add(new MultiSelectModel(context.getString(R.string.partial_refunded), PartialRefunded));
        list.add(new MultiSelectModel(context.getString(R.string.refunded), Refunded));
        return list;
    }

}
