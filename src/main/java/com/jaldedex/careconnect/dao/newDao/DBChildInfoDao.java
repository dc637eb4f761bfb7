/*
 * Maps DBChildInfo objects to the SQLite table DBCHILDINFODAO through greenDAO's AbstractDao, with
 * ChildId as a String primary key. createTable and dropTable manage the schema. The two bindValues
 * methods write an entity into statement slots 1 to 19. The readEntity methods read cursor columns
 * offset+0 to offset+18 in the same order, and the Properties ordinals follow that order too, so
 * all four must stay aligned. The query methods build a filtered query ordered by first name while
 * holding the DAO's lock, then run a thread-bound copy of it outside the lock.
 */
package com.jaldedex.careconnect.dao.newDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jaldedex.careconnect.dao.DaoSession;
import com.jaldedex.careconnect.dao.newEntity.DBChildInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "DBCHILDINFODAO".
*/
public class DBChildInfoDao extends AbstractDao<DBChildInfo, String> {

    /**
     * The same table name is written out again inside createTable and dropTable, so a rename has
     * to change all three places.
     */
    public static final String TABLENAME = "DBCHILDINFODAO";

    /**
     * Properties of entity DBChildInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. readEntity reads that ordinal at
         * offset+ordinal, and the bind index is one higher. The last argument must equal the
         * quoted column name in createTable. ChildId is the only property flagged as primary key.
         */
        public final static Property ChildId = new Property(0, String.class, "ChildId", true, "ChildId");
        public final static Property FirstName = new Property(1, String.class, "FirstName", false, "FirstName");
        public final static Property LastName = new Property(2, String.class, "LastName", false, "LastName");
        public final static Property MiddleInitial = new Property(3, String.class, "MiddleInitial", false, "MiddleInitial");
        public final static Property Gender = new Property(4, String.class, "Gender", false, "Gender");
        public final static Property PictureUrl = new Property(5, String.class, "PictureUrl", false, "PictureUrl");
        public final static Property Birthday = new Property(6, String.class, "Birthday", false, "Birthday");
        public final static Property Notes = new Property(7, String.class, "Notes", false, "Notes");
        /**
         * IsActive and IsSign are stored as INTEGER NOT NULL. They are written as 1 or 0 and read
         * back as true when the value is nonzero.
         */
        public final static Property IsActive = new Property(8, Boolean.class, "IsActive", false, "IsActive");
        public final static Property EnrollDate = new Property(9, String.class, "EnrollDate", false, "EnrollDate");
        public final static Property EnrollEndDate = new Property(10, String.class, "EnrollEndDate", false, "EnrollEndDate");
        public final static Property FamilyId = new Property(11, String.class, "FamilyId", false, "FamilyId");
        public final static Property Phone = new Property(12, String.class, "Phone", false, "Phone");
        public final static Property Relationship = new Property(13, String.class, "Relationship", false, "Relationship");
        public final static Property IsSign = new Property(14, Boolean.class, "IsSign", false, "IsSign");
        public final static Property Status = new Property(15, String.class, "Status", false, "Status");
        public final static Property Grade = new Property(16, String.class, "Grade", false, "Grade");
        public final static Property ExternalId = new Property(17, String.class, "ExternalId", false, "ExternalId");
        public final static Property SiteId = new Property(18, String.class, "SiteId", false, "SiteId");
    }

    /**
     * Stored only by the two-argument constructor. With the one-argument constructor it stays
     * null.
     */
    private DaoSession daoSession;

    /**
     * Overwritten inside the synchronized block with the latest query built by queryChildInFamily
     * or queryChild.
     */
    private Query<DBChildInfo> dbChildrenQuery;

    public DBChildInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DBChildInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, running this against an existing table does nothing. Without it,
        // SQLite raises an error because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The primary key is NOT NULL, so SQLite rejects a row with a null ChildId. The two
        // boolean columns are NOT NULL as well, and every other TEXT column may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DBCHILDINFODAO\" (" + //
                "\"ChildId\" TEXT PRIMARY KEY NOT NULL ," + // 0: ChildId
                "\"FirstName\" TEXT," + // 1: FirstName
                "\"LastName\" TEXT," + // 2: LastName
                "\"MiddleInitial\" TEXT," + // 3: MiddleInitial
                "\"Gender\" TEXT," + // 4: Gender
                "\"PictureUrl\" TEXT," + // 5: PictureUrl
                "\"Birthday\" TEXT," + // 6: Birthday
                "\"Notes\" TEXT," + // 7: Notes
                "\"IsActive\" INTEGER NOT NULL," + // 8: IsActive
                "\"EnrollDate\" TEXT," + // 9: EnrollDate
                "\"EnrollEndDate\" TEXT," + // 10: EnrollEndDate
                "\"FamilyId\" TEXT," + // 11: FamilyId
                "\"Phone\" TEXT," + // 12: Phone
                "\"Relationship\" TEXT," + // 13: Relationship
                "\"IsSign\" INTEGER NOT NULL," + // 14: IsSign
                "\"Status\" TEXT," + // 15: Status
                "\"Grade\" TEXT," + // 16: Grade
                "\"ExternalId\" TEXT," + // 17: ExternalId
                "\"SiteId\" TEXT);"); // 18: SiteId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping an absent table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBCHILDINFODAO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, DBChildInfo entity) {
        // Clearing first keeps a reused statement from carrying a value over from the previous
        // entity. A null field is then simply left unbound, and SQLite stores it as NULL.
        stmt.clearBindings();
 
        String ChildId = entity.getChildId();
        if (ChildId != null) {
            // Bind indices are 1-based, one above the Property ordinal. For example, FirstName is
            // ordinal 1 and binds at index 2, and SiteId is ordinal 18 and binds at index 19.
            stmt.bindString(1, ChildId);
        }
 
        String FirstName = entity.getFirstName();
        if (FirstName != null) {
            stmt.bindString(2, FirstName);
        }
 
        String LastName = entity.getLastName();
        if (LastName != null) {
            stmt.bindString(3, LastName);
        }
 
        String MiddleInitial = entity.getMiddleInitial();
        if (MiddleInitial != null) {
            stmt.bindString(4, MiddleInitial);
        }
 
        String Gender = entity.getGender();
        if (Gender != null) {
            stmt.bindString(5, Gender);
        }
 
        String PictureUrl = entity.getPictureUrl();
        if (PictureUrl != null) {
            stmt.bindString(6, PictureUrl);
        }
 
        String Birthday = entity.getBirthday();
        if (Birthday != null) {
            stmt.bindString(7, Birthday);
        }
 
        String Notes = entity.getNotes();
        if (Notes != null) {
            stmt.bindString(8, Notes);
        }
 
        // true binds 1 and false binds 0, to fit the INTEGER NOT NULL column.
        stmt.bindLong(9, entity.getActive() ? 1L: 0L);
 
        String EnrollDate = entity.getEnrollDate();
        if (EnrollDate != null) {
            stmt.bindString(10, EnrollDate);
        }
 
        String EnrollEndDate = entity.getEnrollEndDate();
        if (EnrollEndDate != null) {
            stmt.bindString(11, EnrollEndDate);
        }
 
        String FamilyId = entity.getFamilyId();
        if (FamilyId != null) {
            stmt.bindString(12, FamilyId);
        }
 
        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(13, Phone);
        }
 
        String Relationship = entity.getRelationship();
        if (Relationship != null) {
            stmt.bindString(14, Relationship);
        }
 
        // Same 1/0 encoding as IsActive, this time at index 15.
        stmt.bindLong(15, entity.getSign() ? 1L: 0L);
 
        String Status = entity.getStatus();
        if (Status != null) {
            stmt.bindString(16, Status);
        }
 
        String Grade = entity.getGrade();
        if (Grade != null) {
            stmt.bindString(17, Grade);
        }
 
        String ExternalId = entity.getExternalId();
        if (ExternalId != null) {
            stmt.bindString(18, ExternalId);
        }
 
        String SiteId = entity.getSiteId();
        if (SiteId != null) {
            stmt.bindString(19, SiteId);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBChildInfo entity) {
        // Mirrors the DatabaseStatement version slot for slot. Adding, removing or moving a column
        // means changing both methods, along with both readEntity methods and Properties.
        stmt.clearBindings();
 
        String ChildId = entity.getChildId();
        if (ChildId != null) {
            stmt.bindString(1, ChildId);
        }
 
        String FirstName = entity.getFirstName();
        if (FirstName != null) {
            stmt.bindString(2, FirstName);
        }
 
        String LastName = entity.getLastName();
        if (LastName != null) {
            stmt.bindString(3, LastName);
        }
 
        String MiddleInitial = entity.getMiddleInitial();
        if (MiddleInitial != null) {
            stmt.bindString(4, MiddleInitial);
        }
 
        String Gender = entity.getGender();
        if (Gender != null) {
            stmt.bindString(5, Gender);
        }
 
        String PictureUrl = entity.getPictureUrl();
        if (PictureUrl != null) {
            stmt.bindString(6, PictureUrl);
        }
 
        String Birthday = entity.getBirthday();
        if (Birthday != null) {
            stmt.bindString(7, Birthday);
        }
 
        String Notes = entity.getNotes();
        if (Notes != null) {
            stmt.bindString(8, Notes);
        }
 
        stmt.bindLong(9, entity.getActive() ? 1L: 0L);
 
        String EnrollDate = entity.getEnrollDate();
        if (EnrollDate != null) {
            stmt.bindString(10, EnrollDate);
        }
 
        String EnrollEndDate = entity.getEnrollEndDate();
        if (EnrollEndDate != null) {
            stmt.bindString(11, EnrollEndDate);
        }
 
        String FamilyId = entity.getFamilyId();
        if (FamilyId != null) {
            stmt.bindString(12, FamilyId);
        }
 
        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(13, Phone);
        }
 
        String Relationship = entity.getRelationship();
        if (Relationship != null) {
            stmt.bindString(14, Relationship);
        }
 
        stmt.bindLong(15, entity.getSign() ? 1L: 0L);
 
        String Status = entity.getStatus();
        if (Status != null) {
            stmt.bindString(16, Status);
        }
 
        String Grade = entity.getGrade();
        if (Grade != null) {
            stmt.bindString(17, Grade);
        }
 
        String ExternalId = entity.getExternalId();
        if (ExternalId != null) {
            stmt.bindString(18, ExternalId);
        }
 
        String SiteId = entity.getSiteId();
        if (SiteId != null) {
            stmt.bindString(19, SiteId);
        }
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block. A NULL cell gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected DBChildInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and field k is read at
        // offset+k. For example, Phone is column 12 at offset 0, or column 17 at offset 5. The
        // arguments must follow the parameter order of DBChildInfo's constructor.
        DBChildInfo entity = new DBChildInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ChildId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // FirstName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // LastName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // MiddleInitial
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Gender
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // PictureUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Birthday
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Notes
            cursor.getShort(offset + 8) != 0, // IsActive
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // EnrollDate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // EnrollEndDate
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // FamilyId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Phone
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // Relationship
            cursor.getShort(offset + 14) != 0, // IsSign
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // Status
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // Grade
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // ExternalId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // SiteId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, DBChildInfo entity, int offset) {
        // Refills an existing instance in place, using the same column mapping as the
        // constructor-based read.
        entity.setChildId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFirstName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMiddleInitial(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGender(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPictureUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBirthday(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNotes(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setActive(cursor.getShort(offset + 8) != 0);
        entity.setEnrollDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEnrollEndDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFamilyId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPhone(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRelationship(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSign(cursor.getShort(offset + 14) != 0);
        entity.setStatus(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setGrade(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setExternalId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSiteId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DBChildInfo entity, long rowId) {
        // Returns the entity's own ChildId and ignores the SQLite rowId, because the key is a text
        // value the caller supplies, not a generated number.
        return entity.getChildId();
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(DBChildInfo entity) {
        if(entity != null) {
            return entity.getChildId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean hasKey(DBChildInfo entity) {
        // Unlike getKey, this calls a method on the entity directly, so it must be passed a
        // non-null entity.
        return entity.getChildId() != null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class perform updates on DBChildInfo rows.
        return true;
    }

    /**
     * Returns every child whose FamilyId equals the argument, sorted by first name. Only building
     * the query and storing it in dbChildrenQuery happen under the DAO's lock, so concurrent
     * callers don't interleave those steps.
     */
    public List<DBChildInfo> queryChildInFamily(String family){
        Query<DBChildInfo> query;
        synchronized (this) {
            QueryBuilder<DBChildInfo> queryBuilder = queryBuilder();
            queryBuilder.where(Properties.FamilyId.eq(family));
            // T is the alias greenDAO gives the entity's table in the queries it builds. The
            // ordering compares text, so under SQLite's default binary collation "Zoe" sorts
            // before "adam".
            queryBuilder.orderRaw("T.'FirstName' ASC");
            query = dbChildrenQuery = queryBuilder.build();

        }
        // forCurrentThread returns a Query instance bound to the calling thread, and the list is
        // fetched after the lock is released.
        return query.forCurrentThread().list();
    }

    /**
     * Looks a child up by ChildId. Because that column is the primary key, the list has at most
     * one element and the ordering has no effect.
     */
    public List<DBChildInfo> queryChild(String child){
        Query<DBChildInfo> query;
        synchronized (this) {
            // Rebuilt on each call so the current child id is used
            QueryBuilder<DBChildInfo> queryBuilder = queryBuilder();
            queryBuilder.where(Properties.ChildId.eq(child));
            queryBuilder.orderRaw("T.'FirstName' ASC");
            query = dbChildrenQuery = queryBuilder.build();
        }
        // As in queryChildInFamily, the query runs on the calling thread outside the lock.
        return query.forCurrentThread().list();
    }
}
