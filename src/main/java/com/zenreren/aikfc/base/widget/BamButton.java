/*
 * Runs a BamAnim press animation at the finger's position on touch down and the release animation
 * on up or cancel, handing it the value the down call returned. The event still goes to normal
 * button handling, so clicks work as usual.
 */
package com.zenreren.aikfc.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.zenreren.base.thirdpayment.view.BamAnim;

/**
 * Button with the Bam press animation (see BamImageView).
 */
public class BamButton extends AppCompatButton {

    private int pivot = 0;

    public BamButton(Context context) {
        super(context);
    }

    public BamButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BamButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The returned value is kept until release because startAnimUp takes the same one.
                pivot = BamAnim.startAnimDown(this, false, event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                BamAnim.startAnimUp(this, pivot);
                break;
        }
        return super.onTouchEvent(event);
    }
}
