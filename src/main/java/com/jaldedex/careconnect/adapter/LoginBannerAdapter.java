/*
 * Renders the login banner pages from BannerModel data on the BannerAdapter base. Each page loads
 * its icon with Glide, fills its background with a top-to-bottom gradient from two hex colors in
 * the model, and shows the slogan text.
 */
package com.jaldedex.careconnect.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.ViewHolder.BannderHolder;
import com.jaldedex.careconnect.model.ccm.BannerModel;
import com.jaldedex.filecommon.banner.BannerAdapter;
import com.jaldedex.filecommon.banner.util.BannerUtils;

import java.util.List;

public class LoginBannerAdapter extends BannerAdapter<BannerModel, BannderHolder> {
    public LoginBannerAdapter(List<BannerModel> data) {
        super(data);
    }

    @Override
    public BannderHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The inflated root is cast to RelativeLayout, so view_holder_banner must have a
        // RelativeLayout at its root or a ClassCastException is thrown.
        RelativeLayout bannerView = (RelativeLayout) BannerUtils.getView(parent, R.layout.view_holder_banner);
        return new BannderHolder(bannerView);
    }

    @Override
    public void onBindView(com.jaldedex.careconnect.ViewHolder.BannderHolder holder, BannerModel data, int position, int size) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions = requestOptions.centerInside();
        // centerInside scales the image to fit without cropping, the theme color shows if loading
        // fails, and DiskCacheStrategy.NONE keeps the image out of Glide's disk cache.
        Glide.with(holder.itemView).load(data.getIconPicture()).apply(requestOptions.error(R.color.color_theme)).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.icon);
        int[] colors = new int[2];
        // Background colors are stored as hex without a leading '#', which is added here, e.g.
        // "FF8800" becomes "#FF8800"; Color.parseColor throws IllegalArgumentException on a
        // malformed value.
        colors[0] = Color.parseColor("#" + data.getBackground().get("Color1"));
        colors[1] = Color.parseColor("#" + data.getBackground().get("Color2"));
        GradientDrawable bgDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        holder.background.setBackground(bgDrawable);
        holder.titleView.setText(data.getSloganText());
    }
}
