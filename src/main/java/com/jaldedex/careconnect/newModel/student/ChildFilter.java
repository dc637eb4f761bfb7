/*
 * Holds the criteria for a child list query: status, claim status, name, tag, program, site and
 * classroom lists, a care date range, care flags and paging. Status starts as "1", and paging
 * starts at page 1 with 50 rows. Empty care dates are filled on the first get from TimeUtils
 * helpers in "yyyy-MM-dd" form and then kept. The list getters return a new empty list for null
 * without storing it, and setSelectedClassrooms removes the "all" entry.
 */
package com.jaldedex.careconnect.newModel.student;

import com.renraria.commonlibrary.util.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChildFilter implements Serializable {
    String Status="1";
    String ClaimStatus="";
    String ChildName="";
    List<String> TagList;
    ArrayList<String> ProgramList;
    String CareStartDate="";
    String CareEndDate="";
    Boolean ShowCare=false;
    /**
     * The inner Pager class is non-static, so each instance is bound to this filter. Its
     * constructor is package-private, so callers reach the page values through the delegating
     * methods or getPager.
     */
    Pager Pager = new Pager();
    Boolean isWithCare =false;
    List<String> selectedClassrooms=new ArrayList<>();
    List<String> selectedSites=new ArrayList<>();
    public String getStatus() {
        return Status;
    }

    public Boolean getShowCare() {
        return ShowCare;
    }

    public Boolean getWithCare() {
        return isWithCare;
    }

    public List<String> getSelectedSites() {
        if(selectedSites==null) return  new ArrayList<>();
        return selectedSites;
    }

    public void setClaimStatus(String claimStatus) {
        ClaimStatus = claimStatus;
    }

    public String getClaimStatus() {
        return ClaimStatus;
    }

    public ArrayList<String> getProgramList() {
        if(ProgramList==null) return  new ArrayList<>();
        return ProgramList;
    }

    public List<String> getSelectedClassrooms() {
        if(selectedClassrooms==null) return  new ArrayList<>();
        return selectedClassrooms;
    }

    public List<String> getTagList() {
        if(TagList==null) return  new ArrayList<>();
        return TagList;
    }



    public class Pager implements Serializable
    {
        int currentPage=1;
        int pageSize=50;

        Pager() {}

        public int getPageSize() {
            return pageSize;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    public ChildFilter() {
        TagList = new ArrayList<>();
        ProgramList=new ArrayList<>();
    }

    public Pager getPager() {
        return Pager;
    }

    public String getCareEndDate() {
        // The computed default is written back into the field, so later calls return the same
        // string, and setCareEndDate("") makes the next call compute it again.
        if(CareEndDate.equals("")) CareEndDate= TimeUtils.getDateStrForMonthLast("yyyy-MM-dd");
        return CareEndDate;
    }

    public String getCareStartDate() {

        // As with the end date, the default is computed only while the field is "", and is then
        // cached.
        if(CareStartDate.equals(""))CareStartDate= TimeUtils.getDateStrForLastMonthFirst("yyyy-MM-dd");

        return CareStartDate;
    }

    public String getChildName() {
        return ChildName;
    }



    public void setStatus(String val) {


        Status = val;
    }

    public void setCareEndDate(String val) {

        CareEndDate = val;
    }

    public void setCareStartDate(String val) {

        CareStartDate = val;
    }

    public void setChildName(String val) {

        ChildName = val;
    }

    public void setProgramList(ArrayList<String> val) {

        ProgramList = val;
    }

    public void setSelectedClassrooms(ArrayList<String> val) {

        // The list is copied before "all" is removed so the caller's list is not changed.
        // ArrayList.remove(Object) removes only the first "all", so a list such as ["all", "A",
        // "all"] becomes ["A", "all"].
        if(val.contains("all")){
            ArrayList<String> cList = new ArrayList<>(val);
            cList.remove("all");
            selectedClassrooms = cList;
        }
        else
        {
            selectedClassrooms = val;
        }
    }

    public void setSelectedSites(List<String> val) {

        selectedSites = val;
    }
    public void setShowCare(Boolean val) {

        ShowCare = val;
    }

    public void setTagList(List<String> val) {

        TagList = val;
    }
    public void setWithCare(Boolean val){
        isWithCare =val;
    }

    public void setCurrentPage(int p)
    {
        // Paging state is held only in the Pager instance, and this setter and the two getters
        // below just forward to it.
        Pager.setCurrentPage(p);
    }
    public int getCurrentPage(){


        return Pager.getCurrentPage();
    }

    public int getPageSize(){


        return Pager.getPageSize();
    }
}
