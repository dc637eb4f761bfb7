/*
 * Represents a family with its site, customer, children and pickup people. It moves between the
 * in-memory form and a DBFamily row in which children are kept as a comma-separated id string.
 * Loading from a row resolves each id through the family-child DAO, and saving joins the ids back.
 * getPickups returns pickups without repeated ids. getChildListFromFamilyChildList turns the
 * family's children into Children built from the children DAO, limited to children in a cached set
 * of active classrooms when that set is not empty.
 */
package com.jaldedex.careconnect.model.ccm;

import com.google.gson.annotations.SerializedName;
import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.dao.entity.DBChildren;
import com.jaldedex.careconnect.dao.entity.DBFamily;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Family implements Serializable {
    @SerializedName("familyId")
    private String objectId;

    private String siteId;

    private String customerId;

    private List<FamilyChild> children;

    private List<PickUp> pickups;

    /**
     * Starts with an empty id and child list, so getObjectId and getDBFamily work before any data
     * arrives; FamilyChild.getFamily reads the empty id as "not found".
     */
    public Family() {
        objectId = "";
        children = new ArrayList<>();
    }

    public Family(DBFamily dBFamily) {
        this.objectId = dBFamily.objectId;
        this.siteId = dBFamily.siteId;
        this.customerId = dBFamily.customerId;
        // Splits the stored id string, so "a,b" leads to lookups for a and b. An empty string
        // splits into one empty id, which is still looked up.
        String[] result = dBFamily.getChildren().split(",");
        List<FamilyChild> children = new ArrayList<>();
        for(String s : result) {
            children.add(MApplication.getmApplication().getDaoSession().getDbFamilyChildDao().queryFamilyChild(s));
        }
        this.children = children;
    }

    public List<PickUp> getPickups() {
        // Keeps the first pickup for each objectId, in input order: ids p1, p2, p1 give p1, p2.
        List<PickUp> result = new ArrayList<>();
        if(pickups != null) {
            for(PickUp p : pickups) {
                if(result.size() == 0)
                    result.add(p);
                else {
                    Boolean isExist = false;
                    for(PickUp pu : result) {
                        if(pu.getObjectId().equals(p.getObjectId()))
                            isExist = true;
                    }
                    if(!isExist)
                        result.add(p);
                }
            }
        }

        return result;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getObjectId() {
        if(objectId != null) {
            return objectId;
        } else {
            return "";
        }
    }

    public String getCustomerId() {
        return customerId;
    }

    public List<FamilyChild> getChildren() {
        return children == null ? new ArrayList<FamilyChild>() : children;
    }

    public DBFamily getDBFamily(){
        DBFamily family = new DBFamily();
        family.objectId = objectId;
        family.siteId = siteId;
        family.customerId = customerId;
        String result = "";
        // Iterates the field directly, so children must not be null here. Ids a and b produce
        // "a,b", and no children produce an empty string.
        for(FamilyChild child : children) {
            if(result.equals(""))
                result = child.getObjectId();
            else
                result = result + "," + child.getObjectId();
        }
        family.children = result;

        return family;
    }

    public List<Children> getChildListFromFamilyChildList() {
        List<Children> activeChilds = new ArrayList<>();
        for(FamilyChild familyChild : children) {
            // Children whose row is missing or has an empty id are skipped.
            DBChildren child = MApplication.getmApplication().getDaoSession().getDbChildrenDao().queryChildren(familyChild.getObjectId());
            if (child != null && !child.objectId.equals("")) {
                // 有活动班级时，只保留在活动班级中的孩子
                if (CacheUtils.getSiteDataSet("activeClassrooms").size() != 0) {
                    if(familyChild.getCares().size() != 0) {
                        for (Care care : familyChild.getCares()){
                            if (CacheUtils.getSiteDataSet("activeClassrooms").contains(care.getClassroomId())) {
                                // Several cares can match the same child, so ids already in the
                                // list are checked to add each child once.
                                if(activeChilds.size() == 0) {
                                    activeChilds.add(new Children(child));
                                } else {
                                    boolean isExist = false;
                                    for(Children c : activeChilds) {
                                        if(c.getObjectId().equals(child.getObjectId())) {
                                            isExist = true;
                                        }
                                    }
                                    if(!isExist) {
                                        activeChilds.add(new Children(child));
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if(activeChilds.size() == 0) {
                        activeChilds.add(new Children(child));
                    } else {
                        boolean isExist = false;
                        for(Children c : activeChilds) {
                            if(c.getObjectId().equals(child.getObjectId())) {
                                isExist = true;
                            }
                        }
                        if(!isExist) {
                            activeChilds.add(new Children(child));
                        }
                    }
                }
            }
        }

        return activeChilds;
    }
}
