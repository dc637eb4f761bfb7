/*
 * Edits a from/to date range and returns it to the caller. Both dates arrive and leave as
 * yyyyMMddHHmmss strings and are shown as MM/dd/yyyy. A single wheel date picker serves both
 * fields: tapping a field shows or hides the picker and sets fromOrTo, and each wheel change
 * writes the picked date into whichever field fromOrTo names. The done button returns the range
 * with result code 15, while back finishes without setting a result.
 */
package com.jaldedex.careconnect.activity.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.view.MMddyyyyDatePicker;

import java.util.Date;

public class NotificationFilterActivity extends BaseActivity {
    @BindView(R.id.from_date)
    TextView from_date;

    @BindView(R.id.to_date)
    TextView to_date;

    @BindView(R.id.date_picker_view)
    RelativeLayout date_picker_view;

    @BindView(R.id.date_picker)
    LinearLayout picker_container;

    /**
     * These hold the strings that done returns. The TextViews hold only the MM/dd/yyyy display
     * form.
     */
    String fromDate;
    String toDate;
    MMddyyyyDatePicker picker;

    // true while the picker edits the from date, false for the to date
    Boolean fromOrTo = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        fromDate = intent.getStringExtra("fromDate");
        toDate = intent.getStringExtra("toDate");
        from_date.setText(TimeUtils.dateStringToFormatStringNoTimezone(fromDate, "yyyyMMddHHmmss", "MM/dd/yyyy"));
        to_date.setText(TimeUtils.dateStringToFormatStringNoTimezone(toDate, "yyyyMMddHHmmss", "MM/dd/yyyy"));
        // The picker starts at today's date until a field tap presets it.
        picker = new MMddyyyyDatePicker(this, null, new Date());
        picker.setOnDateSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                if (fromOrTo) {
                    // The listener's picker parameter shadows the field, so the activity's picker
                    // is named through the outer instance.
                    fromDate = TimeUtils.dateToString(NotificationFilterActivity.this.picker.getCurrentDate(), "yyyyMMddHHmmss");
                    from_date.setText(TimeUtils.dateStringToFormatStringNoTimezone(fromDate, "yyyyMMddHHmmss", "MM/dd/yyyy"));
                } else {
                    toDate = TimeUtils.dateToString(NotificationFilterActivity.this.picker.getCurrentDate(), "yyyyMMddHHmmss");
                    to_date.setText(TimeUtils.dateStringToFormatStringNoTimezone(toDate, "yyyyMMddHHmmss", "MM/dd/yyyy"));
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnClick({R.id.back, R.id.done, R.id.from_date, R.id.to_date, R.id.date_picker_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.done:
                // Result code 15 is the value NotificationActivity checks before it applies the
                // range.
                Intent intent = new Intent();
                intent.putExtra("fromDate", fromDate);
                intent.putExtra("toDate", toDate);
                setResult(15, intent);
                this.finish();
                break;
            case R.id.from_date:
                // Coming from the to field, the picker opens preset to this field's date, but only
                // if it is hidden. Tapping the same field again toggles the picker, preset to
                // this field's date when it opens.
                if (!fromOrTo) {
                    if (date_picker_view.getVisibility() == View.GONE) {
                        date_picker_view.setVisibility(View.VISIBLE);
                        if (from_date.getText().toString().equals("")) {
                            Date current = new Date();
                            picker.show(current);
                        } else {
                            Date current = TimeUtils.timeStringToDateNoTimezone(from_date.getText().toString(), "MM/dd/yyyy");
                            picker.show(current);
                        }
                    }
                } else {
                    if (date_picker_view.getVisibility() == View.GONE) {
                        date_picker_view.setVisibility(View.VISIBLE);
                        // If the field's text is empty, the picker keeps whatever date it last
                        // showed, unlike the switching branch, which falls back to today.
                        if (!from_date.getText().toString().equals("")) {
                            picker.show(TimeUtils.timeStringToDateNoTimezone(from_date.getText().toString(), "MM/dd/yyyy"));
                        }
                    } else {
                        date_picker_view.setVisibility(View.GONE);
                    }
                }
                // This is set only after the branch, so the branch above still tests which field
                // was active before this tap.
                fromOrTo = true;
                break;
            case R.id.to_date:
                // Switching from the from field shows the picker preset to this field's date, or
                // to today if the field is empty. If the picker is already visible it is neither
                // preset nor hidden; only the target field changes.
                if (fromOrTo) {
                    if (date_picker_view.getVisibility() == View.GONE) {
                        date_picker_view.setVisibility(View.VISIBLE);
                        if (to_date.getText().toString().equals("")) {
                            Date current = new Date();
                            picker.show(current);
                        } else {
                            Date current = TimeUtils.timeStringToDateNoTimezone(to_date.getText().toString(), "MM/dd/yyyy");
                            picker.show(current);
                        }
                    }
                } else {
                    // A second tap on the same field toggles the picker without presetting it.
                    if (date_picker_view.getVisibility() == View.GONE) {
                        date_picker_view.setVisibility(View.VISIBLE);
                    } else {
                        date_picker_view.setVisibility(View.GONE);
                    }
                }
                fromOrTo = false;
                break;
            case R.id.date_picker_view:
                // Tapping the overlay hides the picker but keeps the current target field, so the
                // next wheel change still edits that field.
                date_picker_view.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int onLayout() {
        return R.layout.activity_notification_filter;
    }
}
