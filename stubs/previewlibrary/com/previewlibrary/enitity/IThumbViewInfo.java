// Stand-in for ZoomPreviewPicture's IThumbViewInfo (com.previewlibrary, not served by any registry here); only the members the project calls.
package com.previewlibrary.enitity;

import android.os.Parcelable;

/** One picture handed to the preview screen; it travels in the intent, hence Parcelable. */
public interface IThumbViewInfo extends Parcelable {
    /** Address of the picture to show. */
    String getUrl();
}
