/*
 * Gives every screen that extends it one shared setup and a set of helpers. onCreate sets window
 * flags, theme, layout, view binding and orientation, and registers for EventBus and network
 * broadcasts, which onDestroy undoes. onResume and onPause add and remove the network observer,
 * and onPause also drops any loading dialog. The site and classroom request sorts the list and
 * stores it in GlobalDataUtil, settles on a cached site id and then, outside lite mode, calls
 * getSiteDataInfo for that site. Server error text is routed through the Toast overloads, which
 * turn authorization replies into a token refresh or a localized message, and the alert overloads
 * build dialogs that show only while the activity is alive.
 */
package com.jaldedex.careconnect.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Process;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.renraria.commonlibrary.net.RetrofitGatewayUtils;
import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.PhoneUtils;
import com.renraria.commonlibrary.util.ToastUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.event.ccm.UpdateSiteAndClassEvent;
import com.jaldedex.careconnect.event.ccm.UploadSignatureEvent;
import com.jaldedex.careconnect.familyPortal.receivers.NetStateChangeReceiver;
import com.jaldedex.careconnect.familyPortal.util.network.NetworkType;
import com.jaldedex.careconnect.net.Block;
import com.jaldedex.careconnect.net.HostSetting;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;
import com.jaldedex.careconnect.net.httpManager.administration.AdministrationManager;
import com.jaldedex.careconnect.net.httpManager.site.ISiteService;
import com.jaldedex.careconnect.net.response.SiteDataInfoResponse;
import com.jaldedex.careconnect.newModel.setting.SiteAndClassroom;
import com.jaldedex.careconnect.util.DeviceUtils;
import com.jaldedex.careconnect.util.GlobalDataUtil;
import com.jaldedex.careconnect.util.LoadingDialog;
import com.jaldedex.careconnect.util.NetworkUtils;
import com.vilyever.contextholder.ContextHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Abstract so each screen supplies its own layout through onLayout. As an uncaught-exception
 * handler it can show the crash text and end the process. As a network observer it hears
 * connection changes only between onResume and onPause.
 */
public abstract class BaseActivity extends AppCompatActivity implements Thread.UncaughtExceptionHandler, NetStateChangeReceiver.NetStateChangeObserver {
    static final int TOAST_DURATION = 3000;
    /**
     * The one loading dialog this activity holds. Each show call replaces it, and onPause
     * dismisses it and sets it to null.
     */
    private LoadingDialog mLoadingDialog;
    protected FragmentActivity self;
    /**
     * Set when a failed site data request has already been sent again, and cleared by any server
     * answer, so a run of failures retries at most once.
     */
    private boolean siteDataRetried;

    /**
     * The isRegistered guard below keeps EventBus from throwing if the same instance is registered
     * twice, and onDestroy uses the same guard when it unregisters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Fix软键盘和键盘冲突的问题
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //activity持续亮屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //第一步：注册事件
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Applied after super.onCreate but before setContentView, so the layout below is inflated
        // with this theme.
        setTheme(R.style.MarioTheme_Green);

        // A subclass that keeps the default onLayout of 0 gets no content view here. onLayout is
        // called twice, so it should return the same id both times.
        if (onLayout() != 0) {
            setContentView(onLayout());
        }
        // Binding comes after setContentView because ButterKnife looks up the annotated views in
        // the layout that was just set.
        ButterKnife.bind(this);
        // Phones are locked to portrait; tablets keep whatever orientation the manifest or system
        // gives them.
        if (!DeviceUtils.isPad(this)) {
            //设置竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The broadcast receiver lives from here to onDestroy, while this activity is added as an
        // observer only in onResume.
        NetStateChangeReceiver.registerReceiver(this);
    }

    /**
     * Every resource lookup in this activity, including getString and getColor, goes through this
     * override. It takes the resources of the context held by ContextHolder, rewrites their locale
     * from the cached language id, and applies the change with updateConfiguration before
     * returning them.
     */
    @Override
    public Resources getResources() {
        Resources mResources = ContextHolder.getContext().getResources();
        Configuration config = mResources.getConfiguration();
        DisplayMetrics dm = mResources.getDisplayMetrics();
        // app locale
        switch (CacheUtils.getLanguageId()) {
            case "zh":
                config.locale = Locale.CHINESE;
                break;
            case "en":
                config.locale = Locale.ENGLISH;
                break;
            case "es":
                config.locale = new Locale("es");
                break;
            // Any other id, such as an empty one, falls back to the device locale. Because this is
            // a switch on a String, a null language id would throw NullPointerException.
            default:
                config.locale = Locale.getDefault();
        }
        // The Configuration object was changed in place, so later lookups through these same
        // resources also see the new locale.
        mResources.updateConfiguration(config, dm);
        return mResources;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unRegisterObserver in onPause, so only a resumed activity receives
        // onNetConnected and onNetDisconnected.
        NetStateChangeReceiver.registerObserver(this);
    }

