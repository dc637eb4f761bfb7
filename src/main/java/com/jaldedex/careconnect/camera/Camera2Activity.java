/*
 * Drives a legacy android.hardware.Camera preview on a TextureView and returns one still photo to
 * the activity that opened it. startPreview and stopPreview open and release the camera around
 * onResume, onPause, surface destruction and camera switching, and mCamera is null whenever no
 * camera is held. The flag safeToTakePicture lets only one capture run at a time. A capture is
 * decoded, rotated, compressed to JPEG once, kept as Base64 and written to MediaStore, then shown
 * in the preview overlay until the user retakes it or uses it. The countdown ends by calling the
 * same takePhoto after three one-second ticks posted on mHandler.
 */
package com.jaldedex.careconnect.camera;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.view.AutoFitTextureView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The camera screen CameraUtil opens: CameraActivity's flow (take, retake, use photo, switch
 * camera, timed capture) on a TextureView. Extra "change" shows the switch button. Result code 1
 * carries "picture" (Base64 JPEG), "fileName" and "filePath" (the MediaStore Uri), as in
 * CameraActivity.
 */
public class Camera2Activity extends BaseActivity implements TextureView.SurfaceTextureListener, View.OnClickListener {

    @BindView(R.id.count_down)
    TextView mcount_down;
    @BindView(R.id.texture)
    AutoFitTextureView textureView;
    @BindView(R.id.take_photo)
    TextView mtake_photo;
    @BindView(R.id.preview_image)
    ImageView mpreview_image;
    @BindView(R.id.preview_view)
    RelativeLayout mpreview_view;
    @BindView(R.id.start)
    ImageView mstart;
    @BindView(R.id.change_orientation)
    ImageView mchange_orientation;
    @BindView(R.id.retake)
    TextView mretake;
    @BindView(R.id.use_photo)
    TextView muse_photo;
    @BindView(R.id.cancel)
    TextView mcancel;

    /**
     * Null whenever no camera is open; every method that uses it checks for null first.
     */
    private Camera mCamera;
    private Handler mHandler = new Handler();
    /**
     * Seconds left on the countdown; timerRunnable resets it to 3 after the photo fires.
     */
    private int mCurrentTimer = 3;
    private boolean mIsTimerRunning = false;
    /**
     * Not a constant despite its name: the switch button flips it between the back and front
     * camera, and takePhoto uses it to pick the rotation angle.
     */
    private int CAMERA_ID = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * True only while a preview is running and no capture is pending or being shown.
     */
    private boolean safeToTakePicture = false;
    Boolean change;
    /**
     * MediaStore Uri of the saved copy. It is null if saving failed, and it is returned to the
     * caller even then.
     */
    Uri filePath;
    /**
     * Base64 JPEG of the latest capture; retake clears it to an empty string.
     */
    String imageStr = "";
    String fileName = "";

    @Override
    public int onLayout() {
        return R.layout.activity_camera2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The switch-camera button appears only when the caller passes "change" as true; a missing
        // extra counts as false.
        change = getIntent().getBooleanExtra("change", false);
        mchange_orientation.setVisibility(change ? View.VISIBLE : View.GONE);
        mcount_down.setText("");
        mpreview_view.setVisibility(View.GONE);
        // The texture may not be ready yet when onResume opens the camera; in that case the
        // listener attaches the surface later in onSurfaceTextureAvailable.
        textureView.setSurfaceTextureListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPreview();
    }

    private void startPreview() {
        // Does nothing while a camera is already held, so a second call cannot open the camera
        // twice.
        if (mCamera != null) return;
        try {
            mCamera = Camera.open(CAMERA_ID);
            // The preview is turned a fixed 90 degrees. This does not affect the JPEG bytes
            // delivered to onPictureTaken, which is why takePhoto rotates the bitmap itself.
            mCamera.setDisplayOrientation(90);
            // If the surface is not ready, the preview starts without a target and
            // onSurfaceTextureAvailable points it at the surface once one exists.
            if (textureView.isAvailable()) {
                mCamera.setPreviewTexture(textureView.getSurfaceTexture());
            }
            mCamera.startPreview();
            safeToTakePicture = true;
        } catch (IOException | RuntimeException e) {
            Log.e("camera", "cannot open camera " + CAMERA_ID, e);
            // Resetting to null lets the next onResume or camera switch try again, and keeps
            // takePhoto a no-op in the meantime.
            mCamera = null;
            Toast(getString(R.string.camera_unavailable));
        }
    }

