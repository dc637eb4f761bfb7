/*
 * Collects a parent's absence report for the children passed in the intent: a day, a site, a
 * comment and a signature, sent as one absence record per child. onCreate reads childIds and
 * familyId, loads the allowed sites for the first child, and wires the signature pad and the four
 * PIN boxes. Save checks signature, comment and site in order. When the cached PIN setting is on,
 * it first shows the PIN overlay, whose auto-advance and done button both end in checkTeacherPIN;
 * only a confirmed PIN reaches saveAttendance. currentDate, signed, selectedSite and sites are
 * shared by the click handler, the PIN flow and the submit step.
 */
package com.jaldedex.careconnect.familyPortal.activity.attendance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.KeyboardUtils;
import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.familyPortal.model.ChildSignStatusInfoV2;
import com.jaldedex.careconnect.familyPortal.model.GEOInfo;
import com.jaldedex.careconnect.familyPortal.model.ProviderType;
import com.jaldedex.careconnect.familyPortal.model.SignInfo;
import com.jaldedex.careconnect.familyPortal.net.manager.FamilyAttendanceManager;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.administration.AdministrationManager;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.jaldedex.careconnect.util.DeviceUtils;
import com.jaldedex.careconnect.util.ImageUtils;
import com.jaldedex.careconnect.util.PermissionUtil;
import com.jaldedex.careconnect.util.StringUtil;
import com.jaldedex.careconnect.view.MMddyyyyDatePicker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 填写Absence Form
 */

public class ReportAbsenceActivity extends BaseActivity {

    /**
     * Its listener keeps signed in step with what is drawn, so both save paths can refuse an empty
     * pad.
     */
    @BindView(R.id.signature)
    SignaturePad signature_pad;
    @BindView(R.id.period)
    TextView period;

    @BindView(R.id.bottomView)
    LinearLayout bottomView;
    @BindView(R.id.comment)
    EditText comment;
    @BindView(R.id.picker_title)
    TextView picker_title;
    @BindView(R.id.picker_operation_view)
    RelativeLayout picker_operation_view;
    @BindView(R.id.picker_view)
    LinearLayout mpicker_view;
    @BindView(R.id.time_picker_container)
    LinearLayout mtime_picker_container;
    @BindView(R.id.date_picker_view)
    RelativeLayout mdate_picker_view;
    @BindView(R.id.enter_teacher_pin_view)
    RelativeLayout enter_teacher_pin_view;
    @BindView(R.id.num_1)
    EditText num_1;
    @BindView(R.id.num_1_line)
    LinearLayout num_1_line;
    @BindView(R.id.num_2)
    EditText num_2;
    @BindView(R.id.num_2_line)
    LinearLayout num_2_line;
    @BindView(R.id.num_3)
    EditText num_3;
    @BindView(R.id.num_3_line)
    LinearLayout num_3_line;
    @BindView(R.id.num_4)
    EditText num_4;
    @BindView(R.id.num_4_line)
    LinearLayout num_4_line;
    @BindView(R.id.filter_condition_view)
    RelativeLayout filter_condition_view;
    @BindView(R.id.list_view)
    RecyclerView list_view;
    @BindView(R.id.site_name)
    TextView site_name;
    /**
     * Day the absence is reported for; starts at the current moment, is moved by pre, next and the
     * date picker, and is sent as yyyyMMdd.
     */
    Date currentDate = new Date();
    /**
     * onCreate replaces this with the intent's childIds extra, so callers must supply it; the
     * first ID drives the site lookup and every ID gets its own record on submit.
     */
    ArrayList<String> childIds = new ArrayList<>();
    /**
     * Taken from the intent and copied unchanged into each child record.
     */
    String familyId = "";

    /**
     * Set on the first stroke and kept until the pad is cleared; the clear button resets it
     * through onClear.
     */
    boolean signed = false;
    /**
     * Holds the site list and a pending choice that only becomes selectedSite when the chooser's
     * done button is pressed.
     */
    FilterConditionAdapter filterAdapter = new FilterConditionAdapter();
    /**
     * Stays null until the site lookup returns at least one site; every submit path refuses to
     * send while it is null.
     */
    ProviderType selectedSite;
    /**
     * Replaced by the server's list; the chooser only opens when it holds more than one site.
     */
    ArrayList<ProviderType> sites = new ArrayList<>();

