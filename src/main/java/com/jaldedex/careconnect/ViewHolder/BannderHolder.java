package com.jaldedex.careconnect.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;

/**
 * One page of the login banner (view_holder_banner): the icon, the gradient background and the
 * slogan that LoginBannerAdapter fills.
 */
public class BannderHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public View background;
    public TextView titleView;

    public BannderHolder(View view) {
        super(view);
        icon = view.findViewById(R.id.icon);
        // The page's root carries the gradient.
        background = view;
        titleView = view.findViewById(R.id.titleView);
    }
}
