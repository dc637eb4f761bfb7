// Stand-in for ZoomPreviewPicture's GPreviewBuilder (com.previewlibrary, not served by any registry here); only the members the project calls.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/** Collects the pictures and options, then starts the preview activity with them as extras. */
public class GPreviewBuilder {
    static final String EXTRA_IMAGES = "com.previewlibrary.images";
    static final String EXTRA_POSITION = "com.previewlibrary.position";
    static final String EXTRA_SCALE = "com.previewlibrary.isScale";
    static final String EXTRA_TYPE = "com.previewlibrary.type";

    /** How the preview shows which picture is current. */
    public enum IndicatorType {
        Dot,
        Number
    }

    private final Activity activity;
    private final Intent intent = new Intent();

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder to(Class<? extends GPreviewActivity> activityClass) {
        intent.setClass(activity, activityClass);
        return this;
    }

    public GPreviewBuilder setData(List<? extends IThumbViewInfo> data) {
        intent.putParcelableArrayListExtra(EXTRA_IMAGES, new ArrayList<IThumbViewInfo>(data));
        return this;
    }

    public GPreviewBuilder setIsScale(boolean isScale) {
        intent.putExtra(EXTRA_SCALE, isScale);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(EXTRA_POSITION, index);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(EXTRA_TYPE, type);
        return this;
    }

    public void start() {
        if (intent.getComponent() == null) {
            intent.setClass(activity, GPreviewActivity.class);
        }
        activity.startActivity(intent);
    }
}
