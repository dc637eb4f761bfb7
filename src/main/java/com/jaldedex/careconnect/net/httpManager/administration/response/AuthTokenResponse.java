/*
 * Reads a sign-in reply made of a Token plus an AuthData payload that holds user, customer, role,
 * app and setting fields. The identity getters read Data directly. The role, app, parent-login and
 * account-type getters check Data first and fall back to an empty list, false or an empty string.
 * canLoginAsParent reads the Setting map, whose nested objects Gson supplies as LinkedTreeMap
 * instances.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.google.gson.internal.LinkedTreeMap;
import com.jaldedex.careconnect.net.MBaseResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AuthTokenResponse extends MBaseResponse {
    String Token;
    AuthData Data;

    public String getToken() {
        return Token;
    }

    public String getUserId() {
        return Data.UserId;
    }

    public String getCustomerId() {
        return Data.CustomerId;
    }

    public String getEmail() {
        return Data.Email;
    }

    public String getPhone() {
        return Data.Phone;
    }

    public String getUserName() {
        // Joins the names as "Last, First", so LastName Lee and FirstName Ann give "Lee, Ann". A
        // null part is dropped but the comma and space stay, so both null gives ", ". Only null is
        // checked, so empty strings give ", " as well.
        if (Data.LastName != null && Data.FirstName != null) {
            return Data.LastName + ", " + Data.FirstName;
        }else if (Data.LastName == null && Data.FirstName == null) {
            return ", ";
        }else if (Data.LastName == null) {
            return ", " + Data.FirstName;
        }else{
            return Data.LastName + ", ";
        }
    }

    public List<String> getRoles() {
        if (Data == null || Data.Roles == null) {
            return new ArrayList<>();
        }else{
            // Arrays.asList gives a fixed-size view backed by the array, so callers cannot add to
            // it, unlike the modifiable ArrayList returned in the empty case.
            return Arrays.asList(Data.Roles);
        }
    }

    public List<String> getApps() {
        if (Data == null || Data.Apps == null) {
            return new ArrayList<>();
        }else{
            return Arrays.asList(Data.Apps);
        }
    }

    public boolean canLoginAsParent() {
        if (Data != null && Data.Setting != null) {
            LinkedTreeMap map = (LinkedTreeMap) Data.Setting.get("AllSettings");
            if (map == null) return false;
            // Only a value whose text is exactly "1" allows parent login; any other value, or a
            // missing key, gives false.
            Object o = map.get("FAMILYPORTAL_LOGIN_PVAccount");
            if (o != null && o.toString().equals("1"))
                return true;
        }
        return false;
    }

    public String getAccountType(){
        if (Data != null && Data.AccountType != null)
            return Data.AccountType;
        return "";
    }

    private class AuthData {
        String UserId = "";
        String LogonName = "";
        String CustomerId = "";
        String CustomerCode = "";
        String NickName = "";
        String FirstName = "";
        String LastName = "";
        String Phone = "";
        String Email = "";
        String Gender = "";
        HashMap<String, Object> Setting;
        String[] Apps;
        String[] Roles;
        String Status = "";
        String AccountType;
        Boolean IsAdmin = false;
        Boolean IsMCTSupport = false;

        public HashMap<String, Object> getSetting() {
            return Setting;
        }
    }
}
