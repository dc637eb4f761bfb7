/*
 * Maps DBFamily objects to a four-column SQLite table through greenDAO's AbstractDao, and adds
 * queryAll, which loads the whole table. The children column is one text value that this class
 * writes and reads as is, without splitting it. Properties ordinals, the createTable column order,
 * readEntity offsets and bind indexes must all agree, running from objectId at 0 to children at 3.
 */
package com.jaldedex.careconnect.dao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jaldedex.careconnect.dao.DaoSession;
import com.jaldedex.careconnect.dao.entity.DBFamily;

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
 * DAO for table DBFAMILY: the site's families; children holds the comma-joined child ids and
 * pickups are not stored. The String key lives in the entity's objectId and is stored in column
 * OBJECT_ID.
 */
public class DBFamilyDao extends AbstractDao<DBFamily, String> {

    /**
     * dropTable quotes this name; createTable writes the same name literally, so both change
     * together.
     */
    public static final String TABLENAME = "DBFAMILY";

    private DaoSession daoSession;

    public DBFamilyDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    /**
     * Keeps the session alongside the base class; the one-argument constructor leaves daoSession
     * null.
     */
    public DBFamilyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Descriptors used to build query conditions; each gives ordinal, Java type, property name,
     * primary-key flag and column name.
     */
    public static class Properties {

        /**
         * The ordinals 0..3 must match the column order in createTable, the readEntity offsets,
         * and the bind indexes (ordinal + 1).
         */
        public final static Property objectId = new Property(0, String.class, "objectId", true, "OBJECT_ID");

        public final static Property siteId = new Property(1, String.class, "siteId", false, "SITE_ID");

        public final static Property customerId = new Property(2, String.class, "customerId", false, "CUSTOMER_ID");

        public final static Property children = new Property(3, String.class, "children", false, "CHILDREN");
    }

    /**
     * Replaced by each queryAll call under the instance lock.
     */
    private Query<DBFamily> dbFamilyQuery;

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this on an existing table is a no-op instead of an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SITE_ID, CUSTOMER_ID and CHILDREN are TEXT columns with no REFERENCES clause, so nothing
        // here checks them against other tables.
        db.execSQL("CREATE TABLE " + constraint + "\"DBFAMILY\" (" +
            "\"OBJECT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: objectId
            "\"SITE_ID\" TEXT," + // 1: siteId
            "\"CUSTOMER_ID\" TEXT," + // 2: customerId
            "\"CHILDREN\" TEXT);"); // 3: children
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
    public List<DBFamily> queryAll(){
        Query<DBFamily> builtQuery;
        // The unfiltered query is built under the instance lock because building it writes the
        // shared dbFamilyQuery field.
        synchronized (this) {
            QueryBuilder<DBFamily> qb = queryBuilder();
            builtQuery = dbFamilyQuery = qb.build();
        }
        // forCurrentThread gives a copy owned by this thread, so concurrent callers do not run one
        // Query object together.
        Query<DBFamily> query = builtQuery.forCurrentThread();
        // list() loads every row into memory at once, so the cost grows with the table.
        List<DBFamily> result = query.list();
        if(result != null){
            return result;
        }
        return new ArrayList<>();
    }

    /**
     * Reads the key from the first of this table's columns, which start at offset in the cursor
     * row.
     */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Creates a blank entity and fills it through the three-argument overload, where the mapping
     * lives.
     */
    @Override
    protected DBFamily readEntity(Cursor cursor, int offset) {
        DBFamily entity = new DBFamily();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Column offset + i fills the property with ordinal i; SQL NULL becomes null, so a family
     * without children reads back with children null.
     */
    @Override
    protected void readEntity(Cursor cursor, DBFamily entity, int offset) {
        entity.setObjectId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSiteId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCustomerId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChildren(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * The key is a string the entity already carries, so SQLite's rowId is ignored.
     */
    @Override
    protected String updateKeyAfterInsert(DBFamily entity, long rowId) {
        // Since the key comes from the entity, an insert with a null objectId fails on the NOT
        // NULL key column instead of using rowId.
        return entity.getObjectId();
    }

    @Override
    protected String getKey(DBFamily entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getObjectId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(DBFamily entity) {
        // Only tests that objectId is set; the table is not consulted.
        return entity.getObjectId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Indexes 1 to 4 are the ordinals plus one. clearBindings first means a null field, which is
     * skipped, goes in as NULL instead of a leftover value from the previous entity.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBFamily entity) {
        stmt.clearBindings();

        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(1, objectId);
        }

        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(2, siteId);
        }

        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(3, customerId);
        }

        String children = entity.getChildren();
        if (children != null) {
            stmt.bindString(4, children);
        }

    }

    /**
     * Same binding as the SQLiteStatement overload for greenDAO's Database wrapper; keep both in
     * step when a column changes.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, DBFamily entity) {
        stmt.clearBindings();

        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(1, objectId);
        }

        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(2, siteId);
        }

        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(3, customerId);
        }

        String children = entity.getChildren();
        if (children != null) {
            stmt.bindString(4, children);
        }

    }

}
