/*
 * Builds a title bar in code: a back button on the left, a centered title and a right slot holding
 * a text or an image button, both hidden until a setter shows them. The constructor's last step
 * hands the finished bar to the context when it implements TitleBarConfigurable, so a screen can
 * set its title and right items while the bar is inflated.
 */
package com.velrotix.interest.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrotix.interest.R;

/**
 * 标题栏：左侧返回按钮，中间标题，右侧文字或图片按钮。
 */
public class CTitleBar extends RelativeLayout implements View.OnClickListener {

    private ImageView leftButton;
    private TextView titleView;
    private TextView rightText;
    private ImageView rightButton;

    public CTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#F5F5F5"));
        // 12 dp converted to pixels for the current density, e.g. 24 px at density 2, used for
        // every button's padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        leftButton = new ImageView(context);
        leftButton.setImageResource(R.mipmap.ic_return);
        leftButton.setPadding(padding, padding, padding, padding);
        // Only the left button has this class as its listener; the right items get theirs from
        // callers.
        leftButton.setOnClickListener(this);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftButton, leftParams);

        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightText = new TextView(context);
        rightText.setTextSize(16);
        rightText.setTextColor(Color.BLACK);
        rightText.setGravity(Gravity.CENTER);
        rightText.setPadding(padding, 0, padding, 0);
        // Both right views align to the right edge and start GONE, so the slot takes no room until
        // setRightText or setRightButtonImage runs.
        rightText.setVisibility(GONE);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        textParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightText, textParams);

        rightButton = new ImageView(context);
        rightButton.setPadding(padding, padding, padding, padding);
        rightButton.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightButton, rightParams);

        // Runs after all four child views exist, since configureTitleBar may call any setter;
        // running it earlier would reach fields that are still null.
        if (context instanceof TitleBarConfigurable) {
            ((TitleBarConfigurable) context).configureTitleBar(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Goes back only when the bar sits in an Activity; with any other context a click does
        // nothing.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).onBackPressed();
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    /**
     * Takes a color int, unlike View.setBackground, which takes a Drawable.
     */
    public void setBackground(int color) {
        setBackgroundColor(color);
    }

    public void setRightText(String text, View.OnClickListener listener) {
        rightText.setText(text);
        rightText.setOnClickListener(listener);
        rightText.setVisibility(VISIBLE);
    }

    /**
     * Shows the image only; a click listener has to be set through getRightButton.
     */
    public void setRightButtonImage(int resId) {
        rightButton.setImageResource(resId);
        rightButton.setVisibility(VISIBLE);
    }

    public void setLeftButtonImage(int resId) {
        leftButton.setImageResource(resId);
    }

    public ImageView getRightButton() {
        return rightButton;
    }
}
