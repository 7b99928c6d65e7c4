/*
 * Streams the update APK over one GET into the file FileSizeThread already created at full length.
 * It reports progress to the service about once a second and posts to the service's handler either
 * 3 when the stream ends, or 2 on a bad response code or any exception. It relies on
 * service.apkName being set by FileSizeThread before it starts.
 */
package com.velrotix.interest.utils;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/** 下载线程 */
class DownloadThread extends Thread {
    final DownloadService service;
    String url;
    int length;

    public DownloadThread(DownloadService service, String url, int length) {
        this.service = service;
        this.url = url;
        this.length = length;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        InputStream is = null;
        RandomAccessFile raf = null;
        try {
            URL newurl = new URL(url);
            conn = (HttpURLConnection) newurl.openConnection();
            // Only the connect step has a 3-second limit; no read timeout is set, so a stalled
            // stream keeps read waiting.
            conn.setConnectTimeout(3 * 1000);
            conn.setRequestMethod("GET");
            // The range always starts at byte 0, so every run downloads from the beginning rather
            // than resuming.
            conn.setRequestProperty("Range", "bytes=" + 0 + "-" + length);

            File apkFile = new File(DownloadService.downloadDir, service.apkName);
            // "rwd" mode writes file content to storage on each write; seek(0) makes the data
            // overwrite the pre-sized file from its start.
            raf = new RandomAccessFile(apkFile, "rwd");
            raf.seek(0);
            long finished = 0L;
            int responseCode = conn.getResponseCode();
            // Accepts both a full response (200) and a partial-content response (206) to the Range
            // request.
            if (responseCode == 200 || responseCode == 206) {

                is = conn.getInputStream();
                byte[] buff = new byte[4096];
                int len = 0;
                long timeStart = System.currentTimeMillis();
                // Counts the bytes received since the last report and is reset after each log, so
                // it measures each window of about one second.
                long speed=0;
                while ((len = is.read(buff)) != -1) {
                    raf.write(buff, 0, len);
                    finished += len;
                    speed+=len;
                    // 每隔一秒更新一次UI
                    if (System.currentTimeMillis() - timeStart > 1 * 1000) {
                        timeStart = System.currentTimeMillis();
                        service.updateProgress(finished, length);
                        Log.i("download", "mFinished==" + finished);
                        Log.i("download", "length==" + length);
                        Log.i("download", "speed==" + speed);
                        speed=0;
                    }

                }
                // Sent whenever the stream reaches its end, without comparing finished against
                // length.
                service.handler.sendEmptyMessage(3);
                //下载完成
                Log.i("download", "下载完成了。。。");
            } else {
                // 服务器返回error
                Log.i("download", "下载出错了。。。");

                service.handler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            service.handler.sendEmptyMessage(2);
        } finally {
            try {
                if (conn != null)
                    conn.disconnect();
                if (raf != null)
                    raf.close();
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
}
