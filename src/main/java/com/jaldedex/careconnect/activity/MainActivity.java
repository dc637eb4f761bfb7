/*
 * Hosts the main signed-in screen: a five-tab bottom bar, a side drawer of account and admin
 * actions, two overlay menus, and a shared date picker overlay that fragments open through
 * datePicker. Every tab tap goes through one listener that checks cached permissions and, when a
 * tab is denied or opens an overlay instead of a page, selects the last accepted tab again from
 * index. The drawer's clicks are wired once from onCreate through the no-argument onClick. Each
 * onResume reloads the language labels, the user's name and photo, the site list and permissions
 * through the network managers. Changing language or logging out clears the task and starts a new
 * MainActivity or BannerActivity.
 */
package com.jaldedex.careconnect.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjm.bottomtabbar.BottomTabBar;
import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.LogUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.attendance.QRCodeActivity;
import com.jaldedex.careconnect.activity.attendance.ViewParentPinActivity;
import com.jaldedex.careconnect.activity.attendance.groupAttendance.GroupAttendanceActivity;
import com.jaldedex.careconnect.activity.message.ChooseStudentActivity;
import com.jaldedex.careconnect.activity.message.MessageListActivity;
import com.jaldedex.careconnect.activity.setting.ChangePasswordActivity;
import com.jaldedex.careconnect.activity.setting.setting.attendance.SignInSettingActivity;
import com.jaldedex.careconnect.activity.setting.setting.user.UserProfileActivity;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.base.BaseFragment;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.event.ccm.FilterClaimEvent;
import com.jaldedex.careconnect.event.ccm.RefreshDataEvent;
import com.jaldedex.careconnect.familyPortal.net.manager.FamilyUserManager;
import com.jaldedex.careconnect.familyPortal.net.response.GetORCreatedTalkJsUserModelResponse;
import com.jaldedex.careconnect.fragment.ClaimListFragment;
import com.jaldedex.careconnect.fragment.NewDashboardFragment;
import com.jaldedex.careconnect.fragment.NullFragment;
import com.jaldedex.careconnect.fragment.StudentListFragment;
import com.jaldedex.careconnect.manager.TrackManager;
import com.jaldedex.careconnect.net.Block;
import com.jaldedex.careconnect.net.NetworkCallback;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;
import com.jaldedex.careconnect.net.httpManager.administration.AdministrationManager;
import com.jaldedex.careconnect.net.httpManager.administration.response.SiteSettingResponse;
import com.jaldedex.careconnect.newModel.setting.SiteAndClassroom;
import com.jaldedex.careconnect.newModel.subsidy.Agency;
import com.jaldedex.careconnect.newModel.user.UserInfo;
import com.jaldedex.careconnect.student.activity.StudentDocumentActivity;
import com.jaldedex.careconnect.util.DaoUtil;
import com.jaldedex.careconnect.util.GlobalDataUtil;
import com.jaldedex.careconnect.util.ImageUtils;
import com.jaldedex.careconnect.view.MMddyyyyDatePicker;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.enums.PNPushType;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.push.PNPushAddChannelResult;
import com.pubnub.api.models.consumer.push.PNPushRemoveAllChannelsResult;
import com.raygun.raygun4android.RaygunClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Identity;
import zendesk.core.Zendesk;
import zendesk.support.Support;
import zendesk.support.requestlist.RequestListActivity;

public class MainActivity extends BaseActivity {

    Block block;
    /**
     * The fields marked BindView are filled by ButterKnife view binding. onCreate uses
     * mbottom_tab_bar right after super.onCreate returns, so binding has to be complete by then.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    RelativeLayout navigationView;
    @BindView(R.id.bottom_tab_bar)
    BottomTabBar mbottom_tab_bar;
    /**
     * Overlay wrapping the date picker. datePicker shows it and either picker button hides it.
     */
    @BindView(R.id.date_picker_view)
    RelativeLayout date_picker_view;
    @BindView(R.id.done_picker)
    TextView done_picker;
    @BindView(R.id.cancel_picker)
    TextView cancel_picker;
    /**
     * The picker view is added to this container once, on the first datePicker call.
     */
    @BindView(R.id.date_picker)
    LinearLayout picker_container;

