/*
 * Maps DBChildren entities to and from the DBCHILDREN table for greenDAO, keyed by a String the
 * caller supplies rather than a SQLite row id. Reads go through readEntity, which copies the five
 * text columns by position into a new or given entity. Writes go through the two bindValues
 * overloads, which bind the same fields in the same order. queryAll and queryChildren build their
 * query under a lock on the DAO, since both store it in the shared dbChildrenQuery field, and then
 * run a copy for the calling thread.
 */
package com.jaldedex.careconnect.dao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jaldedex.careconnect.dao.DaoSession;
import com.jaldedex.careconnect.dao.entity.DBChildren;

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
 * DAO for table DBCHILDREN: children shown for sign in and out; the attendencetype list is not
 * stored. The String key lives in the entity's objectId and is stored in column OBJECT_ID.
 */
public class DBChildrenDao extends AbstractDao<DBChildren, String> {

    /**
     * dropTable reads this name while createTable spells the table name out, so a rename must
     * change both.
     */
    public static final String TABLENAME = "DBCHILDREN";

    private DaoSession daoSession;

    public DBChildrenDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public DBChildrenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static class Properties {

        /**
         * The ordinals 0..4 must match the column order in createTable, the readEntity offsets,
         * and the bind indexes (ordinal + 1).
         */
        public final static Property objectId = new Property(0, String.class, "objectId", true, "OBJECT_ID");

        public final static Property childname = new Property(1, String.class, "childname", false, "CHILDNAME");

        public final static Property childpicture = new Property(2, String.class, "childpicture", false, "CHILDPICTURE");

        public final static Property lastsigntime = new Property(3, String.class, "lastsigntime", false, "LASTSIGNTIME");

        public final static Property lastsigntype = new Property(4, String.class, "lastsigntype", false, "LASTSIGNTYPE");
    }

    /**
     * Holds whichever query queryAll or queryChildren built last; both reassign it on every call.
     */
    private Query<DBChildren> dbChildrenQuery;

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBCHILDREN\" (" +
            "\"OBJECT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: objectId
            "\"CHILDNAME\" TEXT," + // 1: childname
            "\"CHILDPICTURE\" TEXT," + // 2: childpicture
            "\"LASTSIGNTIME\" TEXT," + // 3: lastsigntime
            "\"LASTSIGNTYPE\" TEXT);"); // 4: lastsigntype
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this is DROP TABLE "DBCHILDREN", which SQLite rejects when the table
        // is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    /**
     * Returns every row, with no ORDER BY clause; an empty table gives an empty list.
     */
    public List<DBChildren> queryAll(){
        Query<DBChildren> builtQuery;
        synchronized (this) {
            QueryBuilder<DBChildren> qb = queryBuilder();
            builtQuery = dbChildrenQuery = qb.build();
        }
        // A greenDAO query belongs to the thread that built it; forCurrentThread returns one this
        // thread may run.
        Query<DBChildren> query = builtQuery.forCurrentThread();
        List<DBChildren> result = query.list();
        // A null from list() becomes an empty ArrayList, so callers can always iterate the result.
        if(result != null){
            return result;
        }
        return new ArrayList<>();
    }

    /**
     * Returns the row whose OBJECT_ID equals objectId. When nothing matches it returns
     * new DBChildren(), never null, so callers compare its objectId with "".
     */
    public DBChildren queryChildren(String objectId) {
        Query<DBChildren> builtQuery;
        // The build runs under this lock because it writes the shared dbChildrenQuery field.
        // forCurrentThread then gives this thread its own copy for the parameter.
        synchronized (this) {
            QueryBuilder<DBChildren> queryBuilder = queryBuilder();
            queryBuilder.where(Properties.objectId.eq(objectId));
            builtQuery = dbChildrenQuery = queryBuilder.build();
        }
        Query<DBChildren> query = builtQuery.forCurrentThread();
        // Sets parameter 0, the value the eq condition holds, again on this thread's copy of the
        // query.
        query.setParameter(0, objectId);
        List<DBChildren> list = query.list();
        // OBJECT_ID is the primary key, so at most one row matches and get(0) is that row.
        if(list.size()!=0){
            return list.get(0);
        }else{
            return new DBChildren();
        }
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // The key is column 0 counted from offset, so an entity can be read from a cursor whose
        // columns start later; SQL NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    protected DBChildren readEntity(Cursor cursor, int offset) {
        DBChildren entity = new DBChildren();
        // Delegating to the three-argument overload keeps a single column mapping for both new and
        // reused entities.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, DBChildren entity, int offset) {
        // Each setter reads column offset + N for ordinal N; a NULL column sets the field to null,
        // not to an empty string.
        entity.setObjectId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChildname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChildpicture(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLastsigntime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastsigntype(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected String updateKeyAfterInsert(DBChildren entity, long rowId) {
        // The key is the caller's String, not SQLite's rowid, so rowId is ignored and objectId is
        // returned unchanged.
        return entity.getObjectId();
    }

    @Override
    protected String getKey(DBChildren entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getObjectId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(DBChildren entity) {
        // Unlike getKey, this dereferences entity, so entity must not be null; a null objectId
        // counts as having no key.
        return entity.getObjectId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh and update rows into DBChildren instances that
        // already exist.
        return true;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBChildren entity) {
        // Clearing first matters when the statement is reused: a null field skips its bind, so its
        // slot must already be NULL and not the last entity's value. For example, a null childname
        // leaves index 2 unbound and the column stores NULL.
        stmt.clearBindings();

        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(1, objectId);
        }

        String childname = entity.getChildname();
        if (childname != null) {
            stmt.bindString(2, childname);
        }

        String childpicture = entity.getChildpicture();
        if (childpicture != null) {
            stmt.bindString(3, childpicture);
        }

        String lastsigntime = entity.getLastsigntime();
        if (lastsigntime != null) {
            stmt.bindString(4, lastsigntime);
        }

        String lastsigntype = entity.getLastsigntype();
        if (lastsigntype != null) {
            stmt.bindString(5, lastsigntype);
        }

    }

    @Override
    protected void bindValues(DatabaseStatement stmt, DBChildren entity) {
        // Performs the same binding as the SQLiteStatement overload, through greenDAO's statement
        // wrapper; the two must change together.
        stmt.clearBindings();

        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(1, objectId);
        }

        String childname = entity.getChildname();
        if (childname != null) {
            stmt.bindString(2, childname);
        }

        String childpicture = entity.getChildpicture();
        if (childpicture != null) {
            stmt.bindString(3, childpicture);
        }

        String lastsigntime = entity.getLastsigntime();
        if (lastsigntime != null) {
            stmt.bindString(4, lastsigntime);
        }

        String lastsigntype = entity.getLastsigntype();
        if (lastsigntype != null) {
            stmt.bindString(5, lastsigntype);
        }

    }

}
