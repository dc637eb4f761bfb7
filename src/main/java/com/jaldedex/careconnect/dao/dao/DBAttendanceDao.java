/*
 * Maps DBAttendance objects to rows of a ten-column SQLite table for greenDAO's AbstractDao, which
 * calls these overrides whenever it loads, inserts or updates. Reading copies cursor columns,
 * starting at a given offset, into the entity's setters. Writing binds the getters to statement
 * parameters 1 to 10 in the same order. Null fields become SQL NULL and back, and the Boolean
 * isAbsence is stored as INTEGER 1 or 0, so null stays distinct from false. The static createTable
 * must have run on a database before the instance methods can read or write this table.
 */
package com.jaldedex.careconnect.dao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jaldedex.careconnect.dao.DaoSession;
import com.jaldedex.careconnect.dao.entity.DBAttendance;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table DBATTENDANCE: attendance records; the attendanceTimes and attendanceTypes lists
 * are not stored. The String key lives in the entity's objectId and is stored in column OBJECT_ID.
 */
public class DBAttendanceDao extends AbstractDao<DBAttendance, String> {

    /**
     * dropTable builds its SQL from this constant while createTable spells the table name out, so
     * the two must be kept equal.
     */
    public static final String TABLENAME = "DBATTENDANCE";

    /**
     * Set only by the two-argument constructor; after the one-argument constructor it stays null.
     */
    private DaoSession daoSession;

    public DBAttendanceDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public DBAttendanceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Each Property records an ordinal, a Java type, a field name, whether it is the primary key,
     * and a column name. QueryBuilder conditions use them, for example Properties.childId.eq(id)
     * to filter on CHILD_ID.
     */
    public static class Properties {

        /**
         * The ordinals 0..9 must match the column order in createTable, the readEntity offsets,
         * and the bind indexes (ordinal + 1).
         */
        public final static Property objectId = new Property(0, String.class, "objectId", true, "OBJECT_ID");

        public final static Property customerId = new Property(1, String.class, "customerId", false, "CUSTOMER_ID");

        public final static Property siteId = new Property(2, String.class, "siteId", false, "SITE_ID");

        public final static Property classroomId = new Property(3, String.class, "classroomId", false, "CLASSROOM_ID");

        public final static Property childId = new Property(4, String.class, "childId", false, "CHILD_ID");

        public final static Property attendanceDate = new Property(5, String.class, "attendanceDate", false, "ATTENDANCE_DATE");

        /**
         * Declared as Boolean rather than boolean, so a row can hold no value here; the column is
         * INTEGER.
         */
        public final static Property isAbsence = new Property(6, Boolean.class, "isAbsence", false, "IS_ABSENCE");

        public final static Property comment = new Property(7, String.class, "comment", false, "COMMENT");

        public final static Property absenceType = new Property(8, String.class, "absenceType", false, "ABSENCE_TYPE");

        public final static Property userId = new Property(9, String.class, "userId", false, "USER_ID");
    }

