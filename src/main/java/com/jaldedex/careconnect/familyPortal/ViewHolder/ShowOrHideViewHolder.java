/*
 * Shows one child row in a list: the child's picture, or initials when there is no picture, the
 * name as "Last, First Middle", the provider name, and an eye icon with a Show or Hide label that
 * follows the model's parent-ignore flag. Tapping the row flips that flag on the server through
 * the family user manager. Unhiding happens at once. Hiding first asks for confirmation in a
 * dialog. On success the icon, label and model flag are updated and a ShowHideEvent is posted on
 * the default EventBus. Pictures load asynchronously and are matched to the row by the image
 * view's tag, so a reused row ignores replies meant for an earlier child.
 */
package com.jaldedex.careconnect.familyPortal.ViewHolder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.renraria.commonlibrary.util.ToastUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.familyPortal.event.ShowHideEvent;
import com.jaldedex.careconnect.familyPortal.model.MyChildrenReturnModel;
import com.jaldedex.careconnect.familyPortal.net.manager.FamilyUserManager;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;
import com.jaldedex.careconnect.util.ImageUtils;
import com.jaldedex.careconnect.util.StringUtil;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class ShowOrHideViewHolder extends RecyclerView.ViewHolder{

    /**
     * Used for string lookups, the dialog and toasts. The dialog is only built when this is a
     * BaseActivity that is neither finishing nor destroyed.
     */
    Context context;
    ImageView profile;

    TextView child_name;
    TextView provider;


    LinearLayout showOrHide;
    ImageView show_hide;
    TextView show_hide_txt;
    /**
     * Holds the name initials, which stand in for the picture whenever the picture is missing or
     * has not loaded yet.
     */
    TextView profile_txt;

    LinearLayout right_menu;

    public ShowOrHideViewHolder(Context mContext, View itemView) {
        super(itemView);
        context = mContext;
        profile = (ImageView) itemView.findViewById(R.id.profile);
        child_name = (TextView) itemView.findViewById(R.id.family_id);
        provider = (TextView) itemView.findViewById(R.id.provider);

        showOrHide = (LinearLayout) itemView.findViewById(R.id.showOrHide);
        show_hide = (ImageView) itemView.findViewById(R.id.show_hide);
        show_hide_txt = (TextView) itemView.findViewById(R.id.show_hide_txt);
        profile_txt = (TextView) itemView.findViewById(R.id.profile_txt);
    }


    /**
     * Called on every bind of a reused holder, so every visible element and the click listener are
     * set again here rather than kept from the previous child.
     */
    public void bindView(MyChildrenReturnModel childrenInfo) {

        // profile pic
        profile.setTag(childrenInfo.getChildPicture());
        // The tag was just set to this child's picture name, and showPicture's callbacks compare
        // against it. Both branches show the initials first. With a picture, the initials stay
        // until a download succeeds.
        if (StringUtil.strIsNullOrEmpty(childrenInfo.getChildPicture())) {
            profile_txt.setVisibility(View.VISIBLE);
            profile.setVisibility(View.GONE);
            profile_txt.setText(StringUtil.getFirstCharByName(childrenInfo.getChildFirstName(), childrenInfo.getChildLastName()));
        } else {
            profile_txt.setText(StringUtil.getFirstCharByName(childrenInfo.getChildFirstName(), childrenInfo.getChildLastName()));
            profile_txt.setVisibility(View.VISIBLE);
            profile.setVisibility(View.GONE);
            showPicture(childrenInfo.getChildPicture());
        }


        // name
        child_name.setText(childrenInfo.getChildLastName()
                + ", " + childrenInfo.getChildFirstName() + " "
                + childrenInfo.getChildMiddleInitial());

        // provider
        provider.setText(childrenInfo.getCustomerName());

        // The label names the action a tap will perform: a hidden child (parentIgnore true) gets
        // the closed eye and "show", a visible one gets the open eye and "hide".
        if (childrenInfo.getParentIgnore()){

            show_hide.setImageResource(R.drawable.ico_eye_close);
            show_hide_txt.setText(context.getString(R.string.show));

        } else {

            show_hide.setImageResource(R.drawable.icon_eye_open);
            show_hide_txt.setText(context.getString(R.string.hide));
        }


        // The lambda captures this bind's childrenInfo, so the listener must be replaced on each
        // bind to act on the right child.
        itemView.setOnClickListener((view) -> {


            // Making a hidden child visible again needs no confirmation.
            if (childrenInfo.getParentIgnore()){
                changeChildStatus(childrenInfo, !childrenInfo.getParentIgnore());
            }
            else {
                // A dialog shown on a finishing or destroyed activity would fail to attach a
                // window. If the context is not a BaseActivity, a tap on a visible child does
                // nothing.
                if (context instanceof BaseActivity && !((BaseActivity)context).isFinishing() && !((BaseActivity)context).isDestroyed()) {
                    new AlertDialog.Builder(context)
                            .setTitle(context.getResources().getString(R.string.hide_connection))
                            .setMessage(context.getResources().getString(R.string.hide_connection_msg))
                            .setCancelable(false)
                            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // The flag is read again when Yes is pressed, not when the
                                    // dialog was opened.
                                    changeChildStatus(childrenInfo, !childrenInfo.getParentIgnore());
                                    dialog.dismiss();
                                }
                            })

                            .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            }).create().show();

                }
            }
        });

    }


    /**
     * hide is the new value for parentIgnore. Views and the model change only in the success
     * callback, so a failed request leaves the row and the flag as they were.
     */
    private void changeChildStatus(MyChildrenReturnModel childrenInfo, Boolean hide) {
        FamilyUserManager.getManager().showHideChild(childrenInfo.getChildId(), hide, new ResponseCallback() {
            @Override
            public void onResponse(String response, Serializable data) {
                EventBus.getDefault().post(new ShowHideEvent(0));

                if (hide){
                    show_hide.setImageResource(R.drawable.ico_eye_close);
                    show_hide_txt.setText(context.getString(R.string.show));
                } else {
                    show_hide.setImageResource(R.drawable.icon_eye_open);
                    show_hide_txt.setText(context.getString(R.string.hide));
                }

                // Keeping the model in step makes the next tap and any later rebind of this item
                // use the state the server now holds.
                childrenInfo.setParentIgnore(hide);
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String response, Serializable data) {
                // On failure the reply data's text is shown as the toast message.
                ToastUtils.showToast(context, data.toString());
            }
        });
    }


    /**
     * Loads the picture asynchronously. Initials stay visible unless a bitmap is decoded and
     * clipped successfully. bindView only calls this with a non-empty name, so the empty check
     * here does not change its behaviour.
     */
    private void  showPicture(String filename){

        if (!filename.equals("")) {
            UserManager.getManager().getAnyPicture(context, "88",filename, new ResponseCallback() {

                @Override
                public void onResponse(String response, Serializable data) {
                    // If the holder was rebound to another child while the request was pending,
                    // the tag no longer matches and the reply is dropped.
                    if (!filename.equals(profile.getTag())) {
                        return;
                    }
                    String result = data.toString();
                    // An empty reply means no picture: the initials stay and the image view stays
                    // hidden.
                    if (result.equals("")) {
                        profile.setImageResource(R.mipmap.default_user);
                        profile_txt.setVisibility(View.VISIBLE);
                        profile.setVisibility(View.GONE);
                    } else {
                        // The reply is split on commas and only the second part, index 1, is
                        // decoded into a bitmap.
                        String[] arry = result.split(",");
                        Bitmap bitmap = ImageUtils.stringToBitmap(arry[1]);
                        bitmap = ImageUtils.ClipSquareBitmap(bitmap, 44, 22);
                        // A null from decoding or clipping falls back to the initials, the same as
                        // an empty reply.
                        if (bitmap != null) {
                            profile.setImageBitmap(bitmap);
                            profile_txt.setVisibility(View.GONE);
                            profile.setVisibility(View.VISIBLE);
                        } else {
                            profile.setImageResource(R.mipmap.default_user);
                            profile_txt.setVisibility(View.VISIBLE);
                            profile.setVisibility(View.GONE);
                        }
                    }
                }
            }, new ResponseCallback() {
                @Override
                public void onResponse(String response, Serializable data) {
                    // The failure callback uses the same tag check, so a late error cannot hide
                    // the picture of a different child.
                    if (!filename.equals(profile.getTag())) {
                        return;
                    }
                    profile.setImageResource(R.mipmap.default_user);
                    profile_txt.setVisibility(View.VISIBLE);
                    profile.setVisibility(View.GONE);
                }
            });
        }
    }
}
