/*
 * Lets staff add a new family contact or edit an existing one, then saves the contact's name,
 * relationship, parent slot, pickup flag, phones, email and address to the server. onCreate reads
 * the intent, picks add or edit mode and installs the zip and phone formatters. In edit mode
 * getParentDetail loads the record, sorts its extra field entries into eight typed fields, and
 * showData copies everything into the form. On submit, onClick validates the form, saveParent
 * builds the main request map and saveExtData builds the list of extra field maps, and a
 * successful save can lead to an invite dialog before the screen finishes with result 1. The
 * contact object, the eight field entries, parentResponsibility and changeData are shared state
 * that back() reads through changedData to decide whether to warn before leaving.
 */
package com.jaldedex.careconnect.activity.students.newUI;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.adapter.StringAdapter;
import com.jaldedex.careconnect.adapter.ViewClickCallback;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.camera.CameraUtil;
import com.jaldedex.careconnect.net.Block;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;
import com.jaldedex.careconnect.net.httpManager.student.StudentManager;
import com.jaldedex.careconnect.newModel.student.FamilyMemberFieldReturnType;
import com.jaldedex.careconnect.newModel.student.GetParentDetailsNewResponseModel;
import com.jaldedex.careconnect.newModel.student.ParentRelation;
import com.jaldedex.careconnect.newModel.student.ParentReturnType;
import com.jaldedex.careconnect.student.listeners.InviteMethodClickListener;
import com.jaldedex.careconnect.student.model.InviteMethodsModel;
import com.jaldedex.careconnect.student.views.InviteParentDialog;
import com.jaldedex.careconnect.util.ImageUtils;
import com.jaldedex.careconnect.util.PermissionCallback;
import com.jaldedex.careconnect.util.PermissionUtil;
import com.jaldedex.careconnect.util.StaticUtil;
import com.jaldedex.careconnect.util.StringUtil;
import com.jaldedex.careconnect.view.FilterView;

import io.alterac.blurkit.BlurKit;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state is split between the bound views below and plain fields. onLayout supplies the
 * layout resource that holds the bound ids.
 */
