/*
 * Parses a small site payload with Gson into SiteDataInfoResponse, saves it for site s1, and then
 * reads each table back through the app's DAO session. session.clear() empties the session's
 * cache, so every read goes to the database instead of returning objects left over from the save.
 * The checks cover classrooms, user pins by code, family pins by family, families with nested
 * children, children, tags and attendance types.
 */
package com.jaldedex.careconnect.dao;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.dao.dao.DBPinDao;
import com.jaldedex.careconnect.model.ccm.Children;
import com.jaldedex.careconnect.model.ccm.Classroom;
import com.jaldedex.careconnect.model.ccm.Family;
import com.jaldedex.careconnect.net.response.SiteDataInfoResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * The site sync (SiteDataInfoResponse.saveData) writes the site's data into the SQLite tables;
 * the app's readers (Family, Children, DBUserPinDao.queryUserPin) find it again after the
 * session's cache is dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class SiteDatabaseTest {

    /**
     * One record per section, with ids that link across sections (family f1 holds child k1; pin p1
     * belongs to f1), so reads that join tables can be checked.
     */
    private static final String SITE_JSON = "{"
            + "\"classrooms\":[{\"id\":\"c1\",\"classroomname\":\"Toddlers\"}],"
            + "\"tags\":[{\"tagid\":\"t1\",\"tagname\":\"Allergy\"}],"
            + "\"attendanceTypes\":[{\"signtypeid\":\"a1\",\"signtypename\":\"Nap\",\"signtypevalue\":\"1\"}],"
            + "\"children\":[{\"childid\":\"k1\",\"childname\":\"Mia Park\"}],"
            + "\"userPins\":[{\"userId\":\"u1\",\"customerId\":\"cust1\",\"pinCode\":\"4321\"}],"
            + "\"pins\":{\"siteid\":\"s1\",\"pinlist\":[{\"pinid\":\"p1\",\"pincode\":\"1111\",\"familyid\":\"f1\"}]},"
            + "\"families\":[{\"familyId\":\"f1\",\"siteId\":\"s1\",\"customerId\":\"cust1\","
            + "\"children\":[{\"childId\":\"k1\",\"firstName\":\"Mia\",\"lastName\":\"Park\"}]}]}";

    @Test
    public void saveDataWritesTheSiteTables() {
        new Gson().fromJson(SITE_JSON, SiteDataInfoResponse.class).saveData("s1");

        DaoSession session = MApplication.getmApplication().getDaoSession();
        // Without this clear, loads could be served from entities cached during the save, which
        // would not prove that the rows were written.
        session.clear();
        assertEquals("Toddlers", new Classroom(session.getDbClassroomDao().load("c1")).getClassroomname());
        // queryUserPin looks up by pin code, so code 4321 must give back user u1.
        assertEquals("u1", session.getDbUserPinDao().queryUserPin("4321").getObjectId());
        assertEquals("1111", session.getDbPinDao().queryBuilder().where(DBPinDao.Properties.familyId.eq("f1"))
                .list().get(0).getPinCode());

        // The family's children come from the nested list inside families, so the first child's
        // first name is checked there.
        Family family = new Family(session.getDbFamilyDao().load("f1"));
        assertEquals("Mia", family.getChildren().get(0).getFirstName());
        Children child = new Children(session.getDbChildrenDao().queryChildren("k1"));
        assertEquals("Park", child.getLastName());
        // count() on an unfiltered builder counts every row, so one row each shows the single tag
        // and attendance type were stored once.
        assertEquals(1, session.getDbTagDao().queryBuilder().count());
        assertEquals(1, session.getDbAttendanceTypeDao().queryBuilder().count());
    }
}
