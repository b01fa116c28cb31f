/*
 * Dims a view to a set alpha while it is pressed and restores full opacity when the press ends, is
 * cancelled or lands outside. The return value decides whether the touch is consumed.
 */
package com.zenreren.base.thirdpayment.util;

import android.view.MotionEvent;
import android.view.View;

public class OnViewPressedTouchListener implements View.OnTouchListener {
    private float alpha = 0.5f;
    private boolean OntouchReturn = false;

    /**
     * 触屏
     *
     * @param alpha         触屏效果
     * @param OntouchReturn true 触屏事件不会触发后续onClick
     */

    public OnViewPressedTouchListener(float alpha, boolean OntouchReturn) {
        this.alpha = alpha;
        this.OntouchReturn = OntouchReturn;
    }

    public OnViewPressedTouchListener() {
        // Defaults to alpha 0.5 and a false return, so clicks still fire.
        this(0.5f);
    }

    /**
     * 触屏
     *
     * @param alpha 触屏效果
     */
    public OnViewPressedTouchListener(float alpha) {

        this(alpha, false);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setAlpha(alpha);

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // MOVE events leave alpha untouched, so the view stays dimmed while the finger slides
            // until UP or CANCEL arrives.
            v.setAlpha(1);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setAlpha(1);
        } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            v.setAlpha(1);
        }


        return OntouchReturn;
    }
}
