/*
 * Shows and edits the user's profile. On creation it fetches the user record and the avatar
 * through UserManager, renders them into bound views, and keeps the record in userInfo, the one
 * copy every editor reads and changes. Name, title, email, cell, phone and address open child
 * screens for a result. Language and contact method are edited in place and pushed with saveInfo,
 * which replaces userInfo with the server's copy. New avatars come from the gallery or the camera,
 * are Base64-encoded and uploaded, then fetched back and cached by picture key. Two flags record
 * what changed so the back button can report it to the caller.
 */
package com.jaldedex.careconnect.activity.setting.setting.user;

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

public class UserProfileActivity extends BaseActivity {

    /**
     * Request codes for the gallery pick and the camera capture, matched in onActivityResult; they
     * differ from the 5 and 6 used for the edit screens.
     */
    static int CHOOSE_PHOTO = 4;
    static int CHOOSE_CAMERA = 3;

    @BindView(R.id.content_view)
    RelativeLayout content_view;
    @BindView(R.id.profile)
    ImageView profile;
    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.pin_code)
    TextView pin_code;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.language)
    TextView language;
    @BindView(R.id.contact_method)
    TextView contact_method;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.cell)
    TextView cell;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.edit_contact_method)
    RelativeLayout edit_contact_method;
    @BindView(R.id.edit_language)
    RelativeLayout edit_language;

    /**
     * Built on first use by showCameraWindow and reused after that; its listeners refer to
     * popupWindow, which is assigned before the window can be shown or clicked.
     */
    PopupWindow popupWindow;
    View popupView;
    /**
     * Built on first use by showLanguagePopupWindow and reused after that, like the camera popup.
     */
    PopupWindow languagePopupWindow;
    View languageListPopupView;
    /**
     * Last user record received from the server or edited here; null until getUserInfo succeeds,
     * and editor actions reload it instead of opening while it is null.
     */
    UserInfo userInfo;
    ListPopupWindow stateListPopupWindow;

    /**
     * Set after a successful save or picture upload, and read only when the back button chooses
     * the result code.
     */
    Boolean changeUserInfo = false;
    Boolean changeUserPicture = false;

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public int onLayout() {
        return R.layout.activity_user_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both requests start together; only the user-info request shows the loading dialog, and
        // the avatar loads on its own.
        getUserInfo();
        getUserPicture();
    }

    @OnClick({R.id.back,
            R.id.photo,
            R.id.edit_name,
            R.id.edit_title,
            R.id.edit_cell,
            R.id.edit_email,
            R.id.edit_phone,
            R.id.change_password,
            R.id.edit_language,
            R.id.edit_address,
            R.id.edit_contact_method
                })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The result code tells the caller what to refresh: 6 when both info and picture
                // changed, 7 for info only, 8 for picture only; with neither, no result is set, so
                // the caller gets RESULT_CANCELED.
                if(changeUserInfo && changeUserPicture){
                    setResult(6);
                }else if(changeUserInfo){
                    setResult(7);
                }else if(changeUserPicture){
                    setResult(8);
                }
                finish();
                break;

            // Opens the bottom popup that offers camera or gallery.
            case R.id.photo:
                showCameraWindow();
                break;

            case R.id.edit_name:
                if (!ButtonUtil.isFastDoubleClick(R.id.edit_name)) {
                    // While no record is loaded, the tap only requests it again, and the user must
                    // tap once more after it arrives; otherwise the edit screen gets the field
                    // type and the whole record under request code 5. This pattern repeats for
                    // title, email, cell and phone.
                    if (userInfo == null) {
                        getUserInfo();
                    } else {
                        Intent intent = new Intent(this, EditUserProfileActivity.class);
                        intent.putExtra("type", "name");
                        intent.putExtra("userInfo", userInfo);
                        startActivityForResult(intent, 5);
                    }
                }
                break;

            case R.id.edit_title:
                if (!ButtonUtil.isFastDoubleClick(R.id.edit_title)) {
                    if (userInfo == null) {
                        getUserInfo();
                    } else {
                        Intent intent = new Intent(this, EditUserProfileActivity.class);
                        intent.putExtra("type", "title");
                        intent.putExtra("userInfo", userInfo);
                        startActivityForResult(intent, 5);
                    }
                }

                break;

            // Language and contact method are edited in place and saved at once through saveInfo
            // rather than through a child screen.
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
                        startActivityForResult(intent, 5);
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
                        startActivityForResult(intent, 5);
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
                        startActivityForResult(intent, 5);
                    }
                }
                break;

            case R.id.edit_address:
                // Address opens its own editor under request code 6, again only once a record is
                // loaded.
                if (userInfo == null) {
                    getUserInfo();
                } else {
                    Intent intent = new Intent(this, EditUserAddressActiviity.class);
                    intent.putExtra("userInfo", userInfo);
                    startActivityForResult(intent, 6);
                }
                break;

            case R.id.change_password:
                // The password screen is started without a result, so it never touches the change
                // flags.
                Intent intent = new Intent(this, ChangePasswordActivity.class);
                startActivity(intent);
                break;
        }
    }

    public void getUserInfo() {
        showLoadingDialog();
        // The first callback casts its object to UserInfo and renders it; the second shows the
        // method name with the object's text. Both dismiss the dialog shown above.
        UserManager.getManager().getUserInfo(new ResponseCallback() {
            @Override
            public void onResponse(String method, Serializable object) {
                dismissLoadingDialog();
                UserInfo userInfo = (UserInfo) object;
                showUserInfo(userInfo);
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String method, Serializable object) {
                dismissLoadingDialog();
                Toast(method, object.toString());
            }
        });
    }

    public void showUserInfo(UserInfo userInfo) {
        // The record is stored before the views are filled, so popups and edit screens read the
        // same object that is displayed.
        this.userInfo = null;
        this.userInfo = userInfo;

        account.setText(userInfo.getLogonName());
        cell.setText(userInfo.getCell());
        pin_code.setText(userInfo.getPinCode());
        email.setText(userInfo.getEmail());
        // The name shows as last name, comma, first name, for example "Last, First".
        name.setText(userInfo.getLastName() + ", " + userInfo.getFirstName());
        phone.setText(userInfo.getPhone());
        title.setText(userInfo.getTitle());

        // The stored language is matched case-insensitively against English names; empty shows
        // English, and any other unknown value leaves the label as it was.
        if (userInfo.getLanguage().equals("")) {
            language.setText(getString(R.string.english));
        } else {
            if (userInfo.getLanguage().toLowerCase().equals("chinese")) {
                language.setText(getString(R.string.chiness));
            } else if (userInfo.getLanguage().toLowerCase().equals("english")) {
                language.setText(getString(R.string.english));
            } else if (userInfo.getLanguage().toLowerCase().equals("spanish")) {
                language.setText(getString(R.string.spanish));
            }
        }

        // Joins city, state and zip with ", " and skips blank parts: city "A", state "" and zip
        // "C" give "A, C"; only zip "C" gives "C"; all blank gives an empty second line.
        String cityState = "";
        if (!userInfo.getCity().equals("")) {
            cityState = userInfo.getCity();
        }
        if (!cityState.equals("")) {
            if (!userInfo.getState().equals("")) {
                cityState += ", " + userInfo.getState();
            }
        } else {
            if (!userInfo.getState().equals("")) {
                cityState = userInfo.getState();
            }
        }
        if (!cityState.equals("")) {
            if (!userInfo.getZip().equals("")) {
                cityState += ", " + userInfo.getZip();
            }
        } else {
            if (!userInfo.getZip().equals("")) {
                cityState = userInfo.getZip();
            }
        }

        // A null or empty street address is shown as " -- " above the city line; for example, no
        // street with city "A" gives " -- " then "A".
        if (userInfo.getAddress() == null || userInfo.getAddress().equals("")) {
            address.setText(" -- " + "\n" + cityState);
        } else {
            address.setText(userInfo.getAddress() + "\n" + cityState);
        }

        // force holds comma-separated English keys such as "Email,SMS"; when it is empty the
        // contact-method label is not touched and keeps its previous text.
        String force = userInfo.getForce();
        if (force.length()>0){
            String[] forces =force.split(",");
            ArrayList<String> forceList = new ArrayList<String>(Arrays.asList(forces));
            showContactMethod(forceList);
        }
    }

    /**
     * Maps each English key to its localized string and joins the results with ", ", so
     * ["Email","SMS"] becomes the email and sms strings separated by a comma and a space; unknown
     * keys show as they are, and an empty list gives an empty label.
     */
    public void showContactMethod(ArrayList<String> forces) {
        String contactMethods = "";
        for (int i = 0; i < forces.size(); i++) {
            String force = forces.get(i);
            if (force.equals("Email")) {
                force = getString(R.string.email);
            } else if (force.equals("Call")) {
                force = getString(R.string.call);
            } else if (force.equals("SMS")) {
                force = getString(R.string.sms);
            } else if (force.equals("Mail")) {
                force = getString(R.string.mail);
            }

            if (i != 0) {
                contactMethods += ", " + force;
            } else {
                contactMethods = force;
            }
        }
        contact_method.setText(contactMethods);
    }

    public void showContactMethodPopupWindow(){
        // The popup needs the record for the current selection, so a missing record is fetched and
        // the popup is not shown.
        if (userInfo == null) {
            getUserInfo();
            return;
        }
        CustomContactMethodView contactMethodView = new CustomContactMethodView(this);
        // The current selection comes from splitting force on commas; an empty force gives a
        // one-element list holding an empty string.
        contactMethodView.setData(UserProfileActivity.this,new ArrayList<String>(Arrays.asList(userInfo.getForce().split(","))));
        contactMethodView.setDoneListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: the label is updated and force is rewritten as English keys
                // before the overlay is removed and saveInfo sends userInfo, so the server
                // receives the new selection.
                showContactMethod(contactMethodView.getItems(UserProfileActivity.this));
                userInfo.setForce(getListAsEnglishString(contactMethodView.getItems(UserProfileActivity.this)));
                content_view.removeView(contactMethodView);
                saveInfo();
            }
        },false);
        contactMethodView.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only removes the overlay; userInfo and the label stay as they were.
                content_view.removeView(contactMethodView);

            }
        });
        // The editor is added as a child view of content_view, not as a popup window, and a new
        // instance is created on every call.
        content_view.addView(contactMethodView);

    }




    public void showCameraWindow() {
        // The popup is inflated and wired once; later calls only show the existing window.
        if (popupView == null) {
            popupView = View.inflate(this, R.layout.popup_window_upload_picture, null);

            popupView.findViewById(R.id.backgroundView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            popupView.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto();
                    popupWindow.dismiss();
                }
            });

            popupView.findViewById(R.id.photo_library).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The gallery picker opens only after the read permission is granted, and its
                    // result returns under CHOOSE_PHOTO; the popup is dismissed straight away
                    // without waiting for the permission answer.
                    PermissionUtil.checkPermission("read", new PermissionCallback() {
                        @Override
                        public void granted() {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(intent, CHOOSE_PHOTO);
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
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Shown full width and anchored to the bottom of content_view.
        popupWindow.showAtLocation(content_view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 显示切换语言
     */
    public void showLanguagePopupWindow() {
        if (userInfo == null) {
            getUserInfo();
            return;
        }
        // Inflated once; the handlers read userInfo at click time, so they always see the current
        // record.
        if (languageListPopupView == null) {
            languageListPopupView = View.inflate(this, R.layout.popup_window_language, null);

            languageListPopupView.findViewById(R.id.chiness).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking the language already set just closes the popup. The check accepts
                    // either the localized label or the English name in any case, so an unchanged
                    // choice sends no request.
                    if(userInfo.getLanguage().equals(getString(R.string.chiness))||userInfo.getLanguage().toLowerCase().equals("chinese")){
                        languagePopupWindow.dismiss();
                        return;
                    }
                    // The English name goes into userInfo and the label is updated before saving;
                    // if the save fails, both keep the new value locally.
                    userInfo.setLanguage("Chinese");
                    language.setText(getString(R.string.chiness));
                    saveInfo();
                    languagePopupWindow.dismiss();
                }
            });
            languageListPopupView.findViewById(R.id.spanish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(userInfo.getLanguage().equals(getString(R.string.spanish))||userInfo.getLanguage().toLowerCase().equals("spanish")){
                        languagePopupWindow.dismiss();
                        return;
                    }
                    userInfo.setLanguage("Spanish");
                    language.setText(getString(R.string.spanish));
                    saveInfo();
                    languagePopupWindow.dismiss();
                }
            });
            languageListPopupView.findViewById(R.id.english).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(userInfo.getLanguage().equals(getString(R.string.english))||userInfo.getLanguage().toLowerCase().equals("english")){
                        languagePopupWindow.dismiss();
                        return;
                    }
                    userInfo.setLanguage("English");
                    language.setText(getString(R.string.english));
                    saveInfo();
                    languagePopupWindow.dismiss();
                }
            });
            languageListPopupView.findViewById(R.id.backgroundView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    languagePopupWindow.dismiss();
                }
            });
            // Returning true consumes touches that reach the popup's root view itself.
            languageListPopupView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            languagePopupWindow = new PopupWindow(languageListPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        languagePopupWindow.showAtLocation(content_view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void saveInfo(){
        showLoadingDialog();
        // Sends the whole record. On success the server's returned object replaces userInfo, the
        // screen is redrawn, and changeUserInfo is set so the back button reports it; on failure
        // nothing is rolled back.
        UserManager.getManager().updateUserInfo(userInfo, new ResponseCallback() {
            @Override
            public void onResponse(String method, Serializable object) {
                dismissLoadingDialog();
                changeUserInfo = true;
                userInfo = (UserInfo) object;
                showUserInfo(userInfo);
                Toast(getString(R.string.save_success));
            }

        }, new ResponseCallback() {
            @Override
            public void onResponse(String method, Serializable object) {
                dismissLoadingDialog();
                Toast(method, object.toString());
            }
        });
    }

    /**
     * 获取用户的的头像
     */
    public void getUserPicture() {
        // No loading dialog is shown here. An empty picture key, or an activity that is already
        // destroyed, shows the default avatar, and the failure callback does the same.
        UserManager.getManager().getUserPicture(new ResponseCallback() {
            @Override
            public void onResponse(String method, Serializable object) {
                String picture = object.toString();
                if (picture.equals("") || isDestroyed()) {
                    profile.setImageDrawable(getResources().getDrawable(R.mipmap.default_user));
                } else {
                    showPicture(picture);
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String method, Serializable object) {
                profile.setImageResource(R.mipmap.default_user);
            }
        });
    }

    public void showPicture(String picture) {
        // The memory cache is keyed by the picture string from the server, so a cached bitmap
        // skips the network request.
        Bitmap bitmap = MApplication.getmApplication().getBitmapFromMemCache(picture);
        if (bitmap != null) {
            profile.setImageBitmap(bitmap);
        } else {
            // 从服务器获取头像
            UserManager.getManager().getAnyPicture(UserProfileActivity.this, "160", picture, new ResponseCallback() {
                @Override
                public void onResponse(String method, Serializable object) {
                    String result = object.toString();
                    if (result.equals("")) {
                        profile.setImageResource(R.mipmap.default_user);
                    } else {
                        // The reply is split on commas and its second field is decoded to a
                        // bitmap, which is clipped square and cached under the picture key before
                        // it is shown; a later call with the same key reads the cached bitmap.
                        Bitmap bitmap = ImageUtils.stringToBitmap(result.split(",")[1]);
                        // 切成正方形
                        bitmap = ImageUtils.ClipSquareBitmapMax(getResources().getColor(R.color.color_background), bitmap, 160, 80);

                        // 保存到缓存中
                        MApplication.getmApplication().addBitmapToMemoryCache(picture, bitmap);
                        // 设置头像
                        profile.setImageBitmap(bitmap);
                    }
                }
            }, new ResponseCallback() {
                @Override
                public void onResponse(String method, Serializable object) {
                    profile.setImageResource(R.mipmap.default_user);
                }
            });
        }
    }

    // 去拍一张照片
    public void takePhoto() {
        // CameraUtil reports the capture through onActivityResult under CHOOSE_CAMERA; the block
        // passed here shows the permission message.
        CameraUtil.openCamera(this, true, CHOOSE_CAMERA, new Block() {
            @Override
            public void doSomething() {
                Toast(getString(R.string.open_permission));
            }
        });
    }

    /**
     * The inverse of showContactMethod: each item, whether localized or English, becomes its
     * English key, and the keys are joined by a bare comma, so the localized email and sms give
     * "Email,SMS". Unknown items pass through unchanged, and an empty list gives an empty string.
     */
    public String getListAsEnglishString(ArrayList<String> items) {
        String contactMethod = "";
        for (int i = 0; i < items.size(); i++) {
            String item = items.get(i);
            if (item.equals("Email") || item.equals(getString(R.string.email))) {
                item = "Email";
            } else if (item.equals("Call") || item.equals(getString(R.string.call))) {
                item = "Call";
            } else if (item.equals("SMS") || item.equals(getString(R.string.sms))) {
                item = "SMS";
            } else if (item.equals("Mail") || item.equals(getString(R.string.mail))) {
                item = "Mail";
            }
            if (i != 0) {
                contactMethod += "," + item;
            } else {
                contactMethod = item;
            }
        }
        return contactMethod;
    }

    public void uploadPicture(String picture) {
        showLoadingDialog();
        // On success changeUserPicture is set even if the server returns an empty key; the new
        // avatar is fetched through showPicture only for a non-empty key while the activity is
        // alive.
        UserManager.getManager().uploadUserPicture(picture, new ResponseCallback() {
            @Override
            public void onResponse(String method, Serializable object) {
                dismissLoadingDialog();
                String picture = object.toString();
                changeUserPicture = true;
                if (!picture.equals("") && !isDestroyed()) {
                    showPicture(picture);
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String method, Serializable object) {
                dismissLoadingDialog();
                Toast(method, object.toString());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child result with resultCode 6 marks the info as changed and reloads the record,
        // whatever the request code.
        if (resultCode == 6) {
            changeUserInfo = true;
            getUserInfo();
        }

        if (requestCode == CHOOSE_PHOTO && data != null) {
            Bitmap bitmap;
            ContentResolver resolver = getContentResolver();

            try {
                // The picked image is decoded in full; a stream that does not decode to a bitmap
                // is closed and ignored.
                InputStream inputStream = resolver.openInputStream(data.getData());
                bitmap = BitmapFactory.decodeStream(inputStream);
                if (bitmap == null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Encodes as JPEG at quality 80, then as Base64 with DEFAULT flags, which wrap
                // lines. The string is built before the bitmap is recycled below, so recycling
                // does not affect the upload.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                String picture = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

                // 上传图片
                uploadPicture(picture);

                // Closing and recycling follow the upload call; an IOException from close is only
                // printed.
                try {
                    inputStream.close();
                    bitmap.recycle();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        } else if (requestCode == CHOOSE_CAMERA) {
            // The camera result arrives with resultCode 1 and the image already encoded in the
            // "picture" string extra, so it is uploaded directly.
            if (resultCode == 1) {
                String picture = data.getStringExtra("picture");
                //上传图片
                uploadPicture(picture);
            }
        }
    }

}
