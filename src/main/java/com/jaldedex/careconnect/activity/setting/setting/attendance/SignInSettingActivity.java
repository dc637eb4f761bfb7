/*
 * Shows and edits attendance sign-in settings stored in CacheUtils: four switches and a code-type
 * label are loaded in onCreate, and each user change is written straight back. pin_switch and
 * overwrite_switch save on every checked change. only_switch and lock_switch instead go through
 * onClick to a confirmation alert, whose first listener saves the new state and whose second
 * restores the switch. The code-type row opens a bottom popup whose two choices store "1" or "2"
 * and update the label. The QR code row opens QRCodeSettingActivity only when the user has the
 * needed permission.
 */
package com.jaldedex.careconnect.activity.setting.setting.attendance;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;

public class SignInSettingActivity extends BaseActivity {

    @BindView(R.id.only_switch)
    Switch only_switch;
    @BindView(R.id.lock_switch)
    Switch lock_switch;
    @BindView(R.id.overwrite_switch)
    Switch overwrite_switch;

    @BindView(R.id.pin_switch)
    Switch pin_switch;
    @BindView(R.id.type)
    TextView type;
    /**
     * Holds only the most recently built popup; its option listeners read this field when tapped,
     * and onDestroy dismisses it if it is still showing.
     */
    PopupWindow popupWindow;
    View popupView;

    /**
     * pin_switch and overwrite_switch are listed here but match no case, so this method does
     * nothing for them; their state is saved by the checked-change listeners set in onCreate.
     */
    @OnClick({R.id.back, R.id.qrcode, R.id.only_switch, R.id.lock_switch, R.id.pin_switch, R.id.overwrite_switch, R.id.qrcode_type_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.qrcode:
                // Without the permission, a toast is shown and return skips opening
                // QRCodeSettingActivity.
                if (!CacheUtils.hasPermission("Provider.carecloud.io.ccn.admin.sites.detail.setting.view")) {
                    Toast(getString(R.string.no_permission));
                    return;
                }
                startActivity(new Intent(this, QRCodeSettingActivity.class));
                break;
            case R.id.only_switch:
                // The tap has already flipped the switch; setDefaultSign picks the final state
                // from the stored value, not from isChecked.
                setDefaultSign();
                break;
            case R.id.lock_switch:
                setLock();
                break;
            case R.id.qrcode_type_view:
                // A new popup view and window are built on every tap; one still showing is
                // dismissed first, since the field keeps only the latest one.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                popupView = View.inflate(this, R.layout.popup_window_code_type, null);
                popupView.findViewById(R.id.only_code).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // Stores "1", which onCreate maps back to the only_code label.
                        CacheUtils.setCodeType("1");
                        type.setText(getString(R.string.only_code));
                    }
                });
                popupView.findViewById(R.id.code_pin).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // Stores "2"; onCreate shows code_pin for any value other than "1", so "2"
                        // and any unexpected value get the same label.
                        CacheUtils.setCodeType("2");
                        type.setText(getString(R.string.code_pin));
                    }
                });
                // Tapping the popup's background view closes it without changing the code type.
                popupView.findViewById(R.id.backgroundView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The popup is full width with wrap-content height, anchored at the bottom center
                // of the window that holds content_view.
                popupWindow.showAtLocation((View) findViewById(R.id.content_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are used right after super.onCreate, so they must be bound by then.
        only_switch.setChecked(CacheUtils.getDefaultSign());
        lock_switch.setChecked(CacheUtils.getLockQRcode());
        pin_switch.setChecked(CacheUtils.getAttendanceWithPin());
        overwrite_switch.setChecked(CacheUtils.getAttendanceDateOverwrite());
        // Any stored value other than "1" shows the code_pin label.
        if (CacheUtils.getCodeType().equals("1")){
            type.setText(getString(R.string.only_code));
        }else{
            type.setText(getString(R.string.code_pin));
        }
        // These listeners are attached after the setChecked calls above, so loading the saved
        // values does not write them back.
        pin_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                CacheUtils.setAttendanceWithPin(b);
            }
        });
        overwrite_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                CacheUtils.setAttendanceDateOverwrite(b);
            }
        });
    }

    @Override
    public int onLayout() {
        return R.layout.activity_sign_in_setting;
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so that the popup window is not left attached to a
        // destroyed activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

    private void setDefaultSign() {
        // Branches on the stored value, not on the switch. For example, if the stored value is
        // false, the user's tap shows the switch as on: the first listener saves true and keeps it
        // on, while the second resets it to off.
        if (CacheUtils.getDefaultSign()) {
            alert(getString(R.string.for_parent_kiosk_only), getString(R.string.for_parent_kiosk_only_off), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CacheUtils.setDefaultSign(false);
                    only_switch.setChecked(false);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    only_switch.setChecked(true);
                }
            });
        } else {
            alert(getString(R.string.for_parent_kiosk_only), getString(R.string.for_parent_kiosk_only_on), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CacheUtils.setDefaultSign(true);

                    only_switch.setChecked(true);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    only_switch.setChecked(false);
                }
            });
        }
    }

    private void setLock() {
        // Uses the same pattern as setDefaultSign for the lock setting: the stored value picks the
        // hint text, the first listener saves and shows the new state, and the second puts the
        // switch back to the stored state.
        if (CacheUtils.getLockQRcode()) {
            alert(getString(R.string.lock), getString(R.string.lock_off_hint), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CacheUtils.setLockQRcode(false);
                    lock_switch.setChecked(false);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    lock_switch.setChecked(true);
                }
            });
        } else {
            alert(getString(R.string.lock), getString(R.string.lock_on_hint), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CacheUtils.setLockQRcode(true);
                    lock_switch.setChecked(true);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    lock_switch.setChecked(false);
                }
            });
        }
    }
}