    private void stopPreview() {
        if (mCamera != null) {
            // Errors are logged and not thrown again, so the state below is cleared whichever way
            // this block ends.
            try {
                mCamera.stopPreview();
                mCamera.release();
            } catch (RuntimeException e) {
                Log.e("camera", "release", e);
            }
            mCamera = null;
            safeToTakePicture = false;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // When the camera could not be opened there is nothing to attach, and a later startPreview
        // picks up the surface through isAvailable.
        if (mCamera == null) return;
        try {
            // Restarts the preview around setPreviewTexture so that frames go to the newly
            // available surface.
            mCamera.stopPreview();
            mCamera.setPreviewTexture(surface);
            mCamera.startPreview();
        } catch (IOException e) {
            Log.e("camera", "preview", e);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true tells TextureView it may release the SurfaceTexture; the camera is let go
        // first so it never draws into a freed surface.
        stopPreview();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @OnClick({R.id.cancel, R.id.change_orientation, R.id.retake, R.id.start, R.id.take_photo, R.id.use_photo})
    @Override
    public void onClick(View v) {
        // ButterKnife's @OnClick sends all six buttons here, and the view id picks the action.
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.take_photo:
                takePhoto();
                break;
            case R.id.start:
                // A tap while the countdown is already running is ignored, so at most one timer
                // chain exists.
                if (!mIsTimerRunning) {
                    mIsTimerRunning = true;
                    mHandler.post(timerRunnable);
                }
                break;
            case R.id.retake:
                imageStr = "";
                mpreview_view.setVisibility(View.GONE);
                // The preview was already restarted after the capture, so retake only re-enables
                // shooting, and only if the camera is still held.
                safeToTakePicture = mCamera != null;
                break;
            case R.id.use_photo:
                Intent intent = new Intent();
                intent.putExtra("picture", imageStr);
                intent.putExtra("fileName", fileName);
                // filePath is a Uri, which Intent carries as a Parcelable; it may be null if the
                // gallery save failed.
                intent.putExtra("filePath", filePath);
                setResult(1, intent);
                finish();
                break;
            case R.id.change_orientation:
                // The old camera is released before the other one is opened, which is why
                // stopPreview runs before startPreview.
                CAMERA_ID = CAMERA_ID == Camera.CameraInfo.CAMERA_FACING_BACK
                        ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
                stopPreview();
                startPreview();
                break;
        }
    }

    private final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Tapping start shows "3", "2" and "1" one second apart. On the fourth run the counter
            // is 0, so the text clears, the counter resets to 3 and takePhoto fires about three
            // seconds after the tap.
            if (mCurrentTimer > 0) {
                mcount_down.setText("" + mCurrentTimer);
                --mCurrentTimer;
                mHandler.postDelayed(timerRunnable, 1000);
            } else {
                mcount_down.setText("");
                mIsTimerRunning = false;
                mCurrentTimer = 3;
                takePhoto();
            }
        }
    };

    private void takePhoto() {
        // Taps that arrive while no camera is open or a capture is still pending are dropped.
        if (mCamera == null || !safeToTakePicture) return;
        // Cleared before takePicture, so a second tap or the timer cannot start another capture
        // before this callback runs.
        safeToTakePicture = false;
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap == null) {
                    Toast(getString(R.string.camera_no_picture));
                } else {
                    // The back camera's image is turned 90 degrees and the front camera's -90
                    // degrees, so the photo matches the portrait preview.
                    bitmap = rotate(bitmap, CAMERA_ID == Camera.CameraInfo.CAMERA_FACING_BACK ? 90 : -90);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // The JPEG is encoded once at quality 80, and the same bytes feed both the
                    // Base64 string and the gallery file.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    imageStr = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
                    filePath = saveImage(out.toByteArray());
                    mpreview_image.setImageBitmap(bitmap);
                    mpreview_view.setVisibility(View.VISIBLE);
                }
                // The preview stops after takePicture and is restarted here. After a good shot
                // capture stays disabled until retake; after a failed decode it is re-enabled so
                // the user can shoot again.
                if (mCamera != null) {
                    mCamera.startPreview();
                    safeToTakePicture = bitmap == null;
                }
            }
        });
    }

    /** Keeps a copy in the gallery as CameraActivity does; the Uri is null when that fails. */
    private Uri saveImage(byte[] jpeg) {
        // The name has one-second resolution, so two captures in the same second get the same
        // display name; fileName is set before the insert, so it is returned even if saving fails.
        fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpeg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/");
        // DATE_ADDED is stored in seconds, hence the division of the millisecond clock by 1000.
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        try {
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // A failed insert returns null, which use_photo then passes on as filePath.
            if (uri == null) return null;
            // try-with-resources closes the stream even if write throws; that IOException is then
            // caught below and null is returned.
            try (OutputStream os = getContentResolver().openOutputStream(uri)) {
                if (os != null) os.write(jpeg);
            }
            return uri;
        } catch (IOException | RuntimeException e) {
            Log.e("camera", "save", e);
            return null;
        }
    }

    private static Bitmap rotate(Bitmap source, int angle) {
        Matrix matrix = new Matrix();
        matrix.setRotate(angle);
        try {
            // The true argument turns on filtering, which smooths the resampled pixels; a new
            // bitmap is returned.
            return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            // When memory runs out, the photo is kept unrotated rather than lost.
            return source;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick so the timer cannot call takePhoto after the activity
        // is destroyed.
        mHandler.removeCallbacks(timerRunnable);
        stopPreview();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without calling setResult, so the caller gets RESULT_CANCELED and no
        // picture.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
