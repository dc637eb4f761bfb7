/*
 * Maps DBSchedule objects to rows of the DBSCHEDULE table through greenDAO's AbstractDao, which
 * calls the hooks defined here. createTable and dropTable manage the schema, readKey and
 * readEntity copy cursor columns into an entity, and the two bindValues overloads copy an entity's
 * fields into insert or update statements. All 21 columns are TEXT, so the column order in
 * createTable, the cursor offsets in readEntity and the bind indexes must agree, and adding or
 * reordering a field means editing all of them together. The primary key is the entity's own
 * objectId string, not an SQLite rowid.
 */
package com.jaldedex.careconnect.dao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jaldedex.careconnect.dao.DaoSession;
import com.jaldedex.careconnect.dao.entity.DBSchedule;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table DBSCHEDULE: weekly care schedules. The String key lives in the entity's objectId
 * and is stored in column OBJECT_ID.
 */
public class DBScheduleDao extends AbstractDao<DBSchedule, String> {

    /**
     * dropTable builds its SQL from this constant, but createTable spells the table name out
     * literally, so both must be changed together or the two methods will act on different tables.
     */
    public static final String TABLENAME = "DBSCHEDULE";

    /**
     * Session given to the two-argument constructor; it stays null when the one-argument
     * constructor is used.
     */
    private DaoSession daoSession;

    /**
     * Builds the DAO from its configuration alone, without keeping a session reference.
     */
    public DBScheduleDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    /**
     * Passes the session to the base class and also keeps it in this instance's own field.
     */
    public DBScheduleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Each Property pairs an entity field with its column name, so queries can be built on them,
     * for example a where clause on careId; only objectId has the primary-key flag set to true.
     */
    public static class Properties {

        /**
         * The ordinals 0..20 must match the column order in createTable, the readEntity offsets,
         * and the bind indexes (ordinal + 1).
         */
        public final static Property objectId = new Property(0, String.class, "objectId", true, "OBJECT_ID");

        public final static Property calendarType = new Property(1, String.class, "calendarType", false, "CALENDAR_TYPE");

        /**
         * Each weekday has an In column and an Out column, stored and read back as raw strings; no
         * time parsing or checks happen in this class.
         */
        public final static Property monIn = new Property(2, String.class, "monIn", false, "MON_IN");

        public final static Property monOut = new Property(3, String.class, "monOut", false, "MON_OUT");

        public final static Property tueIn = new Property(4, String.class, "tueIn", false, "TUE_IN");

        public final static Property tueOut = new Property(5, String.class, "tueOut", false, "TUE_OUT");

        public final static Property wedIn = new Property(6, String.class, "wedIn", false, "WED_IN");

        public final static Property wedOut = new Property(7, String.class, "wedOut", false, "WED_OUT");

        public final static Property thuIn = new Property(8, String.class, "thuIn", false, "THU_IN");

        public final static Property thuOut = new Property(9, String.class, "thuOut", false, "THU_OUT");

        public final static Property friIn = new Property(10, String.class, "friIn", false, "FRI_IN");

        public final static Property friOut = new Property(11, String.class, "friOut", false, "FRI_OUT");

        public final static Property satIn = new Property(12, String.class, "satIn", false, "SAT_IN");

        public final static Property satOut = new Property(13, String.class, "satOut", false, "SAT_OUT");

        public final static Property sunIn = new Property(14, String.class, "sunIn", false, "SUN_IN");

        public final static Property sunOut = new Property(15, String.class, "sunOut", false, "SUN_OUT");

        public final static Property careId = new Property(16, String.class, "careId", false, "CARE_ID");

        public final static Property scheduleClassName = new Property(17, String.class, "scheduleClassName", false, "SCHEDULE_CLASS_NAME");

        /**
         * Start and end dates are plain TEXT as well, so any comparison or ordering on them in SQL
         * is string ordering, not date ordering.
         */
        public final static Property startDate = new Property(18, String.class, "startDate", false, "START_DATE");

        public final static Property endDate = new Property(19, String.class, "endDate", false, "END_DATE");

        public final static Property siteName = new Property(20, String.class, "siteName", false, "SITE_NAME");
    }

    private Query<DBSchedule> dbScheduleQuery;

