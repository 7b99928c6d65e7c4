/*
 * Process-wide application object. onCreate stores the instance in a static field, then
 * initializes image loading, the HTTP client, the crash handler, the day/night theme and the job
 * queue, in that order. The database master and session are built lazily on the first
 * getDaoSession call and kept for the life of the process. Static getters return null before
 * onCreate runs, and loadImage binds a URL to an image view with a logging listener.
 */
package com.velrotix.interest.base;

import android.app.Application;
import android.content.Context;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;

import com.velrotix.interest.db.DatabaseOpenHelper;
import com.velrotix.interest.db.NewsDaoMaster;
import com.velrotix.interest.db.NewsDaoSession;
import com.velrotix.interest.db.UpgradeOpenHelper;
import com.velrotix.interest.net.HttpClient;
import com.velrotix.interest.utils.CrashHandler;
import com.velrotix.interest.utils.PrefsHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;

public class SexApplication extends Application {

    private static SexApplication instance;

    private JobManager jobManager;

    private NewsDaoSession daoSession;

    private NewsDaoMaster daoMaster;

    /** 获得应用的上下文 */
    public static Context getAppContext() {
        return instance;
    }

    public static SexApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup so getInstance and getAppContext are non-null from here
        // on.
        instance = this;
        Fresco.initialize(this);
        HttpClient.init(this);

        CrashHandler crashHandler = CrashHandler.getInstance();
        // 注册crashHandler
        crashHandler.init(this);

        applyNightMode();
        initJobManager();

    }

    private void applyNightMode() {
        // Reads the saved is_night flag, false when unset, and sets the default for activities
        // created afterwards.
        boolean night = PrefsHelper.getInstance().getBoolean("is_night", false);
        if (night) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    /**
     * 配置JobManager
     */
    private void initJobManager() {
        // One to three consumer threads; loadFactor and the 120-second keep-alive decide when
        // consumers are added and retired.
        Configuration config = new Configuration.Builder(this)
                .customLogger(new JobLogger(this)) // a logger for logging debug messages
                .minConsumerCount(1)
                .maxConsumerCount(3)
                .loadFactor(3)
                .consumerKeepAlive(120)
                .build();
        // Configure the jobManager instance with your job configuration
        jobManager = new JobManager(this, config);
    }

    private NewsDaoMaster getDaoMaster() {
        if (daoMaster == null) {
            // Opens database file myDb; the first getWritableDatabase creates tables via onCreate,
            // and a version change triggers the drop-and-recreate upgrade.
            DatabaseOpenHelper helper = new UpgradeOpenHelper(SexApplication.getInstance().getApplicationContext(), "myDb", null);

            daoMaster = new NewsDaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    public NewsDaoSession getDaoSession() {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster();
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    public JobManager getJobManager() {
        return jobManager;
    }

    public static void loadImage(SimpleDraweeView simpleDraweeView, String imageUrl) {
        // A null or empty URL leaves the view untouched.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        ImageLoadListener loadListener = new ImageLoadListener();
        simpleDraweeView.setController(Fresco.newDraweeControllerBuilder().setUri(imageUrl)
                .setControllerListener(loadListener).build());

        // Replaces the view's hierarchy with defaults on each call.
        simpleDraweeView.setHierarchy(new GenericDraweeHierarchyBuilder(getAppContext().getResources()).build());
    }
}
