/*
 * Builds one greenDAO session over a single Database and creates a data access object for each
 * entity class listed below. The constructor takes per-DAO configurations supplied by the caller
 * and copies each one. It gives each copy an identity scope of the requested type, then registers
 * the resulting DAO under its entity class so the base session's generic entity methods can route
 * to it. Callers reach a specific DAO through the getters. clear() empties the identity scopes, so
 * later loads go back to the database instead of returning cached objects.
 */
package com.jaldedex.careconnect.dao;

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
import com.jaldedex.careconnect.dao.entity.DBAttendance;
import com.jaldedex.careconnect.dao.entity.DBAttendanceTime;
import com.jaldedex.careconnect.dao.entity.DBAttendanceType;
import com.jaldedex.careconnect.dao.entity.DBCare;
import com.jaldedex.careconnect.dao.entity.DBChildren;
import com.jaldedex.careconnect.dao.entity.DBClassroom;
import com.jaldedex.careconnect.dao.entity.DBFamily;
import com.jaldedex.careconnect.dao.entity.DBFamilyChild;
import com.jaldedex.careconnect.dao.entity.DBPickUp;
import com.jaldedex.careconnect.dao.entity.DBPin;
import com.jaldedex.careconnect.dao.entity.DBPinList;
import com.jaldedex.careconnect.dao.entity.DBSchedule;
import com.jaldedex.careconnect.dao.entity.DBSite;
import com.jaldedex.careconnect.dao.entity.DBTag;
import com.jaldedex.careconnect.dao.entity.DBUserPin;
import com.jaldedex.careconnect.dao.newDao.DBChildInfoDao;
import com.jaldedex.careconnect.dao.newDao.DBChildPhysicianAndImmunizationDao;
import com.jaldedex.careconnect.dao.newDao.DBChildrenInfoDao;
import com.jaldedex.careconnect.dao.newDao.DBClaimProgramDao;
import com.jaldedex.careconnect.dao.newDao.DBContactParentDao;
import com.jaldedex.careconnect.dao.newDao.DBCurrentCareInfoDao;
import com.jaldedex.careconnect.dao.newEntity.DBChildInfo;
import com.jaldedex.careconnect.dao.newEntity.DBChildPhysicianAndImmunization;
import com.jaldedex.careconnect.dao.newEntity.DBChildrenInfo;
import com.jaldedex.careconnect.dao.newEntity.DBClaimProgram;
import com.jaldedex.careconnect.dao.newEntity.DBContactParent;
import com.jaldedex.careconnect.dao.newEntity.DBCurrentCareInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * Each entity gets a pair of final fields set once in the constructor: a DaoConfig owned by
     * this session, which carries the identity scope, and the DAO built from it. A session's DAOs
     * therefore never change after construction.
     */
    private final DaoConfig dbChildInfoConfig;
    private final DBChildInfoDao dbChildInfoDao;
    private final DaoConfig dbChildrenInfoConfig;
    private final DBChildrenInfoDao dbChildrenInfoDao;
    private final DaoConfig dbContactParentConfig;
    private final DBContactParentDao dbContactParentDao;
    private final DaoConfig dbCurrentCareInfoConfig;
    private final DBCurrentCareInfoDao dbCurrentCareInfoDao;
    private final DaoConfig dbChildPhysicianAndImmunizationConfig;
    private final DBChildPhysicianAndImmunizationDao dbChildPhysicianAndImmunizationDao;
    private final DaoConfig dbClaimProgramConfig;
    private final DBClaimProgramDao dbClaimProgramDao;
    private final DaoConfig dbUserPinConfig;
    private final DBUserPinDao dbUserPinDao;

    private final DaoConfig dbAttendanceTypeDaoConfig;
    private final DBAttendanceTypeDao dbAttendanceTypeDao;
    private final DaoConfig dbChildrenConfig;
    private final DBChildrenDao dbChildrenDao;
    private final DaoConfig dbCareDaoConfig;
    private final DBCareDao dbCareDao;
    private final DaoConfig dbClassroomConfig;
    private final DBClassroomDao dbClassroomDao;
    private final DaoConfig dbFamilyChildConfig;
    private final DBFamilyChildDao dbFamilyChildDao;
    private final DaoConfig dbFamilyConfig;
    private final DBFamilyDao dbFamilyDao;

    private final DaoConfig dbPickUpConfig;
    private final DBPickUpDao dbPickUpDao;
    private final DaoConfig dbPinConfig;
    private final DBPinDao dbPinDao;
    private final DaoConfig dbPinListConfig;
    private final DBPinListDao dbPinListDao;
    private final DaoConfig dbScheduleConfig;
    private final DBScheduleDao dbScheduleDao;
    private final DaoConfig dbSiteConfig;
    private final DBSiteDao dbSiteDao;

    private final DaoConfig dbTagConfig;
    private final DBTagDao dbTagDao;
    private final DaoConfig dbAttendanceConfig;
    private final DBAttendanceDao dbAttendanceDao;
    private final DaoConfig dbAttendanceTimeConfig;
    private final DBAttendaceTimeDao dbAttendaceTimeDao;

    /**
     * Expects daoConfigMap to hold an entry for every DAO class used below. A missing key makes
     * get return null, and the following clone call then throws NullPointerException. type decides
     * whether loaded entities are cached per session; with IdentityScopeType.None no cache is
     * kept.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps db and the entity-class-to-DAO registry that registerDao fills
        // below.
        super(db);
        // clone gives this session its own copy, so the scope set up on the next line belongs only
        // to this session and leaves the caller's map entry untouched.
        dbChildInfoConfig = daoConfigMap.get(DBChildInfoDao.class).clone();
        // With IdentityScopeType.Session a key-to-object cache is created, so loading the same row
        // twice through this session returns the same instance. With None the config gets no scope
        // and each load builds a new object.
        dbChildInfoConfig.initIdentityScope(type);
        // The order clone, initIdentityScope, construct matters, because the DAO takes its
        // identity scope from the config when it is built. Passing this ties the DAO to this
        // session.
        dbChildInfoDao = new DBChildInfoDao(dbChildInfoConfig, this);
        // Registration maps the entity class to its DAO. This lets inherited methods such as
        // insert, update, delete and load, given only an entity or its class, find the right DAO.
        // An entity class that is never registered cannot be handled through those methods.
        registerDao(DBChildInfo.class, dbChildInfoDao);

        dbChildrenInfoConfig = daoConfigMap.get(DBChildrenInfoDao.class).clone();
        dbChildrenInfoConfig.initIdentityScope(type);
        dbChildrenInfoDao = new DBChildrenInfoDao(dbChildrenInfoConfig, this);
        registerDao(DBChildrenInfo.class, dbChildrenInfoDao);

        dbContactParentConfig = daoConfigMap.get(DBContactParentDao.class).clone();
        dbContactParentConfig.initIdentityScope(type);
        dbContactParentDao = new DBContactParentDao(dbContactParentConfig, this);
        registerDao(DBContactParent.class, dbContactParentDao);

        dbCurrentCareInfoConfig = daoConfigMap.get(DBCurrentCareInfoDao.class).clone();
        dbCurrentCareInfoConfig.initIdentityScope(type);
        dbCurrentCareInfoDao = new DBCurrentCareInfoDao(dbCurrentCareInfoConfig, this);
        registerDao(DBCurrentCareInfo.class, dbCurrentCareInfoDao);

        dbChildPhysicianAndImmunizationConfig = daoConfigMap.get(DBChildPhysicianAndImmunizationDao.class).clone();
        dbChildPhysicianAndImmunizationConfig.initIdentityScope(type);
        dbChildPhysicianAndImmunizationDao = new DBChildPhysicianAndImmunizationDao(dbChildPhysicianAndImmunizationConfig, this);
        registerDao(DBChildPhysicianAndImmunization.class, dbChildPhysicianAndImmunizationDao);

        dbClaimProgramConfig = daoConfigMap.get(DBClaimProgramDao.class).clone();
        dbClaimProgramConfig.initIdentityScope(type);
        dbClaimProgramDao = new DBClaimProgramDao(dbClaimProgramConfig, this);
        registerDao(DBClaimProgram.class, dbClaimProgramDao);

        dbUserPinConfig = daoConfigMap.get(DBUserPinDao.class).clone();
        dbUserPinConfig.initIdentityScope(type);
        dbUserPinDao = new DBUserPinDao(dbUserPinConfig, this);
        registerDao(DBUserPin.class, dbUserPinDao);

        // The remaining blocks repeat the same four steps per entity: clone, initIdentityScope,
        // construct, register. Adding an entity means adding a field pair, a block here, a line in
        // clear() and a getter.
        dbAttendanceTypeDaoConfig = daoConfigMap.get(DBAttendanceTypeDao.class).clone();
        dbAttendanceTypeDaoConfig.initIdentityScope(type);

        dbAttendanceTypeDao = new DBAttendanceTypeDao(dbAttendanceTypeDaoConfig, this);

        registerDao(DBAttendanceType.class, dbAttendanceTypeDao);

        dbChildrenConfig = daoConfigMap.get(DBChildrenDao.class).clone();
        dbChildrenConfig.initIdentityScope(type);

        dbChildrenDao = new DBChildrenDao(dbChildrenConfig, this);

        registerDao(DBChildren.class, dbChildrenDao);

        dbCareDaoConfig = daoConfigMap.get(DBCareDao.class).clone();
        dbCareDaoConfig.initIdentityScope(type);

        dbCareDao = new DBCareDao(dbCareDaoConfig, this);

        registerDao(DBCare.class, dbCareDao);

        dbClassroomConfig = daoConfigMap.get(DBClassroomDao.class).clone();
        dbClassroomConfig.initIdentityScope(type);

        dbClassroomDao = new DBClassroomDao(dbClassroomConfig, this);

        registerDao(DBClassroom.class, dbClassroomDao);

        dbFamilyChildConfig = daoConfigMap.get(DBFamilyChildDao.class).clone();
        dbFamilyChildConfig.initIdentityScope(type);

        dbFamilyChildDao = new DBFamilyChildDao(dbFamilyChildConfig, this);

        registerDao(DBFamilyChild.class, dbFamilyChildDao);

        dbFamilyConfig = daoConfigMap.get(DBFamilyDao.class).clone();
        dbFamilyConfig.initIdentityScope(type);

        dbFamilyDao = new DBFamilyDao(dbFamilyConfig, this);

        registerDao(DBFamily.class, dbFamilyDao);

        dbPickUpConfig = daoConfigMap.get(DBPickUpDao.class).clone();
        dbPickUpConfig.initIdentityScope(type);

        dbPickUpDao = new DBPickUpDao(dbPickUpConfig, this);

        registerDao(DBPickUp.class, dbPickUpDao);

        dbPinConfig = daoConfigMap.get(DBPinDao.class).clone();
        dbPinConfig.initIdentityScope(type);

        dbPinDao = new DBPinDao(dbPinConfig, this);

        registerDao(DBPin.class, dbPinDao);

        dbPinListConfig = daoConfigMap.get(DBPinListDao.class).clone();
        dbPinListConfig.initIdentityScope(type);

        dbPinListDao = new DBPinListDao(dbPinListConfig, this);

        registerDao(DBPinList.class, dbPinListDao);

        dbScheduleConfig = daoConfigMap.get(DBScheduleDao.class).clone();
        dbScheduleConfig.initIdentityScope(type);

        dbScheduleDao = new DBScheduleDao(dbScheduleConfig, this);

        registerDao(DBSchedule.class, dbScheduleDao);

        dbSiteConfig = daoConfigMap.get(DBSiteDao.class).clone();
        dbSiteConfig.initIdentityScope(type);

        dbSiteDao = new DBSiteDao(dbSiteConfig, this);

        registerDao(DBSite.class, dbSiteDao);

        dbTagConfig = daoConfigMap.get(DBTagDao.class).clone();
        dbTagConfig.initIdentityScope(type);

        dbTagDao = new DBTagDao(dbTagConfig, this);

        registerDao(DBTag.class, dbTagDao);

        dbAttendanceConfig = daoConfigMap.get(DBAttendanceDao.class).clone();
        dbAttendanceConfig.initIdentityScope(type);

        dbAttendanceDao = new DBAttendanceDao(dbAttendanceConfig, this);

        registerDao(DBAttendance.class, dbAttendanceDao);

        // The map key is DBAttendaceTimeDao.class, the DAO's own class name, and must match that
        // class exactly even though the config field is spelled dbAttendanceTimeConfig.
        dbAttendanceTimeConfig = daoConfigMap.get(DBAttendaceTimeDao.class).clone();
        dbAttendanceTimeConfig.initIdentityScope(type);

        dbAttendaceTimeDao = new DBAttendaceTimeDao(dbAttendanceTimeConfig, this);

        registerDao(DBAttendanceTime.class, dbAttendaceTimeDao);
    }

    /**
     * Drops cached entities from the identity scope of every config built in the constructor, one
     * call per config. Objects already handed out are not changed, but the next load creates new
     * instances from the database. Configs set up with IdentityScopeType.None have no scope to
     * clear. An entity added to the constructor needs its own line here, or its cache survives
     * clear().
     */
    public void clear() {
        dbChildInfoConfig.clearIdentityScope();
        dbChildrenInfoConfig.clearIdentityScope();
        dbContactParentConfig.clearIdentityScope();
        dbCurrentCareInfoConfig.clearIdentityScope();
        dbChildPhysicianAndImmunizationConfig.clearIdentityScope();
        dbClaimProgramConfig.clearIdentityScope();
        // The order of these calls has no effect, since each one only touches its own config's
        // scope.
        dbAttendanceTypeDaoConfig.clearIdentityScope();
        dbCareDaoConfig.clearIdentityScope();
        dbChildrenConfig.clearIdentityScope();
        dbClassroomConfig.clearIdentityScope();
        dbFamilyChildConfig.clearIdentityScope();
        dbFamilyConfig.clearIdentityScope();

        dbPickUpConfig.clearIdentityScope();
        dbPinConfig.clearIdentityScope();
        dbPinListConfig.clearIdentityScope();
        dbScheduleConfig.clearIdentityScope();
        dbSiteConfig.clearIdentityScope();
        dbTagConfig.clearIdentityScope();

        dbUserPinConfig.clearIdentityScope();
        dbAttendanceConfig.clearIdentityScope();
        dbAttendanceTimeConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor. Repeated calls on one session
     * therefore give the same instance, which shares that session's identity scope.
     */
    public DBChildInfoDao getDbChildInfoDao() {
        return dbChildInfoDao;
    }

    public DBChildrenInfoDao getDbChildrenInfoDao() {
        return dbChildrenInfoDao;
    }

    public DBContactParentDao getDbContactParentDao() {
        return dbContactParentDao;
    }

    public DBCurrentCareInfoDao getDbCurrentCareInfoDao() {
        return dbCurrentCareInfoDao;
    }

    public DBChildPhysicianAndImmunizationDao getDbChildPhysicianAndImmunizationDao() {
        return dbChildPhysicianAndImmunizationDao;
    }

    public DBClaimProgramDao getDbClaimProgramDao() {
        return dbClaimProgramDao;
    }

    public DBAttendanceDao getDbAttendanceDao() {
        return dbAttendanceDao;
    }

    /**
     * The getter name uses the config's spelling but returns the DAO built from
     * DBAttendaceTimeDao, the one registered for DBAttendanceTime.
     */
    public DBAttendaceTimeDao getDbAttendanceTimeDao() {
        return dbAttendaceTimeDao;
    }

    public DBAttendanceTypeDao getDbAttendanceTypeDao() {
        return dbAttendanceTypeDao;
    }

    public DBCareDao getDbCareDao() {
        return dbCareDao;
    }

    public DBChildrenDao getDbChildrenDao() {
        return dbChildrenDao;
    }

    public DBClassroomDao getDbClassroomDao() {
        return dbClassroomDao;
    }

    public DBFamilyChildDao getDbFamilyChildDao() {
        return dbFamilyChildDao;
    }

    public DBFamilyDao getDbFamilyDao() {
        return dbFamilyDao;
    }

    public DBPickUpDao getDbPickUpDao() {
        return dbPickUpDao;
    }

    public DBPinListDao getDbPinListDao() {
        return dbPinListDao;
    }

    public DBPinDao getDbPinDao() {
        return dbPinDao;
    }

    public DBSiteDao getDbSiteDao() {
        return dbSiteDao;
    }

    public DBScheduleDao getDbScheduleDao() {
        return dbScheduleDao;
    }

    public DBTagDao getDbTagDao() {
        return dbTagDao;
    }

    /**
     * Returns the DAO registered for DBUserPin. Its cache is emptied together with the others in
     * clear().
     */
    public DBUserPinDao getDbUserPinDao() {
        return dbUserPinDao;
    }
}
