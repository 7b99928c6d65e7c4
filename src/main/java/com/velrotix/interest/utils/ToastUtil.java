/*
 * Shows a short, vertically centered toast built from a custom layout, with an optional icon and
 * text. The resource-id and icon-less overloads all resolve to showToast(CharSequence, int) using
 * the application context.
 */
package com.velrotix.interest.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velrotix.interest.R;
import com.velrotix.interest.base.SexApplication;

/**
 * Toast工具类
 *
 */
public class ToastUtil {


    public static void showToast(int resId){
        showToast(SexApplication.getAppContext().getString(resId),0);
    }

    public static void showToast(int resId, int iconId){
        showToast(SexApplication.getAppContext().getString(resId),iconId);
    }

    public static void showToast(CharSequence text){
        showToast(text,0);
    }
    public static void showToast(CharSequence text, int iconId) {

        Toast toast = Toast.makeText(SexApplication.getAppContext(), text, Toast.LENGTH_SHORT);
        LayoutInflater inflate = (LayoutInflater)SexApplication .getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the toast itself owns and displays the view.
        View v = inflate.inflate(R.layout.layout_toast, null);

        ImageView image = (ImageView) v.findViewById(R.id.toast_icon);
        // An iconId of 0 hides the icon view, and the text-only overloads rely on this. Any other
        // value is treated as a drawable resource id.
        if(iconId == 0){
            image.setVisibility(View.GONE);
        }else {
            image.setImageResource(iconId);
        }

        TextView title = (TextView) v.findViewById(R.id.toast_text) ;
        // Null text hides the label, leaving a toast that shows only the icon.
        if(text == null){
            title.setVisibility(View.GONE);
        }else {
            title.setText(text);
        }

        toast.setView(v);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();

    }

}
