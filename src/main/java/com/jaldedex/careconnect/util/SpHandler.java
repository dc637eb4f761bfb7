/*
 * Process-wide wrapper around one SharedPreferences file named by SP_NAME, opened in private mode.
 * getInstance builds the single instance from the application context, so no Activity is held, and
 * later calls return that same instance. Each put call writes through one shared Editor and
 * commits at once, returning commit's success flag. The get calls return fixed defaults for absent
 * keys, and the public string constants are the key names callers pass in.
 */
package com.jaldedex.careconnect.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpHandler {
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private static SpHandler mInstance;

    private static Object lock=new Object();
    public static final String upload="upload";
    public static final String base_url="base_url";
    public static final String isus_server="isus_server";
    private static final String SP_NAME="CHILD_FOLIO_SP";
    public static final String active_status="status";
    public static final String isTeacherLogin="is_teacher";
    public static final String user_id="user_id";
    public static final String login_email="login_email";
    public static final String class_id="class_id";
    public static final String teacher_id="teacher_id";
    public static final String role_type="role_type";
    public static final String costomId ="costomId";
    public static final String language="language";
    public static final String first_use="first_use";
    public static final String token="x-access-token";
    public static final String help_moment_show="help_moment_show";
    public static final String help_child_moment_show="help_child_moment_show";
    public static final String help_child_summary_show="help_child_summary_show";
    public static final String help_report_show="help_report_show";
    public static final String help_child_notification_show="help_child_notification_show";
    public static final String help_notification_show="help_notification_show";
    public static final String help_moment_edit_show="help_moment_edit_show";
    public static final String help_skill_assessment_show="help_skill_assessment_show";
    public static final String help_unapproved_show="help_unapproved_show";

    //单例模式，返回一个SpHandler引用
    public  static SpHandler getInstance(Context context){
        // The instance keeps the application context of the first context passed in; later context
        // arguments are not used.
        if (mInstance==null) {

            synchronized (lock){
                mInstance=new SpHandler(context.getApplicationContext());
            }
        }

        return mInstance;
    }

    private SpHandler(Context context){
        // Mode 0 is Context.MODE_PRIVATE. One Editor is created here and reused by every put
        // method.
        mSP=context.getSharedPreferences(SP_NAME,0);
        mEditor= mSP.edit();
    }

    public boolean putString(String key, String value){
        mEditor.putString(key,value);
        // commit writes synchronously and blocks the calling thread until the file is saved.
        return mEditor.commit();
    }

    public String getString(String key){
        // A missing key reads as the empty string.
        return mSP.getString(key,"");
    }

    public String getString(String key,String defaultValue){
        return mSP.getString(key,defaultValue );
    }

    public boolean putBoolean(String key, boolean value){
        mEditor.putBoolean(key,value);
        return mEditor.commit();
    }

    public boolean getBoolean(String key){
        return mSP.getBoolean(key, false);
    }

    public boolean getBoolean(String key,boolean defaultValue){
        return mSP.getBoolean(key,defaultValue ) ;
    }

    /**
     * The value is unboxed for putInt, so a null Integer throws NullPointerException; putLong
     * behaves the same way.
     */
    public boolean putInteger(String key, Integer value){
        mEditor.putInt(key,value);
        return mEditor.commit();
    }

    /**
     * A missing key reads as 0.
     */
    public Integer getInteger(String key){
        return getInteger(key,0);
    }

    public Integer getInteger(String key,int defaultValue){
        return mSP.getInt(key,defaultValue );
    }

    public boolean putLong(String key, Long value){
        mEditor.putLong(key,value);
        return mEditor.commit();
    }

    public Long getLong(String key){
        return mSP.getLong(key, 0);
    }

}
