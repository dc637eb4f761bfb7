/*
 * Maps DBPickUp objects to an eight-column SQLite table through greenDAO's AbstractDao, with no
 * queries of its own beyond those of the base class. Every field, PIN_CODE included, is stored as
 * TEXT and read back as a String, so leading zeros in a code or phone number are kept. The
 * Properties ordinals, createTable column order, readEntity offsets and bind indexes all run from
 * objectId at 0 to releationship at 7 and must change together.
 */
package com.jaldedex.careconnect.dao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jaldedex.careconnect.dao.DaoSession;
import com.jaldedex.careconnect.dao.entity.DBPickUp;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table DBPICKUP: pick-up people. The String key lives in the entity's objectId and is
 * stored in column OBJECT_ID.
 */
public class DBPickUpDao extends AbstractDao<DBPickUp, String> {

    /**
     * dropTable quotes this constant, while createTable repeats the name as a literal.
     */
    public static final String TABLENAME = "DBPICKUP";

    private DaoSession daoSession;

    public DBPickUpDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public DBPickUpDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept in this field as well as passed up; the one-argument constructor leaves it null.
        this.daoSession = daoSession;
    }

    /**
     * Each descriptor gives ordinal, Java type, property name, primary-key flag and column name,
     * for use in query conditions.
     */
    public static class Properties {

        /**
         * The ordinals 0..7 must match the column order in createTable, the readEntity offsets,
         * and the bind indexes (ordinal + 1).
         */
        public final static Property objectId = new Property(0, String.class, "objectId", true, "OBJECT_ID");

        /**
         * Bound with bindString, so a code such as "0042" is stored and returned exactly rather
         * than as the number 42.
         */
        public final static Property pinCode = new Property(1, String.class, "pinCode", false, "PIN_CODE");

        public final static Property firstName = new Property(2, String.class, "firstName", false, "FIRST_NAME");

        public final static Property lastName = new Property(3, String.class, "lastName", false, "LAST_NAME");

        public final static Property middleInitial = new Property(4, String.class, "middleInitial", false, "MIDDLE_INITIAL");

        public final static Property phone = new Property(5, String.class, "phone", false, "PHONE");

        public final static Property email = new Property(6, String.class, "email", false, "EMAIL");

        /**
         * The property and column keep the spelling releationship, so queries and schema changes
         * must use it as written.
         */
        public final static Property releationship = new Property(7, String.class, "releationship", false, "RELEATIONSHIP");
    }

    private Query<DBPickUp> dbPickUpQuery;

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this on an existing table is a no-op instead of an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only OBJECT_ID is NOT NULL; every other field may be missing and is then stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DBPICKUP\" (" +
            "\"OBJECT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: objectId
            "\"PIN_CODE\" TEXT," + // 1: pinCode
            "\"FIRST_NAME\" TEXT," + // 2: firstName
            "\"LAST_NAME\" TEXT," + // 3: lastName
            "\"MIDDLE_INITIAL\" TEXT," + // 4: middleInitial
            "\"PHONE\" TEXT," + // 5: phone
            "\"EMAIL\" TEXT," + // 6: email
            "\"RELEATIONSHIP\" TEXT);"); // 7: releationship
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    /**
     * The key is read from the first of this table's columns, starting at offset in the cursor
     * row.
     */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * A blank entity is filled by the three-argument overload, so the mapping is written once.
     */
    @Override
    protected DBPickUp readEntity(Cursor cursor, int offset) {
        DBPickUp entity = new DBPickUp();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Column offset + i fills the property with ordinal i; with offset 0, column 1 fills pinCode
     * and column 7 fills releationship. NULL becomes null.
     */
    @Override
    protected void readEntity(Cursor cursor, DBPickUp entity, int offset) {
        entity.setObjectId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPinCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFirstName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLastName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMiddleInitial(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEmail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReleationship(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    /**
     * The key is a string the entity already carries, so SQLite's rowId is ignored.
     */
    @Override
    protected String updateKeyAfterInsert(DBPickUp entity, long rowId) {
        // The key comes from the entity, so an insert with a null objectId is rejected by the NOT
        // NULL key column.
        return entity.getObjectId();
    }

    @Override
    protected String getKey(DBPickUp entity) {
        // Returns null for a null entity; otherwise objectId, which may itself be null.
        if (entity != null) {
            return entity.getObjectId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(DBPickUp entity) {
        // True once objectId is set; whether that row exists is not checked.
        return entity.getObjectId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Indexes 1 to 8 are the ordinals plus one. The statement is cleared first so that a skipped
     * null field is written as NULL and not as a value bound for an earlier entity.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBPickUp entity) {
        stmt.clearBindings();

        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(1, objectId);
        }

        String pinCode = entity.getPinCode();
        if (pinCode != null) {
            stmt.bindString(2, pinCode);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(3, firstName);
        }

        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(4, lastName);
        }

        String middleInitial = entity.getMiddleInitial();
        if (middleInitial != null) {
            stmt.bindString(5, middleInitial);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(7, email);
        }

        String releationship = entity.getReleationship();
        if (releationship != null) {
            stmt.bindString(8, releationship);
        }

    }

    /**
     * Mirrors the SQLiteStatement overload for greenDAO's Database wrapper; both must be changed
     * together.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, DBPickUp entity) {
        stmt.clearBindings();

        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(1, objectId);
        }

        String pinCode = entity.getPinCode();
        if (pinCode != null) {
            stmt.bindString(2, pinCode);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(3, firstName);
        }

        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(4, lastName);
        }

        String middleInitial = entity.getMiddleInitial();
        if (middleInitial != null) {
            stmt.bindString(5, middleInitial);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(7, email);
        }

        String releationship = entity.getReleationship();
        if (releationship != null) {
            stmt.bindString(8, releationship);
        }

    }

}
