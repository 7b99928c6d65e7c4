/*
 * Runs phone-and-code login: the user enters a phone number, requests a verification code, and
 * then submits both. Clicks on the four controls go through one onClick switch, while network
 * replies arrive in SendCodeCallback and LoginCallback. A Timer with CountdownTask and
 * CountdownHandler drives the send-code button between requests. Several fields are
 * package-visible so these helper classes can read and change them.
 */
package com.velrotix.interest.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrotix.interest.R;
import com.velrotix.interest.base.BaseActivity;
import com.velrotix.interest.net.HttpClient;
import com.velrotix.interest.utils.ApiUrls;
import com.velrotix.interest.utils.PhoneUtils;
import com.velrotix.interest.utils.ToastUtil;
import com.velrotix.interest.widget.CTitleBar;
import com.velrotix.interest.widget.LoadingDialog;
import com.velrotix.interest.widget.TitleBarConfigurable;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends BaseActivity implements View.OnClickListener, TitleBarConfigurable {
    private EditText phoneInput;
    EditText codeInput;

    private ImageView loginButton;
    private ImageView clearCodeButton;
    private ImageView clearPhoneButton;
    TextView sendCodeButton;

    /**
     * Countdown state read and changed by CountdownTask and CountdownHandler, both of which this
     * class creates with a reference to itself; countdownSeconds starts at 60.
     */
    Timer countdownTimer;
    private TimerTask countdownTask;
    int countdownSeconds = 60;
    Handler handler = new CountdownHandler(this);
    boolean counting;

    /**
     * Reassigned on each send-code or login click and left package-visible for the helper classes
     * in this package.
     */
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        phoneInput = (EditText) findViewById(R.id.phone_input);
        codeInput = (EditText) findViewById(R.id.code_input);

        loginButton = (ImageView) findViewById(R.id.login_button);
        clearCodeButton = (ImageView) findViewById(R.id.clear_code_button);
        clearPhoneButton = (ImageView) findViewById(R.id.clear_phone_button);

        sendCodeButton = (TextView) findViewById(R.id.btn_send_code);

        sendCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        clearPhoneButton.setOnClickListener(this);
        clearCodeButton.setOnClickListener(this);

        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
    }

    /**
     * Disabling only changes the colour and leaves the current text in place. Enabling also resets
     * the text to the send-code string, which replaces any text set while the button was disabled.
     */
    void setSendCodeEnabled(boolean enable) {

        sendCodeButton.setEnabled(enable);
        if (enable) {
            sendCodeButton.setText(R.string.send_code);
            sendCodeButton.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            sendCodeButton.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    /**
     * Checks the phone field first and then the code field, and shows a toast only for the first
     * empty one. The untrimmed text is tested, so a value made only of spaces passes here.
     */
    private boolean validateInput() {
        boolean validation = false;

        if (TextUtils.isEmpty(phoneInput.getText().toString())) {
            ToastUtil.showToast(R.string.login_no_phone_alert);
        } else if (TextUtils.isEmpty(codeInput.getText().toString())) {
            ToastUtil.showToast(R.string.login_no_code_alert);
        } else {
            validation = true;
        }

        return validation;
    }

    private void requestSendCode() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phoneInput.getText().toString().trim());
        HttpClient.getInstance().get(ApiUrls.validCodeUrl, params, new SendCodeCallback(this));
    }

    private void requestLogin() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phoneInput.getText().toString().trim());
        params.put("valid_code", codeInput.getText().toString().trim());

        HttpClient.getInstance().post(ApiUrls.loginUrl, params, new LoginCallback(this));
    }

    /**
     * Schedules the task with no initial delay and a one-second period, so the first tick runs at
     * once. Each call creates a new Timer, which runs the task on its own background thread rather
     * than the UI thread.
     */
    public void startCountdown() {
        countdownTimer = new Timer();
        countdownTask = new CountdownTask(this);
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    @Override
    public void configureTitleBar(CTitleBar titleBar) {
        titleBar.setTitle("登录");
        titleBar.setBackground(Color.parseColor("#F5F5F5"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // With an empty phone field this branch does nothing, and a malformed number gets a
            // toast. Otherwise it opens a dialog, sends the request and disables the button until
            // something enables it again.
            case R.id.btn_send_code:
                if (!TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
                    if (PhoneUtils.isPhoneNumber(phoneInput.getText().toString().trim())) {
                        loadingDialog = LoadingDialog.show(this,"正在获取",true);
                        requestSendCode();
                        setSendCodeEnabled(false);
                    } else {
                        ToastUtil.showToast("手机号格式错误");
                    }
                }

                break;
            // Login needs both fields to be non-empty. The dialog is shown before the request so
            // it covers the wait for LoginCallback.
            case R.id.login_button:
                if (validateInput()) {
                    loadingDialog = LoadingDialog.show(this,"正在登陆",true);
                    requestLogin();
                }

                break;
            case R.id.clear_phone_button:
                phoneInput.setText("");
                break;
            case R.id.clear_code_button:
                codeInput.setText("");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        com.b.a.b_2.b(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.b.a.b_2.a(this);
    }
}
