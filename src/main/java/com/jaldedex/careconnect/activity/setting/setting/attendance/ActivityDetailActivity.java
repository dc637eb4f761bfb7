/*
 * Shows one attendance type, passed in as the serializable "item" extra, and lets the user edit
 * it, delete it or toggle its active state from a popup menu. Each server call goes through
 * AdministrationManager with a success callback and a failure callback, and is wrapped in the base
 * class's loading dialog. The item field is shared by every step: showData renders it, the edit
 * screen receives it, and the update and delete calls send it. changeData records whether anything
 * changed, so leaving the screen can return result code 1 to the caller.
 */
package com.jaldedex.careconnect.activity.setting.setting.attendance;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.administration.AdministrationManager;
import com.jaldedex.careconnect.newModel.attendance.AttendanceTypeItem;

import java.io.Serializable;

import me.kareluo.ui.OptionMenu;
import me.kareluo.ui.OptionMenuView;
import me.kareluo.ui.PopupMenuView;

public class ActivityDetailActivity  extends BaseActivity {
     @BindView(R.id.dispaly_name)
     TextView dispaly_name;
     @BindView(R.id.status)
     TextView status;
     @BindView(R.id.full_name)
     TextView full_name;
     @BindView(R.id.description)
     TextView description;
     @BindView(R.id.menu)
     ImageView menu;
     AttendanceTypeItem item;

     /**
      * Set once a server change succeeds or the edit screen reports one, so the back button can
      * then report result 1 and the opener can refresh.
      */
     Boolean changeData = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the extra is absent, item stays null and showData is skipped.
        if (getIntent().hasExtra("item")) {
           item = (AttendanceTypeItem) getIntent().getSerializableExtra("item");
        }
        if (item != null) {
            showData();
        }
    }

    @OnClick({R.id.back, R.id.menu})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            // Result 1 is set only when something changed; otherwise finish() leaves the default
            // cancelled result.
            if (changeData) {
                setResult(1);
            }
            finish();
        } else if (id == R.id.menu) {
            PopupMenuView menuView = new PopupMenuView(this, R.layout.layout_custom_menu);
            menuView.inflate(R.menu.attendance_type_popup, new MenuBuilder(ActivityDetailActivity.this));
            // The second menu entry is retitled to name the action the toggle will take: activate
            // when the item is disabled now, inactivate otherwise.
            if (item.getDisable()) {
                menuView.getMenuItems().get(1).setTitle(getString(R.string.activate_l));
            } else {
                menuView.getMenuItems().get(1).setTitle(getString(R.string.inactivate_l));
            }
            menuView.setOnMenuClickListener(new OptionMenuView.OnOptionMenuClickListener() {
                @Override
                public boolean onOptionMenuClick(int position, OptionMenu menu) {
                    menuView.dismiss();
                    // Menu choices are matched by item id, not by position.
                    if (menu.getId() == R.id.delete) {
                        alert(getString(R.string.warning), getString(R.string.delete_attendance_type), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                deleteAttendanceType();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    } else if (menu.getId() == R.id.edit) {
                        // The edit screen opens in edit mode with the current item. Its result
                        // code 1 arrives in onActivityResult, which refetches the item.
                        Intent intent = new Intent(ActivityDetailActivity.this, ActivityEditActivity.class);
                        intent.putExtra("edit", true);
                        intent.putExtra("item", item);
                        startActivityForResult(intent, 1);
                    } else if (menu.getId() == R.id.inactive) {
                        alert(getString(R.string.warning), getString(R.string.inactive_attendance_type), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The flag is flipped on the local item before the request, so
                                // updateAttendanceType sends the new state.
                                if (item.getDisable()) {
                                    item.setDisable(false);
                                } else {
                                    item.setDisable(true);
                                }
                                updateAttendanceType();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                    return false;
                }
            });
            menuView.setSites(3);
            menuView.setOrientation(LinearLayout.VERTICAL);
            menuView.show(menu);
        }
    }
    /**
     * Fills the views from item. dictValue goes to the dispaly_name view and displayName to the
     * full_name view. The status label's text, text colour and background tint follow the disable
     * flag.
     */
    public void showData ()
    {
        dispaly_name.setText(item.getDictValue());
        if (item.getDisable())
        {
            status.setText(getString(R.string.inactive));
            status.setTextColor(getResources().getColor(R.color.color61));
            status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this,R.color.not_ready)));
        } else {
            status.setText(getString(R.string.active));
            status.setTextColor(getResources().getColor(R.color.white));
            status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this,R.color.green)));
        }
        full_name.setText(item.getDisplayName());
        description.setText(item.getDescription());
    }

    public void updateAttendanceType ()
    {
        showLoadingDialog ();
        AdministrationManager.getManager().updateAttendanceType(item, new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable serializable) {
                // On success, the already flipped item now matches the server, so it is redrawn
                // and marked as changed.
                dismissLoadingDialog();
                changeData=true;
                showData();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable serializable) {
                dismissLoadingDialog();
                // Undoes the flip made in the menu handler, so item again matches the server. The
                // views were never redrawn with the flipped value.
                item.setDisable(!item.getDisable());
                Toast(s,serializable.toString());
            }
        });
    }
    public void deleteAttendanceType ()
    {
        showLoadingDialog ();
        // Only the dictionary id is sent. On success this screen closes at once with result 1,
        // because there is nothing left to show.
        AdministrationManager.getManager().deleteAttendanceType(item.getDictionaryID(), new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable serializable) {
                dismissLoadingDialog();
                changeData = true;
                setResult(1);
                finish();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable serializable) {
                dismissLoadingDialog();
                Toast(s,serializable.toString());
            }
        });
    }
    /**
     * Replaces item with the server's copy, fetched by id, so the view shows the stored values
     * after the edit screen saved.
     */
    public void getAttendanceTypeDetail ()
    {
        showLoadingDialog ();
        AdministrationManager.getManager().getAttendanceTypeDetail(item.getDictionaryID(), new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable serializable) {
                dismissLoadingDialog();
                item = (AttendanceTypeItem) serializable;
                showData();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable serializable) {
                dismissLoadingDialog();
                Toast(s,serializable.toString());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; the request code and the returned extra are ignored.
        // Result 1 is what the edit screen sets after a successful save.
        if (resultCode == 1) {
            changeData = true;
            getAttendanceTypeDetail();
        }
    }

    @Override
    public int onLayout() {
        return R.layout.activity_attendance_type_detail;
    }

}
