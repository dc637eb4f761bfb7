/*
 * Holds one static MyConnectionReturnModel that any class can read or replace; it starts as null.
 */
package com.jaldedex.careconnect.familyPortal.util;

import com.jaldedex.careconnect.familyPortal.model.MyConnectionReturnModel;

public class FamilyCacheUtils {

    /**
     * 当前登录的家庭成员
     */
    public static MyConnectionReturnModel customer;
}
