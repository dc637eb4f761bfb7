/*
 * Edits one UserInfo field on a shared screen, chosen by the "type" extra: name, title, email,
 * cell, phone, address, zip_code or city. onCreate sets the title, label and starting text for
 * that type and shows the last-name row only for name. For cell, phone and zip_code it also
 * installs a watcher that formats digits as they are typed. submit reads the same type again,
 * validates email, cell, phone, zip and name, and copies the text into userInfo; saveInfo then
 * sends it to the server and closes the screen with result code 6 on success.
 */
package com.jaldedex.careconnect.activity.setting.setting.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.net.Block;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;
import com.jaldedex.careconnect.newModel.user.UserInfo;
import com.jaldedex.careconnect.util.StringUtil;
import com.jaldedex.careconnect.view.LastInputEditText;

import java.io.Serializable;

public class EditUserProfileActivity extends BaseActivity {

    @BindView(R.id.title) TextView title;
    @BindView(R.id.text) TextView text;
    @BindView(R.id.edit_text) LastInputEditText edit_text;
    @BindView(R.id.last_name_view) LinearLayout last_name_view;
    @BindView(R.id.last_name) LastInputEditText last_name;


    /**
     * Received from the intent; submit writes into this instance, and saveInfo sends it.
     */
    UserInfo userInfo;
    Boolean changeUserInfo=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        userInfo=(UserInfo) getIntent().getSerializableExtra("userInfo");
        // Without a userInfo extra the screen closes at once.
        if (userInfo==null){
            finish();
            return;
        }
        // type must be given. A value with no branch below keeps the layout's own labels, and
        // submit then saves userInfo unchanged.
        String type=getIntent().getStringExtra("type");
        // Hidden by default; only the name branch shows it, as a second field for the last name.
        last_name_view.setVisibility(View.GONE);
        if (type.equals("name")){
            title.setText(getString(R.string.edit_name));
            text.setText(getString(R.string.first_name));
            edit_text.setText(userInfo.getFirstName());
            last_name_view.setVisibility(View.VISIBLE);
            last_name.setText(userInfo.getLastName());
        }else if (type.equals("title")){
            title.setText(getString(R.string.edit_title));
            text.setText(getString(R.string.title));
            edit_text.setText(userInfo.getTitle());
        }else if (type.equals("email")){
            title.setText(getString(R.string.edit_email));
            text.setText(getString(R.string.email));
            edit_text.setText(userInfo.getEmail());
        }else if (type.equals("cell")){
            title.setText(getString(R.string.edit_cell));
            text.setText(getString(R.string.cell));
            // The watcher is added before setText, so the stored value is formatted on load: ten
            // plain digits 1234567890 come out as (123) 456-7890.
            setCellTextWatcher();
            edit_text.setText(userInfo.getCell());
        }else if (type.equals("phone")){
            title.setText(getString(R.string.edit_phone));
            text.setText(getString(R.string.phone));
            setPhoneTextWatcher();
            edit_text.setText(userInfo.getPhone());
        }else if (type.equals("address")){
            title.setText(getString(R.string.edit_address));
            text.setText(getString(R.string.address));
            edit_text.setText(userInfo.getAddress());
        }else if (type.equals("zip_code")){
            title.setText(getString(R.string.edit_zip));
            text.setText(getString(R.string.zip_code));
            setZipCodeTextWatcher();
            edit_text.setText(userInfo.getZip());
        }else if (type.equals("city")){
            title.setText(getString(R.string.edit_city));
            text.setText(getString(R.string.city));
            edit_text.setText(userInfo.getCity());
        }
    }

    @Override
    public int onLayout() {
        return R.layout.activity_edit_user_profile;
    }

    @OnClick({R.id.back,R.id.submit})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    // Formats the number as (123) 456-7890, at most 14 characters
    private void setCellTextWatcher() {
        edit_text.setInputType(InputType.TYPE_CLASS_NUMBER);
        edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String cell=edit_text.getText().toString();
                // Text was added. Anything past 14 characters is cut back to 14, and the method
                // returns.
                if (before<count&&cell.length()>14){
                    edit_text.setText(cell.substring(0,14));
                    edit_text.setSelection(edit_text.getText().toString().length());
                    return;
                }else if (before<count){
                    // A fourth digit wraps the first three in parentheses, so 1234 becomes (123)
                    // 4. cell is reread because setText changed the text and the dash check below
                    // must see the new value.
                    if (cell.length()>3&&!cell.contains("(")&&!cell.contains(")")){
                        edit_text.setText("("+cell.substring(0,3)+") "+cell.substring(3));
                        edit_text.setSelection(edit_text.getText().toString().length());
                        cell=edit_text.getText().toString();
                    }
                    // Past nine characters the dash goes in, so (123) 4567 becomes (123) 456-7.
                    if (cell.length()>9&&!cell.contains("-")){
                        edit_text.setText(cell.substring(0,9)+"-"+cell.substring(9));
                        edit_text.setSelection(edit_text.getText().toString().length());
                    }
                }else {
                    // On deletion, the parentheses are dropped once six characters or fewer
                    // remain: deleting 4 from (123) 4 leaves (123) plus a space, which becomes
                    // 123.
                    if (cell.length()<=6&&cell.contains("(")&&cell.contains(")")){
                        edit_text.setText(cell.replace("(","").replace(") ",""));
                        edit_text.setSelection(edit_text.getText().toString().length());
                    }
                    // The dash is removed once the text is back to 10 characters, so (123) 456-
                    // becomes (123) 456.
                    if (cell.length()<=10&&cell.contains("-")){
                        edit_text.setText(cell.replace("-",""));
                        edit_text.setSelection(edit_text.getText().toString().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    // Formats the number as (123) 456-7890 x extension, at most 32 characters
    private void setPhoneTextWatcher() {
        edit_text.setInputType(InputType.TYPE_CLASS_NUMBER);
        edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String cell=edit_text.getText().toString();
                // Follows the same scheme as the cell watcher, with a limit of 32 characters and a
                // third step for the extension.
                if (before<count&&cell.length()>32){
                    edit_text.setText(cell.substring(0,32));
                    edit_text.setSelection(edit_text.getText().toString().length());
                    return;
                }else if (before<count){
                    if (cell.length()>3&&!cell.contains("(")&&!cell.contains(")")){
                        edit_text.setText("("+cell.substring(0,3)+") "+cell.substring(3));
                        edit_text.setSelection(edit_text.getText().toString().length());
                        cell=edit_text.getText().toString();
                    }
                    if (cell.length()>9&&!cell.contains("-")){
                        edit_text.setText(cell.substring(0,9)+"-"+cell.substring(9));
                        edit_text.setSelection(edit_text.getText().toString().length());
                        cell=edit_text.getText().toString();
                    }
                    // Past 14 characters the separator x is added: (123) 456-78901 becomes (123)
                    // 456-7890 x 1.
                    if (cell.length()>14&&!cell.contains(" x ")){
                        edit_text.setText(cell.substring(0,14)+" x "+cell.substring(14));
                        edit_text.setSelection(edit_text.getText().toString().length());
                    }
                }else {
                    if (cell.length()<=6&&cell.contains("(")&&cell.contains(")")){
                        edit_text.setText(cell.replace("(","").replace(") ",""));
                        edit_text.setSelection(edit_text.getText().toString().length());
                    }
                    if (cell.length()<=10&&cell.contains("-")){
                        edit_text.setText(cell.replace("-",""));
                        edit_text.setSelection(edit_text.getText().toString().length());
                    }
                    // On deletion, the separator is removed once nothing follows it: (123)
                    // 456-7890 x is 17 characters and becomes (123) 456-7890.
                    if (cell.length()<=17&&cell.contains(" x ")){
                        edit_text.setText(cell.replace(" x ",""));
                        edit_text.setSelection(edit_text.getText().toString().length());
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    // Formats the zip as 12345-6789, at most 10 characters
    private void setZipCodeTextWatcher() {
        edit_text.setInputType(InputType.TYPE_CLASS_NUMBER);
        edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String cell=edit_text.getText().toString();
                // Uses the same rules as the zip field of the address screen: cut to 10
                // characters, a dash after the fifth digit, and the dash dropped when deleting
                // back to six characters.
                if (before<count&&cell.length()>10){
                    edit_text.setText(cell.substring(0,10));
                    edit_text.setSelection(edit_text.getText().toString().length());
                    return;
                }else if (before<count){
                    if (cell.length()>5&&!cell.contains("-")){
                        edit_text.setText(cell.substring(0,5)+"-"+cell.substring(5));
                        edit_text.setSelection(edit_text.getText().toString().length());
                    }
                }else {
                    if (cell.length()<=6&&cell.contains("-")){
                        edit_text.setText(cell.replace("-",""));
                        edit_text.setSelection(edit_text.getText().toString().length());
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    public void submit(){
        // The type is read from the intent again, so each branch here matches the one that filled
        // the field in onCreate.
        String type=getIntent().getStringExtra("type");
        // Each validated type returns early on failure, showing an alert and leaving userInfo
        // untouched.
        if (type.equals("email")){
            if (!StringUtil.verifyEmail(edit_text.getText().toString())){
                alert(getString(R.string.warning),getString(R.string.email_not_correct));
                return;
            }
            userInfo.setEmail(edit_text.getText().toString());
        }else if (type.equals("cell")){
            if (!StringUtil.verifyCell(edit_text.getText().toString())){
                alert(getString(R.string.warning),getString(R.string.cell_not_correct));
                return;
            }
            userInfo.setCell(edit_text.getText().toString());
        }else if (type.equals("phone")){
            if (!StringUtil.verifyPhone(edit_text.getText().toString())){
                alert(getString(R.string.warning),getString(R.string.phone_not_correct));
                return;
            }
            userInfo.setPhone(edit_text.getText().toString());
        }else if (type.equals("zip_code")){
            if (!StringUtil.verifyZip(edit_text.getText().toString())){
                alert(getString(R.string.warning),getString(R.string.zip_not_correct));
                return;
            }
            userInfo.setZip(edit_text.getText().toString());
        }else if (type.equals("name")){
            // First and last name are both required; title, address and city are stored without
            // any check, even when empty.
            if (edit_text.getText().length()==0||last_name.getText().length()==0){
                Toast(getString(R.string.name_required));
                return;
            }
            userInfo.setFirstName(edit_text.getText().toString());
            userInfo.setLastName(last_name.getText().toString());
        }else if (type.equals("title")){
            userInfo.setTitle(edit_text.getText().toString());
        }else if (type.equals("address")){
            userInfo.setAddress(edit_text.getText().toString());
        }else if (type.equals("city")){
            userInfo.setCity(edit_text.getText().toString());
        }
        // Reached for every type that passes its check, including one with no branch, in which
        // case userInfo goes out as it arrived.
        saveInfo();
    }

    /**
     * Sends the whole userInfo. On success, the loading dialog closes and the toast's callback
     * sets result 6 and finishes. On failure, the error code and message are shown and the screen
     * stays open for another try.
     */
    public void saveInfo(){
        showLoadingDialog();
        UserManager.getManager().updateUserInfo(userInfo, new ResponseCallback() {
            @Override
            public void onResponse(String code, Serializable object) {
                dismissLoadingDialog();
                changeUserInfo=true;
                UserInfo newUserInfo=(UserInfo)object;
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
