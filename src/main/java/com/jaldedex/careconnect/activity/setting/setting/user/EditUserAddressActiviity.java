/*
 * Lets the user edit the street address, city, state and zip of a UserInfo passed in the intent,
 * then save it through UserManager. onCreate fills the fields from that object and maps its state
 * code to a display name. The zip field formats itself while the user types, and when it loses
 * focus holding a valid zip it looks up the city and state from the server. The state comes from
 * either the popup list or that lookup and is written straight into userInfo. Address, city and
 * zip are copied from their fields only when submit passes the zip check, and a successful save
 * finishes the screen with result code 6.
 */
package com.jaldedex.careconnect.activity.setting.setting.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.net.Block;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;
import com.jaldedex.careconnect.newModel.user.UserInfo;
import com.jaldedex.careconnect.util.StaticUtil;
import com.jaldedex.careconnect.util.StringUtil;
import com.jaldedex.careconnect.view.LastInputEditText;
import com.jaldedex.careconnect.view.MMddyyyyDatePicker;

import java.io.Serializable;
import java.util.Arrays;

public class EditUserAddressActiviity extends BaseActivity {

    @BindView(R.id.state)
    TextView mstate;
    @BindView(R.id.address) LastInputEditText address;
    @BindView(R.id.zip_code) LastInputEditText zip_code;
    @BindView(R.id.city) LastInputEditText city;
    MMddyyyyDatePicker datePicker;
    ListPopupWindow stateListPopupWindow;
    /**
     * The object received from the intent; every edit is written into this instance, and saveInfo
     * sends the same instance.
     */
    UserInfo userInfo;
    Boolean changeUserInfo=false;
    @BindView(R.id.more_state)
    RelativeLayout mmore_state;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the keyboard as soon as the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // A userInfo extra must be present, because the following lines read from it directly.
        userInfo=(UserInfo)getIntent().getSerializableExtra("userInfo");
        address.setText(userInfo.getAddress());
        zip_code.setText(userInfo.getZip());
        city.setText(userInfo.getCity());
        // getStateCode and getStateName are read at the same index, so the two arrays must stay in
        // the same order; a stored value that matches no code is shown as it stands.
        int index=Arrays.asList(StaticUtil.getStateCode()).indexOf(userInfo.getState());
        if (index>=0){
            mstate.setText(StaticUtil.getStateName()[index]);
        }else {
            mstate.setText(userInfo.getState());
        }
        setZipCodeTextWatcher();
    }

    @Override
    public int onLayout() {
        return R.layout.activity_edit_user_addrss;
    }

    @OnClick({R.id.back,R.id.submit,R.id.more_state})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                // Only the zip is validated. Address and city are saved even when empty, and the
                // state was already placed in userInfo by the popup or the zip lookup.
                if (!StringUtil.verifyZip(zip_code.getText().toString())){
                    alert(getString(R.string.warning),getString(R.string.zip_not_correct));
                    return;
                }
                userInfo.setZip(zip_code.getText().toString());
                userInfo.setAddress(address.getText().toString());
                userInfo.setCity(city.getText().toString());
                saveInfo();
                break;
            case R.id.more_state:
                showStatePopupWindow();
                break;
        }
    }

    private void setZipCodeTextWatcher() {
        // Numeric keyboard; the dash is inserted by the watcher below, not typed by the user.
        zip_code.setInputType(InputType.TYPE_CLASS_NUMBER);
        zip_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Formats the zip as 12345-6789, at most 10 characters
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String cell=zip_code.getText().toString();
                // before<count means text was added. Anything past 10 characters is cut back to
                // 10, and the method returns at once.
                if (before<count&&cell.length()>10){
                    zip_code.setText(cell.substring(0,10));
                    zip_code.setSelection(zip_code.getText().toString().length());
                    return;
                }else if (before<count){
                    // A sixth digit inserts the dash, so 123456 becomes 12345-6. setText calls
                    // this listener again, and the dash that is now present stops it from
                    // repeating; the caret is moved to the end because setText resets it.
                    if (cell.length()>5&&!cell.contains("-")){
                        zip_code.setText(cell.substring(0,5)+"-"+cell.substring(5));
                        zip_code.setSelection(zip_code.getText().toString().length());
                    }
                }else {
                    // On deletion, a dash left right after five digits is removed: deleting 6 from
                    // 12345-6 leaves 12345-, which becomes 12345.
                    if (cell.length()<=6&&cell.contains("-")){
                        zip_code.setText(cell.replace("-",""));
                        zip_code.setSelection(zip_code.getText().toString().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        zip_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The lookup runs only when focus leaves a zip that passes verifyZip, so typing
                // alone never calls the server.
                if (!hasFocus && StringUtil.verifyZip(zip_code.getText().toString())&&!zip_code.getText().toString().equals("")){
                    showLoadingDialog();
                    UserManager.getManager().getZipInfo(zip_code.getText().toString(), new ResponseCallback() {
                        @Override
                        public void onResponse(String code, Serializable object) {
                            dismissLoadingDialog();
                            // Response text looks like "City, ST zip"
                            String addressText=object.toString();
                            // Example: Austin, TX 78701 gives the city Austin and state_zip TX
                            // 78701, whose first word TX is matched against the state codes.
                            city.setText(addressText.split(", ")[0]);
                            String state_zip=addressText.split(", ")[1];
                            int stateIndex=Arrays.asList(StaticUtil.getStateCode()).indexOf(state_zip.split(" ")[0]);
                            // A known code shows its full name but stores the code; an unknown one
                            // is both shown and stored as returned.
                            if (stateIndex>=0){
                                mstate.setText(StaticUtil.getStateName()[stateIndex]);
                                userInfo.setState(StaticUtil.getStateCode()[stateIndex]);
                            }else {
                                mstate.setText(state_zip.split(" ")[0]);
                                userInfo.setState(state_zip.split(" ")[0]);
                            }
                        }
                    }, new ResponseCallback() {
                        @Override
                        public void onResponse(String code, Serializable object) {
                            dismissLoadingDialog();
                           // A failed lookup leaves city and state as they were and only shows a
                           // toast.
                           Toast(getString(R.string.no_data));
                        }
                    });
                }
            }
        });
    }

    public void showStatePopupWindow() {
        // The popup is built on the first tap and reused afterwards; later taps only reset the
        // adapter with a fresh list of state names.
        if (stateListPopupWindow==null){
            stateListPopupWindow=new ListPopupWindow(this);
            stateListPopupWindow.setAdapter(new ArrayAdapter(this, R.layout.view_holder_popup_item,StaticUtil.getStateName()));
            stateListPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            stateListPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            stateListPopupWindow.setAnchorView(mstate);
            stateListPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    stateListPopupWindow.dismiss();
                    // The clicked position indexes both state arrays, so the code is stored and
                    // the matching name is shown.
                    userInfo.setState(StaticUtil.getStateCode()[position]);
                    mstate.setText(StaticUtil.getStateName()[position]);
                }
            });
        }else {
            stateListPopupWindow.setAdapter(new ArrayAdapter(this, R.layout.view_holder_popup_item,StaticUtil.getStateName()));
        }
        stateListPopupWindow.show();
    }

    /**
     * Sends the whole userInfo. On success, the toast's callback sets result 6 and closes the
     * screen. On failure, the loading dialog is closed, the error code and message are shown, and
     * the screen stays open.
     */
    public void saveInfo(){
        showLoadingDialog();
        UserManager.getManager().updateUserInfo(userInfo, new ResponseCallback() {
            @Override
            public void onResponse(String code, Serializable object) {
                dismissLoadingDialog();
                Toast(getString(R.string.save_success), new Block() {
                    @Override
                    public void doSomething() {
                        setResult(6);
                        finish();
                    }
                });
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String code, Serializable object) {
                dismissLoadingDialog();
                Toast(code,object.toString());
            }
        });
    }

}
