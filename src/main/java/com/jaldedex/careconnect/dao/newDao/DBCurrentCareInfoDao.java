/*
 * Maps DBCurrentCareInfo objects to rows of one SQLite table through greenDAO, with CareId as the
 * text primary key. The nested Properties list gives each field a column ordinal and name. That
 * same order is repeated in the CREATE TABLE statement, in both bindValues overloads (as 1-based
 * bind indexes) and in both readEntity methods (as 0-based cursor offsets), so adding or moving a
 * column means changing all of them together. Writes flow from an entity through bindValues into a
 * statement, and reads flow from a cursor through readEntity back into an entity.
 * queryScheduleForChild adds a lookup by ChildId, sorted by Program, on top of the inherited
 * greenDAO operations.
 */
package com.jaldedex.careconnect.dao.newDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jaldedex.careconnect.dao.DaoSession;
import com.jaldedex.careconnect.dao.newEntity.DBCurrentCareInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "DBCURRENTCAREINFODAO".
 */
public class DBCurrentCareInfoDao extends AbstractDao<DBCurrentCareInfo, String> {

    /**
     * Table name used by dropTable; createTable repeats the same literal instead, so a rename has
     * to change both places.
     */
    public static final String TABLENAME = "DBCURRENTCAREINFODAO";

