/*
 * Exercises the account-related screens: feedback, favourites, settings with the push switch,
 * about, push messages and the user page. Screens that need a user get a token from `signIn`
 * stored under "token" in `PrefsHelper` before the activity is created, so the activity reads it
 * at start. Backend effects are checked either through the server's recorded state or through the
 * toast the screen shows once the answer arrives.
 */
package com.velrotix.interest.activity;

import static com.velrotix.interest.AppTestSupport.backend;
import static com.velrotix.interest.AppTestSupport.signIn;
import static com.velrotix.interest.AppTestSupport.visibleTexts;
import static com.velrotix.interest.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.velrotix.interest.R;
import com.velrotix.interest.utils.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Searches only the title bar's direct children and matches the full text exactly; a match in
     * a nested view is not found, and the helper fails the test instead of returning null.
     */
    private static View titleBarText(ViewGroup titleBar, String text) {
        for (int i = 0; i < titleBar.getChildCount(); i++) {
            View child = titleBar.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no " + text);
    }

    @Test
    public void feedbackIsSentWithTheTokenAndClosesOrToastsTheFailure() {
        // The token is stored before `setupActivity`, so the screen starts already signed in.
        PrefsHelper.getInstance().saveString("token", signIn("13700137000"));
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        ((EditText) activity.findViewById(R.id.content_input)).setText("  希望增加夜间模式  ");
        titleBarText(activity.findViewById(R.id.title_bar), "发送").performClick();
        // Sending is asynchronous, so the test waits for the activity to close before checking the
        // toast and the server.
        waitFor(activity::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // The server files feedback under the number that signed in, which shows the token was
        // sent with the request.
        assertTrue(backend.feedback().get("13700137000").contains("希望增加夜间模式"));

        // The token is replaced with one the server does not know, and the session is refreshed
        // after the preference changes so the new value is the one used.
        PrefsHelper.getInstance().saveString("token", "unknown");
        com.velrotix.interest.model.UserSession.refresh();
        FeedbackActivity failing = Robolectric.setupActivity(FeedbackActivity.class);
        ((EditText) failing.findViewById(R.id.content_input)).setText("再试一次");
        titleBarText(failing.findViewById(R.id.title_bar), "发送").performClick();
        // The failure is recognised by the server's message, and the screen must stay open.
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(failing.isFinishing());
    }

    @Test
    public void favouritesHaveThreeTabsAndTheArticleTabAsksForTheUsersFavourites() {
        PrefsHelper.getInstance().saveString("token", signIn("13800138000"));
        FavoriteActivity activity = Robolectric.setupActivity(FavoriteActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("文章", tabs.getTabAt(0).getText());
        assertEquals("图片", tabs.getTabAt(1).getText());
        assertEquals("视频", tabs.getTabAt(2).getText());
        // The success toast appears only after the articles request answers, so waiting for it
        // shows the request was made with the stored token.
        waitFor(() -> "请求数据成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void thePushSwitchIsStoredAndDrivesPushWorkAndTheSettingsRowOpensAbout() {
        SetupActivity activity = Robolectric.setupActivity(SetupActivity.class);
        assertTrue(visibleTexts(activity.findViewById(R.id.title_bar)).contains(activity.getString(R.string.setup)));
        ToggleButton toggle = activity.findViewById(R.id.push_toggle);
        // The switch starts checked with no stored value.
        assertTrue(toggle.isChecked());
        toggle.performClick();
        // Each `getBoolean` default is the opposite of the expected value, so a missing key would
        // fail the check.
        assertFalse(PrefsHelper.getInstance().getBoolean("is_push", true));
        toggle.performClick();
        assertTrue(PrefsHelper.getInstance().getBoolean("is_push", false));
        // Two log lines under tag "push", one for each change of the switch.
        assertEquals(2, ShadowLog.getLogsForTag("push").size());

        activity.findViewById(R.id.settings_item).performClick();
        // The row only starts the about screen; the activity is recorded, not created.
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutPushMessagesAndUserScreensOpenWithTitleAndViews() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        assertTrue(visibleTexts(about.findViewById(R.id.title_bar)).contains("关于我们"));
        assertNotNull(shadowOf((android.webkit.WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());

        PushMesActivity push = Robolectric.setupActivity(PushMesActivity.class);
        assertTrue(visibleTexts(push.findViewById(R.id.title_bar)).contains(push.getString(R.string.push_message)));
        assertNotNull(push.findViewById(R.id.message_list));

        UserActivity user = Robolectric.setupActivity(UserActivity.class);
        assertTrue(user.findViewById(R.id.user_item_setup_layout).isShown());
        assertTrue(user.findViewById(R.id.user_avatar_iv).isShown());
    }
}
