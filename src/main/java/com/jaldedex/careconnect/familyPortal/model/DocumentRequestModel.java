/*
 * Collects the filters for a document-list request, which DocumentList.reqGetDocuments reads field
 * by field. The init overloads reset the status and type filters and copy the family and customer
 * ids from a CustomerFamilyModel. One overload also turns two Dates into a full-day due-date
 * range.
 */
package com.jaldedex.careconnect.familyPortal.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DocumentRequestModel extends NewBaseModel {

    String familyId;

    /**
     * Defaults to "". The request omits Name while it equals "". Only setName and the two-argument
     * init change it.
     */
    String name = "";

    int pCustomerId;

    String filterStatus;

    String dueStartDate = "";

    String dueEndDate = "";

    String documentType = "";

    CustomerFamilyModel selectedFamily = new CustomerFamilyModel();

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Copies familyId and customerId out of the family, so later changes to the family object do
     * not reach these fields.
     */
    public void setSelectedFamily(CustomerFamilyModel selectedFamily) {
        this.familyId = selectedFamily.familyId;
        this.pCustomerId = selectedFamily.customerId;
        this.selectedFamily = selectedFamily;
    }

    public CustomerFamilyModel getSelectedFamily() {
        return selectedFamily;
    }

    public void setFilterStatus(String filterStatus) {
        this.filterStatus = filterStatus;
    }

    public String getFilterStatus() {
        return filterStatus;
    }

    public String getDueStartDate() {
        return dueStartDate == null ? "" : dueStartDate;
    }

    public String getDueEndDate() {
        return dueEndDate == null ? "" : dueEndDate;
    }

    /**
     * Resets to status "all" with no type filter. name and the due dates keep their earlier
     * values.
     */
    public void init(CustomerFamilyModel family) {
        this.filterStatus = "all";
        this.documentType = "";
        this.familyId = family.familyId;
        this.selectedFamily = family;
        this.pCustomerId = family.customerId;
    }
    public void init(CustomerFamilyModel family, String name) {
        this.name = name;
        this.filterStatus = "all";
        this.documentType = "";
        this.familyId = family.familyId;
        this.selectedFamily = family;
        this.pCustomerId = family.customerId;
    }

    /**
     * Formats each Date as a day and pads it into a full-day range. For example, a day D becomes
     * "D 00:00:00" to "D 23:59:59".
     */
    public void init(String status, CustomerFamilyModel family, Date startDueDate, Date endDueDate, String documentType){
        this.filterStatus = status;
        this.documentType = documentType;
        this.familyId = family.familyId;
        this.selectedFamily = family;
        this.pCustomerId = family.customerId;

        TimeZone currentTimeZone = TimeZone.getDefault();
        SimpleDateFormat simpleDateFormatI = new SimpleDateFormat("yyyy-MM-dd");

        // Zones whose ID contains "America" are formatted in UTC, so the day can shift. A Date at
        // 20:00 in a zone five hours behind UTC formats as the following day.
        if (currentTimeZone.getID().contains("America")) simpleDateFormatI.setTimeZone(TimeZone.getTimeZone("UTC"));
        else simpleDateFormatI.setTimeZone(currentTimeZone);

        String startDate = simpleDateFormatI.format(startDueDate);
        String endDate = simpleDateFormatI.format(endDueDate);

        this.dueStartDate = startDate + " 00:00:00";
        this.dueEndDate = endDate + " 23:59:59";
    }

    /**
     * Leaves name and any due-date range from an earlier init in place.
     */
    public void init(String status, CustomerFamilyModel family, String documentType){
        this.filterStatus = status;
        this.documentType = documentType;
        this.familyId = family.familyId;
        this.selectedFamily = family;
        this.pCustomerId = family.customerId;
    }


}
