/*
 * Shows a swipeable image preview on top of the library's GPreviewActivity, with back and download
 * buttons. The page listener keeps the inherited currentIndex on the visible image, so the
 * download button saves whichever picture is on screen. Success and failure messages go through a
 * helper that posts toasts on the UI thread.
 */
package com.jaldedex.careconnect.familyPortal.activity.attendance;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.util.DownloadHelper;
import com.jaldedex.careconnect.familyPortal.util.DownloadListener;
import com.jaldedex.careconnect.util.PermissionUtil;
import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.utils.FileSaveUtils;

public class PicturePreviewActivity extends GPreviewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this listener currentIndex would keep its starting value after swiping, and the
        // download button would fetch the wrong image.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        findViewById(R.id.ivPictureBack).setOnClickListener(view -> finish());
        // The URL is read from the list at click time, so it follows the current page.
        findViewById(R.id.ivPictureDownload).setOnClickListener(view -> downloadFile(imgUrls.get(currentIndex).getUrl()));
    }

    public void downloadFile(String url) {
        // Both storage permissions must already be granted; if they are not, a toast is shown and
        // the download does not start.
        if (PermissionUtil.checkPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
            Toast.makeText(this, getResources().getString(R.string.download), Toast.LENGTH_LONG).show();
            DownloadHelper.download(url, this, new DownloadListener() {
                @Override
                public void onDownloadSuccess(String path) {
                    // Below Android Q the file is added to the system album; from Q on, a media
                    // scan is run on the path instead.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        FileSaveUtils.saveImgToSystemAlbum(path, PicturePreviewActivity.this);
                    } else {
                        FileSaveUtils.scanFile(path, PicturePreviewActivity.this);
                    }
                    showDownloadToast("Download success");
                }

                @Override
                public void onDownloading() {

                }

                @Override
                public void onDownloadFailed() {
                    showDownloadToast(getResources().getString(R.string.download_fail));
                }
            });
        } else {
            Toast.makeText(this, getResources().getString(R.string.open_permission), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_picture_preview;
    }

    /**
     * runOnUiThread posts the toast on the UI thread whichever thread calls the download listener.
     */
    private void showDownloadToast(String toast) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(PicturePreviewActivity.this, toast, Toast.LENGTH_LONG).show();
            }
        });
    }

}
