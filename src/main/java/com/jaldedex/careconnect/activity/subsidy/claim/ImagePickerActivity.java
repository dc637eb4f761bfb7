/*
 * Shows the device's JPEG and PNG images in a grid, with a camera tile in front, and lets the user
 * pick from them in one of two modes. The image list is read from MediaStore on a worker thread
 * and handed to the adapter on the UI thread. When a SubmissionInfo claim is passed in, each pick
 * becomes a ClaimAttachment: images over 5 MiB are compressed below Android Q and refused
 * otherwise, and upload passes the attachments to UploadAttachmentManager. Without a claim, picks
 * are image Uris, capped at length, and they go back to the caller as the activity result. After a
 * camera capture, onActivityResult stores the new file's Uri in filePath and reloads the list, and
 * the reload selects the matching photo.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.camera.CameraUtil;
import com.jaldedex.careconnect.familyPortal.util.FileUtils;
import com.jaldedex.careconnect.manager.UploadAttachmentManager;
import com.jaldedex.careconnect.model.ccm.PhotoBean;
import com.jaldedex.careconnect.net.Block;
import com.jaldedex.careconnect.newModel.subsidy.ClaimAttachment;
import com.jaldedex.careconnect.newModel.subsidy.SubmissionInfo;
import com.jaldedex.careconnect.util.BitmapWorkerTask;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.jaldedex.careconnect.util.DisplayUtil;
import com.jaldedex.careconnect.util.FileUtil;
import com.jaldedex.careconnect.util.ImageUtils;
import com.jaldedex.careconnect.view.GridSpacingItemDecoration;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Timer;
import java.util.TimerTask;

public class ImagePickerActivity extends BaseActivity {

    @BindView(R.id.grid_view)
    RecyclerView grid_view;

    @BindView(R.id.upload)
    TextView upload;

    /**
     * Kept so that binding can read the span count when it sizes each tile.
     */
    GridLayoutManager manager;

    /**
     * A non-null claim switches onClick, the tile handler, showImage and updateButton into
     * attachment mode; only the "claim" extra sets it.
     */
    SubmissionInfo claim;

    /**
     * Uri of the photo the camera just saved; getSystemPhotoList matches it and selectPicture
     * clears it, so it is selected automatically only once.
     */
    Uri filePath;

    /**
     * When true, upload finishes back to the opener instead of starting UploadAttachmentActivity.
     */
    Boolean fromUploadPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras exclude each other: "length" is read only when there is no claim, so claim
        // mode keeps the default of 9.
        if (getIntent().hasExtra("claim")) {
            claim = (SubmissionInfo) getIntent().getSerializableExtra("claim");
            fromUploadPage = getIntent().getBooleanExtra("fromUploadPage", false);
        } else if (getIntent().hasExtra("length")) {
            length = getIntent().getIntExtra("length", 1);
        }

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Columns of about 100dp each, after 20dp of horizontal padding
        spanCount = (int) ((outMetrics.widthPixels - (20 * DisplayUtil.getScreenDensity(this))) / (100 * DisplayUtil.getScreenDensity(this)));

        // For a screen 1080px wide at density 3, (1080 - 60) / 300 = 3.4 truncates to 3 columns;
        // the spacing decoration gets the same spanCount so its gaps line up with the columns.
        manager = new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false);
        grid_view.setLayoutManager(manager);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(spanCount, 10, true);
        grid_view.addItemDecoration(itemDecoration);
        grid_view.setAdapter(adapter);
        // getSystemPhotoList starts its own worker thread and posts the loading dialog to the UI
        // thread, so this outer thread only kicks it off.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getSystemPhotoList();
            }
        }).start();
        manager.setItemPrefetchEnabled(false);
        // Glide requests pause while the grid is dragged or settling and resume when it comes to
        // rest after a flagged scroll, so thumbnails load only while the grid is still.
        grid_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (isScrolling){
                            Glide.with(ImagePickerActivity.this).resumeRequests();
                        }
                        isScrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        isScrolling = true;
                        Glide.with(ImagePickerActivity.this).pauseRequests();
                        break;
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.upload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.upload:
                // In claim mode, upload does nothing with an empty selection, and the
                // fast-double-click check keyed on the upload id keeps the attachments from being
                // saved twice.
                if (claim != null) {
                    if (selectedPicture.size() == 0){
                        break;
                    }
                    if (!ButtonUtil.isFastDoubleClick(R.id.upload)) {
                        // Attachments are handed to the manager before the next screen starts, so
                        // UploadAttachmentActivity, which gets the same claim, opens with them
                        // already saved.
                        UploadAttachmentManager.getManager(getApplicationContext()).saveAttachments(selectedPicture);
                        if (!fromUploadPage) {
                            Intent intent = new Intent(this, UploadAttachmentActivity.class);
                            intent.putExtra("claim", claim);
                            startActivity(intent);
                        }

                        finish();
                    }
                } else {
                    // In plain mode the result uses code 1 with the Uri list under "picture";
                    // finish still runs when a fast double click skips setResult.
                    if (selectedPhoto.size() == 0){
                        break;
                    }
                    if (!ButtonUtil.isFastDoubleClick(R.id.upload)) {
                        Intent intent = new Intent();
                        intent.putExtra("picture",selectedPhoto);
                        ImagePickerActivity.this.setResult(1,intent);
                    }
                    finish();
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
       // Rebinding works out each tile height again from the current screen width; the span count
       // stays as onCreate computed it.
       adapter.notifyDataSetChanged();

    }

    /**
     * Adapter position 0 is the camera tile, so photo i in items sits at position i + 1.
     */
    class ImageAdapter extends RecyclerView.Adapter {

        ArrayList<PhotoBean> items = new ArrayList<>();

        /**
         * Can be called from any thread; the list is swapped and the grid refreshed on the UI
         * thread, and the loading dialog is closed there too.
         */
        @SuppressLint("NotifyDataSetChanged")
        public void updateData(ArrayList<PhotoBean> list) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingDialog();
                    items = list;
                    notifyDataSetChanged();
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ImageViewHolder(LayoutInflater.from(ImagePickerActivity.this).inflate(R.layout.view_holder_image, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Tiles are made about square: screen width / columns, minus twice the left padding
            // and twice the left margin; for example, 1080px, 3 columns, 5px padding and no margin
            // give 360 - 10 - 0 = 350px. The layout params must be MarginLayoutParams for the cast
            // to work.
            layoutParams.height = DisplayUtil.getDisplayMetrics(ImagePickerActivity.this).widthPixels / manager.getSpanCount() - holder.itemView.getPaddingLeft() * 2 - ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin * 2;
            ImageViewHolder holder1 = ((ImageViewHolder) holder);
            // Position 0 is the camera tile; photos follow it
            if (position == 0) {
                holder1.showCamera();
            } else {
                holder1.showImage(items.get(position - 1), position - 1);

                // The click listener is set again on every bind because holders are recycled, and
                // showCamera puts a camera listener on the same itemView.
                holder1.setOnClickListener(items.get(position - 1));

            }
        }


        @Override
        public int getItemCount() {
            // The extra slot is the camera tile, so an empty photo list still shows one item.
            return items.size() + 1;
        }


        class ImageViewHolder extends RecyclerView.ViewHolder {

            ImageView picture;
            ImageView selected;
            ImageView camera;
            public ImageViewHolder(@NonNull View itemView) {
                super(itemView);
                picture = itemView.findViewById(R.id.picture);
                selected = itemView.findViewById(R.id.selected);
                camera = itemView.findViewById(R.id.camera);
            }

            public void setOnClickListener(final PhotoBean photo) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tile toggles its photo: claim mode builds or drops a
                        // ClaimAttachment, plain mode adds or removes its Uri.
                        Boolean isSelected = false;
                        if (claim != null) {
                            String fileName = FileUtils.getFileName(ImagePickerActivity.this, photo.getUri());
                            selectClaimAttachment(photo);
                        } else {
                            selectPhoto(photo);
                        }
                    }
                });
            }

            /**
             * Toggles by comparing Uri paths. With length 9 and 9 already picked, tapping a picked
             * photo removes it (8 left) and passes the cap check, while tapping an unpicked one
             * shows the limit toast and adds nothing.
             */
            private void selectPhoto(PhotoBean photo) {
                Boolean isSelected = false;
                for (Uri uri : selectedPhoto) {
                    if (photo.getUri().getPath().equals(uri.getPath())) {
                        // The loop breaks right after the removal, so the for-each never steps on
                        // past a changed list, which would throw ConcurrentModificationException.
                        selectedPhoto.remove(uri);
                        isSelected = true;
                        break;
                    }
                }
                if (selectedPhoto.size() >= length){
                    Toast(getString(R.string.files_up_to));
                    return;
                }

                if (!isSelected) {
                    selectedPhoto.add(photo.getUri());
                }
                updateButton();
                adapter.notifyDataSetChanged();
            }

            private void selectClaimAttachment(PhotoBean photo) {
                Boolean isSelected = false;
                for (ClaimAttachment attachment : selectedPicture) {
                    // "copy" is stripped from the stored path so that an attachment backed by a
                    // copied file still matches its gallery source; on deselect that copy is
                    // deleted from disk.
                    if (attachment.getPhotoBean().getRealPath().replace("copy", "").equals(photo.getRealPath())) {
                        selectedPicture.remove(attachment);
                        if (attachment.getPhotoBean().getRealPath().contains("copy")) {
                            File file = new File(attachment.getPhotoBean().getRealPath());
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                        isSelected = true;
                        break;
                    }
                }

                // A new pick is built on a worker thread behind the loading dialog, because
                // compressing a large image can take a while.
                if (!isSelected) {
                    showLoadingDialog();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ClaimAttachment attachment = new ClaimAttachment();
                            // The limit is 5 * 1024 * 1024 = 5,242,880 bytes; a 6,000,000-byte
                            // photo takes the compression path.
                            if (photo.getSize() > 5 * 1024 * 1024) {
                                // Below Q the loader fills in a file path that ImageUtils can
                                // compress; on Q and above photos carry only a content Uri, so
                                // oversize images are refused outright.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                    String compressedImagePath = ImageUtils.compressImage(photo.getPath());
                                    File file = new File(compressedImagePath);
                                    // If the compressed file is missing or still over 5 MiB, an
                                    // alert is shown and nothing is added to the selection.
                                    if (!file.exists()) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismissLoadingDialog();
                                                alert(getString(R.string.warning), getString(R.string.attachment_oversize));
                                            }
                                        });
                                        return;
                                    }
                                    File compressedImageFile = new File(compressedImagePath);
                                    if (compressedImageFile.length() > 5 * 1024 * 1024) {

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                alert(getString(R.string.warning), getString(R.string.attachment_oversize));
                                                dismissLoadingDialog();
                                            }
                                        });
                                        return;
                                    } else {
                                        // This photo is the same object the adapter holds, so
                                        // pointing it at the compressed file, with no Uri, makes
                                        // showImage load the compressed copy by path, and its size
                                        // now reflects that file.
                                        photo.setPath(compressedImagePath);
                                        photo.setUri(null);
                                        photo.setSize(file.length());
                                        attachment.setPhotoBean(photo);
                                        attachment.setAgencyCustomerId(claim.getAgencyCustomerId());
                                        attachment.setClaimId(claim.getClaimId());
                                        attachment.setCc3ClaimId(claim.getCC3ClaimId());
                                        attachment.setName(photo.getName());
                                    }
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            alert(getString(R.string.warning), getString(R.string.attachment_oversize));
                                            dismissLoadingDialog();
                                        }
                                    });
                                    return;
                                }

                            } else {
                                attachment.setNeedDelete(true);
                                attachment.setPhotoBean(photo);
                                attachment.setAgencyCustomerId(claim.getAgencyCustomerId());
                                attachment.setClaimId(claim.getClaimId());
                                attachment.setCc3ClaimId(claim.getCC3ClaimId());
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;

                                // The image type comes from the decode options when they give one,
                                // and otherwise from the photo's Uri through
                                // FileUtils.getMediaType.
                                attachment.setImageType(options.outMimeType);
                                if (options.outMimeType == null) { // getImageType() never gives null
                                    attachment.setImageType(FileUtils.getMediaType(ImagePickerActivity.this, photo.getUri()));
                                }
                                attachment.setName(photo.getName());
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The list is changed on the UI thread, in step with the
                                    // adapter refresh and the button label that read it.
                                    selectedPicture.add(attachment);
                                    dismissLoadingDialog();
                                    adapter.notifyDataSetChanged();
                                    updateButton();
                                }
                            });
                        }
                    }).start();
                }else {
                    // Deselecting needs no background work, so the grid and label are refreshed at
                    // once.
                    adapter.notifyDataSetChanged();
                    updateButton();
                }
            }

            /**
             * Opens the Uri read-only, decodes the whole image at full size, and closes the
             * descriptor before returning; BitmapFactory gives null when decoding fails.
             */
            public Bitmap getBitmapFromUri(Context context, Uri uri) throws IOException {
                ParcelFileDescriptor parcelFileDescriptor =
                        context.getContentResolver().openFileDescriptor(uri, "r");
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                parcelFileDescriptor.close();
                return image;
            }

            /**
             * The view is cleared first so a recycled tile does not keep showing its old bitmap.
             * The application memory cache is checked by key, and on a miss a BitmapWorkerTask
             * decodes at a width of screen width / columns - 20.
             */
            public void loadBitmap(@NonNull String str, @NonNull ImageView imageView) {
                final String imageKey = str;

                imageView.setImageBitmap(null);
                final Bitmap bitmap = MApplication.getmApplication().getBitmapFromMemCache(imageKey);
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    final BitmapWorkerTask task = new BitmapWorkerTask(imageView,
                            DisplayUtil.getDisplayMetrics(MApplication.getmApplication()).widthPixels / manager.getSpanCount() - 20);
                    task.execute(imageKey);
                }
            }

            @SuppressLint("UseCompatLoadingForDrawables")
            public void showCamera() {
                camera.setVisibility(View.VISIBLE);
                picture.setVisibility(View.GONE);
                selected.setVisibility(View.GONE);
                itemView.setBackgroundColor(getResources().getColor(R.color.color97));
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ButtonUtil.isFastDoubleClick()) {
                            CameraUtil.openCamera(ImagePickerActivity.this, true, 2, new Block() {
                                @Override
                                public void doSomething() {
                                    Toast(getString(R.string.no_camera_peremisson));
                                }
                            });
                        }
                    }
                });
            }

            @SuppressLint("UseCompatLoadingForDrawables")
            public void showImage(PhotoBean photo, int position) {

                camera.setVisibility(View.GONE);
                picture.setVisibility(View.VISIBLE);
                selected.setVisibility(View.VISIBLE);
                itemView.setBackgroundColor(getResources().getColor(R.color.colorF2));
                if (photo.getPath() != null) {
                    Glide.with(ImagePickerActivity.this).load(new File(photo.getPath())).centerCrop().into(picture);
                } else {

                    Glide.with(ImagePickerActivity.this).load(photo.getUri()).centerCrop().into(picture);
                }

                // Selection is worked out again from the live lists on every bind, not kept in the
                // holder, because holders are reused for other photos.
                Boolean isSelected = false;
                if (claim != null) {
                    for (ClaimAttachment attachment : selectedPicture) {
                        if (attachment.getPhotoBean().getRealPath().replace("copy", "").equals(photo.getRealPath())) {
                            isSelected = true;
                            break;
                        }
                    }
                } else {
                    for (Uri uri : selectedPhoto) {
                        if (uri.getPath().equals(photo.getUri().getPath())) {
                            isSelected = true;
                            break;
                        }
                    }
                }

                if (isSelected) {
                    selected.setBackground(ImagePickerActivity.this.getDrawable(R.color.clear_color));
                    selected.setImageResource(R.mipmap.selected_green);
                } else {
                    selected.setBackground(ImagePickerActivity.this.getDrawable(R.drawable.corner_gray_10));
                    selected.setImageBitmap(null);
                }
            }
        }
    }


    /**
     * Can run from the UI thread, a worker or the reload timer's thread; the dialog is always
     * posted to the UI thread and the query runs on a fresh worker.
     */
    public void getSystemPhotoList() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                showLoadingDialog();
            }
        });
        new Thread(new Runnable() {
            @SuppressLint("Range")
            @Override
            public void run() {
                final ArrayList<PhotoBean> photoBeans = new ArrayList<>();
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                String[] projection = {MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE};
                String[] selectionArgs = {"image/jpeg", "image/png", "image/jpg"};
                // The three ? placeholders take selectionArgs in order, so only JPEG and PNG rows
                // come back, newest modified first.
                Cursor cursor = getContentResolver().query(mImageUri, projection, MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?", selectionArgs, MediaStore.Images.Media.DATE_MODIFIED + " DESC");

                if (null != cursor) {

                    int date_column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED);
                    int date_column_index1 = cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);
                    int path_column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    int path_column_id = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                    int path_column_name = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
                    while (cursor.moveToNext()) {
                        String fileName = cursor.getString(path_column_name);
                        long fileSize = cursor.getLong(column_index);
                        long time = cursor.getLong(date_column_index);
                        // A DATE_MODIFIED of 0 falls back to DATE_ADDED, so the photo's sort date
                        // can differ from the order the query used.
                        if (time == 0) {
                            time = cursor.getLong(date_column_index1);
                        }
                        // On Q and above the Uri is built from _ID and the path stays null, and
                        // existence is checked through the content resolver; below Q the DATA path
                        // must exist on disk and becomes a file Uri.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            Uri uri =  MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(String.valueOf(cursor.getInt(path_column_id))).build();
                            String path = cursor.getString(path_column_index);
                            if (FileUtil.isContentUriExists(ImagePickerActivity.this, Uri.parse(uri.toString()))) {
                                PhotoBean photo = new PhotoBean(fileName,time,Uri.parse(uri.toString()),null,fileSize);
                                photoBeans.add(photo);
                                // A just-captured photo is found by comparing Uri paths and
                                // selected here, on the loader thread.
                                if (filePath != null && photo.getUri().getPath().equals(filePath.getPath())) {
                                    selectPicture(photo);
                                }
                            }
                        } else {
                            String path = cursor.getString(path_column_index);
                            if (FileUtil.fileIsExists(path)) {
                                Uri uri =  Uri.fromFile(new File(path));
                                PhotoBean photo = new PhotoBean(fileName,time,uri,path,fileSize);
                                photoBeans.add(photo);

                                if (filePath != null && photo.getUri().getPath().equals(filePath.getPath())) {
                                    selectPicture(photo);
                                }
                            }
                        }
                    }
                    cursor.close();
                }
                // The list is sorted again by the resolved date, newest first: dates 200 and 100
                // compare to -1, which puts 200 ahead.
                java.util.Collections.sort(photoBeans, new Comparator<PhotoBean>() {
                    @Override
                    public int compare(PhotoBean o1, PhotoBean o2) {
                        return o1.getDate() > o2.getDate() ? -1 : (o1.getDate() == o2.getDate() ? 0 : 1);
                    }
                });
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // updateData posts to the UI thread again and closes the dialog, so
                        // closing it a second time here only repeats that.
                        adapter.updateData(photoBeans);
                        dismissLoadingDialog();
                    }
                });
            }
        }).start();

    }

    /**
     * Adds the camera's photo to the selection with no toggle and no count cap, using the same 5
     * MiB rules as a tap. filePath is cleared first so later reloads do not select it again.
     */
    private void selectPicture(PhotoBean photo) {
        filePath = null;
        if (claim != null) {
            ClaimAttachment attachment = new ClaimAttachment();

            if (photo.getSize() > 5 * 1024 * 1024) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    String compressedImagePath = ImageUtils.compressImage(photo.getPath());
                    File compressedImageFile = new File(compressedImagePath);
                    if (!compressedImageFile.exists()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                                alert(getString(R.string.warning), getString(R.string.attachment_oversize));
                            }
                        });
                        return;
                    }
                    File compressImage = new File(compressedImagePath);
                    if (compressImage.length() > 5 * 1024 * 1024) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                alert(getString(R.string.warning), getString(R.string.attachment_oversize));
                                dismissLoadingDialog();
                            }
                        });
                        return;
                    } else {
                        photo.setPath(compressedImagePath);
                        photo.setUri(null);
                        photo.setSize(compressedImageFile.length());
                        attachment.setPhotoBean(photo);
                        attachment.setAgencyCustomerId(claim.getAgencyCustomerId());
                        attachment.setClaimId(claim.getClaimId());
                        attachment.setCc3ClaimId(claim.getCC3ClaimId());
                        attachment.setName(photo.getName());
                    }
                }else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            alert(getString(R.string.warning), getString(R.string.attachment_oversize));
                            dismissLoadingDialog();
                        }
                    });
                    return;
                }


            } else {
                attachment.setNeedDelete(true);
                attachment.setPhotoBean(photo);
                attachment.setAgencyCustomerId(claim.getAgencyCustomerId());
                attachment.setClaimId(claim.getClaimId());
                attachment.setCc3ClaimId(claim.getCC3ClaimId());

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;

                attachment.setImageType(options.outMimeType);
                if (options.outMimeType == null) { // getImageType() never gives null
                    attachment.setImageType(FileUtils.getMediaType(this, photo.getUri()));
                }
                attachment.setName(photo.getName());
            }
            // Unlike a tap, this adds to the list on the loader thread; only the refresh and the
            // label update are posted to the UI thread.
            selectedPicture.add(attachment);
        } else {
            selectedPhoto.add(photo.getUri());
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                adapter.notifyDataSetChanged();
                updateButton();
            }
        });
    }

    /**
     * Returns the largest power of two not above floor(ratio), and at least 1: 5.7 floors to 5 and
     * gives 4, while 0.6 floors to 0 and gives 1.
     */
    private static int getPowerOfTwoForSampleRatio(double ratio) {
        int k = Integer.highestOneBit((int) Math.floor(ratio));
        if (k == 0)
            return 1;
        else
            return k;
    }

    /**
     * Created as the object is built so onCreate can attach it before any photos load.
     */
    ImageAdapter adapter = new ImageAdapter();
    /**
     * Picks in claim mode; selectedPhoto below holds the Uri picks of plain mode.
     */
    ArrayList<ClaimAttachment> selectedPicture = new ArrayList<>();

    ArrayList<Uri> selectedPhoto = new ArrayList<>();

    /**
     * Display name from the last camera result.
     */
    String fileName = "";

    /**
     * Copies the image at imagePath into MediaStore with the legacy insertImage helper and then
     * sends a media-scan broadcast; a missing file is caught and only logged.
     */
    private void insertImage(String imagePath) {
        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/");


        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis());

        ContentResolver contentResolver = getContentResolver();

        try {
            String url = MediaStore.Images.Media.insertImage(contentResolver, imagePath, fileName, null);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            sendBroadcast(intent);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The label shows the count of the active mode's selection, for example "Upload (3)", and just
     * "Upload" when nothing is picked.
     */
    public void updateButton() {

        if (claim != null) {
            if (selectedPicture.size() > 0) {
                upload.setText(getString(R.string.upload) + " (" + selectedPicture.size() + ")");
            } else {
                upload.setText(getString(R.string.upload));
            }
        } else {
            if (selectedPhoto.size() > 0) {
                upload.setText(getString(R.string.upload) + " (" + selectedPhoto.size() + ")");
            } else {
                upload.setText(getString(R.string.upload));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Replaced in onCreate by the width-based count; length caps plain-mode picks unless the
     * "length" extra is given.
     */
    int spanCount = 3;
    int length = 9;

    /**
     * Set while the grid is dragged or settling, so that Glide is resumed only after a real
     * scroll.
     */
    boolean isScrolling = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                if (resultCode == 1) {
                    if (data != null && data.hasExtra("fileName")) {

                        fileName = data.getStringExtra("fileName");
                        filePath = data.getParcelableExtra("filePath");

                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(filePath);
                        sendBroadcast(intent);
                    } else {
                        Toast("image is not saved");
                    }
                }
                break;
        }

        // For any request the list reloads after 200ms on the timer's thread, which gives the scan
        // time to run; the timer cancels itself after its one run.
        final Timer timer = new Timer();

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                getSystemPhotoList();
            }
        }, 200);
    }

    @Override
    public int onLayout() {
        return R.layout.activity_image_picker;
    }
}
