/*
 * Maps DBSite objects to the two-column DBSITE table through greenDAO's AbstractDao: objectId is
 * the TEXT primary key and sitename is a nullable TEXT column. The base class calls readEntity to
 * build sites from cursor rows and bindValues to fill insert and update statements, so the column
 * order, the cursor offsets and the bind indexes must stay in step.
 */
package com.jaldedex.careconnect.dao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jaldedex.careconnect.dao.DaoSession;
import com.jaldedex.careconnect.dao.entity.DBSite;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table DBSITE: the user's sites. The String key lives in the entity's objectId and is
 * stored in column OBJECT_ID.
 */
public class DBSiteDao extends AbstractDao<DBSite, String> {

    /**
     * createTable writes the table name out literally while dropTable uses this constant, so both
     * must change together.
     */
    public static final String TABLENAME = "DBSITE";

    private DaoSession daoSession;

    public DBSiteDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public DBSiteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static class Properties {

        /**
         * The ordinals 0..1 must match the column order in createTable, the readEntity offsets,
         * and the bind indexes (ordinal + 1).
         */
        public final static Property objectId = new Property(0, String.class, "objectId", true, "OBJECT_ID");

        /**
         * sitename is ordinal 1, read at offset + 1 and bound at index 2.
         */
        public final static Property sitename = new Property(1, String.class, "sitename", false, "SITENAME");
    }

    private Query<DBSite> dbSiteQuery;

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this on an existing table is a no-op instead of an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only OBJECT_ID is constrained; SITENAME may hold NULL or repeated values.
        db.execSQL("CREATE TABLE " + constraint + "\"DBSITE\" (" +
            "\"OBJECT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: objectId
            "\"SITENAME\" TEXT);"); // 1: sitename
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    protected DBSite readEntity(Cursor cursor, int offset) {
        DBSite entity = new DBSite();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, DBSite entity, int offset) {
        // With offset 0 the key comes from column 0 and sitename from column 1; a nonzero offset
        // shifts both by the same amount.
        entity.setObjectId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSitename(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /**
     * The key is a string the entity already carries, so SQLite's rowId is ignored.
     */
    @Override
    protected String updateKeyAfterInsert(DBSite entity, long rowId) {
        return entity.getObjectId();
    }

    @Override
    protected String getKey(DBSite entity) {
        if (entity != null) {
            return entity.getObjectId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(DBSite entity) {
        // A null objectId counts as no key; the entity itself must not be null here.
        return entity.getObjectId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBSite entity) {
        // Resets bindings left over from a reused statement, so a null sitename is stored as NULL
        // rather than the previous site's name.
        stmt.clearBindings();

        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(1, objectId);
        }

        String sitename = entity.getSitename();
        if (sitename != null) {
            stmt.bindString(2, sitename);
        }

    }

    /**
     * Mirrors the SQLiteStatement overload for greenDAO's DatabaseStatement; the two must keep the
     * same indexes.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, DBSite entity) {
        stmt.clearBindings();

        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(1, objectId);
        }

        String sitename = entity.getSitename();
        if (sitename != null) {
            stmt.bindString(2, sitename);
        }

    }

}
