/*
 * Opens MainActivity on its user page and checks each menu entry. Without a stored token an entry
 * asks for login; with one it opens its screen. The night-mode entry works either way and flips
 * both the stored is_night flag and AppCompatDelegate's default night mode. The first test assumes
 * no token is stored.
 */
package com.velrotix.interest.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatDelegate;

import com.velrotix.interest.R;
import com.velrotix.interest.activity.FavoriteActivity;
import com.velrotix.interest.activity.FeedbackActivity;
import com.velrotix.interest.activity.LoginActivity;
import com.velrotix.interest.activity.MainActivity;
import com.velrotix.interest.activity.PushMesActivity;
import com.velrotix.interest.activity.SetupActivity;
import com.velrotix.interest.utils.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    private MainActivity openMenu() {
        // The default_page extra of 3 makes MainActivity open on the user page, where the view ids
        // used below live.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("default_page", 3);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static void assertLoginAsked(MainActivity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        // Login is started for a result. When a support Fragment makes that call, FragmentActivity
        // packs the fragment's index into the high 16 bits of the request code. So only the low 16
        // bits are compared with 100.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(100, login.requestCode & 0xffff);
    }

    private static void assertOpens(MainActivity activity, int viewId, Class<?> screen) {
        activity.findViewById(viewId).performClick();
        // If the click started nothing, getNextStartedActivity gives null and the assertion fails
        // with a NullPointerException.
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutATokenEveryEntryButNightModeAsksForLogin() {
        MainActivity activity = openMenu();
        assertLoginAsked(activity, R.id.user_avatar_iv);
        assertLoginAsked(activity, R.id.user_item_favorite_layout);
        assertLoginAsked(activity, R.id.user_item_twitter_layout);
        assertLoginAsked(activity, R.id.user_item_feedback_layout);
        assertLoginAsked(activity, R.id.user_item_setup_layout);

        // Night mode needs no login: the click stores is_night as true and switches the default
        // night mode to yes.
        activity.findViewById(R.id.user_item_night_layout).performClick();
        assertTrue(PrefsHelper.getInstance().getBoolean("is_night", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void withATokenTheEntriesOpenTheirScreens() {
        // With token t1 stored before the activity starts, the entries open their screens
        // directly.
        PrefsHelper.getInstance().saveString("token", "t1");
        MainActivity activity = openMenu();
        assertOpens(activity, R.id.user_item_favorite_layout, FavoriteActivity.class);
        assertOpens(activity, R.id.user_item_twitter_layout, PushMesActivity.class);
        assertOpens(activity, R.id.user_item_feedback_layout, FeedbackActivity.class);
        assertOpens(activity, R.id.user_item_setup_layout, SetupActivity.class);
        // With a token, the avatar starts no activity at all.
        activity.findViewById(R.id.user_avatar_iv).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void nightModeTogglesBackToDay() {
        // Starting from is_night true, one click stores false and sets the default mode to no.
        PrefsHelper.getInstance().saveBoolean("is_night", true);
        openMenu().findViewById(R.id.user_item_night_layout).performClick();
        assertFalse(PrefsHelper.getInstance().getBoolean("is_night", true));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }
}