    /**
     * Answers true whenever the focused view is an EditText. The touch event itself is not
     * examined, so every touch down while an edit field has focus counts.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only a touch down can hide the keyboard. Whether or not the hide succeeds, every path
        // still hands the event to super, so views receive it as usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                if (hideInputMethod(this, v)) {
                    return super.dispatchTouchEvent(event);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }


    /**
     * Returns the InputMethodManager result, true when a keyboard was actually hidden, or false
     * when no manager exists. v must not be null because its window token is read.
     */
    public static Boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * With showloading true, the loading dialog covers the request and both callbacks dismiss it.
     * showloading is unboxed, so it must not be null.
     */
    public void getSiteAndClassroomList(final Boolean showloading) {
        if (showloading) {
            showLoadingDialog();
        }
        AdministrationManager.getManager().getSiteAndClassroom(null,
                new ResponseCallback() {
                    @Override
                    public void onResponse(String s, Serializable data) {
                        //request data succ
                        if (showloading) {
                            dismissLoadingDialog();
                        }
                        ArrayList<SiteAndClassroom> siteAndClassrooms = (ArrayList<SiteAndClassroom>) data;
                        // Names are compared after toUpperCase, so "apple" sorts before "Banana";
                        // a null name would throw inside the sort.
                        Collections.sort(siteAndClassrooms, new Comparator<SiteAndClassroom>() {
                            @Override
                            public int compare(SiteAndClassroom from, SiteAndClassroom to) {
                                String f = from.getName().toUpperCase();
                                String t = to.getName().toUpperCase();
                                return f.compareTo(t);
                            }
                        });
                        GlobalDataUtil.setSiteAndClassrooms(siteAndClassrooms);
                        // An empty list is still stored, but then no site id is chosen and no site
                        // data is requested.
                        if (siteAndClassrooms != null && siteAndClassrooms.size() != 0) {
                            SiteAndClassroom siteAndClassroom = null;
                            if (GlobalDataUtil.getSiteAndClassrooms() != null) {
                                // With a cached id, the loop keeps the last entry whose id matches
                                // it.
                                if (!CacheUtils.getSiteData("siteId").equals("")) {
                                    for (SiteAndClassroom s_siteAndClassroom : GlobalDataUtil.getSiteAndClassrooms()) {
                                        if (CacheUtils.getSiteData("siteId").equals(s_siteAndClassroom.getId())) {
                                            siteAndClassroom = s_siteAndClassroom;
                                        }
                                    }
                                }
                                // If nothing matched, the first entry after sorting becomes the
                                // cached site: cached "s9" with sorted ids [s5, s7] stores s5. A
                                // matching id is left as it is.
                                if (siteAndClassroom == null) {
                                    CacheUtils.setSiteData("siteId", GlobalDataUtil.getSiteAndClassrooms().get(0).getId());
                                }
                                // In lite mode the site data download is skipped; otherwise
                                // datatype "0" is requested for the cached site.
                                if (!CacheUtils.getAppMode().equals("lite")) {
                                    getSiteDataInfo("0");
                                }
                            }
                        }
                    }
                },
                new ResponseCallback() {
                    @Override
                    public void onResponse(String code, Serializable data) {
                        // On failure only the dialog is closed. No toast is shown, and
                        // GlobalDataUtil keeps its previous list.
                        if (showloading) {
                            dismissLoadingDialog();
                        }
                    }
                });
    }

