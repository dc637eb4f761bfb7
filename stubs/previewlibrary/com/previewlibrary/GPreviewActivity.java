// Stand-in for ZoomPreviewPicture's GPreviewActivity (com.previewlibrary, not served by any registry here); only the members the project calls.
package com.previewlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the pictures GPreviewBuilder passed, opening at the chosen one, with a
 * dot or number indicator. A subclass may give its own layout (setContentLayout); the first
 * ViewPager in it is used, or one is added under the layout's views.
 */
public class GPreviewActivity extends FragmentActivity {
    protected ViewPager viewPager;
    protected int currentIndex;
    protected List<IThumbViewInfo> imgUrls;
    private TextView indicator;
    private GPreviewBuilder.IndicatorType type = GPreviewBuilder.IndicatorType.Dot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<IThumbViewInfo> data = getIntent().getParcelableArrayListExtra(GPreviewBuilder.EXTRA_IMAGES);
        imgUrls = data == null ? new ArrayList<>() : data;
        currentIndex = Math.max(0, Math.min(imgUrls.size() - 1,
                getIntent().getIntExtra(GPreviewBuilder.EXTRA_POSITION, 0)));
        // Only the images, position and indicator type are read from the intent; the isScale extra
        // that GPreviewBuilder.setIsScale stores is never read in this stub, so that option
        // changes nothing here.
        Object extraType = getIntent().getSerializableExtra(GPreviewBuilder.EXTRA_TYPE);
        if (extraType instanceof GPreviewBuilder.IndicatorType) {
            type = (GPreviewBuilder.IndicatorType) extraType;
        }

        int layout = setContentLayout();
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        if (layout != 0) {
            root.addView(getLayoutInflater().inflate(layout, root, false));
        }
        setContentView(root);
        viewPager = findPager(root);
        if (viewPager == null) {
            viewPager = new ViewPager(this);
            viewPager.setId(View.generateViewId());
            root.addView(viewPager, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        indicator.setPadding(pad, pad, pad, pad);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgUrls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is a plain ImageView without pinch zoom or drag gestures in this stub,
                // unlike the library, whose preview pages are zoomable PhotoView images.
                ImageView image = new ImageView(GPreviewActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                String url = imgUrls.get(position).getUrl();
                image.setContentDescription(url);
                container.addView(image);
                Glide.with(GPreviewActivity.this).load(url).into(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        viewPager.setCurrentItem(currentIndex, false);
        showIndicator(currentIndex);
    }

    /** Layout resource shown over the pager; 0 for none. */
    public int setContentLayout() {
        return 0;
    }

    private void showIndicator(int position) {
        int count = imgUrls.size();
        if (count <= 1) {
            indicator.setText("");
            return;
        }
        if (type == GPreviewBuilder.IndicatorType.Number) {
            indicator.setText((position + 1) + "/" + count);
            return;
        }
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < count; i++) {
            dots.append(i == position ? '\u25CF' : '\u25CB');
            if (i < count - 1) {
                dots.append(' ');
            }
        }
        indicator.setText(dots);
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager found = findPager(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
