/*
 * Shows a document from an Attachment extra in a PDF viewer, downloading it first when needed.
 * getData reads the attachment, and openFile(Attachment) resolves it to a cached file for http
 * URLs or to a local path otherwise. An existing file opens at once; a missing one goes through
 * AndroidDownloadManager and opens on success. openFile(File, String) stores mFile and
 * mIntentType, which displayFile, shareFile and getIntentType read, so sharing does nothing until
 * a file is set. onDestroy releases the pending download's receiver and the viewer.
 */
package com.jaldedex.careconnect.file;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.familyPortal.event.DocumentTabShowEvent;
import com.jaldedex.careconnect.net.Block;
import com.jaldedex.careconnect.newModel.Attachment;
import com.jaldedex.careconnect.newModel.DownloadHelper;
import com.jaldedex.careconnect.util.AndroidDownloadManager;
import com.jaldedex.careconnect.util.AndroidDownloadManagerListener;
import com.jaldedex.careconnect.util.FileUtil;
import com.jaldedex.careconnect.util.StringUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 阅读文档界面
 */
public class ReadFileActivity extends BaseActivity {

    @BindView(R.id.pdfView)
    com.github.barteksc.pdfviewer.PDFView pdfView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tvFormCancel)
    TextView tvFormCancel;
    @BindView(R.id.tvFormSubmit)
    TextView tvFormSubmit;
    @BindView(R.id.llcDocBtn)
    LinearLayoutCompat llcDocBtn;
    /**
     * Set from the attachment name; displayFile will not load while it is null.
     */
    private String mFileName;
    /**
     * A MIME type, or a short type that getIntentType maps to one; openFile sets it together with
     * mFile.
     */
    private String mIntentType;
    private File mFile;

    /**
     * Read from the "showButton" extra, false when absent; decides whether the bottom button row
     * is visible.
     */
    private boolean showButton;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    @Override
    public int onLayout() {
        return R.layout.activity_read_file;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs first because the @BindView fields used on the next lines are null until bound.
        super.onCreate(savedInstanceState);
        // Zoom levels are set before getData, which may start loading a cached file straight away.
        pdfView.setMinZoom(1.0f);
        pdfView.setMidZoom(2.0f);
        pdfView.setMaxZoom(3.0f);
        showButton = getIntent().getBooleanExtra("showButton", false);
        getData();

        if (showButton) {
            llcDocBtn.setVisibility(View.VISIBLE);
        } else {
            llcDocBtn.setVisibility(View.GONE);
        }
        initListener();
    }

    private void initListener() {
        // Submit posts a DocumentTabShowEvent asking for tab index 2 on the default EventBus, then
        // closes; cancel and back only close.
        tvFormSubmit.setOnClickListener(view -> {
            DocumentTabShowEvent event = new DocumentTabShowEvent();
            event.switchTab = true;
            event.currentTab = 2;
            EventBus.getDefault().post(event);
            finish();
        });

        tvFormCancel.setOnClickListener(view -> {
            finish();
        });

        back.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A pending download holds a registered receiver. Unregistering it here stops it outliving
        // the activity, and the download listeners null the field so it is unregistered at most
        // once.
        if (manager != null) {
            manager.unregisterReceiver();
            manager = null;
        }
        pdfView.recycle();
    }

    @OnClick({R.id.back, R.id.share_menu})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share_menu:
                shareFile();
                break;
        }
    }

    /**
     * Without an attachment extra nothing is loaded and the title stays unset.
     */
    private void getData() {
        Attachment attachment = (Attachment) getIntent().getSerializableExtra(
                "attachment");
        if (attachment != null) {
            mFileName = attachment.getName();
            title.setText(attachment.getName());
            openFile(attachment);
        }
    }

    private void displayFile() {
        // Both guards keep the viewer from loading before a file is set; mFileName is also null
        // when the attachment had no name.
        if (mFileName == null)
            return;
        if (mFile == null)
            return;

        PDFView.Configurator configurator = pdfView.fromFile(mFile);
        // On a load failure the viewer is recycled and a failure message is shown whose Block
        // finishes this activity.
        configurator.onError(new OnErrorListener() {
            @Override
            public void onError(Throwable t) {
                pdfView.recycle();
                Toast(getString(R.string.failure), new Block() {

                    @Override
                    public void doSomething() {
                        ReadFileActivity.this.finish();
                    }
                });
            }
        });
        configurator.onLoad(new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int nbPages) {
                Log.d("PDF", "loadComplete: ");
            }
        });
        // The configuration only takes effect when load is called, so the listeners must be
        // attached before it.
        configurator.load();
    }

    private void shareFile() {
        // There is nothing to share until a cached or downloaded file has been opened.
        if (mFile == null)
            return;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // getIntentType turns the stored type into a MIME string; for example, "xls" becomes
        // application/vnd.ms-excel.
        intent.setType(getIntentType());
        // Same URI rule as OpenFileUtil.sharePdfFile: a FileProvider content URI with a read grant
        // from API 24, a file URI before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(ReadFileActivity.this,
                    getPackageName() + ".provider", mFile);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(mFile));
        }
        Intent chooserIntent = Intent.createChooser(intent, getString(R.string.share));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(chooserIntent);
        }


    }

    private void openByApp() {
        if (mFile == null)
            return;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(ReadFileActivity.this,
                    getPackageName() + ".provider", mFile);
            intent.setDataAndType(uri, mIntentType);
        } else {
            intent.setDataAndType(Uri.fromFile(mFile), mIntentType);
        }
        Intent chooserIntent = Intent.createChooser(intent, getString(R.string.file_open_in_other_app));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(chooserIntent);
        }
    }

    /**
     * A MIME string is used as it is; otherwise substring checks run in this order, and anything
     * unmatched is shared as PDF. For example,
     * "application/pdf" gives "application/pdf". mIntentType is set together with mFile, so it is
     * non-null once mFile is.
     */
    public String getIntentType() {
        if (mIntentType.contains("/")) {
            return mIntentType;
        } else if (mIntentType.contains("pdf")) {
            return "application/pdf";
        } else if (mIntentType.contains("doc")) {
            return "application/msword";
        } else if (mIntentType.contains("txt")) {
            return "text/plain";
        } else if (mIntentType.contains("xls")) {
            return "application/vnd.ms-excel";
        } else {
            return "application/pdf";
        }
    }

    private void openFile(Attachment mAttachment) {
        File attachmentFile;
        try {
            // An http URL maps to a file in the document directory named by the MD5 of the full
            // URL, query included, so distinct URLs get distinct names. Any other URL is treated
            // as a local file path.
            if (mAttachment.getUrl().startsWith("http")) {
                attachmentFile = new File(FileUtil.getDocumentFilePath(this), StringUtil.getMD5(mAttachment.getUrl()));
            } else {
                attachmentFile = new File(mAttachment.getUrl());
            }
            // A missing file is downloaded under the attachment name, and the listener later opens
            // it from the path it reports.
            if (!attachmentFile.exists()) {
                downloadFile(mAttachment.getUrl(), mAttachment.getName());
            } else {
                // The extension is the text after the last dot: "report.v2.pdf" gives "pdf", and a
                // name without a dot uses the whole name. DownloadHelper.getIntentType converts
                // it.
                String[] names = mAttachment.getName().split("\\.");
                String extension = names[names.length - 1];
                String intentType = DownloadHelper.getIntentType(extension);
                openFile(attachmentFile, intentType);
            }
        } catch (Exception e) {
            // Any exception here, such as a null URL or name, is shown as a toast instead of
            // crashing the activity.
            Toast(e.getLocalizedMessage());
        }
    }

    private void openFile(File file, String type) {
        // A null or empty type falls back to PDF, so mIntentType is non-null whenever mFile is
        // set.
        mIntentType = TextUtils.isEmpty(type) ? "application/pdf"
                : type;
        mFile = file;
        displayFile();
    }

    private void setDialog() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_bottom_camera, null);
        //初始化视图
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);

        Button btnCamera = root.findViewById(R.id.btn_camera);
        Button btnCancel = root.findViewById(R.id.btn_bottom_cancel);
        Button btnPhotoLibrary = root.findViewById(R.id.btn_photo_library);

        btnPhotoLibrary.setText(R.string.share);
        btnCamera.setText(R.string.file_open_in_other_app);

        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openByApp();
            }
        });

        btnPhotoLibrary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                shareFile();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // 设置显示

        if (!isFinishing() && !isDestroyed()) {
            dialog.show();
        }

    }

    /**
     * The loading dialog shown here is dismissed only by onSuccess or onFailed. The manager is
     * kept in the field so onDestroy can unregister it if the activity closes first.
     */
    void downloadFile(String downloadFileUrl, String fileName) {
        showLoadingDialog();
        manager = new AndroidDownloadManager(this, downloadFileUrl, fileName);
        manager.setListener(new AndroidDownloadManagerListener() {
            @Override
            public void onPrepare() {
            }

            @Override
            public void onSuccess(final String path) {
                dismissLoadingDialog();
                final File file = new File(path);
                // The type comes from the attachment extra, not from the downloaded file's name;
                // an empty type becomes application/pdf in openFile.
                Attachment attachment = (Attachment) getIntent().getSerializableExtra(
                        "attachment");
                openFile(file, attachment.getType());
                // Unregistered and cleared after use, so onDestroy skips it.
                manager.unregisterReceiver();
                manager = null;
            }

            @Override
            public void onFailed(Throwable t) {
                manager.unregisterReceiver();
                manager = null;
                Toast(getString(R.string.download_failed));
                dismissLoadingDialog();
            }
        });
        manager.download();
    }

    /**
     * Non-null only while a download is pending; shared by downloadFile's listener and onDestroy.
     */
    AndroidDownloadManager manager;
}
