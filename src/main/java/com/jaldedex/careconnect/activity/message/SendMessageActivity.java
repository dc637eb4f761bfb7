/*
 * Lets the user write a text message for the children passed in the starting intent, attach files,
 * and send it. Files come from an image picker or the system document chooser, are size-checked
 * and then shown in a FileAdapter list. The add button refuses once two files are listed. On send,
 * attachments not yet uploaded are handled one at a time: an upload URL is fetched, the file is
 * PUT to it, and sendMessage runs again. Once every attachment is marked uploaded, send posts the
 * text, child ids and attachments through AdministrationManager. A loading dialog covers this
 * chain and is dismissed on success and on each failure path.
 */
package com.jaldedex.careconnect.activity.message;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.ToastUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.subsidy.claim.ImagePickerActivity;
import com.jaldedex.careconnect.adapter.FileAdapter;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.familyPortal.adapter.ItemClickListener;
import com.jaldedex.careconnect.familyPortal.util.FileUtils;
import com.jaldedex.careconnect.manager.ProgressListener;
import com.jaldedex.careconnect.manager.UploadAttachmentManager;
import com.jaldedex.careconnect.net.NetworkCallback;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.administration.AdministrationManager;
import com.jaldedex.careconnect.net.httpManager.subsidy.SubsidyManager;
import com.jaldedex.careconnect.newModel.BatchSendMessageContentModel;
import com.jaldedex.careconnect.newModel.ChildrenInfoWithClassroomModel;
import com.jaldedex.careconnect.newModel.WaitUploadEntityModel;
import com.jaldedex.careconnect.newModel.subsidy.AttachmentFilePathModel;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.jaldedex.careconnect.util.GlobalDataUtil;
import com.jaldedex.careconnect.util.PermissionCallback;
import com.jaldedex.careconnect.util.PermissionUtil;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SendMessageActivity extends BaseActivity {
    @BindView(R.id.file_list)
    RecyclerView file_list;

    @BindView(R.id.message)
    EditText message;

    @BindView(R.id.student_count)
    TextView student_count;

    @BindView(R.id.char_count)
    TextView char_count;

    /**
     * Both are read from intent extras in onCreate; customerId goes into the title of each content
     * entry built in send.
     */
    String customerId = "", customerName = "";
    /**
     * Picked files in pick order, shared by the list adapter, the upload chain and send. Each
     * entry's uploaded flag decides whether sendMessage still has to upload it.
     */
    ArrayList<WaitUploadEntityModel> attachments = new ArrayList<>();
    /**
     * Replaced in onCreate by the "children" extra; only each child's id is sent.
     */
    ArrayList<ChildrenInfoWithClassroomModel> childs = new ArrayList<>();
    /**
     * Rebuilt from scratch on every send call, so a retry after a failure does not duplicate
     * entries.
     */
    ArrayList<BatchSendMessageContentModel> contents = new ArrayList<>();
    /**
     * Passed unchanged to AdministrationManager.sendMessage; its two values match the first
     * argument of the two content entries built in send.
     */
    Integer[] sendMethods = new Integer[]{2, 4};

    /**
     * Number of attachments already uploaded, recounted from zero on every sendMessage pass and
     * compared with attachments.size() to decide whether to send.
     */
    int finishCount = 0;

    /**
     * A new window is created on each showWindow call; the option listeners dismiss whichever
     * instance is current.
     */
    PopupWindow popupWindow;

    FileAdapter adapter = new FileAdapter();

    @Override
    public int onLayout() {
        return R.layout.activity_send_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        customerId = getIntent().getStringExtra("customerId");
        customerName = getIntent().getStringExtra("customerName");
        childs = (ArrayList<ChildrenInfoWithClassroomModel>) getIntent().getSerializableExtra("children");

        // For example, three children give "3 " followed by the student_selected string.
        student_count.setText(childs.size() + " " + getString(R.string.student_selected));

        file_list.setLayoutManager(new LinearLayoutManager(this));
        file_list.setAdapter(adapter);

        // The adapter passes the tapped attachment as caller; it is removed from attachments, so
        // it is neither uploaded nor sent.
        adapter.setOnClickListener(new ItemClickListener() {
            @Override
            public void onClick(String type, Object caller, View clickedView) {

                WaitUploadEntityModel attachment = (WaitUploadEntityModel) caller;
                attachments.remove(attachment);
                adapter.notifyDataSetChanged();

            }
        });

        editTextListener();
    }

    @OnClick({R.id.back, R.id.cancel, R.id.add_files, R.id.clear, R.id.send})
    public void onClick(View view) {
        // A repeat tap on the same view id, as judged by ButtonUtil, is ignored before any action
        // runs.
        if (ButtonUtil.isFastDoubleClick(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.cancel:
                // Cancel returns result code 2 to the caller before closing, while back closes
                // without setting a result.
                setResult(2);
                finish();
                break;
            case R.id.add_files:
                // Two-attachment cap; the image picker is also told how many slots remain.
                if (attachments.size() >= 2) {
                    Toast(getString(R.string.files_up_to));
                    return;
                } else {
                    showWindow();
                }
                break;
            case R.id.clear:
                message.setText("");
                break;
            case R.id.send:
                // The 3000-character limit matches the counter shown under the text box, and it is
                // checked before the empty check.
                if (message.getText().length() > 3000) {
                    Toast(getString(R.string.message_less_than_3000));
                    return;
                }

                if (message.getText() != null && message.getText().length() != 0) {
                    // A non-empty message starts the upload-then-send chain.
                    finishCount = 0;
                    sendMessage();
                } else {
                    Toast(getString(R.string.content_required));
                    return;
                }
                break;
        }
    }

    private void editTextListener() {
        message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 120 typed characters show "120/3000".
                char_count.setText(s.length() + "/3000");
            }
        });
    }

    private void showWindow() {
        // Inflated with no parent, because the view becomes the popup's content.
        @SuppressLint("InflateParams") View contentView = View.inflate(this, R.layout.popup_window_attachment_select, null);
        contentView.findViewById(R.id.picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtil.checkPermission("camera", new PermissionCallback() {
                    @Override
                    public void granted() {
                        Intent intent = new Intent(SendMessageActivity.this, ImagePickerActivity.class);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // Remaining slots out of two; for example, one existing attachment lets
                        // the picker return at most one image, handled under request code 6.
                        intent.putExtra("length", 2 - attachments.size());
                        SendMessageActivity.this.startActivityForResult(intent, 6);
                    }

                    @Override
                    public void denied() {
                        Toast(getString(R.string.open_permission));
                    }
                });
                // The popup is dismissed right after the permission check is started, not after
                // its outcome.
                popupWindow.dismiss();
            }
        });

        contentView.findViewById(R.id.document).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("IntentReset")
            @Override
            public void onClick(View v) {
                PermissionUtil.checkPermission("read", new PermissionCallback() {
                    @Override
                    public void granted() {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("*/*");
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        final String[] mimeTypes = {"application/pdf", "image/png", "image/jpeg"};
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                        try {
                            // The result arrives in onActivityResult under request code 7; if no
                            // app can handle the chooser, the exception is caught and nothing
                            // happens.
                            startActivityForResult(Intent.createChooser(intent, "Select File"), 7);
                        } catch (android.content.ActivityNotFoundException ex) {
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

        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.backgroundView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Full-width popup sized to its content, anchored at the bottom centre of the window that
        // holds add_files.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation((View) findViewById(R.id.add_files), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Same document chooser as the popup's document option, but it accepts any image subtype and
     * reports under request code 1.
     */
    private void addFiles() {
        PermissionUtil.checkPermission("read", new PermissionCallback() {
            @Override
            public void granted() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                final String[] mimeTypes = {"application/pdf", "image/*"};
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                try {
                    startActivityForResult(Intent.createChooser(intent, "Select File"), 1);
                } catch (ActivityNotFoundException ex) {
                }
            }

            @Override
            public void denied() {
                Toast(getString(R.string.no_camera_peremisson));
            }
        });
    }

    /**
     * Walks attachments in order and starts an upload for the first one not yet uploaded, then
     * stops. For example, with two attachments where only the first is uploaded, finishCount ends
     * at 1, the second upload starts, and send is skipped. When that upload succeeds, this method
     * runs again, counts 2 and sends.
     */
    private void sendMessage() {
        finishCount = 0;
        for (WaitUploadEntityModel model : attachments) {
            if (!model.isUploadFileAlready()) {
                getUploadPath(model);
                break;
            } else {
                finishCount++;
            }
        }

        // With no attachments the count is 0 == 0, so the message is sent at once.
        if (finishCount == attachments.size()) send();
    }

    private void send() {
        showLoadingDialog();
        // drop contents left from an earlier failed attempt
        contents.clear();
        // The two entries share language, title and body and differ only in their first argument.
        contents.add(new BatchSendMessageContentModel(2, CacheUtils.getLanguageId(), "New Message from " + customerId, message.getText().toString()));
        contents.add(new BatchSendMessageContentModel(4, CacheUtils.getLanguageId(), "New Message from " + customerId, message.getText().toString()));

        ArrayList<String> childIds = new ArrayList<>();
        for (ChildrenInfoWithClassroomModel model : childs) {
            childIds.add(model.getChildId());
        }

        // Sent for the current site from GlobalDataUtil, with the ids collected above.
        AdministrationManager.getManager().sendMessage(GlobalDataUtil.getCurrentSite().getId(), childIds, contents, attachments, sendMethods, new NetworkCallback() {
            @Override
            public void onSuccess(Serializable result) {
                dismissLoadingDialog();
                // On success, opens the message list, returns result code 2 to the caller and
                // closes this screen.
                Intent intent = new Intent(SendMessageActivity.this, MessageListActivity.class);
                startActivity(intent);
                SendMessageActivity.this.setResult(2);
                finish();
            }

            @Override
            public void onFailure(String responseCode, Serializable msg) {
                dismissLoadingDialog();
                // On failure the screen stays as it is, so send can be tapped again. Attachments
                // already marked uploaded are skipped on the retry.
                Toast(responseCode, msg.toString());
            }
        });
    }

    private void getFile(Uri uri) {
        if (uri == null) return;
        // 10485760 bytes is 10 MiB; larger files are rejected with a toast and not added.
        if (FileUtils.getFileSize(this, uri) > 10485760) {
            ToastUtils.showToast(this, getString(R.string.file_oversize));
            return;
        }
        String name = FileUtils.getFileName(this, uri);
        String type = FileUtils.getFileType(this, uri);

        // A new attachment starts with its uploaded flag false, so the next send uploads it.
        attachments.add(WaitUploadEntityModel.init(name, type, uri, false, FileUtils.getFileSize(this, uri)));
        adapter.update(this, attachments);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri;
        // Request 1 prefers the single data URI over ClipData. Request 7 checks ClipData first,
        // and request 6 reads URIs from the picker's "picture" extra. Every URI passes through
        // getFile's size check.
        if (requestCode == 1) {
            if (data == null) {
                //no data present
                return;
            }

            if (data.getData() != null) {
                uri = data.getData();
                getFile(uri);
            } else if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    uri = data.getClipData().getItemAt(i).getUri();
                    getFile(uri);
                }
            }
        } else if (requestCode == 7) {
            if (data == null) {
                //no data present
                return;
            }
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    uri = data.getClipData().getItemAt(i).getUri();
                    getFile(uri);
                }
            } else {
                uri = data.getData();
                getFile(uri);
            }
        } else if (requestCode == 6) {
            if (data == null) {
                //no data present
                return;
            }
            if (data.hasExtra("picture")) {
                // The picker's extra is cast to an ArrayList of Uri and each one is added in
                // order.
                ArrayList<Uri> uris = (ArrayList<Uri>) data.getSerializableExtra("picture");
                for (Uri temp : uris) {
                    uri = temp;
                    getFile(uri);
                }
            }
        }
    }

    private void getUploadPath(WaitUploadEntityModel model) {
        showLoadingDialog();

        ArrayList<AttachmentFilePathModel> filePathList = new ArrayList<>();
        // Builds the name from the Base64 of the local URI path. Base64.DEFAULT inserts line
        // breaks, which are stripped; for example, path "/a" encodes to "L2E=\n" and becomes
        // "L2E=".
        String formatNewFileName = new String(Base64.encode(model.getLocalPath().getPath().getBytes(), Base64.DEFAULT)).replace("\n", "");
        filePathList.add(new AttachmentFilePathModel(formatNewFileName, model.getFileName()));

        SubsidyManager.getManager().getAttachmentUploadFilePath(filePathList, new ResponseCallback() {
            @Override
            public void onResponse(String responseCode, Serializable data) {
                // Only one path was requested, so only the first result is used.
                ArrayList<AttachmentFilePathModel> result = (ArrayList<AttachmentFilePathModel>) data;
                String UploadPath = result.get(0).getS3PreSignedPath();
                // The stored file path is set before the upload; if the upload fails, the next
                // pass requests a new path and overwrites it.
                model.setFilePath(result.get(0).getS3TruePath());
                String extensionType = FileUtils.getFileType(SendMessageActivity.this, model.getLocalPath()).toLowerCase();

                uploadFile(model, extensionType, UploadPath);
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String responseCode, Serializable msg) {
                dismissLoadingDialog();
                Toast(responseCode, msg.toString());
            }
        });
    }

    public void uploadFile(WaitUploadEntityModel model, String fileType, String s3PreSignedPath) {
        // An empty media type falls back to "application/pdf" for both the body and the header.
        String mediaType = FileUtils.getMediaType(this, model.getLocalPath());
        if(mediaType.length() == 0) mediaType = "application/pdf";

        UploadAttachmentManager uploadManager = UploadAttachmentManager.getManager(this);

        RequestBody fileBody = uploadManager.createCustomPdfRequestBody(MediaType.parse(mediaType), model.getLocalPath(), model.getFileSize(), new ProgressListener() {
            @Override
            public void onProgress(long progress, long max, boolean isDone) {
            }
        });

        OkHttpClient client = uploadManager.getClient(this);
        // newBuilder().build() gives a client with the same settings as the shared one.
        OkHttpClient testClient = client.newBuilder()
                .build();

        // The file is PUT to the URL from getUploadPath, with a Content-Type header equal to the
        // body's media type.
        Request request = new Request.Builder()
                .url(s3PreSignedPath)
                .method("PUT", fileBody)
                .addHeader("Content-Type", mediaType)
                .build();

        Call call = testClient.newCall(request);
        // OkHttp runs these callbacks off the main thread, so dialog, toast and state changes are
        // posted with runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        Toast(e.getLocalizedMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing releases the response body; the status code and message read below stay
                // available.
                response.close();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccessful()) {
                            // Marks this attachment done and re-enters sendMessage, which uploads
                            // the next pending file or sends the message.
                            model.setUploadFileAlready(true);
                            sendMessage();
                        } else {
                            Log.d("failed", "uploadFile: ");
                            dismissLoadingDialog();
                            Toast(response.message());
                        }
                    }
                });
            }
        });
    }
}
