/*
 * Animates the text from 0 to the number over one second, formatting each frame's float with the
 * caller's pattern.
 */
package com.zenreren.aikfc.base.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A number that counts up from 0 to its value, formatted with the given pattern (e.g. "%1$01.1f").
 */
public class CountNumberView extends AppCompatTextView {

    public CountNumberView(Context context) {
        super(context);
    }

    public CountNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showNumberWithAnimation(float number, String format) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, number);
        animator.setDuration(1000);
        // The value is a boxed Float, so the pattern must take a float such as %f; an integer
        // pattern like %d throws on the first frame, and the int overload converts to float first.
        animator.addUpdateListener(animation -> setText(String.format(format, (Float) animation.getAnimatedValue())));
        animator.start();
    }

    public void showNumberWithAnimation(int number, String format) {
        showNumberWithAnimation((float) number, format);
    }
}
