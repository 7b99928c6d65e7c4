/*
 * Installs itself as the process-wide default handler for uncaught exceptions. When a thread dies,
 * it gathers the app version, MAC address, crash time and the Build DEVICE value into one shared
 * map, adds the stack trace and its cause chain, and appends the text to a file on external
 * storage. init must run first: it supplies the Context used for collection and saves the previous
 * default handler, which receives every crash after the map goes to CrashReporter. The map is one
 * field reused across crashes, so keys from an earlier collection stay until they are overwritten.
 */
package com.velrotix.interest.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.velrotix.interest.base.SexApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    // 用来存储设备信息和异常信息
    private Map deviceInfo = new HashMap();
    // 用于格式化崩溃时间
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // CrashHandler实例
    private static CrashHandler instance = new CrashHandler();
    // android异常处理类,用来调用系统缺省的异常处理类
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Set only by init and passed as the Context to collectDeviceInfo, whose package lookup sits
     * inside a try, so a null here ends in a logged error rather than a second crash.
     */
    private SexApplication app;
    /**
     * Holds the path returned by the last write, or null if that write failed; it keeps its
     * previous value when external storage is not mounted.
     */
    private static String lastCrashPath = "";

    private CrashHandler() {
    }

    /**
     * The static field is filled when the class loads, so every call returns the same object that
     * init registers.
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * 将异常写入本地文件
     *
     * @param datas
     * @param dirName
     * @return
     */
    private String writeToFile(String datas, String dirName) {
        String time = (new Date()).toString().replace(" ", "");
        // dirName is joined without a separator, so it must end with one, as "/crash/" does. Every
        // crash goes to the same crash.txt in append mode, so reports pile up in one file.
        String fullFileName = dirName + "crash.txt";
        File file = new File(fullFileName);
        // Creates the whole directory chain first, because createNewFile and FileWriter fail when
        // the parent is missing.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            Log.d("crash", "写入到SD卡里面");
            // createNewFile returns false when the file already exists; the append writer below
            // works either way.
            file.createNewFile();
            FileWriter fw = new FileWriter(file, true);
            BufferedWriter writer = new BufferedWriter(fw);
            writer.write(datas);
            writer.newLine();
            writer.close();
            fw.close();
        } catch (IOException e) {
            Log.e("crash", "an error occured while writing file...", e);
            e.printStackTrace();
            // A null return tells the caller that nothing was written.
            fullFileName = null;
        }
        return fullFileName;
    }

    /**
     * 处理异常
     *
     * @param ex
     * @return true:如果处理了该异常信息;否则返回false
     */
    private boolean handleException(Throwable ex) {
        // A null throwable leaves the map untouched and skips saving.
        if (ex == null) {
            return false;
        }
        Log.d("crash", "收到崩溃");
        // 收集设备参数信息
        collectDeviceInfo(app);
        // 保存日志文件
        saveCrashInfo(ex);
        return true;
    }

    private void saveCrashInfo(Throwable ex) {

        StringBuffer sb = new StringBuffer();
        // Each entry becomes one "key=value" line; HashMap gives no fixed order, so the lines may
        // come out in any order.
        for (Map.Entry entry : (Set<Map.Entry>) deviceInfo.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue() + "\n");
        }

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // Prints the full trace of ex, and the loop then prints each cause's own trace in turn,
        // from nearest to deepest.
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        // The trace text also goes into the map under crash_info, so the map handed to
        // CrashReporter carries it.
        deviceInfo.put("crash_info", result);
        // 如果有SD卡就存放在SD卡里面
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // Runs only when external storage is mounted; otherwise the report lives only in the
            // map.
            String dirName = Environment.getExternalStorageDirectory().getPath() + "/crash/";
            lastCrashPath = writeToFile(sb.toString(), dirName);
        }
    }

    /**
     * 收集设备参数信息
     */
    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            // If the package lookup throws, none of the four package keys are set, but the Build
            // loop below still runs.
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A null versionName is stored as the text "null" so the map never holds a null
                // value here.
                String versionName = pi.versionName == null ? "null"
                        : pi.versionName;
                // The int code becomes a string by concatenation; for example, 12 becomes "12".
                String versionCode = pi.versionCode + "";
                deviceInfo.put("version_name", versionName);
                deviceInfo.put("version_code", versionCode);
                deviceInfo.put("mac_address", DeviceUtils.getMacAddress(ctx));
                // The time is taken at collection, in the yyyy-MM-dd HH:mm:ss pattern of
                // dateFormat.
                deviceInfo.put("crash_at", dateFormat.format(new Date()));
            }
        } catch (Exception e) {
            Log.e("crash", "an error occured when collect package info", e);
        }

        // Scans every declared field of Build but keeps only DEVICE. get(null) works because the
        // field is static, and a failure on one field is logged without stopping the loop.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                if (field.getName().equals("DEVICE")) {
                    deviceInfo.put("mobile_type", field.get(null).toString());
                    Log.d("crash", field.getName() + " : " + field.get(null));
                }

            } catch (Exception e) {
                Log.e("crash", "an error occured when collect crash info", e);
            }
        }
    }

    /**
     * Must run before any crash. It captures the current default handler before replacing it, so
     * the chain to the earlier handler is kept.
     */
    public void init(SexApplication app) {
        this.app = app;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        handleException(ex);

        // The map is passed on even when handleException returned false. After this, the crash
        // goes to the handler saved in init, so the usual system crash handling still follows.
        CrashReporter.getInstance().saveCrashes(deviceInfo);

        // 交给系统默认的异常处理器处理
        defaultHandler.uncaughtException(thread, ex);
    }
}
