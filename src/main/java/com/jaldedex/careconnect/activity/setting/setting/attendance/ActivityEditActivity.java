/*
 * Form for adding or editing an attendance type: two required name fields of at most 256
 * characters each, plus an optional description. Each name is checked for uniqueness on the server
 * when its field loses focus, and two boolean flags hold the latest results. A tap on submit runs
 * the local checks, then either submits at once or clears focus so that a focus-loss check runs.
 * The check callbacks chain into each other, and into submit() while submitted is set. A
 * successful save returns result 1 along with the entered display name.
 */
package com.jaldedex.careconnect.activity.setting.setting.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.administration.AdministrationManager;
import com.jaldedex.careconnect.newModel.attendance.AttendanceTypeItem;
import com.jaldedex.careconnect.view.LastInputEditText;

import java.io.Serializable;

public class ActivityEditActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
     @BindView(R.id.dispaly_name)
     LastInputEditText dispaly_name;
    @BindView(R.id.full_name)
    LastInputEditText full_name;
    @BindView(R.id.description)
    LastInputEditText description;
    AttendanceTypeItem item;
    Boolean edit = false;
    /**
     * Holds the latest reply of the server check that sends the full_name text; submit() saves
     * only when both flags are true.
     */
    Boolean validateDisplayName = false;
    Boolean validateFullName = false;
    /**
     * True from a tap on submit until the resulting check chain ends; while it is set, a check
     * callback can finish the save.
     */
    Boolean submitted = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        edit = getIntent().getBooleanExtra("edit", false);
        if (edit)
        {
            title.setText(getString(R.string.edit_attendance_type));
            // An existing item has already passed both checks, so both flags start true and
            // unchanged names need no round trip.
            validateDisplayName = true;
            validateFullName = true;
        } else {
            title.setText(getString(R.string.add_attendance_type));
        }
        if (getIntent().hasExtra("item")) {
            item = (AttendanceTypeItem) getIntent().getSerializableExtra("item");
        } else {
            // Adding starts from a fresh item, which is later saved through the same update call
            // as an edit.
            item = new AttendanceTypeItem();
        }
        dispaly_name.setText(item.getDictValue());
        full_name.setText(item.getDisplayName());
        description.setText(item.getDescription());
        // Leaving the dispaly_name field with text in it runs validateFullName, which is the check
        // that sends this field's text as the dictValue.
        dispaly_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!dispaly_name.getText().toString().equals(""))
                    {
                        validateFullName();
                    }
                }
            }
        });
        // Leaving the full_name field with text in it runs validateDisplayName, which sends this
        // field's text as the displayName.
        full_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!full_name.getText().toString().equals(""))
                    {
                        validateDisplayName();
                    }
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.submit})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            hideKeyboard();
            finish();
        } else if (id == R.id.submit) {
            submitted = true;
            if (dispaly_name.getText().toString().equals("")) {
                Toast(getString(R.string.display_name_required));
                return;
            }
            // The 256-character limit matches the early returns in both validation methods.
            if (dispaly_name.getText().toString().length() > 256)
            {
                Toast(getString(R.string.display_name_length_256));
                return;
            }
            if (full_name.getText().toString().equals("")) {
                Toast(getString(R.string.full_name_required));
                return;
            }
            if (full_name.getText().toString().length() > 256)
            {
                Toast(getString(R.string.full_name_length_256));
                return;
            }
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            item.setDescription(description.getText().toString());
            // If the description field has focus, submit() runs at once. Otherwise focus is
            // cleared under R.id.view; a name field that loses focus this way starts its check,
            // and that check's callback reaches submit() because submitted is set.
            if (description.hasFocus()) {
                submit();
            } else {
                 findViewById(R.id.view).clearFocus();
            }

        }
    }

    public void updateAttendanceType ()
    {
        showLoadingDialog ();
        AdministrationManager.getManager().updateAttendanceType(item, new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable serializable) {
                dismissLoadingDialog();
                Intent intent = new Intent();
                // The caller gets result 1 plus the display name under "attendanceType"; the
                // detail screen reads only the code.
                intent.putExtra("attendanceType", dispaly_name.getText().toString());
                setResult(1, intent);
                finish();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable serializable) {
                dismissLoadingDialog();
                Toast(s,serializable.toString());
            }
        });
    }
    /**
     * Saves only when both checks have passed. Otherwise it reports the first failing check and
     * refocuses that field, so leaving the field again reruns its check. submitted is cleared in
     * both branches, so later focus changes do not save until the next tap on submit.
     */
    public void submit ()
    {
        if (validateDisplayName && validateFullName)
        {
            submitted = false;
            // The full_name text is stored as displayName and the dispaly_name text as dictValue,
            // matching the values the two checks sent.
            item.setDisplayName(full_name.getText().toString());
            item.setDictValue(dispaly_name.getText().toString());
            updateAttendanceType();
        } else {
            submitted = false;
            if (!validateDisplayName) {
                Toast(getString(R.string.display_name_exist));
                dispaly_name.requestFocus();
            } else if (!validateFullName) {
                Toast(getString(R.string.full_name_exist));
                full_name.requestFocus();
            }
        }
    }
    /**
     * Returns without a request, leaving the flag unchanged, when the dispaly_name field is empty
     * or longer than 256 characters. The value it sends is the full_name text, stored as
     * displayName.
     */
    public void validateDisplayName ()
    {
        if (dispaly_name.getText().toString().equals(""))
        {
            return;
        }
        if (dispaly_name.getText().toString().length() > 256)
        {
            return;
        }
        item.setDisplayName(full_name.getText().toString());
        AdministrationManager.getManager().validateDisplayName(item.getDictionaryID(), item.getDisplayName(), new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable serializable) {
                validateDisplayName = (Boolean) serializable;
                // A passing check chains to the other check, or, after a tap on submit, to
                // submit() if that one already passed. A failing check ends the tap's request.
                if (validateDisplayName) {

                    if (validateFullName)
                    {
                       if (submitted) {
                           submit();
                       }
                    } else {
                        validateFullName();
                    }
                } else {
                    // The flag stays false, so submit() refuses to save until a later check
                    // passes.
                    Toast(getString(R.string.full_name_exist));
                    submitted = false;
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable serializable) {
                // A failed request only shows the message; the flag and submitted keep their
                // values.
                Toast(s,serializable.toString());
            }
        });
    }
    /**
     * Mirrors validateDisplayName with the roles swapped: it guards on the full_name field, sends
     * the dispaly_name text as dictValue, and sets validateFullName from the reply.
     */
    public void validateFullName ()
    {
        if (full_name.getText().toString().equals(""))
        {
            return;
        }
        if (full_name.getText().toString().length() > 256)
        {
            return;
        }
        item.setDictValue(dispaly_name.getText().toString());
        AdministrationManager.getManager().validateFullName(item.getDictionaryID(), item.getDictValue(), new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable serializable) {
                validateFullName = (Boolean) serializable;
                // Example: after a tap on submit with validateDisplayName already true, a true
                // reply here calls submit(), which saves. If validateDisplayName is false, that
                // check runs and its reply ends the chain.
                if (validateFullName) {

                    if (validateDisplayName)
                    {
                        if (submitted) {
                            submit();
                        }
                    } else {
                        validateDisplayName();
                    }
                } else {
                    Toast(getString(R.string.display_name_exist));
                    submitted = false;
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable serializable) {
                Toast(s,serializable.toString());
            }
        });
    }
    @Override
    public int onLayout() {
        return R.layout.activity_edit_attendance_type;
    }

}
