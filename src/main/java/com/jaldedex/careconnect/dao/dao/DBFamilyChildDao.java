/*
 * Maps DBFamilyChild objects to an eight-column SQLite table through greenDAO's AbstractDao, and
 * adds one lookup, queryFamilyChild, that turns a stored row into a FamilyChild model object.
 * createTable, the Properties ordinals, the readEntity offsets and both bindValues overloads rely
 * on one column order, from objectId at 0 to isActive at 7. The active flag is the only non-text
 * column: it is written as 1 or 0, read back as true for any nonzero value, and a NULL stays null
 * in both directions.
 */
package com.jaldedex.careconnect.dao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jaldedex.careconnect.dao.DaoSession;
import com.jaldedex.careconnect.dao.entity.DBFamilyChild;
import com.jaldedex.careconnect.model.ccm.FamilyChild;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table DBFAMILYCHILD: children of the site's families; tags, notes and cares are not
 * stored. The String key lives in the entity's objectId and is stored in column OBJECT_ID.
 */
public class DBFamilyChildDao extends AbstractDao<DBFamilyChild, String> {

    /**
     * dropTable uses this constant, while createTable spells the name as a literal; both must
     * agree.
     */
    public static final String TABLENAME = "DBFAMILYCHILD";

    private DaoSession daoSession;

    public DBFamilyChildDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    /**
     * Stores the session besides passing it to the base class; with the one-argument constructor
     * daoSession stays null.
     */
    public DBFamilyChildDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Query conditions such as Properties.objectId.eq(id) are built from these descriptors; each
     * one carries the ordinal, Java type, property name, primary-key flag and column name.
     */
    public static class Properties {

        /**
         * The ordinals 0..7 must match the column order in createTable, the readEntity offsets,
         * and the bind indexes (ordinal + 1).
         */
        public final static Property objectId = new Property(0, String.class, "objectId", true, "OBJECT_ID");

        public final static Property firstName = new Property(1, String.class, "firstName", false, "FIRST_NAME");

        public final static Property lastName = new Property(2, String.class, "lastName", false, "LAST_NAME");

        public final static Property middleInitial = new Property(3, String.class, "middleInitial", false, "MIDDLE_INITIAL");

        public final static Property gender = new Property(4, String.class, "gender", false, "GENDER");

        public final static Property pictureUrl = new Property(5, String.class, "pictureUrl", false, "PICTURE_URL");

        public final static Property birthday = new Property(6, String.class, "birthday", false, "BIRTHDAY");

        /**
         * A boxed Boolean, so the flag can be null as well as true or false; it maps to the
         * INTEGER column IS_ACTIVE.
         */
        public final static Property isActive = new Property(7, Boolean.class, "isActive", false, "IS_ACTIVE");
    }

    /**
     * Holds the query most recently built by queryFamilyChild; each call replaces it while holding
     * the instance lock.
     */
    private Query<DBFamilyChild> dbFamilyChildQuery;

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this on an existing table is a no-op instead of an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except OBJECT_ID accepts NULL, which readEntity and bindValues depend on
        // for missing fields. BIRTHDAY is plain TEXT, so any date format is stored and returned
        // unchanged.
        db.execSQL("CREATE TABLE " + constraint + "\"DBFAMILYCHILD\" (" +
            "\"OBJECT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: objectId
            "\"FIRST_NAME\" TEXT," + // 1: firstName
            "\"LAST_NAME\" TEXT," + // 2: lastName
            "\"MIDDLE_INITIAL\" TEXT," + // 3: middleInitial
            "\"GENDER\" TEXT," + // 4: gender
            "\"PICTURE_URL\" TEXT," + // 5: pictureUrl
            "\"BIRTHDAY\" TEXT," + // 6: birthday
            "\"IS_ACTIVE\" INTEGER);"); // 7: isActive
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    /**
     * Returns the row whose OBJECT_ID equals objectId. When nothing matches it returns
     * new FamilyChild(), never null, so callers compare its objectId with "".
     */
    public FamilyChild queryFamilyChild(String objectId) {
        Query<DBFamilyChild> builtQuery;
        // The build runs under this lock because it writes the shared dbFamilyChildQuery field.
        // forCurrentThread then gives this thread its own copy for the parameter.
        synchronized (this) {
            // A new builder on each call; the eq condition makes objectId the query's only
            // parameter, at index 0.
            QueryBuilder<DBFamilyChild> queryBuilder = queryBuilder();
            queryBuilder.where(Properties.objectId.eq(objectId));
            builtQuery = dbFamilyChildQuery = queryBuilder.build();
        }
        Query<DBFamilyChild> query = builtQuery.forCurrentThread();
        // Sets parameter 0 on this thread's copy, so the copy searches for this call's objectId
        // whatever value it was built with.
        query.setParameter(0, objectId);
        // OBJECT_ID is the primary key, so the list has at most one element; for an id with no row
        // it is empty and the else branch is taken.
        List<DBFamilyChild> list = query.list();
        if(list.size()!=0){
            // The model is built from the database entity, so its fields come from the one
            // matching row.
            return new FamilyChild(list.get(0));
        }else{
            return new FamilyChild();
        }
    }

