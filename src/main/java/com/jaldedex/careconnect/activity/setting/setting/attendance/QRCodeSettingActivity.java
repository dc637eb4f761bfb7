/*
 * Lets a user view and change how one site's attendance QR code works. The switch is off for
 * usingType 0; type 1 is static; type 2 is dynamic with a refresh period in seconds. The site
 * comes from the intent, from the global current site, or from a reload of the site list.
 * getQrcodeSetting then fetches the setting and showQrcodeSetting draws it. Edits from the switch
 * or from the TimeAdapter picker change the shared setting object first and then send it with
 * updateQrcodeSetting. On failure the setting is fetched again, so the screen returns to the
 * server's state. A successful save sets changeSetting, which back returns to the caller as result
 * 1.
 */
package com.jaldedex.careconnect.activity.setting.setting.attendance;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.SelectSiteAndClassroomActivity;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.net.Block;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.administration.AdministrationManager;
import com.jaldedex.careconnect.net.httpManager.administration.response.SiteSettingResponse;
import com.jaldedex.careconnect.newModel.setting.SiteAndClassroom;
import com.jaldedex.careconnect.util.GlobalDataUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class QRCodeSettingActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.qrcode_type_view)
    RelativeLayout qrcode_type_view;
    @BindView(R.id.dynamic_view)
    RelativeLayout dynamic_view;
    @BindView(R.id.dynamic_switch)
    Switch dynamic_switch;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.cycle_time)
    TextView cycle_time;
    @BindView(R.id.cycle_time_view)
    RelativeLayout cycle_time_view;
    @BindView(R.id.time_list)
    RecyclerView time_list;
    @BindView(R.id.force_refresh)
    TextView force_refresh;

    TimeAdapter adapter;
    /**
     * Refresh periods as integers read as seconds, filled by getDynamicTime. While the list is
     * empty, opening the period picker requests it again.
     */
    ArrayList<Integer> times = new ArrayList<>();

    SiteAndClassroom site;

    /**
     * Null until a fetch succeeds, and null again after a site change. The switch listener, the
     * picker and updateQrcodeSetting all return early on null, so no edit is applied or sent
     * before a setting is loaded.
     */
    SiteSettingResponse.ValidCodeReturnType setting;
    /**
     * Becomes true only after a successful save. Both back paths read it to decide whether to
     * return a result.
     */
    Boolean changeSetting = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An explicit "site" extra takes priority over the global current site.
        if( getIntent().hasExtra("site")){
            site = (SiteAndClassroom) getIntent().getSerializableExtra("site");
        } else{
            site = GlobalDataUtil.getCurrentSite();
        }

        // Nothing can be fetched without a site id, so the site list is reloaded first. The fetch
        // is then tried once with whatever current site the reload leaves.
        if( site == null ){
            showLoadingDialog();
            getSiteAndClassroomList(new Block() {
                @Override
                public void doSomething() {
                    dismissLoadingDialog();
                    site = GlobalDataUtil.getCurrentSite();
                    if( site != null){
                        getQrcodeSetting();
                    } else {
                        alert(getString(R.string.str_net_error));
                    }
                }
            });
        } else {
            getQrcodeSetting();
        }
        // Periods load in the background without a loading dialog, independently of the setting
        // fetch.
        getDynamicTime(false);
        setEnableListener();
    }

    /**
     * show controls only the loading dialog. On success the response is cast to a list of integers
     * and replaces times.
     */
    private void getDynamicTime(Boolean show){
        if( show){
            showLoadingDialog();
        }
        AdministrationManager.getManager().getDynamicTime(new ResponseCallback() {
            @Override
            public void onResponse(String url, Serializable data) {
                if( show){
                    dismissLoadingDialog();
                }
                times = (ArrayList<Integer>) data;
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String url, Serializable data) {
                if( show){
                    dismissLoadingDialog();
                }
                Toast(url,data.toString());
            }
        });
    }

    private void setEnableListener(){
        dynamic_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if( setting == null ){
                    return;
                }
                // Acts only when the new switch state disagrees with the stored type: checked
                // while the type is 0, or unchecked while it is 1 or 2. The setChecked calls below
                // and in showQrcodeSetting always leave the two in agreement, so they re-enter
                // this listener without opening another dialog. Example: the type is 0 and the
                // user checks the switch, so the dialog opens. Confirm sets type 1, and
                // setChecked(true) re-enters with true == false, which is false.
                if( isChecked == (setting.getUsingType() == 0) ){
                    if( isChecked ){
                        alert(getString(R.string.qrcode_mode), getString(R.string.qrcode_on_hint), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.d("TAG", "onClick: done");
                                // Turning the switch on starts in static mode. Dynamic mode is
                                // chosen afterwards through the type picker.
                                setting.setUsingType(1);
                                type.setText(getString(R.string.static_));
                                qrcode_type_view.setVisibility(View.VISIBLE);
                                dynamic_view.setVisibility(View.GONE);
                                force_refresh.setVisibility(View.VISIBLE);
                                dynamic_switch.setChecked(true);
                                updateQrcodeSetting();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.d("TAG", "onClick: cancel");
                                // The type is still 0, so this uncheck re-enters the listener and
                                // is ignored.
                                dynamic_switch.setChecked(false);
                            }
                        });
                    } else {
                        alert(getString(R.string.qrcode_mode), getString(R.string.qrcode_off_hint), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setting.setUsingType(0);
                                dynamic_view.setVisibility(View.GONE);
                                qrcode_type_view.setVisibility(View.GONE);
                                force_refresh.setVisibility(View.GONE);
                                dynamic_switch.setChecked(false);
                                updateQrcodeSetting();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.d("TAG", "onClick: cancel");
                                // The type is still 1 or 2, so re-checking matches it and opens no
                                // dialog.
                                dynamic_switch.setChecked(true);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // While the loading dialog is up, back is consumed and does nothing. Otherwise it behaves
        // like the back view in onClick: result 1 with the changeSetting extra only after a
        // successful save, then finish.
        if( keyCode == KeyEvent.KEYCODE_BACK ){
            if( isLoading() ){
                return true;
            }
            if( changeSetting ){
                Intent intent = new Intent();
                intent.putExtra("changeSetting", changeSetting);
                setResult(1,intent);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int onLayout() {
        return R.layout.activity_qrcode_setting;
    }

    public void getQrcodeSetting(){
        showLoadingDialog();
        AdministrationManager.getManager().getQrcodeSettingBySite(site.getId(), new ResponseCallback() {
            @Override
            public void onResponse(String url, Serializable data) {
                dismissLoadingDialog();
                // The fetched object replaces the local setting, and the screen is redrawn from
                // it.
                setting = (SiteSettingResponse.ValidCodeReturnType) data;
                showQrcodeSetting();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String url, Serializable data) {
                dismissLoadingDialog();
                Toast(url,data.toString());
            }
        });
    }

    public void updateQrcodeSetting(){
        if(setting == null ){
            return;
        }
        showLoadingDialog();
        // Sends the setting object as already edited by the caller, whose views were updated
        // before this request.
        AdministrationManager.getManager().updateQrcodeSettingBySite(site.getId(), setting, new ResponseCallback() {
            @Override
            public void onResponse(String url, Serializable data) {
                dismissLoadingDialog();
                Toast(getString(R.string.save_success));
                // This flag is what makes back report a change to the caller.
                changeSetting = true;
                showQrcodeSetting();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String url, Serializable data) {
                dismissLoadingDialog();
                Toast(url, data.toString());
                // The local setting was changed before sending, so it is fetched again and redrawn
                // to drop the unsaved edit.
                getQrcodeSetting();
            }
        });
    }

    public void showQrcodeSetting(){
        // setting is not checked here. Callers reach this only after a fetch or save returned a
        // setting.
        if( site == null ){
            alert(getString(R.string.str_net_error));
            return;
        }
        title.setText(site.getName());
        // Types 0, 1 and 2 each set the switch and view visibility. Any other value leaves the
        // views as they were, apart from the title.
        if( setting.getUsingType() == 0 ){
            dynamic_switch.setChecked(false);
            qrcode_type_view.setVisibility(View.GONE);
            dynamic_view.setVisibility(View.GONE);
            force_refresh.setVisibility(View.GONE);
        } else if( setting.getUsingType() == 1 ){
            dynamic_switch.setChecked(true);
            qrcode_type_view.setVisibility(View.VISIBLE);
            type.setText(getString(R.string.static_));
            dynamic_view.setVisibility(View.GONE);
            force_refresh.setVisibility(View.VISIBLE);
        } else if( setting.getUsingType() == 2 ){
            dynamic_switch.setChecked(true);
            qrcode_type_view.setVisibility(View.VISIBLE);
            type.setText(getString(R.string.dynamic));
            dynamic_view.setVisibility(View.VISIBLE);
            // Duration is in seconds. Dividing by 60 gives minutes, and the unit is chosen on that
            // number: above 1440 shows days, above 60 shows hours, otherwise minutes, all
            // truncated. Example: 7200 s is 120 min, so it shows 2 hour. 86400 s is exactly 1440
            // min, not above it, so it shows 24 hour.
            if( setting.getDuration()/60 > 1440 ) {
                cycle_time.setText(String.valueOf(setting.getDuration() / 60 / 60 / 24) + " " + getString(R.string.day));
            } else if( setting.getDuration()/60 > 60 ) {
                cycle_time.setText(String.valueOf(setting.getDuration() / 60 / 60) + " " + getString(R.string.hour));
            } else {
                cycle_time.setText(String.valueOf(setting.getDuration() / 60) + " " + getString(R.string.min));
            }
            force_refresh.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.back, R.id.select_site, R.id.dynamic_view,R.id.qrcode_type_view,R.id.time_background,R.id.force_refresh,R.id.cycle_time_view})
    public void onClick(View v){
        int id = v.getId();
        if( id == R.id.back){
            if( isLoading() ){
                return;
            }
            if( changeSetting ){
                Intent intent = new Intent();
                intent.putExtra("changeSetting", changeSetting);
                setResult(1,intent);
            }
            finish();
        } else if( id == R.id.select_site){
            // Opens the site picker listing sites only, with the current site passed in. A
            // returned result code of 1 is handled in onActivityResult.
            Intent intent = new Intent(QRCodeSettingActivity.this, SelectSiteAndClassroomActivity.class);
            intent.putExtra("site", site);
            intent.putExtra("showClass", false);
            intent.putExtra("showAll", false);
            intent.putExtra("global", false);
            startActivityForResult(intent,1);
        } else if( id == R.id.dynamic_view){
            // One adapter is created on first use and shared by the period and type pickers.
            // update switches its mode.
            if( adapter == null){
                adapter = new TimeAdapter();
                time_list.setLayoutManager(new LinearLayoutManager(QRCodeSettingActivity.this));
                time_list.setAdapter(adapter);
            }
            cycle_time_view.setVisibility(View.VISIBLE);
            ArrayList<String> data = new ArrayList<>();
            // When no periods are loaded yet, they are requested with a dialog and the list opens
            // empty. The loaded values appear the next time this view is tapped.
            if( times.size() == 0){
                getDynamicTime(true);
            } else {
                for(Integer mDate : times){
                    data.add(mDate.toString());
                }
            }
            adapter.update(true, data);
        } else if( id == R.id.qrcode_type_view){
            if( adapter == null){
                adapter = new TimeAdapter();
                time_list.setLayoutManager(new LinearLayoutManager(QRCodeSettingActivity.this));
                time_list.setAdapter(adapter);
            }
            cycle_time_view.setVisibility(View.VISIBLE);
            ArrayList<String> data = new ArrayList<>();
            // A row tap compares its text against these same two resources to tell which type was
            // chosen.
            data.add(getString(R.string.static_));
            data.add(getString(R.string.dynamic));
            adapter.update(false, data);
        } else if(id == R.id.force_refresh){
            // Only a confirm reaches deleteQrcode. Both buttons dismiss the dialog.
            alert(getString(R.string.refresh_qrcode), getString(R.string.refresh_qrcode_hint), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    deleteQrcode();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else if( id == R.id.cycle_time_view){
            // Tapping the overlay or its background closes the picker without changing anything.
            cycle_time_view.setVisibility(View.GONE);
        } else if( id == R.id.time_background){
            cycle_time_view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Asks the server to delete the current site's code. The outcome only produces a toast, and
     * the local setting is neither changed nor reloaded.
     */
    public void deleteQrcode(){
        showLoadingDialog();
        AdministrationManager.getManager().deleteQrcodeBySite(site.getId(), new ResponseCallback() {
            @Override
            public void onResponse(String url, Serializable data) {
                dismissLoadingDialog();
                Toast(getString(R.string.successful));
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String url, Serializable data) {
                dismissLoadingDialog();
                Toast(url, data.toString());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if( resultCode == 1 ){
            // A site chosen in the picker replaces the current one. setting is cleared so that
            // edits are ignored until the new site's setting arrives.
            site = (SiteAndClassroom) data.getSerializableExtra("site");
            setting = null;
            getQrcodeSetting();
        }
    }

    /**
     * Backs both pickers with one list. With isTime true, items are periods in seconds as strings;
     * otherwise they are the two type labels. A row tap writes the choice into setting and saves
     * it at once.
     */
    class TimeAdapter extends RecyclerView.Adapter {
        ArrayList<String> items = new ArrayList<>();
        Boolean isTime = true;

        /**
         * Replaces the list reference rather than copying its contents, then redraws every row.
         */
        public void update(boolean isTime,  ArrayList<String> items ){
            this.isTime = isTime;
            this.items = items;
            notifyDataSetChanged();
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TimeViewHolder(LayoutInflater.from(QRCodeSettingActivity.this).inflate(R.layout.view_holder_center_text, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TimeViewHolder) holder).showContent(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class TimeViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            public TimeViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.name);
            }

            public void showContent(String content){
                if( isTime ){
                    // The row shows whole minutes, using the same thresholds as showQrcodeSetting.
                    // 300 gives 5 min, 3600 gives 60 min because 60 is not above 60, and 172800
                    // gives 2880 min, which shows as 2 day.
                    int time = Integer.valueOf(content)/60;
                    if( time > 1440 ){
                        name.setText(String.valueOf(time/60/24) + " " + getString(R.string.day));
                    } else if( time > 60 ){
                        name.setText(String.valueOf(time/60) + " " + getString(R.string.hour));
                    } else {
                        name.setText(String.valueOf(time)  + " " + getString(R.string.min));
                    }
                } else {
                    name.setText(content);
                }
                // The listener is set again on every bind, so a recycled row acts on its current
                // content.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if( setting == null ){
                            return;
                        }
                        if( isTime ){
                            // A period choice sets dynamic type 2 and the duration in seconds. The
                            // label then uses the same units as showQrcodeSetting.
                            int time = Integer.valueOf(content);
                            setting.setUsingType(2);
                            setting.setDuration(time);
                            if( time/60 > 1440 ) {
                                cycle_time.setText(String.valueOf(time / 60 / 60 / 24) + " " + getString(R.string.day));
                            } else if( time/60 > 60 ) {
                                cycle_time.setText(String.valueOf(time / 60 / 60) + " " + getString(R.string.hour));
                            } else {
                                cycle_time.setText(String.valueOf(time / 60) + " " + getString(R.string.min));
                            }
                            dynamic_view.setVisibility(View.VISIBLE);
                        } else {
                            if( content.equals(getString(R.string.static_)) ){
                                setting.setUsingType(1);
                                dynamic_view.setVisibility(View.GONE);
                                type.setText(getString(R.string.static_));
                                // Static mode stores a duration of 0.
                                setting.setDuration(0);
                            } else if( content.equals(getString(R.string.dynamic))){
                                setting.setUsingType(2);
                                // Choosing dynamic starts at 300 seconds, which matches the 5 min
                                // label set below.
                                setting.setDuration(5 * 60);
                                dynamic_view.setVisibility(View.VISIBLE);
                                type.setText(getString(R.string.dynamic));
                                cycle_time.setText(String.valueOf(5) + " " + getString(R.string.min));
                            }
                        }
                        // The picker closes before the save. updateQrcodeSetting redraws on
                        // success or fetches again on failure.
                        cycle_time_view.setVisibility(View.GONE);
                        updateQrcodeSetting();
                    }
                });
            }
        }
    }
}
