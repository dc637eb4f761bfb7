/*
 * Stores DBAttendanceType objects as three TEXT columns through greenDAO's AbstractDao.
 * AbstractDao calls these overrides to read rows from a cursor and to bind entities into insert
 * and update statements. All three fields are Strings, so every column may be NULL except the
 * OBJECT_ID key. createTable must have run before the instance methods touch the table.
 */
package com.jaldedex.careconnect.dao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jaldedex.careconnect.dao.DaoSession;
import com.jaldedex.careconnect.dao.entity.DBAttendanceType;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table DBATTENDANCETYPE: the site's attendance (sign) types. The String key lives in the
 * entity's objectId and is stored in column OBJECT_ID.
 */
public class DBAttendanceTypeDao extends AbstractDao<DBAttendanceType, String> {

    /**
     * Must equal the quoted name in createTable, since dropTable uses this constant and
     * createTable writes the name literally.
     */
    public static final String TABLENAME = "DBATTENDANCETYPE";

    private DaoSession daoSession;

    public DBAttendanceTypeDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public DBAttendanceTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Each Property's column name and ordinal are what QueryBuilder conditions such as
     * Properties.signtypename.eq(name) resolve to.
     */
    public static class Properties {

        /**
         * The ordinals 0..2 must match the column order in createTable, the readEntity offsets,
         * and the bind indexes (ordinal + 1).
         */
        public final static Property objectId = new Property(0, String.class, "objectId", true, "OBJECT_ID");

        public final static Property signtypename = new Property(1, String.class, "signtypename", false, "SIGNTYPENAME");

        public final static Property signtypevalue = new Property(2, String.class, "signtypevalue", false, "SIGNTYPEVALUE");
    }

    private Query<DBAttendanceType> dbAttendanceTypeQuery;

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this on an existing table is a no-op instead of an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // OBJECT_ID sits at column 0, SIGNTYPENAME at 1 and SIGNTYPEVALUE at 2, the offsets
        // readEntity reads. SQLite refuses a NULL or repeated OBJECT_ID on a plain insert.
        db.execSQL("CREATE TABLE " + constraint + "\"DBATTENDANCETYPE\" (" +
            "\"OBJECT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: objectId
            "\"SIGNTYPENAME\" TEXT," + // 1: signtypename
            "\"SIGNTYPEVALUE\" TEXT);"); // 2: signtypevalue
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // For ifExists true the statement is DROP TABLE IF EXISTS "DBATTENDANCETYPE"; for false, a
        // missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    protected DBAttendanceType readEntity(Cursor cursor, int offset) {
        DBAttendanceType entity = new DBAttendanceType();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, DBAttendanceType entity, int offset) {
        // Every column is checked with isNull first, so a NULL column sets the field to null.
        entity.setObjectId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSigntypename(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSigntypevalue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * The key is a string the entity already carries, so SQLite's rowId is ignored.
     */
    @Override
    protected String updateKeyAfterInsert(DBAttendanceType entity, long rowId) {
        return entity.getObjectId();
    }

    @Override
    protected String getKey(DBAttendanceType entity) {
        if (entity != null) {
            return entity.getObjectId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(DBAttendanceType entity) {
        // A null entity throws here; a non-null one has a key when objectId is not null.
        return entity.getObjectId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // With true, AbstractDao uses updateKeyAfterInsert after each insert to attach the entity
        // under its objectId.
        return true;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBAttendanceType entity) {
        // Clearing matters because null fields skip their bind. A reused statement would otherwise
        // insert the previous entity's value, so a null signtypevalue after a non-null one would
        // not become NULL.
        stmt.clearBindings();

        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(1, objectId);
        }

        String signtypename = entity.getSigntypename();
        if (signtypename != null) {
            stmt.bindString(2, signtypename);
        }

        String signtypevalue = entity.getSigntypevalue();
        if (signtypevalue != null) {
            stmt.bindString(3, signtypevalue);
        }

    }

    /**
     * Binds the same three parameters as the SQLiteStatement overload for greenDAO's Database
     * wrapper; both must stay in step.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, DBAttendanceType entity) {
        stmt.clearBindings();

        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(1, objectId);
        }

        String signtypename = entity.getSigntypename();
        if (signtypename != null) {
            stmt.bindString(2, signtypename);
        }

        String signtypevalue = entity.getSigntypevalue();
        if (signtypevalue != null) {
            stmt.bindString(3, signtypevalue);
        }

    }

}
