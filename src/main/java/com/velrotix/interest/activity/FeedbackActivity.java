/*
 * Collects feedback text and posts it together with the session token. The title bar's right-hand
 * send button reaches submitFeedback through FeedbackSubmitListener, and FeedbackRequestCallback
 * handles the server's reply.
 */
package com.velrotix.interest.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.velrotix.interest.R;
import com.velrotix.interest.base.BaseActivity;
import com.velrotix.interest.net.HttpClient;
import com.velrotix.interest.model.UserSession;
import com.velrotix.interest.utils.ApiUrls;
import com.velrotix.interest.widget.CTitleBar;
import com.velrotix.interest.widget.TitleBarConfigurable;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity implements TitleBarConfigurable {

    private EditText contentInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        contentInput = (EditText) findViewById(R.id.content_input);
    }

    @Override
    public void configureTitleBar(CTitleBar titleBar) {
        titleBar.setTitle(R.string.feedback);
        // The click listener keeps a reference to this activity so it can call the package-private
        // submitFeedback.
        titleBar.setRightText("发送", new FeedbackSubmitListener(this));


    }
    /**
     * Package-private and final so the listener in this package can call it. The content is
     * trimmed but not otherwise checked, so an entry of only spaces is sent as an empty string.
     */
    final void submitFeedback(){
        Map<String,String> params=new HashMap<>();
        params.put("token", UserSession.getToken());
        params.put("content",contentInput.getText().toString().trim());
        HttpClient.getInstance().post(ApiUrls.feedbackAddUrl, params, new FeedbackRequestCallback(this));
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
