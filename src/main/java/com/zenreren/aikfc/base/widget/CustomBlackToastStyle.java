/*
 * Builds the toast view in code: one centred TextView with 14 sp white text, 24 by 12 dp padding
 * and a GradientDrawable background with 8 dp corners.
 */
package com.zenreren.aikfc.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hjq.toast.IToastStyle;

/**
 * The app's toast: white text on a rounded, almost black background, in the middle of the screen.
 */
public class CustomBlackToastStyle implements IToastStyle {

    @Override
    public View createView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(context);
        // The standard message id lets code that looks up android.R.id.message find this text
        // view.
        textView.setId(android.R.id.message);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        int padH = (int) (24 * density);
        int padV = (int) (12 * density);
        textView.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        // Alpha CC is 204 of 255, about 80 percent opaque black.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        textView.setBackground(background);
        return textView;
    }
}
