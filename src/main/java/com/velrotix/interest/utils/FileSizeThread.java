/*
 * First step of the update download. It makes a GET request only to read the Content-Length,
 * creates the download directory, takes apkName from the last URL segment, and pre-sizes the local
 * file to the reported length. It then posts the size as message 0, so DownloadHandler starts
 * DownloadThread; any failure or unknown size posts message 1 instead.
 */
package com.velrotix.interest.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/** 获取文件大小 */
class FileSizeThread extends Thread {
    final DownloadService service;
    String url = "";

    public FileSizeThread(DownloadService service, String url) {
        this.service = service;
        this.url = url;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        RandomAccessFile raf = null;
        try {
            URL url1 = new URL(url);
            conn = (HttpURLConnection) url1.openConnection();
            conn.setConnectTimeout(3 * 1000);
            conn.setRequestMethod("GET");
            // Stays -1 when the response is not 200. getContentLength also returns -1 when the
            // header is absent, and either case leads to message 1.
            int fileSize = -1;
            if (conn.getResponseCode() == 200) {
                // 获取文件大小
                fileSize = conn.getContentLength();
            }
            if (fileSize > 0) {
                // 在本地创建一个和要下载的文件的大小的一样的文件
                File dir = new File(DownloadService.downloadDir);
                if (!dir.exists()) {
                    // mkdir creates only the last directory, so the parent of downloadDir must
                    // already exist.
                    dir.mkdir();
                }
                // Takes everything after the last slash: a URL ending in /files/app.apk gives
                // "app.apk", and one ending in a slash gives an empty string.
                service.apkName = url.substring(url.lastIndexOf("/") + 1, url.length());
                // 如果没有名字，赋名字
                if (service.apkName == null || TextUtils.isEmpty(service.apkName)
                        || !service.apkName.contains(".apk")) {
                    // Used when the segment is empty or has no ".apk" anywhere, for example
                    // "download?id=7"; the name becomes the package name plus ".apk".
                    service.apkName = service.getPackageName() + ".apk";
                }
                File file1 = new File(dir, service.apkName);

                raf = new RandomAccessFile(file1, "rwd");
                // Sets the full length before any data arrives; DownloadThread later writes into
                // this file from offset 0.
                raf.setLength(fileSize);// 设置文件的大小
                // 将要下载文件的总大小通知给主线程
                service.handler.obtainMessage(0, fileSize).sendToTarget();
            } else {
                service.handler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            service.handler.sendEmptyMessage(1);
            e.printStackTrace();
        } finally {
            try {
                conn.disconnect();
                raf.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
