/*
 * Runs as a started service: each start reads the "url" extra and hands it with this service to a
 * FileSizeThread, and the package-private methods let those helpers show the notification, update
 * its percentage and open the installer. onDownloadStarted must run before updateProgress, because
 * it creates the notification builder.
 */
package com.velrotix.interest.utils;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import java.io.File;

/**
 * 下载新版本安装包：FileSizeThread 先取文件大小，DownloadHandler 再开启 DownloadThread，
 * 进度显示在通知栏，下载完成后请求安装。
 */
public class DownloadService extends Service {

    /**
     * Set in every onCreate and shared through a static field; it ends in a slash so a file name
     * can be appended.
     */
    static String downloadDir;

    int fileLength;
    String downloadUrl;
    String apkName;
    Handler handler;
    private NotificationCompat.Builder builder;

    @Override
    public void onCreate() {
        super.onCreate();
        downloadDir = Environment.getExternalStorageDirectory().getPath() + "/download/";
        handler = new DownloadHandler(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        downloadUrl = intent.getStringExtra("url");
        new FileSizeThread(this, downloadUrl).start();
        // The system does not restart this service after killing it, so an interrupted download is
        // not resumed.
        return START_NOT_STICKY;
    }

    final void onDownloadStarted() {
        builder = new NotificationCompat.Builder(this)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("正在下载")
                .setOngoing(true);
        updateProgress(0L, fileLength);
    }

    final void updateProgress(long finished, long total) {
        // Example: 512 of 2048 bytes gives 25; a total of 0 shows 0% rather than dividing by zero,
        // and the product is a long, so large files do not overflow.
        int progress = total > 0 ? (int) (finished * 100 / total) : 0;
        builder.setProgress(100, progress, false).setContentText(progress + "%");
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 1 is reused, so each call replaces the same entry that installApk later
        // cancels.
        manager.notify(1, builder.build());
    }

    final void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
