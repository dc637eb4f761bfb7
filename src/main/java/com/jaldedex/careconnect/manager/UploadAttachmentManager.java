/*
 * Uploads claim attachments to presigned storage URLs. uploadData picks eligible attachments,
 * first gets an upload URL from SubsidyManager, then PUTs the bytes from a local file or a content
 * Uri, and finally reports the upload through uploadAttachmentFinished, whose reply holds the doc
 * id. The flags on each ClaimAttachment (failed, uploading, pause, finished, delete) decide
 * whether a scan picks it up. Each outcome (success, failure, missing file or delete) frees its
 * slot and calls uploadData again, so the queue keeps draining. Request bodies send 2048-byte
 * chunks and post an UploadEvent with the sent fraction after each chunk.
 */
package com.jaldedex.careconnect.manager;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import com.renraria.commonlibrary.net.GatewayNetConfig;
import com.renraria.commonlibrary.net.MyTrustManager;
import com.jaldedex.careconnect.event.ccm.UploadEvent;
import com.jaldedex.careconnect.model.ccm.PhotoBean;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.subsidy.SubsidyManager;
import com.jaldedex.careconnect.newModel.subsidy.AttachmentFilePathModel;
import com.jaldedex.careconnect.newModel.subsidy.ClaimAttachment;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide queue of claim attachments uploaded to presigned URLs, with at most maxUploadCount
 * running at once. uploadingCount counts taken slots, and state changes are announced through
 * UploadEvent on the default EventBus. The count and the list are touched only under the manager's
 * lock, since uploads end on network threads while the screens add and delete attachments.
 */
public class UploadAttachmentManager {
    /**
     * Created when the class loads; getManager returns this same instance on every call.
     */
    private static UploadAttachmentManager manager = new UploadAttachmentManager();

    /**
     * Holds the last context passed to getManager. The Uri-backed request bodies open their input
     * streams through its content resolver when OkHttp writes them.
     */
    private static Context applicationContext;

    /**
     * Each call replaces the stored context with ctx, null included, and returns the one shared
     * instance.
     */
    public static UploadAttachmentManager getManager(Context ctx) {
        applicationContext = ctx;
        return manager;
    }

    /**
     * Cap on concurrent uploads: uploadData stops scanning once uploadingCount reaches it.
     */
    int maxUploadCount = 3;
    /**
     * A slot is taken when uploadData starts an attachment and is given back on success, failure,
     * missing file or delete. Each decrement checks for zero first, so the count never goes below
     * zero.
     */
    int uploadingCount = 0;//正在上传的资料数

    /**
     * Finished and failed attachments stay in this list until they are deleted; only their flags
     * keep uploadData from starting them again.
     */
    ArrayList<ClaimAttachment> attachments = new ArrayList<>();

    /**
     * Walks the list in order and starts every attachment that has none of failed, uploading,
     * pause, finished or delete set, until every slot is taken. For example, with a cap of 3, one
     * running upload and four eligible attachments, the first two start, the count reaches 3 at
     * the third, and the method returns.
     */
    public synchronized void uploadData() {
        if (attachments.size() == 0) {
            return;
        }
        // The batch reply arrives later, so this scan still sees empty upload URLs. Later scans
        // may find them already filled in.
        getAllAttachmentFilePath();
        for (ClaimAttachment fileModel :
                attachments) {
            if (uploadingCount < maxUploadCount) {
                if (!fileModel.getFailed() && !fileModel.getUploading() && !fileModel.getPause() && !fileModel.getFinished() && !fileModel.getDelete()) {
                    // The slot is taken before any request. It comes back only through a failure,
                    // finish or delete path further on.
                    uploadingCount++;
                    // With no upload URL yet, the attachment first asks for one. Otherwise a
                    // non-empty file path means a PDF upload, and an empty one means an image
                    // upload.
                    if (fileModel.getUploadUrl().equals("")) {
                        getAttachmentFilePath(fileModel);
                    } else {
                        if (!fileModel.getFile().equals("")) {
                            uploadFile(fileModel);
                        } else {
                            uploadImage(fileModel);
                        }
                    }
                }
            } else {
                // All slots are full, so the remaining attachments wait until a finishing upload
                // calls uploadData again.
                return;
            }
        }

    }

