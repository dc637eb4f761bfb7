/*
 * Maps DBTag entities, each an id and a tag name, to the two text columns of DBTAG for greenDAO.
 * readEntity copies the columns by position into the entity, and the two bindValues overloads bind
 * the same fields in the same order. The column list in createTable, the read offsets and the bind
 * indexes therefore have to change together.
 */
package com.jaldedex.careconnect.dao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jaldedex.careconnect.dao.DaoSession;
import com.jaldedex.careconnect.dao.entity.DBTag;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table DBTAG: the site's child tags. The String key lives in the entity's objectId and is
 * stored in column OBJECT_ID.
 */
public class DBTagDao extends AbstractDao<DBTag, String> {

    /**
     * dropTable reads this name while createTable spells the table name out, so a rename must
     * change both.
     */
    public static final String TABLENAME = "DBTAG";

    private DaoSession daoSession;

    public DBTagDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public DBTagDao(DaoConfig config, DaoSession daoSession) {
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
         * TAGNAME is not a key column, so tagname may be null and reads back as null.
         */
        public final static Property tagname = new Property(1, String.class, "tagname", false, "TAGNAME");
    }

    private Query<DBTag> dbTagQuery;

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // When ifNotExists is true, IF NOT EXISTS turns a second creation into a no-op instead of
        // an error.
        db.execSQL("CREATE TABLE " + constraint + "\"DBTAG\" (" +
            "\"OBJECT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: objectId
            "\"TAGNAME\" TEXT);"); // 1: tagname
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // Column 0, counted from offset, holds the key; SQL NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    protected DBTag readEntity(Cursor cursor, int offset) {
        DBTag entity = new DBTag();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, DBTag entity, int offset) {
        entity.setObjectId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // A NULL TAGNAME leaves tagname null rather than empty.
        entity.setTagname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected String updateKeyAfterInsert(DBTag entity, long rowId) {
        // The String key comes from the caller, so the SQLite rowId is ignored and objectId is
        // returned unchanged.
        return entity.getObjectId();
    }

    @Override
    protected String getKey(DBTag entity) {
        if (entity != null) {
            return entity.getObjectId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(DBTag entity) {
        // entity must be non-null here, unlike in getKey; a null objectId means no key.
        return entity.getObjectId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBTag entity) {
        // Clearing first stops a null tagname from keeping the previous tag's name when the
        // statement is reused. Index 2 then stays unbound and the column stores NULL.
        stmt.clearBindings();

        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(1, objectId);
        }

        String tagname = entity.getTagname();
        if (tagname != null) {
            stmt.bindString(2, tagname);
        }

    }

    @Override
    protected void bindValues(DatabaseStatement stmt, DBTag entity) {
        // Mirrors the SQLiteStatement overload for greenDAO's statement wrapper; keep the two
        // identical.
        stmt.clearBindings();

        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(1, objectId);
        }

        String tagname = entity.getTagname();
        if (tagname != null) {
            stmt.bindString(2, tagname);
        }

    }

}
