/*
 * Tracks one DownloadManager download and, on each received broadcast, looks up that download's
 * status and starts the package installer once it has succeeded. The manager and download id come
 * from the constructor, so each instance follows a single download. The installer is launched with
 * the context captured there, not with the context of the broadcast.
 */
package com.lorromex.aijiyuan._utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.wrq.library.log.Logger;
import com.wrq.library.util.CacheDirs;

import java.io.File;

public class DownLoadReceiver extends BroadcastReceiver {

    private Context context;
    private long downloadId;
    private DownloadManager downloadManager;
    private String TAG = DownLoadReceiver.class.getSimpleName();

    public DownLoadReceiver(Context context, DownloadManager downloadManager, long downloadId) {
        this.downloadManager = downloadManager;
        this.context = context;
        this.downloadId = downloadId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The broadcast's own intent is not inspected; every broadcast triggers a fresh status
        // lookup for the stored id.
        queryStatus();
    }

    private void queryStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        // An empty cursor, for instance for an id the manager no longer lists, skips straight to
        // close, so nothing is logged.
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    Logger.log(TAG, ">>>下载暂停");
                    break;
                case DownloadManager.STATUS_PENDING:
                    Logger.log(TAG, ">>>下载延迟");
                    break;
                case DownloadManager.STATUS_RUNNING:
                    //正在下载，不做任何事情
                    Logger.log(TAG, ">>>正在下载");
                    break;
                // Only this state leads to installation; the paused, pending, running and failed
                // states are just logged.
                case DownloadManager.STATUS_SUCCESSFUL:
                    Logger.log(TAG, ">>>下载完成");
                    installApk();
                    break;
                case DownloadManager.STATUS_FAILED:
                    Logger.log(TAG, ">>>下载失败");
                    break;
            }
        }
        cursor.close();
    }

    protected void installApk() {
        Intent install = new Intent();
        install.setAction(Intent.ACTION_VIEW);
        // setFlags replaces all flags and addFlags ORs one in, so this order keeps both the read
        // grant and NEW_TASK, which a start from a non-Activity context requires.
        install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri downloadFileUri = downloadManager.getUriForDownloadedFile(downloadId);

        // From Android N on, the manager's content URI is handed over with the read grant. Older
        // versions resolve that URI to a file path and use a file URI instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
            context.startActivity(install);

        } else {
            final String downloadFilePath = CacheDirs.getPathFromUri(context, downloadFileUri);
            if (downloadFilePath == null) return; // 获取下载文件路径失败

            install.setDataAndType(Uri.fromFile(new File(downloadFilePath)), "application/vnd.android.package-archive");
            context.startActivity(install);
        }
    }
}
