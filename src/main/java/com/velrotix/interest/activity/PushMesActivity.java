/*
 * Shows a titled screen with a message RecyclerView, with the title applied by the base activity
 * through configureTitleBar. No layout manager or adapter is attached in this class, so the list
 * shows nothing.
 */
package com.velrotix.interest.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.velrotix.interest.R;
import com.velrotix.interest.base.BaseActivity;
import com.velrotix.interest.widget.CTitleBar;
import com.velrotix.interest.widget.TitleBarConfigurable;

public class PushMesActivity extends BaseActivity implements TitleBarConfigurable {

    private RecyclerView messageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_mes);
        messageList = (RecyclerView) findViewById(R.id.message_list);
    }

    @Override
    public void configureTitleBar(CTitleBar titleBar) {
        titleBar.setTitle(R.string.push_message);
    }
}
