/*
 * Binds a child row: either a photo or the child's initials, the name in "Last, First M" order,
 * and the provider name. Each bindView increments bindGeneration. The picture request captures
 * that value, so replies that arrive after the holder has been rebound are dropped. When a photo
 * cannot be shown, the row switches to initials. addClickListener shares one listener between the
 * child area and the swipe menu.
 */
package com.jaldedex.careconnect.familyPortal.ViewHolder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.model.MyChildrenReturnModel;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;
import com.jaldedex.careconnect.util.ImageUtils;
import com.jaldedex.careconnect.util.StringUtil;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.io.Serializable;

public class HomeChildViewHolder extends RecyclerView.ViewHolder {

    Context context;

    SwipeMenuLayout content_view;
    ImageView profile;
    TextView child_name;
    TextView provider;
    LinearLayout right_menu;
    RelativeLayout child_view;
    TextView profile_txt;
    /**
     * Counts binds of this holder. Callbacks compare the value they captured with the current one,
     * so only the reply to the latest bind can change the views, even when two binds request the
     * same URL.
     */
    private int bindGeneration;

    public HomeChildViewHolder(Context context, @NonNull View itemView) {
        super(itemView);

        this.context = context;

        content_view = itemView.findViewById(R.id.content_view);
        profile = itemView.findViewById(R.id.profile);
        child_name = itemView.findViewById(R.id.family_id);
        provider = itemView.findViewById(R.id.provider);
        right_menu = itemView.findViewById(R.id.right_menu);
        child_view = content_view.findViewById(R.id.child_view);
        profile_txt = itemView.findViewById(R.id.profile_txt);

    }

    public void bindView(MyChildrenReturnModel child) {
        // Incremented before showPicture captures it. A bind with no picture still increments it,
        // which makes any reply still pending for the earlier row stale.
        bindGeneration++;

        // With a picture path, the ImageView is shown and the reply decides its content. Without
        // one, initials from the first and last name are shown and no request is made.
        if(child.getChildPicture() != null && child.getChildPicture().length() > 0) {
            showPicture(child.getChildPicture(), child.getChildFirstName(), child.getChildLastName());
            profile_txt.setVisibility(View.GONE);
            profile.setVisibility(View.VISIBLE);
        } else {
            profile_txt.setVisibility(View.VISIBLE);
            profile.setVisibility(View.GONE);
            // Uses the same initials helper as every fallback in showPicture, so a missing path
            // and a failed fetch look the same.
            profile_txt.setText(StringUtil.getFirstCharByName(child.getChildFirstName(), child.getChildLastName()));
        }

        child_name.setText(child.getChildLastName() + ", " + child.getChildFirstName() + " "
                + child.getChildMiddleInitial());
        provider.setText(child.getCustomerName());
    }

    public void addClickListener(View.OnClickListener listener){
        // Both views share one listener; callers tell them apart by the clicked view.
        child_view.setOnClickListener(listener);
        right_menu.setOnClickListener(listener);
    }

    // show profile picture
    private void showPicture(final String url,
                             final String first,
                             final String last) {

        // Only called from bindView with a non-empty path. An empty URL sends no request and
        // leaves the visibility bindView set.
        if (!url.equals("")) {
            // Captured per request and compared with the field inside both callbacks.
            final int generation = bindGeneration;
            UserManager.getManager().getAnyPicture(context, "88", url, new ResponseCallback() {
                @Override
                public void onResponse(String s, Serializable obj) {
                    if (generation != bindGeneration) return;
                    String result = obj.toString();
                    // An empty reply is treated as having no photo and falls back to initials.
                    if (result.equals("")) {
                        // show first letter
                        profile_txt.setText(StringUtil.getFirstCharByName(first, last));
                        profile_txt.setVisibility(View.VISIBLE);
                        profile.setVisibility(View.GONE);
                    } else {
                        // The second comma-separated piece of the reply is decoded from Base64,
                        // then clipped square with the fixed arguments 44 and 22 before display.
                        String base64Str = result.split(",")[1];
                        Bitmap bitmap = ImageUtils.ClipSquareBitmap(ImageUtils.stringToBitmap(base64Str), 44, 22);
                        // A null result from decoding or clipping falls back to initials rather
                        // than leaving an empty image.
                        if(bitmap != null){
                            profile.setImageBitmap(bitmap);
                            profile_txt.setVisibility(View.GONE);
                            profile.setVisibility(View.VISIBLE);
                        }else {
                            // show first letter
                            profile_txt.setText(StringUtil.getFirstCharByName(first, last));
                            profile_txt.setVisibility(View.VISIBLE);
                            profile.setVisibility(View.GONE);
                        }
                    }
                }
            }, new ResponseCallback() {
                @Override
                public void onResponse(String s, Serializable obj) {
                    // On failure the row shows initials, but only if no newer bind has taken
                    // place.
                    if (generation != bindGeneration) return;
                    // show first letter
                    profile_txt.setText(StringUtil.getFirstCharByName(first, last));
                    profile_txt.setVisibility(View.VISIBLE);
                    profile.setVisibility(View.GONE);
                }
            });

        }
    }

}
