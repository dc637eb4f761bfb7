/*
 * Downloads a document into the app's document folder and opens it in ReadFileActivity.
 * startDownloadFile opens an existing copy at once; otherwise networkTask runs on a new thread,
 * saves the response through SavaByteFile and posts one message to handler, which dismisses the
 * loading dialog and opens the file if it exists. context is static, so the latest constructor
 * call sets it for all instances.
 */
package com.jaldedex.careconnect.newModel;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.file.ReadFileActivity;
import com.jaldedex.careconnect.util.FileUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class DownloadHelper {


    String fileUrl;
    String name;
    static Context context;

    /**
     * Leaves fileUrl and name null, so startDownloadFile needs the three-argument constructor.
     */
    public DownloadHelper(Context context) {
        this.context = context;
    }

    public DownloadHelper(Context context, String fileUrl, String name) {
        this.context = context;
        this.fileUrl = fileUrl;
        this.name = name;
    }

    private static HashMap <String, String> intentDic;

    /**
     * mkdir creates only the last folder, so its parent must already exist; the path is returned
     * whether or not creation succeeded.
     */
    public String GenerateExtralImagePath() {
        String path = FileUtil.getDocumentFilePath(context);
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        return path;
    }

    public void startDownloadFile() {
        File file = new File(GenerateExtralImagePath(), name);
        if (file.exists()) {
            // The text after the last dot picks the type; for example, "report.final.pdf" splits
            // into three parts and "pdf" maps to application/pdf, while a name with no dot uses
            // the whole name.
            String arr[] = name.split("\\.");
            openFile(file, getIntentType(arr[arr.length - 1]));
        } else {
            ((BaseActivity) context).showLoadingDialog();
            // context must be a BaseActivity for the dialog call above; the download then runs off
            // the calling thread, and the dialog stays up until handler dismisses it.
            new Thread(networkTask).start();
        }

    }

    /**
     * The lookup is case-sensitive and covers five extensions; "PDF" or "txt" returns null, which
     * is still passed on as the intentType extra.
     */
    public static String getIntentType(String str) {
        if (intentDic == null) {
            intentDic = new HashMap <>();
            intentDic.put("pdf", "application/pdf");
            intentDic.put("doc", "application/msword");
            intentDic.put("docx", "application/msword");
            intentDic.put("xls", "application/vnd.ms-excel");
            intentDic.put("xlsx", "application/vnd.ms-excel");
        }
        return intentDic.get(str);
    }

    public static void openFile(File mFile, String intentType) {
        Intent intent = new Intent(context, ReadFileActivity.class);
        intent.putExtra("file_path", mFile.getAbsolutePath());
        intent.putExtra("intentType", intentType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    File file;
    /**
     * A no-argument Handler binds to the Looper of the constructing thread, so this object must be
     * built on a thread with a Looper, normally the main thread, where dismissing the dialog and
     * starting the activity then run.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ((BaseActivity) context).dismissLoadingDialog();
            File file = new File(GenerateExtralImagePath(), name);
            // A failed download leaves no file, so the flow ends here with only the dialog
            // dismissed.
            if (!file.exists()) {
                return;
            }
            String arr[] = name.split("\\.");
            openFile(file, getIntentType(arr[arr.length - 1]));

        }
    };
    Runnable networkTask = new Runnable() {

        @Override
        public void run() {
            Message msg = new Message();

            URL myFileUrl = null;
            try {
                myFileUrl = new URL(fileUrl);
                HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                conn.setConnectTimeout(6000);
                conn.setDoInput(true);
                conn.setUseCaches(false);
                InputStream is = conn.getInputStream();
                byte[] bs = null;
                try {
                    bs = toByteArray(is);
                } catch (Exception e) {
                    // If reading fails, the message is sent early so the dialog is still
                    // dismissed.
                    is.close();
                    conn.disconnect();
                    handler.sendMessage(msg);
                    return;
                }
                try {
                    SavaByteFile(bs, GenerateExtralImagePath(), name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                is.close();
                conn.disconnect();


            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached on every path except the early return above, so each run posts exactly one
            // message.
            handler.sendMessage(msg);
        }

    };

    /**
     * Reads up to 4096 bytes per call until read returns -1, buffering the entire stream in
     * memory.
     */
    public static byte[] toByteArray(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            int n = 0;
            while (-1 != (n = input.read(buffer))) {
                output.write(buffer, 0, n);
            }
            return output.toByteArray();
        } finally {
            output.close();
        }
    }

    /**
     * Overwrites any existing file; on a write error it deletes the target, so no partial file is
     * opened later.
     */
    public void SavaByteFile(byte[] buffer, String path, String fileName) {
        file = new File(path, fileName);
        FileOutputStream out = null;
        BufferedOutputStream bos = null;
        try {
            out = new FileOutputStream(file);
            bos = new BufferedOutputStream(out);
            bos.write(buffer);

            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        } finally {
            if (out != null) {
                try {
                    out.close();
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

}
