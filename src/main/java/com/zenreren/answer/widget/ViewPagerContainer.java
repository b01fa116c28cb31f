/*
 * Watches touches on their way to its children and fires ScrollListener.onScrolled on leftward
 * horizontal drags, always passing each event on through super. A down event resets tracking, and
 * each move measures the step since the last recorded point. After any rightward step, tracking
 * stops until the next down.
 */
package com.zenreren.answer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ViewPagerContainer extends FrameLayout{

    int lastX,lastY;
    private static final String TAG = "ViewPagerContainer";
    private ScrollListener listener;
    private int scrollState;
    private boolean isRightScroll = false;
    private int currentIndex;

    public ViewPagerContainer(Context context) {
        super(context);
    }

    public ViewPagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        boolean isCX = false;
        int dealtX = 0;
        int dealtY = 0;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) ev.getRawX();
                lastY = (int) ev.getRawY();
                scrollState = 0;
                isRightScroll = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // dealtX and dealtY start at zero on every call, so they hold the step since lastX
                // and lastY, not the whole drag.
                dealtX += (int) ev.getRawX() - lastX;
                dealtY += (int) ev.getRawY() - lastY;
                if(scrollState==0){
                    scrollState= (dealtX>0)?1:2;
                }
                if (dealtX>0){
                    isRightScroll = true;
                }
                // lastX and lastY advance only here, so after a rightward step they stay frozen
                // until ACTION_DOWN.
                if (!isRightScroll){
                    isCX = Math.abs(dealtX) > Math.abs(dealtY) ? true : false;
                    Log.e("dispatch move","offsetX:"+dealtX);
                    lastX =(int) ev.getRawX();
                    lastY = (int) ev.getRawY();
                    // Fires for each move step more than 20 px left and mostly horizontal, so one
                    // drag can fire several times: from x 300 to 270 with y unchanged gives -30
                    // and fires, and a next step to 265 gives -5 and does not.
                    if (dealtX<0&&isCX&&Math.abs(dealtX)>20&&listener!=null){
                        listener.onScrolled();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setListener(ScrollListener listener) {
        this.listener = listener;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public interface ScrollListener{
        void onScrolled();
    }
}
