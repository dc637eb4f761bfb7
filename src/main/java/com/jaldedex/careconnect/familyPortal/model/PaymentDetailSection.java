/*
 * One titled group of label/value rows for the payment detail screen; PaymentDetailViewList fills
 * its items, and sectionType defaults to pay.
 */
package com.jaldedex.careconnect.familyPortal.model;

import java.util.ArrayList;

public class PaymentDetailSection extends NewBaseModel {
    String title = "";
    ArrayList<PaymentDetailModel> sectionItems = new ArrayList<>();
    float sectionHeaderHeight = 15;
    String sectionType = "pay"; // default value

    public ArrayList<PaymentDetailModel> getSectionItems() {
        return sectionItems;
    }

    public String getSectionType() {
        return sectionType;
    }


}
