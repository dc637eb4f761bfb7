/*
 * Records one attendance action for a group of children, chosen by the "type" extra: 0 is sign in,
 * 1 is sign out, 2 is absence and 3 is activity. onCreate reads the child IDs, site ID and type
 * from the intent, sets up the visible sections and, for absence or activity, loads the selectable
 * types from the server into an adapter. The user sets the date (and the time for sign in or out),
 * draws a signature and presses save. If the cached setting asks for a PIN, the four-digit PIN
 * panel is shown and the PIN is validated by the server before saveAttendance runs. saveAttendance
 * sends currentDate, the signature, absentType, selectedAttendanceTypeList and the comment in one
 * group request, so those fields must be set before save.
 */
package com.jaldedex.careconnect.activity.attendance.groupAttendance;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.library.flowlayout.FlowLayoutManager;
import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.KeyboardUtils;
import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.event.ccm.StudentSignInOutEvent;
import com.jaldedex.careconnect.model.ccm.SignatureInfo;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.administration.AdministrationManager;
import com.jaldedex.careconnect.net.httpManager.attendance.AttendanceManager;
import com.jaldedex.careconnect.newModel.attendance.AttendanceTypeItem;
import com.jaldedex.careconnect.newModel.setting.AbsentTypeModel;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.jaldedex.careconnect.util.DeviceUtils;
import com.jaldedex.careconnect.util.DisplayUtil;
import com.jaldedex.careconnect.util.ImageUtils;
import com.jaldedex.careconnect.util.NetworkUtils;
import com.jaldedex.careconnect.util.PermissionUtil;
import com.jaldedex.careconnect.util.StringUtil;
import com.jaldedex.careconnect.view.CustomerTimePicker;
import com.jaldedex.careconnect.view.MMddyyyyDatePicker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupSignatureActivity extends BaseActivity {

    @BindView(R.id.signature)
    SignaturePad signature_pad;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time_picker_container)
    LinearLayout mtime_picker_container;
    @BindView(R.id.date_picker_view)
    RelativeLayout mdate_picker_view;
    @BindView(R.id.picker_view)
    LinearLayout mpicker_view;
    @BindView(R.id.picker_title)
    TextView picker_title;
    @BindView(R.id.picker_operation_view)
    RelativeLayout picker_operation_view;
    @BindView(R.id.period)
    TextView period;
    @BindView(R.id.comment)
    EditText comment;
    @BindView(R.id.sign_time_view)
    LinearLayout sign_time_view;
    @BindView(R.id.operation_title)
    TextView operation_title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.activity_view)
    LinearLayout activity_view;
    @BindView(R.id.attendance_type_view)
    RecyclerView attendance_type_view;
    @BindView(R.id.bottomView)
    LinearLayout bottomView;

    @BindView(R.id.enter_teacher_pin_view)
    RelativeLayout enter_teacher_pin_view;
    @BindView(R.id.num_1)
    EditText num_1;
    @BindView(R.id.num_2)
    EditText num_2;
    @BindView(R.id.num_3)
    EditText num_3;
    @BindView(R.id.num_4)
    EditText num_4;
    @BindView(R.id.num_1_line)
    LinearLayout num_1_line;
    @BindView(R.id.num_2_line)
    LinearLayout num_2_line;
    @BindView(R.id.num_3_line)
    LinearLayout num_3_line;
    @BindView(R.id.num_4_line)
    LinearLayout num_4_line;

    @BindView(R.id.filter_condition_view)
    RelativeLayout filter_condition_view;
    @BindView(R.id.list_view)
    RecyclerView list_view;

    @BindView(R.id.no_attendance_type)
    TextView no_attendance_type;

    /**
     * Site ID taken from the intent and passed unchanged to signGroup.
     */
    String siteId = "";
    /**
     * Stays -1 only until onCreate reads the extra; it picks which sections are shown and which
     * mode string saveAttendance sends.
     */
    int type = -1;
    /**
     * Starts at the moment the screen opens; the day arrows and both pickers change it, and
     * saveAttendance formats it as the sign time.
     */
    Date currentDate = new Date();
    MMddyyyyDatePicker picker;
    CustomerTimePicker timePicker;
    ArrayList<AttendanceTypeItem> attendanceTypeList = new ArrayList<>();
    /**
     * Starts with an empty list so the RecyclerView can be bound before the activity types arrive.
     */
    AttendanceTypeAdapter attendanceTypeAdapter = new AttendanceTypeAdapter(new ArrayList<>());
    /**
     * Dict values of the tapped activity chips; signGroup receives it in every mode, but only the
     * activity screen shows chips that fill it.
     */
    ArrayList<String> selectedAttendanceTypeList = new ArrayList<>();
    /**
     * Stays null until the absence-type list is confirmed; for absences saveAttendance sends an
     * empty string in that case.
     */
    String absentType = null;
    ArrayList<String> childIds = new ArrayList<>();
    ArrayList<AbsentTypeModel> absentTypeModelList = new ArrayList<>();
    /**
     * Set by the signature pad listener; both the save button and saveAttendance refuse to
     * continue while it is false.
     */
    boolean signed = false;
    FilterConditionAdapter filterAdapter = new FilterConditionAdapter();

    @Override
    public int onLayout() {
        return R.layout.actvity_group_signature;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Unchecked cast; a missing extra leaves childIds null, and that null is passed on to
        // signGroup.
        childIds = (ArrayList<String>) intent.getSerializableExtra("childIds");
        siteId = intent.getStringExtra("siteId");
        // With no extra the default 0 makes the screen behave as sign in.
        type = intent.getIntExtra("type", 0);
        // Sign in and sign out show the time row with the current time. Absence reuses the same
        // row as an absence-type selector that opens the filter list. Activity hides the row and
        // shows selectable chips.
        if (type == 0) {
            title.setText(getString(R.string.sign_in));
            sign_time_view.setVisibility(View.VISIBLE);
            activity_view.setVisibility(View.GONE);
            operation_title.setText(getString(R.string.sign_in_time));
            showDate();
        } else if (type == 1) {
            title.setText(getString(R.string.sign_out));
            sign_time_view.setVisibility(View.VISIBLE);
            activity_view.setVisibility(View.GONE);
            operation_title.setText(getString(R.string.sign_out_time));
            showDate();
        } else if (type == 2) {
            title.setText(getString(R.string.absent));
            sign_time_view.setVisibility(View.VISIBLE);
            activity_view.setVisibility(View.GONE);
            operation_title.setText(getString(R.string.absence_type));
            time.setHint(getString(R.string.absence_type));
            list_view.setLayoutManager(new LinearLayoutManager(this));
            list_view.setAdapter(filterAdapter);
            getAbsenceTypeList();
        } else if (type == 3) {
            title.setText(getString(R.string.activity));
            sign_time_view.setVisibility(View.GONE);
            activity_view.setVisibility(View.VISIBLE);
            // The spacing is 5 dp converted to pixels, e.g. a density of 2 gives each chip a 10 px
            // top gap.
            attendance_type_view.addItemDecoration(new GridSpacingItemDecoration(1, (int) (5 * DisplayUtil.getDisplayMetrics(this).density), false));
            FlowLayoutManager  flowLayoutManager=new FlowLayoutManager();
            attendance_type_view.setLayoutManager(flowLayoutManager);
            attendance_type_view.setAdapter(attendanceTypeAdapter);
            getAttendanceTypeList();
        }

        // When the date may not be overwritten the arrows and drop-down are hidden and the date is
        // greyed; select_date checks the same flag, so the date stays at today.
        if (!CacheUtils.getAttendanceDateOverwrite()) {
            findViewById(R.id.pre).setVisibility(View.GONE);
            findViewById(R.id.next).setVisibility(View.GONE);
            findViewById(R.id.down).setVisibility(View.GONE);
            period.setTextColor(getResources().getColor(R.color.color97));
        }
        // For absence and activity this is the first showDate call; for sign in and sign out it
        // repeats the earlier one.
        showDate();
        signature_pad.setMaxWidth(2);
        // signed follows whether the pad holds strokes: any stroke sets it, clearing the pad
        // resets it.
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
        // The PIN boxes get their listeners here once, although the PIN panel is only shown later.
        setEdtViewListener();
    }

    /**
     * Writes the date row as "TODAY, " plus MM/dd/yyyy when currentDate is today, otherwise just
     * the date. The time text is only written for sign in and sign out, because in absence mode
     * the same TextView holds the absence type.
     */
    private void showDate() {
        if (StringUtil.isToday(currentDate)) {
            period.setText(getString(R.string.today).toUpperCase() + ", " + TimeUtils.dateToString(currentDate, "MM/dd/yyyy").toUpperCase());
        } else {
            period.setText(TimeUtils.dateToString(currentDate, "MM/dd/yyyy").toUpperCase());
        }
        if (type == 0 || type == 1) {
            time.setText(TimeUtils.dateToString(currentDate, "h:mm a"));
        }

    }

    /**
     * One dispatcher for every button on the screen; the picker, PIN and filter buttons belong to
     * overlays that share this activity's state.
     */
    @OnClick({R.id.back, R.id.pre, R.id.next, R.id.select_date, R.id.change_time, R.id.clear, R.id.save,

            R.id.cancel_picker, R.id.picker_background, R.id.done_picker,

            R.id.enter_teacher_pin_view, R.id.cancel, R.id.done,

            R.id.cancel_filter_condition, R.id.done_filter_condition, R.id.hide_filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Moves one calendar day back and keeps the time of day; Calendar handles month and
            // year borders.
            case R.id.pre: {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(currentDate);
                calendar.add(Calendar.DATE, -1);
                currentDate = calendar.getTime();
                showDate();
            }
            break;
            case R.id.next: {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(currentDate);
                calendar.add(Calendar.DATE, 1);
                currentDate = calendar.getTime();
                showDate();
            }
            break;
            case R.id.select_date: {
                if (CacheUtils.getAttendanceDateOverwrite()) {
                    showDatePicker();
                }
            }
            break;
            // The same row opens the time picker for sign in and sign out and the absence-type
            // list otherwise.
            case R.id.change_time: {
                if (type == 0 || type == 1) {
                    showTimePicker();
                } else {
                    filter_condition_view.setVisibility(View.VISIBLE);
                }
            }
            break;
            case R.id.clear: {
                signature_pad.clear();
            }
            break;
            // Order matters: the double-click guard runs first, then the signature check, then
            // either the PIN panel or the direct save.
            case R.id.save: {
                if (ButtonUtil.isFastDoubleClick(R.id.save)) {
                    return;
                }
                if (!signed) {
                    Toast(getString(R.string.please_sign));
                    return;
                }
                if (CacheUtils.getAttendanceWithPin()) {
                    showPinView();
                } else {
                    saveAttendance();
                }
            }
            break;

            case R.id.cancel_picker: {
                mdate_picker_view.setVisibility(View.GONE);

                break;
            }

            case R.id.picker_background: {
                mdate_picker_view.setVisibility(View.GONE);
                break;
            }
            case R.id.done_picker: {
                // Both pickers share one container, and the one left visible decides what is
                // applied. The date picker replaces the day and keeps the time. The time picker
                // only changes hour and minute in place, so the day stays.
                if (picker != null && picker.getVisibility() == View.VISIBLE) {
                    Date picked = picker.getCurrentDate();
                    currentDate = new Date(picked.getYear(), picked.getMonth(), picked.getDate(), currentDate.getHours(), currentDate.getMinutes(), currentDate.getSeconds());
                } else {
                    currentDate.setHours(timePicker.getCurrentHour());
                    currentDate.setMinutes(timePicker.getCurrentMinute());
                }
                mdate_picker_view.setVisibility(View.GONE);
                showDate();
                break;
            }
            // Kept as a click target so taps on the PIN overlay are consumed here and do nothing.
            case R.id.enter_teacher_pin_view:
                break;
            case R.id.cancel: {
                cancelPinView();
            }
            break;
            // Submits the PIN by hand; typing the fourth digit also submits it through findFocus.
            case R.id.done: {
                if (ButtonUtil.isFastDoubleClick(R.id.done)) {
                    return;
                }
                checkTeacherPIN();
            }
            break;
            case R.id.cancel_filter_condition: {
                if (ButtonUtil.isFastDoubleClick(R.id.cancel_filter_condition)) {
                    return;
                }
                filter_condition_view.setVisibility(View.GONE);
            }
            break;
            // Copies the pending choice from the adapter into absentType, which is the value
            // saveAttendance sends. An empty choice also clears the hint so the row shows nothing.
            case R.id.done_filter_condition: {
                if (ButtonUtil.isFastDoubleClick(R.id.done_filter_condition)) {
                    return;
                }
                filter_condition_view.setVisibility(View.GONE);
                if (filterAdapter.getType() != null) {
                    absentType = filterAdapter.getType();
                    time.setText(absentType);
                    if (absentType.equals("")) {
                        time.setHint("");
                    }
                }
            }
            break;
            case R.id.hide_filter: {
                if (ButtonUtil.isFastDoubleClick(R.id.hide_filter)) {
                    return;
                }
                filter_condition_view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the PIN panel with focus and the soft keyboard on the first digit.
     */
    public void showPinView() {
        enter_teacher_pin_view.setVisibility(View.VISIBLE);
        num_1.requestFocus();
        KeyboardUtils.showSoftKeyboard(this, num_1);
    }

    /**
     * Resets all four digits and their underlines to grey; used both for cancel and just before
     * the PIN is sent, so each new attempt starts empty.
     */
    public void cancelPinView() {
        //隐藏软键盘
        KeyboardUtils.hideSoftKeyboard(this, num_4);
        enter_teacher_pin_view.setVisibility(View.GONE);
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
     * Makes the four one-digit boxes act as one PIN field: cursors are hidden, focus always jumps
     * to the first empty box, typing moves forward, and delete in an empty box clears the box
     * before it.
     */
    public void setEdtViewListener() {
        num_1.setCursorVisible(false);
        num_2.setCursorVisible(false);
        num_3.setCursorVisible(false);
        num_4.setCursorVisible(false);
        // 设置焦点监听事件
        View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // While the panel is visible, focusing any box sends focus to the first empty one,
                // so digits cannot be typed out of order.
                if (hasFocus) {
                    if (enter_teacher_pin_view.getVisibility() == View.VISIBLE) {
                        EditText editText = findFocus();
                        editText.requestFocus();
                    }
                }
            }
        };
        // 每个editText统一设置一个监听事件，可以减少代码的编写
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a non-empty change moves focus; the setText("") calls in cancelPinView pass
                // here with length 0 and do nothing. Filling the fourth box makes findFocus submit
                // the PIN.
                if (s.length() > 0) {
                    findFocus();
                }
            }
        };
        View.OnKeyListener onKeyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Example: with "1" and "2" typed, focus is on empty box 3. Delete finds box 3
                // empty, resignFocus returns box 2 and clears its "2", and findFocus then moves
                // focus back to box 2.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_DEL)) {
                    if (findFocus().getText().length() == 0) {
                        EditText editText = resignFocus();
                        if (editText != null) {
                            if (editText.getText().length() > 0) {
                                editText.setText("");
                            }
                        }
                        findFocus();
                    }
                }
                // Returning false lets the normal key handling of the EditText still run.
                return false;
            }
        };


        num_1.setOnKeyListener(onKeyListener);
        num_2.setOnKeyListener(onKeyListener);
        num_3.setOnKeyListener(onKeyListener);
        num_4.setOnKeyListener(onKeyListener);

        num_1.setOnFocusChangeListener(onFocusChangeListener);
        num_2.setOnFocusChangeListener(onFocusChangeListener);
        num_3.setOnFocusChangeListener(onFocusChangeListener);
        num_4.setOnFocusChangeListener(onFocusChangeListener);
        // EditText添加监听事件
        num_1.addTextChangedListener(textWatcher);
        num_2.addTextChangedListener(textWatcher);
        num_3.addTextChangedListener(textWatcher);
        num_4.addTextChangedListener(textWatcher);
    }

    private void clearFocus() {
        num_1.clearFocus();
        num_2.clearFocus();
        num_3.clearFocus();
        num_4.clearFocus();
    }

    /**
     * Returns the first empty box in the order 1 to 4, focuses it and refreshes the underlines.
     * When all four are filled it hides the keyboard, submits the PIN through checkTeacherPIN and
     * returns null, so calling it can trigger a server request.
     */
    private EditText findFocus() {
        EditText editText = null;
        if (num_1.getText() == null || num_1.getText().toString().equals("")) {
            editText = num_1;
        } else if (num_2.getText() == null || num_2.getText().toString().equals("")) {
            editText = num_2;
        } else if (num_3.getText() == null || num_3.getText().toString().equals("")) {
            editText = num_3;
        } else if (num_4.getText() == null || num_4.getText().toString().equals("")) {
            editText = num_4;
        }

        if (editText == null) {
            //隐藏软键盘
            hideKeyboard();
            checkTeacherPIN();
        } else {
            EditText finalEditText = editText;
            // Focus and keyboard are requested 20 ms later instead of inside the current text, key
            // or focus callback.
            enter_teacher_pin_view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finalEditText.requestFocus();
                    KeyboardUtils.showSoftKeyboard(GroupSignatureActivity.this, finalEditText);
                }
            }, 20);
            updateLine(editText);
        }
        return editText;
    }

    /**
     * Picks the box before the first empty one among boxes 2 to 4: box 2 empty gives box 1, box 3
     * empty gives box 2, box 4 empty gives box 3, and all filled gives null. Box 1 is never
     * checked, so it is returned even if it is empty too.
     */
    private EditText resignFocus() {
        EditText editText = null;
        if (num_2.getText() == null || num_2.getText().toString().equals("")) {
            editText = num_1;

        } else if (num_3.getText() == null || num_3.getText().toString().equals("")) {
            editText = num_2;

        } else if (num_4.getText() == null || num_4.getText().toString().equals("")) {
            editText = num_3;

        }

        if (editText != null) {
            editText.requestFocus();
        }
        return editText;
    }

    /**
     * Colours the underline of each filled box with the theme colour and each empty one grey,
     * based only on the current texts.
     */
    private void updateLine(EditText editText) {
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

    /**
     * Reached from the done button or automatically once all four boxes are filled. Any empty box
     * shows the PIN error and nothing is sent.
     */
    public void checkTeacherPIN() {
        KeyboardUtils.hideSoftKeyboard(this, num_4);
        if (num_1.getText() == null || num_1.getText().toString().equals("")
                || num_2.getText() == null || num_2.getText().toString().equals("")
                || num_3.getText() == null || num_3.getText().toString().equals("")
                || num_4.getText() == null || num_4.getText().toString().equals("")) {
            alert(getString(R.string.pin_err));
            return;
        }
        // The PIN is the four box texts joined in order, e.g. 1, 2, 3 and 4 give "1234".
        String pin = num_1.getText().toString() + num_2.getText().toString() + num_3.getText().toString() + num_4.getText().toString();
        if (pin.length() < 4) {
            return;
        }
        // The boxes are cleared before the request, so after a wrong PIN the user enters all four
        // digits again.
        cancelPinView();

        showLoadingDialog();
        AdministrationManager.getManager().validatePin(pin,
                new ResponseCallback() {
                    @Override
                    public void onResponse(String message, Serializable serializable) {
                        dismissLoadingDialog();
                        // The success payload is a Boolean; only true goes on to save the
                        // attendance.
                        boolean successful = (boolean) serializable;
                        if (successful) {
                            cancelPinView();
                            saveAttendance();
                        } else {
                            alert(getString(R.string.pin_err));
                        }
                    }
                },
                new ResponseCallback() {
                    @Override
                    public void onResponse(String message, Serializable serializable) {
                        dismissLoadingDialog();
                        // Failure shows the returned message together with the payload text.
                        Toast(message, serializable.toString());
                    }
                });

    }

    /**
     * Builds one SignatureInfo from the signature, currentDate and device data, then sends it for
     * all childIds with the mode, selected activity types and comment. Success closes the screen
     * with result 1.
     */
    private void saveAttendance() {
        Bitmap bitmap = signature_pad.getSignatureBitmap();
        if (!signed) {
            Toast(getString(R.string.please_sign));
            return;
        }
        SignatureInfo sign = new SignatureInfo();
        // The "Z" pattern adds the numeric zone offset; the same string is used as the object ID
        // and the sign time.
        String signTime = TimeUtils.dateToString(currentDate, "yyyy-MM-dd'T'HH:mm:ssZ");
        // The signature is scaled to 375x225 on phones and 750x450 on tablets, then stored as JPEG
        // at quality 60 and Base64 text with the DEFAULT flag, which inserts line breaks.
        Bitmap bitMap = ImageUtils.getResizeBitmap(bitmap, 375, 225);

        if (DeviceUtils.isPad(this)) {
            bitMap = ImageUtils.getResizeBitmap(bitmap, 750, 450);
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitMap.compress(Bitmap.CompressFormat.JPEG, 60, os);
        String mSignImageStr = Base64.encodeToString(os.toByteArray(), Base64.DEFAULT);
        sign.setSignature(mSignImageStr);
        // The absence type is only set for absences; other modes leave it unset on the
        // SignatureInfo.
        if (type == 2) {
            sign.setAbsentType(absentType == null ? "" : absentType);
        }
        try {
            os.close();
        } catch (IOException e) {
            e.printStackTrace();

        }
        sign.setObjectID(signTime);
        sign.setUuID(NetworkUtils.getUuid(this));
        // Without the phone permission the device ID is the fixed text "no device id".
        if (PermissionUtil.checkPermission("phone")) {
            sign.setDeviceID(DeviceUtils.getDeviceId(this));
        } else {
            sign.setDeviceID("no device id");
        }
        sign.setPickupID(CacheUtils.getSiteData("pickupId"));
        sign.setPickup("0");
        sign.setSignatureFileName("signature.png");

        sign.setStrSignTime(signTime);
        // Maps the screen type to the request mode: sign in "1", sign out "2", absence "3",
        // activity "-1", and any other value stays "0".
        String mode = "0";
        if (type == 0) {
            mode = "1";
        } else if (type == 1) {
            mode = "2";
        } else if (type == 2) {
            mode = "3";
        } else if (type == 3) {
            mode = "-1";
        }
        showLoadingDialog();
        AttendanceManager.getManager().signGroup(sign, childIds, siteId, mode, selectedAttendanceTypeList, comment.getText().toString(),
                new ResponseCallback() {
                    @Override
                    public void onResponse(String message, Serializable serializable) {
                        dismissLoadingDialog();
                        Toast(getString(R.string.save_success));
                        // Result 1 tells the caller the save succeeded; only sign in and sign out
                        // also post StudentSignInOutEvent on the EventBus.
                        setResult(1);
                        finish();
                        if (type == 0 || type == 1) {
                            EventBus.getDefault().post(new StudentSignInOutEvent());
                        }
                    }
                },
                new ResponseCallback() {
                    @Override
                    public void onResponse(String message, Serializable serializable) {
                        dismissLoadingDialog();
                        Toast(message, serializable.toString());
                    }
                });
    }

    /**
     * Created once and started at currentDate. Later calls move it to currentDate and show it,
     * and it hides the time picker so done_picker applies a date.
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
        if (timePicker != null) {
            timePicker.setVisibility(View.GONE);
        }
        picker_title.setText(R.string.date_picker);
    }

    /**
     * Creates the time picker on first use in the same container as the date picker; unlike the
     * date picker it is not given currentDate. Hiding the date picker makes done_picker apply hour
     * and minute instead of a date.
     */
    private void showTimePicker() {
        if (timePicker == null) {
            timePicker = new CustomerTimePicker(this, null);
            mtime_picker_container.addView(timePicker);
        } else {
            timePicker.setVisibility(View.VISIBLE);
        }
        mdate_picker_view.setVisibility(View.VISIBLE);
        if (picker != null) {
            picker.setVisibility(View.GONE);
        }
        picker_title.setText(R.string.time_picker);
    }

    /**
     * Loads the activity types, keeps only those that are not disabled and shows the "no type"
     * label when none remain. After layout it limits the height of the activity section.
     */
    public void getAttendanceTypeList() {
        showLoadingDialog();
        AdministrationManager.getManager().getAttendanceTypeList(new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable serializable) {
                dismissLoadingDialog();
                ArrayList<AttendanceTypeItem> data = (ArrayList<AttendanceTypeItem>) serializable;
                attendanceTypeList.clear();
                for (AttendanceTypeItem item : data) {
                    if (!item.getDisable()) {
                        attendanceTypeList.add(item);
                    }
                }
                if (attendanceTypeList.size() == 0) {
                    no_attendance_type.setVisibility(View.VISIBLE);
                    attendance_type_view.setVisibility(View.GONE);
                } else {
                    no_attendance_type.setVisibility(View.GONE);
                    attendance_type_view.setVisibility(View.VISIBLE);
                }
                attendanceTypeAdapter.updateAttendanceType(attendanceTypeList);
                // Runs after layout so the measured heights are known. Example: a 2000 px screen,
                // content top 200, bottom bar 300 and density 2 give a limit of 2000-200-300-200 =
                // 1300; a section measured at 1500 gets height 2000-200-300-280 = 1220.
                activity_view.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams layoutParams = activity_view.getLayoutParams();
                        DisplayMetrics displayMetrics = DisplayUtil.getDisplayMetrics(GroupSignatureActivity.this);
                        float maxHeight = displayMetrics.heightPixels - findViewById(R.id.content_view).getTop() - bottomView.getMeasuredHeight() - DisplayUtil.dip2px(GroupSignatureActivity.this, 100);
                        if (activity_view.getMeasuredHeight() > maxHeight) {
                            layoutParams.height = displayMetrics.heightPixels - findViewById(R.id.content_view).getTop() - bottomView.getMeasuredHeight() - DisplayUtil.dip2px(GroupSignatureActivity.this, 140);
                        }
                        activity_view.setLayoutParams(layoutParams);
                    }
                });
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable serializable) {
                dismissLoadingDialog();
                Toast(message, serializable.toString());
                no_attendance_type.setVisibility(View.VISIBLE);
                attendance_type_view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the absence types, keeps those with status 0 and sorts them by short name with
     * String.compareTo, so upper case sorts before lower case. When any remain, a blank entry is
     * put first and the selector is shown; otherwise the selector is hidden and "no absent type"
     * is shown.
     */
    public void getAbsenceTypeList() {
        showLoadingDialog();
        AdministrationManager.getManager().getAbsenceTypeList(new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable serializable) {
                dismissLoadingDialog();
                ArrayList<AbsentTypeModel> data = (ArrayList<AbsentTypeModel>) serializable;
                absentTypeModelList.clear();
                for (AbsentTypeModel item : data) {
                    if (item.getStatus() == 0) {
                        absentTypeModelList.add(item);
                    }
                }
                Collections.sort(absentTypeModelList, new Comparator<AbsentTypeModel>() {
                    @Override
                    public int compare(AbsentTypeModel o1, AbsentTypeModel o2) {
                        return o1.getShortName().compareTo(o2.getShortName());
                    }
                });
                if (absentTypeModelList.size() != 0) {
                    AbsentTypeModel absentTypeModel = new AbsentTypeModel();
                    // The blank model is added after sorting so it always stays the first row.
                    absentTypeModelList.add(0, absentTypeModel);
                    findViewById(R.id.change_time).setVisibility(View.VISIBLE);
                    findViewById(R.id.no_absent_type).setVisibility(View.GONE);
                } else {
                    time.setText(getString(R.string.no_absent_type));
                    findViewById(R.id.change_time).setVisibility(View.GONE);
                    findViewById(R.id.no_absent_type).setVisibility(View.VISIBLE);
                }

                filterAdapter.update(absentTypeModelList);

            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable serializable) {
                dismissLoadingDialog();
                Toast(message, serializable.toString());
                // On failure the absence-type selector is hidden and only the "no absent type"
                // notice stays visible.
                findViewById(R.id.no_absent_type).setVisibility(View.VISIBLE);
                findViewById(R.id.select_absence_type).setVisibility(View.GONE);
            }
        });
    }

    /**
     * Single-choice list of absence types. atype holds the pending choice; it only becomes
     * absentType when done_filter_condition is pressed, so cancel or hide keeps the old value.
     */
    class FilterConditionAdapter extends RecyclerView.Adapter {
        ArrayList<AbsentTypeModel> items = new ArrayList<>();
        String atype = "";

        public String getType() {
            return atype;
        }

        /**
         * Takes the list by reference and resets the pending choice to the committed absentType
         * before redrawing.
         */
        public void update(ArrayList<AbsentTypeModel> items) {
            this.items = items;
            this.atype = absentType;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SelectFilterConditionViewHolder(LayoutInflater.from(GroupSignatureActivity.this).inflate(R.layout.view_holder_select_condition, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((SelectFilterConditionViewHolder) holder).showAbsentType(items.get(position));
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

            public void showAbsentType(AbsentTypeModel model) {
                condition.setText(model.getShortName());
                // The check mark goes to each row whose short name equals the pending choice; all
                // others show the unselected icon.
                if (atype != null && model.getShortName().equals(atype)) {
                    select_mark.setImageDrawable(getResources().getDrawable(R.mipmap.selected_green));
                } else {
                    select_mark.setImageDrawable(getResources().getDrawable(R.mipmap.unselect));
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap only changes the pending choice and redraws every row, so exactly
                        // the rows matching it are marked.
                        atype = model.getShortName();
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Multi-select chips for activity types. Selection lives in the activity's
     * selectedAttendanceTypeList, keyed by dict value, and is not stored in the adapter.
     */
    class AttendanceTypeAdapter extends RecyclerView.Adapter {
        List<AttendanceTypeItem> attendanceTypeList;

        public AttendanceTypeAdapter(List<AttendanceTypeItem> attendanceTypeList) {
            this.attendanceTypeList = attendanceTypeList;
        }

        public void updateAttendanceType(List<AttendanceTypeItem> attendanceTypeList) {
            this.attendanceTypeList = attendanceTypeList;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(GroupSignatureActivity.this)
                    .inflate(R.layout.view_holder_attendance_type, parent, false);
            return new GroupSignatureActivity.AttendanceTypeAdapter.AttendanceTypeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            ((GroupSignatureActivity.AttendanceTypeAdapter.AttendanceTypeViewHolder) holder).
                    bindView(attendanceTypeList.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty instead of failing.
            return attendanceTypeList == null ? 0 : attendanceTypeList.size();
        }

        class AttendanceTypeViewHolder extends RecyclerView.ViewHolder {
            TextView name;

            public AttendanceTypeViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
            }

            public void bindView(final AttendanceTypeItem type) {
                name.setText(type.getDictValue());
                // Selected chips get white text on the theme tint; others get dark text on the
                // background tint.
                if (selectedAttendanceTypeList != null && selectedAttendanceTypeList.contains(type.getDictValue())) {
                    name.setTextColor(getResources().getColor(R.color.white));
                    name.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(GroupSignatureActivity.this, R.color.color_theme)));
                } else {
                    name.setTextColor(getResources().getColor(R.color.color4A));
                    name.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(GroupSignatureActivity.this, R.color.color_background)));
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping toggles the dict value in the shared list, so items with the
                        // same dict value are selected and cleared together.
                        if (selectedAttendanceTypeList.contains(type.getDictValue())) {
                            selectedAttendanceTypeList.remove(type.getDictValue());
                        } else {
                            selectedAttendanceTypeList.add(type.getDictValue());
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Item decoration that gives each item a top gap of spacing pixels and no gap on the left or
     * right.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = spacing;
        }

    }

}