    @Override
    public int onLayout() {
        return R.layout.actvity_report_absence;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Unchecked cast: the extra must be an ArrayList of strings.
        childIds = (ArrayList<String>) intent.getSerializableExtra("childIds");
        familyId = intent.getStringExtra("familyId");
        //初始化时间
        showDate();
        //获取site列表
        getAllowedSite();
        // Caps the stroke width at 2. Both starting a stroke and finishing one count as signed, so
        // a half-drawn signature already passes the check.
        signature_pad.setMaxWidth(2f);
        signature_pad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                signed = true;
            }

            @Override
            public void onSigned() {
                signed = true;
            }

            @Override
            public void onClear() {
                signed = false;
            }
        });

        // Shows the site choices inside the chooser overlay.
        list_view.setLayoutManager(new LinearLayoutManager(this));
        list_view.setAdapter(filterAdapter);
        // Installs the shared focus, text and delete-key listeners on the four PIN boxes once.
        setEdtViewListener();
    }

    private void showDate() {
        // Shows the localized today label in upper case, a comma, then MM/dd/yyyy when currentDate
        // falls on today; any other day shows only the date.
        if (StringUtil.isToday(currentDate)) {
            period.setText(getString(R.string.today).toUpperCase() + ", " + TimeUtils.dateToString(currentDate, "MM/dd/yyyy").toUpperCase());
        } else {
            period.setText(TimeUtils.dateToString(currentDate, "MM/dd/yyyy").toUpperCase());
        }
    }

    @OnClick({R.id.back, R.id.pre, R.id.next, R.id.select_date, R.id.clear, R.id.save, R.id.cancel_picker, R.id.done_picker,
            R.id.enter_teacher_pin_view, R.id.cancel, R.id.done, R.id.change_site, R.id.cancel_filter_condition,
            R.id.done_filter_condition, R.id.hide_filter})
    public void onClick(View view) {
        // One handler serves every clickable view in the layout, so each new button needs both an
        // id in the annotation and a case here.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pre:
                // Calendar does the roll-over, so stepping back from the first of a month lands on
                // the last day of the previous month; the time of day is kept.
                Calendar cal = Calendar.getInstance();
                cal.setTime(currentDate);
                cal.add(Calendar.DAY_OF_MONTH, -1);
                currentDate = cal.getTime();
                showDate();
                break;
            case R.id.next:
                Calendar cal1 = Calendar.getInstance();
                cal1.setTime(currentDate);
                cal1.add(Calendar.DAY_OF_MONTH, 1);
                currentDate = cal1.getTime();
                showDate();
                break;
            case R.id.select_date:
                // The picker only opens when the cached date-overwrite setting is on; otherwise
                // the date can still be moved with pre and next.
                if (CacheUtils.getAttendanceDateOverwrite())
                    showDatePicker();
                break;
            case R.id.clear:
                signature_pad.clear();
                break;
            case R.id.save:
                // Debounced so a quick double tap cannot start two submissions.
                if (!ButtonUtil.isFastDoubleClick(R.id.save)) {
                    // Order matters: the signature is checked first, then in PIN mode the comment
                    // is required and the overlay shown. The site check is left to saveAttendance
                    // on that path.
                    if (!signed) {
                        Toast(getString(R.string.please_sign));
                        return;
                    }
                    //判断是否需要PIN码验证
                    if (CacheUtils.getAttendanceWithPin()) {
                        if (comment.getText().length() == 0) {
                            Toast(getString(R.string.comment_required));
                            return;
                        }
                        showPinView();
                        return;
                    }
                    //未选择site
                    if (selectedSite == null) {
                        Toast(getString(R.string.no_site_for_absent));
                        return;
                    }

                    if (comment.getText().length() == 0) {
                        Toast(getString(R.string.comment_required));
                        return;
                    } else {
                        //保存signature
                        saveAttendance();
                    }
                }
                break;
            case R.id.cancel_picker:
                mdate_picker_view.setVisibility(View.GONE);
                break;
            case R.id.done_picker:
                // The picker's date is only taken when it exists and is showing; otherwise done
                // just hides the overlay and redraws the unchanged date.
                if (picker != null && picker.getVisibility() == View.VISIBLE)
                    currentDate = picker.getCurrentDate();
                mdate_picker_view.setVisibility(View.GONE);
                showDate();
                break;
            // Giving the overlay a click handler makes it clickable, so taps on its background are
            // absorbed instead of reaching the form beneath; the case itself does nothing.
            case R.id.enter_teacher_pin_view:
                break;
            case R.id.cancel:
                cancelPinView();
                break;
            case R.id.done:
                // Lets the user confirm the PIN by hand; entering the fourth digit also starts the
                // same check through findFocus.
                if (!ButtonUtil.isFastDoubleClick(R.id.done)) {
                    //查看pin码是否正确
                    //隐藏pin码输入框
                    checkTeacherPIN();
                }
                break;
            case R.id.change_site:
                // With zero or one site there is nothing to choose, so the chooser is not opened.
                if (sites.size() <= 1)
                    return;
                filter_condition_view.setVisibility(View.VISIBLE);
                // The pending choice is reset to the current site on each opening, so a choice
                // left by a cancelled visit is dropped.
                filterAdapter.type = selectedSite;
                filterAdapter.notifyDataSetChanged();

                break;
            case R.id.cancel_filter_condition:
                if (!ButtonUtil.isFastDoubleClick(R.id.cancel_filter_condition))
                    filter_condition_view.setVisibility(View.GONE);
                break;
            case R.id.done_filter_condition:
                if (!ButtonUtil.isFastDoubleClick(R.id.done_filter_condition)) {
                    filter_condition_view.setVisibility(View.GONE);
                    // The pending choice is null only when no site was ever selected; selectedSite
                    // is then left as it was.
                    if (filterAdapter.getType() != null) {
                        selectedSite = filterAdapter.getType();
                        site_name.setText(selectedSite.getProviderName());
                    }
                }
                break;
            case R.id.hide_filter:
                if (!ButtonUtil.isFastDoubleClick(R.id.hide_filter))
                    filter_condition_view.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Focuses the first box and opens the keyboard so typing can begin at once.
     */
    public void showPinView() {
        enter_teacher_pin_view.setVisibility(View.VISIBLE);
        num_1.requestFocus();
        //显示键盘
        KeyboardUtils.showSoftKeyboard(this, num_1);
    }

    /**
     * Emptying the boxes fires the text watcher, but it ignores empty text, so this reset never
     * triggers findFocus or a new PIN check.
     */
    public void cancelPinView() {
        //关闭键盘
        KeyboardUtils.hideSoftKeyboard(this, num_4);
        //隐藏pin码输入框
        enter_teacher_pin_view.setVisibility(View.GONE);
        //清空Pin码框数据
        num_1.setText("");
        num_1.clearFocus();
        num_1_line.setBackgroundColor(getResources().getColor(R.color.color_d8));
        num_2.setText("");
        num_2.clearFocus();
        num_2_line.setBackgroundColor(getResources().getColor(R.color.color_d8));
        num_3.setText("");
        num_3.clearFocus();
        num_3_line.setBackgroundColor(getResources().getColor(R.color.color_d8));
        num_4.setText("");
        num_4.clearFocus();
        num_4_line.setBackgroundColor(getResources().getColor(R.color.color_d8));
    }

    /**
     * Hides the cursors and shares three listeners across all four boxes, which together force
     * digits to fill the boxes from left to right.
     */
    public void setEdtViewListener() {
        num_4.setCursorVisible(false);
        num_3.setCursorVisible(false);
        num_2.setCursorVisible(false);
        num_1.setCursorVisible(false);

        // 焦点改变事件
        View.OnFocusChangeListener onFocusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (enter_teacher_pin_view.getVisibility() == View.VISIBLE)
                        findFocus().requestFocus();
                }
            }
        };

        //输入监听事件
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each typed digit moves focus to the next empty box; once the fourth is filled
                // findFocus runs checkTeacherPIN, so no done press is needed.
                if (s.length() > 0) {
                    findFocus();
                }
            }
        };

        // 删除按钮监听
        View.OnKeyListener onKeyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On a delete key-down, findFocus first refocuses the first empty box. resignFocus
                // then steps back to the last filled box, which is emptied and refocused. With
                // boxes 1 and 2 filled, box 2 is cleared and takes focus.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (findFocus().getText().length() == 0) {
                            EditText et = resignFocus();
                            if (et != null && et.getText().length() > 0) {
                                et.setText("");
                            }
                            findFocus();
                        }
                    }
                }
                // Returning false leaves the key to the box's normal handling, which deletes a
                // digit when the focused box still holds one.
                return false;
            }
        };

        num_1.setOnKeyListener(onKeyListener);
        num_2.setOnKeyListener(onKeyListener);
        num_3.setOnKeyListener(onKeyListener);
        num_4.setOnKeyListener(onKeyListener);

        //给editText添加focusChange
        num_1.setOnFocusChangeListener(onFocusListener);
        num_2.setOnFocusChangeListener(onFocusListener);
        num_3.setOnFocusChangeListener(onFocusListener);
        num_4.setOnFocusChangeListener(onFocusListener);


        //给editText添加inputChange
        num_1.addTextChangedListener(watcher);
        num_2.addTextChangedListener(watcher);
        num_3.addTextChangedListener(watcher);
        num_4.addTextChangedListener(watcher);
    }


    private void clearFocus() {
        num_1.clearFocus();
        num_2.clearFocus();
        num_3.clearFocus();
        num_4.clearFocus();
    }

    /**
     * Scans the boxes in order for the first empty one. Its focus and keyboard are posted to the
     * overlay 20 ms later, while the underlines are updated at once. When every box is filled it
     * hides the keyboard, starts the PIN check and returns null.
     */
    private EditText findFocus() {
        EditText requestEdt = null;
        if (num_1.getText() == null || num_1.getText().toString().equals("")) {
            requestEdt = num_1;
        } else if (num_2.getText() == null || num_2.getText().toString().equals("")) {
            requestEdt = num_2;
        } else if (num_3.getText() == null || num_3.getText().toString().equals("")) {
            requestEdt = num_3;
        } else if (num_4.getText() == null || num_4.getText().toString().equals("")) {
            requestEdt = num_4;
        }

        if (requestEdt == null) {
            hideKeyboard();
            checkTeacherPIN();
        } else {
            final EditText finalEditText = requestEdt;
            enter_teacher_pin_view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finalEditText.requestFocus();
                    //显示键盘
                    KeyboardUtils.showSoftKeyboard(ReportAbsenceActivity.this, finalEditText);
                }
            }, 20);
            updateLine(requestEdt);
        }
        return requestEdt;
    }

    /**
     * Returns the box just before the first empty one among boxes 2 to 4 and focuses it; with only
     * box 1 filled that is box 1. Returns null when box 4 is filled.
     */
    private EditText resignFocus() {
        if (num_2.getText() == null || num_2.getText().toString().equals("")) {
            num_1.requestFocus();
            return num_1;
        } else if (num_3.getText() == null || num_3.getText().toString().equals("")) {
            num_2.requestFocus();
            return num_2;
        } else if (num_4.getText() == null || num_4.getText().toString().equals("")) {
            num_3.requestFocus();
            return num_3;
        } else {
            return null;
        }
    }

    private void updateLine(EditText editText) {
        // Colours each underline by its own box: the theme colour when it holds a digit, the grey
        // colour when empty.
        if (num_1.getText().length() != 0) {
            num_1_line.setBackgroundColor(getResources().getColor(R.color.color_theme));
        } else {
            num_1_line.setBackgroundColor(getResources().getColor(R.color.color_d8));
        }

        if (num_2.getText().length() != 0) {
            num_2_line.setBackgroundColor(getResources().getColor(R.color.color_theme));
        } else {
            num_2_line.setBackgroundColor(getResources().getColor(R.color.color_d8));
        }

        if (num_3.getText().length() != 0) {
            num_3_line.setBackgroundColor(getResources().getColor(R.color.color_theme));
        } else {
            num_3_line.setBackgroundColor(getResources().getColor(R.color.color_d8));
        }

        if (num_4.getText().length() != 0) {
            num_4_line.setBackgroundColor(getResources().getColor(R.color.color_theme));
        } else {
            num_4_line.setBackgroundColor(getResources().getColor(R.color.color_d8));
        }
    }

    // verify PIN
    public void checkTeacherPIN() {
        //隐藏键盘
        KeyboardUtils.hideSoftKeyboard(this, num_4);
        // All four boxes must be non-empty; a partial PIN only shows the pin_err alert and keeps
        // the digits entered so far.
        if (num_1.getText() != null && !num_1.getText().toString().equals("") &&
                num_2.getText() != null && !num_2.getText().toString().equals("") &&
                num_3.getText() != null && !num_3.getText().toString().equals("") &&
                num_4.getText() != null && !num_4.getText().toString().equals("")) {
            String pin = num_1.getText().toString() + num_2.getText().toString()
                    + num_3.getText().toString() + num_4.getText().toString();
            if (pin.length() >= 4) {
                //隐藏输入pin码框
                cancelPinView();
                // The boxes were already emptied above, so a wrong or failed PIN means typing all
                // four digits again.
                showLoadingDialog();
                AdministrationManager.getManager().validatePin(pin, new ResponseCallback() {
                    @Override
                    public void onResponse(String statusCode, Serializable obj) {
                        dismissLoadingDialog();
                        // The success payload must be a Boolean: true goes on to saveAttendance,
                        // false shows pin_err.
                        if ((Boolean) obj) {
                            cancelPinView();
                            //验证成功，保存
                            saveAttendance();
                        } else {
                            alert(getString(R.string.pin_err));
                        }
                    }
                }, new ResponseCallback() {
                    @Override
                    public void onResponse(String s, Serializable obj) {
                        // A failed request only reports the server message; the overlay stays
                        // closed.
                        dismissLoadingDialog();
                        Toast(s, obj.toString());
                    }
                });
            }
        } else {
            alert(getString(R.string.pin_err));
        }
    }

    private void saveAttendance() {

        // Repeats the site check because the PIN path reaches here without it.
        if (selectedSite == null) {
            Toast(getString(R.string.no_site_for_absent));
            return;
        }


        Bitmap signatureBitmap = signature_pad.getSignatureBitmap();
        // Rechecked here because this method is also entered from the PIN callback.
        if (signed) {
            String date = TimeUtils.dateToString(currentDate, "yyyyMMdd");
            String deviceId;
            // The real device ID is only read when phone permission is granted; otherwise a fixed
            // placeholder text is sent.
            if (PermissionUtil.checkPermission("phone")) {
                deviceId = DeviceUtils.getDeviceId(this);
            } else {
                deviceId = "no device id";
            }

            // The signature is scaled to 375 by 225, or 750 by 450 on tablets, then saved as JPEG
            // at quality 60. Base64.DEFAULT wraps the text with line breaks.
            Bitmap bitmap = ImageUtils.getResizeBitmap(signatureBitmap, 375, 225);

            if (DeviceUtils.isPad(this)) {
                bitmap = ImageUtils.getResizeBitmap(signatureBitmap, 750, 450);
            }
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
            byte[] bytes = os.toByteArray();
            String s = Base64.encodeToString(bytes, Base64.DEFAULT);
            try {
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Fixed values are passed as given: the string of zeros, the client label and the true
            // flag stay the same on every submit.
            SignInfo signInfo = new SignInfo(
                    deviceId,
                    s,
                    date,
                    "000000",
                    "CareConnect Mobile",
                    true);
            // Location is attached only with location permission; otherwise the record carries no
            // geo data.
            if (PermissionUtil.checkPermission("location")) {
                signInfo.setGeo(getLocation());
            }
            ArrayList<ChildSignStatusInfoV2> infos = new ArrayList<>();
            // One record per child, all with status code "3", the same comment and familyId.
            for (int i = 0; i < childIds.size(); i++) {
                ChildSignStatusInfoV2 information = new ChildSignStatusInfoV2(childIds.get(i), "3", comment.getText().toString(), familyId);
                infos.add(information);
            }
            showLoadingDialog();
            // Success shows a toast, sets result code 1 and closes the screen; failure keeps the
            // form so the user can retry.
            FamilyAttendanceManager.getManager().parentSubmitAttendance(signInfo, infos, selectedSite.getProviderId(), new ResponseCallback() {
                @Override
                public void onResponse(String statusCode, Serializable obj) {
                    dismissLoadingDialog();
                    Toast(getString(R.string.save_success));
                    setResult(1);
                    finish();
                }
            }, new ResponseCallback() {
                @Override
                public void onResponse(String s, Serializable obj) {
                    dismissLoadingDialog();
                    Toast(s, obj.toString());
                }
            });
        } else {
            Toast(getString(R.string.please_sign));
        }
    }


    /**
     * Uses the first enabled provider in the order GPS, network, passive and reads only its last
     * known fix, without asking for a new one. With no fix, both coordinates are sent as "0".
     * Longitude is passed before latitude.
     */
    private GEOInfo getLocation() {
        String provider = "";
        //获得位置信息管理器
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;

        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.PASSIVE_PROVIDER)) {
            provider = LocationManager.PASSIVE_PROVIDER;

        }
        //根据location对象获得经纬度
        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
            return new GEOInfo(provider, String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
        } else {
            return new GEOInfo(provider, "0", "0");
        }
    }

    /**
     * Created on the first date-picker opening and kept for later ones.
     */
    MMddyyyyDatePicker picker;

    /**
     * The picker is built and added to the container on the first call, then reused by later
     * calls, each of which moves it to currentDate.
     */
    private void showDatePicker() {
        if (picker == null) {
            picker = new MMddyyyyDatePicker(this, null, currentDate);
            mtime_picker_container.addView(picker);
        } else {
            picker.show(currentDate);
            picker.setVisibility(View.VISIBLE);
        }
        mdate_picker_view.setVisibility(View.VISIBLE);

        picker_title.setText(R.string.date_picker);
    }

    /**
     * 根据某个child的ID获取允许的site列表
     */
    private void getAllowedSite() {
        // With no child IDs no lookup runs, selectedSite stays null and every save attempt ends at
        // the no-site toast.
        if (childIds.size() == 0) {
            return;
        }
        showLoadingDialog();
        FamilyAttendanceManager.getManager().getAllowedSite(childIds.get(0), new ResponseCallback() {
            @Override
            public void onResponse(String statusCode, Serializable obj) {
                dismissLoadingDialog();
                // The payload must be an ArrayList of ProviderType. The first site is preselected
                // and shown; an empty list leaves selectedSite null and the chooser closed.
                sites = (ArrayList<ProviderType>) obj;
                if (sites.size() > 0) {
                    site_name.setText(sites.get(0).getProviderName());
                    selectedSite = sites.get(0);
                    // Called after selectedSite is set, so the adapter's pending choice starts at
                    // the first site.
                    filterAdapter.update(sites);
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable obj) {
                dismissLoadingDialog();
                Toast(s, obj.toString());
            }
        });
    }

    /**
     * Lists the sites with one pending choice, type; a row tap changes only that choice and
     * redraws every row so exactly one mark moves.
     */
    class FilterConditionAdapter extends RecyclerView.Adapter {
        ArrayList<ProviderType> items = new ArrayList<>();
        ProviderType type;

        public ProviderType getType() {
            return type;
        }

        public void update(ArrayList<ProviderType> items) {
            // Keeps the passed list itself, so it is the same list the activity holds in sites.
            this.items = items;
            if (selectedSite != null) {
                type = selectedSite;//site取上次选中的值
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SelectFilterConditionViewHolder(LayoutInflater.from(ReportAbsenceActivity.this).inflate(R.layout.view_holder_select_condition, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            SelectFilterConditionViewHolder viewHolder = (SelectFilterConditionViewHolder) holder;
            viewHolder.showData(items.get(position));

        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        class SelectFilterConditionViewHolder extends RecyclerView.ViewHolder {
            ImageView select_mark;
            TextView condition;

            public SelectFilterConditionViewHolder(View itemView) {
                super(itemView);
                select_mark = itemView.findViewById(R.id.select_mark);
                condition = itemView.findViewById(R.id.condition);
            }

            public void showData(ProviderType model) {
                condition.setText(model.getProviderName());
                // Rows are matched by provider ID, so a site object from another list still shows
                // as selected when its ID matches.
                if (type != null && model.getProviderId().equals(type.getProviderId())) {
                    select_mark.setImageDrawable(getResources().getDrawable(R.mipmap.selected_green));
                } else {
                    select_mark.setImageDrawable(getResources().getDrawable(R.mipmap.unselect));
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the pending choice changes here; the activity copies it to
                        // selectedSite when the chooser's done button is pressed.
                        type = model;
                        notifyDataSetChanged();
                    }
                });
            }
        }

    }
}
