/*
 * Stores and reads app settings and session values in several private SharedPreferences files:
 * "user", "app", "site", "siteHold", "capture", "organization" and "signature". Every method
 * reaches storage through the static Application, so setmApplication must run before any other
 * call. Each write goes through its own editor and ends in commit(), so it completes before the
 * method returns. The account type kept in "app" decides which email key in "user" setUserAccount
 * and getUser_email use. Lists are stored as string sets, which lose order and duplicates on the
 * way in.
 */
package com.renraria.commonlibrary.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CacheUtils {

    /**
     * Shared by every method; it stays null until setmApplication is called, and any read or write
     * before that throws NullPointerException.
     */
    private static Application mApplication;


    public static void setmApplication(Application mApplication) {
        CacheUtils.mApplication = mApplication;
    }

    public static Application getmApplication() {
        return mApplication;
    }

    /**
     * The "user" file holds the signed-in account's values. clear() blanks only accessCode here
     * and leaves every other key in place.
     */
    private static SharedPreferences getSharedPreferences() {
        return mApplication.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /**
     * Uses contains rather than equals, so any stored language id with "zh" in it counts. The
     * unset default "en" gives false.
     */
    public static boolean isChinese() {
        String locale = getLanguageId();
        if (!locale.contains("zh")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The "app" file holds the account type, device token and language id. Neither clear() nor
     * clearSite() touches it.
     */
    private static SharedPreferences getAppSharedPreferences() {
        return mApplication.getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    /**
     * An account type of "1", which is also the default when none is stored, writes
     * provider_email. Any other value, such as "2", writes parent_email.
     */
    public static void setUserAccount(String value) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferences().edit();
        if (getAccountType().equals("1")) {
            sharedPreferencesEditor.putString("provider_email", value);
        } else {
            sharedPreferencesEditor.putString("parent_email", value);
        }
        sharedPreferencesEditor.commit();
    }

    /**
     * For type "1", a stored provider_email wins; otherwise the older "email" key is read, which
     * no method here writes. Other types read parent_email. A missing key gives "".
     */
    public static String getUser_email() {
        SharedPreferences sp = getSharedPreferences();
        if (getAccountType().equals("1")) {
            if (sp.contains("provider_email")) {
                return sp.getString("provider_email", "");
            } else {
                return sp.getString("email", "");
            }
        } else {

            return sp.getString("parent_email", "");
        }

    }

    public static void setAccountType(String value) {
        SharedPreferences.Editor sharedPreferencesEditor = getAppSharedPreferences().edit();
        sharedPreferencesEditor.putString("AccountType", value);
        sharedPreferencesEditor.commit();
    }

    /**
     * Returns "1" when nothing has been stored, so the provider branches in the email methods are
     * the default path.
     */
    public static String getAccountType() {
        SharedPreferences sp = getAppSharedPreferences();
        return sp.getString("AccountType", "1");
    }

    /**
     * Copying into a HashSet drops duplicates and order, so ["a","b","a"] is stored as {"a","b"}.
     * A null list throws NullPointerException.
     */
    public static void setRoles(List<String> value) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferences().edit();
        Set<String> set = new HashSet<>(value);
        sharedPreferencesEditor.putStringSet("roles", set);
        sharedPreferencesEditor.commit();
    }

    public static void setApps(List<String> value) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferences().edit();
        Set<String> set = new HashSet<>(value);
        sharedPreferencesEditor.putStringSet("apps", set);
        sharedPreferencesEditor.commit();
    }

    public static void setPermission(List<String> value) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferences().edit();
        Set<String> set = new HashSet<>(value);
        sharedPreferencesEditor.putStringSet("permission", set);
        sharedPreferencesEditor.commit();

    }

    public static List<String> getPermission() {
        SharedPreferences sp = getSharedPreferences();
        // The set from getStringSet must not be modified, so it is copied into a new list. The
        // order of that list does not follow the order passed to setPermission.
        Set<String> set = sp.getStringSet("permission", new HashSet<String>());
        return new ArrayList<>(set);
    }

    public static boolean hasPermission(String permission) {
        SharedPreferences sp = getSharedPreferences();
        Set<String> set = sp.getStringSet("permission", new HashSet<String>());
        List<String> permission_codes = new ArrayList<>(set);
        // An exact, case-sensitive match against the stored codes; an empty or unset store gives
        // false.
        return permission_codes.contains(permission);

    }

    public static List<String> getSubmissions(String permission) {
        SharedPreferences sp = getSharedPreferences();
        // The argument is used as the key in the "user" file, so this also reads the "roles" or
        // "apps" sets written by setRoles and setApps. An unknown key gives an empty list.
        Set<String> set = sp.getStringSet(permission, new HashSet<String>());
        return new ArrayList<>(set);
    }


    public static String getUserName() {
        SharedPreferences sp = getSharedPreferences();
        return sp.getString("userName", "");
    }

    public static void setUserName(String value) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferences().edit();
        sharedPreferencesEditor.putString("userName", value);
        sharedPreferencesEditor.commit();
    }

    public static String getUserZipCode() {
        SharedPreferences sp = getSharedPreferences();
        return sp.getString("zip_code", "");
    }

    public static void setUserZipCode(String value) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferences().edit();
        sharedPreferencesEditor.putString("zip_code", value);
        sharedPreferencesEditor.commit();
    }


    public static void setUserId(String value) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferences().edit();
        sharedPreferencesEditor.putString("userId", value);
        sharedPreferencesEditor.commit();
    }

    public static String getDeviceToken() {
        SharedPreferences sp = getAppSharedPreferences();
        return sp.getString("deviceToken", "");
    }

    public static void setDeviceToken(String value) {
        SharedPreferences.Editor sharedPreferencesEditor = getAppSharedPreferences().edit();
        sharedPreferencesEditor.putString("deviceToken", value);
        sharedPreferencesEditor.commit();
    }

    public static void setCustomerId(String value) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferences().edit();
        sharedPreferencesEditor.putString("customerId", value);
        sharedPreferencesEditor.commit();
    }

    public static void setAppMode(String value) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferences().edit();
        sharedPreferencesEditor.putString("appMode", value);
        sharedPreferencesEditor.commit();
    }

    public static String getCustomerId() {
        SharedPreferences sp = getSharedPreferences();
        return sp.getString("customerId", "");
    }

    public static String getUserId() {
        SharedPreferences sp = getSharedPreferences();
        return sp.getString("userId", "");
    }

    public static String getAppMode() {
        SharedPreferences sp = getSharedPreferences();
        return sp.getString("appMode", "");
    }


    public static void setAccessCode(String value) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferences().edit();
        sharedPreferencesEditor.putString("accessCode", value);
        sharedPreferencesEditor.commit();
    }

    public static String getAccessCode() {
        SharedPreferences sp = getSharedPreferences();
        return sp.getString("accessCode", "");
    }

    /**
     * putBoolean takes a primitive, so a null Boolean throws NullPointerException when it is
     * unboxed.
     */
    public static void setDefaultSign(Boolean value) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferences().edit();
        sharedPreferencesEditor.putBoolean("DefaultSign", value);
        sharedPreferencesEditor.commit();
    }

    public static Boolean getDefaultSign() {
        SharedPreferences sp = getSharedPreferences();
        return sp.getBoolean("DefaultSign", false);
    }

    public static void setAttendanceWithPin(Boolean value) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferences().edit();
        sharedPreferencesEditor.putBoolean("attendanceWithPin", value);
        sharedPreferencesEditor.commit();
    }

    public static Boolean getAttendanceWithPin() {
        SharedPreferences sp = getSharedPreferences();
        return sp.getBoolean("attendanceWithPin", false);
    }


    public static void setAttendanceDateOverwrite(Boolean value) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferences().edit();
        sharedPreferencesEditor.putBoolean("attendanceDateOverwrite", value);
        sharedPreferencesEditor.commit();
    }

    public static Boolean getAttendanceDateOverwrite() {
        SharedPreferences sp = getSharedPreferences();
        // Unlike the other flags, this one defaults to true when it has never been set.
        return sp.getBoolean("attendanceDateOverwrite", true);
    }

    public static void setLockQRcode(Boolean value) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferences().edit();
        sharedPreferencesEditor.putBoolean("lockQRcode", value);
        sharedPreferencesEditor.commit();
    }

    public static Boolean getLockQRcode() {
        SharedPreferences sp = getSharedPreferences();
        return sp.getBoolean("lockQRcode", false);
    }


    public static void setCodeType(String value) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferences().edit();
        sharedPreferencesEditor.putString("CodeType", value);
        sharedPreferencesEditor.commit();
    }

    public static String getCodeType() {
        SharedPreferences sp = getSharedPreferences();
        // Defaults to "2" when no code type has been stored.
        return sp.getString("CodeType", "2");
    }

    public static void setAccessToken(String value) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferences().edit();
        sharedPreferencesEditor.putString("accessToken", value);
        sharedPreferencesEditor.commit();
    }

    public static String getAccessToken() {
        SharedPreferences sp = getSharedPreferences();
        return sp.getString("accessToken", "");
    }

    public static void setAppToken(String value) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferences().edit();
        sharedPreferencesEditor.putString("appToken", value);
        sharedPreferencesEditor.commit();
    }

    public static String getAppToken() {
        SharedPreferences sp = getSharedPreferences();
        return sp.getString("appToken", "");

    }

    /**
     * The date is kept as text in the pattern "yyyyMMdd HH:mm:ss", which has no millisecond field.
     * A round trip therefore keeps whole seconds only.
     */
    public static void setAppTokenRefreshTime(Date date) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferences().edit();
        String value = TimeUtils.dateToString(date,"yyyyMMdd HH:mm:ss");
        sharedPreferencesEditor.putString("appTokenRefreshTime", value);
        sharedPreferencesEditor.commit();

    }

    public static long getAppTokenRefreshTime() {
        SharedPreferences sp = getSharedPreferences();
        String value = sp.getString("appTokenRefreshTime", "");
        // An empty value means no refresh time was ever saved; returning 0 skips parsing an empty
        // string.
        if (value.equals("")) {
            return 0;
        }
        Date time = TimeUtils.timeStringToDate(value,"yyyyMMdd HH:mm:ss");
        // Converts back to epoch milliseconds, so callers can compare it directly with
        // System.currentTimeMillis().
        return time.getTime();
    }


    public static void clear() {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferences().edit();

        // The access code is set to "" rather than removed, so getAccessCode returns "" either
        // way.
        sharedPreferencesEditor.putString("accessCode", "");
        sharedPreferencesEditor.commit();

        // The site keys are blanked through a second, separate commit, so the two files are not
        // updated as one step.
        SharedPreferences.Editor editor = getmApplication().getSharedPreferences("site", Context.MODE_PRIVATE).edit();
        editor.putString("studentType", "");
        editor.putString("pickupId", "");
        editor.commit();


    }

    /**
     * Removes every key in "site", including sets from setSiteDataSet. Booleans in "siteHold" are
     * kept.
     */
    public static void clearSite() {
        SharedPreferences.Editor editor = getmApplication().getSharedPreferences("site", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }

    public static void setSiteData(String key, String value) {
        SharedPreferences.Editor editor = getmApplication().getSharedPreferences("site", Context.MODE_PRIVATE).edit();
        // An empty value deletes the key instead of storing "". getSiteData returns "" in both
        // cases, and a null value throws NullPointerException here.
        if (value.equals("")) {
            editor.remove(key);

        } else {
            editor.putString(key, value);
        }
        editor.commit();
    }

    public static void setSiteDataBoolean(String key, Boolean value) {
        // Booleans go to the separate "siteHold" file, so clearSite does not reset them and
        // clear() does not touch them.
        SharedPreferences.Editor editor = getmApplication().getSharedPreferences("siteHold", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static String getSiteData(String key) {
        SharedPreferences sp = getmApplication().getSharedPreferences("site", Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    public static Boolean getSiteDataBoolean(String key) {
        SharedPreferences sp = getmApplication().getSharedPreferences("siteHold", Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    public static void setSiteDataSet(String key, List<String> value) {
        // Sets share the "site" file and its key space with setSiteData strings. Reading a key
        // with the other type's getter throws ClassCastException.
        SharedPreferences.Editor editor = getmApplication().getSharedPreferences("site", Context.MODE_PRIVATE).edit();
        Set<String> set = new HashSet<>(value);
        editor.putStringSet(key, set);
        editor.commit();
    }

    public static ArrayList<String> getSiteDataSet(String key) {
        SharedPreferences sp = getmApplication().getSharedPreferences("site", Context.MODE_PRIVATE);
        Set<String> set = sp.getStringSet(key, new HashSet<String>());
        return new ArrayList<>(set);
    }


    public static void setCapture(String key, Boolean value) {
        SharedPreferences.Editor editor = getmApplication().getSharedPreferences("capture", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static Boolean getCapture(String key) {
        SharedPreferences sp = getmApplication().getSharedPreferences("capture", Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    public static void setOrganization(String key, Boolean value) {
        SharedPreferences.Editor editor = getmApplication().getSharedPreferences("organization", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static Boolean getOrganization(String key) {
        SharedPreferences sp = getmApplication().getSharedPreferences("organization", Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    public static void setSignatureData(String key, String value) {
        SharedPreferences sp = getmApplication().getSharedPreferences("signature", Context.MODE_PRIVATE);
        // The new value is put at the front of a fresh list, but the list then becomes a HashSet.
        // Position and duplicates are lost: existing {"a"} plus "a" is stored as {"a"}.
        List<String> signatures = getSignatureData(key);
        signatures.add(0, value);
        SharedPreferences.Editor editor = sp.edit();
        Set<String> set = new HashSet<>(signatures);
        editor.putStringSet(key, set);
        editor.commit();

    }

    public static List<String> getSignatureData(String key) {
        // Each key keeps its own independent set of signatures inside the "signature" file.
        SharedPreferences sp = getmApplication().getSharedPreferences("signature", Context.MODE_PRIVATE);
        Set<String> set = sp.getStringSet(key, new HashSet<String>());
        return new ArrayList<>(set);
    }

    /**
     * When the given signature is absent from a non-empty list, nothing is removed or written. An
     * empty list removes nothing and writes back an empty set.
     */
    public static void deleteSignature(String key, String signature) {
        SharedPreferences sp = getmApplication().getSharedPreferences("signature", Context.MODE_PRIVATE);
        List<String> signatures = getSignatureData(key);
        if (signatures.contains(signature)) {
            // Stored sets never hold duplicates, so removing one occurrence leaves no copy of the
            // signature.
            signatures.remove(signature);
        } else {
            if (signatures.size() != 0) {
                return;
            }
        }

        // When the last signature is removed, an empty set is written; the key is not deleted.
        SharedPreferences.Editor editor = sp.edit();
        Set<String> set = new HashSet<>(signatures);
        editor.putStringSet(key, set);
        editor.commit();
    }

    public static void clearSignature() {
        // Removes every key's signatures at once, unlike deleteSignature, which handles one key.
        SharedPreferences.Editor editor = getmApplication().getSharedPreferences("signature", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }

    public static void setLanguageId(String value) {
        SharedPreferences.Editor sharedPreferencesEditor = getAppSharedPreferences().edit();
        sharedPreferencesEditor.putString("languageId", value);
        sharedPreferencesEditor.commit();
    }

    public static String getLanguageId() {
        SharedPreferences sp = getAppSharedPreferences();
        // Defaults to "en" when no language id has been stored.
        return sp.getString("languageId", "en");
    }

    public static String getWebLanguage() {
        SharedPreferences sp = getAppSharedPreferences();
        String language = sp.getString("languageId", "en");
        // Only two ids are rewritten for the web side: "es" becomes "es_AR" and "zh" becomes
        // "zh_hk". Any other id, such as "fr", is returned unchanged.
        if (language.equals("es")) {
            language = "es_AR";
        } else if (language.equals("zh")) {
            language = "zh_hk";
        }
        return language;
    }


}