    /**
     * Only appends: nothing starts until uploadData runs.
     */
    public synchronized void saveAttachment(ClaimAttachment attachment) {
        attachments.add(attachment);
    }

    public synchronized void saveAttachments(ArrayList<ClaimAttachment> ClaimAttachments) {
        attachments.addAll(ClaimAttachments);
    }

    /**
     * Returns a new list with the same attachment objects whose claim id equals claimId. The list
     * is empty when none match.
     */
    public synchronized ArrayList<ClaimAttachment> getData(String claimId) {
        ArrayList<ClaimAttachment> data = new ArrayList<>();
        for (ClaimAttachment ClaimAttachment : attachments) {
            if (ClaimAttachment.getClaimId().equals(claimId)) {
                data.add(ClaimAttachment);
            }
        }
        return data;
    }

    /**
     * Setting delete first matters: the network callbacks check it and skip their own decrement,
     * so the slot freed here is not freed twice. The local file is removed only when needDelete is
     * set, and a non-empty image path is chosen over the file path.
     */
    public synchronized void deleteAttachment(ClaimAttachment attachment) {
        attachment.setDelete(true);
        if (attachment.getUploading()) {
            if (uploadingCount > 0) {
                uploadingCount--;
            }
        }
        attachments.remove(attachment);
        // The rescan runs after removal, so the freed slot goes to a waiting attachment and not
        // back to this one.
        uploadData();
        if (!attachment.getImagePath().equals("") && attachment.getNeedDelete()) {
            File file = new File(attachment.getImagePath());
            file.delete();
        } else {
            if (!attachment.getFile().equals("")&& attachment.getNeedDelete()) {
                File file = new File(attachment.getFile());
                file.delete();
            }
        }
    }

    /**
     * Matches are collected first, since removing from attachments inside its own for-each loop
     * would throw ConcurrentModificationException. Each match is then handled as in
     * deleteAttachment.
     */
    public synchronized void deleteAllClaimAttachment(String claimId) {
        ArrayList<ClaimAttachment> ClaimAttachments = new ArrayList<>();
        for (ClaimAttachment ClaimAttachment : attachments) {
            if (ClaimAttachment.getClaimId().equals(claimId)) {
                ClaimAttachments.add(ClaimAttachment);
            }
        }
        for (ClaimAttachment attachment :
                ClaimAttachments) {
            attachment.setDelete(true);
            if (attachment.getUploading()) {
                if (uploadingCount > 0) {
                    uploadingCount--;
                }
            }
            attachments.remove(attachment);
            if (!attachment.getImagePath().equals("") && attachment.getNeedDelete()) {
                File file = new File(attachment.getImagePath());
                file.delete();
            } else {
                if (!attachment.getFile().equals("") && attachment.getNeedDelete()) {
                    File file = new File(attachment.getFile());
                    file.delete();
                }
            }
        }
        // One rescan after the loop fills all the slots the deletions freed.
        uploadData();
    }

    /**
     * The same steps as the claim version, but with no rescan, since the list is empty afterwards.
     */
    public synchronized void deleteAllClaimAttachment() {
        // iterate over a copy, the list itself is modified inside the loop
        for (ClaimAttachment attachment :
                new ArrayList<>(attachments)) {
            attachment.setDelete(true);
            if (attachment.getUploading()) {
                if (uploadingCount > 0) {
                    uploadingCount--;
                }
            }
            attachments.remove(attachment);
            if (!attachment.getImagePath().equals("") && attachment.getNeedDelete()) {
                File file = new File(attachment.getImagePath());
                file.delete();
            } else {
                if (!attachment.getFile().equals("") && attachment.getNeedDelete()) {
                    File file = new File(attachment.getFile());
                    file.delete();
                }
            }
        }
    }


