/*
 * Lists the attachments queued for one claim, lets the user add more, and shows each item's upload
 * state and progress. The claim comes from the "claim" intent extra. The list is reloaded from
 * UploadAttachmentManager by claim id on resume, after a file pick, a delete or a retry.
 * UploadEvent posts on EventBus redraw the rows and the counter label. Picked content is checked
 * for type (png, jpg, jpeg or pdf) and a 5 MB limit, copied into a cache folder when needed, then
 * saved to the manager. Leaving clears the manager's attachments for the claim, and asks first if
 * any item is still neither finished nor failed.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.event.ccm.UploadEvent;
import com.jaldedex.careconnect.manager.UploadAttachmentManager;
import com.jaldedex.careconnect.model.ccm.PhotoBean;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.subsidy.SubsidyManager;
import com.jaldedex.careconnect.newModel.subsidy.ClaimAttachment;
import com.jaldedex.careconnect.newModel.subsidy.SubmissionInfo;
import com.jaldedex.careconnect.util.FileUtil;
import com.jaldedex.careconnect.util.ImageUtils;
import com.jaldedex.careconnect.util.PermissionCallback;
import com.jaldedex.careconnect.util.PermissionUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadAttachmentActivity extends BaseActivity {

    @BindView(R.id.list_view)
    RecyclerView list_view;

    @BindView(R.id.click_button)
    TextView click_button;

    @BindView(R.id.count_label)
    TextView count_label;

    /**
     * Claim being edited, read once in onCreate; its claim id keys every manager call here, and
     * its customer and CC3 ids go into new attachments and server deletes.
     */
    SubmissionInfo claim;
    /**
     * Replaced by updateAttachments with the manager's list; the adapter keeps that same list
     * object, so row positions index into this field too.
     */
    ArrayList<ClaimAttachment> attachments = new ArrayList<>();
    /**
     * Starts with an empty list until the first updateAttachments call in onResume.
     */
    AttachmentAdapter adapter = new AttachmentAdapter();
    /**
     * Recreated each time add is tapped; the option listeners dismiss whichever popup was shown
     * last.
     */
    PopupWindow popupWindow;
    /**
     * Recomputed from attachments before each use. Because of the else-if, an item that reports
     * both finished and failed counts only as finished.
     */
    int finished = 0;
    int failed = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null when the extra is missing, in which case onResume skips loading and uploading.
        claim = (SubmissionInfo)getIntent().getSerializableExtra("claim");

        list_view.setAdapter(adapter);
        list_view.setLayoutManager(new LinearLayoutManager(this));

        // The check avoids a second registration, which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Redraws every row and recomputes the counter from the attachment objects already held,
     * without reloading from the manager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final UploadEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                event.getAttachment();
                adapter.notifyDataSetChanged();
                updateData();
            }
        });
    }

    @Override
    public int onLayout() {
        return R.layout.activity_upload_attachment;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Without a claim there is no claim id to load by, so nothing is shown.
        if(claim == null) return;

        // The list is reloaded first so the rows and counts match the manager. Then uploading is
        // started, and the counter is refreshed last.
        updateAttachments();
        UploadAttachmentManager.getManager(getApplicationContext()).uploadData();
        updateData();
    }

    /**
     * Handles back the same way as the on-screen back button. If every item is finished or failed
     * (an empty list passes, since 0 + 0 == 0), the claim's attachments are cleared and the screen
     * closes. Otherwise a confirmation is shown. Example: 3 items, 1 finished, 1 failed and 1
     * uploading give 2 != 3, so the dialog appears. Returning true consumes the key, so the
     * default back handling does not also close the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            finished = 0;
            failed = 0;
            for(ClaimAttachment attachment : attachments) {
                if (attachment.getFinished()) finished++;
                else if(attachment.getFailed()) failed++;
            }
            if(finished + failed == attachments.size()) {
                if(claim != null) UploadAttachmentManager.getManager(getApplicationContext()).deleteAllClaimAttachment(claim.getClaimId());
                finish();
            }
            else {
                // The positive button drops all of the claim's attachments from the manager,
                // including ones still in progress, and closes. The negative button only dismisses
                // the dialog.
                alert(getString(R.string.warning), getString(R.string.cancel_upload), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        UploadAttachmentManager.getManager(getApplicationContext()).deleteAllClaimAttachment(claim.getClaimId());
                        UploadAttachmentActivity.this.finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.back, R.id.click_button, R.id.add})
    public void onClick(View v) {
        switch (v.getId()) {
            // Same counting and confirmation as onKeyDown's back branch.
            case R.id.back: {
                finished = 0;
                failed = 0;
                for(ClaimAttachment attachment : attachments) {
                    if (attachment.getFinished()) finished++;
                    else if(attachment.getFailed()) failed++;
                }
                if(finished + failed == attachments.size()) {
                    UploadAttachmentManager.getManager(getApplicationContext()).deleteAllClaimAttachment(claim.getClaimId());
                    finish();
                }
                else {
                    alert(getString(R.string.warning), getString(R.string.cancel_upload), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            UploadAttachmentManager.getManager(getApplicationContext()).deleteAllClaimAttachment(claim.getClaimId());
                            UploadAttachmentActivity.this.finish();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
                break;
            }

            // This button is only clickable once updateData has seen every item settled. It clears
            // the claim's attachments and closes.
            case R.id.click_button: {

                UploadAttachmentManager.getManager(getApplicationContext()).deleteAllClaimAttachment(claim.getClaimId());
                finish();
                break;
            }

            // Builds a bottom sheet with picture, document and cancel options. Tapping its
            // background also dismisses it.
            case R.id.add: {
                View layout = View.inflate(this, R.layout.popup_window_attachment_select, null);

                layout.findViewById(R.id.picture).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Request code 6 has no branch in onActivityResult. Items added there show
                        // up through the reload in onResume when this screen returns.
                        PermissionUtil.checkPermission("camera", new PermissionCallback() {
                            @Override
                            public void granted() {
                                Intent intent = new Intent(UploadAttachmentActivity.this, ImagePickerActivity.class);

                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.putExtra("claim", claim);
                                intent.putExtra("fromUploadPage", true);
                                startActivityForResult(intent, 6);
                            }

                            @Override
                            public void denied() {
                                Toast(getString(R.string.open_permission));
                            }
                        });
                        // The popup is dismissed right after the permission check is requested,
                        // whatever the outcome.
                        popupWindow.dismiss();

                    }
                });

                layout.findViewById(R.id.document).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PermissionUtil.checkPermission("read", new PermissionCallback() {
                            @Override
                            public void granted() {
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("*/*");
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf", "image/png", "image/jpeg"});
                                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

                                // If no activity can handle the chooser, the exception is caught
                                // and nothing opens.
                                try {
                                    startActivityForResult(
                                            Intent.createChooser(intent, "Select File"),
                                            7);
                                } catch (ActivityNotFoundException ex) {

                                }
                            }

                            @Override
                            public void denied() {
                                Toast(getString(R.string.open_permission));
                            }
                        });
                        popupWindow.dismiss();
                    }
                });

                layout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });

                layout.findViewById(R.id.backgroundView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });

                // Full width and content height, anchored to the bottom centre of the window that
                // holds the add view.
                popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                popupWindow.showAtLocation((View) findViewById(R.id.add), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;
            }

        }
    }


    /**
     * Renders "uploaded: f/n   failed: x" and enables the close button only when f + x equals n.
     * Example: 4 items with 2 finished and 1 failed show 2/4 and 1; since 3 != 4, the button is
     * disabled and shows the uploading text.
     */
    public void updateData() {
        finished = 0;
        failed = 0;

        for(ClaimAttachment attachment : attachments) {
            if (attachment.getFinished()) finished++;
            else if (attachment.getFailed()) failed++;
        }
        count_label.setText(getString(R.string.uploaded) + ": " + finished + "/" + attachments.size() + "   " + getString(R.string.failed) + ": " + failed);
        if(finished + failed == attachments.size()) {
            click_button.setClickable(true);
            click_button.setBackground(getDrawable(R.drawable.theme_button));
            click_button.setText(getString(R.string.close));
        }
        else {
            click_button.setClickable(false);
            click_button.setBackground(getDrawable(R.drawable.unclickable_btn));
            click_button.setText(getString(R.string.uploading));
        }
    }

    /**
     * Needs a non-null claim. Passing the new list to the adapter keeps both this field and the
     * adapter's rows on the same object.
     */
    void updateAttachments() {
        attachments = UploadAttachmentManager.getManager(getApplicationContext()).getData(claim.getClaimId());
        adapter.update(attachments);
    }

    /**
     * A cache hit sets the image at once. On a miss a BitmapWorkerTask decodes the file and caches
     * it, using the absolute path as the key.
     */
    public void loadBitmap(String path, ImageView imageView) {
        final Bitmap bitmap = MApplication.getmApplication().getBitmapFromMemCache(path);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            BitmapWorkerTask bitmapWorkerTask = new BitmapWorkerTask(imageView);
            bitmapWorkerTask.execute(path);
        }
    }

    /**
     * Holds the list given to update itself, so row data is whatever that list holds at bind time.
     */
    class AttachmentAdapter extends RecyclerView.Adapter {
        List<ClaimAttachment> list = new ArrayList<>();

        /**
         * notifyDataSetChanged rebinds every visible row, which also re-attaches the click
         * listeners with current positions.
         */
        public void update(ArrayList list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AttachmentViewHolder(LayoutInflater.from(UploadAttachmentActivity.this).inflate(R.layout.view_holder_attachment, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AttachmentViewHolder attachmentViewHolder = (AttachmentViewHolder)holder;
            attachmentViewHolder.showData(list.get(position));
            // The listeners capture this bind-time position.
            attachmentViewHolder.setOnClickListener(position);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class AttachmentViewHolder extends RecyclerView.ViewHolder {
            ImageView image_view;
            TextView name;
            TextView length;
            TextView status;
            ProgressBar progress;
            ImageView delete;
            ImageView edit;

            public AttachmentViewHolder(View itemView) {
                super(itemView);
                image_view = itemView.findViewById(R.id.image_view);
                name = itemView.findViewById(R.id.name);
                length = itemView.findViewById(R.id.length);
                status = itemView.findViewById(R.id.status);
                progress = itemView.findViewById(R.id.progress);
                delete = itemView.findViewById(R.id.delete);
                edit = itemView.findViewById(R.id.edit);
            }

            /**
             * Each listener indexes the activity's attachments field, not the adapter's list. The
             * two are the same object after updateAttachments.
             */
            void setOnClickListener(int position) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Guards against a tap arriving while the list is empty.
                        if (attachments.size() == 0) return;

                        // The preview screen gets the whole list and the tapped index, so it can
                        // start at that item.
                        Intent intent = new Intent(UploadAttachmentActivity.this, PreviewAttachmentActivity.class);
                        intent.putExtra("attachments", attachments);
                        intent.putExtra("claim", claim);
                        intent.putExtra("position", position);
                        startActivity(intent);
                        Log.i("fail*****click document", "onClick: " + position);
                    }
                });

                // Marks the item deleted. If it already has a server document id (non-empty), it
                // also asks the server to delete it. It then removes the item from the manager and
                // reloads. getDocId() must not return null here, since equals is called on it.
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        attachments.get(position).setDelete(true);

                        if (!attachments.get(position).getDocId().equals("")) {
                            deleteDocument(attachments.get(position).getDocId());
                        }

                        UploadAttachmentManager.getManager(UploadAttachmentActivity.this.getApplicationContext()).deleteAttachment(attachments.get(position));
                        updateAttachments();
                        updateData();
                    }
                });

                // Retry: clears the uploading and failed flags on this item, asks the manager to
                // run uploadData, then reloads the list and counter.
                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        attachments.get(position).setUploading(false);
                        attachments.get(position).setFailed(false);
                        UploadAttachmentManager.getManager(UploadAttachmentActivity.this.getApplicationContext()).uploadData();
                        updateAttachments();
                        updateData();
                    }
                });
            }

            /**
             * An empty file field marks an image attachment; a non-empty one is a pdf copy set by
             * getData. For images the thumbnail is only loaded when the file exists.
             */
            public void showData(ClaimAttachment attachment) {
                if (attachment.getFile().equals("")) { //show image
                    // Every occurrence of "copy" in the stored path is removed before the
                    // existence check.
                    File file = new File(attachment.getImagePath().replace("copy", ""));
                    if (file.exists()) {
                        Log.d("File exist", "showAttachment: ");
                        loadBitmap(file.getAbsolutePath(), image_view);
                    }
                } else { // show pdf file
                    image_view.setImageResource(R.mipmap.ico_doc_pdf);
                }
                name.setText(attachment.getName());


                // The first division is integer division. Example: 3,145,728 bytes gives 3072 KB,
                // which is over 1024, so it shows "3.00 MB". 1,048,576 bytes gives exactly 1024,
                // which is not over, so it shows "1024.00 KB". String.format uses the default
                // locale, so the decimal separator can differ.
                if (attachment.getLength()/1024 > 1024) {
                    float length_num = attachment.getLength()/1024f/1024f;
                    length.setText(String.format("%.2f", length_num)+ " MB");
                } else {
                    float length_num = attachment.getLength()/1024f;
                    length.setText(String.format("%.2f", length_num)+ " KB");
                }

                // Progress is multiplied by 100 and truncated, so 0.456 shows as 45.
                if (attachment.getUploading()) {
                    status.setVisibility(View.GONE);
                    progress.setVisibility(View.VISIBLE);
                    Log.d("*******************", "showData: " + (int) (attachment.getProgress()*100));
                    progress.setProgress((int) (attachment.getProgress()*100));

                } else {
                    // Failed is checked before finished, then waiting. The retry (edit) icon is
                    // visible only for failed items.
                    progress.setVisibility(View.GONE);
                    status.setVisibility(View.VISIBLE);
                    if (attachment.getFailed()) {
                        status.setText(getString(R.string.failed));
                        edit.setVisibility(View.VISIBLE);
                    } else if (attachment.getFinished()) {
                        status.setText(getString(R.string.uploaded));
                        edit.setVisibility(View.GONE);
                    } else {
                        status.setText(getString(R.string.waiting));
                        edit.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    /**
     * Decodes the full file on a background thread and shrinks it to 200x200 with ImageUtils. The
     * bitmap is cached and shown only if the view is still reachable. The weak reference keeps a
     * pending task from holding the row's ImageView in memory.
     */
    public class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
        private final WeakReference<ImageView> imageViewReference;
        private String path = "";

        public BitmapWorkerTask(ImageView imageView) {
            imageViewReference = new WeakReference<>(imageView);
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            // Kept in a field because onPostExecute needs it as the cache key.
            path = strings[0];
            Bitmap bitmap = BitmapFactory.decodeFile(strings[0]);
            // A file that cannot be decoded yields null, and onPostExecute then leaves the view
            // untouched.
            if (bitmap == null) {
                return null;
            }
            bitmap = ImageUtils.getResizeBitmap(bitmap, 200, 200);

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (imageViewReference != null && bitmap != null) {
                final ImageView imageView = imageViewReference.get();
                if (imageView != null) {
                    MApplication.getmApplication().addBitmapToMemoryCache(path, bitmap);
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * Shows a loading dialog until either callback runs. Success reloads the list and counter
     * again, on top of the reload the delete handler already did. Failure shows a toast built from
     * the code and the response's toString.
     */
    public void deleteDocument(String id) {
        showLoadingDialog();
        SubsidyManager.getManager().deleteAttachment(id, claim.getAgencyCustomerId(), claim.getCC3ClaimId(), new ResponseCallback() {
            @Override
            public void onResponse(String code, Serializable response) {
                UploadAttachmentActivity.this.dismissLoadingDialog();
                updateAttachments();
                updateData();

            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String code, Serializable response) {
                UploadAttachmentActivity.this.dismissLoadingDialog();
                UploadAttachmentActivity.this.Toast(code, response.toString());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the document-picker request is handled; resultCode is not checked, and a null
        // intent (as on cancel) returns early.
        if (requestCode == 7) { //file upload
            if (data == null) return;

            // With multiple selection, each picked URI becomes an attachment. Any rejected item
            // returns before saving, so nothing from that pick is saved, not even items accepted
            // earlier in the loop.
            if (data.getClipData() != null) {
                ArrayList<ClaimAttachment> attachments = new ArrayList<>();
                for (int i=0; i < data.getClipData().getItemCount(); i++) {
                    // getData shows its own alert and returns null when a file is rejected.
                    ClaimAttachment attachment = getData(new PhotoBean(getFileName(this, data.getClipData().getItemAt(i).getUri()), 0L, data.getClipData().getItemAt(i).getUri(), null, 0L));

                    if (attachment == null) return;

                    // Replaces the short type getData set (for example "png") with the checkType
                    // result (for example "image/png").
                    String imageType = checkType(data.getClipData().getItemAt(i).getUri(), "");
                    attachment.setImageType(imageType);
                    attachment.getPhotoBean().setSize(getFileSize(this, data.getClipData().getItemAt(i).getUri()));
                    attachments.add(attachment);
                }

                // Saves only when every picked item produced an attachment.
                if (attachments.size() != data.getClipData().getItemCount()) return;
                UploadAttachmentManager.getManager(getApplicationContext()).saveAttachments(attachments);
            } else {
                // Single selection takes the same path through getData, with the item saved on its
                // own.
                ClaimAttachment attachment = getData(new PhotoBean(getFileName(this, data.getData()), 0L, data.getData(), null, 0L));

                if (attachment == null) return;

                attachment.getPhotoBean().setSize(getFileSize(this, data.getData()));
                String imageType = checkType(data.getData(), "");
                attachment.setImageType(imageType);
                UploadAttachmentManager.getManager(getApplicationContext()).saveAttachment(attachment);

            }
            // The reload makes the new items and the updated counter visible straight away.
            updateAttachments();
            updateData();
        }
    }


    /**
     * Classifies the URI with checkType. Images over 5 MB are refused outright on Android 10 and
     * later. On older versions they are copied to the cache, compressed, and accepted only if the
     * result is at most 5 MB; the bean then points at the compressed path with its URI cleared.
     * Smaller images keep their URI. PDFs over the limit are refused; otherwise they are copied to
     * the cache. Any other type is refused. Every refusal shows an alert and returns null.
     */
    public ClaimAttachment getData(final PhotoBean bean) {
        String fileName = getFileName(this, bean.getUri());
        Long fileSize = getFileSize(this, bean.getUri());
        bean.setSize(fileSize);
        String mime = checkType(bean.getUri(), "");
        ClaimAttachment attachment = new ClaimAttachment();

        if (mime.contains("image")) {
            if (mime.contains("png")) {
                attachment.setImageType("png");
            } else if (mime.contains("jpg")) {
                attachment.setImageType("jpg");
            } else if (mime.contains("jpeg")) {
                attachment.setImageType("jpeg");
            }

            // The limit is 5,242,880 bytes. A size of 0, which getFileSize returns when it cannot
            // read one, always passes.
            if (fileSize > 5 * 1024 * 1024) { // file size greater than 5M
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    alert(getString(R.string.warning), getString(R.string.attachment_oversize));
                    return null;
                }

                File imageFile = null;

                if (bean.getUri() != null) {
                    try {
                        imageFile = getFile(this, bean.getUri());
                    } catch (IOException e) {
                        e.printStackTrace();
                        alert(getString(R.string.warning), getString(R.string.attachment_oversize));
                        return null;
                    }
                } else {
                    imageFile = new File(bean.getRealPath());
                }

                // A missing compressed file has length 0, so it would pass the check below.
                String resizedImagePath = ImageUtils.compressImage(imageFile.getAbsolutePath());
                File resizedImage = new File(resizedImagePath);
                if (resizedImage.length() > 5 * 1024 * 1024) {
                    alert(getString(R.string.warning), getString(R.string.attachment_oversize));
                    return null;
                } else {
                    bean.setPath(resizedImagePath);
                    bean.setUri(null);
                    attachment.setLength(resizedImage.length());
                    attachment.setPhotoBean(bean);
                }

            } else {
                attachment.setLength(fileSize);
                attachment.setPhotoBean(bean);
            }
        } else if (mime.equals("pdf")) {
            if (fileSize > 5 * 1024 * 1024) { // file size greater than 5M
                alert(getString(R.string.warning), getString(R.string.attachment_oversize));
                return null;
            } else{
                attachment.setLength(fileSize);
                // Keeps both the source URI and the cache copy. The non-empty file path is what
                // makes showData show the pdf icon.
                attachment.setFileUri(bean.getUri());
                try {
                    attachment.setFile(getFile(this, bean.getUri()).getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                    alert(getString(R.string.warning), e.toString());
                    return null;
                }
                attachment.setPhotoBean(bean);
            }
        } else {
            alert(getString(R.string.warning), getString(R.string.document_type_invalid));
            return null;
        }
        attachment.setName(fileName);
        if (attachment.getName() == null || attachment.getName().equals("")) {
            attachment.setName(fileName);
        }
        // Links the attachment to the claim so the manager can find it by claim id and the server
        // delete can use the other ids.
        attachment.setAgencyCustomerId(claim.getAgencyCustomerId());
        attachment.setClaimId(claim.getClaimId());
        attachment.setCc3ClaimId(claim.getCC3ClaimId());
        return attachment;
    }

    /**
     * imagePath is checked first, case-insensitively; the callers here pass "", so the decision
     * comes from the provider's MIME type. The result is "image/png", "image/jpg", "image/jpeg",
     * "pdf", or "" when the type is unknown. png is tested before jpg and jpeg. Example:
     * "application/pdf" gives "pdf", and "image/gif" gives "".
     */
    public String checkType(Uri uri, String imagePath) {
        if (imagePath.toLowerCase().contains("png") || imagePath.toLowerCase().contains("jpg") || imagePath.toLowerCase().contains("jpeg")) {
            if (imagePath.toLowerCase().contains("png")) {
                return "image/png";
            } else if (imagePath.toLowerCase().contains("jpg")) {
                return "image/jpg";
            } else if (imagePath.toLowerCase().contains("jpeg")) {
                return "image/jpeg";
            }
        } else if (imagePath.toLowerCase().contains("pdf")) {
            return "pdf";
        } else {
            String mimeType = getType(uri);
            if (mimeType == null || mimeType.equals("")) return "";
            if (mimeType.toLowerCase().contains("png") || mimeType.toLowerCase().contains("jpg") || mimeType.toLowerCase().contains("jpeg")) {
                if (mimeType.toLowerCase().contains("png")) {
                    return "image/png";
                } else if (mimeType.toLowerCase().contains("jpg")) {
                    return "image/jpg";
                } else if (mimeType.toLowerCase().contains("jpeg")) {
                    return "image/jpeg";
                }
            } else if (mimeType.toLowerCase().contains("pdf")) {
                return "pdf";
            } else {
                return "";
            }
        }
        return "";
    }

    /**
     * Reads the MIME_TYPE column of the first row. Returns null when there is no row, the value is
     * empty, or the column is missing, since getColumnIndexOrThrow then throws
     * IllegalArgumentException. The cursor is closed in every case.
     */
    public String getType(Uri uri) {

        String[] projection = {MediaStore.MediaColumns.MIME_TYPE};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE);
                String fileNameString = cursor.getString(column_index);
                if (fileNameString != null && !fileNameString.equals("")) return fileNameString;
            }
        } catch (IllegalArgumentException e) {
            return null;
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    /**
     * Copies the URI's content to CareConnect/cache under the app's document folder, named by its
     * display name. A file with the same name is overwritten. A name whose canonical path does not
     * resolve inside that folder is refused with an IOException after the input is closed.
     */
    public File getFile(Context context, Uri uri) throws IOException {
        InputStream inputStream = context.getContentResolver().openInputStream(uri);

        // The name is split and then rejoined unchanged. Example: "scan.final.pdf" becomes
        // "scan.final" and ".pdf", then "scan.final.pdf" again.
        String [] pathComponents = splitFileName(new File(getFileName(context, uri)).getName());

        String documentFile = FileUtil.getDocumentFilePath(context) + File.separator + "CareConnect/cache";
        File root = new File(documentFile);
        if(!root.exists()) root.mkdirs();

        File file = new File(root, pathComponents[0] + pathComponents[1]);
        if (!file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
            if (inputStream != null)
                inputStream.close();
            throw new IOException("Invalid file name");
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);

            int read = 0;
            // Copies in 1 MB chunks until read returns -1 at end of stream.
            byte[] bytes = new byte[1024 * 1024];

            while ((read = inputStream.read(bytes)) > 0) {
                fileOutputStream.write(bytes, 0, read);
            }

            fileOutputStream.flush();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null)
                inputStream.close();

            if (fileOutputStream != null)
                fileOutputStream.close();
        }

        if (!file.exists()) Log.d("create file failed", "getFile: ");

        return file;
    }

    /**
     * Splits at the last dot. "report" gives "report" and "", and ".hidden" gives "" and
     * ".hidden".
     */
    private static String[] splitFileName(String fileName) {
        String name = fileName;
        String extension = "";
        int i = fileName.lastIndexOf(".");
        if (i != -1) {
            name = fileName.substring(0, i);
            extension = fileName.substring(i);
        }

        return new String[]{name, extension};
    }

    /**
     * For content URIs this uses the provider's DISPLAY_NAME. Otherwise, or if that lookup fails,
     * it uses the last segment of the URI path; for example, a file URI ending in "/a/b.pdf" gives
     * "b.pdf".
     */
    private String getFileName(Context context, Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf(File.separator);
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    /**
     * Only content URIs are queried. Other schemes, a missing row, or any exception (for example a
     * missing SIZE column, where getColumnIndex returns -1) give 0.
     */
    private long getFileSize(Context context, Uri uri) {
        long result = 0;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return result;
    }
}
