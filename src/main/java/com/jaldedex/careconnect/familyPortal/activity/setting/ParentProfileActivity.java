/*
 * Shows and edits the current user's profile: name, email, phone numbers, address, preferred
 * language, preferred contact methods and profile picture. Every resume fetches the profile and
 * picture through UserManager. showUserInfo stores the profile in userInfo and fills the labels;
 * until userInfo is set, most edit taps only start another fetch. Name, email, phone numbers and
 * address are edited on other screens started for a result, while language and contact methods are
 * changed in place and sent back through saveInfo. Pictures from the gallery or camera are
 * uploaded as Base64 text, and two change flags become the result code returned when the user taps
 * back.
 */
package com.jaldedex.careconnect.familyPortal.activity.setting;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.setting.ChangePasswordActivity;
import com.jaldedex.careconnect.activity.setting.setting.user.EditUserAddressActiviity;
import com.jaldedex.careconnect.activity.setting.setting.user.EditUserProfileActivity;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.camera.CameraUtil;
import com.jaldedex.careconnect.net.Block;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;
import com.jaldedex.careconnect.newModel.user.UserInfo;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.jaldedex.careconnect.util.ImageUtils;
import com.jaldedex.careconnect.util.PermissionCallback;
import com.jaldedex.careconnect.util.PermissionUtil;
import com.jaldedex.careconnect.view.CustomContactMethodView;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class ParentProfileActivity extends BaseActivity {

    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.cell)
    TextView cell;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.language)
    TextView language;
    @BindView(R.id.profile)
    ImageView profile;
    @BindView(R.id.content_view)
    RelativeLayout content_view;

    /**
     * Null until the first getUserInfo response arrives; every editor and popup checks it and
     * fetches instead of opening while it is null. After a successful save it is replaced by the
     * server's copy.
     */
    UserInfo userInfo;
    /**
     * Set after a successful save or when an editor returns result code 6; read only when leaving
     * through the back button.
     */
    Boolean changeUserInfo=false;
    /**
     * Set as soon as an upload response arrives, even when that response is empty.
     */
    Boolean changeUserPicture=false;

    /**
     * Upload-source popup, inflated on first use and reused for later taps.
     */
    View popupView;
    PopupWindow popupWindow;

    /**
     * Language popup, built once with its listeners the first time userInfo is available and
     * reused afterwards.
     */
    View languageListPopupView;
    PopupWindow languagePopupWindow;

    ListPopupWindow stateListPopupWindow;
    @BindView(R.id.contact_method)
    TextView contact_method;
    @BindView(R.id.edit_contact_method)
    RelativeLayout edit_contact_method;
    @BindView(R.id.edit_language)
    RelativeLayout edit_language;

    /**
     * Request codes for the gallery pick and the camera screen; they differ from 5 and 6, which
     * the profile and address editors use.
     */
    static int CHOOSE_PHOTO=4;
    static int CHOOSE_CAMERA=3;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and again after returning from any editor, picker or camera screen,
        // so the labels and picture are reloaded from the server each time.
        getUserInfo();
        getUserPicture();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int onLayout() {
        return R.layout.activity_parent_profile;
    }

    /**
     * One handler for every bound tap; each id maps to one branch of the switch.
     */
    @OnClick({R.id.back, R.id.photo, R.id.edit_name, R.id.edit_language, R.id.edit_contact_method, R.id.edit_email, R.id.edit_cell, R.id.edit_phone, R.id.edit_address,R.id.change_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Both flags set gives 6, only profile data gives 7, only the picture gives 8. If
                // neither is set, setResult is not called and the caller gets the activity's
                // default result.
                if(changeUserInfo&&changeUserPicture){
                    setResult(6);
                }
                else if(changeUserInfo){
                    setResult(7);
                }
                else if(changeUserPicture){
                    setResult(8);
                }
                finish();
                break;
            case R.id.photo:
                showCameraWindow();
                break;
            case R.id.edit_name:
                // Ignored when ButtonUtil.isFastDoubleClick returns true for this id; otherwise it
                // opens the editor, or fetches first if the profile has not loaded yet.
                if (!ButtonUtil.isFastDoubleClick(R.id.edit_name)) {
                    if (userInfo == null) {
                        getUserInfo();
                    } else {
                        Intent intent = new Intent(this, EditUserProfileActivity.class);
                        intent.putExtra("type", "name");
                        intent.putExtra("userInfo", userInfo);
                        // The editor gets the field to edit through the "type" extra plus the
                        // whole userInfo. Any result code 6 it returns makes onActivityResult
                        // refetch the profile.
                        startActivityForResult(intent,5);
                    }
                }
                break;
            case R.id.edit_language:
                showLanguagePopupWindow();
                break;
            case R.id.edit_contact_method:
                showContactMethodPopupWindow();
                break;
            case R.id.edit_email:
                if (!ButtonUtil.isFastDoubleClick(R.id.edit_email)) {
                    if (userInfo == null) {
                        getUserInfo();
                    } else {
                        Intent intent = new Intent(this, EditUserProfileActivity.class);
                        intent.putExtra("type", "email");
                        intent.putExtra("userInfo", userInfo);
                        startActivityForResult(intent,5);
                    }
                }
                break;
            case R.id.edit_cell:
                if (!ButtonUtil.isFastDoubleClick(R.id.edit_cell)) {
                    if (userInfo == null) {
                        getUserInfo();
                    } else {
                        Intent intent = new Intent(this, EditUserProfileActivity.class);
                        intent.putExtra("type", "cell");
                        intent.putExtra("userInfo", userInfo);
                        startActivityForResult(intent,5);
                    }
                }
                break;
            case R.id.edit_phone:
                if (!ButtonUtil.isFastDoubleClick(R.id.edit_phone)) {
                    if (userInfo == null) {
                        getUserInfo();
                    } else {
                        Intent intent = new Intent(this, EditUserProfileActivity.class);
                        intent.putExtra("type", "phone");
                        intent.putExtra("userInfo", userInfo);
                        startActivityForResult(intent,5);
                    }
                }
                break;
            case R.id.edit_address:
                // Unlike the other editors, this branch has no double-click check. It uses request
                // code 6 and a separate address screen.
                if (userInfo == null) {
                    getUserInfo();
                } else {
                    Intent intent = new Intent(this, EditUserAddressActiviity.class);
                    intent.putExtra("userInfo", userInfo);
                    startActivityForResult(intent,6);
                }
                break;
            case R.id.change_password:
                startActivity(new Intent(this,ChangePasswordActivity.class));
                break;
        }
    }

    /**
     * Fetches the profile while the loading dialog is shown. On success the response is cast to
     * UserInfo and drawn; on failure only a toast with the TAG and message appears.
     */
    public void getUserInfo() {
        showLoadingDialog();
        UserManager.getManager().getUserInfo(new ResponseCallback() {
            @Override
            public void onResponse(String TAG, Serializable dataModels) {
                dismissLoadingDialog();
                // This local variable shadows the field; showUserInfo is what stores it into
                // this.userInfo.
                UserInfo userInfo = (UserInfo) dataModels;
                showUserInfo(userInfo);
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String TAG, Serializable errorMassage) {
                dismissLoadingDialog();
                Toast(TAG, errorMassage.toString());
            }
        });
    }

    /**
     * Stores the profile and rewrites each label from it. The getters are dereferenced directly,
     * so language, city, state, zip and force are expected to be non-null strings.
     */
    public void showUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        cell.setText(userInfo.getCell());
        email.setText(userInfo.getEmail());
        // Shown as last name, a comma and a space, then first name.
        name.setText(userInfo.getLastName()+", "+userInfo.getFirstName());
        phone.setText(userInfo.getPhone());
        // Matching ignores case and falls back to English when the value is empty. Any other value
        // leaves the language label showing whatever it showed before.
        if(userInfo.getLanguage().equals("")){
            language.setText(getString(R.string.english));
        }
        else if(userInfo.getLanguage().toLowerCase().equals("chinese")){
            language.setText(getString(R.string.chiness));
        }
        else if(userInfo.getLanguage().toLowerCase().equals("english")){
            language.setText(getString(R.string.english));
        }
        else if(userInfo.getLanguage().toLowerCase().equals("spanish")){
            language.setText(getString(R.string.spanish));
        }
        // Joins the non-empty parts of city, state and zip with ", ". For example, city
        // "Springfield", state empty and zip "12345" becomes "Springfield, 12345", and all three
        // empty gives "".
        String addressText="";
        if(!userInfo.getCity().equals("")){
            addressText=userInfo.getCity();
            if(!userInfo.getState().equals("")){
                addressText+=", "+userInfo.getState();
            }
        }
        else if(!userInfo.getState().equals("")){
            addressText=userInfo.getState();
        }
        if(!addressText.equals("")){
            if(!userInfo.getZip().equals("")){
                addressText+=", "+userInfo.getZip();
            }
        }
        else if(!userInfo.getZip().equals("")){
            addressText=userInfo.getZip();
        }
        // The street line goes first. A null or empty street shows " -- " so the second line stays
        // in place.
        if(userInfo.getAddress()!=null && !userInfo.getAddress().equals("")){
            address.setText(userInfo.getAddress()+"\n"+addressText);
        }else {
            address.setText(" -- \n"+addressText);
        }
        // Force holds the contact methods as one comma-separated string. When it is empty, the
        // contact method label is not touched and keeps its earlier text.
        String havedForce=userInfo.getForce();
        if(havedForce.length()>0){
            String[] strings=havedForce.split(",");
            ArrayList<String> data=new ArrayList<>(Arrays.asList(strings));
            showContactMethod(data);
        }
    }

    /**
     * Turns server keys into localized labels joined by ", ". For example, ["Call","Mail"] becomes
     * the call label, ", ", then the mail label. Unknown items are shown as they are.
     */
    public void showContactMethod(ArrayList<String> data){
        String result="";
        for(int i = 0; i< data.size(); i++){
            String item = data.get(i);
            String item_show = item;
            if(item.equals("Email")){
                item_show = getString(R.string.email);
            }else if(item.equals("Call")){
                item_show = getString(R.string.call);
            }else if(item.equals("SMS")){
                item_show = getString(R.string.sms);
            }else if(item.equals("Mail")){
                item_show = getString(R.string.mail);
            }
            // Only the first item is assigned without a separator, so the text never starts with
            // ", ".
            if (i!=0){
                result += ", "+item_show;
            }else {
                result = item_show;
            }
        }
        contact_method.setText(result);
    }

    /**
     * If userInfo has not loaded yet, the tap only starts a fetch. An empty force string
     * splits into a single empty item.
     */
    public void showContactMethodPopupWindow(){
        if (userInfo == null) {
            getUserInfo();
            return;
        }
        // A fresh contact method view is created on each tap and added over content_view. Done and
        // Cancel both remove it again.
        final CustomContactMethodView contactMethodView = new CustomContactMethodView(this);
        String havedForce=userInfo.getForce();
        ArrayList<String> data= new ArrayList<>(Arrays.asList(havedForce.split(",")));

        contactMethodView.setData(this,data);
        contactMethodView.setDoneListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getItems is called twice, once for the label and once for the value saved to
                // userInfo. The force string is stored in server form by getListAsEnglishString,
                // so localized labels never reach the server.
                showContactMethod(contactMethodView.getItems(ParentProfileActivity.this));
                userInfo.setForce(getListAsEnglishString(contactMethodView.getItems(ParentProfileActivity.this)));
                content_view.removeView(contactMethodView);
                // Sends the whole userInfo, not just the force field. The label has already been
                // updated before the server replies.
                saveInfo();
            }
        },false);
        contactMethodView.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content_view.removeView(contactMethodView);
            }
        });
        content_view.addView(contactMethodView);
    }

    /**
     * Bottom sheet offering camera, photo library or cancel. Tapping the background also dismisses
     * it.
     */
    public void showCameraWindow(){
        // Listeners refer to the popupWindow field. It is assigned below, before the window is
        // first shown, so it is set by the time any click arrives.
        if(popupView == null){
            popupView = View.inflate(this,R.layout.popup_window_upload_picture,null);
            popupView.findViewById(R.id.backgroundView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            popupView.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    takePhoto();
                    popupWindow.dismiss();
                }
            });
            popupView.findViewById(R.id.photo_library).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The gallery pick is started only after the "read" permission is granted. The
                    // popup is dismissed right away either way, without waiting for the permission
                    // result.
                    PermissionUtil.checkPermission("read", new PermissionCallback() {
                        @Override
                        public void granted() {
                            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
                            startActivityForResult(intent,CHOOSE_PHOTO);
                        }

                        @Override
                        public void denied() {
                            Toast(getString(R.string.open_permission));
                        }
                    });

                    popupWindow.dismiss();
                }
            });
            popupView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Shown at the bottom edge of content_view, full width and as tall as its content.
        popupWindow.showAtLocation(content_view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Like the other editors, the first tap before the profile loads only starts a fetch.
     */
    public void showLanguagePopupWindow(){
        if (userInfo == null) {
            getUserInfo();
            return;
        }
        if(languageListPopupView == null){
            languageListPopupView =  View.inflate(this,R.layout.popup_window_language,null);
            languageListPopupView.findViewById(R.id.chiness).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A language counts as already selected if the stored value equals the
                    // localized label or, ignoring case, the English name. In that case the popup
                    // just closes with no save.
                    if(userInfo.getLanguage().equals(getString(R.string.chiness)) || userInfo.getLanguage().toLowerCase().equals("chinese")){
                        languagePopupWindow.dismiss();
                    }
                    else {
                        // The English name is stored for the server and the localized label is
                        // shown at once, before saveInfo's reply.
                        userInfo.setLanguage("Chinese");
                        language.setText(getString(R.string.chiness));
                        saveInfo();
                        languagePopupWindow.dismiss();
                    }
                }
            });
            languageListPopupView.findViewById(R.id.spanish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(userInfo.getLanguage().equals(getString(R.string.spanish))  || userInfo.getLanguage().toLowerCase().equals("spanish")){
                        languagePopupWindow.dismiss();
                    }
                    else {
                        userInfo.setLanguage("Spanish");
                        language.setText(getString(R.string.spanish));
                        saveInfo();
                        languagePopupWindow.dismiss();
                    }
                }
            });
            languageListPopupView.findViewById(R.id.english).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(userInfo.getLanguage().equals(getString(R.string.english)) || userInfo.getLanguage().toLowerCase().equals("english") ){
                        languagePopupWindow.dismiss();
                    }
                    else {
                        userInfo.setLanguage("English");
                        language.setText(getString(R.string.english));
                        saveInfo();
                        languagePopupWindow.dismiss();
                    }
                }
            });
            languageListPopupView.findViewById(R.id.backgroundView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    languagePopupWindow.dismiss();
                }
            });
            // Returning true consumes touches that reach the popup's root view and were not
            // handled by a child.
            languageListPopupView.setOnTouchListener(new View.OnTouchListener(){
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            languagePopupWindow = new PopupWindow(languageListPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        languagePopupWindow.showAtLocation(content_view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Sends the current userInfo to the server. On success it marks the profile as changed,
     * replaces userInfo with the returned copy and redraws every label. On failure the local edits
     * stay in userInfo and on screen, and only a toast is shown.
     */
    public void saveInfo(){
        showLoadingDialog();
        UserManager.getManager().updateUserInfo(userInfo, new ResponseCallback() {
            @Override
            public void onResponse(String TAG, Serializable dataModels) {
                dismissLoadingDialog();
                changeUserInfo=true;
                userInfo = (UserInfo) dataModels;
                showUserInfo(userInfo);
                Toast(getString(R.string.save_success));
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String TAG, Serializable errorMassage) {
                dismissLoadingDialog();
                Toast(TAG,errorMassage.toString());
            }
        });
    }

    /**
     * The response is a picture key, not image data. An empty key, or an activity already
     * destroyed, shows the default avatar. A failed request also shows the default avatar, without
     * a toast.
     */
    public void getUserPicture(){
        UserManager.getManager().getUserPicture(new ResponseCallback() {
            @Override
            public void onResponse(String TAG, Serializable dataModels) {
                String base64Data = dataModels.toString();
                if(base64Data.equals("") || isDestroyed()){
                    profile.setImageDrawable(getResources().getDrawable(R.mipmap.default_user));
                }else {
                    showPicture(base64Data);
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String TAG, Serializable errorMassage) {
                profile.setImageResource(R.mipmap.default_user);
            }
        });
    }

    /**
     * Keyed by the picture key: a hit in the application memory cache is shown with no request. A
     * miss fetches the image with size argument "160", then caches and shows it.
     */
    public void showPicture(final String base64Data){
        Bitmap bitmap = MApplication.getmApplication().getBitmapFromMemCache(base64Data);
        if(bitmap != null){
            profile.setImageBitmap(bitmap);
        }else {
            UserManager.getManager().getAnyPicture(this, "160", base64Data, new ResponseCallback() {
                @Override
                public void onResponse(String TAG, Serializable dataModels) {
                    String pictureData = dataModels.toString();
                    if(pictureData.equals("")){
                        profile.setImageResource(R.mipmap.default_user);
                    }else {
                        // Expects the returned text to hold a comma, and uses only the part after
                        // the first comma as the encoded image.
                        String[] strings = pictureData.split(",");
                        Bitmap bitmap = ImageUtils.stringToBitmap(strings[1]);
                        // Recrops the decoded bitmap with the background color before caching, so
                        // cache hits return the already processed bitmap.
                        bitmap = ImageUtils.ClipSquareBitmapMax(getResources().getColor(R.color.color_background), bitmap, 160, 80);
                        MApplication.getmApplication().addBitmapToMemoryCache(base64Data, bitmap);
                        profile.setImageBitmap(bitmap);
                    }
                }
            }, new ResponseCallback() {
                @Override
                public void onResponse(String TAG, Serializable errorMassage) {
                    profile.setImageResource(R.mipmap.default_user);
                }
            });
        }
    }

    /**
     * Opens the camera screen with request code CHOOSE_CAMERA. The Block callback shows a toast
     * asking the user to grant permission.
     */
    public void takePhoto() {
        CameraUtil.openCamera(this, true, CHOOSE_CAMERA, new Block() {
            @Override
            public void doSomething() {
                Toast(getString(R.string.open_permission));
            }
        });
    }

    /**
     * Inverse of showContactMethod: every item, whether a server key or its localized label, is
     * mapped back to the server key. Items are joined with "," without a space, and unknown items
     * pass through unchanged. For example, the localized SMS label followed by "Email" gives
     * "SMS,Email".
     */
    public String getListAsEnglishString(ArrayList<String> data){
        String result="";
        for(int i = 0; i< data.size(); i++){
            String item = data.get(i);
            String item_server = item;
            if(item.equals("Email") || item.equals(getString(R.string.email))){
                item_server = "Email";
            }else if(item.equals("Call") || item.equals(getString(R.string.call))){
                item_server = "Call";
            }else if(item.equals("SMS") || item.equals(getString(R.string.sms))){
                item_server = "SMS";
            }else if(item.equals("Mail") || item.equals(getString(R.string.mail))){
                item_server = "Mail";
            }
            if (i!=0){
                result += ","+item_server;
            }else {
                result = item_server;
            }
        }
        return result;
    }

    /**
     * Uploads a Base64 picture, then shows the picture under the key the server returns. An empty
     * key or a destroyed activity skips the display, but the picture-changed flag is set either
     * way.
     */
    public void uploadPicture(String base64strDate){
        showLoadingDialog();
        UserManager.getManager().uploadUserPicture(base64strDate, new ResponseCallback() {
            @Override
            public void onResponse(String TAG, Serializable dataModels) {
                dismissLoadingDialog();
                String base64Data = dataModels.toString();
                changeUserPicture=true;
                if(base64Data.equals("") || isDestroyed()
                        ){
                    return;
                }
                showPicture(base64Data);
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String TAG, Serializable errorMassage) {
                dismissLoadingDialog();
                Toast(TAG,errorMassage.toString());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked for every request code. An editor returning 6 marks the profile as changed and
        // fetches it again.
        if(resultCode==6){
            changeUserInfo=true;
            getUserInfo();
        }

        // The result code is not checked here; only a non-null result intent leads to reading the
        // picked image.
        if (requestCode == CHOOSE_PHOTO && data != null) {
            ContentResolver resolver = getContentResolver();
            try {
                InputStream inputStream = resolver.openInputStream(data.getData());
                // A stream that cannot be decoded gives a null bitmap; the stream is then closed
                // and nothing is uploaded.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                if (bitmap == null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Re-encodes the picked image as JPEG at quality 80 and uploads it as Base64 text.
                // Base64.DEFAULT inserts line breaks in long output.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                String base64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                uploadPicture(base64);
                try {
                    inputStream.close();
                    // The bitmap is recycled only after its bytes have been encoded and handed to
                    // uploadPicture. If the URI cannot be opened, the exception is logged and
                    // nothing is uploaded.
                    bitmap.recycle();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }


        else if (requestCode == CHOOSE_CAMERA && resultCode == 1) {
            // The camera screen returns result code 1 with the image already as text in the
            // "picture" extra, which is uploaded unchanged.
            String base64 = data.getStringExtra("picture");
            uploadPicture(base64);
        }


    }
}