    /**
     * mlanguage, language_text, muser_name and profile are looked up from navigationView in the
     * no-argument onClick and stay null until that method has run.
     */
    TextView mlanguage;
    TextView language_text;
    TextView muser_name;
    ImageView profile;
    /**
     * onResume updates these two labels only when they are non-null.
     */
    TextView qrcode_setting;
    TextView sign_setting;
    /**
     * Created lazily by datePicker and reused for every later date request.
     */
    MMddyyyyDatePicker picker;
    /**
     * Fragment that last asked for the date picker; each datePicker call replaces it.
     */
    BaseFragment fragment;
    /**
     * Position of the last tab the user was allowed to switch to, starting at home (0). The tab
     * listener selects it again whenever a tap must not change the visible tab.
     */
    int index = 0;
    /**
     * The most recent language popup and its content view. Each tap on either language row builds
     * a new pair and overwrites both, and the popup's handlers dismiss whatever popupWindow holds
     * at the moment they are tapped.
     */
    PopupWindow popupWindow;
    View popupView;

    public BottomTabBar getMbottom_tab_bar() {
        return mbottom_tab_bar;
    }

    /**
     * Opens the drawer and installs a touch listener that consumes every touch on the panel. The
     * listener replaces any earlier one, so repeated calls leave exactly one.
     */
    public void openNavigation() {
        drawer.openDrawer(navigationView);
        navigationView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });//禁止点击左侧滑动菜单下面的内容
    }

    @Override
    public int onLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * While the drawer is open, any key press, not only Back, just closes it and returns false
     * without calling super, so the default Back handling that finishes the activity does not run.
     * With the drawer closed, every key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (drawer.isDrawerOpen(navigationView)) {
            drawer.closeDrawer(navigationView);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the keyboard appears, and keeps the keyboard
        // hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Excludes this activity, named by its class name relative to the package, from Raygun's
        // view tracking.
        RaygunClient.ignoreViews(new String[]{getLocalClassName()});
        mbottom_tab_bar.setImgSize(22, 22);
        mbottom_tab_bar.setFontSize(10);
        // Tab positions used throughout this class: 0 home, 1 students, 2 sign-in, 3 subsidies, 4
        // more. Positions 2 and 4 get NullFragment because tapping them opens an overlay menu, not
        // a page.
        mbottom_tab_bar.init(getSupportFragmentManager())
                .addTabItem(getString(R.string.tab_home), R.mipmap.home_sel, R.mipmap.home_unsel, NewDashboardFragment.class)
                .addTabItem(getString(R.string.students), R.mipmap.tab_student_sel, R.mipmap.tab_student, StudentListFragment.class)
                .addTabItem(getString(R.string._sign_in), R.mipmap.attendance_unsel, R.mipmap.attendance_unsel, NullFragment.class)
                .addTabItem(getString(R.string.subsidies), R.mipmap.subsidy_sel, R.mipmap.subsidy_unsel, ClaimListFragment.class)
                .addTabItem(getString(R.string.more), R.mipmap.icon_student_more, R.mipmap.icon_student_more, NullFragment.class);

        // Starts on home, which matches the initial value of index.
        mbottom_tab_bar.setCurrentTab(0);
        mbottom_tab_bar.setOnTabChangeListener(new BottomTabBar.OnTabChangeListener() {
            @Override
            public void onTabChange(int position, String name, View view) {
                // The branches are checked in order. A tap on 2 with the attendance permission
                // therefore opens the overlay and never reaches the denied branch for 2 further
                // down. Every branch except the last calls setCurrentTab(index) to keep the
                // previous tab, and only the last records position as the new index. Example: on
                // home (index 0), tapping students without the student permission shows a toast
                // and selects tab 0 again.
                if (position == 2 && CacheUtils.hasPermission("Provider.carecloud.io.ccn.module.attendance")) {
                    // The attendance tab opens an overlay menu instead of switching tabs
                    mbottom_tab_bar.setCurrentTab(index);
                    // The overlay's click listeners are set again on every tap. setOnClickListener
                    // replaces the previous listener on each view, so they do not pile up.
                    findViewById(R.id.view_container).setVisibility(View.VISIBLE);
                    findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            findViewById(R.id.view_container).setVisibility(View.GONE);
                        }
                    });
                    findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            findViewById(R.id.view_container).setVisibility(View.GONE);
                        }
                    });

                    findViewById(R.id.show_qrcode).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The QR code entry needs its own permission on top of the attendance
                            // module permission already checked. Without it, a toast appears and
                            // the overlay stays open because the method returns before hiding it.
                            if (!CacheUtils.hasPermission("Provider.carecloud.io.ccn.attendance.menu.contactlessAttendance")) {
                                Toast(getString(R.string.no_permission));
                                return;
                            }
                            findViewById(R.id.view_container).setVisibility(View.GONE);
                            Intent intent = new Intent(MainActivity.this, QRCodeActivity.class);
                            intent.putExtra("site", GlobalDataUtil.getCurrentSite());
                            startActivity(intent);
                        }
                    });

                    findViewById(R.id.view_pin).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            findViewById(R.id.view_container).setVisibility(View.GONE);
                            // The parent PIN entry has no extra permission check beyond the module
                            // check that opened the overlay.
                            Intent intent = new Intent(MainActivity.this, ViewParentPinActivity.class);
                            intent.putExtra("site", GlobalDataUtil.getCurrentSite());
                            startActivity(intent);
                        }
                    });

                    findViewById(R.id.go_attendance).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            findViewById(R.id.view_container).setVisibility(View.GONE);
                            // With no current site selected, this only loads and stores the sorted
                            // site list; it does not open the group attendance screen.
                            if (GlobalDataUtil.getCurrentSite() == null) {
                                getSiteClassroomList();
                            } else {
                                Intent intent = new Intent(MainActivity.this, GroupAttendanceActivity.class);
                                intent.putExtra("site", GlobalDataUtil.getCurrentSite());
                                startActivity(intent);
                            }
                        }
                    });
                } else if (position == 4) {
                    // The "more" tab opens an overlay menu instead of switching tabs
                    mbottom_tab_bar.setCurrentTab(index);
                    // Each entry of the more overlay hides the overlay before it navigates, while
                    // cancel and dismiss only hide it.
                    findViewById(R.id.message_container).setVisibility(View.VISIBLE);
                    findViewById(R.id.cancel_2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            findViewById(R.id.message_container).setVisibility(View.GONE);
                        }
                    });
                    findViewById(R.id.dismiss_2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            findViewById(R.id.message_container).setVisibility(View.GONE);
                        }
                    });

                    findViewById(R.id.new_message).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            findViewById(R.id.message_container).setVisibility(View.GONE);
                            Intent intent = new Intent(MainActivity.this, ChooseStudentActivity.class);
                            intent.putExtra("site", GlobalDataUtil.getCurrentSite());
                            startActivity(intent);
                        }
                    });

                    findViewById(R.id.message_list).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            findViewById(R.id.message_container).setVisibility(View.GONE);
                            openChat();
                        }
                    });

                    findViewById(R.id.tvStudentDocument).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            findViewById(R.id.message_container).setVisibility(View.GONE);
                            StudentDocumentActivity.skipToActivity(MainActivity.this);
                        }
                    });

                } else if (!CacheUtils.hasPermission("Provider.carecloud.io.ccn.module.student") && position == 1) {
                    // On a denied tab the toast is long and the bar goes back to the last allowed
                    // tab, so index stays unchanged.
                    ToastLong(getString(R.string.no_permission));
                    mbottom_tab_bar.setCurrentTab(index);
                } else if (!CacheUtils.hasPermission("Provider.carecloud.io.ccn.module.attendance") && position == 2) {
                    ToastLong(getString(R.string.no_permission));
                    mbottom_tab_bar.setCurrentTab(index);
                } else if (!CacheUtils.hasPermission("Provider.carecloud.io.ccn.module.subsidies") && position == 3) {
                    ToastLong(getString(R.string.no_permission));
                    mbottom_tab_bar.setCurrentTab(index);
                } else {
                    // Home, or any page tab that passed its permission check, becomes the tab to
                    // return to.
                    index = position;
                }
            }
        });

        // setupCurrentLanguage in onResume uses mlanguage and language_text without null checks.
        // It depends on this lookup, which is done here because onCreate always runs before the
        // first onResume.
        onClick();

        // Runs on every creation of this screen, including the fresh instance started by
        // updateLanguage after a language change.
        MApplication.getmApplication().refreshToken();

    }

    /**
     * Fetches the user's chat account before opening the message list, and dismisses the loading
     * dialog on both paths. A response missing its data or signature shows the response's error
     * code and message, while a null response shows nothing and opens nothing. On success the
     * whole response goes to MessageListActivity as the user extra, together with the current
     * site.
     */
    private void openChat() {
        showLoadingDialog();
        FamilyUserManager.getManager().getTalkjsUser(new NetworkCallback() {
            @Override
            public void onSuccess(Serializable response) {
                dismissLoadingDialog();
                GetORCreatedTalkJsUserModelResponse user = (GetORCreatedTalkJsUserModelResponse) response;
                if (user == null || user.getData() == null || user.getTalkJSUserSignature() == null) {
                    if (user != null) {
                        Toast(user.getErrCode(), user.getErrMsg());
                    }
                } else {
                    Intent intent = new Intent(MainActivity.this, MessageListActivity.class);
                    intent.putExtra("site", GlobalDataUtil.getCurrentSite());
                    intent.putExtra("user", user);
                    startActivity(intent);
                }


            }

            @Override
            public void onFailure(String errorType, Serializable errorMessage) {
                dismissLoadingDialog();
                Toast(errorType, errorMessage.toString());
            }
        });
    }

    /**
     * Requests the user's permissions on every resume. Neither callback acts on the result here.
     */
    private void getPermission() {
        UserManager.getManager().getPermission(new ResponseCallback() {

            @Override
            public void onResponse(String message, Serializable data) {

            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable data) {

            }
        });
    }


    /**
     * Switches to the students (1) or subsidies (3) tab when the matching module permission is
     * cached; otherwise it shows a long toast and returns. Any other position changes no tab and
     * posts nothing. type, agency and site are used only for position 3, where they become a
     * FilterClaimEvent.
     */
    public void switchTo(int position, int type, Agency agency, SiteAndClassroom site) {
        if (position == 1) {
            if (!CacheUtils.hasPermission("Provider.carecloud.io.ccn.module.student")) {
                ToastLong(getString(R.string.no_permission));
                return;
            } else {
                mbottom_tab_bar.setCurrentTab(position);
            }

        } else if (position == 3) {
            if (!CacheUtils.hasPermission("Provider.carecloud.io.ccn.module.subsidies")) {
                ToastLong(getString(R.string.no_permission));
                return;
            } else {
                mbottom_tab_bar.setCurrentTab(position);
            }
        }

        // The filter event is posted 500 ms after the tab switch, so only subscribers registered
        // with EventBus by then receive it. postDelayed already runs the outer Runnable on the
        // main thread, and runOnUiThread then executes the inner one immediately.
        if (position == 3) {
            mbottom_tab_bar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new FilterClaimEvent(type, site, agency));
                        }
                    });
                }
            }, 500);
        }
    }

    /**
     * Handles the two picker buttons bound by ButterKnife. The done branch dereferences picker,
     * which is non-null because these buttons sit in the overlay that only datePicker makes
     * visible, after it has created the picker.
     */
    @OnClick({R.id.cancel_picker, R.id.done_picker})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_picker:
                date_picker_view.setVisibility(View.GONE);
                break;
            case R.id.done_picker:
                date_picker_view.setVisibility(View.GONE);
                picker.getCurrentDate();
                break;
        }
    }

    /**
     * Shows the picker overlay at the given date, building the picker on first use, and keeps the
     * requesting fragment in the fragment field.
     */
    public void datePicker(Date date, BaseFragment fragment) {
        // The first call builds the picker with its date. Later calls skip this, so the container
        // holds a single picker and show only sets the new date on it.
        if (picker == null) {
            picker = new MMddyyyyDatePicker(this, null, date);
            picker_container.addView(picker);
        }
        date_picker_view.setVisibility(View.VISIBLE);
        picker.show(date);

        this.fragment = fragment;
    }


    /**
     * Looks up the drawer views and attaches every drawer click handler. This overload takes no
     * view and is separate from the ButterKnife picker handler; onCreate calls it once.
     */
    public void onClick() {
        mlanguage = navigationView.findViewById(R.id.language);
        language_text = navigationView.findViewById(R.id.language_text);
        muser_name = navigationView.findViewById(R.id.user_name);
        profile = navigationView.findViewById(R.id.profile);

        // The app mode decides which drawer rows are visible. lite hides administration,
        // organization and signature mode, and standard hides site, user and organization. Any
        // other mode hides none of them.
        if (CacheUtils.getAppMode().equals("lite")) {
            navigationView.findViewById(R.id.administration_view).setVisibility(View.GONE);
            navigationView.findViewById(R.id.organization_view).setVisibility(View.GONE);
            navigationView.findViewById(R.id.signature_mode_view).setVisibility(View.GONE);
        } else if (CacheUtils.getAppMode().equals("standard")) {
            navigationView.findViewById(R.id.site_view).setVisibility(View.GONE);
            navigationView.findViewById(R.id.user_view).setVisibility(View.GONE);
            navigationView.findViewById(R.id.organization_view).setVisibility(View.GONE);
        }


        // Profile edits and password changes start with request code 5. onActivityResult ignores
        // the code and reacts only to the result code.
        navigationView.findViewById(R.id.edit_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, UserProfileActivity.class);
                startActivityForResult(intent, 5);
            }
        });

        navigationView.findViewById(R.id.signature_mode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        navigationView.findViewById(R.id.sign_in_).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SignInSettingActivity.class);
                startActivity(intent);
            }
        });

        navigationView.findViewById(R.id.change_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ChangePasswordActivity.class);
                startActivityForResult(intent, 5);
            }
        });

        // Builds a fresh language popup on each tap. Picking the language already stored only
        // closes the popup. Picking another one stores its code (zh, es or en), has the
        // application apply it, closes the popup and restarts through updateLanguage so every
        // screen is rebuilt in the new language. Tapping the background area closes the popup
        // without any change.
        navigationView.findViewById(R.id.language_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupView = View.inflate(MainActivity.this, R.layout.popup_window_language, null);
                popupView.findViewById(R.id.chiness).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CacheUtils.getLanguageId().equals("zh")) {
                            popupWindow.dismiss();
                        } else {
                            CacheUtils.setLanguageId("zh");
                            MApplication.getmApplication().setLanguage();
                            popupWindow.dismiss();
                            updateLanguage();
                        }
                    }
                });

                popupView.findViewById(R.id.spanish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CacheUtils.getLanguageId().equals("es")) {
                            popupWindow.dismiss();
                        } else {
                            CacheUtils.setLanguageId("es");
                            MApplication.getmApplication().setLanguage();
                            popupWindow.dismiss();
                            updateLanguage();
                        }
                    }
                });

                popupView.findViewById(R.id.english).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CacheUtils.getLanguageId().equals("en")) {
                            popupWindow.dismiss();
                        } else {
                            CacheUtils.setLanguageId("en");
                            MApplication.getmApplication().setLanguage();
                            popupWindow.dismiss();
                            updateLanguage();
                        }

                    }
                });
                popupView.findViewById(R.id.backgroundView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
                // popupWindow is assigned after the handlers above are attached, but they read the
                // field only when tapped, and by then it holds this popup. The popup is full width
                // and anchored to the bottom of the drawer layout.
                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.showAtLocation(drawer, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        // Each admin entry from here down shows a long no-permission toast when the cached apps
        // submission does not contain admin.
        navigationView.findViewById(R.id.attendance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CacheUtils.getSubmissions("apps").contains("admin")) {
                    ToastLong(getString(R.string.no_permission));
                }
            }
        });
        navigationView.findViewById(R.id.student).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CacheUtils.getSubmissions("apps").contains("admin")) {
                    ToastLong(getString(R.string.no_permission));
                }
            }
        });
        navigationView.findViewById(R.id.billing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CacheUtils.getSubmissions("apps").contains("admin")) {
                    ToastLong(getString(R.string.no_permission));
                }
            }
        });
        navigationView.findViewById(R.id.message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CacheUtils.getSubmissions("apps").contains("admin")) {
                    ToastLong(getString(R.string.no_permission));
                }
            }
        });
        navigationView.findViewById(R.id.cde).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CacheUtils.getSubmissions("apps").contains("admin")) {
                    ToastLong(getString(R.string.no_permission));
                }
            }
        });
        navigationView.findViewById(R.id.subscription).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CacheUtils.getSubmissions("apps").contains("admin")) {
                    ToastLong(getString(R.string.no_permission));
                }
            }
        });
        navigationView.findViewById(R.id.organization).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CacheUtils.getSubmissions("apps").contains("admin")) {
                    ToastLong(getString(R.string.no_permission));
                }
            }
        });
        navigationView.findViewById(R.id.site).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CacheUtils.getSubmissions("apps").contains("admin")) {
                    ToastLong(getString(R.string.no_permission));
                }
            }
        });
        navigationView.findViewById(R.id.user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CacheUtils.getSubmissions("apps").contains("admin")) {
                    ToastLong(getString(R.string.no_permission));
                }
            }
        });


        // Builds the same popup with the same behaviour as language_btn, opened from a second
        // drawer row.
        navigationView.findViewById(R.id.change_language).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupView = View.inflate(MainActivity.this, R.layout.popup_window_language, null);
                popupView.findViewById(R.id.chiness).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CacheUtils.getLanguageId().equals("zh")) {
                            popupWindow.dismiss();
                        } else {
                            CacheUtils.setLanguageId("zh");
                            MApplication.getmApplication().setLanguage();
                            popupWindow.dismiss();
                            updateLanguage();
                        }
                    }
                });

                popupView.findViewById(R.id.spanish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CacheUtils.getLanguageId().equals("es")) {
                            popupWindow.dismiss();
                        } else {
                            CacheUtils.setLanguageId("es");
                            MApplication.getmApplication().setLanguage();
                            popupWindow.dismiss();
                            updateLanguage();
                        }
                    }
                });

                popupView.findViewById(R.id.english).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CacheUtils.getLanguageId().equals("en")) {
                            popupWindow.dismiss();
                        } else {
                            CacheUtils.setLanguageId("en");
                            MApplication.getmApplication().setLanguage();
                            popupWindow.dismiss();
                            updateLanguage();
                        }

                    }
                });
                popupView.findViewById(R.id.backgroundView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.showAtLocation(drawer, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });


        // Fires ACTION_VIEW on a custom-scheme URI built from this app's package name. The target
        // is whichever installed app registers that scheme and path.
        navigationView.findViewById(R.id.device_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uri = "provider://" + getPackageName() + "_mct/deviceInfo";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                startActivity(intent);
            }
        });

        navigationView.findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showZendesk();
            }
        });

        navigationView.findViewById(R.id.log_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token MyFirebaseMessagingService stored. An empty token skips all push
                // registration changes.
                String token = CacheUtils.getDeviceToken();
                if (!token.equals("")) {
                    // Removes the token from every push channel, then subscribes it to
                    // CareConnectMobile once the removal completes. Logout continues without
                    // waiting for either result.
                    MApplication.getmApplication().getPubnub().removeAllPushNotificationsFromDeviceWithPushToken()
                            .deviceId(token)
                            .pushType(PNPushType.FCM)
                            .async(new PNCallback<PNPushRemoveAllChannelsResult>() {
                                @Override
                                public void onResponse(PNPushRemoveAllChannelsResult result, PNStatus status) {
                                    MApplication.getmApplication().getPubnub().addPushNotificationsOnChannels()
                                            .pushType(PNPushType.FCM)
                                            .channels(Arrays.asList("CareConnectMobile"))
                                            .deviceId(token)
                                            .async(new PNCallback<PNPushAddChannelResult>() {
                                                @Override
                                                public void onResponse(PNPushAddChannelResult result, PNStatus status) {
                                                    // Only a non-null add result is logged; the status
                                                    // is not examined.
                                                    if (result != null) {
                                                        Log.i(LogUtils.TAG, "onResponse: " + result.toString());
                                                    }

                                                }
                                            });
                                }
                            });

                }
                // The push token was copied into a local before this clear, so the pending push
                // callbacks keep that value after the cached one is gone.
                CacheUtils.clear();
                DaoUtil.clearClaimProgram();
                Intent intent = new Intent(MainActivity.this, BannerActivity.class);
                // CLEAR_TASK together with NEW_TASK removes every activity in the task, so Back
                // from BannerActivity cannot return to a signed-in screen. finish also ends this
                // instance directly.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();

            }
        });

    }


    /**
     * Loads every site with its classrooms, sorts them by name and stores the list in
     * GlobalDataUtil. The loading dialog is dismissed only after the list is stored. On failure
     * the dialog is dismissed and the message and data are shown in a toast.
     */
    public void getSiteClassroomList() {
        showLoadingDialog();
        AdministrationManager.getManager().getSiteAndClassroom(null, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable data) {
                ArrayList<SiteAndClassroom> sites = (ArrayList<SiteAndClassroom>) data;
                Collections.sort(sites, new Comparator<SiteAndClassroom>() {
                    @Override
                    public int compare(SiteAndClassroom o1, SiteAndClassroom o2) {
                        // Comparing upper-cased names makes the order ignore case. Example: "beta"
                        // and "Alpha" compare as "BETA" and "ALPHA", so Alpha comes first.
                        return o1.getName().toUpperCase().compareTo(o2.getName().toUpperCase());
                    }
                });

                GlobalDataUtil.setSiteAndClassrooms(sites);
                dismissLoadingDialog();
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
     * Resolves the user's photo in up to two requests. The first returns a picture URL, and an
     * empty URL means the default avatar. For a non-empty URL, the in-memory bitmap cache keyed by
     * that URL is tried first, and only on a miss is the image fetched at size 160. Every failure
     * path falls back to the default avatar.
     */
    public void getUserPicture() {
        UserManager.getManager().getUserPicture(new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable data) {
                String url = data.toString();
                if (url.equals("")) {
                    profile.setImageDrawable(getResources().getDrawable(R.mipmap.default_user));
                } else {
                    // Stops once the activity is destroyed, before the cache lookup or the
                    // download starts. The default-avatar branches run without this check.
                    if (isDestroyed()) {
                        return;
                    }
                    Bitmap bb = MApplication.getmApplication().getBitmapFromMemCache(url);
                    if (bb != null) {
                        profile.setImageBitmap(bb);
                    } else {
                        UserManager.getManager().getAnyPicture(MainActivity.this, "160", url, new ResponseCallback() {
                            @Override
                            public void onResponse(String message, Serializable data) {
                                String urls = data.toString();
                                if (urls.equals("")) {
                                    profile.setImageDrawable(getResources().getDrawable(R.mipmap.default_user));
                                } else {
                                    // The second comma-separated field of the response is decoded
                                    // into a bitmap and squared on the background colour. The
                                    // result is cached under the original URL, so the next resume
                                    // skips the download.
                                    Bitmap bitmap = ImageUtils.stringToBitmap(urls.split(",")[1]);
                                    Bitmap bb = ImageUtils.ClipSquareBitmapMax(getResources().getColor(R.color.color_background), bitmap, 160, 80);
                                    MApplication.getmApplication().addBitmapToMemoryCache(url, bb);
                                    profile.setImageBitmap(bb);
                                }
                            }
                        }, new ResponseCallback() {
                            @Override
                            public void onResponse(String message, Serializable data) {
                                profile.setImageDrawable(getResources().getDrawable(R.mipmap.default_user));
                            }
                        });
                    }
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable data) {
                profile.setImageDrawable(getResources().getDrawable(R.mipmap.default_user));
            }
        });
    }

    /**
     * Shows the name as last name, a comma and a space, then first name, and requests the photo
     * only after this succeeds. If the info request fails, the dialog closes, the error is shown
     * and the picture is not requested.
     */
    public void getUserInfo() {
        showLoadingDialog();
        UserManager.getManager().getUserInfo(new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable data) {
                dismissLoadingDialog();
                UserInfo info = (UserInfo) data;
                muser_name.setText(info.getLastName() + ", " + info.getFirstName());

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
     * Sets both language labels from the stored code. The locale is reapplied when the current
     * configuration's language does not contain that code; for example, stored es with an en
     * configuration triggers setLanguage. Any code other than zh, en or es is replaced by en in
     * the cache and handled as English. Unlike a choice made in the popup, nothing here restarts
     * the activity.
     */
    public void setupCurrentLanguage() {
        if (CacheUtils.getLanguageId().equals("zh")) {
            mlanguage.setText(getString(R.string.chiness));
            language_text.setText(getString(R.string.chiness));
            if (!getResources().getConfiguration().locale.getLanguage().toLowerCase().contains("zh")) {
                MApplication.getmApplication().setLanguage();
            }
        } else if (CacheUtils.getLanguageId().equals("en")) {
            mlanguage.setText(getString(R.string.english));
            language_text.setText(getString(R.string.english));
            if (!getResources().getConfiguration().locale.getLanguage().toLowerCase().contains("en")) {
                MApplication.getmApplication().setLanguage();
            }
        } else if (CacheUtils.getLanguageId().equals("es")) {
            mlanguage.setText(getString(R.string.spanish));
            language_text.setText(getString(R.string.spanish));
            if (!getResources().getConfiguration().locale.getLanguage().toLowerCase().contains("es")) {
                MApplication.getmApplication().setLanguage();
            }
        } else {
            CacheUtils.setLanguageId("en");
            mlanguage.setText(getString(R.string.english));
            language_text.setText(getString(R.string.english));
            if (!getResources().getConfiguration().locale.getLanguage().toLowerCase().contains("en")) {
                MApplication.getmApplication().setLanguage();
            }
        }

    }

    /**
     * Runs on every return to this screen, so the labels, name, photo, QR setting, sign-in label,
     * site list and permissions are reloaded each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setupCurrentLanguage();
        // The user info and photo requests write into drawer views, so they are skipped when the
        // profile view was not found.
        if (profile != null) {
            getUserInfo();
        }
        // The QR label is blanked first and filled when the setting arrives. With no current site,
        // the site list is loaded and the setting is fetched only if that load leaves a current
        // site.
        if (qrcode_setting != null) {
            qrcode_setting.setText("");
            if (GlobalDataUtil.getCurrentSite() != null) {
                getQrcodeSetting();
            } else {
                getSiteAndClassroomList(new Block() {
                    @Override
                    public void doSomething() {
                        if (GlobalDataUtil.getCurrentSite() != null) {
                            getQrcodeSetting();
                        }
                    }
                });
            }
        }

        if (sign_setting != null) {
            // Shows on or off from the cached default-sign flag.
            if (CacheUtils.getDefaultSign()) {
                sign_setting.setText(getString(R.string.on));
            } else {
                sign_setting.setText(getString(R.string.off));
            }
        }

        // Loads the site list only when none is cached, and treats an empty list the same as a
        // missing one.
        if (GlobalDataUtil.getSiteAndClassrooms() == null || GlobalDataUtil.getSiteAndClassrooms().size() == 0) {
            getSiteAndClassroomList(true);
        }

        getPermission();
    }

    /**
     * Reads the current site's id directly, so a current site must exist; both callers check for
     * one first. Using type 0 blanks the label, 1 shows static and 2 shows dynamic, while any
     * other value leaves the label as it was.
     */
    public void getQrcodeSetting() {
        AdministrationManager.getManager().getQrcodeSettingBySite(GlobalDataUtil.getCurrentSite().getId(), new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable data) {
                SiteSettingResponse.ValidCodeReturnType setting = (SiteSettingResponse.ValidCodeReturnType) data;
                if (setting.getUsingType() == 0) {
                    qrcode_setting.setText("");
                } else if (setting.getUsingType() == 1) {
                    qrcode_setting.setText(getString(R.string.static_));
                } else if (setting.getUsingType() == 2) {
                    qrcode_setting.setText(getString(R.string.dynamic));
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable data) {
                Toast(message, data.toString());
            }
        });
    }


    /**
     * Starts a new MainActivity. CLEAR_TASK finishes this instance and every other activity in the
     * task, so all screens are recreated with the newly applied language.
     */
    public void updateLanguage() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child result of 1 (Activity.RESULT_FIRST_USER), whatever the request code, posts
        // RefreshDataEvent so EventBus subscribers reload their data.
        if (resultCode == 1) {
            EventBus.getDefault().post(new RefreshDataEvent());
        }
    }

    /**
     * An empty email is reported through TrackManager along with the account type and user name,
     * but the help screen still opens. The anonymous identity uses the email as its identifier and
     * a name made of "CCM user - ", the user name, "&account=", the email and a final period. The
     * help-center locale follows the stored language code, with zh, en and es mapped explicitly
     * and any other code using the device default, and then the request list opens.
     */
    public void showZendesk() {
        if (CacheUtils.getUser_email().length() == 0) {
            HashMap<String, String> map = new HashMap<>();
            map.put("accountType", CacheUtils.getAccountType());
            map.put("userName", CacheUtils.getUserName());
            TrackManager.trackError("user email is null", map);
        }
        String message = CacheUtils.getUserName() + "&account=" + CacheUtils.getUser_email();
        Identity identity = new AnonymousIdentity.Builder()
                .withEmailIdentifier(CacheUtils.getUser_email())
                .withNameIdentifier("CCM user - " + message + ".")
                .build();
        Zendesk.INSTANCE.setIdentity(identity);
        Support.INSTANCE.init(Zendesk.INSTANCE);
        switch (CacheUtils.getLanguageId()) {
            case "zh":
                Support.INSTANCE.setHelpCenterLocaleOverride(Locale.CHINESE);
                break;
            case "en":
                Support.INSTANCE.setHelpCenterLocaleOverride(Locale.ENGLISH);
                break;
            case "es":
                Support.INSTANCE.setHelpCenterLocaleOverride(new Locale("es"));
                break;
            default:
                Support.INSTANCE.setHelpCenterLocaleOverride(Locale.getDefault());
                break;
        }
        RequestListActivity.builder()
                .show(MainActivity.this);

    }


    /**
     * Scales a size from the shorter edge at 4 per 320 and truncates it to an int. Results above
     * 16 are capped at 16, and results below 8 return 0 rather than 8. Examples: a shorter edge of
     * 720 gives 720 * 4 / 320 = 9, 1440 gives 18 and returns 16, and 480 gives 6 and returns 0.
     */
    public static int adjustFontSize(int width, int height) {
        int shortEdge = height;
        if (width < height) {
            shortEdge = width;
        }
        // The cast applies to shortEdge before the multiplication, so the arithmetic runs in float
        // and keeps the fraction until the int casts below.
        float size = (float) shortEdge * 4 / 320;

        if ((int) size > 16) {
            return 16;
        } else if ((int) size < 8) {
            return 0;
        } else {
            return (int) size;
        }
    }

}
