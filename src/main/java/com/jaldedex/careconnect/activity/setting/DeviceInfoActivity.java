package com.jaldedex.careconnect.activity.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;

/**
 * Shows what the app gathers about the device for its reports (TrackManager: device, Android
 * version, API level) and the app's version. Opened from the drawer by the provider://…/deviceInfo link.
 */
public class DeviceInfoActivity extends BaseActivity {

    @Override
    public int onLayout() {
        return R.layout.activity_device_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String version = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = info.versionName + "." + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TextView details = findViewById(R.id.device_details);
        details.setText(getString(R.string.device_info_details, Build.MODEL, Build.VERSION.RELEASE, Build.VERSION.SDK_INT, version));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