    /**
     * Makes the same site choice as the Boolean overload but shows no loading dialog. The block
     * runs once in every outcome: after the list is stored on success, or right away for an empty
     * list or an error.
     */
    public void getSiteAndClassroomList(final Block block) {
        AdministrationManager.getManager().getSiteAndClassroom(null,
                new ResponseCallback() {
                    @Override
                    public void onResponse(String s, Serializable data) {
                        //request data succ
                        ArrayList<SiteAndClassroom> siteAndClassrooms = (ArrayList<SiteAndClassroom>) data;
                        // A null or empty list runs the block without touching GlobalDataUtil or
                        // the cached site id.
                        if (siteAndClassrooms == null || siteAndClassrooms.size() == 0) {
                            block.doSomething();
                        } else {
                            Collections.sort(siteAndClassrooms, new Comparator<SiteAndClassroom>() {
                                @Override
                                public int compare(SiteAndClassroom from, SiteAndClassroom to) {
                                    String f = from.getName().toUpperCase();
                                    String t = to.getName().toUpperCase();
                                    return f.compareTo(t);
                                }
                            });
                            GlobalDataUtil.setSiteAndClassrooms(siteAndClassrooms);
                            SiteAndClassroom siteAndClassroom = null;
                            if (GlobalDataUtil.getSiteAndClassrooms() != null) {
                                if (!CacheUtils.getSiteData("siteId").equals("")) {
                                    for (SiteAndClassroom s_siteAndClassroom : GlobalDataUtil.getSiteAndClassrooms()) {
                                        if (CacheUtils.getSiteData("siteId").equals(s_siteAndClassroom.getId())) {
                                            siteAndClassroom = s_siteAndClassroom;
                                        }
                                    }
                                }
                                if (siteAndClassroom == null) {
                                    CacheUtils.setSiteData("siteId", GlobalDataUtil.getSiteAndClassrooms().get(0).getId());
                                }
                                if (!CacheUtils.getAppMode().equals("lite")) {
                                    getSiteDataInfo("0");
                                }
                            }
                            // getSiteDataInfo has only queued its request by now, so the block
                            // cannot rely on the site data being saved yet.
                            block.doSomething();
                        }
                    }
                },
                new ResponseCallback() {
                    @Override
                    public void onResponse(String code, Serializable data) {
                        // The error code and text go through Toast(code, msg), so a 401 refreshes
                        // the token instead of showing text. data must not be null, since its
                        // toString is read.
                        Toast(code, data.toString());
                        block.doSomething();
                    }
                });
    }


    /**
     * The refresh time (when the token was fetched) is stored in milliseconds and compared in
     * seconds. A token held and fetched at most 600 s ago runs the block at once, and a new token
     * is requested with both callbacks empty.
     */
    public void getAppToken(final Block block) {
        // Example: a stored time of 5,000,000 ms becomes 5,000 s; at a current 5,450 s the gap is
        // 450, inside the window.
        long app_fetchAt = CacheUtils.getAppTokenRefreshTime() / 1000;
        long currenttime = new Date().getTime() / 1000;
        // An older or missing token, or a stored 0, takes the else branch and waits for the server.
        if (app_fetchAt != 0 && currenttime - app_fetchAt <= 600 && !CacheUtils.getAppToken().equals("")) {
            block.doSomething();
            // The block may act on the cached token while this newer request is still on its way,
            // and nothing waits for its result.
            UserManager.getManager().getAppToken(
                    new ResponseCallback() {
                        @Override
                        public void onResponse(String s, Serializable data) {
                        }
                    },
                    new ResponseCallback() {
                        @Override
                        public void onResponse(String code, Serializable data) {

                        }
                    });
        } else {
            UserManager.getManager().getAppToken(
                    new ResponseCallback() {
                        @Override
                        public void onResponse(String s, Serializable data) {
                            // In this branch the block waits for the server's answer.
                            block.doSomething();
                        }
                    },
                    new ResponseCallback() {
                        @Override
                        public void onResponse(String code, Serializable data) {
                            // A wrong user name or password returns early. The message is shown,
                            // but the cached token is kept and the block never runs, so a caller
                            // waiting on the block gets no call.
                            if (data.toString().equals("Invalid user name or password")) {
                                Toast(getString(R.string.invalid_username_or_password));
                                return;
                            } else if (data.toString().equals("not_authorized")) {
                                Toast(getString(R.string.not_authorized));
                            } else {
                                Toast(code, data.toString());
                            }
                            // Every other error clears the cached token before running the block,
                            // so the block sees an empty token.
                            CacheUtils.setAppToken("");
                            block.doSomething();
                        }
                    });
        }
    }

