/*
 * Maps DBPin objects to a four-column SQLite table through greenDAO's AbstractDao, and adds
 * queryAll, which returns every stored PIN row. Each row pairs a pinCode with a familyId and a
 * siteId, all kept as TEXT; no constraint ties familyId or siteId to another table. queryAll
 * builds its query while holding the instance lock, then runs a copy owned by the calling thread.
 */
package com.jaldedex.careconnect.dao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jaldedex.careconnect.dao.DaoSession;
import com.jaldedex.careconnect.dao.entity.DBPin;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table DBPIN: the parent PINs of a site. The String key lives in the entity's objectId
 * and is stored in column OBJECT_ID.
 */
public class DBPinDao extends AbstractDao<DBPin, String> {

    /**
     * dropTable uses this constant; createTable spells the name literally, so a rename touches
     * both.
     */
    public static final String TABLENAME = "DBPIN";

    private DaoSession daoSession;

    public DBPinDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public DBPinDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Stored here as well as in the base class; the one-argument constructor leaves daoSession
        // null.
        this.daoSession = daoSession;
    }

    /**
     * Descriptors for query conditions, each with ordinal, Java type, property name, primary-key
     * flag and column name.
     */
    public static class Properties {

        /**
         * The ordinals 0..3 must match the column order in createTable, the readEntity offsets,
         * and the bind indexes (ordinal + 1).
         */
        public final static Property objectId = new Property(0, String.class, "objectId", true, "OBJECT_ID");

        /**
         * Stored as TEXT via bindString, so a code such as "0042" keeps its leading zeros.
         */
        public final static Property pinCode = new Property(1, String.class, "pinCode", false, "PIN_CODE");

        public final static Property familyId = new Property(2, String.class, "familyId", false, "FAMILY_ID");

        public final static Property siteId = new Property(3, String.class, "siteId", false, "SITE_ID");
    }

    /**
     * Replaced by each queryAll call under the instance lock.
     */
    private Query<DBPin> dbPinQuery;

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this on an existing table is a no-op instead of an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // OBJECT_ID is the key, not PIN_CODE, so the same pin code may appear in several rows.
        db.execSQL("CREATE TABLE " + constraint + "\"DBPIN\" (" +
            "\"OBJECT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: objectId
            "\"PIN_CODE\" TEXT," + // 1: pinCode
            "\"FAMILY_ID\" TEXT," + // 2: familyId
            "\"SITE_ID\" TEXT);"); // 3: siteId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    /**
     * Returns every row, or an empty list when the table is empty, never null.
     */
    public List<DBPin> queryAll(){
        Query<DBPin> builtQuery;
        // Building the query writes the shared dbPinQuery field, hence the lock around it.
        synchronized (this) {
            QueryBuilder<DBPin> qb = queryBuilder();
            builtQuery = dbPinQuery = qb.build();
        }
        // forCurrentThread gives this thread its own copy, so concurrent callers do not share one
        // Query.
        Query<DBPin> query = builtQuery.forCurrentThread();
        // list() loads every PIN row into memory in one step.
        List<DBPin> result = query.list();
        if(result != null){
            return result;
        }
        return new ArrayList<>();
    }

    /**
     * Reads the key from the first of this table's columns, found at offset in the cursor row.
     */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * A new entity is filled by the three-argument overload, so the mapping is kept in one place.
     */
    @Override
    protected DBPin readEntity(Cursor cursor, int offset) {
        DBPin entity = new DBPin();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Column offset + i fills the property with ordinal i; with offset 0, column 2 fills familyId
     * and column 3 fills siteId. NULL becomes null.
     */
    @Override
    protected void readEntity(Cursor cursor, DBPin entity, int offset) {
        entity.setObjectId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPinCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFamilyId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSiteId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * The key is a string the entity already carries, so SQLite's rowId is ignored.
     */
    @Override
    protected String updateKeyAfterInsert(DBPin entity, long rowId) {
        // The key comes from the entity, so an insert with a null objectId fails on the NOT NULL
        // key column.
        return entity.getObjectId();
    }

    @Override
    protected String getKey(DBPin entity) {
        // Returns null for a null entity rather than throwing.
        if (entity != null) {
            return entity.getObjectId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(DBPin entity) {
        // True once objectId is set; the table is not consulted.
        return entity.getObjectId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Indexes 1 to 4 are the ordinals plus one. Clearing first makes any skipped null field go in
     * as NULL rather than a value left from an earlier entity.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBPin entity) {
        stmt.clearBindings();

        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(1, objectId);
        }

        String pinCode = entity.getPinCode();
        if (pinCode != null) {
            stmt.bindString(2, pinCode);
        }

        String familyId = entity.getFamilyId();
        if (familyId != null) {
            stmt.bindString(3, familyId);
        }

        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(4, siteId);
        }

    }

    /**
     * Same binding for greenDAO's Database wrapper; keep it identical to the SQLiteStatement
     * overload.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, DBPin entity) {
        stmt.clearBindings();

        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(1, objectId);
        }

        String pinCode = entity.getPinCode();
        if (pinCode != null) {
            stmt.bindString(2, pinCode);
        }

        String familyId = entity.getFamilyId();
        if (familyId != null) {
            stmt.bindString(3, familyId);
        }

        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(4, siteId);
        }

    }

}
