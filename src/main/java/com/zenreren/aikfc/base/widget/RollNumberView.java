/*
 * A TextView that counts up to a number. showNumberWithAnimation animates the "number" property
 * from 0, and each setNumber call formats the value with the chosen pattern and shows it as text.
 */
package com.zenreren.aikfc.base.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

public class RollNumberView extends TextView {

    /**
     * These are String.format patterns: FLOATREGEX turns 3.14159 into "3.14", and INTREGEX turns
     * 3.7 into "4".
     */
    public static final String FLOATREGEX = "%1$01.2f";
    public static final String INTREGEX = "%1$01.0f";
    private float number;
    private String regex;
    private int duration = 1500;

    public RollNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void showNumberWithAnimation(float number, String regex, int duration) {
        if (TextUtils.isEmpty(regex)){
            this.regex = INTREGEX;
        }else{
            this.regex = regex;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "number", 0, number);
        // Any duration above 2000 ms is clamped to 2000.
        animator.setDuration(duration >= 2000 ? 2000 : duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    public float getNumber() {
        return number;
    }

    public void setNumber(float number) {
        this.number = number;
        // regex is set only by showNumberWithAnimation, so that method must run before setNumber.
        setText(String.format(regex, number));
    }


}
