/*
 * Reads the absence type from the launching intent and fills four text views from it. Edit starts
 * the editor with request code 1. When the editor returns result code 1 with an updated type, the
 * screen redraws and sets its own result to 1 without a data intent.
 */
package com.jaldedex.careconnect.activity.setting.setting.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.newModel.setting.AbsentTypeModel;

/**
 * Shows one absence type from the list ("absenceType" extra). Edit opens AbsenceTypeEditActivity
 * in edit mode; a saved change is shown and passed back to the list with result code 1.
 */
public class AbsenceTypeDetailActivity extends BaseActivity {
    @BindView(R.id.dispaly_name)
    TextView dispaly_name;
    @BindView(R.id.full_name)
    TextView full_name;
    @BindView(R.id.provider_paid)
    TextView provider_paid;
    @BindView(R.id.enrolled_hour)
    TextView enrolled_hour;

    AbsentTypeModel absentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showData runs right after, so the views must already be bound when super.onCreate
        // returns, and the extra must be present.
        absentType = (AbsentTypeModel) getIntent().getSerializableExtra("absenceType");
        showData();
    }

    public void showData() {
        dispaly_name.setText(absentType.getShortName());
        full_name.setText(absentType.getTypeName());
        // Paid shows yes only for the string "1"; enrolled hour shows yes only for the int 1.
        // Example: isPay "0" and enrolledHour 2 both show no.
        provider_paid.setText(getString(absentType.getIsPay().equals("1") ? R.string.yes : R.string.no));
        enrolled_hour.setText(getString(absentType.getEnrolledHour() == 1 ? R.string.yes : R.string.no));
    }

    @Override
    public int onLayout() {
        return R.layout.activity_absence_type_detail;
    }

    @OnClick({R.id.back, R.id.edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.edit:
                Intent intent = new Intent(this, AbsenceTypeEditActivity.class);
                intent.putExtra("edit", true);
                intent.putExtra("absenceType", absentType);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; any result code other than 1, or a reply without the
        // extra, leaves the shown data unchanged.
        if (resultCode == 1 && data != null && data.getSerializableExtra("absenceType") != null) {
            absentType = (AbsentTypeModel) data.getSerializableExtra("absenceType");
            showData();
            setResult(1);
        }
    }
}
