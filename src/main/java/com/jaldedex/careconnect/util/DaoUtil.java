/*
 * Copies network models into local database tables through the application's DAO session and reads
 * claim programs back. Each save method wraps every model in its DB entity and calls
 * insertOrReplace. As a result, a row whose key already exists is overwritten rather than
 * duplicated, and rows missing from a new list are left in place. Claim programs are tagged with
 * an agency id on save, so getClaimProgram can later return them per agency, and clearClaimProgram
 * empties that table for all agencies.
 */
package com.jaldedex.careconnect.util;

import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.dao.newDao.DBChildInfoDao;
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
import com.jaldedex.careconnect.newModel.student.CareInfo;
import com.jaldedex.careconnect.newModel.student.ChildInfo;
import com.jaldedex.careconnect.newModel.student.ChildrenInfo;
import com.jaldedex.careconnect.newModel.student.PickupInfo;
import com.jaldedex.careconnect.newModel.subsidy.ClaimProgram;

import java.util.ArrayList;
import java.util.List;

public class DaoUtil {
    //保存学生信息的办法
    public static void saveChildren(List<ChildrenInfo> childrenInfos){
        // The DAO is fetched from the application's session on every call rather than stored.
        DBChildrenInfoDao childrenInfoDao = MApplication.getmApplication().getDaoSession().getDbChildrenInfoDao();
        for (ChildrenInfo info : childrenInfos){
            // Only entries with status "1" are saved; others are skipped but not deleted from the
            // table. getStatus() must not return null, or equals throws.
            if (info.getStatus().equals("1")){
                childrenInfoDao.insertOrReplace(new DBChildrenInfo(info));
            }
        }
    }
    //保存孩子信息
    public static void saveChild(List<ChildInfo> childInfos){
        DBChildInfoDao childInfoDao = MApplication.getmApplication().getDaoSession().getDbChildInfoDao();
        for (ChildInfo info : childInfos){
            if (info.getStatus().equals("1")){
                childInfoDao.insertOrReplace(new DBChildInfo(info));
            }
        }
    }
    //保存家长信息
    public static void saveParent(List<PickupInfo> pickupInfos){
        DBContactParentDao contactParentDao = MApplication.getmApplication().getDaoSession().getDbContactParentDao();
        for (PickupInfo pickupInfo : pickupInfos){
            // Every pickup entry is saved, with no status filter.
            contactParentDao.insertOrReplace(new DBContactParent(pickupInfo));
        }
    }
    //保存学生是否请假的
    public static void saveCurrentSchedule(List<CareInfo> pickupInfos){
        DBCurrentCareInfoDao currentCareInfoDao = MApplication.getmApplication().getDaoSession().getDbCurrentCareInfoDao();
        for (CareInfo pickupInfo : pickupInfos){
            // Every care entry is saved, with no status filter.
            currentCareInfoDao.insertOrReplace(new DBCurrentCareInfo(pickupInfo));
        }
    }
    //保存孩子的心里信息还有就诊信息
    public static void saveChildPgysicianAndImmunizattion(String medicationNotes,String immunizationNotes){
        // Both notes strings are stored together as a single entity.
        MApplication.getmApplication().getDaoSession().getDbChildPhysicianAndImmunizationDao().insertOrReplace(new DBChildPhysicianAndImmunization(medicationNotes, immunizationNotes));
    }
    //保存补助的信息
    public static void saveClaimProgram(List<ClaimProgram> claimPrograms,String agencyCustomerId) {
        DBClaimProgramDao programDao = MApplication.getmApplication().getDaoSession().getDbClaimProgramDao();
        for (ClaimProgram claimProgram : claimPrograms){
            // The passed models are changed in place: the agency id is set before conversion, so
            // the stored row carries it for queryProgramInAgencyId.
            claimProgram.setAgencyCustomerId(agencyCustomerId);
            programDao.insertOrReplace(new DBClaimProgram(claimProgram));
        }
    }
    //获取补助信息
    public static ArrayList<ClaimProgram> getClaimProgram(String agencyId){
        List<DBClaimProgram> claimPrograms = MApplication.getmApplication().getDaoSession().getDbClaimProgramDao().queryProgramInAgencyId(agencyId);
        // Either branch returns a new ArrayList, so callers get an empty list rather than null
        // when the agency has no rows.
        if(claimPrograms.size()>0){
            ArrayList<ClaimProgram> claimProgramArrayList = new ArrayList<>();
            for (DBClaimProgram claimProgram : claimPrograms){
                claimProgramArrayList.add(new ClaimProgram(claimProgram));
            }
            return claimProgramArrayList;
        }
        return new ArrayList<>();
    }
    public static void clearClaimProgram(){
        // Removes every stored claim program, whatever its agency.
        MApplication.getmApplication().getDaoSession().getDbClaimProgramDao().deleteAll();
    }

}
