/*
 * Runs the family portal's main screen: a four-tab bottom bar plus a side drawer of account
 * actions. onCreate first points the network clients at their hosts with one shared token
 * interceptor, then builds the tabs, wires the drawer, registers for EventBus events and asks the
 * application to refresh the token. The third tab is never kept as the current tab; tapping it
 * checks the camera permission and opens the QR scanner. The scan result goes to the server, and
 * the URL it returns opens in a web page. The user's name and picture reload on every resume and
 * on each UpdateTokenEvent. A language change is stored in CacheUtils and restarts this activity
 * in a cleared task.
 */
package com.jaldedex.careconnect.familyPortal;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.google.zxing.activity.CaptureActivity;
import com.hjm.bottomtabbar.BottomTabBar;
import com.renraria.commonlibrary.net.NetConfig;
import com.renraria.commonlibrary.net.NoBaseRetrofitUtils;
import com.renraria.commonlibrary.net.RetrofitUtils;
import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.BannerActivity;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.familyPortal.activity.WebActivity;
import com.jaldedex.careconnect.familyPortal.activity.setting.ManagerConnectionActivity;
import com.jaldedex.careconnect.familyPortal.activity.setting.ParentProfileActivity;
import com.jaldedex.careconnect.familyPortal.activity.setting.PaymentSettingActivity;
import com.jaldedex.careconnect.familyPortal.event.UpdateTokenEvent;
import com.jaldedex.careconnect.familyPortal.fragments.TabDiscoverFragment;
import com.jaldedex.careconnect.familyPortal.fragments.TabHomeFragment;
import com.jaldedex.careconnect.familyPortal.fragments.TabMessageFragment;
import com.jaldedex.careconnect.familyPortal.model.CCMScanQRCODEHandlerReturnModel;
import com.jaldedex.careconnect.familyPortal.net.manager.FamilyUserManager;
import com.jaldedex.careconnect.familyPortal.util.AppConfig;
import com.jaldedex.careconnect.familyPortal.util.FamilyNetConfig;
import com.jaldedex.careconnect.familyPortal.util.FamilyRetrofitUtils;
import com.jaldedex.careconnect.familyPortal.util.PlaidNetConfig;
import com.jaldedex.careconnect.familyPortal.util.PlaidRetrofitUtils;
import com.jaldedex.careconnect.familyPortal.util.PreloadWebView;
import com.jaldedex.careconnect.familyPortal.util.RetrofitGeocodeUtils;
import com.jaldedex.careconnect.fragment.NullFragment;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.TokenInterceptor;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;
import com.jaldedex.careconnect.newModel.user.UserInfo;
import com.jaldedex.careconnect.util.ImageUtils;
import com.jaldedex.careconnect.util.PermissionCallback;
import com.jaldedex.careconnect.util.PermissionUtil;
import com.jaldedex.careconnect.util.Router;
import com.jaldedex.careconnect.util.XPermissionUtils;

import java.io.Serializable;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Identity;
import zendesk.core.Zendesk;
import zendesk.support.Support;
import zendesk.support.requestlist.RequestListActivity;

