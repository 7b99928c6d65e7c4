/*
 * Shows one fixed page in a WebView, with the title text supplied through configureTitleBar for
 * the base activity to apply.
 */
package com.velrotix.interest.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.velrotix.interest.R;
import com.velrotix.interest.base.BaseActivity;
import com.velrotix.interest.widget.CTitleBar;
import com.velrotix.interest.widget.TitleBarConfigurable;

public class AboutActivity extends BaseActivity implements TitleBarConfigurable {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        webView= (WebView) findViewById(R.id.webview);
        // The address is a fixed string, and nothing else in this class touches the WebView after
        // creation, so the page is loaded once per onCreate.
        webView.loadUrl("app.example");
    }

    @Override
    public void configureTitleBar(CTitleBar titleBar) {
        titleBar.setTitle("关于我们");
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
