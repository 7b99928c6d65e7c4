/*
 * Picks a launcher activity of the app and starts it, then follows every activity it starts for
 * about three seconds while pumping the main looper, and finally reports the screen it ended on
 * and saves a picture of it.
 */
package com.velrotix.interest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (see README): opens the app from its manifest's launcher entry the way a
 * user does, against the backend stand-in, then prints the screen's texts and writes
 * target/start.png. -Dstart.activity=MainActivity picks that launcher entry, -Dstart.page=N its
 * "default_page".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        String wanted = System.getProperty("start.activity", "SplashActivity");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Intent intent = null;
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            // The first launcher entry is taken, then replaced by any whose class name ends with
            // "." plus the wanted name, so without a match the first entry is used.
            if (intent == null || info.activityInfo.name.endsWith("." + wanted)) {
                intent = new Intent(launcher).setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        if (System.getProperty("start.page") != null) {
            // The property must be an integer; any other text throws NumberFormatException.
            intent.putExtra("default_page", Integer.parseInt(System.getProperty("start.page")));
        }
        Activity activity = AppTestSupport.launch(intent);
        for (int i = 0; i < 30; i++) {
            // Each round advances the main looper clock by 100 ms, runs what is due and switches
            // to any activity the current one started, so a screen that forwards to another is
            // followed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = AppTestSupport.launch(next);
            }
            // A real sleep lets background threads such as the HTTP pool finish and post their
            // results before the next idle.
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.println("Texts: " + AppTestSupport.visibleTexts(root));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + AppTestSupport.visibleTexts(dialog.getWindow().getDecorView()));
        }
        // The decor view's laid-out size sets the picture size, and drawing it onto the bitmap
        // captures what the screen shows.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png");
    }
}