    private Query<DBAttendance> dbAttendanceQuery;

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this on an existing table is a no-op instead of an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order fixes the cursor positions readEntity uses, from OBJECT_ID at 0 to
        // USER_ID at 9. Because OBJECT_ID is the primary key and NOT NULL, SQLite rejects a row
        // without an objectId and a plain insert of an objectId already present.
        db.execSQL("CREATE TABLE " + constraint + "\"DBATTENDANCE\" (" +
            "\"OBJECT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: objectId
            "\"CUSTOMER_ID\" TEXT," + // 1: customerId
            "\"SITE_ID\" TEXT," + // 2: siteId
            "\"CLASSROOM_ID\" TEXT," + // 3: classroomId
            "\"CHILD_ID\" TEXT," + // 4: childId
            "\"ATTENDANCE_DATE\" TEXT," + // 5: attendanceDate
            "\"IS_ABSENCE\" INTEGER," + // 6: isAbsence
            "\"COMMENT\" TEXT," + // 7: comment
            "\"ABSENCE_TYPE\" TEXT," + // 8: absenceType
            "\"USER_ID\" TEXT);"); // 9: userId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this runs DROP TABLE IF EXISTS "DBATTENDANCE"; with false, dropping a
        // table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at the offset where they start in the
        // row; with offset 0 it is cursor column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    protected DBAttendance readEntity(Cursor cursor, int offset) {
        // A fresh entity is filled by the three-argument readEntity, so both read paths share one
        // column mapping.
        DBAttendance entity = new DBAttendance();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, DBAttendance entity, int offset) {
        // Each column is tested with isNull before reading, so an SQL NULL comes back as null
        // instead of a default value.
        entity.setObjectId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCustomerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSiteId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClassroomId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChildId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAttendanceDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // IS_ABSENCE maps NULL to null, 0 to false and any other number to true; a stored 1 reads
        // back as true.
        entity.setAbsence(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setComment(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAbsenceType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /**
     * The key is a string the entity already carries, so SQLite's rowId is ignored.
     */
    @Override
    protected String updateKeyAfterInsert(DBAttendance entity, long rowId) {
        return entity.getObjectId();
    }

    @Override
    protected String getKey(DBAttendance entity) {
        if (entity != null) {
            return entity.getObjectId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(DBAttendance entity) {
        // The entity must not be null here, as getObjectId is called on it directly; the result is
        // false only when objectId is null.
        return entity.getObjectId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao, after an insert, take the key from updateKeyAfterInsert
        // and attach the entity under it.
        return true;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBAttendance entity) {
        // The statement is reused for many entities and a null field skips its bind. Without
        // clearing first, that parameter would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();

        String objectId = entity.getObjectId();
        if (objectId != null) {
            // Parameter indexes are 1-based, one above each Property ordinal: objectId, ordinal 0,
            // binds at 1.
            stmt.bindString(1, objectId);
        }

        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(2, customerId);
        }

        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(3, siteId);
        }

        String classroomId = entity.getClassroomId();
        if (classroomId != null) {
            stmt.bindString(4, classroomId);
        }

        String childId = entity.getChildId();
        if (childId != null) {
            stmt.bindString(5, childId);
        }

        String attendanceDate = entity.getAttendanceDate();
        if (attendanceDate != null) {
            stmt.bindString(6, attendanceDate);
        }

        Boolean isAbsence = entity.getAbsence();
        if (isAbsence != null) {
            // true binds 1 and false binds 0; null binds nothing, leaving NULL after
            // clearBindings.
            stmt.bindLong(7, isAbsence ? 1L: 0L);
        }

        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(8, comment);
        }

        String absenceType = entity.getAbsenceType();
        if (absenceType != null) {
            stmt.bindString(9, absenceType);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            // USER_ID is parameter 10, the last column; a new column needs a matching bind here
            // and in the other overload.
            stmt.bindString(10, userId);
        }

    }

    /**
     * Same mapping as the SQLiteStatement overload, for greenDAO's Database wrapper; any change to
     * one must be made in the other.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, DBAttendance entity) {
        stmt.clearBindings();

        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(1, objectId);
        }

        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(2, customerId);
        }

        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(3, siteId);
        }

        String classroomId = entity.getClassroomId();
        if (classroomId != null) {
            stmt.bindString(4, classroomId);
        }

        String childId = entity.getChildId();
        if (childId != null) {
            stmt.bindString(5, childId);
        }

        String attendanceDate = entity.getAttendanceDate();
        if (attendanceDate != null) {
            stmt.bindString(6, attendanceDate);
        }

        Boolean isAbsence = entity.getAbsence();
        if (isAbsence != null) {
            stmt.bindLong(7, isAbsence ? 1L: 0L);
        }

        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(8, comment);
        }

        String absenceType = entity.getAbsenceType();
        if (absenceType != null) {
            stmt.bindString(9, absenceType);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(10, userId);
        }

    }

}
