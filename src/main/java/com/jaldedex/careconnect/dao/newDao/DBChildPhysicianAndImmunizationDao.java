/*
 * Stores DBChildPhysicianAndImmunization entities in a two-column SQLite table through greenDAO.
 * Each row is keyed by the ChildId text column and carries one nullable Data text value.
 * Properties fixes the column order, and createTable, the bind indexes in bindValues and the
 * cursor positions in readKey and readEntity all rely on that order. The framework writes entities
 * through bindValues and rebuilds them from rows through readKey and readEntity. queryForChild
 * looks up rows by child id, and createTable must have run before any of these touch the table.
 */
package com.jaldedex.careconnect.dao.newDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jaldedex.careconnect.dao.DaoSession;
import com.jaldedex.careconnect.dao.newEntity.DBChildPhysicianAndImmunization;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * The key type is String because the primary key is the ChildId text column, not a numeric row id.
 */
public class DBChildPhysicianAndImmunizationDao extends AbstractDao<DBChildPhysicianAndImmunization, String> {

    /**
     * Must match the table name written in createTable and dropTable; the three are separate
     * literals, so renaming the table means changing all of them.
     */
    public static final String TABLENAME = "DBCHILDPHYSICIANANDIMMUNIZATION";

    private Query<DBChildPhysicianAndImmunization> dbQuery;
    private DaoSession daoSession;

    public DBChildPhysicianAndImmunizationDao(DaoConfig config) {
        super(config);
    }

    public DBChildPhysicianAndImmunizationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Returns the immunization/physician records for a specific child
     *
     * @param childId   The child to get physicians for
     *
     * @return          The immunization/physician records
     */
    public List<DBChildPhysicianAndImmunization> queryForChild(String childId) {
        Query<DBChildPhysicianAndImmunization> query;
        // The lock covers building the query and storing it in the shared field, so concurrent
        // callers do not interleave on that field; each call still builds a fresh query bound to
        // its own childId.
        synchronized (this) {
            QueryBuilder<DBChildPhysicianAndImmunization> qb = queryBuilder();
            qb.where(Properties.ChildId.eq(childId));

            query = this.dbQuery = qb.build();
        }

        // forCurrentThread gives a query instance usable on the calling thread, and list runs it
        // and loads the matching rows; because ChildId is the primary key, the result holds zero
        // or one record.
        return query.forCurrentThread().list();
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this when the table already exists does nothing; with
        // false, SQLite reports an error instead.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBCHILDPHYSICIANANDIMMUNIZATION\" (" + //
                "\"ChildId\" TEXT PRIMARY KEY NOT NULL ," + // 0: ChildId
                "\"Data\" TEXT);"); // 1: Data
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBCHILDPHYSICIANANDIMMUNIZATION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, DBChildPhysicianAndImmunization entity) {
        // Clearing first resets every parameter to NULL, so a reused statement never keeps a value
        // from the previous entity; a null field below is simply left unbound and is written as
        // NULL.
        stmt.clearBindings();
 
        String ChildId = entity.getChildId();
        if (ChildId != null) {
            // Parameter indexes start at 1, so each one is the Properties ordinal plus one; a null
            // ChildId leaves the key NULL, which the NOT NULL key column rejects on insert.
            stmt.bindString(1, ChildId);
        }
 
        String Data = entity.getData();
        if (Data != null) {
            stmt.bindString(2, Data);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBChildPhysicianAndImmunization entity) {
        // Same binding as above for the platform SQLiteStatement type; the two versions must stay
        // in step.
        stmt.clearBindings();
 
        String ChildId = entity.getChildId();
        if (ChildId != null) {
            stmt.bindString(1, ChildId);
        }
 
        String Data = entity.getData();
        if (Data != null) {
            stmt.bindString(2, Data);
        }
    }

    /** @inheritdoc */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, and the key is the first
        // of them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected DBChildPhysicianAndImmunization readEntity(Cursor cursor, int offset) {
        // Columns are read by position, offset plus the Properties ordinal, so with offset 2 Data
        // comes from column 3; an SQL NULL becomes a Java null, not an empty string.
        DBChildPhysicianAndImmunization entity = new DBChildPhysicianAndImmunization( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ChildId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // Data
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, DBChildPhysicianAndImmunization entity, int offset) {
        // Refills an existing instance in place, key included, using the same column positions as
        // the constructor form.
        entity.setChildId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DBChildPhysicianAndImmunization entity, long rowId) {
        // The key is the entity's own ChildId text, so the SQLite row id passed in is ignored.
        return entity.getChildId();
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(DBChildPhysicianAndImmunization entity) {
        if(entity != null) {
            return entity.getChildId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean hasKey(DBChildPhysicianAndImmunization entity) {
        // False when ChildId is null, meaning the entity carries no key yet.
        return entity.getChildId() != null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Always true, so the framework treats these entities as updatable.
        return true;
    }
    
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; the
         * ordinals must match the column order in createTable, the bind indexes minus one and the
         * cursor offsets.
         */
        public final static Property ChildId = new Property(0, String.class, "ChildId", true, "ChildId");
        public final static Property Data = new Property(1, String.class, "Data", false, "Data");
    };
}
