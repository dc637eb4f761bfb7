/*
 * Shows two on/off options stored through CacheUtils, and changes either one only after the user
 * confirms a dialog. onCreate sets both switches from the stored values. A tap on a switch goes
 * through onClick to setDefaultSign or setLock. Each reads the stored value, shows the turn-off or
 * turn-on message, and on confirm writes the opposite value and sets the switch to match. Cancel
 * puts the switch back to the stored value, so the switch and the cache agree either way.
 */
package com.jaldedex.careconnect.activity.setting.setting.attendance;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;

public class DefaultSignActivity extends BaseActivity {
    @BindView(R.id.only_switch)
    Switch only_switch;
    @BindView(R.id.lock_switch)
    Switch lock_switch;

    @Override
    public int onLayout() {
        return R.layout.activity_default_sign;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each switch starts from the cached value, which is the same value the click handlers
        // later test to choose a direction.
        only_switch.setChecked(CacheUtils.getDefaultSign());
        lock_switch.setChecked(CacheUtils.getLockQRcode());
    }

    /**
     * A Switch toggles itself before its click listener runs, so by the time this handler runs the
     * switch already shows the new state and the handlers below decide whether to keep it.
     */
    @OnClick({R.id.back,R.id.only_switch,R.id.lock_switch})
    public void onClick(View v){
        int id = v.getId();
        if(id == R.id.back){
            finish();
        } else if(id == R.id.only_switch){
            setDefaultSign();
        } else if(id == R.id.lock_switch){
            setLock();
        }
    }

    private void setDefaultSign(){
        // The cached value decides the direction, not the switch. When the option is currently on,
        // the dialog offers to turn it off.
        if( CacheUtils.getDefaultSign() ){
            alert(getString(R.string.for_parent_kiosk_only), getString(R.string.for_parent_kiosk_only_off), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CacheUtils.setDefaultSign(false);
                    only_switch.setChecked(false);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Declined: the tap already unchecked the switch, so set it back to match the
                    // cache, which was not changed.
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
                    // Declined: undo the check the tap made, because the cache still holds false.
                    only_switch.setChecked(false);
                }
            });
        }
    }

    /**
     * Uses the same confirm-then-store steps as setDefaultSign, applied to the QR code lock flag
     * and lock_switch.
     */
    private void setLock(){
        if( CacheUtils.getLockQRcode() ){
            alert(getString(R.string.lock),getString(R.string.lock_off_hint), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CacheUtils.setLockQRcode(false);
                    lock_switch.setChecked(false);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Declined: the lock stays on in the cache, so restore the checked state.
                    lock_switch.setChecked(true);
                }
            });
        } else {
            alert(getString(R.string.lock),getString(R.string.lock_on_hint), new DialogInterface.OnClickListener() {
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
