/*
 * Shows a list of pictures full screen in a swipeable pager, with an "n/total" counter near the
 * bottom, and closes when a picture is tapped. The constructor builds the whole view tree in code.
 * setUrls copies the list and installs a new adapter. Both setUrls and the page listener update
 * the counter from the same urls list the adapter pages over. Entries starting with "/" are loaded
 * by Glide as local files; anything else is passed to Glide as given.
 */
package com.jaldedex.careconnect.familyPortal.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures (local paths or addresses) to swipe through; a tap closes it.
 */
public class ImageBrowserDialog extends Dialog {
    /**
     * The dialog's own copy, which setUrls refills, so later changes to the caller's list don't
     * reach the pager until setUrls is called again.
     */
    private final List<String> urls = new ArrayList<>();
    private ViewPager pager;
    private TextView indicator;

    public ImageBrowserDialog(@NonNull Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // This must come before setContentView below, because the platform rejects window features
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(context);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL);
        // 24dp converted to pixels: at density 3.0 the counter sits 72 px above the bottom.
        params.bottomMargin = (int) (24 * context.getResources().getDisplayMetrics().density);
        root.addView(indicator, params);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public void setUrls(List<String> list) {
        urls.clear();
        if (list != null) {
            urls.addAll(list);
        }
        // A fresh adapter, rather than a change notice, makes the pager rebuild its pages from the
        // new list and start at the first one, which showIndicator(0) then labels.
        pager.setAdapter(new ImagePagerAdapter());
        showIndicator(0);
    }

    private void showIndicator(int position) {
        // Blank for zero or one picture; at position 2 of 5 it reads "3/5".
        indicator.setText(urls.size() > 1 ? (position + 1) + "/" + urls.size() : "");
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> dismiss());
            String url = urls.get(position);
            // A path such as "/sdcard/a.jpg" becomes a file Uri; an address stays a string, and a
            // null entry reaches Glide as null.
            Object model = url != null && url.startsWith("/") ? Uri.fromFile(new File(url)) : url;
            Glide.with(container.getContext()).load(model).into(imageView);
            // The ImageView is both the page and its key, which is why isViewFromObject compares
            // them directly and destroyItem can remove it by casting.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
