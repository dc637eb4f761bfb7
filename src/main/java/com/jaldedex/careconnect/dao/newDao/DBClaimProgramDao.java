/*
 * Stores DBClaimProgram entities in a two-column SQLite table through greenDAO. Rows are keyed by
 * the Name text column, with AgencyCustomerId as a nullable text column. Properties fixes the
 * column order shared by createTable, bindValues and readEntity. The framework binds entities into
 * statements and rebuilds them from cursor rows, and queryProgramInAgencyId lists the programs
 * that belong to one agency customer id.
 */
package com.jaldedex.careconnect.dao.newDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jaldedex.careconnect.dao.DaoSession;
import com.jaldedex.careconnect.dao.newEntity.DBClaimProgram;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Keyed by String because Name, not a numeric row id, is the primary key, so two programs with the
 * same name cannot both be stored.
 */
public class DBClaimProgramDao extends AbstractDao<DBClaimProgram, String> {

    /**
     * Must match the table name in createTable and dropTable, which repeat it as separate
     * literals.
     */
    public static final String TABLENAME = "DBCLAIMPROGRAM";

    public static class Properties {
        /**
         * Name is ordinal 0 and the only primary-key property; AgencyCustomerId at ordinal 1 is
         * the column queryProgramInAgencyId filters on.
         */
        public final static Property Name = new Property(0, String.class, "Name", true, "Name");
        public final static Property AgencyCustomerId = new Property(1, String.class, "AgencyCustomerId", false, "AgencyCustomerId");
    };

    private Query<DBClaimProgram> dbProgramQuery;
    private DaoSession daoSession;

    public DBClaimProgramDao(DaoConfig config) {
        super(config);
    }

    public DBClaimProgramDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Returns a list of claim programs that belong to an agency customer Id
     *
     * @param agencyCustomerId  The agency ID to get the programs for
     *
     * @return              The list of programs
     */
    public List<DBClaimProgram> queryProgramInAgencyId(String agencyCustomerId) {
        Query<DBClaimProgram> query;
        // The lock guards building the query and storing it in the shared field; each call builds
        // a fresh query bound to its own agencyCustomerId.
        synchronized (this) {
            QueryBuilder<DBClaimProgram> qb = queryBuilder();
            // Equality match only: rows with a NULL AgencyCustomerId never match, and with no
            // ordering added the rows come back in no set order.
            qb.where(Properties.AgencyCustomerId.eq(agencyCustomerId));

            query = dbProgramQuery = qb.build();
        }

        // forCurrentThread gives a query instance for the calling thread; list loads all matching
        // rows, or returns an empty list when none match.
        return query.forCurrentThread().list();
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone; with false, SQLite reports an
        // error if it already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBCLAIMPROGRAM\" (" + //
                "\"Name\" TEXT PRIMARY KEY NOT NULL ," + // 0: Name
                "\"AgencyCustomerId\" TEXT);"); // 1: AgencyCustomerId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBCLAIMPROGRAM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, DBClaimProgram entity) {
        // Clearing resets both parameters to NULL, so nothing carries over from a previous entity
        // on a reused statement, and a null field is written as NULL.
        stmt.clearBindings();
 
        String Name = entity.getName();
        if (Name != null) {
            // Name is parameter 1, the ordinal plus one; left null, it stays NULL and the NOT NULL
            // primary key rejects the insert.
            stmt.bindString(1, Name);
        }
 
        String AgencyCustomerId = entity.getAgencyCustomerId();
        if (AgencyCustomerId != null) {
            stmt.bindString(2, AgencyCustomerId);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBClaimProgram entity) {
        // Same binding as above for the platform SQLiteStatement type; keep the two in step.
        stmt.clearBindings();
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(1, Name);
        }
 
        String AgencyCustomerId = entity.getAgencyCustomerId();
        if (AgencyCustomerId != null) {
            stmt.bindString(2, AgencyCustomerId);
        }
    }

    /** @inheritdoc */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, and Name is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected DBClaimProgram readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, so with offset 4 Name comes from column 4 and
        // AgencyCustomerId from column 5; NULL columns become Java nulls.
        DBClaimProgram entity = new DBClaimProgram( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // AgencyCustomerId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, DBClaimProgram entity, int offset) {
        // Refills an existing instance in place, key included, from the same positions.
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAgencyCustomerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DBClaimProgram entity, long rowId) {
        // The key is the entity's Name, so the SQLite row id passed in is ignored.
        return entity.getName();
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(DBClaimProgram entity) {
        if(entity != null) {
            return entity.getName();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean hasKey(DBClaimProgram entity) {
        // False when Name is null, meaning the entity has no key yet.
        return entity.getName() != null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
