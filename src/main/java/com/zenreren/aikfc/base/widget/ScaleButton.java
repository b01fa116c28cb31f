/*
 * A button that shrinks while pressed and grows back on release or cancel. Each touch transition
 * loads a short scale animation from resources and runs it. The final scale is kept after each
 * animation ends, so the button stays small until it is lifted.
 */
package com.zenreren.aikfc.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatButton;

import com.zenreren.aikfc.base.R;

public class ScaleButton extends AppCompatButton {
    /**
     * Used to load the animation resources. The three-argument constructor sets it, so the
     * assignments in the other constructors repeat the same value.
     */
    private Context context;

    public ScaleButton(Context context) {
        this(context, null);
        this.context = context;
    }

    public ScaleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public ScaleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base handling runs first so click handling still happens. true is always returned,
        // so this view claims the whole gesture.
        super.onTouchEvent(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                beginScale(R.anim.button_zoom_small);
                break;
            case MotionEvent.ACTION_UP:
                beginScale(R.anim.button_zoom_big);
                break;
            case MotionEvent.ACTION_CANCEL:
                beginScale(R.anim.button_zoom_big);
                break;
        }
        return true;
    }

    private synchronized void beginScale(int animResId) {
        Animation scaleAnimation = AnimationUtils.loadAnimation(context, animResId);
        scaleAnimation.setDuration(80);
        // With FillAfter, the end scale stays after the 80 ms run, until the next animation
        // replaces it.
        scaleAnimation.setFillAfter(true);
        startAnimation(scaleAnimation);
    }

}
