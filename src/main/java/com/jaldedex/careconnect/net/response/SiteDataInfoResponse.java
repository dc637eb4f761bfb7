/*
 * Holds a site's full data set (families, classrooms, children, tags, attendance types, PINs and
 * user PINs) and pushes it into app-wide static lists, a cached customer id and the local
 * database. saveData is the full path: it fills the statics and caches the customer id, then for
 * each list present it wipes that list's table and reinserts every entry, leaving some tables
 * alone for a few listed site ids. savePartData is a lighter path for PINs, families and their
 * children, and it upserts without wiping those tables. Family children are not a field; they are
 * flattened from the families each time they are requested.
 */
package com.jaldedex.careconnect.net.response;

import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.dao.dao.DBAttendanceTypeDao;
import com.jaldedex.careconnect.dao.dao.DBChildrenDao;
import com.jaldedex.careconnect.dao.dao.DBClassroomDao;
import com.jaldedex.careconnect.dao.dao.DBFamilyChildDao;
import com.jaldedex.careconnect.dao.dao.DBFamilyDao;
import com.jaldedex.careconnect.dao.dao.DBPinDao;
import com.jaldedex.careconnect.dao.dao.DBPinListDao;
import com.jaldedex.careconnect.dao.dao.DBTagDao;
import com.jaldedex.careconnect.dao.dao.DBUserPinDao;
import com.jaldedex.careconnect.model.ccm.AttendanceType;
import com.jaldedex.careconnect.model.ccm.Children;
import com.jaldedex.careconnect.model.ccm.Classroom;
import com.jaldedex.careconnect.model.ccm.Family;
import com.jaldedex.careconnect.model.ccm.FamilyChild;
import com.jaldedex.careconnect.model.ccm.Notification;
import com.jaldedex.careconnect.model.ccm.Pin;
import com.jaldedex.careconnect.model.ccm.PinList;
import com.jaldedex.careconnect.model.ccm.Tag;
import com.jaldedex.careconnect.model.ccm.UserPin;
import com.jaldedex.careconnect.net.MBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class SiteDataInfoResponse extends MBaseResponse {

    private String objectId;

    /**
     * These statics are shared across the app and are replaced, not merged, on each save. They
     * start non-null, so readers need no null check before the first save.
     */
    public static List<FamilyChild> currentFamilyChildList = new ArrayList<>();
    public static List<Classroom> currentClassrooms = new ArrayList<>();
    public static List<Tag> currentTags = new ArrayList<>();
    public static List<AttendanceType> currentAttendanceType = new ArrayList<>();
    public static List<UserPin> currentUserPins = new ArrayList<>();
    public static List<Children> currentChildrens = new ArrayList<>();
    /**
     * getPins has no null fallback, so after a save this static can become null.
     */
    public static PinList currentPins = new PinList();
    public static List<Family> currentFamilies = new ArrayList<>();

    public List<Notification> getNotifications() {
        if (notifications != null)
            return notifications;
        else
            return new ArrayList<>();
    }

    /**
     * Returns the field directly with no null fallback, unlike every other getter in this class.
     */
    public PinList getPins() {

        return pins;
    }

    public List<Family> getFamilies() {
        if (families == null)
            return new ArrayList<>();
        return families;
    }

    public List<Classroom> getClassrooms() {
        if (classrooms == null)
            return new ArrayList<>();
        return classrooms;
    }

    public List<Children> getChildren() {
        if (children == null)
            return new ArrayList<>();
        return children;
    }

    public List<Tag> getTags() {
        if (tags == null)
            return new ArrayList<>();
        return tags;
    }

    public List<AttendanceType> getAttendanceTypes() {
        if (attendanceTypes == null)
            return new ArrayList<>();
        return attendanceTypes;
    }

    public List<UserPin> getUserPins() {
        if (userPins == null)
            return new ArrayList<>();
        return userPins;
    }



    private List<Notification> notifications;
    private PinList pins;
    private List<Family> families;
    private List<Classroom> classrooms;
    private List<Children> children;
    private List<Tag> tags;
    private List<AttendanceType> attendanceTypes;
    private List messages;
    private List<UserPin> userPins;

    /**
     * Builds a fresh flat list of every family's children in family order and also stores it in
     * the static field, so each call replaces that static even outside a save. For two families
     * with two children and one child, the result holds three entries.
     */
    public List<FamilyChild> getFamilyChildList() {
        if(families == null)
            return new ArrayList<>();
        currentFamilyChildList = new ArrayList<>();
        for (Family family : families) {
            for (FamilyChild child : family.getChildren()) {
                currentFamilyChildList.add(child);
            }
        }

        return currentFamilyChildList;
    }

    /**
     * Goes through the getters, so any absent list is stored as a new empty list instead of null;
     * pins are the one exception.
     */
    public void saveStaticData() {
        currentFamilyChildList = getFamilyChildList();
        currentClassrooms = getClassrooms();
        currentTags = getTags();
        currentAttendanceType = getAttendanceTypes();
        currentUserPins = getUserPins();
        currentChildrens = getChildren();
        currentPins = getPins();
        currentFamilies = getFamilies();
    }

    /**
     * siteId must be non-null whenever any checked list is present, because equals is called on
     * it. Static data is saved first, so the in-memory lists update even for site ids whose tables
     * are left untouched.
     */
    public void saveData(String siteId) {
        saveStaticData();
        // The customer id comes from the first family when there is one, otherwise from the first
        // user PIN; with neither, the cached value stays as it was.
        if (families != null && families.size() != 0) {
            CacheUtils.setSiteData("customerId", families.get(0).getCustomerId());
        } else if (userPins != null && userPins.size() != 0) {
            CacheUtils.setSiteData("customerId", userPins.get(0).getCustomerId());
        }


        if (classrooms != null) {
            // For site ids 440, 256 and 8 the classroom table keeps its previous rows; for any
            // other id it is cleared and refilled, so it ends up holding exactly this reply's
            // classrooms.
            if (!siteId.equals("440") && !siteId.equals("256") && !siteId.equals("8")) {
                DBClassroomDao dbClassroomDao = MApplication.getmApplication().getDaoSession().getDbClassroomDao();
                // Clearing first is what drops rows from earlier replies; insertOrReplace alone
                // would only overwrite rows with matching keys.
                dbClassroomDao.deleteAll();
                for (Classroom classroom : classrooms) {
                    dbClassroomDao.insertOrReplace(classroom.getDBClassroom());
                }
            }
        }
        // Tags, and attendance types below, follow the same three-id exclusion as classrooms.
        if (tags != null) {
            if (!siteId.equals("440") && !siteId.equals("256") && !siteId.equals("8")) {
                DBTagDao dbTagDao = MApplication.getmApplication().getDaoSession().getDbTagDao();
                dbTagDao.deleteAll();
                for (Tag tag : tags) {
                    dbTagDao.insertOrReplace(tag.getDBTag());
                }
            }
        }
        if (attendanceTypes != null) {
            if (!siteId.equals("440") && !siteId.equals("256") && !siteId.equals("8")) {
                DBAttendanceTypeDao dbAttendanceTypeDao = MApplication.getmApplication().getDaoSession().getDbAttendanceTypeDao();
                dbAttendanceTypeDao.deleteAll();
                for (AttendanceType attendanceType : attendanceTypes) {
                    dbAttendanceTypeDao.insertOrReplace(attendanceType.getDBAttendanceType());
                }
            }
        }
        if (children != null) {
            // Children are skipped only for site 256, a narrower exclusion than the tables above.
            if (!siteId.equals("256")) {
                DBChildrenDao dbChildrenDao = MApplication.getmApplication().getDaoSession().getDbChildrenDao();
                dbChildrenDao.deleteAll();
                for (Children children : children) {
                    dbChildrenDao.insertOrReplace(children.getDBChildren());
                }
            }
        }
        MApplication.getmApplication().getDaoSession().getDbChildrenDao().queryAll();
        if (pins != null && pins.getPinlist() != null) {
            // PINs, families, user PINs and family children are skipped for both 256 and 8 but
            // still saved for 440.
            if (!siteId.equals("256") && !siteId.equals("8")) {
                DBPinDao dbPinDao = MApplication.getmApplication().getDaoSession().getDbPinDao();
                dbPinDao.deleteAll();
                if (pins.getPinlist() != null)
                    for (Pin pin : pins.getPinlist()) {
                        dbPinDao.insertOrReplace(pin.getDBPin());
                    }
            }
        }

        MApplication.getmApplication().getDaoSession().getDbPinDao().queryAll();

        if (families != null) {
            if (!siteId.equals("256") && !siteId.equals("8")) {
                DBFamilyDao dbFamilyDao = MApplication.getmApplication().getDaoSession().getDbFamilyDao();
                dbFamilyDao.deleteAll();
                for (Family family : families) {
                    dbFamilyDao.insertOrReplace(family.getDBFamily());
                }
            }
        }
        MApplication.getmApplication().getDaoSession().getDbFamilyDao().queryAll();
        if (userPins != null) {
            if (!siteId.equals("256") && !siteId.equals("8")) {
                DBUserPinDao dbUserPinDao = MApplication.getmApplication().getDaoSession().getDbUserPinDao();
                dbUserPinDao.deleteAll();
                for (UserPin userPin : userPins) {
                    dbUserPinDao.insertOrReplace(userPin.getDBUserPin());
                }
            }
        }


        // getFamilyChildList runs again here and again in the loop, each time rebuilding the flat
        // list and the static field. The table is touched only when at least one child exists, so
        // an empty result leaves the old rows in place.
        if (getFamilyChildList().size() > 0) {
            if (!siteId.equals("256") && !siteId.equals("8")) {
                DBFamilyChildDao dbFamilyChildDao = MApplication.getmApplication().getDaoSession().getDbFamilyChildDao();
                dbFamilyChildDao.deleteAll();
                for (FamilyChild familyChild : getFamilyChildList()) {
                    dbFamilyChildDao.insertOrReplace(familyChild.getDBFamilyChild());
                }
            }
        }
    }

    /**
     * Does not clear the PIN, family or family-child tables, so rows missing from this reply stay,
     * and rows with a matching key are replaced; only the pin list table is wiped.
     */
    public void savePartData() {

        // Only these three statics are refreshed; classrooms, tags, attendance types, children and
        // user PINs keep their previous values.
        currentFamilyChildList = getFamilyChildList();
        currentPins = getPins();
        currentFamilies = getFamilies();

        if (families != null && families.size() != 0) {
            CacheUtils.setSiteData("customerId", families.get(0).getCustomerId());
        } else if (userPins != null && userPins.size() != 0) {
            CacheUtils.setSiteData("customerId", userPins.get(0).getCustomerId());
        }

        // pins must be non-null here because its members are read without a check; the whole
        // PinList is stored as one row after the table is cleared.
        DBPinListDao dbPinListDao = MApplication.getmApplication().getDaoSession().getDbPinListDao();
        dbPinListDao.deleteAll();
        dbPinListDao.insertOrReplace(pins.getDBPinList());

        // Each PIN is also written on its own to the PIN table, on top of the rows already there.
        if (pins.getPinlist() != null) {
            DBPinDao dbPinDao = MApplication.getmApplication().getDaoSession().getDbPinDao();
            for (Pin pin : pins.getPinlist()) {
                dbPinDao.insertOrReplace(pin.getDBPin());
            }
        }

        if (families != null) {
            DBFamilyDao dbFamilyDao = MApplication.getmApplication().getDaoSession().getDbFamilyDao();
            for (Family family : families) {
                dbFamilyDao.insertOrReplace(family.getDBFamily());
            }
        }

        // Both calls rebuild the flat child list from the same families, so the loop writes the
        // same children the size check counted.
        if (getFamilyChildList().size() > 0) {
            DBFamilyChildDao dbFamilyChildDao = MApplication.getmApplication().getDaoSession().getDbFamilyChildDao();
            for (FamilyChild familyChild : getFamilyChildList()) {
                dbFamilyChildDao.insertOrReplace(familyChild.getDBFamilyChild());
            }
        }
    }
}