public class ParentMainActivity extends BaseActivity {
    /**
     * onCreate calls methods on this right after super.onCreate, so it must already be bound by
     * then.
     */
    @BindView(R.id.bottom_bar)
    BottomTabBar mbottom_tab_bar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    /**
     * initView looks this view up again by the same id and reassigns it.
     */
    @BindView(R.id.nav_view)
    RelativeLayout navigationView;
    TextView language_text;
    TextView muser_name;
    ImageView profile;
    PopupWindow popupWindow;
    /**
     * Position of the last real tab the user chose. It is never 2, because choosing the sign-in
     * tab puts the bar back on this value.
     */
    int index = 0;
    /**
     * Request code for the scanner; onActivityResult only handles results that carry it.
     */
    int REQUEST_CODE = 1;
    public BottomTabBar getMbottom_tab_bar(){
        return mbottom_tab_bar;
    }
    /**
     * The touch listener is set again on every open and replaces the earlier one. Because it
     * returns true, no touch on the drawer reaches the views behind it.
     */
    public void openNavigation(){
        drawer.openDrawer(navigationView);
        navigationView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consume touches so they don't reach the content behind the drawer
                return true;
            }
        });
    }

    /**
     * A new view is inflated each time the language item is tapped, so this only refers to the
     * latest popup.
     */
    View popupView;
    /**
     * Fills the drawer view fields. It runs from onClick during onCreate, so setupCurrentLanguage
     * and getUserInfo in onResume find these fields already set.
     */
    private void initView(){
        navigationView= findViewById(R.id.nav_view);

        language_text = navigationView.findViewById(R.id.language_text);
        muser_name = navigationView.findViewById(R.id.user_name);
        profile = navigationView.findViewById(R.id.profile);
    }

    /**
     * While the drawer is open, any key only closes it and returns false. When it is closed, the
     * default handling applies, so back can leave the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if (drawer.isDrawerOpen(navigationView)) {
            drawer.closeDrawer(navigationView);
            return false;
        }
        else{
            return super.onKeyDown(keyCode,event);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the tabs and refreshToken so that any request they make goes through clients
        // with base URLs and the interceptor already set.
        initNet();
        mbottom_tab_bar.setImgSize(22,22);
        mbottom_tab_bar.setFontSize(10);
        // Tabs are added in order, so their indices are 0 home, 1 messaging, 2 sign-in with a
        // NullFragment placeholder, and 3 discover. switchTab relies on 3 being discover.
        mbottom_tab_bar.init(getSupportFragmentManager())

                .addTabItem(getString(R.string.tab_home),
                        R.drawable.home_sel,
                        R.drawable.home_unsel,
                        TabHomeFragment.class)
                .addTabItem(getString(R.string.messaging),
                        R.drawable.icon_messages_green,
                        R.drawable.icon_message_gray,
                        TabMessageFragment.class)
                .addTabItem(getString(R.string._sign_in),
                        R.drawable.sign_in_gray,
                        R.drawable.sign_in_gray,
                        NullFragment.class)
                .addTabItem(getString(R.string.home_tab_discover), R.mipmap.icon_home_discover,
                        R.mipmap.icon_home_discover_unselect, TabDiscoverFragment.class)

        ;
        mbottom_tab_bar.setCurrentTab(0);

        mbottom_tab_bar.setOnTabChangeListener(new BottomTabBar.OnTabChangeListener() {
            @Override
            public void onTabChange(int index, String name, View view) {
                // For index 2 the bar is set back to the stored index before the permission check.
                // The sign-in tab therefore never stays selected, whatever the check returns.
                if (index == 2) {
                    // The sign-in tab only opens the scanner; stay on the previous tab
                    mbottom_tab_bar.setCurrentTab(ParentMainActivity.this.index);
                    // If the camera permission is denied nothing happens, and the user stays on
                    // the tab restored above.
                    PermissionUtil.checkPermission("camera", new PermissionCallback() {
                        @Override
                        public void granted() {
                            gotoScanActivity();
                        }

                        @Override
                        public void denied() {

                        }
                    });


                } else {
                    // Only real tabs are recorded, so a later tap on the sign-in tab goes back to
                    // this one.
                    ParentMainActivity.this.index = index;
                }
            }
        });
        // Must run before onResume, because it calls initView, which sets the drawer views that
        // onResume uses.
        onClick();
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MApplication.getmApplication().refreshToken();

        PreloadWebView.getInstance().preload();
    }
    /**
     * Each static BASE_URL is assigned just before its matching builder runs, so the builder sees
     * the new host. All five clients share one TokenInterceptor instance. Only NetConfig's host
     * gets a trailing "/" here.
     */
    private void initNet() {
        AppConfig.setPackageName(this.getPackageName());
        TokenInterceptor tokenInterceptor = new TokenInterceptor(getApplicationContext());
        FamilyNetConfig.BASE_URL = AppConfig.getGatewayHost();
        FamilyRetrofitUtils.getInstance(getApplication().getApplicationContext())
                .addInterceptor(tokenInterceptor).build();
        NoBaseRetrofitUtils.getInstance(getApplication().getApplicationContext())
                .addInterceptor(tokenInterceptor).build();
        NetConfig.BASE_URL = AppConfig.getNewFamilyHost() + "/";
        RetrofitUtils.getInstance(getApplication().getApplicationContext())
                .addInterceptor(tokenInterceptor).build();
        PlaidNetConfig.BASE_URL =AppConfig.getPlaidHost();
        PlaidRetrofitUtils.getInstance(getApplication().getApplicationContext())
                .addInterceptor(tokenInterceptor).build();

        RetrofitGeocodeUtils.getInstance(getApplication().getApplicationContext())
                .addInterceptor(tokenInterceptor).build();
    }
    @Override
    public int onLayout() {
        return R.layout.activity_parent_main;
    }
    /**
     * The title and the "sign" scan_tag go to CaptureActivity as extras. Its result comes back
     * through onActivityResult under REQUEST_CODE.
     */
    void gotoScanActivity(){
        Intent intent = new Intent(ParentMainActivity.this, CaptureActivity.class);
        intent.putExtra("title", getString(R.string._sign_in));
        intent.putExtra("scan_tag", "sign");
        startActivityForResult(intent, REQUEST_CODE);
    }


    /**
     * Delivered on the main thread because both calls end in view updates. getUserInfo also calls
     * getUserPicture on success, so each event requests the picture twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateTokenEvent updateTokenEvent) {
            getUserInfo();
            getUserPicture();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result counts as a scan only when the request code matches and the result code is
        // exactly 161; any other result is ignored. The text is read from the "qr_scan_result"
        // extra.
        if(requestCode == REQUEST_CODE && resultCode == 161){
            String strScanResult = data.getExtras().getString("qr_scan_result");
            checkScanCode(strScanResult);
        }
    }

    /**
     * Calls initView first, because every listener below looks up its view inside navigationView.
     */
    public void onClick(){
        initView();
        navigationView.findViewById(R.id.edit_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.jumpToActivity(ParentMainActivity.this, ParentProfileActivity.class, 5, null);
            }
        });


        navigationView.findViewById(R.id.change_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Route built from the package name plus "_mct", the same form used for the device
                // info route below; 5 is passed on to Router.
                Router.jumpToActivity(ParentMainActivity.this, "provider://" + getPackageName() + "_mct/change_password", 5 );

            }
        });

        navigationView.findViewById(R.id.change_language).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new popup view and, further down, a new PopupWindow, which
                // replaces the popupWindow field used by the option listeners.
                popupView = View.inflate(ParentMainActivity.this, R.layout.popup_window_language, null);
                popupView.findViewById(R.id.chiness).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every option closes the popup first. Choosing the language already
                        // stored only closes it; another choice saves the new id and restarts
                        // through updateLanguage.
                        popupWindow.dismiss();
                        if (!CacheUtils.getLanguageId().equals("zh")) {
                            CacheUtils.setLanguageId("zh");
                            popupWindow.dismiss();
                            updateLanguage();
                        }
                    }
                });
                popupView.findViewById(R.id.spanish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        if (!CacheUtils.getLanguageId().equals("es")) {
                            CacheUtils.setLanguageId("es");
                            popupWindow.dismiss();
                            updateLanguage();
                        }
                    }
                });



                popupView.findViewById(R.id.english).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        if (!CacheUtils.getLanguageId().equals("en")) {
                            CacheUtils.setLanguageId("en");
                            popupWindow.dismiss();
                            updateLanguage();
                        }
                    }
                });
                popupView.findViewById(R.id.backgroundView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                // Full width and content height, anchored at the bottom centre of the window that
                // holds the drawer layout.
                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.showAtLocation(ParentMainActivity.this.drawer, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            }
        });

        navigationView.findViewById(R.id.device_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the change password route, this one is opened with false instead of a
                // request code.
                Router.jumpToActivity(ParentMainActivity.this, "provider://" + getPackageName() + "_mct/deviceInfo", false );
            }
        });
        navigationView.findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showZendesk();
            }
        });
        // Clears the stored app token, access token and access code, then opens the banner screen.
        // Result code 9 is set before finish, so a caller that started this screen for a result
        // receives it.
        navigationView.findViewById(R.id.log_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String deviceToken = CacheUtils.getDeviceToken();
                CacheUtils.setAppToken("");
                CacheUtils.setAccessToken("");
                CacheUtils.setAccessCode("");
                Intent intent = new Intent(ParentMainActivity.this,BannerActivity.class);
                startActivity(intent);
                ParentMainActivity.this.setResult(9);
                finish();
            }
        });
        navigationView.findViewById(R.id.manage_connection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openManageConnection();
            }
        });
        navigationView.findViewById(R.id.favorite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        navigationView.findViewById(R.id.payment_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPaymentSetting();
            }
        });
    }

    /**
     * Opens the connection management screen without expecting a result.
     */
    private void openManageConnection() {
        Intent intent = new Intent(this, ManagerConnectionActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the payment settings screen without expecting a result.
     */
    private void openPaymentSetting() {
        Intent intent = new Intent(this, PaymentSettingActivity.class);
        startActivity(intent);
    }

    /**
     * Both callbacks dismiss the loading dialog. On success the payload is cast to the scan model,
     * and its info string becomes the URL of a web page titled with the kiosk string. On failure
     * the payload's text is shown as a toast.
     */
    private void checkScanCode(String strScanResult) {
        showLoadingDialog();
        FamilyUserManager.getManager().checkScanCode(strScanResult, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable t) {
                dismissLoadingDialog();
                CCMScanQRCODEHandlerReturnModel kisokMessage = (CCMScanQRCODEHandlerReturnModel)t;
                Intent intent = new Intent(ParentMainActivity.this, WebActivity.class);
                intent.putExtra("url", kisokMessage.getInfo());
                intent.putExtra("title", getString(R.string.parent_kiosk));
                startActivity(intent);
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable data) {
                dismissLoadingDialog();
                Toast(data.toString());
            }
        });
    }

    /**
     * An empty picture id shows the default image at once. Otherwise the id is the key into the
     * application's bitmap memory cache, and only a cache miss downloads the image. Any failure
     * falls back to the default image. The isDestroyed check covers only the non-empty path.
     */
    public void getUserPicture(){

        UserManager.getManager().getUserPicture(new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable data) {
                String picture = data.toString();
                if(picture.equals("")){
                    profile.setImageDrawable(ParentMainActivity.this.getResources().getDrawable(R.mipmap.default_user));
                }
                else{
                    if(!isDestroyed()){
                        Bitmap bitmap = MApplication.getmApplication().getBitmapFromMemCache(picture);
                        if (bitmap != null) {
                            profile.setImageBitmap(bitmap);
                            return;
                        }
                        else{
                            // Requests the picture with size "160". A non-empty reply is a
                            // comma-separated data URI whose Base64 part comes after the first
                            // comma.
                            UserManager.getManager().getAnyPicture(ParentMainActivity.this,"160" ,picture, new ResponseCallback() {
                                @Override
                                public void onResponse(String message, Serializable data) {
                                    String res = data.toString();
                                    if(res.equals("")){
                                        profile.setImageDrawable(ParentMainActivity.this.getResources().getDrawable(R.mipmap.default_user));
                                    }
                                    else{
                                        // Strip the data URI prefix before decoding the Base64 image
                                        res = res.split(",")[1];
                                        // The decoded bitmap is clipped to a square on the
                                        // background colour, using the values 160 and 80. It is
                                        // cached under the same picture id, so the next call takes
                                        // the cache branch and skips the download.
                                        Bitmap bm=ImageUtils.stringToBitmap(res);
                                        Bitmap mBitmap = ImageUtils.ClipSquareBitmapMax(ParentMainActivity.this.getResources().getColor(R.color.color_background),bm, 160, 80);
                                        MApplication.getmApplication().addBitmapToMemoryCache(picture, mBitmap);
                                        profile.setImageBitmap(mBitmap);
                                    }

                                }
                            }, new ResponseCallback() {
                                @Override
                                public void onResponse(String message, Serializable data) {
                                    profile.setImageDrawable(ParentMainActivity.this.getResources().getDrawable(R.mipmap.default_user));
                                }
                            });

                        }
                    }


                }

            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable data) {
                profile.setImageDrawable(ParentMainActivity.this.getResources().getDrawable(R.mipmap.default_user));
            }
        });
    }

    /**
     * Shows a loading dialog that both callbacks dismiss. On success, a last name A and first name
     * B display as "A, B", and the zip code is cached. The picture is fetched even when the user
     * info is null.
     */
    public void getUserInfo(){
        showLoadingDialog();
        UserManager.getManager().getUserInfo(new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable data) {
                dismissLoadingDialog();
                UserInfo userInfo = (UserInfo) data;
                if (userInfo != null) {
                    muser_name.setText(userInfo.getLastName() +", "+ userInfo.getFirstName());
                    CacheUtils.setUserZipCode(userInfo.getZip());
                }

                getUserPicture();

            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable data) {
                dismissLoadingDialog();
                Toast(message, data.toString());
            }
        });

    }
        /**
         * Maps the stored language id to its label. Any id other than zh, en or es, such as a
         * missing or unknown one, shows the English label.
         */
        public void setupCurrentLanguage(){
        if(CacheUtils.getLanguageId().equals("zh")){

            language_text.setText(getString(R.string.chiness));

        }
        else if(CacheUtils.getLanguageId().equals("en")){

            language_text.setText(getString(R.string.english));

        }
        else if(CacheUtils.getLanguageId().equals("es")){

            language_text.setText(getString(R.string.spanish));

        }
        else{

            language_text.setText(getString(R.string.english));

        }
    }
    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the name and picture on each resume; profile is set by initView during onCreate.
        if(profile != null){
            getUserInfo();
        }
        // Updates the drawer label after a language change or a return from another screen.
        setupCurrentLanguage();


    }

    /**
     * The combined flags clear the whole task, this instance included, and start a fresh one. The
     * screens are built again and read the stored language id anew.
     */
    public void updateLanguage(){
        Intent intent = new Intent(this, ParentMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);;
        startActivity(intent);
    }

    /**
     * The Zendesk name identifier is "CCM user - " + user name + "&account=" + email + ".". For
     * user name N and email E it is "CCM user - N&account=E.". The email is also set as the email
     * identifier.
     */
    public void showZendesk() {
        String summary = CacheUtils.getUserName() + "&account=";
        String email = CacheUtils.getUser_email();
        summary = summary + email;
        Identity identity = new AnonymousIdentity.Builder()
                .withEmailIdentifier(CacheUtils.getUser_email())
                .withNameIdentifier("CCM user - " + summary + ".")
                .build();

        Zendesk.INSTANCE.setIdentity(identity);

        Support.INSTANCE.init(Zendesk.INSTANCE);
        // The help centre locale follows the stored language id. An unknown id uses the device's
        // default locale.
        switch (CacheUtils.getLanguageId()) {
            case "en":
                Support.INSTANCE.setHelpCenterLocaleOverride(Locale.ENGLISH);
                break;
            case "zh":
                Support.INSTANCE.setHelpCenterLocaleOverride(Locale.CHINESE);
                break;
            case "es":
                Support.INSTANCE.setHelpCenterLocaleOverride(new Locale("es"));
                break;
            default:
                Support.INSTANCE.setHelpCenterLocaleOverride(Locale.getDefault());
                break;
        }

        // The request list opens only after the identity and the locale override are set above.
        RequestListActivity.builder().show(this);
    }

    /**
     * Asks for coarse and fine location with request code 8. Both the granted and the denied
     * callbacks move to tab 3, so the answer affects only the prompt and not where the user lands.
     */
    public void switchTab() {
        XPermissionUtils.requestPermissions(this, 8, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                mbottom_tab_bar.setCurrentTab(3);
            }

            @Override
            public void onPermissionDenied(@NonNull String[] deniedPermissions, boolean alwaysDenied) {
                mbottom_tab_bar.setCurrentTab(3);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            XPermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        XPermissionUtils.destory();
    }
}