    /**
     * Asks for a presigned upload URL and a storage URL for one attachment, then starts its
     * upload. A deleted attachment only gives back the slot uploadData took for it and triggers a
     * rescan.
     */
    public synchronized void getAttachmentFilePath(ClaimAttachment attachment) {
        if (attachment.getDelete()) {
            if (uploadingCount > 0) {
                uploadingCount--;
            }
            uploadData();
            return;
        }
        ArrayList<AttachmentFilePathModel> filePathModels = new ArrayList<>();
        String string = "";
        AttachmentFilePathModel filePathModel = new AttachmentFilePathModel();
        filePathModel.setFileName(attachment.getName());
        if (attachment.getFile().equals("")) {
            string = attachment.getImagePath();
        } else {
            string = attachment.getFile();
        }
        // Identity id source: name, claim id, path (the image path when the file path is empty)
        // and the current milliseconds. For example, name "a.pdf", claim "c1", path "/d/a.pdf" and
        // time 1000 give "a.pdf_c1_/d/a.pdf_1000".
        String str = attachment.getName() + "_" + attachment.getClaimId() + "_" + string + "_" + new Date().getTime();
        // Base64.DEFAULT wraps long output and ends it with a newline; removing them keeps the id
        // on one line.
        String encode = new String(Base64.encode(str.getBytes(), Base64.DEFAULT)).replace("\n", "");
        filePathModel.setIdentityId(encode);
        // The same id is stored on the attachment, which keeps getAllAttachmentFilePath from
        // batching it again.
        attachment.setIdentityId(encode);
        filePathModels.add(filePathModel);
        if (filePathModels.size() == 0) {
            return;
        }

        // The attachment is marked uploading and announced before the request, so the screens show
        // it as started and a rescan will not pick it again.
        attachment.setUploading(true);
        EventBus.getDefault().post(new UploadEvent(attachment));
        SubsidyManager.getManager().getAttachmentUploadFilePath(filePathModels, new ResponseCallback() {
            @Override
            public void onResponse(String result, Serializable object) {
                // Only the first returned entry is read, as the request carried one entry.
                ArrayList<AttachmentFilePathModel> filePathModels = (ArrayList<AttachmentFilePathModel>) object;
                //保存url
                attachment.setUploadUrl(filePathModels.get(0).getS3PreSignedPath());
                attachment.setStorageUrl(filePathModels.get(0).getS3TruePath());
                if (!attachment.getFile().equals("")) {
                    uploadFile(attachment);
                } else {
                    uploadImage(attachment);
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String result, Serializable object) {
                // No upload address: the attachment fails and gives its slot back, as a failed PUT does.
                attachment.setFailed(true);
                attachment.setUploading(false);
                EventBus.getDefault().post(new UploadEvent(attachment));
                // The callback may run after this method has returned and released the lock, so
                // the count change and the rescan take it again.
                synchronized (UploadAttachmentManager.this) {
                    if (uploadingCount > 0 && !attachment.getDelete()) {
                        uploadingCount--;
                    }
                    uploadData();
                }
            }
        });
    }

    /**
     * Requests URLs in one batch for every attachment that is not deleted and has no identity id
     * yet, using the same id formula as getAttachmentFilePath. The reply is matched back by
     * identity id. On failure nothing is reset, so those attachments are not batched again and
     * instead fetch their URL one by one when a scan picks them.
     */
    public synchronized void getAllAttachmentFilePath() {
        ArrayList<AttachmentFilePathModel> filePathModels = new ArrayList<>();
        for (ClaimAttachment attachment :
                attachments) {
            if (attachment.getIdentityId().equals("") && !attachment.getDelete()) {
                String string = "";
                AttachmentFilePathModel filePathModel = new AttachmentFilePathModel();
                filePathModel.setFileName(attachment.getName());
                if (attachment.getFile().equals("")) {
                    string = attachment.getImagePath();
                } else {
                    string = attachment.getFile();
                }
                String str = attachment.getName() + "_" + attachment.getClaimId() + "_" + string + "_" + new Date().getTime();
                String encode = new String(Base64.encode(str.getBytes(), Base64.DEFAULT)).replace("\n", "");
                filePathModel.setIdentityId(encode);
                attachment.setIdentityId(encode);
                filePathModels.add(filePathModel);
            }
        }
        // Nothing to ask for when every attachment already has an id or is deleted.
        if (filePathModels.size() == 0) {
            return;
        }

        SubsidyManager.getManager().getAttachmentUploadFilePath(filePathModels, new ResponseCallback() {
            @Override
            public void onResponse(String result, Serializable object) {

                ArrayList<AttachmentFilePathModel> filePathModels = (ArrayList<AttachmentFilePathModel>) object;
                //保存url
                synchronized (UploadAttachmentManager.this) {
                    for (AttachmentFilePathModel filePathModel :
                            filePathModels) {
                        for (ClaimAttachment attachment :
                                attachments) {
                            if (attachment.getIdentityId().equals(filePathModel.getIdentityId())) {
                                attachment.setUploadUrl(filePathModel.getS3PreSignedPath());
                                attachment.setStorageUrl(filePathModel.getS3TruePath());
                                // Stops at the first attachment with the matching id.
                                break;
                            }
                        }
                    }
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String result, Serializable object) {
            }
        });


    }

    public synchronized void uploadImage(ClaimAttachment attachment) {
        // A deleted attachment's slot was already given back by the delete.
        if (attachment.getDelete()) {
            uploadData();
            return;
        }
        String mimeType;
        //对于特殊格式文件进行处理
        if (attachment.getImageType().toLowerCase().contains("png")) {
            mimeType = "image/png";
        } else if (attachment.getImageType().toLowerCase().contains("jpg")) {
            mimeType = "image/jpg";
        } else if (attachment.getImageType().toLowerCase().contains("jpeg")) {
            mimeType = "image/jpeg";
        } else {
            mimeType = "image/*";
        }

        RequestBody requestBody = null;
        if (attachment.getPhotoBean() != null && attachment.getPhotoBean().getUri() != null) {
            requestBody = createCustomUriRequestBody(MediaType.parse(mimeType), attachment.getPhotoBean(), new ProgressListener() {
                @Override
                public void onProgress(long currentWriteCount, long totalCount, boolean isFinish) {
                    attachment.setUploading(true);
                    // The listener gets the full length first and the bytes left second, so this
                    // is the sent fraction. For example, 10000 bytes with 7952 left after the
                    // first 2048-byte chunk gives 0.2048, rising to 1 at the end.
                    attachment.setProgress((float) (currentWriteCount - totalCount) / (float) currentWriteCount);
                    EventBus.getDefault().post(new UploadEvent(attachment));
                }
            });
        } else {
            //图片
            File file = new File(attachment.getImagePath());
            if (!file.exists()) {
                Log.e("file not exist", "uploadImage: ");
                // no file: the upload fails and frees its slot for the next one
                attachment.setFailed(true);
                attachment.setUploading(false);
                EventBus.getDefault().post(new UploadEvent(attachment));
                if (uploadingCount > 0) {
                    uploadingCount--;
                }
                uploadData();
                return;
            }
            requestBody = createCustomRequestBody(MediaType.parse(mimeType), file, new ProgressListener() {
                @Override
                public void onProgress(long currentWriteCount, long totalCount, boolean isFinish) {
                    attachment.setUploading(true);
                    attachment.setProgress((float) (currentWriteCount - totalCount) / (float) currentWriteCount);
                    EventBus.getDefault().post(new UploadEvent(attachment));
                }
            });
        }
        // Set before the request, so a rescan while the PUT is running does not start it again.
        attachment.setUploading(true);
        // A new client is built for each upload, with the timeouts from getClient.
        OkHttpClient mClient = getClient(applicationContext);
        OkHttpClient okHttpClient = mClient.newBuilder()
                .build();

        Request request = new Request.Builder()
                .url(attachment.getUploadUrl())
                .method("PUT", requestBody)
                .addHeader("Content-Type", mimeType)
                .build();

        // enqueue runs the call on OkHttp's dispatcher thread. The callbacks run there after this
        // synchronized method has returned, which is why they lock the manager themselves.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                synchronized (UploadAttachmentManager.this) {
                    attachment.setFailed(true);
                    attachment.setUploading(false);
                    EventBus.getDefault().post(new UploadEvent(attachment));
                    // The delete check avoids freeing a slot that a delete has already given back.
                    if (uploadingCount > 0 && !attachment.getDelete()) {
                        uploadingCount--;
                    }
                    uploadData();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // On a 2xx status, waits one second on the callback thread and then calls
                // uploadFinished. The slot stays taken until the server answers that call.
                if (response.isSuccessful()) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    uploadFinished(attachment);
                } else {
                    // Any other status counts as a failure. The attachment stays in the list with
                    // failed set, so later scans skip it.
                    android.util.Log.d("failed", "uploadFile: ");
                    synchronized (UploadAttachmentManager.this) {
                        attachment.setFailed(true);
                        attachment.setUploading(false);
                        EventBus.getDefault().post(new UploadEvent(attachment));
                        if (uploadingCount > 0 && !attachment.getDelete()) {
                            uploadingCount--;
                        }
                        uploadData();
                    }
                }
            }
        });
    }

    /**
     * PUTs a PDF, always typed application/pdf. The body comes from the file Uri with the stored
     * length, or from the file at the file path. The call runs with a blocking execute on a new
     * thread, and the one-second wait comes before the status check, so failures wait too.
     */
    public synchronized void uploadFile(ClaimAttachment attachment) {
        // A deleted attachment's slot was already given back by the delete.
        if (attachment.getDelete()) {
            uploadData();
            return;
        }
        String mimeType = "application/pdf";
        RequestBody requestBody = null;
        if (attachment.getFileUri() != null) {
            // The length is the caller's stored value and is not measured from the Uri.
            requestBody = createCustomPdfRequestBody(MediaType.parse(mimeType), attachment.getFileUri(), attachment.getLength(), new ProgressListener() {
                @Override
                public void onProgress(long currentWriteCount, long totalCount, boolean isFinish) {
                    attachment.setUploading(true);
                    // Same sent fraction as in uploadImage: (length - bytes left) / length.
                    attachment.setProgress((float) (currentWriteCount - totalCount) / (float) currentWriteCount);
                    EventBus.getDefault().post(new UploadEvent(attachment));
                }
            });
        } else {
            //文件
            File file = new File(attachment.getFile());
            if (!file.exists()) {
                Log.e("file not exist", "uploadImage: ");
                // no file: the upload fails and frees its slot for the next one
                attachment.setFailed(true);
                attachment.setUploading(false);
                EventBus.getDefault().post(new UploadEvent(attachment));
                if (uploadingCount > 0) {
                    uploadingCount--;
                }
                uploadData();
                return;
            }
            requestBody = createCustomRequestBody(MediaType.parse(mimeType), file, new ProgressListener() {
                @Override
                public void onProgress(long currentWriteCount, long totalCount, boolean isFinish) {
                    attachment.setUploading(true);
                    attachment.setProgress((float) (currentWriteCount - totalCount) / (float) currentWriteCount);
                    EventBus.getDefault().post(new UploadEvent(attachment));
                }
            });
        }

        attachment.setUploading(true);
        OkHttpClient mClient = getClient(applicationContext);
        OkHttpClient client = mClient.newBuilder()
                .build();

        Request request = new Request.Builder()
                .url(attachment.getUploadUrl())
                .method("PUT", requestBody)
                .addHeader("Content-Type", mimeType)
                .build();
        // The thread runs after this method has returned, so each outcome locks the manager before
        // touching the count.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                try {
                    response = client.newCall(request).execute();
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (response.isSuccessful()) {
                        uploadFinished(attachment);
                    } else {
                        android.util.Log.d("failed", "uploadFile: ");
                        synchronized (UploadAttachmentManager.this) {
                            attachment.setFailed(true);
                            attachment.setUploading(false);
                            EventBus.getDefault().post(new UploadEvent(attachment));
                            if (uploadingCount > 0 && !attachment.getDelete()) {
                                uploadingCount--;
                            }
                            uploadData();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    synchronized (UploadAttachmentManager.this) {
                        attachment.setFailed(true);
                        attachment.setUploading(false);
                        EventBus.getDefault().post(new UploadEvent(attachment));
                        if (uploadingCount > 0 && !attachment.getDelete()) {
                            uploadingCount--;
                        }
                        uploadData();
                    }
                }
            }
        }).start();
    }


    /**
     * Tells the server that the upload is complete, sending the agency customer id and claim id,
     * and keeps the slot until the reply. On success the attachment is marked finished and gets
     * its doc id; on failure it is marked failed. Either way the slot is freed unless the
     * attachment was deleted, and the queue is scanned again.
     */
    public synchronized void uploadFinished(ClaimAttachment attachment) {
        // An attachment deleted during its upload is not reported. Its flags are reset; its slot
        // was already given back by the delete.
        if (attachment.getDelete()) {
            attachment.setFinished(false);
            attachment.setUploading(false);
            attachment.setPause(false);
            attachment.setFailed(false);
            uploadData();
            return;
        }
        ArrayList<ClaimAttachment> attachments = new ArrayList<>();
        attachments.add(attachment);
        SubsidyManager.getManager().uploadAttachmentFinished(attachments, attachment.getAgencyCustomerId(), attachment.getCc3ClaimId(), new ResponseCallback() {
            @Override
            public void onResponse(String result, Serializable object) {
                // Only the count is changed under the lock. The flags are set afterwards, and
                // uploadData locks again on its own.
                synchronized (UploadAttachmentManager.this) {
                    if (uploadingCount > 0 && !attachment.getDelete()) {
                        uploadingCount--;
                    }
                }
                attachment.setFinished(true);
                attachment.setUploading(false);
                attachment.setPause(false);
                attachment.setFailed(false);
                // The doc id is the string form of the object from the success reply.
                attachment.setDocId(object.toString());
                EventBus.getDefault().post(new UploadEvent(attachment));
                uploadData();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String result, Serializable object) {
                synchronized (UploadAttachmentManager.this) {
                    if (uploadingCount > 0 && !attachment.getDelete()) {
                        uploadingCount--;
                    }
                }
                attachment.setFailed(true);
                attachment.setPause(false);
                attachment.setFinished(false);
                attachment.setUploading(false);
                EventBus.getDefault().post(new UploadEvent(attachment));
                uploadData();
            }
        });
    }

    /**
     * Builds a fresh client with 60-second read and write timeouts; every other setting keeps
     * OkHttp's defaults.
     */
    public OkHttpClient getClient(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient()
                .newBuilder()
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
        return builder.build();
    }

    /**
     * Builds a TLS socket factory that checks certificates only through the given trust manager. A
     * null context throws NullPointerException with the given message; any other exception is
     * printed and null is returned.
     */
    protected SSLSocketFactory getSSLSocketFactory(Context context, MyTrustManager myTrustManager) {
        Objects.requireNonNull(context, "context == null");
        SSLSocketFactory sSLSocketFactory = null;
        try {
            SSLContext sSLContext = SSLContext.getInstance("TLS");
            sSLContext.init(null, new TrustManager[]{myTrustManager}, null);
            sSLSocketFactory = sSLContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sSLSocketFactory;
    }

    /**
     * Streams a file as the body; its length is read from the file whenever OkHttp asks.
     */
    public RequestBody createCustomRequestBody(final MediaType contentType, final File file, final ProgressListener listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                try {
                    Source source ;
                    source = Okio.source(file);
                    Buffer buffer = new Buffer();
                    Long remaining = contentLength();
                    // Each pass reads up to 2048 bytes into the buffer, writes exactly those bytes
                    // to the sink (which drains the buffer), and reports progress; -1 marks the
                    // end of the file. A 5000-byte file goes in chunks of 2048, 2048 and 904, and
                    // only the last call has isFinish true.
                    for (long readCount; (readCount = source.read(buffer, 2048)) != -1; ) {
                        sink.write(buffer, readCount);
                        // Java evaluates arguments left to right, so the finish test sees
                        // remaining after the subtraction.
                        listener.onProgress(contentLength(), remaining -= readCount, remaining == 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        };
    }

    /**
     * The same chunked streaming as createCustomRequestBody, but the length comes from the photo
     * bean and the stream from its Uri.
     */
    public RequestBody createCustomUriRequestBody(final MediaType contentType, PhotoBean photo, final ProgressListener listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return photo.getSize();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                try {
                    Source source;
                    // The stream is opened through the stored context only when OkHttp writes the
                    // body, not when the body is built.
                    source = Okio.source(applicationContext.getContentResolver().openInputStream(photo.getUri()));
                    Buffer buffer = new Buffer();
                    Long remaining = contentLength();
                    for (long readCount; (readCount = source.read(buffer, 2048)) != -1; ) {
                        sink.write(buffer, readCount);
                        listener.onProgress(contentLength(), remaining -= readCount, remaining == 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        };
    }

    /**
     * The same chunked streaming for a PDF Uri, with the length given by the caller.
     */
    public RequestBody createCustomPdfRequestBody(final MediaType contentType, Uri pdf, long length, final ProgressListener listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return length;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                try {
                    Source source;
                    source = Okio.source(applicationContext.getContentResolver().openInputStream(pdf));
                    Buffer buffer = new Buffer();
                    Long remaining = contentLength();
                    for (long readCount; (readCount = source.read(buffer, 2048)) != -1; ) {
                        sink.write(buffer, readCount);
                        listener.onProgress(contentLength(), remaining -= readCount, remaining == 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        };
    }


}
