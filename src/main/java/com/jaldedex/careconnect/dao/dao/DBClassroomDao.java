/*
 * Maps DBClassroom objects to rows of a two-column SQLite table through greenDAO's AbstractDao.
 * The static createTable and dropTable manage the schema. greenDAO calls bindValues to fill insert
 * and update statements, and readKey and readEntity to turn cursor rows back into objects. All of
 * these depend on one column order, objectId at 0 and classroomname at 1, as set by Properties.
 */
package com.jaldedex.careconnect.dao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jaldedex.careconnect.dao.DaoSession;
import com.jaldedex.careconnect.dao.entity.DBClassroom;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table DBCLASSROOM: the site's classrooms. The String key lives in the entity's objectId
 * and is stored in column OBJECT_ID.
 */
public class DBClassroomDao extends AbstractDao<DBClassroom, String> {

    /**
     * dropTable quotes this constant, but createTable writes the same name as a literal, so a
     * rename has to touch both.
     */
    public static final String TABLENAME = "DBCLASSROOM";

    private DaoSession daoSession;

    public DBClassroomDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    /**
     * Keeps the session as well as handing it to AbstractDao; the one-argument constructor leaves
     * daoSession null.
     */
    public DBClassroomDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Column descriptors for building queries. Each Property takes the ordinal, Java type,
     * property name, primary-key flag and column name, and is used in conditions such as
     * Properties.objectId.eq(id).
     */
    public static class Properties {

        /**
         * The ordinals 0..1 must match the column order in createTable, the readEntity offsets,
         * and the bind indexes (ordinal + 1).
         */
        public final static Property objectId = new Property(0, String.class, "objectId", true, "OBJECT_ID");

        public final static Property classroomname = new Property(1, String.class, "classroomname", false, "CLASSROOMNAME");
    }

    private Query<DBClassroom> dbClassroomQuery;

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this on an existing table is a no-op instead of an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The key column is TEXT PRIMARY KEY NOT NULL, so inserting an entity whose objectId is
        // null fails on the constraint instead of getting a generated key.
        db.execSQL("CREATE TABLE " + constraint + "\"DBCLASSROOM\" (" +
            "\"OBJECT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: objectId
            "\"CLASSROOMNAME\" TEXT);"); // 1: classroomname
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    /**
     * offset is where this table's columns start in the cursor row, so the key is read from the
     * first of them.
     */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Fills a fresh object through the three-argument overload, so the column-to-field mapping is
     * written only once.
     */
    @Override
    protected DBClassroom readEntity(Cursor cursor, int offset) {
        DBClassroom entity = new DBClassroom();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Column offset + i holds the property with ordinal i; a SQL NULL becomes a null field rather
     * than an empty string.
     */
    @Override
    protected void readEntity(Cursor cursor, DBClassroom entity, int offset) {
        entity.setObjectId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setClassroomname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /**
     * The key is a string the entity already carries, so SQLite's rowId is ignored.
     */
    @Override
    protected String updateKeyAfterInsert(DBClassroom entity, long rowId) {
        return entity.getObjectId();
    }

    /**
     * A null entity yields a null key instead of an exception; otherwise the result is objectId,
     * which may itself be null.
     */
    @Override
    protected String getKey(DBClassroom entity) {
        if (entity != null) {
            return entity.getObjectId();
        } else {
            return null;
        }
    }

    /**
     * Only checks that objectId is set; it does not look in the table, so a set id does not mean
     * the row exists.
     */
    @Override
    protected boolean hasKey(DBClassroom entity) {
        return entity.getObjectId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Parameter indexes are the Properties ordinals plus one. clearBindings must run first because
     * the statement is reused: a null field is simply not bound, and only the cleared state makes
     * it go in as NULL rather than a value from the previous entity.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBClassroom entity) {
        stmt.clearBindings();

        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(1, objectId);
        }

        String classroomname = entity.getClassroomname();
        if (classroomname != null) {
            stmt.bindString(2, classroomname);
        }

    }

    /**
     * Same binding as the SQLiteStatement overload, for greenDAO's Database wrapper; the two
     * bodies must stay identical when a column changes.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, DBClassroom entity) {
        stmt.clearBindings();

        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(1, objectId);
        }

        String classroomname = entity.getClassroomname();
        if (classroomname != null) {
            stmt.bindString(2, classroomname);
        }

    }

}
