/*
 * Queues one file download through Android's system DownloadManager and reports the result to an
 * AndroidDownloadManagerListener. download() builds the request and takes the file name from the
 * URL. It deletes any older copy of that file in the app's download directory, enqueues the
 * request and registers a receiver for completion broadcasts. The receiver looks up the stored
 * download id and passes the saved path to onSuccess, or calls onFailed. Call setListener before
 * download() so that onPrepare is delivered, and call unregisterReceiver() once the result has
 * arrived.
 */
package com.jaldedex.careconnect.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

/**
 * Description:  Android自带的Downloadmanager下载器
 */
public class AndroidDownloadManager {
    /**
     * -1 means nothing has been enqueued yet; the receiver compares broadcast ids against this
     * value.
     */
    private long downloadId = -1;
    private String name;
    private String url;
    private String path;
    private Context context;
    private DownloadManager downloadManager;
    private AndroidDownloadManagerListener listener;
    /**
     * Set after the receiver is registered and cleared when it is unregistered, so
     * unregisterReceiver only unregisters once.
     */
    boolean registered= false;
    public AndroidDownloadManager(Context context, String url, String name){
        this.context = context;
        this.url = url;
        this.name = name;
    }

    public AndroidDownloadManager(Context context, String url) {
        this(context, url, getFileNameByUrl(url));
    }

    /**
     * Returns this so calls can be chained, e.g. new AndroidDownloadManager(ctx,
     * url).setListener(l).download().
     */
    public AndroidDownloadManager setListener(AndroidDownloadManagerListener listener) {
        this.listener = listener;
        return this;
    }

    public void download() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(false);
        //在通知栏中显示，默认就是显示的
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle(name);
        //查询截取出apk名称
        String[] str = url.split("/");
        String appName = "";
        for (int i = 0; i < str.length; i++) {
            if (str[i].contains("?")) {
                appName = str[i];
            }
        }
        // With no "?" in the URL, appName stays empty and the name comes from the last path
        // segment instead.
        appName = appName.isEmpty() ? getFileNameByUrl(url) : appName.substring(0, appName.indexOf("?"));
        String downloadFilePath = FileUtil.getDownloadFilePath(context);
        File appFile = new File(downloadFilePath + File.separator + appName);
        //如果文件存在先删除
        if (appFile.exists()) {
            // An older file with the same name is removed before the new request is queued.
            appFile.delete();
        }
        Uri uri = Uri.fromFile(appFile);
        request.setDestinationUri(uri);
        // Kept so that onSuccess can report where the file was written.
        path = appFile.getAbsolutePath();
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        if (downloadManager != null) {
            if (listener != null) {
                listener.onPrepare();
            }
            // The id returned by enqueue is stored so the receiver can ignore broadcasts for other
            // downloads.
            long newId = downloadManager.enqueue(request);
            if (downloadId == newId) {
                return;
            }
            downloadId = newId;
        }
        // ACTION_DOWNLOAD_COMPLETE is broadcast for both successful and failed downloads, so a
        // single receiver handles both outcomes.
        context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        registered = true;
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Ids from other downloads are skipped; a broadcast that carries no id (-1) still goes
            // on to query downloadId.
            if (completedId != -1 && completedId != downloadId) {
                return;
            }
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = downloadManager.query(query);
            // If the download no longer has a row, no listener method is called.
            if (cursor.moveToFirst()) {
                int id = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                // Only STATUS_SUCCESSFUL and STATUS_FAILED reach the listener; paused, pending and
                // running states produce no callback.
                switch (cursor.getInt(id)) {
                    case DownloadManager.STATUS_PAUSED:
                    case DownloadManager.STATUS_PENDING:
                        //下载中、下载停止，等待下载
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        //开始下载
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        //下载完成
                        if (listener != null) {
                            listener.onSuccess(path);
                        }
                        break;
                    case DownloadManager.STATUS_FAILED:
                        //下载失败
                        if (listener != null) {
                            int reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                            listener.onFailed(new Exception("下载失败"));
                        }
                        break;
                }
            }
            cursor.close();
        }
    };

    //注销广播
    public void unregisterReceiver() {
        if(context!=null&&registered){
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }

    private static final String getFileNameByUrl(String url) {
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        int cursorIndex = fileName.indexOf("?") == -1 ? fileName.length() : fileName.indexOf("?");
        fileName = fileName.substring(0, cursorIndex);
        return fileName;
    }
}