    /**
     * Every column is TEXT and only OBJECT_ID carries constraints; the trailing numbers in the SQL
     * are the Property ordinals that readEntity and bindValues rely on.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this on an existing table is a no-op instead of an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because OBJECT_ID is PRIMARY KEY NOT NULL, a second row with the same objectId is
        // refused by SQLite, and so is a row whose objectId is left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"DBSCHEDULE\" (" +
            "\"OBJECT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: objectId
            "\"CALENDAR_TYPE\" TEXT," + // 1: calendarType
            "\"MON_IN\" TEXT," + // 2: monIn
            "\"MON_OUT\" TEXT," + // 3: monOut
            "\"TUE_IN\" TEXT," + // 4: tueIn
            "\"TUE_OUT\" TEXT," + // 5: tueOut
            "\"WED_IN\" TEXT," + // 6: wedIn
            "\"WED_OUT\" TEXT," + // 7: wedOut
            "\"THU_IN\" TEXT," + // 8: thuIn
            "\"THU_OUT\" TEXT," + // 9: thuOut
            "\"FRI_IN\" TEXT," + // 10: friIn
            "\"FRI_OUT\" TEXT," + // 11: friOut
            "\"SAT_IN\" TEXT," + // 12: satIn
            "\"SAT_OUT\" TEXT," + // 13: satOut
            "\"SUN_IN\" TEXT," + // 14: sunIn
            "\"SUN_OUT\" TEXT," + // 15: sunOut
            "\"CARE_ID\" TEXT," + // 16: careId
            "\"SCHEDULE_CLASS_NAME\" TEXT," + // 17: scheduleClassName
            "\"START_DATE\" TEXT," + // 18: startDate
            "\"END_DATE\" TEXT," + // 19: endDate
            "\"SITE_NAME\" TEXT);"); // 20: siteName
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error rather than
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    /**
     * The key sits in the first of this table's columns, so it is read at offset + 0; a NULL there
     * yields a null key instead of an exception from getString.
     */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Creates an empty DBSchedule and fills it through the three-argument readEntity, so both
     * paths share one column mapping.
     */
    @Override
    protected DBSchedule readEntity(Cursor cursor, int offset) {
        DBSchedule entity = new DBSchedule();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * offset is where this table's columns start in the cursor row; with offset 0 objectId comes
     * from column 0 and siteName from column 20, and with offset 5 they come from columns 5 and
     * 25. A NULL column becomes a null field rather than going through getString.
     */
    @Override
    protected void readEntity(Cursor cursor, DBSchedule entity, int offset) {
        entity.setObjectId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCalendarType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMonIn(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMonOut(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTueIn(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTueOut(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWedIn(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWedOut(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setThuIn(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setThuOut(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFriIn(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFriOut(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSatIn(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSatOut(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSunIn(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSunOut(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCareId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setScheduleClassName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setStartDate(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setEndDate(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // siteName is ordinal 20 and the last column; a new column would need its own line after
        // this one, using offset + 21.
        entity.setSiteName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
    }

    /**
     * The key is a string the entity already carries, so SQLite's rowId is ignored.
     */
    @Override
    protected String updateKeyAfterInsert(DBSchedule entity, long rowId) {
        return entity.getObjectId();
    }

    /**
     * Null-safe: a null entity gives a null key instead of a NullPointerException.
     */
    @Override
    protected String getKey(DBSchedule entity) {
        if (entity != null) {
            return entity.getObjectId();
        } else {
            return null;
        }
    }

    /**
     * An entity whose objectId is null counts as having no key; unlike getKey, this method
     * dereferences the entity without a null check.
     */
    @Override
    protected boolean hasKey(DBSchedule entity) {
        return entity.getObjectId() != null;
    }

    /**
     * Reporting true tells the base class that DBSchedule instances may be changed in place rather
     * than treated as read-only.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Bind indexes are 1-based and equal the Property ordinal plus one, so objectId (ordinal 0)
     * goes to index 1 and siteName (ordinal 20) to index 21.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBSchedule entity) {
        // Statements can be reused across entities, so every binding is reset first; without this
        // a field that is null now would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();

        // A null objectId is left unbound and so becomes NULL, which the NOT NULL primary key
        // makes SQLite reject on insert.
        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(1, objectId);
        }

        String calendarType = entity.getCalendarType();
        if (calendarType != null) {
            stmt.bindString(2, calendarType);
        }

        String monIn = entity.getMonIn();
        if (monIn != null) {
            stmt.bindString(3, monIn);
        }

        String monOut = entity.getMonOut();
        if (monOut != null) {
            stmt.bindString(4, monOut);
        }

        String tueIn = entity.getTueIn();
        if (tueIn != null) {
            stmt.bindString(5, tueIn);
        }

        String tueOut = entity.getTueOut();
        if (tueOut != null) {
            stmt.bindString(6, tueOut);
        }

        String wedIn = entity.getWedIn();
        if (wedIn != null) {
            stmt.bindString(7, wedIn);
        }

        String wedOut = entity.getWedOut();
        if (wedOut != null) {
            stmt.bindString(8, wedOut);
        }

        String thuIn = entity.getThuIn();
        if (thuIn != null) {
            stmt.bindString(9, thuIn);
        }

        String thuOut = entity.getThuOut();
        if (thuOut != null) {
            stmt.bindString(10, thuOut);
        }

        String friIn = entity.getFriIn();
        if (friIn != null) {
            stmt.bindString(11, friIn);
        }

        String friOut = entity.getFriOut();
        if (friOut != null) {
            stmt.bindString(12, friOut);
        }

        String satIn = entity.getSatIn();
        if (satIn != null) {
            stmt.bindString(13, satIn);
        }

        String satOut = entity.getSatOut();
        if (satOut != null) {
            stmt.bindString(14, satOut);
        }

        String sunIn = entity.getSunIn();
        if (sunIn != null) {
            stmt.bindString(15, sunIn);
        }

        String sunOut = entity.getSunOut();
        if (sunOut != null) {
            stmt.bindString(16, sunOut);
        }

        String careId = entity.getCareId();
        if (careId != null) {
            stmt.bindString(17, careId);
        }

        String scheduleClassName = entity.getScheduleClassName();
        if (scheduleClassName != null) {
            stmt.bindString(18, scheduleClassName);
        }

        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(19, startDate);
        }

        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(20, endDate);
        }

        String siteName = entity.getSiteName();
        if (siteName != null) {
            // Index 21 is the last placeholder; skipping a bind here would leave SITE_NAME as NULL
            // after clearBindings.
            stmt.bindString(21, siteName);
        }

    }

    /**
     * Same mapping as the SQLiteStatement overload, but for greenDAO's DatabaseStatement type; the
     * two must stay identical or rows would differ depending on which statement type the base
     * class uses.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, DBSchedule entity) {
        // Resets leftovers from a reused statement, for the same reason as in the other overload.
        stmt.clearBindings();

        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(1, objectId);
        }

        String calendarType = entity.getCalendarType();
        if (calendarType != null) {
            stmt.bindString(2, calendarType);
        }

        String monIn = entity.getMonIn();
        if (monIn != null) {
            stmt.bindString(3, monIn);
        }

        String monOut = entity.getMonOut();
        if (monOut != null) {
            stmt.bindString(4, monOut);
        }

        String tueIn = entity.getTueIn();
        if (tueIn != null) {
            stmt.bindString(5, tueIn);
        }

        String tueOut = entity.getTueOut();
        if (tueOut != null) {
            stmt.bindString(6, tueOut);
        }

        String wedIn = entity.getWedIn();
        if (wedIn != null) {
            stmt.bindString(7, wedIn);
        }

        String wedOut = entity.getWedOut();
        if (wedOut != null) {
            stmt.bindString(8, wedOut);
        }

        String thuIn = entity.getThuIn();
        if (thuIn != null) {
            stmt.bindString(9, thuIn);
        }

        String thuOut = entity.getThuOut();
        if (thuOut != null) {
            stmt.bindString(10, thuOut);
        }

        String friIn = entity.getFriIn();
        if (friIn != null) {
            stmt.bindString(11, friIn);
        }

        String friOut = entity.getFriOut();
        if (friOut != null) {
            stmt.bindString(12, friOut);
        }

        String satIn = entity.getSatIn();
        if (satIn != null) {
            stmt.bindString(13, satIn);
        }

        String satOut = entity.getSatOut();
        if (satOut != null) {
            stmt.bindString(14, satOut);
        }

        String sunIn = entity.getSunIn();
        if (sunIn != null) {
            stmt.bindString(15, sunIn);
        }

        String sunOut = entity.getSunOut();
        if (sunOut != null) {
            stmt.bindString(16, sunOut);
        }

        String careId = entity.getCareId();
        if (careId != null) {
            stmt.bindString(17, careId);
        }

        String scheduleClassName = entity.getScheduleClassName();
        if (scheduleClassName != null) {
            stmt.bindString(18, scheduleClassName);
        }

        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(19, startDate);
        }

        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(20, endDate);
        }

        String siteName = entity.getSiteName();
        if (siteName != null) {
            stmt.bindString(21, siteName);
        }

    }

}