    /**
     * The key is the first of this table's columns, found at offset in the cursor row.
     */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Creates an empty entity and delegates to the three-argument overload, which holds the whole
     * column mapping.
     */
    @Override
    protected DBFamilyChild readEntity(Cursor cursor, int offset) {
        DBFamilyChild entity = new DBFamilyChild();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Reads columns offset + 0 through offset + 7 in ordinal order; with offset 0, column 4 fills
     * gender and column 6 fills birthday.
     */
    @Override
    protected void readEntity(Cursor cursor, DBFamilyChild entity, int offset) {
        entity.setObjectId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFirstName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMiddleInitial(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGender(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPictureUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBirthday(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // isNull is tested first so NULL becomes null rather than false; after that getShort(...)
        // != 0 gives true for 1 and false for 0.
        entity.setActive(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
    }

    /**
     * The key is a string the entity already carries, so SQLite's rowId is ignored.
     */
    @Override
    protected String updateKeyAfterInsert(DBFamilyChild entity, long rowId) {
        // Because the key comes from the entity, an insert with a null objectId has no key to
        // return and is rejected by the NOT NULL column.
        return entity.getObjectId();
    }

    @Override
    protected String getKey(DBFamilyChild entity) {
        // Null-tolerant for a null entity; a set entity returns its objectId even when that is
        // null.
        if (entity != null) {
            return entity.getObjectId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(DBFamilyChild entity) {
        // True once objectId is set, without checking whether a row with that key exists.
        return entity.getObjectId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Bind indexes 1 to 8 are the Properties ordinals plus one. The statement is cleared first, so
     * any field left unbound because it is null is written as NULL instead of a value from an
     * earlier entity.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBFamilyChild entity) {
        stmt.clearBindings();

        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(1, objectId);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(2, firstName);
        }

        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(3, lastName);
        }

        String middleInitial = entity.getMiddleInitial();
        if (middleInitial != null) {
            stmt.bindString(4, middleInitial);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(5, gender);
        }

        String pictureUrl = entity.getPictureUrl();
        if (pictureUrl != null) {
            stmt.bindString(6, pictureUrl);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }

        // true is written as 1 and false as 0, matching the != 0 test in readEntity; a null flag
        // is left unbound and stored as NULL.
        Boolean isActive = entity.getActive();
        if (isActive != null) {
            stmt.bindLong(8, isActive ? 1L: 0L);
        }

    }

    /**
     * Mirror of the SQLiteStatement overload for greenDAO's Database wrapper; a change to the
     * columns must be made in both bodies.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, DBFamilyChild entity) {
        stmt.clearBindings();

        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(1, objectId);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(2, firstName);
        }

        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(3, lastName);
        }

        String middleInitial = entity.getMiddleInitial();
        if (middleInitial != null) {
            stmt.bindString(4, middleInitial);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(5, gender);
        }

        String pictureUrl = entity.getPictureUrl();
        if (pictureUrl != null) {
            stmt.bindString(6, pictureUrl);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }

        Boolean isActive = entity.getActive();
        if (isActive != null) {
            stmt.bindLong(8, isActive ? 1L: 0L);
        }

    }

}
