/*
 * Drives the sign-in screen's phone and code fields, its send-code button with a countdown, and
 * its login. A new `LoginActivity` is built for each test, because JUnit makes a fresh test
 * instance per method and the fields are set up in it. The code that really works is read from the
 * backend's log after sending, so the login path goes through the same backend as the app.
 */
package com.velrotix.interest.activity;

import static com.velrotix.interest.AppTestSupport.lastSmsCode;
import static com.velrotix.interest.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.velrotix.interest.R;
import com.velrotix.interest.model.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
    private final EditText phone = activity.findViewById(R.id.phone_input);

    @Test
    public void theNumberDecidesWhetherACodeCanBeSent() {
        // A well-formed 11-digit number enables sending.
        phone.setText("13800138000");
        assertTrue(activity.sendCodeButton.isEnabled());
        // An 11-digit number can still be rejected: this one disables the button and toasts the
        // invalid-number message.
        phone.setText("12345678901");
        assertFalse(activity.sendCodeButton.isEnabled());
        assertEquals(activity.getString(R.string.invalid_phone), ShadowToast.getTextOfLatestToast());
        // A 10-digit number also disables the button; the check is on the button state only.
        phone.setText("1380013800");
        assertFalse(activity.sendCodeButton.isEnabled());
        activity.codeInput.setText("1234");
        activity.findViewById(R.id.clear_phone_button).performClick();
        activity.findViewById(R.id.clear_code_button).performClick();
        // Both fields are joined into one string, so a single comparison shows that both clear
        // buttons emptied their fields.
        assertEquals("", phone.getText().toString() + activity.codeInput.getText());
    }

    @Test
    public void sendingStartsTheCountdownAndTheRightCodeLogsIn() {
        phone.setText("13800138000");
        activity.sendCodeButton.performClick();
        // `counting` turns true only after the send request has answered.
        waitFor(() -> activity.counting);
        assertEquals(activity.getString(R.string.send_code_succ), ShadowToast.getTextOfLatestToast());
        // The first tick shows 60 seconds left, and the button stays disabled while counting.
        waitFor(() -> activity.sendCodeButton.getText().toString().equals("60s重新获取"));
        assertFalse(activity.sendCodeButton.isEnabled());

        activity.codeInput.setText(lastSmsCode());
        activity.findViewById(R.id.login_button).performClick();
        waitFor(activity::isFinishing);
        // The screen closes with `RESULT_OK`, and the session holds a non-empty token.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(UserSession.getToken().isEmpty());
        // The countdown is cancelled so its ticks do not keep posting after the test ends.
        activity.countdownTimer.cancel();
    }

    @Test
    public void theCountdownEndsByEnablingSendingAgain() {
        // Starting from 1 second makes the countdown end after one tick instead of 60.
        activity.countdownSeconds = 1;
        activity.counting = true;
        activity.startCountdown();
        waitFor(() -> !activity.counting);
        // When the countdown ends, the seconds are reset to 60 for the next send, sending is
        // enabled again and the button text is restored.
        assertEquals(60, activity.countdownSeconds);
        assertTrue(activity.sendCodeButton.isEnabled());
        assertEquals(activity.getString(R.string.send_code), activity.sendCodeButton.getText().toString());
    }

    @Test
    public void emptyFieldsAndAWrongCodeToast() {
        // With both fields empty, the missing-number alert comes first; with only the number
        // filled, the missing-code alert follows.
        activity.findViewById(R.id.login_button).performClick();
        assertEquals(activity.getString(R.string.login_no_phone_alert), ShadowToast.getTextOfLatestToast());
        phone.setText("13800138000");
        activity.findViewById(R.id.login_button).performClick();
        assertEquals(activity.getString(R.string.login_no_code_alert), ShadowToast.getTextOfLatestToast());

        phone.setText("13900139000");
        activity.codeInput.setText("0000");
        activity.findViewById(R.id.login_button).performClick();
        // The wrong code is rejected by the server, so the toast is awaited, not read at once.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // A failed login leaves the session token as an empty string, not null.
        assertEquals("", UserSession.getToken());
    }
}
