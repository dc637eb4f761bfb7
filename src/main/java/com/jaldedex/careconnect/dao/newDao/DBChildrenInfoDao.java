/*
 * Persists DBChildrenInfo entities in a sixteen-column SQLite table through greenDAO. Rows are
 * keyed by the ChildId text column, and every other field is stored as nullable text. Properties
 * fixes each field's column position, and that position is shared by createTable's column order,
 * the one-based parameters in bindValues and the zero-based cursor reads in readEntity, so all
 * four must change together. The framework writes entities through bindValues and rebuilds them
 * from rows through readKey and readEntity. queryChildrenInSite returns the children of one site
 * sorted by first name, and the table has to exist, via createTable, before any of this runs.
 */
package com.jaldedex.careconnect.dao.newDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jaldedex.careconnect.dao.DaoSession;
import com.jaldedex.careconnect.dao.newEntity.DBChildrenInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * String is the key type because ChildId, a text column, is the primary key.
 */
public class DBChildrenInfoDao extends AbstractDao<DBChildrenInfo, String> {

    /**
     * Must equal the table name used in createTable and dropTable; each is its own literal, so a
     * rename has to touch all three.
     */
    public static final String TABLENAME = "DBCHILDRENINFODAO";

    /**
     * Properties of entity DBChildrenInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only Property with the primary-key flag set; the last argument is the
         * column name that queries and createTable use.
         */
        public final static Property ChildId = new Property(0, String.class, "ChildId", true, "ChildId");
        public final static Property FamilyId = new Property(1, String.class, "FamilyId", false, "FamilyId");
        /**
         * ChildFirstName, ordinal 2, is the sort column in queryChildrenInSite.
         */
        public final static Property ChildFirstName = new Property(2, String.class, "ChildFirstName", false, "ChildFirstName");
        public final static Property ChildLastName = new Property(3, String.class, "ChildLastName", false, "ChildLastName");
        public final static Property ChildMiddleInitial = new Property(4, String.class, "ChildMiddleInitial", false, "ChildMiddleInitial");
        public final static Property Birthday = new Property(5, String.class, "Birthday", false, "Birthday");
        public final static Property Status = new Property(6, String.class, "Status", false, "Status");
        public final static Property ClassroomName = new Property(7, String.class, "ClassroomName", false, "ClassroomName");
        public final static Property WeeklySchedule = new Property(8, String.class, "WeeklySchedule", false, "WeeklySchedule");
        public final static Property Tags = new Property(9, String.class, "Tags", false, "Tags");
        public final static Property Gender = new Property(10, String.class, "Gender", false, "Gender");
        public final static Property ParentAFirstName = new Property(11, String.class, "ParentAFirstName", false, "ParentAFirstName");
        public final static Property ParentALastName = new Property(12, String.class, "ParentALastName", false, "ParentALastName");
        public final static Property PictureUrl = new Property(13, String.class, "PictureUrl", false, "PictureUrl");
        /**
         * SiteId, ordinal 14, is the column queryChildrenInSite filters on.
         */
        public final static Property SiteId = new Property(14, String.class, "SiteId", false, "SiteId");
        public final static Property ChildExternalId = new Property(15, String.class, "ChildExternalId", false, "ChildExternalId");
    };

    private Query<DBChildrenInfo> dbChildrenQuery;
    private DaoSession daoSession;

    public DBChildrenInfoDao(DaoConfig config) {
        super(config);
    }

    public DBChildrenInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Returns a list of all children in a specific site
     *
     * @param siteId    The site Id to get the list of children for
     *
     * @return          The list of children
     */
    public List<DBChildrenInfo> queryChildrenInSite(String siteId) {
        Query<DBChildrenInfo> query;
        // The lock guards building the query and storing it in the shared field; every call builds
        // a new query, so the returned list matches the siteId passed to this call.
        synchronized (this) {
            QueryBuilder<DBChildrenInfo> qb = queryBuilder();
            // Only rows whose SiteId equals the argument match; a row with a NULL SiteId never
            // satisfies an SQL equality test against a value.
            qb.where(Properties.SiteId.eq(siteId));
            // T is the alias the query builder gives the main table. Ascending order puts rows
            // with a NULL first name ahead of named ones, because SQLite sorts NULL lowest, and
            // rows with equal names come back in no set order.
            qb.orderRaw("T.'ChildFirstName' ASC");

            query = dbChildrenQuery = qb.build();
        }

        // forCurrentThread returns a query instance for the calling thread; list runs it and loads
        // all matching rows, or returns an empty list when the site has none.
        return query.forCurrentThread().list();
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is; with false, SQLite reports an
        // error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is plain TEXT, including Birthday; only ChildId is NOT NULL, so any other
        // field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DBCHILDRENINFODAO\" (" + //
                "\"ChildId\" TEXT PRIMARY KEY NOT NULL ," + // 0: ChildId
                "\"FamilyId\" TEXT," + // 1: FamilyId
                "\"ChildFirstName\" TEXT," + // 2: ChildFirstName
                "\"ChildLastName\" TEXT," + // 3: ChildLastName
                "\"ChildMiddleInitial\" TEXT," + // 4: ChildMiddleInitial
                "\"Birthday\" TEXT," + // 5: Birthday
                "\"Status\" TEXT," + // 6: Status
                "\"ClassroomName\" TEXT," + // 7: ClassroomName
                "\"WeeklySchedule\" TEXT," + // 8: WeeklySchedule
                "\"Tags\" TEXT," + // 9: Tags
                "\"Gender\" TEXT," + // 10: Gender
                "\"ParentAFirstName\" TEXT," + // 11: ParentAFirstName
                "\"ParentALastName\" TEXT," + // 12: ParentALastName
                "\"PictureUrl\" TEXT," + // 13: PictureUrl
                "\"SiteId\" TEXT," + // 14: SiteId
                "\"ChildExternalId\" TEXT);"); // 15: ChildExternalId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes every stored row along with the table; with ifExists false, SQLite
        // reports an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBCHILDRENINFODAO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, DBChildrenInfo entity) {
        // Clearing resets all sixteen parameters to NULL, so a reused statement keeps no value
        // from the previous entity; each null field below is just left unbound and written as
        // NULL.
        stmt.clearBindings();
 
        String ChildId = entity.getChildId();
        if (ChildId != null) {
            // The key must be set before insert: left unbound it stays NULL, which the NOT NULL
            // primary key rejects.
            stmt.bindString(1, ChildId);
        }
 
        String FamilyId = entity.getFamilyId();
        if (FamilyId != null) {
            // Each index is the Properties ordinal plus one because statement parameters count
            // from 1; FamilyId, ordinal 1, goes to parameter 2.
            stmt.bindString(2, FamilyId);
        }
 
        String ChildFirstName = entity.getChildFirstName();
        if (ChildFirstName != null) {
            stmt.bindString(3, ChildFirstName);
        }
 
        String ChildLastName = entity.getChildLastName();
        if (ChildLastName != null) {
            stmt.bindString(4, ChildLastName);
        }
 
        String ChildMiddleInitial = entity.getChildMiddleInitial();
        if (ChildMiddleInitial != null) {
            stmt.bindString(5, ChildMiddleInitial);
        }
 
        String Birthday = entity.getBirthday();
        if (Birthday != null) {
            stmt.bindString(6, Birthday);
        }
 
        String Status = entity.getStatus();
        if (Status != null) {
            stmt.bindString(7, Status);
        }
 
        String ClassroomName = entity.getClassroomName();
        if (ClassroomName != null) {
            stmt.bindString(8, ClassroomName);
        }
 
        String WeeklySchedule = entity.getWeeklySchedule();
        if (WeeklySchedule != null) {
            stmt.bindString(9, WeeklySchedule);
        }
 
        String Tags = entity.getTags();
        if (Tags != null) {
            stmt.bindString(10, Tags);
        }
 
        String Gender = entity.getGender();
        if (Gender != null) {
            stmt.bindString(11, Gender);
        }
 
        String ParentAFirstName = entity.getParentAFirstName();
        if (ParentAFirstName != null) {
            stmt.bindString(12, ParentAFirstName);
        }
 
        String ParentALastName = entity.getParentALastName();
        if (ParentALastName != null) {
            stmt.bindString(13, ParentALastName);
        }
 
        String PictureUrl = entity.getPictureUrl();
        if (PictureUrl != null) {
            stmt.bindString(14, PictureUrl);
        }
 
        String SiteId = entity.getSiteId();
        if (SiteId != null) {
            // SiteId, ordinal 14, binds at 15; a row stored with a null SiteId is not returned by
            // queryChildrenInSite.
            stmt.bindString(15, SiteId);
        }
 
        String ChildExternalId = entity.getChildExternalId();
        if (ChildExternalId != null) {
            // ChildExternalId is the last of the sixteen parameters, one for each column of the
            // table.
            stmt.bindString(16, ChildExternalId);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBChildrenInfo entity) {
        // Same mapping as the DatabaseStatement version, for the platform SQLiteStatement type;
        // the two must stay in step.
        stmt.clearBindings();
 
        String ChildId = entity.getChildId();
        if (ChildId != null) {
            stmt.bindString(1, ChildId);
        }
 
        String FamilyId = entity.getFamilyId();
        if (FamilyId != null) {
            stmt.bindString(2, FamilyId);
        }
 
        String ChildFirstName = entity.getChildFirstName();
        if (ChildFirstName != null) {
            stmt.bindString(3, ChildFirstName);
        }
 
        String ChildLastName = entity.getChildLastName();
        if (ChildLastName != null) {
            stmt.bindString(4, ChildLastName);
        }
 
        String ChildMiddleInitial = entity.getChildMiddleInitial();
        if (ChildMiddleInitial != null) {
            stmt.bindString(5, ChildMiddleInitial);
        }
 
        String Birthday = entity.getBirthday();
        if (Birthday != null) {
            stmt.bindString(6, Birthday);
        }
 
        String Status = entity.getStatus();
        if (Status != null) {
            stmt.bindString(7, Status);
        }
 
        String ClassroomName = entity.getClassroomName();
        if (ClassroomName != null) {
            stmt.bindString(8, ClassroomName);
        }
 
        String WeeklySchedule = entity.getWeeklySchedule();
        if (WeeklySchedule != null) {
            stmt.bindString(9, WeeklySchedule);
        }
 
        String Tags = entity.getTags();
        if (Tags != null) {
            stmt.bindString(10, Tags);
        }
 
        String Gender = entity.getGender();
        if (Gender != null) {
            stmt.bindString(11, Gender);
        }
 
        String ParentAFirstName = entity.getParentAFirstName();
        if (ParentAFirstName != null) {
            stmt.bindString(12, ParentAFirstName);
        }
 
        String ParentALastName = entity.getParentALastName();
        if (ParentALastName != null) {
            stmt.bindString(13, ParentALastName);
        }
 
        String PictureUrl = entity.getPictureUrl();
        if (PictureUrl != null) {
            stmt.bindString(14, PictureUrl);
        }
 
        String SiteId = entity.getSiteId();
        if (SiteId != null) {
            stmt.bindString(15, SiteId);
        }
 
        String ChildExternalId = entity.getChildExternalId();
        if (ChildExternalId != null) {
            stmt.bindString(16, ChildExternalId);
        }
    }

    /** @inheritdoc */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, and the key is the first
        // of them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected DBChildrenInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the Properties order and read column offset plus ordinal.
        // With offset 0, SiteId comes from column 14 and ChildExternalId from column 15; with
        // offset 5 they shift to 19 and 20. NULL columns become Java nulls.
        DBChildrenInfo entity = new DBChildrenInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ChildId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // FamilyId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ChildFirstName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ChildLastName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ChildMiddleInitial
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Birthday
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Status
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ClassroomName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // WeeklySchedule
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Tags
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Gender
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ParentAFirstName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ParentALastName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // PictureUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // SiteId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // ChildExternalId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, DBChildrenInfo entity, int offset) {
        // Overwrites every field of an existing instance from the row, key included, using the
        // same positions as the constructor form.
        entity.setChildId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFamilyId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChildFirstName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChildLastName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChildMiddleInitial(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBirthday(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setClassroomName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWeeklySchedule(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTags(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGender(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setParentAFirstName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setParentALastName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPictureUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSiteId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setChildExternalId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DBChildrenInfo entity, long rowId) {
        // The key is the entity's own ChildId text, so the SQLite row id passed in is ignored.
        return entity.getChildId();
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(DBChildrenInfo entity) {
        // Returns null for a null entity rather than reading from it.
        if(entity != null) {
            return entity.getChildId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean hasKey(DBChildrenInfo entity) {
        // False when ChildId is null, meaning the entity has no key yet.
        return entity.getChildId() != null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Always true, so the framework treats these entities as updatable.
        return true;
    }
    
}
