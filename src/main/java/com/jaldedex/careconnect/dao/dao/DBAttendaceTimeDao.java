/*
 * Maps DBAttendanceTime entities to the three text columns of table DBATTENDANCETIME for greenDAO.
 * createTable and dropTable supply the DDL that DaoMaster runs. readKey and readEntity turn a
 * cursor row into an entity starting at a given column offset, and both bindValues overloads fill
 * insert and update statements in the same column order. getKey, hasKey and updateKeyAfterInsert
 * all read objectId, so a row is identified by that string rather than by SQLite's rowid.
 */
package com.jaldedex.careconnect.dao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jaldedex.careconnect.dao.DaoSession;
import com.jaldedex.careconnect.dao.entity.DBAttendanceTime;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table DBATTENDANCETIME: attendance sign-in and sign-out times. The String key lives in
 * the entity's objectId and is stored in column OBJECT_ID.
 */
public class DBAttendaceTimeDao extends AbstractDao<DBAttendanceTime, String> {

    /**
     * The same name is hard-coded in the CREATE statement below, so renaming the table means
     * changing both places.
     */
    public static final String TABLENAME = "DBATTENDANCETIME";

    private DaoSession daoSession;

    public DBAttendaceTimeDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public DBAttendaceTimeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static class Properties {

        /**
         * The ordinals 0..2 must match the column order in createTable, the readEntity offsets,
         * and the bind indexes (ordinal + 1).
         */
        public final static Property objectId = new Property(0, String.class, "objectId", true, "OBJECT_ID");

        public final static Property signIn = new Property(1, String.class, "signIn", false, "SIGN_IN");

        public final static Property signOut = new Property(2, String.class, "signOut", false, "SIGN_OUT");
    }

    private Query<DBAttendanceTime> dbAttendanceTimeQuery;

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this on an existing table is a no-op instead of an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // OBJECT_ID is TEXT PRIMARY KEY NOT NULL, so inserting an entity with a null objectId
        // fails with a constraint error, while both sign columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DBATTENDANCETIME\" (" +
            "\"OBJECT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: objectId
            "\"SIGN_IN\" TEXT," + // 1: signIn
            "\"SIGN_OUT\" TEXT);"); // 2: signOut
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, dropTable(db, true) runs DROP TABLE IF EXISTS "DBATTENDANCETIME".
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // The offset lets this read work when these columns sit after others in a joined row;
        // plain loads pass 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    protected DBAttendanceTime readEntity(Cursor cursor, int offset) {
        DBAttendanceTime entity = new DBAttendanceTime();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, DBAttendanceTime entity, int offset) {
        // Each column is read by its position past the offset in createTable's order, so with
        // offset 4 SIGN_OUT comes from column 6; SQL NULL becomes a Java null.
        entity.setObjectId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSignIn(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSignOut(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * The key is a string the entity already carries, so SQLite's rowId is ignored.
     */
    @Override
    protected String updateKeyAfterInsert(DBAttendanceTime entity, long rowId) {
        return entity.getObjectId();
    }

    @Override
    protected String getKey(DBAttendanceTime entity) {
        // A null entity yields a null key here instead of throwing.
        if (entity != null) {
            return entity.getObjectId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(DBAttendanceTime entity) {
        // Unlike getKey, this dereferences entity directly, so callers must pass a non-null
        // entity.
        return entity.getObjectId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows and refresh entities in place.
        return true;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBAttendanceTime entity) {
        // Clearing first means a null field leaves its slot unbound, which SQLite stores as NULL,
        // instead of reusing the previous entity's value on a cached statement.
        stmt.clearBindings();

        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(1, objectId);
        }

        String signIn = entity.getSignIn();
        if (signIn != null) {
            stmt.bindString(2, signIn);
        }

        String signOut = entity.getSignOut();
        if (signOut != null) {
            stmt.bindString(3, signOut);
        }

    }

    @Override
    protected void bindValues(DatabaseStatement stmt, DBAttendanceTime entity) {
        // This overload does the same binding through greenDAO's DatabaseStatement wrapper, and
        // the two must stay identical or rows would differ depending on which path greenDAO takes.
        stmt.clearBindings();

        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(1, objectId);
        }

        String signIn = entity.getSignIn();
        if (signIn != null) {
            stmt.bindString(2, signIn);
        }

        String signOut = entity.getSignOut();
        if (signOut != null) {
            stmt.bindString(3, signOut);
        }

    }

}
