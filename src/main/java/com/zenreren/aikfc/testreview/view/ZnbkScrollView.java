/*
 * ScrollView whose only change is that it never claims a gesture from its children while
 * intercepting.
 */
package com.zenreren.aikfc.testreview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 不拦截子 View 触摸事件的 ScrollView
 */
public class ZnbkScrollView extends ScrollView {
    public ZnbkScrollView(Context context) {
        super(context);
    }

    public ZnbkScrollView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public ZnbkScrollView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }
    /**
     * Returning false for every event, the down included, means a child that accepts the touch
     * keeps the whole gesture, and the view scrolls only through touches that reach its own
     * onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
