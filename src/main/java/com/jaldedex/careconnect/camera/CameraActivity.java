/*
 * A front/back camera capture screen built on a SurfaceView and the legacy android.hardware.Camera
 * API, with two modes picked by the "change" intent extra. Without that extra, a three-second
 * countdown starts at once on the front camera; the shot is rotated, Base64-encoded and cached
 * under the signature post's object ID, and then the activity finishes. With it, the user shoots
 * manually, can switch cameras, sees the result, and either retakes it or returns it through
 * setResult. The camera opens only after the surface exists, reopens when the display rotation
 * stops matching currentCameraOrientation, and is released in onPause and onDestroy;
 * safeToTakePicture allows only one capture at a time.
 */
package com.jaldedex.careconnect.camera;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.util.Size;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renraria.commonlibrary.util.BitmapUtils;
import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.model.ccm.SignaturePost;
import com.jaldedex.careconnect.util.DeviceUtils;
import com.jaldedex.careconnect.util.ImageUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 自定义相机拍照界面，使用SurfaceView实现
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {

    @BindView(R.id.surface_view)
    SurfaceView msurface_view;
    @BindView(R.id.count_down)
    TextView mcount_down;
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
     * Non-null only between startPreview and stopPreview; startPreview does nothing while this is
     * set, so reopening with a new CAMERA_ID needs stopPreview first.
     */
    private Camera mCamera;
    private SurfaceHolder mHolder;
    private Handler mHandler = new Handler();
    /**
     * Counts 3, 2, 1 across successive timerRunnable posts and is reset to 3 once a shot has been
     * requested.
     */
    private int mCurrentTimer = 3;
    private boolean mIsSurfaceCreated = false;
    /**
     * Keeps a second start click from posting a parallel timer chain.
     */
    private boolean mIsTimerRunning = false;
    private int CAMERA_ID = Camera.CameraInfo.CAMERA_FACING_FRONT; //前置或后置
    Uri filePath;
    String imageStr;
    Boolean user_photo = false;
    SignaturePost signaturePost;
    /**
     * Set after the preview starts or on retake, and cleared the moment takePicture is called, so
     * a second tap cannot request an overlapping capture.
     */
    private boolean safeToTakePicture = false;
    /**
     * Quadrant 0–3 derived from the device orientation sensor; capture code multiplies it by 90 to
     * get the bitmap rotation.
     */
    int mrotation=0;
    int currentRotation=0;
    Boolean canChangeOrientation=true;
    Boolean change;
    Boolean isPad=false;
    Boolean needRotate=false;
    Boolean limit=false;
    Boolean isFromIndividual;

    /**
     * Filled in as a side effect of getImageFile and returned with the use-photo result.
     */
    String fileName="";

    @Override
    public int onLayout() {
        return R.layout.activity_camera;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a pad, the countdown capture rotates by the sensor quadrant; on a phone it uses a
        // fixed angle.
        if(DeviceUtils.isPad(this)){
            isPad=true;
        }else{
            isPad=false;
        }
        // Registering the callback is what later sets mIsSurfaceCreated and triggers startPreview
        // from surfaceChanged.
        mHolder = msurface_view.getHolder();
        mHolder.addCallback(this);

        change=getIntent().getBooleanExtra("change",false);
        limit=getIntent().getBooleanExtra("limit",false);

        if (!change){
            // Countdown mode needs this object because its capture callback uses getObjectID as
            // the cache key and saves the object back as JSON.
            signaturePost = (SignaturePost) getIntent().getSerializableExtra("currentSignaturePost");
            isFromIndividual = getIntent().getBooleanExtra("isFromIndividual",false);
            mcancel.setVisibility(View.GONE);
            mchange_orientation.setVisibility(View.GONE);
            mtake_photo.setVisibility(View.GONE);
            mcount_down.setText(3+"");
            CAMERA_ID = Camera.CameraInfo.CAMERA_FACING_FRONT;
            // Starts the countdown straight away; three seconds later the picture is taken only if
            // the preview has started by then.
            onClick(mstart);
        }else{
            // This mode starts on the back camera and lets the user switch.
            CAMERA_ID=Camera.CameraInfo.CAMERA_FACING_BACK;
            mcount_down.setText("");
            mchange_orientation.setVisibility(View.VISIBLE);
            mtake_photo.setVisibility(View.VISIBLE);
        }

        // Runs on every sensor orientation change, both to reopen the preview after a display
        // rotation and to update mrotation.
        listener= new OrientationEventListener(this,SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                Configuration configuration = getResources().getConfiguration();
                int rotation = getWindowManager().getDefaultDisplay().getRotation();
                // Same encoding as in startPreview: ROTATION_0→1, ROTATION_90→0, ROTATION_180→3,
                // ROTATION_270→2. The four values are distinct, so a mismatch means the display
                // has rotated since the camera was opened.
                if((rotation==Surface.ROTATION_270||rotation==Surface.ROTATION_90)){
                    if(rotation - 1!=currentCameraOrientation){
                        stopPreview();
                        startPreview();
                    }
                }else{
                    if(rotation + 1!=currentCameraOrientation){
                        stopPreview();
                        startPreview();
                    }
                }

                // Buckets the angle into quadrants by dividing by 90; 100° gives 1.11, so bucket
                // 1. Exactly 45° gives 0.5, which fails every test and falls to 0, as does an
                // unknown orientation of -1.
                if (( orientation / 90.0f) < 0.5) {
                    mrotation = 0;
                }else if (( orientation / 90.0f) > 0.5 && ( orientation / 90.0f) < 1.5){
                    mrotation = 1;
                }else if (( orientation / 90.0f) > 1.5 && ( orientation / 90.0f) < 2.5){
                    mrotation = 2;
                }else if (( orientation / 90.0f) > 2.5 && ( orientation / 90.0f) < 3.5){
                    mrotation = 3;
                }else {
                    mrotation = 0;
                }
                // Shifts the bucket forward one quadrant with wraparound: 100° becomes 2, and 350°
                // (bucket 3) becomes 4 and then 0.
                mrotation++;
                if (mrotation>=4){
                    mrotation=mrotation-4;
                }
                Log.i("TAG", "onOrientationChanged: " + orientation+"====="+mrotation);
            }
        };
        listener.enable();
    }



    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mIsSurfaceCreated = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        // The preview is first opened here rather than in surfaceCreated; by now mIsSurfaceCreated
        // is already true.
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mIsSurfaceCreated = false;
    }

    private void startPreview() {
        // Both conditions make repeated calls harmless: a camera that is already open is left
        // alone, and nothing opens without a surface to draw on.
        if (mCamera == null && mIsSurfaceCreated) {
            mCamera = Camera.open(CAMERA_ID);
            Camera.Parameters parameters = mCamera.getParameters();
            List<Camera.Size> supportList = parameters.getSupportedPreviewSizes();
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            mCamera.setParameters(parameters);

            int rotation = getWindowManager().getDefaultDisplay().getRotation();

            if (rotation == Surface.ROTATION_270 || rotation == Surface.ROTATION_90) {
                // Stores the encoded rotation the orientation listener compares against.
                currentCameraOrientation = rotation - 1;
            } else {
                currentCameraOrientation = rotation + 1;
            }

            // Maps display rotation to preview rotation as 90 minus rotation×90, modulo 360:
            // ROTATION_90 gives 0 and ROTATION_180 gives -90, which is 270.
            int degree = 90;
            switch (getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_0:
                    degree = 90;
                    break;
                case Surface.ROTATION_90:
                    degree = 0;
                    break;
                case Surface.ROTATION_180:
                    degree = 270;
                    break;
                case Surface.ROTATION_270:
                    degree = 180;
                    break;
            }
            // Applied through reflection; any failure is only logged and the preview keeps its
            // default orientation.
            setDisplayOrientation(mCamera, degree);

            try {
                // A failure here is only logged, and the preview is still started.
                mCamera.setPreviewDisplay(mHolder);
            } catch (Exception e) {
                Log.d("error", e.getMessage());
            }

            mCamera.startPreview();
            // Only now may takePhoto or the countdown call takePicture.
            safeToTakePicture = true;
        } else {
            Log.d("camera", "startPreview will return");
        }
    }

    private void stopPreview() {
        if (mCamera != null) {
            try {
                // Releasing the camera frees it for other apps and for reopening with a different
                // CAMERA_ID; nulling it lets the next startPreview open again.
                mCamera.setPreviewDisplay(null);
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            } catch (Exception e) {
                Log.e("error", e.getMessage());
            }
        }
    }

    //点击事件
    @OnClick({R.id.cancel, R.id.change_orientation, R.id.retake, R.id.start, R.id.take_photo, R.id.use_photo})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // Both exit paths call removePendingView before finish.
                removePendingView();
                finish();
                break;
            case R.id.take_photo:
                takePhoto();
                break;
            case R.id.start:
                // Ignores start clicks while a countdown is already in progress.
                if (!mIsTimerRunning) {
                    mIsTimerRunning = true;
                    mHandler.post(timerRunnable);
                }
                break;
            case R.id.retake:
                // Clears the pending result, hides the preview overlay and allows another shot;
                // the camera preview was already restarted by the capture callback.
                imageStr = "";
                mpreview_view.setVisibility(View.GONE);
                safeToTakePicture = true;
                break;
            case R.id.use_photo:
                // Result code 1 carries the Base64 string, the display name and the MediaStore Uri
                // of the last shot.
                user_photo = true;
                Intent intent = new Intent();
                intent.putExtra("picture", imageStr);
                intent.putExtra("fileName", fileName);
                intent.putExtra("filePath",filePath);
                setResult(1, intent);
                removePendingView();
                finish();
                break;
            case R.id.change_orientation:
                // Toggles the facing and reopens the camera, since startPreview opens only when
                // mCamera is null.
                if(CAMERA_ID== Camera.CameraInfo.CAMERA_FACING_BACK) {
                    CAMERA_ID = Camera.CameraInfo.CAMERA_FACING_FRONT;
                }else {
                    CAMERA_ID = Camera.CameraInfo.CAMERA_FACING_BACK;
                }
                stopPreview();
                startPreview();
                break;
        }
    }

    private void takePhoto() {
        if(mCamera == null) {
            return;
        }
        // Cleared before takePicture and set again on retake, so a single tap yields a single
        // capture.
        if (safeToTakePicture) {
            safeToTakePicture = false;
            mCamera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    try {
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        // Decodes at a quarter of the width and height, or 1/16 of the pixels; a
                        // 4000×3000 JPEG becomes 1000×750.
                        opts.inSampleSize = 4;
                        InputStream inputStream = new ByteArrayInputStream(data);
                        // get is called immediately, so the decoded bitmap is held strongly from
                        // here on.
                        Bitmap bitmap = new SoftReference<>(BitmapFactory.decodeStream(inputStream, null, opts)).get();
                        // The back camera turns by +90° per step of mrotation. The front camera
                        // turns the opposite way, so mrotation 1 gives -90°.
                        if(CAMERA_ID == Camera.CameraInfo.CAMERA_FACING_BACK){
                            bitmap = rotate(bitmap, mrotation*90);

                        }else{
                            bitmap = rotate(bitmap, mrotation*(-90));
                        }
                        mpreview_view.setVisibility(View.VISIBLE);
                        // The Base64 string and the saved file both come from the rotated bitmap;
                        // the file is written as JPEG at quality 80 into a new MediaStore entry
                        // whose Uri goes into filePath.
                        imageStr = BitmapUtils.bitmapToBase64(bitmap);
                        Uri uri = getImageFile();
                        filePath=uri;
                        BufferedOutputStream bos = new BufferedOutputStream(getContentResolver().openOutputStream(uri));
                        bitmap.compress(Bitmap.CompressFormat.JPEG,80, bos);
                        bos.close();
                        mpreview_image.setImageBitmap(bitmap);
                        inputStream.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        mCamera.startPreview();
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // takePicture stops the preview, so it must be restarted before the next shot.
                    // The FileNotFoundException path restarts it itself before returning.
                    mCamera.startPreview();
                }
            });
            // The click sound plays only when checkPermission reports RECORD_AUDIO as granted.
            if (checkPermission()) {
                playSound();
            }
        }
    }



    //倒计时拍照
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            canChangeOrientation=false;
            // The first post is immediate: it shows 3, then 2 after 1 s and 1 after 2 s. At 3 s
            // the counter is 0 and the shot is taken.
            if (mCurrentTimer > 0) {
                mcount_down.setText("" + mCurrentTimer);
                --mCurrentTimer;
                mHandler.postDelayed(timerRunnable, 1000);
            } else {
                mcount_down.setText("");
                if (safeToTakePicture && mCamera != null) {
                    safeToTakePicture = false;
                    mCamera.takePicture(null, null, new Camera.PictureCallback() {
                        @Override
                        public void onPictureTaken(byte[] data, Camera camera) {
                            try {

                                BitmapFactory.Options opts = new BitmapFactory.Options();
                                opts.inSampleSize = 4;
                                InputStream inputStream = new ByteArrayInputStream(data);
                                Bitmap bitmap = new SoftReference<>(BitmapFactory.decodeStream(inputStream, null, opts)).get();
                                // 调整图片到合适大小
                                Bitmap b = ImageUtils.getResizeBitmap(bitmap, 75, 120);

                                Bitmap rotateBitmap;
                                if (isPad) {
                                    int rotaionAngle = 0;
                                    switch (getWindowManager().getDefaultDisplay().getRotation()) {
                                        case Surface.ROTATION_0:
                                            rotaionAngle = 0;
                                            break;
                                        case Surface.ROTATION_90:
                                            rotaionAngle = 90;
                                            break;
                                        case Surface.ROTATION_180:
                                            rotaionAngle = 180;
                                            break;
                                        case Surface.ROTATION_270:
                                            rotaionAngle = 270;
                                            break;
                                    }

                                    if (CAMERA_ID == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                                        // On a pad with the front camera, odd quadrants are turned
                                        // an extra 180°: mrotation 1 gives -90 and 3 gives 90,
                                        // while 2 stays 180.
                                        if((mrotation * 90)%180!=0){
                                            rotateBitmap = rotate(bitmap, mrotation * 90 - 180);
                                        }else {
                                            rotateBitmap = rotate(bitmap, mrotation * 90);
                                        }

                                    } else {
                                        rotateBitmap = rotate(bitmap, mrotation * 90);
                                    }
                                } else {
                                    // Phones ignore the sensor quadrant: the back camera always
                                    // turns 90° and the front camera -90°.
                                    if (CAMERA_ID == Camera.CameraInfo.CAMERA_FACING_BACK) {
                                        rotateBitmap = rotate(b, 90);
                                    } else {
                                        rotateBitmap = rotate(bitmap, -90);
                                    }
                                }

                                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                                // Quality 100, then Base64 with DEFAULT flags, which inserts line
                                // breaks into the string.
                                rotateBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                String s = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);

                                // Cached under the post's object ID with a "_picture.png" suffix,
                                // so each post keeps one picture and a new shot overwrites it.
                                CacheUtils.setSiteData(signaturePost.getObjectID() + "_picture.png", s);
                                outputStream.close();
                                inputStream.close();
                                // The post is saved back as JSON under the fixed key
                                // "signaturePost", alongside the picture.
                                CacheUtils.setSignatureData("signaturePost", new Gson().toJson(signaturePost));
                                removePendingView();
                                finish();

                                canChangeOrientation=true;
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                return;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            mCamera.startPreview();
                        }
                    });
                    if (checkPermission()) {
                        playSound();
                    }
                    // Reset right after takePicture is called, before the callback runs, so a
                    // later start press begins again from 3.
                    mIsTimerRunning = false;
                    mCurrentTimer = 3;
                }
            }
        }
    };

    private Uri getImageFile() {
        // The name is a timestamp to the second plus ".jpeg" and is also stored in fileName for
        // the result.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
         fileName = simpleDateFormat.format(date) + ".jpeg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME,fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE,"image/jpeg");
        // The RELATIVE_PATH column is available only from Android 10 (API 29) onward.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH,"Pictures/");
        values.put(MediaStore.MediaColumns.DATE_ADDED,System.currentTimeMillis() / 1000);
        Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // insert creates the MediaStore row; the returned Uri is then opened for writing by the
        // capture callback.
        return getContentResolver().insert(external,values);
    }


    protected void setDisplayOrientation(Camera camera, int angle) {
        Method downPolymorphic;
        try {
            // Looks up setDisplayOrientation(int) by name and invokes it, so any reflection
            // failure is caught and logged instead of thrown.
            downPolymorphic = camera.getClass().getMethod("setDisplayOrientation", int.class);
            if (downPolymorphic != null)
                downPolymorphic.invoke(camera, angle);
        } catch (Exception e1) {
            Log.e("setDisplayOrientation", "setDisplayOrientation: "+e1.getLocalizedMessage() );
        }
    }

    private static Bitmap rotate(Bitmap source, int angle) {
        // A zero angle returns the same instance, so the caller's bitmap is neither copied nor
        // recycled.
        if (angle == 0) {
            return source;
        }
        if (angle == 0 || source == null) {
            return source;
        }

        Matrix matrix = new Matrix();
        // createBitmap sizes its output to the rotated bounds, so the pivot does not change the
        // result; a 1000×750 bitmap rotated 90° comes out 750×1000.
        matrix.setRotate(angle, (float) source.getWidth(), (float) source.getHeight());

        try {
            Bitmap bmResult = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            // The input is recycled when a new bitmap is returned, so callers must use only the
            // return value afterwards.
            if (bmResult != source) {
                source.recycle();
            }
            return bmResult;
        } catch (OutOfMemoryError e) {
            return source;
        }
    }


    public void playSound() {
        int volume = ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        // Plays only when notification volume is non-zero; each player releases itself once
        // playback completes.
        if (volume != 0) {
            MediaPlayer mediaPlayer = MediaPlayer.create(
                    this,
                    Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mediaPlayer.start();
            }
        }
    }

    public Boolean checkPermission() {
        PackageManager pm = this.getPackageManager();
        boolean permission = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission("android.permission.RECORD_AUDIO", this.getPackageName()));
        if (permission) {
            return true;
        }

        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Frees the camera whenever the activity leaves the foreground.
        stopPreview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disabling the listener stops sensor callbacks from reopening the camera after
        // destruction.
        listener.disable();
        stopPreview();
    }

    private static Camera.Size chooseOptimalSize(List<Camera.Size> choices, int width, int height, Size aspectRatio) {
        // Collect the supported resolutions with the requested aspect ratio that are at least as big as width x height
        List<Camera.Size> bigEnough = new ArrayList<>();
        int w = aspectRatio.getWidth();
        int h = aspectRatio.getHeight();
        for (Camera.Size option : choices) {
            // Integer check for the aspect ratio: with 4:3, 1280×960 passes because 1280×3/4 =
            // 960, provided it also meets the minimum width and height.
            if(option.height == option.width * h / w && option.width >= width && option.height >= height){
                bigEnough.add(option);
            }
        }

        // Pick the first of those, assuming we found any
        if (bigEnough.size() > 0) {
            return bigEnough.get(0);
        } else {
            // 如果找不到一个大于等于 w*h的分辨率，就挑一个比例最接近的分辨率
            float ratio = (float)aspectRatio.getWidth() / aspectRatio.getHeight();
            float previewDiffRatio = Float.MAX_VALUE;
            Camera.Size retSize = null;
            // Fallback keeps the first size with the smallest ratio difference; later sizes
            // replace it only if strictly closer.
            for (Camera.Size size : choices) {
                float diffRatio = Math.abs(ratio - ((float)size.height / size.width));
                if (diffRatio < previewDiffRatio) {
                    previewDiffRatio = diffRatio;
                    retSize = size;
                }
            }

            if(retSize != null){
                return retSize;
            }

            System.out.println("找不到合适的预览尺寸！！！");

            // 是找不到，直接返回第一个了
            return choices.get(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows the back key, so the screen closes only through its own buttons or when the
        // countdown finishes; other keys return false.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }

        return false;
    }

    OrientationEventListener listener;
    /**
     * Starts at 1, the encoded value for ROTATION_0, and is overwritten each time startPreview
     * opens the camera.
     */
    int currentCameraOrientation=1;
}
