/*
 * Persists DBCare objects in a nine-column SQLite table through greenDAO's AbstractDao, which
 * calls these overrides when it reads cursor rows and binds insert and update statements. The
 * fields travel in one fixed order, from OBJECT_ID at position 0 to STATUS at 8, in the table
 * definition, the reads and the binds alike. weekDays is the one primitive field: its column is
 * NOT NULL and it is always read and written, while every other field may be null. createTable
 * must have run before any instance method touches the table.
 */
package com.jaldedex.careconnect.dao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jaldedex.careconnect.dao.DaoSession;
import com.jaldedex.careconnect.dao.entity.DBCare;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table DBCARE: a child's cares; the schedules list is not stored. The String key lives in
 * the entity's objectId and is stored in column OBJECT_ID.
 */
public class DBCareDao extends AbstractDao<DBCare, String> {

    /**
     * dropTable reads this constant while createTable writes the name literally, so both must
     * agree.
     */
    public static final String TABLENAME = "DBCARE";

    private DaoSession daoSession;

    public DBCareDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public DBCareDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static class Properties {

        /**
         * The ordinals 0..8 must match the column order in createTable, the readEntity offsets,
         * and the bind indexes (ordinal + 1).
         */
        public final static Property objectId = new Property(0, String.class, "objectId", true, "OBJECT_ID");

        public final static Property startDate = new Property(1, String.class, "startDate", false, "START_DATE");

        public final static Property endDate = new Property(2, String.class, "endDate", false, "END_DATE");

        /**
         * Declared int.class, unlike the other fields, matching the NOT NULL WEEK_DAYS column.
         */
        public final static Property weekDays = new Property(3, int.class, "weekDays", false, "WEEK_DAYS");

        public final static Property siteId = new Property(4, String.class, "siteId", false, "SITE_ID");

        public final static Property siteName = new Property(5, String.class, "siteName", false, "SITE_NAME");

        public final static Property classroom = new Property(6, String.class, "classroom", false, "CLASSROOM");

        public final static Property classroomId = new Property(7, String.class, "classroomId", false, "CLASSROOM_ID");

        /**
         * Boolean kept nullable and stored as INTEGER 1 or 0.
         */
        public final static Property status = new Property(8, Boolean.class, "status", false, "STATUS");
    }

    private Query<DBCare> dbCareQuery;

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this on an existing table is a no-op instead of an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // WEEK_DAYS is the only NOT NULL column besides the key, so every row carries a number
        // there. OBJECT_ID rejects a NULL or a repeated value on a plain insert.
        db.execSQL("CREATE TABLE " + constraint + "\"DBCARE\" (" +
            "\"OBJECT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: objectId
            "\"START_DATE\" TEXT," + // 1: startDate
            "\"END_DATE\" TEXT," + // 2: endDate
            "\"WEEK_DAYS\" INTEGER NOT NULL," + // 3: weekDays
            "\"SITE_ID\" TEXT," + // 4: siteId
            "\"SITE_NAME\" TEXT," + // 5: siteName
            "\"CLASSROOM\" TEXT," + // 6: classroom
            "\"CLASSROOM_ID\" TEXT," + // 7: classroomId
            "\"STATUS\" INTEGER);"); // 8: status
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true gives DROP TABLE IF EXISTS "DBCARE"; false fails on a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // Reads only the first column after the offset where this entity's columns begin.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    protected DBCare readEntity(Cursor cursor, int offset) {
        DBCare entity = new DBCare();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, DBCare entity, int offset) {
        // String and Boolean columns are tested with isNull first, so NULL comes back as null.
        entity.setObjectId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStartDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEndDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // No isNull check is needed because WEEK_DAYS is NOT NULL; getInt reads the stored number
        // directly, so a stored 5 gives 5.
        entity.setWeekDays(cursor.getInt(offset + 3));
        entity.setSiteId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSiteName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setClassroom(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setClassroomId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // STATUS: NULL gives null, 0 gives false, any other value gives true.
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
    }

    /**
     * The key is a string the entity already carries, so SQLite's rowId is ignored.
     */
    @Override
    protected String updateKeyAfterInsert(DBCare entity, long rowId) {
        return entity.getObjectId();
    }

    @Override
    protected String getKey(DBCare entity) {
        if (entity != null) {
            return entity.getObjectId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(DBCare entity) {
        // Throws on a null entity; returns false only when objectId is null.
        return entity.getObjectId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true makes AbstractDao attach each inserted entity under the key from
        // updateKeyAfterInsert.
        return true;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBCare entity) {
        // Must come first: null fields skip their bind, and a reused statement would otherwise
        // keep the last entity's values for them instead of NULL.
        stmt.clearBindings();

        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(1, objectId);
        }

        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(2, startDate);
        }

        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(3, endDate);
        }

        // Bound unconditionally since an int has no null and the column is NOT NULL; weekDays 5
        // binds 5L at parameter 4.
        stmt.bindLong(4, entity.getWeekDays());

        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(5, siteId);
        }

        String siteName = entity.getSiteName();
        if (siteName != null) {
            stmt.bindString(6, siteName);
        }

        String classroom = entity.getClassroom();
        if (classroom != null) {
            stmt.bindString(7, classroom);
        }

        String classroomId = entity.getClassroomId();
        if (classroomId != null) {
            stmt.bindString(8, classroomId);
        }

        Boolean status = entity.getStatus();
        if (status != null) {
            // true binds 1, false 0; null binds nothing and the column gets NULL.
            stmt.bindLong(9, status ? 1L: 0L);
        }

    }

    /**
     * Same nine bindings as the SQLiteStatement overload, for greenDAO's Database wrapper; edit
     * both together.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, DBCare entity) {
        stmt.clearBindings();

        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(1, objectId);
        }

        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(2, startDate);
        }

        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(3, endDate);
        }

        stmt.bindLong(4, entity.getWeekDays());

        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(5, siteId);
        }

        String siteName = entity.getSiteName();
        if (siteName != null) {
            stmt.bindString(6, siteName);
        }

        String classroom = entity.getClassroom();
        if (classroom != null) {
            stmt.bindString(7, classroom);
        }

        String classroomId = entity.getClassroomId();
        if (classroomId != null) {
            stmt.bindString(8, classroomId);
        }

        Boolean status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(9, status ? 1L: 0L);
        }

    }

}
