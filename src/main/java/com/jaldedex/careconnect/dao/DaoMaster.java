/*
 * Holds greenDAO's schema for 21 tables and hands it to sessions. The static createAllTables and
 * dropAllTables run each DAO's DDL; the constructor registers each DAO class, so AbstractDaoMaster
 * keeps a DaoConfig for it in daoConfigMap, and newSession passes that map to DaoSession.
 * OpenHelper builds the tables when the database file is first created, and DevOpenHelper also
 * wipes and rebuilds them whenever the stored version differs. The create, drop and register lists
 * must stay in step: a DAO missing from one of them leaves a table without a config, or a config
 * without a table.
 */
package com.jaldedex.careconnect.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import com.jaldedex.careconnect.dao.dao.DBAttendaceTimeDao;
import com.jaldedex.careconnect.dao.dao.DBAttendanceDao;
import com.jaldedex.careconnect.dao.dao.DBAttendanceTypeDao;
import com.jaldedex.careconnect.dao.dao.DBCareDao;
import com.jaldedex.careconnect.dao.dao.DBChildrenDao;
import com.jaldedex.careconnect.dao.dao.DBClassroomDao;
import com.jaldedex.careconnect.dao.dao.DBFamilyChildDao;
import com.jaldedex.careconnect.dao.dao.DBFamilyDao;
import com.jaldedex.careconnect.dao.dao.DBPickUpDao;
import com.jaldedex.careconnect.dao.dao.DBPinDao;
import com.jaldedex.careconnect.dao.dao.DBPinListDao;
import com.jaldedex.careconnect.dao.dao.DBScheduleDao;
import com.jaldedex.careconnect.dao.dao.DBSiteDao;
import com.jaldedex.careconnect.dao.dao.DBTagDao;
import com.jaldedex.careconnect.dao.dao.DBUserPinDao;
import com.jaldedex.careconnect.dao.newDao.DBChildInfoDao;
import com.jaldedex.careconnect.dao.newDao.DBChildPhysicianAndImmunizationDao;
import com.jaldedex.careconnect.dao.newDao.DBChildrenInfoDao;
import com.jaldedex.careconnect.dao.newDao.DBClaimProgramDao;
import com.jaldedex.careconnect.dao.newDao.DBContactParentDao;
import com.jaldedex.careconnect.dao.newDao.DBCurrentCareInfoDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs. Every DAO class DaoSession builds is
 * registered here, so the daoConfigMap handed to DaoSession holds an entry for each of them.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Both helpers pass this version to SQLite, so raising it makes an existing database go
     * through onUpgrade on its next open.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database tables for all 21 DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, a table that already exists makes execSQL throw;
        // OpenHelper.onCreate passes false because it runs only for a freshly created file.
        DBChildInfoDao.createTable(db, ifNotExists);
        DBChildrenInfoDao.createTable(db, ifNotExists);
        DBContactParentDao.createTable(db, ifNotExists);
        DBCurrentCareInfoDao.createTable(db, ifNotExists);
        DBChildPhysicianAndImmunizationDao.createTable(db, ifNotExists);
        DBClaimProgramDao.createTable(db, ifNotExists);
        DBUserPinDao.createTable(db, ifNotExists);
        DBAttendanceTypeDao.createTable(db, ifNotExists);
        DBChildrenDao.createTable(db, ifNotExists);
        DBCareDao.createTable(db, ifNotExists);
        DBClassroomDao.createTable(db, ifNotExists);
        DBFamilyChildDao.createTable(db, ifNotExists);
        DBFamilyDao.createTable(db, ifNotExists);
        DBPickUpDao.createTable(db, ifNotExists);
        DBPinDao.createTable(db, ifNotExists);
        DBPinListDao.createTable(db, ifNotExists);
        DBScheduleDao.createTable(db, ifNotExists);
        DBSiteDao.createTable(db, ifNotExists);
        DBTagDao.createTable(db, ifNotExists);
        DBAttendanceDao.createTable(db, ifNotExists);
        DBAttendaceTimeDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database tables for all 21 DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // DevOpenHelper passes true here, so dropping still succeeds when some of these tables
        // were never created.
        DBChildInfoDao.dropTable(db, ifExists);
        DBChildrenInfoDao.dropTable(db, ifExists);
        DBContactParentDao.dropTable(db, ifExists);
        DBCurrentCareInfoDao.dropTable(db, ifExists);
        DBChildPhysicianAndImmunizationDao.dropTable(db, ifExists);
        DBClaimProgramDao.dropTable(db, ifExists);
        DBUserPinDao.dropTable(db, ifExists);
        DBAttendanceTypeDao.dropTable(db, ifExists);
        DBChildrenDao.dropTable(db, ifExists);
        DBCareDao.dropTable(db, ifExists);
        DBClassroomDao.dropTable(db, ifExists);
        DBFamilyChildDao.dropTable(db, ifExists);
        DBFamilyDao.dropTable(db, ifExists);
        DBPickUpDao.dropTable(db, ifExists);
        DBPinDao.dropTable(db, ifExists);
        DBPinListDao.dropTable(db, ifExists);
        DBScheduleDao.dropTable(db, ifExists);
        DBSiteDao.dropTable(db, ifExists);
        DBTagDao.dropTable(db, ifExists);
        DBAttendanceDao.dropTable(db, ifExists);
        DBAttendaceTimeDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all tables on upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade before the
        // session is built on it.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a plain Android SQLiteDatabase in greenDAO's StandardDatabase and then runs the
        // same registration as the constructor below.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The superclass keeps db and the schema version; each registerDaoClass call then adds
        // that DAO's DaoConfig to daoConfigMap for sessions to use.
        super(db, SCHEMA_VERSION);
        registerDaoClass(DBChildInfoDao.class);
        registerDaoClass(DBChildrenInfoDao.class);
        registerDaoClass(DBContactParentDao.class);
        registerDaoClass(DBCurrentCareInfoDao.class);
        registerDaoClass(DBChildPhysicianAndImmunizationDao.class);
        registerDaoClass(DBClaimProgramDao.class);
        registerDaoClass(DBUserPinDao.class);
        registerDaoClass(DBAttendanceTypeDao.class);
        registerDaoClass(DBChildrenDao.class);
        registerDaoClass(DBCareDao.class);
        registerDaoClass(DBClassroomDao.class);
        registerDaoClass(DBFamilyChildDao.class);
        registerDaoClass(DBFamilyDao.class);
        registerDaoClass(DBPickUpDao.class);
        registerDaoClass(DBPinDao.class);
        registerDaoClass(DBPinListDao.class);
        registerDaoClass(DBScheduleDao.class);
        registerDaoClass(DBSiteDao.class);
        registerDaoClass(DBTagDao.class);
        registerDaoClass(DBAttendanceDao.class);
        registerDaoClass(DBAttendaceTimeDao.class);
    }

    public DaoSession newSession() {
        // With Session scope, entities loaded through one session are cached by key, so reading
        // the same row twice in that session yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the cache behaviour, for example IdentityScopeType.None to get a
        // fresh object on every load.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // The helper reports SCHEMA_VERSION to SQLite, which decides whether onCreate or
            // onUpgrade runs when the database is opened.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Runs only when the database file has just been created, so plain CREATE TABLE is
            // used without IF NOT EXISTS.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion
                    + " by dropping all tables");
            // Every row in every table is lost on each version change; the empty schema is then
            // rebuilt through onCreate.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
