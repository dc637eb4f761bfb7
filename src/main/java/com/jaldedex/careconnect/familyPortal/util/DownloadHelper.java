/*
 * Downloads documents into the app's external Documents folder and hands them to ReadFileActivity
 * for viewing. The instance path starts at startDownloadFile. A file already saved under the given
 * name is opened at once. Otherwise a loading dialog is shown, networkTask fetches fileUrl on a
 * new thread and saves the bytes, and then it posts to handler, which dismisses the dialog and
 * opens the file if it now exists. The two static download methods instead run an asynchronous
 * OkHttp call, stream the body into a file named from the URL and report through DownloadListener.
 */
package com.jaldedex.careconnect.familyPortal.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.util.IOUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.both.utils.UrlEncodeingUtils;
import com.jaldedex.careconnect.file.ReadFileActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadHelper {

    /**
     * The constructor sets this, and it is used both to show the loading dialog and later, in
     * handler, to dismiss it, so it has to remain usable until handler runs.
     */
    BaseActivity context;
    String fileUrl;
    String name;
    /**
     * SavaByteFile assigns this to the file it last wrote.
     */
    File file;
    private static final String PROTOCOL_TYPE = "TLS";

    /**
     * Maps extensions to MIME types for all instances; it is built on the first getIntentType
     * call.
     */
    private static HashMap<String, String> intentDic;

    /**
     * getClient creates this once and keeps it, so the builder is configured only on the first
     * call.
     */
    private OkHttpClient.Builder mOkHttpBuilder;

    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs this helper; that thread needs a Looper, normally the main thread, and the dialog
     * and activity work here then runs on it. It gets an empty message whether or not the download
     * worked and decides by whether the file exists, so a missing file only dismisses the dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            context.dismissLoadingDialog();
            File fileOne = new File(GenerateExtralImagePath(), name);
            if (!fileOne.exists()) {
                return;
            }
            // The text after the last dot is the extension, for example report.v2.pdf gives pdf
            // and so application/pdf; a name without a dot passes the whole name, and any
            // extension absent from intentDic, including upper-case ones such as PDF, gives a null
            // type.
            String[] ss = name.split("\\.");
            openFile(fileOne, getIntentType(ss[ss.length - 1]));
        }
    };
    /**
     * Runs on the thread started by startDownloadFile because it does blocking network I/O. It
     * reads the whole response into memory, writes it with SavaByteFile and always ends by
     * signalling handler, also after read or save failures.
     */
    Runnable networkTask = new Runnable() {
        @Override
        public void run() {
            Message msg = new Message();
            Bundle data = new Bundle();
            try {
                URL url = new URL(fileUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Only the connect timeout is set here, at 6 seconds; reading keeps the
                // connection's default.
                conn.setConnectTimeout(6000);
                conn.setDoInput(true);
                conn.setUseCaches(false);
                InputStream is = conn.getInputStream();
                byte[] data_1;
                try {
                    // On a read failure the stream and connection are closed and handler is
                    // signalled at once, so nothing is written to disk.
                    data_1 = IOUtils.toByteArray(is);
                } catch (Exception e1) {
                    is.close();
                    conn.disconnect();
                    handler.sendMessage(msg);
                    return;
                }
                try {
                    // A save failure is only printed; SavaByteFile deletes the partial file, so
                    // handler finds nothing to open.
                    SavaByteFile(data_1, GenerateExtralImagePath(),name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                is.close();
                conn.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            handler.sendMessage(msg);
        }
    };

    /**
     * Only stores the arguments, and nothing is downloaded until startDownloadFile; field
     * initialisers run as part of construction, so handler binds to this thread's Looper here.
     */
    public DownloadHelper(BaseActivity context, String fileUrl, String name) {
        this.context = context;
        this.fileUrl = fileUrl;
        this.name = name;
    }


    /**
     * Builds a client with 60-second read and write timeouts from the cached builder, adding TLS
     * settings only when NetConfig.BASE_URL contains https; each call builds a new client from
     * that same builder.
     */
    private OkHttpClient getClient(Context context) {
        if (mOkHttpBuilder == null) {
            mOkHttpBuilder = new OkHttpClient().newBuilder()
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS);

            if (NetConfig.BASE_URL.contains("https")) {
                com.renraria.commonlibrary.net.MyTrustManager trustManager = new com.renraria.commonlibrary.net.MyTrustManager();
                mOkHttpBuilder.sslSocketFactory(getSSLSocketFactory(context.getApplicationContext(), R.raw.https), trustManager);
                mOkHttpBuilder.hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String s, SSLSession sslSession) {
                        return true;
                    }
                });
            }

        }
        return mOkHttpBuilder.build();

    }

    /**
     * Fetches url asynchronously with OkHttp and saves the body under a name taken from the URL.
     * An empty or null url returns without any callback. OkHttp runs the callbacks on its
     * background threads, so listener code that touches views has to switch threads itself.
     */
    public static void download(final String url, final Context context, final DownloadListener listener) {
        if (TextUtils.isEmpty(url))
            return;
        Request request = new Request.Builder().
                url(url)
                .build();

        OkHttpClient.Builder mOkHttpBuilder = new OkHttpClient().newBuilder()
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);

        // Any URL containing the text https anywhere takes this branch; the socket factory comes
        // from getSSLSocketFactory, and hostname checks go to the platform's default verifier.
        if (url.contains("https")) {
            com.renraria.commonlibrary.net.MyTrustManager trustManager = new com.renraria.commonlibrary.net.MyTrustManager();
            mOkHttpBuilder.sslSocketFactory(getSSLSocketFactory(context.getApplicationContext(), R.raw.https), trustManager);
            mOkHttpBuilder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                }
            });
        }
        OkHttpClient okHttpClient = mOkHttpBuilder.build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call arg0, IOException arg1) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 储存下载文件的目录
                byte[] buf = new byte[2048];
                // A non-2xx response is closed and reported as failed before any file is touched.
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onDownloadFailed();
                    return;
                }
                String[] strs = url.split("/");
                String filename = "";
                for (int i = 0; i < strs.length; i++) {
                    String name = strs[i];
                    if (name.contains("?")) {
                        filename = name;
                    }
                }
                int index = filename.indexOf("?");
                String fileName = "";
                if (index > 0) {
                    fileName = filename.substring(0, index);
                } else
                    fileName = strs[strs.length - 1];
                // If a file with that name already exists it is reused, and the FileOutputStream
                // below truncates and overwrites it.
                File file = new File(GenerateExtralImagePath() + File.separator + fileName);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (Exception error) {
                        listener.onDownloadFailed();
                        return;
                    }
                }
                Log.w("", "存储下载目录：" + file.getAbsolutePath());
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    Log.w("", "最终路径：" + file);
                    fos = new FileOutputStream(file);
                    int len = 0;
                    // Copies in 2048-byte chunks until read returns -1, then flushes before
                    // reporting success with the absolute path.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(file.getAbsolutePath());
                } catch (Exception e) {
                    // A read or write error after the file was created reports failure, and the
                    // file is not removed here.
                    listener.onDownloadFailed();
                } finally {
                    // The two streams are closed separately, so an error closing one still lets
                    // the other close; close errors are ignored.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {

                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {

                    }
                }

            }

        });
    }

    /**
     * Follows the same flow as the three-argument download, but takes the file name from
     * getFileName, which reads a filename parameter from the decoded URL.
     */
    public static void download(final String url, final String path, final Context context, final DownloadListener listener) {
        if (TextUtils.isEmpty(url))
            return;
        Request request = new Request.Builder().
                url(url)
                .build();

        OkHttpClient.Builder mOkHttpBuilder = new OkHttpClient().newBuilder()
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);

        if (url.contains("https")) {
            com.renraria.commonlibrary.net.MyTrustManager trustManager = new com.renraria.commonlibrary.net.MyTrustManager();
            mOkHttpBuilder.sslSocketFactory(getSSLSocketFactory(context.getApplicationContext(), R.raw.https), trustManager);
            mOkHttpBuilder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                }
            });
        }
        OkHttpClient okHttpClient = mOkHttpBuilder.build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call arg0, IOException arg1) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 储存下载文件的目录
                byte[] buf = new byte[2048];
                // The name is computed before the success check, and File.getName keeps only the
                // last path component of what getFileName returns.
                String fileName = new File(DownloadHelper.getFileName(url)).getName();
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onDownloadFailed();
                    return;
                }
                File file = new File(GenerateExtralImagePath() + File.separator + fileName);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (Exception error) {
                        listener.onDownloadFailed();
                        return;
                    }
                }
                Log.w("", "存储下载目录：" + file.getAbsolutePath());
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    Log.w("", "最终路径：" + file);
                    fos = new FileOutputStream(file);
                    int len = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(file.getAbsolutePath());
                } catch (Exception e) {
                    listener.onDownloadFailed();
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {

                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {

                    }
                }

            }

        });
    }


    /**
     * Builds a TLS SSLContext around a MyTrustManager from this package, with default key managers
     * and randomness. If setup throws, it prints the stack trace and returns null.
     */
    protected static SSLSocketFactory getSSLSocketFactory(Context context, int resId) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }
        try {
            SSLContext sslContext = SSLContext.getInstance(PROTOCOL_TYPE);
            // This is the package's own MyTrustManager, while the callers pass the commonlibrary
            // MyTrustManager to OkHttp alongside the factory.
            TrustManager[] trustManagers = new TrustManager[]{new MyTrustManager()};
            sslContext.init(null, trustManagers, null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns the absolute path of the app-specific external Documents directory and creates it
     * with mkdir if missing; every download and cache lookup in this class uses this one
     * directory.
     */
    public static String GenerateExtralImagePath() {
        File appcache = MApplication.getmApplication().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        if (!appcache.exists()) {
            appcache.mkdir();
        }
        return appcache.getAbsolutePath();
    }


    /**
     * The saved file acts as a cache keyed only by name, so a file left from an earlier download
     * is opened without fetching fileUrl again.
     */
    public void startDownloadFile() {
        File fileOne = new File(GenerateExtralImagePath(), name);
        if (!fileOne.exists()) {
            context.showLoadingDialog();
            new Thread(networkTask).start();

        } else {
            String[] ss = name.split("\\.");
            openFile(fileOne, getIntentType(ss[ss.length - 1]));
        }
    }

    /**
     * The lookup is case-sensitive and expects the bare extension without a dot; unknown
     * extensions return null, which openFile passes on unchanged.
     */
    public static String getIntentType(String type) {
        if (intentDic == null) {
            intentDic = new HashMap<String, String>();
            intentDic.put("pdf", "application/pdf");
            intentDic.put("doc", "application/msword");
            intentDic.put("docx", "application/msword");
            intentDic.put("xls", "application/vnd.ms-excel");
            intentDic.put("xlsx", "application/vnd.ms-excel");
        }
        return intentDic.get(type);
    }

    /**
     * It starts the activity from the application context rather than an activity, which is why
     * FLAG_ACTIVITY_NEW_TASK is set; ReadFileActivity gets the path as file_path and the MIME type
     * as intentType.
     */
    public static void openFile(File file, String type) {
        Intent newintent = new Intent(MApplication.getmApplication().getApplicationContext(), ReadFileActivity.class);
        newintent.putExtra("file_path", file.getAbsolutePath());
        newintent.putExtra("intentType", type);
        newintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MApplication.getmApplication().getApplicationContext().startActivity(newintent);
    }

    /**
     * Writes data in one buffered write to SavePath/name, replacing any existing file, and records
     * that file in the file field. On a write failure the file is deleted. Errors are printed
     * rather than thrown, so callers can tell the outcome only by checking whether the file
     * exists.
     */
    public void SavaByteFile(final byte[] data, final String SavePath, final String name) {
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        file = new File(SavePath, name);
        try {
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(data);
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Extracts a name from a content-disposition style filename parameter in the URL. The URL is
     * decoded and split on filename; the text after the first occurrence is cut at its first
     * semicolon, stripped of the *=UTF-8'' prefix and decoded again. For example, a decoded URL
     * containing filename*=UTF-8''report.pdf;x=1 gives report.pdf. Without filename, or without a
     * semicolon after it, the result is empty.
     */
    private static final String getFileName(String url) {
        String urlDecode = UrlEncodeingUtils.toURLDecoder(url);
        if (!urlDecode.contains("filename"))
            return "";
        String[] fileNames = urlDecode.split("filename");
        if (fileNames.length < 2)
            return "";
        String fileNameTemp = fileNames[1];
        if (!fileNameTemp.contains(";"))
            return "";
        String[] fileNameSplit = fileNameTemp.split(";");
        // Text made only of semicolons splits into an empty array, so this guard returns an empty
        // name.
        if (fileNameSplit.length < 1)
            return "";
        String fileName = fileNameSplit[0];
        fileName = fileName.replace("*=UTF-8\'\'", "");
        fileName = UrlEncodeingUtils.toURLDecoder(fileName);
        return fileName;
    }
}
