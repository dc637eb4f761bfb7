/*
 * Wraps the system DownloadManager so callers get a callback for each download. download derives a
 * file name from the URL, enqueues the request with a destination in the app documents directory,
 * and records the listener and target path under the returned id. The completion receiver then
 * checks the status of every pending id and reports success or failure. regiserReceiver must be
 * called before downloads finish for any callback to arrive, and unregiserReceiver undoes it.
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
import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>
 * android download manager的封装
 */
public class MutilDownloadManager {
    /**
     * Ids, listeners and paths are keyed by the DownloadManager id, and entries are removed once reported.
     */
    private ArrayList<Long> downloadIds;
    private HashMap<Long, AndroidDownloadManagerListener> listeners;
    private HashMap<Long, String> paths;
    private Context context;
    private DownloadManager downloadManager;

    public MutilDownloadManager(Context context) {
        downloadIds = new ArrayList<>();
        listeners = new HashMap<>();
        paths = new HashMap<>();
        this.context = context;
    }

    /**
     * Listens for ACTION_DOWNLOAD_COMPLETE; completions broadcast while the receiver is
     * unregistered are not reported.
     */
    public void regiserReceiver() {
        context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public void unregiserReceiver() {
        if (context != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public void download(String url, String title, AndroidDownloadManagerListener listener) {
        Uri downloadUri = Uri.parse(url);
        if (downloadUri == null) {
            return;
        }

        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        //设置漫游状态下是否可以下载
        request.setAllowedOverRoaming(false);
        //在通知栏中显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        //设置通知栏标题
        request.setTitle(title);
        // Takes the last path segment that contains '?' and cuts off its query; e.g.
        // .../a.pdf?x=1/2 yields a.pdf here, while getFileNameByUrl would give 2. When there is no
        // '?', the name is the text after the last '/'.
        String[] splits = url.split("/");
        String fileName = "";
        for (int i = 0; i < splits.length; i++) {
            String s = splits[i];
            if (s.contains("?")) {
                fileName = s;
            }
        }
        int queryIndex = fileName.indexOf("?");
        fileName = queryIndex == -1 ? getFileNameByUrl(url) : fileName.substring(0, queryIndex);

        //获取当前下载目录
        String downloadFilePath = FileUtil.getDownloadFilePath(context);
        File file = new File(downloadFilePath, fileName);

        // Any earlier file with the same name is removed, so the new download is written to that
        // path.
        if (file.exists()) {
            file.delete();
        }
        //设置下载文件的路径
        request.setDestinationUri(Uri.fromFile(file));
        //获取download_service
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        // If the download service can't be obtained, nothing is enqueued and the listener is not
        // called.
        if (downloadManager != null) {
            if (listener != null) {
                // onPrepare runs before enqueue, so it comes before any success or failure
                // callback.
                listener.onPrepare();
            }
            Long id = downloadManager.enqueue(request);
            downloadIds.add(id);
            // A null listener is still stored; the receiver checks for null before each callback.
            listeners.put(id, listener);
            paths.put(id, file.getAbsolutePath());
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //检查下载状态
            DownloadManager.Query query = new DownloadManager.Query();
            // Every tracked id is queried on each completion broadcast, not only the id carried in
            // the intent. A download is dropped once it has been reported.
            ArrayList<Long> finished = new ArrayList<>();
            for (long id : downloadIds) {
                query.setFilterById(id);
                AndroidDownloadManagerListener listener = listeners.get(id);
                Cursor cursor = downloadManager.query(query);
                // A null cursor counts as a failure, and the id stops being tracked.
                if (cursor == null) {
                    if (listener != null) {
                        listener.onFailed(new Exception("下载失败"));
                    }
                    finished.add(id);
                    continue;
                }
                // An id with no row in the query result is neither reported nor dropped, so it is
                // queried again on the next broadcast.
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    switch (status) {
                        case DownloadManager.STATUS_SUCCESSFUL:
                            if (listener != null) {
                                listener.onSuccess(paths.get(id));
                            }
                            finished.add(id);
                            break;
                        case DownloadManager.STATUS_FAILED:
                            if (listener != null) {
                                listener.onFailed(new Exception("下载失败"));
                            }
                            finished.add(id);
                            break;
                        case DownloadManager.STATUS_PAUSED:
                        case DownloadManager.STATUS_PENDING:
                        case DownloadManager.STATUS_RUNNING:
                        default:
                            // Paused, pending and running downloads stay tracked for a later
                            // broadcast.
                            break;
                    }
                }
                cursor.close();
            }
            // Removal waits until after the loop because removing from downloadIds while iterating
            // over it would throw ConcurrentModificationException. Here id is a Long, so
            // remove(Object) deletes by value rather than by index.
            for (Long id : finished) {
                downloadIds.remove(id);
                listeners.remove(id);
                paths.remove(id);
            }
        }
    };

    private static final String getFileNameByUrl(String url) {
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        fileName = fileName.substring(0, fileName.indexOf("?") == -1 ? fileName.length() : fileName.indexOf("?"));
        return fileName;
    }
}
