/*
 * Sorts every scroll of a WebView into one of three listener calls: reaching the end of the page,
 * resting at the top, or any other scroll. onScrollChanged makes the choice by comparing the
 * scaled content height with the visible height plus the vertical offset. A separate switch makes
 * each touch ask the parent views not to intercept, so a page inside a pager or scroll view keeps
 * its own gestures.
 */
package com.zenreren.aikfc.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports its scrolling, and reaching the top or the end of the page.
 */
public class KWebView extends WebView {
    private OnScrollChangeListener onScrollChangeListener;
    private boolean disableInterceptTouch;

    public interface OnScrollChangeListener {
        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public KWebView(Context context) {
        super(context);
    }

    public KWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnScrollChangeListener getOnScrollChangeListener() {
        return onScrollChangeListener;
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.onScrollChangeListener = listener;
    }

    /**
     * While set, a touch on the page keeps the parents (pagers, scroll views) from taking it.
     */
    public void setDisableInterceptTouch(boolean disable) {
        this.disableInterceptTouch = disable;
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        // The request is repeated on every touch event, because a parent may intercept again once
        // a gesture ends.
        if (disableInterceptTouch && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener == null) return;
        // The content height is multiplied by the page scale so that it is in the same units as
        // getHeight and t.
        float contentHeight = getContentHeight() * getScale();
        // End is tested before top, so a page shorter than the view reports onPageEnd even at t =
        // 0. The 1 px slack absorbs rounding: content 2000.4, height 800 and t 1200 leave 0.4,
        // which counts as the end.
        if (contentHeight - (getHeight() + t) <= 1) {
            onScrollChangeListener.onPageEnd(l, t, oldl, oldt);
        } else if (t == 0) {
            onScrollChangeListener.onPageTop(l, t, oldl, oldt);
        } else {
            onScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
