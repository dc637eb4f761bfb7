/*
 * Binds one connection row in a swipeable list. It shows a provider logo that is fetched
 * asynchronously, then either a family-ID block or a plain provider name, depending on whether the
 * connection has a family model. The owner builds it with a Context, which is used for string
 * lookups and the picture request, and calls bindView for each row. One listener from
 * addClickListener serves both the content area and the swipe menu. The requested logo URL is kept
 * as the ImageView's tag, so replies that arrive after the row has been rebound are ignored.
 */
package com.jaldedex.careconnect.familyPortal.ViewHolder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.model.MyConnectionReturnModel;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;
import com.jaldedex.careconnect.util.ImageUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.io.Serializable;

public class ConnectionViewHolder extends RecyclerView.ViewHolder {

    Context context;
    SwipeMenuLayout connection_view;
    ImageView profile;
    TextView family_id;
    TextView provider;
    LinearLayout right_menu;
    LinearLayout content_view;
    LinearLayout family_view;
    TextView carewait;

    public ConnectionViewHolder(Context context, @NonNull View itemView) {
        super(itemView);

        this.context = context;

        connection_view = itemView.findViewById(R.id.connection_view);
        profile = itemView.findViewById(R.id.profile);
        family_id = itemView.findViewById(R.id.family_id);
        provider = itemView.findViewById(R.id.provider);
        right_menu = itemView.findViewById(R.id.right_menu);
        // content_view is looked up inside the swipe layout; it is the area that takes row taps,
        // separate from right_menu.
        content_view = connection_view.findViewById(R.id.content_view);
        family_view = itemView.findViewById(R.id.family_view);
        carewait = itemView.findViewById(R.id.carewait);

    }

    /**
     * Both branches set the visibility of carewait and family_view, so a recycled holder never
     * keeps the layout of the row it showed before.
     */
    public void bindView(MyConnectionReturnModel connection) {

        showPicture(connection.getCustomerLogoTruePath());

        if (connection.getFamilyModel() == null) {
            carewait.setVisibility(View.VISIBLE);
            family_view.setVisibility(View.GONE);
            carewait.setText(connection.getCustomerName());
        } else {
            family_view.setVisibility(View.VISIBLE);
            carewait.setVisibility(View.GONE);
            // The family label is the localized prefix, a space, then the external id, for example
            // "<prefix> 1042".
            family_id.setText(context.getString(R.string.family_id_) + " " + connection.getFamilyExternalId());
            provider.setText(connection.getCustomerName());
        }
    }

    /**
     * The same listener is attached to both views, so callers must check the clicked view's id to
     * tell a row tap from a swipe-menu tap.
     */
    public void addClickListener(View.OnClickListener listener){
        content_view.setOnClickListener(listener);
        right_menu.setOnClickListener(listener);
    }

    // show profile picture
    private void showPicture(final String url) {

        // The tag records the URL this row asked for last. Each callback compares the url it
        // captured with the tag, so a late reply for a previous binding cannot overwrite the
        // current logo.
        profile.setTag(url);
        if (!url.equals("")) {
            // Shows the placeholder while the request is in flight, so a recycled row does not
            // keep the previous connection's logo.
            profile.setImageResource(R.drawable.default_organization);
            UserManager.getManager().getAnyPicture(context, "88", url, new ResponseCallback() {
                @Override
                public void onResponse(String s, Serializable obj) {
                    if (!url.equals(profile.getTag())) {
                        return;
                    }
                    // A non-empty reply is split on commas and only the second piece is decoded as
                    // Base64; an empty reply means there is no picture.
                    String result = obj.toString();
                    if (result.equals("")) {
                        profile.setImageResource(R.drawable.default_organization);
                    } else {
                        String base64Str = result.split(",")[1];
                        Bitmap bitmap = ImageUtils.stringToBitmap(base64Str);
                        // A null bitmap means decoding failed, so the placeholder is used instead.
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
                    // Failure replies get the same stale check before falling back to the
                    // placeholder.
                    if (!url.equals(profile.getTag())) {
                        return;
                    }
                    profile.setImageResource(R.drawable.default_organization);
                }
            });

        } else {
            // An empty URL sends no request and shows the placeholder at once.
            profile.setImageResource(R.drawable.default_organization);
        }
    }

}
