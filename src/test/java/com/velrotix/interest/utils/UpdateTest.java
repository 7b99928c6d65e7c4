/*
 * Covers the update flow. Starting NewsTabActivity checks the version and shows a dialog whose
 * update button starts DownloadService with the returned address. UpdateCallback shows that dialog
 * only when the response reports a newer version. DownloadService downloads the apk, asks to
 * install it, stops itself and leaves no notification; on a bad address or a connection error it
 * toasts instead. Clicks and results are handled asynchronously, so steps idle the main looper or
 * wait before asserting.
 */
package com.velrotix.interest.utils;

import static com.velrotix.interest.AppTestSupport.visibleTexts;
import static com.velrotix.interest.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.velrotix.interest.activity.NewsTabActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the service with the url extra, then runs onCreate and onStartCommand with flags 0
     * and start id 1.
     */
    private ServiceController<DownloadService> download(String url) {
        Intent intent = new Intent(app, DownloadService.class).putExtra("url", url);
        return Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void aNewerVersionShowsTheDialogWhoseUpdateButtonStartsTheDownloadOnEachNewScreen() {
        ActivityController<NewsTabActivity> first = Robolectric.buildActivity(NewsTabActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("立即更新"));
        // The positive button is the update button. The started service is read from the
        // application's shadow after the looper has run the click.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        // This is the down_url the backend builds for its version file, update-2.apk.
        assertEquals("http://app.example/files/update-2.apk", service.getStringExtra("url"));

        // After the first screen is destroyed, a second screen must show its own dialog.
        first.destroy();
        NewsTabActivity second = Robolectric.setupActivity(NewsTabActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        Context owner = ShadowDialog.getLatestDialog().getContext();
        // AlertDialog wraps its context in theme wrappers, so base contexts are unwrapped until an
        // activity is reached. That activity must be the second screen, not the destroyed first
        // one.
        while (!(owner instanceof NewsTabActivity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        assertSame(second, owner);
    }

    @Test
    public void theCallbackShowsTheDialogOnlyForANewerVersion() {
        UpdateChecker checker = UpdateChecker.getInstance(Robolectric.setupActivity(android.support.v7.app.AppCompatActivity.class));
        // exits 0 reports no newer version, and no dialog is shown.
        new UpdateCallback(checker).onSuccess("{\"exits\":0}");
        assertNull(ShadowDialog.getLatestDialog());
        // version_title is empty here, yet the dialog must show the default title checked below
        // along with the content. The down_url is kept in checker.downloadUrl.
        new UpdateCallback(checker).onSuccess("{\"exits\":1,\"down_url\":\"http://app.example/files/a.apk\","
                + "\"versionInfo\":{\"content\":\"修复问题\",\"version_title\":\"\"}}");
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("提示升级"));
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("修复问题"));
        assertEquals("http://app.example/files/a.apk", checker.downloadUrl);
    }

    @Test
    public void theServiceDownloadsAsksToInstallAndClearsItsProgress() {
        // The download finishes asynchronously, so the test waits until an activity start is
        // recorded.
        DownloadService service = download("http://app.example/files/update-2.apk").get();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file must have exactly the served file's length, showing that the whole body
        // was written.
        File apk = new File(install.getData().getPath());
        assertEquals(new File("stubs/backend/data/files/update-2.apk").length(), apk.length());
        assertTrue(shadowOf(service).isStoppedBySelf());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // No notification may remain once the download has finished.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void aBadAddressAndAConnectionErrorToast() {
        // An address that is not a URL must produce the bad-address toast.
        download("not an address");
        waitFor(() -> "下载地址错误".equals(ShadowToast.getTextOfLatestToast()));
        DownloadService service = download("http://app.example/files/update-2.apk").get();
        // Sending message 2 to the service's handler must produce the connection-failure toast.
        service.handler.sendEmptyMessage(2);
        waitFor(() -> "连接失败，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
    }
}