    /**
     * Without a network the method returns at once, with no request, no toast and no retry.
     */
    public void getSiteDataInfo(final String dataType) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // The request carries the cached site id and the given datatype; getSiteAndClassroomList
        // always passes "0".
        params.put("siteID", CacheUtils.getSiteData("siteId"));
        params.put("datatype", dataType);
        RetrofitGatewayUtils.create(ISiteService.class).getSiteDataInfo(
                HostSetting.gatewayHeader(),
                HostSetting.body(params))
                .enqueue(new Callback<SiteDataInfoResponse>() {
                    @Override
                    public void onResponse(Call<SiteDataInfoResponse> call, Response<SiteDataInfoResponse> response) {
                        // Any server answer, successful or not, resets the retry flag, so a later
                        // failure may retry again.
                        siteDataRetried = false;
                        if (response.isSuccessful()) {
                            // The response body stores itself under the requested data type.
                            response.body().saveData(dataType);
                        } else {
                            // A failed HTTP status goes through Toast(code, msg), so a 401
                            // refreshes the token instead of showing a message.
                            Toast(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<SiteDataInfoResponse> call, Throwable t) {
                        // A failure whose message mentions "host" only shows the no-connection
                        // toast. Any other failure asks once more for the same type, until an
                        // answer comes, and shows the message.
                        if (t.getLocalizedMessage().contains("host")) {
                            Toast(getString(R.string.str_net_not_connect));
                        } else {
                            // The flag is one field for the whole activity, so a failure from a
                            // second request that arrives before any answer does not retry either.
                            if (!siteDataRetried) {
                                siteDataRetried = true;
                                getSiteDataInfo(dataType);
                            }
                            Toast(t.getLocalizedMessage());
                        }
                    }
                });
    }

    /**
     * 获取当前主题颜色
     */
    public int getColor() {
        // The attribute is resolved through the current theme to a color resource id, which is
        // then read with this activity's resources.
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();
        try {
            theme.resolveAttribute(R.attr.custom_theme_color, typedValue, true);
            return ResourcesCompat.getColor(getResources(), typedValue.resourceId, null);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as no resource for the resolved id, falls back to the app's
            // color_theme.
            return getResources().getColor(R.color.color_theme);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Leaving the screen dismisses and forgets the dialog. After that, isLoading returns false
        // and onKeyDown no longer swallows keys.
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
        NetStateChangeReceiver.unRegisterObserver(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Returning true reports the key as handled, so super never sees it while the dialog is up.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 加载框显示时拦截按键
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //隐藏键盘
    public void hideKeyboard() {
        // peekDecorView returns null before the window has a decor view, and then there is nothing
        // to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }


    // This method will be called when a UpdateSiteAndClassEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateSiteAndClassEvent event) {
        // Posting UpdateSiteAndClassEvent reloads the sites on the main thread without a loading
        // dialog.
        getSiteAndClassroomList(false);
    }

    // This method will be called when a UploadSignatureEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UploadSignatureEvent event) {

    }

    /**
     * Shows the crash text in an untitled alert, then kills the process right after show is
     * requested.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        //程序崩溃时触发线程  以下用来捕获程序崩溃异常
        alert(false, "截获到forceclose，异常原因为：\n" + ex.toString() + "  Thread:" + thread.getId());
        Process.killProcess(Process.myPid());
    }

    public static void showSoftInputFromWindow(EditText editText) {
        // Focus comes first so the keyboard opens for this field. toggleSoftInput hides the
        // keyboard instead if it is already open.
        editText.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 显示进度条
     */
    public void showLoadingDialog() {
        // Without a network no dialog is shown at all, so a later dismissLoadingDialog has nothing
        // to close.
        if (!PhoneUtils.hasNetWork(this)) {
            return;
        }
        // dismissLoadingDialog skips a dialog whose activity is finishing, while the direct
        // dismiss below runs in every case before the reference is replaced.
        dismissLoadingDialog();
        try {
            if (null != mLoadingDialog) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
            mLoadingDialog = new LoadingDialog(this);
            // A finishing or destroyed activity still gets a new dialog object, but it is never
            // shown, and isLoading then reports false.
            if (!isFinishing() && !isDestroyed()) {
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            }
        } catch (Exception e) {
            // Failures in building or showing the dialog are only logged at debug level and never
            // reach the caller.
            Log.d("Exception", "showLoadingDialog: " + e.getLocalizedMessage());
        }

    }

    /**
     * 判断加载框，是否正在显示
     */
    public boolean isLoading() {
        // True only while a dialog exists and is on screen. onPause clears the field, so this is
        // false after a pause.
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * Same as showLoadingDialog() but with custom text, and it skips the network check, so it
     * shows even when offline.
     */
    public void showLoadingDialog(String loadingText) {
        dismissLoadingDialog();
        try {
            mLoadingDialog = null;
            mLoadingDialog = new LoadingDialog(this, loadingText);
            if (!isFinishing() && !isDestroyed()) {
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            }
        } catch (Exception e) {
            Log.d("Exception", "showLoadingDialog: " + e.getLocalizedMessage());
        }

    }

    /**
     * 关闭进度条
     */
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            // The dialog's context is unwrapped one level. When that base is an Activity that is
            // finishing or destroyed, the dismiss is skipped, and either way the field keeps its
            // reference.
            Context context = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    try {
                        mLoadingDialog.dismiss();
                    } catch (Exception e) {
                        Log.e("Exception", "dismissLoadingDialog: " + e.getLocalizedMessage());
                    }
                }
            } else {
                try {
                    mLoadingDialog.dismiss();
                } catch (Exception e) {
                    Log.e("Exception", "dismissLoadingDialog: " + e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Shows content as a short toast, then runs block after duration milliseconds on the Timer's
     * own background thread, so the block must switch to the main thread before touching views. An
     * exact "not authorized" in any letter case first asks MApplication for a token refresh. An
     * exact "not_authorized" first adds a long localized toast.
     */
    public void Toast(String content, long duration, final Block block) {
        if (content.toLowerCase().equals("not authorized")) {
            MApplication.getmApplication().refreshToken();
        } else if (content.toLowerCase().equals("not_authorized")) {
            ToastUtils.showToastLong(this, getString(R.string.not_authorized));
        }
        ToastUtils.showToast(this, content);
        final Timer t = new Timer();
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                // Cancelling the timer from inside its task lets the block finish and then ends
                // the timer's thread, so each call leaves no thread running.
                t.cancel();
                block.doSomething();
            }
        };
        t.schedule(tt, duration);

    }

    /**
     * Same as the three-argument version, with a fixed 2000 ms delay before block runs.
     */
    public void Toast(String content, final Block block) {
        if (content.toLowerCase().equals("not authorized")) {
            MApplication.getmApplication().refreshToken();
        } else if (content.toLowerCase().equals("not_authorized")) {
            ToastUtils.showToastLong(this, getString(R.string.not_authorized));
        }
        ToastUtils.showToast(this, content);
        final Timer t = new Timer();
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                t.cancel();
                block.doSomething();
            }
        };
        t.schedule(tt, 2000L);

    }

    /**
     * Picks one message by rule order. Empty text shows nothing. Text containing "unable to
     * resolve host" in any case shows the localized no-connection string. An exact "not
     * authorized" triggers a token refresh and shows nothing. An exact "not_authorized" shows the
     * long localized message, and anything else is shown as is. Example: "Unable to resolve host
     * ..." lowercases to a match and shows the no-connection text.
     */
    public void Toast(String content) {
        if (content.equals("")) {
            return;
        }
        if (content.toLowerCase().contains("unable to resolve host")) {
            ToastUtils.showToast(this, getString(R.string.str_net_not_connect));
        } else if (content.toLowerCase().equals("not authorized")) {
            MApplication.getmApplication().refreshToken();
        } else if (content.toLowerCase().equals("not_authorized")) {
            ToastUtils.showToastLong(this, getString(R.string.not_authorized));
        } else {
            ToastUtils.showToast(this, content);
        }
    }

    public void Toast(String code, String msg) {
        // A 401 code refreshes the token and returns before msg is looked at, so nothing is shown,
        // even when msg is empty. Any other code picks a message from msg by the same rules as
        // Toast(String).
        if (code.equals("401")) {
            MApplication.getmApplication().refreshToken();
            return;
        }
        if (msg.equals("")) {
            return;
        }
        if (msg.toLowerCase().contains("unable to resolve host")) {
            ToastUtils.showToast(this, getString(R.string.str_net_not_connect));
        } else if (msg.toLowerCase().equals("not authorized")) {
            MApplication.getmApplication().refreshToken();
        } else if (msg.toLowerCase().equals("not_authorized")) {
            ToastUtils.showToastLong(this, getString(R.string.not_authorized));
        } else {
            ToastUtils.showToast(this, msg);
        }
    }

    /**
     * Follows the same rules as Toast(String), but the no-connection and plain messages use the
     * long duration.
     */
    public void ToastLong(String content) {
        if (content.equals("")) {
            return;
        }
        if (content.toLowerCase().contains("unable to resolve host")) {
            ToastUtils.showToastLong(this, getString(R.string.str_net_not_connect));
        } else if (content.toLowerCase().equals("not authorized")) {
            MApplication.getmApplication().refreshToken();
        } else if (content.toLowerCase().equals("not_authorized")) {
            ToastUtils.showToastLong(this, getString(R.string.not_authorized));
        } else {
            ToastUtils.showToastLong(this, content);
        }
    }

    /**
     * Shows a dialog titled with the warning string and a single OK button in the negative slot
     * that only closes it. Nothing is shown once the activity is finishing or destroyed.
     */
    public void alert(String detail) {
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.warning)
                .setMessage(detail)
                .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create();
        if (!isFinishing() && !isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * With showTitle false, the same OK-only dialog has no title. showTitle is unboxed, so it must
     * not be null.
     */
    public void alert(Boolean showTitle, String detail) {
        if (showTitle) {
            final AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.warning)
                    .setMessage(detail)
                    .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .create();
            if (!isFinishing() && !isDestroyed()) {
                dialog.show();
            }
        } else {
            final AlertDialog dialog = new AlertDialog.Builder(this)
                    .setMessage(detail)
                    .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .create();
            if (!isFinishing() && !isDestroyed()) {
                dialog.show();
            }
        }

    }

    /**
     * Same as alert(String), with a caller-given title in place of the warning string.
     */
    public void alert(String title, String detail) {
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(detail)
                .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create();
        if (!isFinishing() && !isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * Here OK is the positive button and the caller's listener decides what it does; the
     * AlertDialog still closes when the button is clicked.
     */
    public void alert(String detail, DialogInterface.OnClickListener okLisenter) {
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.warning)
                .setMessage(detail)
                .setPositiveButton(R.string.ok, okLisenter)
                .create();
        if (!isFinishing() && !isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * Like alert(String, OnClickListener), but with the caller's title.
     */
    public void alert(String title, String detail, DialogInterface.OnClickListener okLisenter) {
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(detail)
                .setPositiveButton(R.string.ok, okLisenter)
                .create();
        if (!isFinishing() && !isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * Asks a yes/no question: the caller handles yes, and no only closes the dialog. showTitle
     * chooses whether the warning title is shown and must not be null.
     */
    public void alert(Boolean showTitle, String detail, DialogInterface.OnClickListener okLisenter) {
        if (showTitle) {
            final AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.warning)
                    .setMessage(detail)
                    .setPositiveButton(R.string.yes, okLisenter)
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .create();
            if (!isFinishing() && !isDestroyed()) {
                dialog.show();
            }
        } else {
            final AlertDialog dialog = new AlertDialog.Builder(this)
                    .setMessage(detail)
                    .setPositiveButton(R.string.yes, okLisenter)
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .create();
            if (!isFinishing() && !isDestroyed()) {
                dialog.show();
            }
        }

    }


    /**
     * The dialog is built only while the activity is alive. It cannot be cancelled by back or an
     * outside touch, so it ends only through yes or no.
     */
    public void alert(String title, String detail, DialogInterface.OnClickListener yesbtnLisenter,
                      DialogInterface.OnClickListener nobtnLisenter) {
        if (!isFinishing() && !isDestroyed()) {
            final AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(detail)
                    .setCancelable(false)
                    .setPositiveButton(R.string.yes, yesbtnLisenter)
                    .setNegativeButton(R.string.no, nobtnLisenter)
                    .create();
            dialog.show();
        }
    }

    /**
     * Adds a third, neutral button labelled cancel, and each button runs its own caller listener.
     */
    public void alert(String title, String detail, DialogInterface.OnClickListener yesbtnLisenter, DialogInterface.OnClickListener nobtnLisenter, DialogInterface.OnClickListener neutralbtnLisenter) {
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(detail)
                .setPositiveButton(R.string.yes, yesbtnLisenter)
                .setNegativeButton(R.string.no, nobtnLisenter)
                .setNeutralButton(R.string.cancel, neutralbtnLisenter)
                .create();
        if (!isFinishing() && !isDestroyed()) {
            dialog.show();
        }
    }

    public void alert(String title, String detail, String mark, DialogInterface.OnClickListener yesbtnLisenter,
                      DialogInterface.OnClickListener nobtnLisenter) {
        // detail and mark are joined by a newline, and the whole text takes color11. The bold span
        // starts at detail.length(), so it covers the newline and mark. Example: detail "Delete?"
        // and mark "Note" give 12 characters, bold over 7 to 12.
        SpannableString spanString = new SpannableString(detail + "\n" + mark);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color11));
        StyleSpan b = new StyleSpan(Typeface.BOLD);
        spanString.setSpan(b, detail.length(), spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//粗体
        spanString.setSpan(span, 0, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(spanString)
                .setPositiveButton(R.string.yes, yesbtnLisenter)
                .setNegativeButton(R.string.no, nobtnLisenter)
                .create();
        if (!isFinishing() && !isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * Button texts come from the caller; the left action is the positive button and the right
     * action the negative one.
     */
    public void alert(String title, String detail, String leftAction, DialogInterface.OnClickListener leftClickLisenter,
                      String rightAction, DialogInterface.OnClickListener rightbtnLisenter) {
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(detail)
                .setPositiveButton(leftAction, leftClickLisenter)
                .setNegativeButton(rightAction, rightbtnLisenter)
                .create();
        if (!isFinishing() && !isDestroyed()) {
            dialog.show();
        }
    }


    @Override
    protected void onDestroy() {
        // Undoes the EventBus and receiver registration made in onCreate.
        super.onDestroy();
        //第四步：销毁事件
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        NetStateChangeReceiver.unRegisterReceiver(this);
    }

    @Override
    public void onNetConnected(NetworkType mNetType) {

    }

    @Override
    public void onNetDisconnected() {
        // Every resumed subclass shows the no-connection toast on disconnect unless it overrides
        // this, while onNetConnected does nothing by default.
        ToastUtils.showToast(this, getString(R.string.str_net_not_connect));
    }

    /**
     * Empty hooks for subclasses to fill; none of the pending view methods is called anywhere in
     * this class.
     */
    public void hidePendingView() {
    }

    /**
     * Subclasses return their layout resource id; 0 means onCreate sets no content view.
     */
    public int onLayout() {
        return 0;
    }

    public void removePendingView() {
    }

    public void showPendingView() {
    }
}