    /**
     * Properties of entity DBCurrentCareInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth constructor argument marks the primary key, and CareId is the only property
         * with true, which is why readKey, getKey, hasKey and updateKeyAfterInsert all work with
         * CareId alone.
         */
        public final static Property CareId = new Property(0, String.class, "CareId", true, "CareId");
        public final static Property ChildrenInfoId = new Property(1, String.class, "ChildrenInfoId", false, "ChildrenInfoId");
        public final static Property StartDate = new Property(2, String.class, "StartDate", false, "StartDate");
        public final static Property EndDate = new Property(3, String.class, "EndDate", false, "EndDate");
        public final static Property SiteId = new Property(4, String.class, "SiteId", false, "SiteId");
        public final static Property SiteName = new Property(5, String.class, "SiteName", false, "SiteName");
        public final static Property Classroom = new Property(6, String.class, "Classroom", false, "Classroom");
        public final static Property ClassroomId = new Property(7, String.class, "ClassroomId", false, "ClassroomId");
        public final static Property Status = new Property(8, String.class, "Status", false, "Status");
        public final static Property Comment = new Property(9, String.class, "Comment", false, "Comment");
        public final static Property Program = new Property(10, String.class, "Program", false, "Program");
        public final static Property TemplateId = new Property(11, String.class, "TemplateId", false, "TemplateId");
        public final static Property TemplateName = new Property(12, String.class, "TemplateName", false, "TemplateName");
        /**
         * Declared as Boolean here, yet the column is INTEGER NOT NULL and the entity accessors
         * below write and read it only as 1 or 0 (true or false), never as NULL.
         */
        public final static Property IsVarialbe = new Property(13, Boolean.class, "IsVarialbe", false, "IsVarialbe");
        public final static Property SchoolCalendarId = new Property(14, String.class, "SchoolCalendarId", false, "SchoolCalendarId");
        public final static Property CusCareCalendarId = new Property(15, String.class, "CusCareCalendarId", false, "CusCareCalendarId");
        /**
         * The four per-week limits are the only Float properties; they are stored in FLOAT columns
         * and bound with bindDouble, and a null value stays NULL rather than becoming 0.
         */
        public final static Property MaxDaysPerWeek = new Property(16, Float.class, "MaxDaysPerWeek", false, "MaxDaysPerWeek");
        public final static Property MaxHoursPerWeek = new Property(17, Float.class, "MaxHoursPerWeek", false, "MaxHoursPerWeek");
        public final static Property VMaxHoursPerWeek = new Property(18, Float.class, "VMaxHoursPerWeek", false, "VMaxHoursPerWeek");
        public final static Property VMaxDaysPerWeek = new Property(19, Float.class, "VMaxDaysPerWeek", false, "VMaxDaysPerWeek");
        public final static Property ChildFirstName = new Property(20, String.class, "ChildFirstName", false, "ChildFirstName");
        public final static Property ChildLastName = new Property(21, String.class, "ChildLastName", false, "ChildLastName");
        /**
         * ChildId is the column queryScheduleForChild filters on; ChildrenInfoId at ordinal 1 is a
         * separate column and is not used by that query.
         */
        public final static Property ChildId = new Property(22, String.class, "ChildId", false, "ChildId");
        public final static Property CareType = new Property(23, String.class, "CareType", false, "CareType");
    }

    ;


    /**
     * Session handed over by the second constructor and also passed on to the greenDAO base class.
     */
    private DaoSession daoSession;

    /**
     * Holds the query built by the latest queryScheduleForChild call; it is only assigned while
     * holding the lock on this DAO.
     */
    private Query<DBCurrentCareInfo> dbCareQuery;

    /**
     * Builds the DAO without a session, in which case the daoSession field stays null.
     */
    public DBCurrentCareInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Constructor used together with a session; the same session goes to the base class and to the
     * local field.
     */
    public DBCurrentCareInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    // 查询数据库中关联学生的care
    public List<DBCurrentCareInfo> queryScheduleForChild(String childId) {
        // Returns every stored care row whose ChildId equals childId, ordered by Program, or an
        // empty list when no row matches.
        Query<DBCurrentCareInfo> query;
        // Building the query and assigning the shared dbCareQuery field happen under the lock on
        // this DAO so concurrent callers don't interleave on that field; each call still builds a
        // fresh Query holding its own childId value.
        synchronized (this) {
            QueryBuilder<DBCurrentCareInfo> queryBuilder = queryBuilder();
            queryBuilder.where(Properties.ChildId.eq(childId));
            // T is the alias greenDAO gives this entity's table in the SQL it builds, so this
            // sorts by the Program column as text in ascending order; rows whose Program is NULL
            // come first because SQLite orders NULL before any text.
            queryBuilder.orderRaw("T.'Program' ASC");
            query = dbCareQuery = queryBuilder.build();
        }
        // forCurrentThread hands back a query instance tied to the calling thread, since greenDAO
        // checks thread ownership when a query runs; list then loads every matching row at once,
        // each one built through readEntity.
        return query.forCurrentThread().list();
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "DBCURRENTCAREINFODAO" (...), so running it against an existing table does nothing
        // instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must equal the Properties ordinals shown in the trailing comments;
        // apart from the CareId key, IsVarialbe is the only column declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DBCURRENTCAREINFODAO\" (" +
                "\"CareId\" TEXT PRIMARY KEY NOT NULL ," + // 0: CareId
                "\"ChildrenInfoId\" TEXT," + // 1: ChildrenInfoId
                "\"StartDate\" TEXT," + // 2: StartDate
                "\"EndDate\" TEXT," + // 3: EndDate
                "\"SiteId\" TEXT," + // 4: SiteId
                "\"SiteName\" TEXT," + // 5: SiteName
                "\"Classroom\" TEXT," + // 6: Classroom
                "\"ClassroomId\" TEXT," + // 7: ClassroomId
                "\"Status\" TEXT," + // 8: Status
                "\"Comment\" TEXT," + // 9: Comment
                "\"Program\" TEXT," + // 10: Program
                "\"TemplateId\" TEXT," + // 11: TemplateId
                "\"TemplateName\" TEXT," + // 12: TemplateName
                "\"IsVarialbe\" INTEGER NOT NULL," + // 13: IsVarialbe
                "\"SchoolCalendarId\" TEXT," + // 14: SchoolCalendarId
                "\"CusCareCalendarId\" TEXT," + // 15: CusCareCalendarId
                "\"MaxDaysPerWeek\" FLOAT," + // 16: MaxDaysPerWeek
                "\"MaxHoursPerWeek\" FLOAT," + // 17: MaxHoursPerWeek
                "\"VMaxHoursPerWeek\" FLOAT," + // 18: VMaxHoursPerWeek
                "\"VMaxDaysPerWeek\" FLOAT," + // 19: VMaxDaysPerWeek
                "\"ChildFirstName\" TEXT," + // 20: ChildFirstName
                "\"ChildLastName\" TEXT," + // 21: ChildLastName
                "\"ChildId\" TEXT," + // 22: ChildId
                "\"CareType\" TEXT);"); // 23: CareType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Example: ifExists true gives DROP TABLE IF EXISTS "DBCURRENTCAREINFODAO", which succeeds
        // even when the table is absent, while with false a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    /**
     * Copies an entity into greenDAO's statement wrapper for an insert or update; each bind index
     * is the property ordinal plus one, because SQLite bind indexes start at 1.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, DBCurrentCareInfo entity) {
        // A statement may be reused for many entities and SQLite keeps earlier bindings until they
        // are cleared; without this call, a null field would keep the previous entity's value
        // instead of being written as NULL.
        stmt.clearBindings();

        // A null field is simply skipped, which after clearBindings leaves that parameter as SQL
        // NULL; since CareId is declared NOT NULL, an entity without one is refused by the
        // database.
        String CareId = entity.getCareId();
        if (CareId != null) {
            stmt.bindString(1, CareId);
        }

        String ChildrenInfoId = entity.getChildrenInfoId();
        if (ChildrenInfoId != null) {
            stmt.bindString(2, ChildrenInfoId);
        }

        String StartDate = entity.getStartDate();
        if (StartDate != null) {
            stmt.bindString(3, StartDate);
        }

        String EndDate = entity.getEndDate();
        if (EndDate != null) {
            stmt.bindString(4, EndDate);
        }

        String SiteId = entity.getSiteId();
        if (SiteId != null) {
            stmt.bindString(5, SiteId);
        }

        String SiteName = entity.getSiteName();
        if (SiteName != null) {
            stmt.bindString(6, SiteName);
        }

        String Classroom = entity.getClassroom();
        if (Classroom != null) {
            stmt.bindString(7, Classroom);
        }

        String ClassroomId = entity.getClassroomId();
        if (ClassroomId != null) {
            stmt.bindString(8, ClassroomId);
        }

        String Status = entity.getStatus();
        if (Status != null) {
            stmt.bindString(9, Status);
        }

        String Comment = entity.getComment();
        if (Comment != null) {
            stmt.bindString(10, Comment);
        }

        String Program = entity.getProgram();
        if (Program != null) {
            stmt.bindString(11, Program);
        }

        String TemplateId = entity.getTemplateId();
        if (TemplateId != null) {
            stmt.bindString(12, TemplateId);
        }

        String TemplateName = entity.getTemplateName();
        if (TemplateName != null) {
            stmt.bindString(13, TemplateName);
        }

        // IsVarialbe is bound on every call, as 1 for true or 0 for false, because its column does
        // not accept NULL.
        stmt.bindLong(14, entity.getVarialbe() ? 1L : 0L);

        String SchoolCalendarId = entity.getSchoolCalendarId();
        if (SchoolCalendarId != null) {
            stmt.bindString(15, SchoolCalendarId);
        }

        String CusCareCalendarId = entity.getCusCareCalendarId();
        if (CusCareCalendarId != null) {
            stmt.bindString(16, CusCareCalendarId);
        }

        // The Float is widened to double for bindDouble, so a value such as 2.5f is stored as 2.5
        // in the FLOAT column.
        Float MaxDaysPerWeek = entity.getMaxDaysPerWeek();
        if (MaxDaysPerWeek != null) {
            stmt.bindDouble(17, MaxDaysPerWeek);
        }

        Float MaxHoursPerWeek = entity.getMaxHoursPerWeek();
        if (MaxHoursPerWeek != null) {
            stmt.bindDouble(18, MaxHoursPerWeek);
        }

        Float VMaxHoursPerWeek = entity.getVMaxHoursPerWeek();
        if (VMaxHoursPerWeek != null) {
            stmt.bindDouble(19, VMaxHoursPerWeek);
        }

        Float VMaxDaysPerWeek = entity.getVMaxDaysPerWeek();
        if (VMaxDaysPerWeek != null) {
            stmt.bindDouble(20, VMaxDaysPerWeek);
        }

        String ChildFirstName = entity.getChildFirstName();
        if (ChildFirstName != null) {
            stmt.bindString(21, ChildFirstName);
        }

        String ChildLastName = entity.getChildLastName();
        if (ChildLastName != null) {
            stmt.bindString(22, ChildLastName);
        }

        String ChildId = entity.getChildId();
        if (ChildId != null) {
            stmt.bindString(23, ChildId);
        }

        // Example of the index rule: CareType has ordinal 23 and is bound at index 24, the last
        // parameter of the 24-column row.
        String CareType = entity.getCareType();
        if (CareType != null) {
            stmt.bindString(24, CareType);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload but for a plain Android SQLiteStatement; the
     * two must stay identical in bind order and null handling.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBCurrentCareInfo entity) {
        // Cleared for the same reason as in the other overload: a reused statement keeps earlier
        // bindings.
        stmt.clearBindings();

        String CareId = entity.getCareId();
        if (CareId != null) {
            stmt.bindString(1, CareId);
        }

        String ChildrenInfoId = entity.getChildrenInfoId();
        if (ChildrenInfoId != null) {
            stmt.bindString(2, ChildrenInfoId);
        }

        String StartDate = entity.getStartDate();
        if (StartDate != null) {
            stmt.bindString(3, StartDate);
        }

        String EndDate = entity.getEndDate();
        if (EndDate != null) {
            stmt.bindString(4, EndDate);
        }

        String SiteId = entity.getSiteId();
        if (SiteId != null) {
            stmt.bindString(5, SiteId);
        }

        String SiteName = entity.getSiteName();
        if (SiteName != null) {
            stmt.bindString(6, SiteName);
        }

        String Classroom = entity.getClassroom();
        if (Classroom != null) {
            stmt.bindString(7, Classroom);
        }

        String ClassroomId = entity.getClassroomId();
        if (ClassroomId != null) {
            stmt.bindString(8, ClassroomId);
        }

        String Status = entity.getStatus();
        if (Status != null) {
            stmt.bindString(9, Status);
        }

        String Comment = entity.getComment();
        if (Comment != null) {
            stmt.bindString(10, Comment);
        }

        String Program = entity.getProgram();
        if (Program != null) {
            stmt.bindString(11, Program);
        }

        String TemplateId = entity.getTemplateId();
        if (TemplateId != null) {
            stmt.bindString(12, TemplateId);
        }

        String TemplateName = entity.getTemplateName();
        if (TemplateName != null) {
            stmt.bindString(13, TemplateName);
        }

        stmt.bindLong(14, entity.getVarialbe() ? 1L : 0L);

        String SchoolCalendarId = entity.getSchoolCalendarId();
        if (SchoolCalendarId != null) {
            stmt.bindString(15, SchoolCalendarId);
        }

        String CusCareCalendarId = entity.getCusCareCalendarId();
        if (CusCareCalendarId != null) {
            stmt.bindString(16, CusCareCalendarId);
        }

        Float MaxDaysPerWeek = entity.getMaxDaysPerWeek();
        if (MaxDaysPerWeek != null) {
            stmt.bindDouble(17, MaxDaysPerWeek);
        }

        Float MaxHoursPerWeek = entity.getMaxHoursPerWeek();
        if (MaxHoursPerWeek != null) {
            stmt.bindDouble(18, MaxHoursPerWeek);
        }

        Float VMaxHoursPerWeek = entity.getVMaxHoursPerWeek();
        if (VMaxHoursPerWeek != null) {
            stmt.bindDouble(19, VMaxHoursPerWeek);
        }

        Float VMaxDaysPerWeek = entity.getVMaxDaysPerWeek();
        if (VMaxDaysPerWeek != null) {
            stmt.bindDouble(20, VMaxDaysPerWeek);
        }

        String ChildFirstName = entity.getChildFirstName();
        if (ChildFirstName != null) {
            stmt.bindString(21, ChildFirstName);
        }

        String ChildLastName = entity.getChildLastName();
        if (ChildLastName != null) {
            stmt.bindString(22, ChildLastName);
        }

        String ChildId = entity.getChildId();
        if (ChildId != null) {
            stmt.bindString(23, ChildId);
        }

        String CareType = entity.getCareType();
        if (CareType != null) {
            stmt.bindString(24, CareType);
        }
    }

    /**
     * Reads only the primary key, taken from the first column of this entity's block in the
     * cursor; a NULL there gives a null key.
     */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected DBCurrentCareInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row, passing values in the constructor's argument
        // order, which must follow the column order. offset is where this entity's 24 columns
        // begin: 0 for a plain query, larger when they follow other columns. Each NULL column
        // becomes a null field, and IsVarialbe is read as a short where any non-zero value gives
        // true, matching the 1 or 0 written by bindValues.
        DBCurrentCareInfo entity = new DBCurrentCareInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // CareId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ChildrenInfoId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // StartDate
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // EndDate
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // SiteId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // SiteName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Classroom
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ClassroomId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Status
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Comment
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Program
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // TemplateId
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // TemplateName
                cursor.getShort(offset + 13) != 0, // IsVarialbe
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // SchoolCalendarId
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // CusCareCalendarId
                cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16), // MaxDaysPerWeek
                cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17), // MaxHoursPerWeek
                cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18), // VMaxHoursPerWeek
                cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19), // VMaxDaysPerWeek
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // ChildFirstName
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // ChildLastName
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // ChildId
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // CareType
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void readEntity(Cursor cursor, DBCurrentCareInfo entity, int offset) {
        // Overwrites every field of an existing entity in place, key included, using the same
        // offsets as the constructor path above, so a reloaded entity ends up with the same values
        // as one freshly read from that row.
        entity.setCareId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChildrenInfoId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStartDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEndDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSiteId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSiteName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setClassroom(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setClassroomId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setComment(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setProgram(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTemplateId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTemplateName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Same decoding as in the constructor path: a stored 1 sets true and 0 sets false.
        entity.setVarialbe(cursor.getShort(offset + 13) != 0);
        entity.setSchoolCalendarId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCusCareCalendarId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMaxDaysPerWeek(cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16));
        entity.setMaxHoursPerWeek(cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17));
        entity.setVMaxHoursPerWeek(cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18));
        entity.setVMaxDaysPerWeek(cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19));
        entity.setChildFirstName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setChildLastName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setChildId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCareType(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected String updateKeyAfterInsert(DBCurrentCareInfo entity, long rowId) {
        // The key is the caller-supplied CareId text rather than the SQLite row id, so rowId is
        // not used and the entity's existing CareId is returned.
        return entity.getCareId();
    }

    /**
     * @inheritdoc
     */
    @Override
    protected String getKey(DBCurrentCareInfo entity) {
        // A null entity yields a null key here instead of raising an exception.
        if (entity != null) {
            return entity.getCareId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean hasKey(DBCurrentCareInfo entity) {
        // Reports whether a CareId is present; an entity whose CareId is null counts as having no
        // key.
        return entity.getCareId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        // Tells the greenDAO base class that stored rows of this entity may be updated.
        return true;
    }
}
