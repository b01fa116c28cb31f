package com.zenreren.aikfc.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 美化过的ImageView.
 */

public class BamImageView extends ImageView {

    private boolean superb = false;

    private int pivot = 0;

    public BamImageView(Context context) {
        super(context);
        // Must stay clickable. Otherwise ImageView returns false on ACTION_DOWN, UP and CANCEL
        // never arrive, and the press animation is never released.
        setClickable(true);
    }

    public BamImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public BamImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public void openSuperb() {
        superb = true;
    }

    public void closeSuperb() {
        superb = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The value returned by the down animation is kept and handed back to the matching
                // up animation.
                pivot = BamAnim.startAnimDown(this, superb, event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                BamAnim.startAnimUp(this, pivot);
                break;
        }
        return super.onTouchEvent(event);
    }

}
