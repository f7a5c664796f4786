/*
 * Downloads a URL through the system DownloadManager into the app's external files directory under
 * shareData, and reports to an optional listener. The constructor fixes the source and base name,
 * and setListener can be chained before download. download builds and enqueues the request,
 * records its id and path, then registers receiver for completion broadcasts. receiver looks up
 * that id and gives the listener either the saved path on success or an exception on failure, then
 * unregisters.
 */
package cn.veltefen.sdk.plugin.impl;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

public class VeltefenDownloadManager {

    private final Context context;

    private final String url;

    private final String name;

    private DownloadManager downloadManager;
    /**
     * Id of the latest enqueued download. receiver filters on it, so a later download call on the
     * same instance replaces the download being watched.
     */
    private long downloadId;
    /**
     * Absolute path of the destination file, passed to onSuccess.
     */
    private String path;

    private VeltefenDownloadManagerListener listener;


    public VeltefenDownloadManager(Context context, String url) {
        // The base name defaults to the last URL path segment with any query string removed.
        this(context, url, getFileNameByUrl(url));
    }

    public VeltefenDownloadManager(Context context, String url, String name) {
        this.context = context;
        this.url = url;
        this.name = name;
    }

    public VeltefenDownloadManager setListener(VeltefenDownloadManagerListener listener) {
        this.listener = listener;
        return this;
    }

    public void download(boolean isApk, boolean isShow) {
        String fileName;
        if (isApk) {
            // A timestamp keeps repeated downloads apart: base name game.apk at time 1700 becomes
            // game.apk_1700.apk. There are only two branches, so anything that is not an APK is
            // saved as .png.
            fileName = name + "_" + System.currentTimeMillis() + ".apk";
        } else {
            fileName = name + "_" + System.currentTimeMillis() + ".png";
        }


        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(true);
        if (isShow) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        } else {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        }
        request.setMimeType(isApk ? "application/vnd.android.package-archive" : "image/png");
        request.setTitle(fileName);
        request.setDescription("正在下载中......");
        if (isShow) {
            request.setVisibleInDownloadsUi(true);
        } else {
            request.setVisibleInDownloadsUi(false);
        }

        File file = new File(context.getExternalFilesDir(null) + "/" + "shareData/", fileName);
        request.setDestinationUri(Uri.fromFile(file));
        path = file.getAbsolutePath();
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }

        // If the service is unavailable, nothing is enqueued and onPrepare is not called, but the
        // receiver below is still registered.
        if (downloadManager != null) {
            if (listener != null) {
                listener.onPrepare();
            }
            downloadId = downloadManager.enqueue(request);
        }

        // 注册下载完成广播接收器
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The same receiver is registered on every call and is removed only after a success or
        // failure status.
        context.registerReceiver(receiver, filter);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 下载完成的操作
            DownloadManager.Query query = new DownloadManager.Query();
            // Each completion broadcast is matched against the stored id, so only this download's
            // row is read.
            query.setFilterById(downloadId);
            Cursor c = downloadManager.query(query);
            // An empty cursor does nothing except get closed.
            if (c.moveToFirst()) {
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                // Paused, pending and running take no action and leave the receiver registered for
                // a later broadcast.
                switch (status) {
                    case DownloadManager.STATUS_PAUSED:
                        break;
                    case DownloadManager.STATUS_PENDING:
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        if (listener != null) {
                            listener.onSuccess(path);
                        }
                        context.unregisterReceiver(receiver);
                        break;
                    case DownloadManager.STATUS_FAILED:
                        if (listener != null) {
                            listener.onFailed(new Exception("下载失败"));
                        }
                        context.unregisterReceiver(receiver);
                        break;
                }
            }
            c.close();
        }
    };

    private static final String getFileNameByUrl(String url) {
        // For a/b/game.apk?v=2 this gives game.apk?v=2, and the next line cuts at the question
        // mark, giving game.apk. With no question mark the whole segment is kept.
        String names = url.substring(url.lastIndexOf("/") + 1);
        return names.substring(0, names.indexOf("?") == -1 ? names.length() : names.indexOf("?"));
    }
}
