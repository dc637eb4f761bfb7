/*
 * Binds a connection row that carries a show/hide toggle. The row shows the logo, a family or
 * provider label, and an eye icon with a label based on the parentIgnore flag. Tapping a hidden
 * connection shows it at once. Tapping a visible one first asks for confirmation, and only when
 * the context is a live BaseActivity. changeConnectionStatus sends the request, keyed by family id
 * or customer id. On success it posts a ShowHideEvent, updates the icon and label, and stores the
 * new flag in the model so the next tap goes the other way. boundLogoUrl keeps stale logo replies
 * off the row.
 */
package com.jaldedex.careconnect.familyPortal.ViewHolder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.renraria.commonlibrary.util.ToastUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.familyPortal.event.ShowHideEvent;
import com.jaldedex.careconnect.familyPortal.model.MyConnectionReturnModel;
import com.jaldedex.careconnect.familyPortal.net.manager.FamilyUserManager;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;
import com.jaldedex.careconnect.util.ImageUtils;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class ShowOrHideConnectionViewHolder extends RecyclerView.ViewHolder{

    Context context;

    ImageView profile;
    TextView child_name;
    TextView provider;
    LinearLayout showOrHide;
    ImageView show_hide;
    TextView show_hide_txt;
    TextView profile_txt;
    LinearLayout right_menu;
    LinearLayout family_view;
    TextView carewait;

    // Logo path of the connection bound last; replies for any other path are ignored.
    String boundLogoUrl;

    public ShowOrHideConnectionViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;

        profile = itemView.findViewById(R.id.profile);
        child_name = itemView.findViewById(R.id.family_id);
        provider = itemView.findViewById(R.id.provider);
        showOrHide = itemView.findViewById(R.id.showOrHide);
        show_hide = itemView.findViewById(R.id.show_hide);
        show_hide_txt = itemView.findViewById(R.id.show_hide_txt);
        profile_txt = itemView.findViewById(R.id.profile_txt);
        family_view = itemView.findViewById(R.id.family_view);
        carewait = itemView.findViewById(R.id.carewait);

    }

    public void bindConnection(MyConnectionReturnModel connection) {

        // Resets the avatar area for a recycled holder: the logo view is shown and the initials
        // view is hidden, because this holder only shows logos.
        profile_txt.setVisibility(View.GONE);
        profile.setVisibility(View.VISIBLE);

        showPicture(connection.getCustomerLogoTruePath());

        if (connection.getFamilyModel() == null) {
            carewait.setVisibility(View.VISIBLE);
            family_view.setVisibility(View.GONE);
            carewait.setText(connection.getCustomerName());
        } else {
            family_view.setVisibility(View.VISIBLE);
            carewait.setVisibility(View.GONE);
            child_name.setText(context.getString(R.string.family_id_) + " " + connection.getFamilyExternalId());
            provider.setText(connection.getCustomerName());
        }

        // A true parentIgnore means hidden, so the closed-eye icon appears with the "show" action
        // label. A false value shows the open eye with the "hide" label.
        if(connection.getParentIgnore()){
            show_hide.setImageResource(R.drawable.ico_eye_close);
            show_hide_txt.setText(context.getString(R.string.show));
        } else{
            show_hide.setImageResource(R.drawable.icon_eye_open);
            show_hide_txt.setText(context.getString(R.string.hide));
        }

        // The listener is replaced on every bind and captures this row's model. It reads
        // getParentIgnore when clicked, not at bind time, so it sees updates made by
        // changeConnectionStatus.
        itemView.setOnClickListener(view -> {
            if(connection.getParentIgnore()){
                // Hidden to visible: sends false with no confirmation.
                changeConnectionStatus(connection, !connection.getParentIgnore());
            } else {
                // The dialog needs an Activity context that is neither finishing nor destroyed;
                // otherwise a tap on a visible connection does nothing. The dialog cannot be
                // cancelled, so the user must answer yes or no.
                if (context instanceof BaseActivity && !((BaseActivity) context).isFinishing() && !((BaseActivity) context).isDestroyed()) {
                    new AlertDialog.Builder(context)
                            .setTitle(context.getResources().getString(R.string.hide_connection))
                            .setMessage(context.getResources().getString(R.string.hide_connection_msg))
                            .setCancelable(false)
                            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Sends true (hide) only after the user confirms.
                                    changeConnectionStatus(connection, !connection.getParentIgnore());
                                    dialogInterface.dismiss();
                                }
                            })
                            .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .create().show();
                }
            }
        });
    }


    /**
     * isChecked is the requested new parentIgnore value. With no family model, the customer id (as
     * a string) is sent and isFamily is false; otherwise the family model's id is sent and
     * isFamily is true.
     */
    private void changeConnectionStatus(MyConnectionReturnModel connection, Boolean isChecked){
        String id;
        boolean isFamily;
        if(connection.getFamilyModel() == null){
            id = String.valueOf(connection.getCustomerId());
            isFamily = false;
        }else{
            id = connection.getFamilyModel().getFamilyId();
            isFamily = true;
        }
        FamilyUserManager.getManager().showHideConnection(id ,isFamily, isChecked,
                new ResponseCallback() {
                    @Override
                    public void onResponse(String path, Serializable obj) {
                        // The event carrying 1 is posted before the row is updated. The icon and
                        // label follow isChecked directly instead of a rebind, and the model is
                        // updated last so the next click reads the new state.
                        EventBus.getDefault().post(new ShowHideEvent(1));
                        if(isChecked){
                            show_hide.setImageResource(R.drawable.ico_eye_close);
                            show_hide_txt.setText(context.getString(R.string.show));
                        } else {
                            show_hide.setImageResource(R.drawable.icon_eye_open);
                            show_hide_txt.setText(context.getString(R.string.hide));
                        }
                        connection.setParentIgnore(isChecked);
                    }

                }, new ResponseCallback() {
                    @Override
                    public void onResponse(String path, Serializable obj) {
                        // On failure the model and icon stay unchanged and the reply's text is
                        // shown as a toast.
                        ToastUtils.showToast(context, obj.toString());
                    }
                });
    }


    // show profile picture
    private void showPicture(final String url) {

        // Set before the request, so only callbacks whose captured url equals the latest bound
        // path may update the logo.
        boundLogoUrl = url;
        if (!url.equals("")) {
            // The first callback handles success and the second handles failure; "88" is passed
            // through unchanged.
            UserManager.getManager().getAnyPicture(context, "88", url, new ResponseCallback() {
                @Override
                public void onResponse(String s, Serializable obj) {
                    if (!url.equals(boundLogoUrl)) {
                        return;
                    }
                    // An empty reply gives the placeholder. Otherwise the second comma-separated
                    // piece is decoded from Base64, and a null bitmap also gives the placeholder.
                    String result = obj.toString();
                    if (result.equals("")) {
                        profile.setImageResource(R.drawable.default_organization);
                    } else {
                        String base64Str = result.split(",")[1];
                        Bitmap bitmap = ImageUtils.stringToBitmap(base64Str);
                        if(bitmap != null){
                            profile.setImageBitmap(bitmap);
                        }else {
                            profile.setImageResource(R.drawable.default_organization);
                        }
                    }
                }
            }, new ResponseCallback() {
                @Override
                public void onResponse(String s, Serializable obj) {
                    // Failure replies for an older path are ignored; for the current path, the
                    // placeholder is shown.
                    if (!url.equals(boundLogoUrl)) {
                        return;
                    }
                    profile.setImageResource(R.drawable.default_organization);
                }
            });

        } else {
            // An empty path shows the placeholder without a request.
            profile.setImageResource(R.drawable.default_organization);
        }
    }



}