public class NewAddContactActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    /**
     * Tapping submit goes through onClick's validation before saveParent runs.
     */
    @BindView(R.id.submit)
    TextView submit;

    @BindView(R.id.content_view)
    RelativeLayout content_view;

    @BindView(R.id.profile)
    ImageView profile;
    @BindView(R.id.profile_txt)
    TextView profile_txt;

    /**
     * Request codes for startActivityForResult. CHOOSE_CAMERA goes to CameraUtil.openCamera and
     * CHOOSE_PHOTO goes to the gallery pick intent, and onActivityResult tells the two replies
     * apart by them.
     */
    static int CHOOSE_CAMERA = 1;
    static int CHOOSE_PHOTO = 2;


    @BindView(R.id.first_name)
    EditText first_name;
    @BindView(R.id.last_name)
    EditText last_name;
    @BindView(R.id.relationship)
    EditText relationship;
    /**
     * Filled from the loaded contact's pin code by showData. It is never sent back in the save
     * request.
     */
    @BindView(R.id.pin_code)
    TextView pin_code;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.home_phone)
    EditText home_phone;
    @BindView(R.id.work_phone)
    EditText work_phone;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.city)
    EditText city;
    /**
     * Shows a state name, not a code. The name is converted to a code through the parallel
     * StaticUtil arrays when the form is compared or saved.
     */
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.zip_code)
    EditText zip_code;
    /**
     * Its checked state is sent as NeedPinCode on save. showData turns it on when the stored
     * contact has a pin code or has NeedPinCode set.
     */
    @BindView(R.id.pickup_authorization)
    Switch pickup_authorization;

    /**
     * Hidden in add mode by onCreate. In edit mode showData shows it only while the pickup state
     * is on.
     */
    @BindView(R.id.pin_view)
    LinearLayout pin_view;
    @BindView(R.id.delete_contact)
    TextView delete_contact;
    @BindView(R.id.profile_view)
    RelativeLayout profile_view;
    /**
     * Label for the parent slot: ParentA, ParentB, other or empty. It is set together with
     * parentResponsibility everywhere the slot changes.
     */
    @BindView(R.id.responsibility)
    TextView responsibility;
    /**
     * Receives a blurred copy of the contact picture when showPicture is called with current set
     * to true.
     */
    @BindView(R.id.background_img)
    ImageView background_img;
    /**
     * Visible only when the loaded contact has a linked user whose link entity id is neither empty
     * nor "0". saveParent also reads this visibility to decide whether to offer an invite.
     */
    @BindView(R.id.rlUnlinkParent)
    RelativeLayout rlUnlinkParent;

    @BindView(R.id.teUnlinkEmail)
    TextView teUnlinkEmail;

    @Override
    public int onLayout() {
        return R.layout.activity_add_contact_new;
    }

    /**
     * Both popups are built on first open and reused afterwards.
     */
    ListPopupWindow listPopupWindow;
    ListPopupWindow relationshipListPopupWindow;

    /**
     * Choices for the relationship popup. The list starts empty and is replaced by getRelationship
     * when the server replies.
     */
    List<String> relationships = new ArrayList<>();


    /**
     * Holds the last relationship picked from the popup.
     */
    String selectedRelationship = "";


    /**
     * True only when the caller passed edit=true. It decides the edit or add layout in onCreate,
     * whether getParentDetail runs, whether the save request carries an Id, and which exit check
     * back() uses.
     */
    Boolean edit = false;
    /**
     * When parentA is true, the ParentA slot is treated as taken: onCreate skips it for new
     * contacts, showParentWindow refuses it and saveParent stops with a warning if the contact
     * holds it. parentB does the same for ParentB.
     */
    Boolean parentA = false;
    Boolean parentB = false;
    String familyId = "";
    /**
     * In add mode this is a fresh object tied to familyId. In edit mode it starts as the intent
     * extra and is then replaced by the server copy in getParentDetail, and changedData compares
     * the form against that copy.
     */
    ParentReturnType contact;
    /**
     * Set true by popup picks and by pickup toggles that differ from the stored state. Once true,
     * changedData reports a change without comparing any fields. No shown code sets it back to
     * false.
     */
    Boolean changeData = false;
    /**
     * The slot chosen in the form. saveParent sends it as ParentRelation 1 for ParentA, 2 for
     * ParentB and 0 for anything else.
     */
    ParentRelation parentResponsibility = ParentRelation.ParentA;
    /**
     * Name of the chosen state. It preselects the entry in the state filter, and the zip lookup
     * also sets it.
     */
    String selectState = "";

    /**
     * Server entries for the extra fields, sorted by field id in getParentDetail. They stay null
     * in add mode, or when the server sent no entry for that id. saveExtData then builds a new
     * entry from the field id constant instead of reusing the server's Id and FamilyMemberId.
     */
    FamilyMemberFieldReturnType addressType;
    FamilyMemberFieldReturnType cityType;
    FamilyMemberFieldReturnType stateType;
    FamilyMemberFieldReturnType zipType;
    FamilyMemberFieldReturnType homePhoneType;
    FamilyMemberFieldReturnType workPhoneType;
    FamilyMemberFieldReturnType mobileType;
    FamilyMemberFieldReturnType emailType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //窗口获得焦点时显示软键盘
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);


        // Intent extras read here are edit, familyId, contact (a serialized ParentReturnType),
        // parentA and parentB, plus relationship in add mode. Missing booleans default to false
        // and a missing familyId leaves it empty.
        Intent intent = getIntent();

        edit = intent.getBooleanExtra("edit", false);
        if (intent.hasExtra("familyId")) {
            familyId = intent.getStringExtra("familyId");
        }


        // Without a contact extra, a blank ParentReturnType tied to familyId stands in, so later
        // code that reads contact has an object to use.
        if (intent.hasExtra("contact")) {
            contact = (ParentReturnType) intent.getSerializableExtra("contact");
        } else {
            contact = new ParentReturnType();
            contact.setFamilyId(familyId);
        }

        parentA = intent.getBooleanExtra("parentA", false);
        parentB = intent.getBooleanExtra("parentB", false);


        //编辑时
        if (edit) {

            // Edit mode shows the profile picture row.
            title.setText(getString(R.string.edit_contact));
            profile_view.setVisibility(View.VISIBLE);

            // The server copy is loaded asynchronously, so the form stays empty until its success
            // callback runs showData.
            getParentDetail();

            // The delete button appears only when the cached permission set holds this delete key.
            if (CacheUtils.hasPermission("Provider.carecloud.io.ccn.student.parent.edit.deleteBtn")) {
                delete_contact.setVisibility(View.VISIBLE);
            } else {
                delete_contact.setVisibility(View.GONE);
            }


        } else {//新增
            // Add mode has no pin, delete or picture row, because there is no saved record yet.
            title.setText(getString(R.string.add_contact));
            pin_view.setVisibility(View.GONE);
            delete_contact.setVisibility(View.GONE);
            profile_view.setVisibility(View.GONE);


            // Add mode picks the first free slot: ParentA unless parentA is set, then ParentB
            // unless parentB is set, otherwise None. A relationship extra of "other" forces None.
            // For example, parentA=true, parentB=false and no extra gives ParentB. When both slots
            // are taken, the extra path labels the slot as other while the no-extra path leaves
            // the label empty.
            if (intent.hasExtra("relationship")) {
                String rela = intent.getStringExtra("relationship");
                if (rela.equals("other")) {
                    responsibility.setText(getString(R.string.other));
                    parentResponsibility = ParentRelation.None;
                    contact.setParentRelation(ParentRelation.None);

                } else {
                    if (!parentA) {
                        responsibility.setText(getString(R.string.parent_a));
                        parentResponsibility = ParentRelation.ParentA;
                        contact.setParentRelation(ParentRelation.ParentA);

                    } else if (!parentB) {
                        responsibility.setText(getString(R.string.parent_b));
                        parentResponsibility = ParentRelation.ParentB;
                        contact.setParentRelation(ParentRelation.ParentB);
                    } else {
                        responsibility.setText(getString(R.string.other));
                        parentResponsibility = ParentRelation.None;
                        contact.setParentRelation(ParentRelation.None);
                    }
                }

            } else {
                if (!parentA) {
                    responsibility.setText(getString(R.string.parent_a));
                    parentResponsibility = ParentRelation.ParentA;
                    contact.setParentRelation(ParentRelation.ParentA);

                } else if (!parentB) {
                    responsibility.setText(getString(R.string.parent_b));
                    parentResponsibility = ParentRelation.ParentB;
                    contact.setParentRelation(ParentRelation.ParentB);
                } else {
                    responsibility.setText("");
                    parentResponsibility = ParentRelation.None;
                    contact.setParentRelation(ParentRelation.None);
                }

            }


        }


        // Each watcher reformats on every text change, including setText calls made later by
        // showData and by the zip lookup.
        setZipCodeTextWatcher();
        setCellTextWatcher();

        setPhoneTextWatcher(home_phone);
        setPhoneTextWatcher(work_phone);

        // Fetches the relationship choices while the form is being shown.
        getRelationship();


        //checkbox监听器，点击checkbox触发，两种状态通过isChecked参数可以得知
        pickup_authorization.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {

                // The else branch runs only when contact is null, and then any switch-off counts
                // as a change.
                if (contact != null) {
                    // The stored pickup state here is NeedPinCode or a non-empty pin
                    // code. A toggle that disagrees with it marks the form as changed.
                    if (isChecked != (contact.isNeedPinCode() || contact.getPinCode().length() > 0)) {

                        changeData = true;
                    }
                } else {
                    if (!isChecked) {
                        changeData = true;

                    }

                }

            }
        });


    }


    /**
     * Copies contact and the stored extra entries into the form. It also sets parentResponsibility
     * from the contact, so changedData starts with the two equal. Any relation other than ParentA
     * or ParentB is shown as other.
     */
    private void showData() {

        if (contact.getParentRelation() == ParentRelation.ParentA) {
            responsibility.setText(getString(R.string.parent_a));
            parentResponsibility = ParentRelation.ParentA;
            contact.setParentRelation(ParentRelation.ParentA);
        } else if (contact.getParentRelation() == ParentRelation.ParentB) {
            responsibility.setText(getString(R.string.parent_b));
            parentResponsibility = ParentRelation.ParentB;
            contact.setParentRelation(ParentRelation.ParentB);
        } else {
            responsibility.setText(getString(R.string.other));
            parentResponsibility = ParentRelation.None;
            contact.setParentRelation(ParentRelation.None);
        }

        // Pickup counts as on when the contact has a non-empty pin code or NeedPinCode. The pin
        // row is shown only in that case.
        pin_code.setText(contact.getPinCode());
        boolean toggle = false;
        if (contact.getPinCode().length() > 0 || contact.isNeedPinCode()) {
            toggle = true;
        }
        pickup_authorization.setChecked(toggle);
        if (toggle == false) {
            pin_view.setVisibility(View.GONE);
        } else {
            pin_view.setVisibility(View.VISIBLE);
            pin_code.setText(contact.getPinCode());
        }

        // Names and relationship come straight from contact. Email and phones also come from
        // contact's getters, not from the typed extra entries.
        first_name.setText(contact.getFirstName());
        last_name.setText(contact.getLastName());
        relationship.setText(contact.getRelationship());

        email.setText(contact.getEMailAddress());
        mobile.setText(contact.getCell());
        home_phone.setText(contact.getHomePhone());
        work_phone.setText(contact.getWorkPhone());


        // With a non-empty picture value, showPicture fetches it at width 360 and also blurs it
        // into the background. Otherwise the initials from getFirstCharByName stand in for the
        // picture.
        if (contact.getPictureUrl().length() > 0) {

            showPicture(contact.getPictureUrl(), "360", contact.getFirstName(), contact.getLastName(), profile, profile_txt, true);
        } else {
            profile_txt.setText(StringUtil.getFirstCharByName(contact.getFirstName(), contact.getLastName()));
            profile_txt.setVisibility(View.VISIBLE);
            profile.setVisibility(View.GONE);
        }
        // Address, city and zip fill only when the server sent the matching entry. Otherwise the
        // views keep whatever text they already had.
        if (addressType != null) {
            address.setText(addressType.getDataValue());
        }
        if (cityType != null) {
            city.setText(cityType.getDataValue());
        }
        if (zipType != null) {
            zip_code.setText(zipType.getDataValue());
        }
        // The stored value is looked up among the state codes, and the name at the same index in
        // getStateName is shown. A value that is not in the code list is shown as is. The two
        // arrays must stay in the same order.
        if (stateType != null) {

            int index = Arrays.asList(StaticUtil.getStateCode()).indexOf(stateType.getDataValue());
            if (index >= 0) {
                state.setText(Arrays.asList(StaticUtil.getStateName()).get(index));
            } else {
                state.setText(stateType.getDataValue());
            }
        }
    }


    /**
     * Full-size selection overlay. showFilterView creates it on first use and adds it to
     * content_view.
     */
    FilterView filterView;

    /**
     * One handler serves every clickable view. The camera and submit cases check the save
     * permission key first and only show a toast when it is missing.
     */
    @OnClick({R.id.back, R.id.camera, R.id.more_responsibility, R.id.submit, R.id.delete_contact, R.id.pickup_authorization_view,
    R.id.more_state, R.id.tvUnlinkParent, R.id.more_relationship})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.more_responsibility:
                showParentWindow();
                break;
            case R.id.camera:

                // The camera path needs the same save permission key as submit, with its own toast
                // text.
                if (!CacheUtils.hasPermission("Provider.carecloud.io.ccn.student.detail.parent.detail.saveBtn")) {
                    Toast(getString(R.string.no_edit_student_permission));
                    return;
                }
                showCameraWindow();

                break;
            case R.id.submit:

                if (!CacheUtils.hasPermission("Provider.carecloud.io.ccn.student.detail.parent.detail.saveBtn")) {
                    Toast(getString(R.string.no_edit_contact_permission));
                    return;
                }

                // Checks run in this order and stop at the first failure with that failure's
                // toast. Names must be non-blank after trimming. Email, mobile, home phone, work
                // phone and zip are checked only when non-empty, so blank optional fields pass.
                if (first_name.getText().toString().trim().equals("")) {
                    Toast(getString(R.string.first_name_null));
                    return;
                }
                if (last_name.getText().toString().trim().equals("")) {
                    Toast(getString(R.string.last_name_null));
                    return;
                }


                if (email.getText().length() > 0 && !StringUtil.verifyEmail(email.getText().toString())) {
                    Toast(getString(R.string.email_not_correct));
                    return;
                }
                if (mobile.getText().length() > 0 && !StringUtil.verifyCell(mobile.getText().toString())) {
                    Toast(getString(R.string.cell_not_correct));
                    return;
                }
                if (home_phone.getText().length() > 0 && !StringUtil.verifyPhone(home_phone.getText().toString())) {
                    Toast(getString(R.string.home_phone_not_correct));
                    return;
                }

                if (work_phone.getText().length() > 0 && !StringUtil.verifyPhone(work_phone.getText().toString())) {
                    Toast(getString(R.string.work_phone_not_correct));
                    return;
                }

                if (zip_code.getText().length() > 0 && !StringUtil.verifyZip(zip_code.getText().toString())) {
                    Toast(getString(R.string.zip_not_correct));
                    return;
                }


                // Only the names, relationship and pickup flag are written into contact here.
                // saveParent and saveExtData read the phones, email and address straight from the
                // views.
                contact.setFirstName(first_name.getText().toString().trim());
                contact.setLastName(last_name.getText().toString().trim());
                contact.setRelationship(relationship.getText().toString());
                contact.setNeedPinCode(pickup_authorization.isChecked());


                // The keyboard is forced hidden before the save request starts.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                saveParent();

                break;
            case R.id.delete_contact:
                // Deletion runs only from the warning dialog's first button. The second button
                // just closes the dialog.
                alert(getString(R.string.warning), getString(R.string.delete_contact_hint), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteParent();


                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                break;
            // Tapping the row flips the switch. That also fires the switch's change listener,
            // which can set changeData.
            case R.id.pickup_authorization_view:
                if (pickup_authorization.isChecked()) {
                    pickup_authorization.setChecked(false);
                } else {
                    pickup_authorization.setChecked(true);
                }
                break;
            case R.id.more_relationship:
                showRelationship();
                break;
            case R.id.more_state:
                showFilterView("state");
                break;
            case R.id.tvUnlinkParent:
                unlinkParentDialog();
                break;
        }
    }

    /**
     * Asks for confirmation. On accept, the unlink request starts before the dialog is dismissed.
     */
    private void unlinkParentDialog() {
        alert(true, getResources().getString(R.string.unlink_warning), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                unlinkParentAccount();
                dialog.dismiss();

            }
        });
    }

    /**
     * Sends the contact id and the linked user's id so the two are unlinked. On success it reloads
     * the detail, which re-evaluates whether the unlink row is shown. On failure it shows the
     * message with the error text, or an empty string when there is none.
     */
    private void unlinkParentAccount() {
        showLoadingDialog();
        if (contact != null && contact.getLinkedUser() != null) {
            String userId = this.contact.getLinkedUser().getUserId();
            StudentManager.getManager().unLinkParentUserRequest(contact.getId(), userId, new ResponseCallback() {
                @Override
                public void onResponse(String message, Serializable obj) {
                    dismissLoadingDialog();

                    getParentDetail();
                }
            }, new ResponseCallback() {
                @Override
                public void onResponse(String message, Serializable obj) {
                    dismissLoadingDialog();
                    Toast(message, obj == null ? "" : obj.toString());
                }
            });
        }
    }

    /**
     * The bottom sheet offers camera, gallery and cancel.
     */
    View popupView;

    PopupWindow popupWindow;

    /**
     * The window is created and wired only when popupWindow is null, and later calls just show it
     * again. It appears at the bottom of content_view, at full width with wrapped height (-1 and
     * -2 are MATCH_PARENT and WRAP_CONTENT).
     */
    public void showCameraWindow() {


        popupView = View.inflate(this, R.layout.popup_window_upload_picture, null);

        if (popupWindow == null)

        {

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

            popupView.findViewById(R.id.photo_library).

                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The gallery opens only after the read permission is granted. The
                            // window is dismissed right away without waiting for the permission
                            // result, and a denial shows a toast.
                            PermissionUtil.checkPermission("read", new PermissionCallback() {
                                @Override
                                public void granted() {


                                    Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                    startActivityForResult(openAlbumIntent, CHOOSE_PHOTO);

                                }

                                @Override
                                public void denied() {
                                    Toast(getString(R.string.open_permission));
                                }
                            });
                            popupWindow.dismiss();


                        }
                    });


            popupView.findViewById(R.id.cancel).

                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });
            popupWindow = new

                    PopupWindow(popupView, -1, -2);


        }

        // Anchored to content_view, so the sheet sits over the whole form.
        popupWindow.

                showAtLocation((View) findViewById(R.id.content_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Creates the overlay once, full size inside content_view. For the type "state" it loads every
     * state name with selectState preselected. A pick writes its text into the state view and into
     * selectState. The overlay hides on any callback, including one with a null pick.
     */
    private void showFilterView(String type) {
        if (filterView == null) {

            filterView = new FilterView(this, null, getString(R.string.please_select), false, false);
            filterView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
            content_view.addView(filterView);
        }

        if (type.equals("state")) {
            ArrayList<String> list = new ArrayList<>();
            list.addAll(Arrays.asList(StaticUtil.getStateName()));
            filterView.updateData(new StringAdapter(), list, selectState, false, new ViewClickCallback() {
                @Override
                public void click(Object obj) {
                    super.click(obj);
                    if (obj != null) {
                        selectState = obj.toString();
                        state.setText(selectState);
                    }

                    filterView.setVisibility(View.GONE);
                }
            });

        }

        filterView.setVisibility(View.VISIBLE);
    }

    /**
     * Needs contact to carry an id. The success callback replaces contact with the server copy, so
     * the intent's contact only supplies that id.
     */
    private void getParentDetail() {

        if (contact == null) {

            return;
        }
        showLoadingDialog();

        StudentManager.getManager().getParentDetailNew(contact.getId(), new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable obj) {
                dismissLoadingDialog();

                // The success payload is cast to the detail model, so the manager must deliver
                // that type on this path.
                GetParentDetailsNewResponseModel parentData = (GetParentDetailsNewResponseModel) obj;
                contact = parentData.getParentInfo();
                List<FamilyMemberFieldReturnType> fieldReturnTypes = parentData.getParentExt();
                // Each extra entry is kept by its field id. Ids not listed here are ignored, and
                // when ids repeat the last entry wins. saveExtData uses the same ids as FieldId
                // values for new entries.
                for (FamilyMemberFieldReturnType type : fieldReturnTypes) {
                    if (type.getFieldId().equals("17")) {
                        addressType = type;
                    } else if (type.getFieldId().equals("18")) {
                        cityType = type;
                    } else if (type.getFieldId().equals("39")) {
                        stateType = type;
                    } else if (type.getFieldId().equals("19")) {
                        zipType = type;
                    } else if (type.getFieldId().equals("60")) {
                        homePhoneType = type;
                    } else if (type.getFieldId().equals("61")) {
                        workPhoneType = type;
                    } else if (type.getFieldId().equals("62")) {
                        mobileType = type;
                    } else if (type.getFieldId().equals("66")) {
                        emailType = type;
                    }
                }
                // showData runs after the loop so that it sees the address, city, zip and state
                // entries already set.
                showData();
                teUnlinkEmail.setVisibility(View.VISIBLE);
                rlUnlinkParent.setVisibility(View.VISIBLE);
                // Both views are first shown, then hidden again unless there is a linked user
                // whose link entity id is neither empty nor "0". When they stay visible, the
                // linked logon name is displayed.
                if (contact.getLinkedUser() == null
                        || TextUtils.isEmpty(contact.getLinkedUser().getLinkEntityId())
                        || TextUtils.equals(contact.getLinkedUser().getLinkEntityId(), "0")) {
                    teUnlinkEmail.setVisibility(View.GONE);
                    rlUnlinkParent.setVisibility(View.GONE);
                } else {
                    teUnlinkEmail.setText(contact.getLinkedUser().getLogonName());
                }

            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable obj) {
                dismissLoadingDialog();
                Toast(message, obj.toString());
            }
        });
    }


    /**
     * Decides whether leaving edit mode should warn. It returns true at the first difference
     * between the form and contact or the stored entries. It checks names (trimmed), relationship,
     * slot, pickup state, email and phones, then address, zip, city and state. Email and phones
     * are compared against contact's getters, not against the extra entries.
     */
    private boolean changedData() {
        if (changeData) {
            return changeData;
        }

        if (!first_name.getText().toString().trim().equals(contact.getFirstName())) {
            return true;
        }

        if (!last_name.getText().toString().trim().equals(contact.getLastName())) {
            return true;
        }

        if (!relationship.getText().toString().equals(contact.getRelationship())) {
            return true;
        }

        if (contact.getParentRelation() != parentResponsibility) {
            return true;
        }

        // Uses the same pickup rule as showData: a pin code or NeedPinCode counts as on.
        if (pickup_authorization.isChecked() != (contact.getPinCode().length() > 0 || contact.isNeedPinCode())) {
            return true;
        }

        if (!email.getText().toString().equals(contact.getEMailAddress())) {
            return true;
        }
        if (!mobile.getText().toString().equals(contact.getCell())) {
            return true;
        }
        if (!work_phone.getText().toString().equals(contact.getWorkPhone())) {
            return true;
        }
        if (!home_phone.getText().toString().equals(contact.getHomePhone())) {
            return true;
        }

        // For each address-like field, a missing entry counts as changed when the view has text.
        // An existing entry counts as changed when the view is emptied or the text differs.
        // Example: with no address entry and a view holding "12 Main" the result is true; with an
        // entry of "" and an empty view, the check falls through.
        if ((addressType == null && address.getText().length() > 0) || (addressType != null && address.getText().length() == 0 && addressType.getDataValue().length() > 0)) {
            return true;
        }
        if (addressType != null && !address.getText().toString().equals(addressType.getDataValue())) {
            return true;
        }

        if ((zipType == null && zip_code.getText().length() > 0) || (zipType != null && zip_code.getText().length() == 0 && zipType.getDataValue().length() > 0)) {
            return true;
        }
        if (zipType != null && !zip_code.getText().toString().equals(zipType.getDataValue())) {
            return true;
        }


        if ((cityType == null && city.getText().length() > 0) || (cityType != null && city.getText().length() == 0 && cityType.getDataValue().length() > 0)) {
            return true;
        }
        if (cityType != null && !city.getText().toString().equals(cityType.getDataValue())) {
            return true;
        }

        // The view shows a name while the entry stores a code, so the name's index in getStateName
        // picks the code to compare. index is -1 for an unknown or empty name. That counts as
        // changed when the entry holds a non-empty code.
        int index = Arrays.asList(StaticUtil.getStateName()).indexOf(state.getText().toString());

        if ((stateType == null || (stateType != null && stateType.getDataValue().equals("")))
                && state.getText().length() > 0) {
            return true;

        }

        if (stateType != null && state.getText().length() == 0 && stateType.getDataValue().length() > 0) {
            return true;
        }
        if (stateType != null && !stateType.getDataValue().equals("") && (index < 0 || !Arrays.asList(StaticUtil.getStateCode()).get(index).equals(stateType.getDataValue()))) {
            return true;
        }


        return false;
    }

    /**
     * Edit mode warns only when changedData finds a difference. Add mode leaves silently only when
     * changeData is false, every text field is empty and the pickup switch is checked. Any other
     * state asks before finishing.
     */
    public void back() {
        if (edit) {
            if (changedData()) {
                alert(getString(R.string.warning), getString(R.string.cancel_add_family), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

            } else {
                finish();
            }

        } else if (changeData == false && first_name.getText().toString().trim().equals("") && last_name.getText().toString().trim().equals("")
                && relationship.getText().toString().equals("") && pickup_authorization.isChecked() == true
                && email.getText().toString().equals("") && mobile.getText().toString().equals("") && work_phone.getText().toString().equals("")
                && home_phone.getText().toString().equals("") && address.getText().toString().equals("") && zip_code.getText().toString().equals("")
                && city.getText().toString().equals("") && state.getText().toString().equals("")) {
            finish();
        } else {

            alert(getString(R.string.warning), getString(R.string.cancel_add_family), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }


    /**
     * Hands the CHOOSE_CAMERA request code to CameraUtil, and the result arrives in
     * onActivityResult. The block shows a no-permission toast when CameraUtil calls it.
     */
    private void takePhoto() {


        CameraUtil.openCamera(this, true, CHOOSE_CAMERA, new Block() {
            @Override
            public void doSomething() {
                Toast(getString(R.string.no_permission));
            }
        });


    }


    /**
     * Builds the slot list (ParentA, ParentB, other) once, anchored under the responsibility view.
     * Every pick marks the form as changed. Picking a slot flagged as taken by parentA or parentB
     * only shows a warning and keeps the current slot. Any other pick updates the label,
     * parentResponsibility and contact's relation together.
     */
    public void showParentWindow() {


        if (listPopupWindow == null) {
            listPopupWindow = new ListPopupWindow(this);

            final String[] data = {getString(R.string.parent_a), getString(R.string.parent_b), getString(R.string.other)};
            listPopupWindow.setAdapter(new ArrayAdapter<String>(this, R.layout.view_holder_popup_item, data));
            listPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setAnchorView(responsibility);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    listPopupWindow.dismiss();
                    changeData = true;
                    if (parentA && position == 0) {
                        alert(getString(R.string.add_parenta_warning));
                    } else if (parentB && position == 1) {
                        alert(getString(R.string.add_parentb_warning));
                    } else {
                        responsibility.setText(data[position]);
                        if (position == 0)
                            parentResponsibility = ParentRelation.ParentA;
                        if (position == 1)
                            parentResponsibility = ParentRelation.ParentB;
                        if (position == 2) {
                            parentResponsibility = ParentRelation.None;
                        }
                        contact.setParentRelation(parentResponsibility);

                    }


                }
            });


            listPopupWindow.show();
        } else {
            listPopupWindow.show();
        }
    }

    /**
     * Builds the relationship list once, anchored under the relationship field, and reuses it
     * afterwards. A pick fills the field and marks the form as changed.
     */
    public void showRelationship() {


        if (relationshipListPopupWindow == null) {
            relationshipListPopupWindow = new ListPopupWindow(this);


            // The adapter is built over the relationships list that is in place when the popup is
            // first opened.
            relationshipListPopupWindow.setAdapter(new ArrayAdapter<String>(this, R.layout.view_holder_popup_item, relationships));
            relationshipListPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            relationshipListPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            relationshipListPopupWindow.setAnchorView(relationship);
            relationshipListPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    relationshipListPopupWindow.dismiss();
                    changeData = true;
                    selectedRelationship = relationships.get(position);
                    relationship.setText(relationships.get(position));


                }
            });


            relationshipListPopupWindow.show();
        } else {
            relationshipListPopupWindow.show();
        }
    }


    /**
     * 删除父母信息
     */
    public void deleteParent() {

        // Deletes by contact id. On success, the toast's block sets result 2 and finishes, a
        // result code distinct from the result 1 used by the save paths.
        if (contact == null) {
            return;
        }
        showLoadingDialog();
        StudentManager.getManager().deleteParent(contact.getId(), new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable obj) {
                dismissLoadingDialog();
                Toast(getString(R.string.delete_success), new Block() {
                    @Override
                    public void doSomething() {
                        setResult(2);
                        finish();
                    }
                });
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable obj) {
                dismissLoadingDialog();
                Toast(message, obj.toString());
            }
        });
    }

    /**
     * 保存上传父母信息
     */
    public void saveParent() {

        // Repeats the name checks from onClick. It then refuses a slot flagged as taken and
        // returns silently when familyId is empty, since the request and every ext entry carry it.
        if (contact == null) {
            return;
        }

        if (first_name.getText().toString().trim().length() == 0) {
            Toast(getString(R.string.first_name_null));
            return;
        }

        if (last_name.getText().toString().trim().length() == 0) {
            Toast(getString(R.string.last_name_null));
            return;
        }


        if (parentA && contact.getParentRelation() == ParentRelation.ParentA) {
            ToastLong(getString(R.string.add_parenta_warning));
            return;
        }

        if (parentB && contact.getParentRelation() == ParentRelation.ParentB) {
            ToastLong(getString(R.string.add_parentb_warning));
            return;
        }

        if (familyId == null || familyId.length() == 0) {
            return;
        }


        // Main request keys are CustomerId from the cache, FamilyId, and Id only when editing a
        // contact that has an id. It also carries the trimmed names, relationship text,
        // ParentRelation as 1, 2 or 0, NeedPinCode from the switch, email and phones as typed
        // (formatting included), and an empty Gender.
        HashMap<String, Object> parentRequest = new HashMap<>();
        parentRequest.put("CustomerId", CacheUtils.getCustomerId());
        parentRequest.put("FamilyId", familyId);

        if (edit && contact.getId().length() > 0) {
            parentRequest.put("Id", contact.getId());
        }

        parentRequest.put("FirstName", first_name.getText().toString().trim());
        parentRequest.put("LastName", last_name.getText().toString().trim());
        parentRequest.put("Relationship", relationship.getText().toString());
        if (parentResponsibility == ParentRelation.ParentA) {
            parentRequest.put("ParentRelation", 1);
        } else if (parentResponsibility == ParentRelation.ParentB) {
            parentRequest.put("ParentRelation", 2);
        } else {
            parentRequest.put("ParentRelation", 0);
        }
        parentRequest.put("NeedPinCode", pickup_authorization.isChecked());
        parentRequest.put("EMailAddress", email.getText().toString());
        parentRequest.put("Cell", mobile.getText().toString());
        parentRequest.put("HomePhone", home_phone.getText().toString());
        parentRequest.put("WorkPhone", work_phone.getText().toString());


        parentRequest.put("Gender", "");

        // The extra fields go as a separate list built from the current views.
        ArrayList<HashMap<String, Object>> ext = saveExtData();


        showLoadingDialog();
        // On success, the toast's block decides how the screen exits. A ParentA or ParentB contact
        // with email or mobile filled in and no linked user (unlink row hidden) gets the invite
        // dialog. Every other case finishes with result 1.
        StudentManager.getManager().createOrUpdateParent(familyId, parentRequest, ext, new ResponseCallback() {
            @Override
            public void onResponse(String message, final Serializable obj) {
                dismissLoadingDialog();
                Toast(getString(R.string.save_success), new Block() {
                    @Override
                    public void doSomething() {

                        if (parentResponsibility == ParentRelation.ParentA || parentResponsibility == ParentRelation.ParentB) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!TextUtils.isEmpty(email.getText().toString()) || !TextUtils.isEmpty(mobile.getText().toString())) {
                                        if (rlUnlinkParent.getVisibility() == View.VISIBLE) {
                                            setResult(1);
                                            finish();
                                        } else {
                                            // The invite target is built from the form, with the
                                            // success payload's text used as its id.
                                            ParentReturnType parentReturnType = new ParentReturnType();
                                            parentReturnType.setId(obj.toString());
                                            parentReturnType.setFirstName(first_name.getText().toString());
                                            parentReturnType.setParentRelation(contact.getParentRelation());
                                            parentReturnType.setLastName(last_name.getText().toString());
                                            parentReturnType.setEMailAddress(email.getText().toString());
                                            parentReturnType.setCell(mobile.getText().toString());
                                            showInviteDialog(parentReturnType);
                                        }
                                    } else {
                                        setResult(1);
                                        finish();
                                    }

                                }
                            });

                        } else {
                            setResult(1);
                            finish();
                        }

                    }
                });
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable obj) {
                dismissLoadingDialog();
                // The failure payloads "exist_a" and "exist_b" are replaced by the slot-taken
                // warnings. Any other payload is shown as its text.
                if (obj.toString().equals("exist_b")) {
                    Toast(message, getString(R.string.add_parentb_warning));
                } else if (obj.toString().equals("exist_a")) {
                    Toast(message, getString(R.string.add_parenta_warning));
                } else {
                    Toast(message, obj.toString());
                }

            }
        });
    }

    /**
     * Offers invite methods for the saved parent. Choosing one calls inviteParent, and the skip
     * button finishes with result 1 without inviting.
     */
    private void showInviteDialog(ParentReturnType parentReturnType) {
        if (parentReturnType == null) {
            return;
        }

        InviteParentDialog dialog = new InviteParentDialog(this);
        dialog.setParent(parentReturnType);
        dialog.setCloseText(this.getResources().getString(R.string.skip));
        dialog.setClickListener(new InviteMethodClickListener() {
            @Override
            public void onMethodClick(InviteMethodsModel methodsModel) {
                inviteParent(parentReturnType, methodsModel);
            }
        });
        dialog.setClickListener1(new InviteParentDialog.CancelInviteClickListener() {
            @Override
            public void onCancelClick() {
                setResult(1);
                finish();
            }
        });
        dialog.show();
    }

    private void inviteParent(ParentReturnType parentReturnType, InviteMethodsModel methodsModel) {
        // Sends the parent id, a method flag and the chosen value. The flag is "0" when the value
        // contains "@" and "1" otherwise. Success finishes with result 1; failure only shows a
        // toast and the activity stays open.
        if (parentReturnType == null || methodsModel == null || TextUtils.isEmpty(methodsModel.methods)) {
            return;
        }
        showLoadingDialog();
        StudentManager.getManager().inviteProviderParentRequest(parentReturnType.getId(), methodsModel.methods.contains("@") ? "0" : "1"
                , methodsModel.methods, new ResponseCallback() {
                    @Override
                    public void onResponse(String message, Serializable obj) {
                        dismissLoadingDialog();
                        setResult(1);
                        finish();
                    }
                }, new ResponseCallback() {
                    @Override
                    public void onResponse(String message, Serializable obj) {
                        Toast(message, obj == null ? "" : obj.toString());
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 上传拓展字段数据
     */

    private ArrayList<HashMap<String, Object>> saveExtData() {
        // Builds one map per extra field, in the order email, mobile, home phone, work phone,
        // address, city, state, zip, and each map carries FamilyId. An existing entry supplies its
        // FieldId, FamilyMemberId and Id. A missing entry gets its field id constant, plus
        // contact's id as FamilyMemberId when that id is non-empty.
        ArrayList<HashMap<String, Object>> ext = new ArrayList<>();

        HashMap<String, Object> emailData = new HashMap<>();
        emailData.put("FamilyId", familyId);

        if (emailType != null) {
            emailData.put("FieldId", emailType.getFieldId());
            emailData.put("FamilyMemberId", emailType.getFamilyMemberId());
            emailData.put("Id", emailType.getId());
            try {
                if (emailType.getDataJSON() != null) {


                    JSONObject object = emailType.getDataJSON();
                    object.put("primary", email.getText().toString());
                    emailData.put("DataValue", object.toString());

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            JSONObject object = new JSONObject();

            try {
                object.put("primary", email.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            emailData.put("DataValue", object.toString());
            emailData.put("FieldId", "66");
            if (contact.getId().length() > 0) {
                emailData.put("FamilyMemberId", contact.getId());

            }
        }
        ext.add(emailData);

        HashMap<String, Object> mobileData = new HashMap<>();
        mobileData.put("FamilyId", familyId);
        if (mobileType != null) {
            mobileData.put("FieldId", mobileType.getFieldId());
            mobileData.put("FamilyMemberId", mobileType.getFamilyMemberId());
            mobileData.put("Id", mobileType.getId());
            try {
                if (mobileType.getDataJSON() != null) {


                    JSONObject object = mobileType.getDataJSON();
                    object.put("primary", mobile.getText().toString());
                    mobileData.put("DataValue", object.toString());

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            JSONObject object = new JSONObject();

            try {
                object.put("primary", mobile.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }


            mobileData.put("DataValue", object.toString());
            mobileData.put("FieldId", "62");
            if (contact.getId().length() > 0) {
                mobileData.put("FamilyMemberId", contact.getId());
            }
        }

        ext.add(mobileData);

        HashMap<String, Object> homePhoneData = new HashMap<>();
        homePhoneData.put("FamilyId", familyId);
        if (homePhoneType != null) {
            homePhoneData.put("FieldId", homePhoneType.getFieldId());
            homePhoneData.put("FamilyMemberId", homePhoneType.getFamilyMemberId());
            homePhoneData.put("Id", homePhoneType.getId());

            try {
                if (homePhoneType.getDataJSON() != null) {


                    JSONObject object = homePhoneType.getDataJSON();
                    object.put("primary", home_phone.getText().toString());
                    homePhoneData.put("DataValue", object.toString());

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            JSONObject object = new JSONObject();

            try {
                object.put("primary", home_phone.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }


            homePhoneData.put("DataValue", object.toString());
            homePhoneData.put("FieldId", "60");
            if (contact.getId().length() > 0) {
                homePhoneData.put("FamilyMemberId", contact.getId());
            }
        }
        ext.add(homePhoneData);


        HashMap<String, Object> workPhoneData = new HashMap<>();
        workPhoneData.put("FamilyId", familyId);
        if (workPhoneType != null) {
            workPhoneData.put("FieldId", workPhoneType.getFieldId());
            workPhoneData.put("FamilyMemberId", workPhoneType.getFamilyMemberId());
            workPhoneData.put("Id", workPhoneType.getId());

            try {
                if (workPhoneType.getDataJSON() != null) {


                    JSONObject object = workPhoneType.getDataJSON();
                    object.put("primary", work_phone.getText().toString());
                    workPhoneData.put("DataValue", object.toString());

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            JSONObject object = new JSONObject();

            try {
                object.put("primary", work_phone.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }


            workPhoneData.put("DataValue", object.toString());
            workPhoneData.put("FieldId", "61");
            if (contact.getId().length() > 0) {
                workPhoneData.put("FamilyMemberId", contact.getId());
            }
        }

        ext.add(workPhoneData);


        // Address, city and zip are sent as plain text, not JSON.
        HashMap<String, Object> addressData = new HashMap<>();
        addressData.put("FamilyId", familyId);


        addressData.put("DataValue", address.getText().toString());
        if (addressType != null) {
            addressData.put("FieldId", addressType.getFieldId());
            addressData.put("FamilyMemberId", addressType.getFamilyMemberId());
            addressData.put("Id", addressType.getId());
        } else {

            addressData.put("FieldId", "17");
            if (contact.getId().length() > 0) {
                addressData.put("FamilyMemberId", contact.getId());
            }
        }
        ext.add(addressData);


        HashMap<String, Object> cityData = new HashMap<>();
        cityData.put("FamilyId", familyId);


        cityData.put("DataValue", city.getText().toString());
        if (cityType != null) {
            cityData.put("FieldId", cityType.getFieldId());
            cityData.put("FamilyMemberId", cityType.getFamilyMemberId());
            cityData.put("Id", cityType.getId());
        } else {

            cityData.put("FieldId", "18");
            if (contact.getId().length() > 0) {
                cityData.put("FamilyMemberId", contact.getId());
            }
        }
        ext.add(cityData);


        HashMap<String, Object> stateData = new HashMap<>();
        stateData.put("FamilyId", familyId);

        // The state view holds a name, so its index in getStateName selects the code that is sent.
        // A name not in the list is sent as is, for example the raw token the zip lookup writes
        // when it finds no matching code.
        int index = Arrays.asList(StaticUtil.getStateName()).indexOf(state.getText().toString());
        if (index >= 0) {
            stateData.put("DataValue", Arrays.asList(StaticUtil.getStateCode()).get(index));
        } else {
            stateData.put("DataValue", state.getText().toString());
        }

        if (stateType != null) {
            stateData.put("FieldId", stateType.getFieldId());
            stateData.put("FamilyMemberId", stateType.getFamilyMemberId());
            stateData.put("Id", stateType.getId());
        } else {

            stateData.put("FieldId", "39");
            if (contact.getId().length() > 0) {
                stateData.put("FamilyMemberId", contact.getId());
            }
        }
        ext.add(stateData);


        HashMap<String, Object> zipData = new HashMap<>();
        zipData.put("FamilyId", familyId);


        zipData.put("DataValue", zip_code.getText().toString());
        if (zipType != null) {
            zipData.put("FieldId", zipType.getFieldId());
            zipData.put("FamilyMemberId", zipType.getFamilyMemberId());
            zipData.put("Id", zipType.getId());
        } else {

            zipData.put("FieldId", "19");
            if (contact.getId().length() > 0) {
                zipData.put("FamilyMemberId", contact.getId());
            }
        }
        ext.add(zipData);

        return ext;
    }

    public void getRelationship() {
        // On success the relationships field is replaced by the server's list. On failure the
        // error text is shown.
        showLoadingDialog();
        StudentManager.getManager().getRelationship(new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable obj) {
                dismissLoadingDialog();

                relationships = (ArrayList<String>) obj;


            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable obj) {
                dismissLoadingDialog();
                Toast(message, obj.toString());
            }
        });
    }


    /**
     * Sets a numeric keyboard and a formatter. While the text grows, anything over 10 characters
     * is cut to 10, and once there are more than five digits a hyphen goes in after the fifth, so
     * "123456" becomes "12345-6". While it shrinks to 6 characters or fewer, the hyphen is
     * removed, so deleting the 6 from "12345-6" leaves "12345".
     */
    private void setZipCodeTextWatcher() {


        zip_code.setInputType(InputType.TYPE_CLASS_NUMBER);
        zip_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                String temp = zip_code.getText().toString();
                // before < count means characters were added; a same-length replacement takes the
                // shrinking path. Each setText re-enters this watcher, and the contains checks
                // stop the nested call from inserting a second hyphen.
                if (before < count) {
                    if (temp.length() > 10) {
                        zip_code.setText(temp.substring(0, 10));
                        zip_code.setSelection(zip_code.getText().toString().length());
                    } else {
                        if (temp.length() > 5) {
                            if (!temp.contains("-")) {
                                zip_code.setText(temp.substring(0, 5) + "-" + temp.substring(5));
                                zip_code.setSelection(zip_code.getText().toString().length());
                            }

                        }
                    }

                } else {
                    if (temp.length() <= 6) {
                        if (temp.contains("-")) {
                            zip_code.setText(temp.replace("-", ""));
                            zip_code.setSelection(zip_code.getText().toString().length());
                        }

                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Leaving the field with a valid, non-empty zip asks the server for its place. The reply
        // is split at ", ": the first part fills city, and the first word of the second part is
        // looked up among the state codes. For example, "Town, XX 12345" gives city "Town" and
        // code "XX", which is shown as its state name, or as "XX" if the code is unknown.
        zip_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {

                    if (StringUtil.verifyZip(zip_code.getText().toString()) && !zip_code.getText().toString().equals("")) {
                        showLoadingDialog();
                        UserManager.getManager().getZipInfo(zip_code.getText().toString(), new ResponseCallback() {
                            @Override
                            public void onResponse(String message, Serializable obj) {
                                dismissLoadingDialog();
                                String result = obj.toString();
                                city.setText(result.split(", ")[0]);
                                String stateZipCode = result.split(", ")[1];
                                int index = Arrays.asList(StaticUtil.getStateCode()).indexOf(stateZipCode.split(" ")[0]);
                                if (index >= 0) {
                                    state.setText(StaticUtil.getStateName()[index]);
                                    selectState = StaticUtil.getStateName()[index];
                                } else {
                                    state.setText(stateZipCode.split(" ")[0]);
                                    selectState = stateZipCode.split(" ")[0];
                                }

                            }
                        }, new ResponseCallback() {
                            @Override
                            public void onResponse(String message, Serializable obj) {
                                dismissLoadingDialog();
                                Toast(getString(R.string.no_data));
                            }
                        });
                    }

                }
            }
        });

    }

    /**
     * Formats the mobile field as the user types, with a cap of 14 characters. Once a fourth digit
     * arrives, the first three are wrapped as "(555) ", and past 9 characters a hyphen goes in at
     * position 9. Typing "5551234567" one digit at a time ends as "(555) 123-4567", exactly 14
     * characters.
     */
    private void setCellTextWatcher() {


        mobile.setInputType(InputType.TYPE_CLASS_NUMBER);
        mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                String temp = mobile.getText().toString();
                if (before < count) {
                    if (temp.length() > 14) {
                        mobile.setText(temp.substring(0, 14));
                        mobile.setSelection(mobile.getText().toString().length());
                    } else {
                        // Once more than 3 characters are typed, the area code is wrapped. For
                        // example "5551" becomes "(555) 1". temp is read again after each change.
                        if (temp.length() > 3) {
                            if (!temp.contains("(") && !temp.contains(")")) {
                                mobile.setText("(" + temp.substring(0, 3) + ") " + temp.substring(3));
                                mobile.setSelection(mobile.getText().toString().length());
                                temp = mobile.getText().toString();
                            }
                        }

                        if (temp.length() > 9) {
                            if (!temp.contains("-")) {
                                mobile.setText(temp.substring(0, 9) + "-" + temp.substring(9));
                                mobile.setSelection(mobile.getText().toString().length());
                            }

                        }


                    }

                } else {

                    // When shrinking to 6 characters or fewer, the parentheses and their space are
                    // dropped, so "(555) " becomes "555". At 10 or fewer the hyphen is dropped, so
                    // "(555) 123-" becomes "(555) 123". Both checks use the text read before
                    // either change.
                    if (temp.length() <= 6) {
                        if (temp.contains("(") && temp.contains(")")) {
                            mobile.setText(temp.replace("(", "").replace(") ", ""));
                            mobile.setSelection(mobile.getText().toString().length());
                        }
                    }

                    if (temp.length() <= 10) {
                        if (temp.contains("-")) {
                            mobile.setText(temp.replace("-", ""));
                            mobile.setSelection(mobile.getText().toString().length());
                        }

                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }


    /**
     * Shared by the home and work phone fields. It uses the same area code and hyphen steps as the
     * mobile watcher, but with a 32-character cap and an extension marker: past 14 characters " x
     * " is inserted, so typing an 8 after "(555) 123-4567" gives "(555) 123-4567 x 8".
     */
    private void setPhoneTextWatcher(final EditText edit_text) {

        edit_text.setInputType(InputType.TYPE_CLASS_NUMBER);
        edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                String temp = edit_text.getText().toString();
                if (before < count) {
                    if (temp.length() > 32) {
                        edit_text.setText(temp.substring(0, 32));
                        edit_text.setSelection(edit_text.getText().toString().length());
                    } else {
                        if (temp.length() > 3) {
                            if (!temp.contains("(") && !temp.contains(")")) {
                                edit_text.setText("(" + temp.substring(0, 3) + ") " + temp.substring(3));
                                edit_text.setSelection(edit_text.getText().toString().length());
                                // temp is read again after each setText, because the nested
                                // watcher calls may already have changed the text further.
                                temp = edit_text.getText().toString();
                            }
                        }

                        if (temp.length() > 9) {
                            if (!temp.contains("-")) {
                                edit_text.setText(temp.substring(0, 9) + "-" + temp.substring(9));
                                edit_text.setSelection(edit_text.getText().toString().length());
                                temp = edit_text.getText().toString();
                            }

                        }

                        if (temp.length() > 14) {
                            if (!temp.contains(" x ")) {
                                edit_text.setText(temp.substring(0, 14) + " x " + temp.substring(14));
                                edit_text.setSelection(edit_text.getText().toString().length());
                            }

                        }


                    }

                } else {
                    if (temp.length() <= 6) {
                        if (temp.contains("(") && temp.contains(")")) {
                            edit_text.setText(temp.replace("(", "").replace(") ", ""));
                            edit_text.setSelection(edit_text.getText().toString().length());
                        }
                    }

                    if (temp.length() <= 10) {
                        if (temp.contains("-")) {
                            edit_text.setText(temp.replace("-", ""));
                            edit_text.setSelection(edit_text.getText().toString().length());
                        }


                    }


                    // Shrinking to 17 characters or fewer removes " x ". Deleting the 8 from
                    // "(555) 123-4567 x 8" leaves "(555) 123-4567 x " at 17 characters, which
                    // becomes "(555) 123-4567".
                    if (temp.length() <= 17) {
                        if (temp.contains(" x ")) {
                            edit_text.setText(temp.replace(" x ", ""));
                            edit_text.setSelection(edit_text.getText().toString().length());
                        }

                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // The gallery branch checks only that data is non-null, not the result code. A stream that
        // does not decode to a bitmap is closed and the pick is ignored.
        if (requestCode == CHOOSE_PHOTO && data != null) {

            ContentResolver cr = this.getContentResolver();
            try {
                InputStream inputStream = cr.openInputStream(data.getData());
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                if (bitmap == null) {
                    try {
                        inputStream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    return;
                }
                // The picked image is re-encoded as JPEG at quality 80 and then Base64, the form
                // uploadPicture expects.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);

                byte[] photobytes = baos.toByteArray();
                String photo = Base64.encodeToString(photobytes, Base64.DEFAULT);
                uploadPicture(photo);

                try {
                    inputStream.close();
                    bitmap.recycle();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        } else if (requestCode == CHOOSE_CAMERA && resultCode == 1) {
            // A camera result with code 1 passes its "picture" extra straight to uploadPicture
            // without re-encoding.
            uploadPicture(data.getStringExtra("picture"));

        } else if (requestCode == 1 && resultCode == 1) {

            setResult(1, data);
            finish();
        } else if (resultCode == 2) {
            // Any remaining result with code 2 is passed back to this screen's caller with its
            // data before finishing.
            setResult(2, data);
            finish();
        }
    }

    /**
     * 上传图片
     *
     * @param base64Image
     */
    public void uploadPicture(String base64Image) {


        // Uploads the Base64 image for the contact id. On success the payload is stored as the
        // contact's picture value and drawn by showPicture; on failure the error is shown in a
        // toast.
        if (contact == null) {
            return;
        }

        showLoadingDialog();

        StudentManager.getManager().updateChildPicture(contact.getId(), base64Image, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable obj) {
                dismissLoadingDialog();
                contact.setPictureUrl(obj.toString());
                showPicture(obj.toString(), "360", contact.getFirstName(), contact.getLastName(), profile, profile_txt, true);


            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable obj) {
                dismissLoadingDialog();
                Toast(message, obj.toString());
            }
        });
    }

    /**
     * Fetches the picture for the given value at width w and shows it in img. When the reply is
     * empty, the request fails or the image does not decode, the initials go into txt instead.
     */
    private void showPicture(final String partyId, String w, final String first, final String last, final ImageView img, final TextView txt, final boolean current) {

        UserManager.getManager().getAnyPicture(this, w, partyId, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable obj) {


                String result = obj.toString();
                if (result.equals("")) {
                    img.setVisibility(View.GONE);
                    txt.setText(StringUtil.getFirstCharByName(first, last));
                    txt.setVisibility(View.VISIBLE);
                } else {
                    // The second comma-separated part of the reply is decoded. With current set, a
                    // separate copy is blurred by BlurKit with 10 and put into background_img.
                    Bitmap bitmap = ImageUtils.stringToBitmap(result.split(",")[1]);
                    if (current) {
                        Bitmap blur_bitmap = ImageUtils.stringToBitmap(result.split(",")[1]);
                        if (blur_bitmap != null) {
                            Bitmap blurredBitmap = BlurKit.getInstance().blur(blur_bitmap, 10);
                            background_img.setImageBitmap(blurredBitmap);
                        }
                    }
                    if (bitmap != null) {

                        // w is parsed as an integer, so it must be a numeric string. With "360"
                        // the clip is called with 360 and 180.
                        bitmap = ImageUtils.ClipSquareBitmap(bitmap, Integer.valueOf(w), Integer.valueOf(w) / 2);
                        if (bitmap != null) {
                            img.setImageBitmap(bitmap);
                            img.setVisibility(View.VISIBLE);
                            txt.setVisibility(View.GONE);
                        } else {
                            img.setVisibility(View.GONE);
                            txt.setText(StringUtil.getFirstCharByName(first, last));
                            txt.setVisibility(View.VISIBLE);
                        }

                    } else {

                        img.setVisibility(View.GONE);
                        txt.setText(StringUtil.getFirstCharByName(first, last));
                        txt.setVisibility(View.VISIBLE);
                    }


                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable obj) {

                img.setVisibility(View.GONE);
                txt.setText(StringUtil.getFirstCharByName(first, last));
                txt.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Gives every item a gap of spacing pixels on its right and top and zero on its left. The
     * bottom offset keeps the value RecyclerView passed in.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            outRect.left = 0;
            outRect.right = spacing;

            // item top
            outRect.top = spacing;
        }

    }
}
