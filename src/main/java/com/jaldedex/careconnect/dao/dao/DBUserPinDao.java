/*
 * Maps DBUserPin objects to rows of the DBUSERPIN SQLite table through greenDAO's AbstractDao,
 * keyed by the string USER_ID column. The static createTable and dropTable manage the schema.
 * readKey and readEntity turn cursor columns into a key or an entity, and bindValues turns an
 * entity into statement parameters 1 to 3, matching Properties ordinals 0 to 2. queryUserPin and
 * queryAll build a new query under the DAO's lock on each call, store it in dbUserPinQuery, and
 * then run a copy for the current thread outside the lock.
 */
package com.jaldedex.careconnect.dao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jaldedex.careconnect.dao.DaoSession;
import com.jaldedex.careconnect.dao.entity.DBUserPin;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class DBUserPinDao extends AbstractDao<DBUserPin, String> {

    public static final String TABLENAME = "DBUSERPIN";

    private DaoSession daoSession;

    public DBUserPinDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public DBUserPinDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static class Properties {

        /**
         * Ordinal 0 is the primary key. The ordinals must match the cursor offsets in readEntity
         * and the statement indexes in bindValues, where index = ordinal + 1.
         */
        public final static Property userId = new Property(0, String.class, "userId", true, "USER_ID");

        public final static Property customerId = new Property(1, String.class, "customerId", false, "CUSTOMER_ID");

        public final static Property pinCode = new Property(2, String.class, "pinCode", false, "PIN_CODE");
    }

    /**
     * Holds the last query built by either query method and is overwritten on each call. Both
     * methods run their local copy and never read this field back.
     */
    private Query<DBUserPin> dbUserPinQuery;

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "DBUSERPIN"
        // (...), so calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBUSERPIN\" (" +
            "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: userId
            "\"CUSTOMER_ID\" TEXT," + // 1: customerId
            "\"PIN_CODE\" TEXT);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "DBUSERPIN", which does not fail
        // when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    /**
     * Returns the first row whose PIN_CODE equals pinCode, so duplicate pins yield only the first
     * row returned. When nothing matches it returns a new DBUserPin instead of null, so callers
     * must inspect its fields to detect a miss.
     */
    public DBUserPin queryUserPin(String pinCode) {
        Query<DBUserPin> builtQuery;
        synchronized (this) {
            QueryBuilder<DBUserPin> queryBuilder = queryBuilder();
            queryBuilder.where(Properties.pinCode.eq(pinCode));
            queryBuilder.orderRaw("T." + "'" + Properties.pinCode.columnName + "'" + " ASC");
            builtQuery = dbUserPinQuery = queryBuilder.build();
        }
        // forCurrentThread gives a Query instance bound to this thread, so setting its parameter
        // does not disturb the built query that other threads may use.
        Query<DBUserPin> query = builtQuery.forCurrentThread();
        // Index 0 is the single placeholder from the where clause. It is rebound to the same
        // pinCode already passed to eq.
        query.setParameter(0, pinCode);
        List<DBUserPin> list = query.list();
        if(list.size()!=0){
            return list.get(0);
        }else{
            return new DBUserPin();
        }
    }

    /**
     * Returns every row, with no filter or ordering. An empty table gives an empty list, and a
     * null result falls back to a new ArrayList.
     */
    public List<DBUserPin> queryAll(){
        Query<DBUserPin> builtQuery;
        synchronized (this) {
            QueryBuilder<DBUserPin> qb = queryBuilder();
            builtQuery = dbUserPinQuery = qb.build();
        }
        Query<DBUserPin> query = builtQuery.forCurrentThread();
        List<DBUserPin> result = query.list();
        if(result != null){
            return result;
        }
        return new ArrayList<>();
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // Column 0 is USER_ID. The offset allows the cursor to hold other columns before this
        // entity's.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    protected DBUserPin readEntity(Cursor cursor, int offset) {
        // Reads columns 0 to 2 in order, and an SQL NULL becomes Java null.
        DBUserPin entity = new DBUserPin( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // customerId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // pinCode
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, DBUserPin entity, int offset) {
        // Fills an existing entity in place. Column 0 goes to setObjectId, so the entity's
        // objectId holds USER_ID.
        entity.setObjectId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCustomerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPinCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected String updateKeyAfterInsert(DBUserPin entity, long rowId) {
        // The key is the userId string already set on the entity, so the SQLite rowId is not used.
        return entity.getObjectId();
    }

    @Override
    protected String getKey(DBUserPin entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getObjectId();
        } else {
            return null;
        }
    }


    @Override
    protected boolean hasKey(DBUserPin entity) {
        // The entity must be non-null here, because it is dereferenced without a check.
        return entity.getObjectId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBUserPin entity) {
        // Clearing first means a null field leaves its parameter unbound, so it is written as SQL
        // NULL rather than keeping a value from a reused statement.
        stmt.clearBindings();

        String userId = entity.getObjectId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(2, customerId);
        }

        String pinCode = entity.getPinCode();
        if (pinCode != null) {
            stmt.bindString(3, pinCode);
        }

    }

    @Override
    protected void bindValues(DatabaseStatement stmt, DBUserPin entity) {
        // Binds the same values as the SQLiteStatement variant, but through greenDAO's Database
        // abstraction. Both must follow the same column order.
        stmt.clearBindings();

        String userId = entity.getObjectId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(2, customerId);
        }

        String pinCode = entity.getPinCode();
        if (pinCode != null) {
            stmt.bindString(3, pinCode);
        }

    }

}
