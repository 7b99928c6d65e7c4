/*
 * Receives update-download messages from FileSizeThread and DownloadThread and acts on them: what
 * 0 carries the file size and starts the download, 1 and 2 show error toasts, and 3 completes the
 * install.
 */
package com.velrotix.interest.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

/** 自动更新 */
class DownloadHandler extends Handler {
    final DownloadService service;

    DownloadHandler(DownloadService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // msg.obj is the Integer boxed by FileSizeThread's obtainMessage(0, fileSize). It
                // is stored before the thread starts so the thread and the service share the same
                // length.
                service.fileLength = (Integer) msg.obj;
                new DownloadThread(service, service.downloadUrl, service.fileLength).start();
                service.onDownloadStarted();
                break;
            case 1:
                Toast.makeText(service, "下载地址错误", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(service, "连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
                break;
            case 3: // 下载完成
                // Reports 100 of 100 outright, because the thread only reports about once a second
                // and may never send the final figure.
                service.updateProgress(100L, 100L);
                // This file path must match the one FileSizeThread pre-sized and DownloadThread
                // wrote: downloadDir plus apkName.
                service.installApk(new File(DownloadService.downloadDir, service.apkName));
                break;
        }
    }
}
