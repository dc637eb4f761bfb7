/*
 * Describes one preview item for the preview library through IThumbViewInfo and is Parcelable so
 * it can be handed to another screen. writeToParcel and the Parcel constructor must keep the same
 * field order: url, videoUrl, then bounds.
 */
package com.jaldedex.careconnect.familyPortal.model;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * One moment picture or video handed to the preview screen. A picture has only url; a video has
 * videoUrl and its thumbnail as url.
 */
public class PreviewModel implements IThumbViewInfo {
    private String url;
    private String videoUrl;
    /**
     * Set only through setBounds and may stay null; writeParcelable and readParcelable carry a
     * null value across the parcel.
     */
    private Rect mBounds;

    public PreviewModel(String url) {
        this.url = url;
    }

    /**
     * The video address comes first and the thumbnail second, the reverse of the field names'
     * order in the body.
     */
    public PreviewModel(String videoUrl, String url) {
        this.videoUrl = videoUrl;
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setBounds(Rect bounds) {
        mBounds = bounds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, or fields come back
        // swapped.
        dest.writeString(url);
        dest.writeString(videoUrl);
        dest.writeParcelable(mBounds, flags);
    }

    protected PreviewModel(Parcel in) {
        url = in.readString();
        videoUrl = in.readString();
        // Reads the bounds with Rect's class loader, matching the writeParcelable call.
        mBounds = in.readParcelable(Rect.class.getClassLoader());
    }

    public static final Parcelable.Creator<PreviewModel> CREATOR = new Parcelable.Creator<PreviewModel>() {
        @Override
        public PreviewModel createFromParcel(Parcel source) {
            return new PreviewModel(source);
        }

        @Override
        public PreviewModel[] newArray(int size) {
            return new PreviewModel[size];
        }
    };
}
