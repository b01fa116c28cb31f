/*
 * Callback contract for a scrolling view: it reports each scroll change as new and old left/top
 * offsets, plus the start and end of a touch on the screen.
 */
package com.zenreren.klgcourseware.ui.widget;

public interface OnScrollListener {
    void onScrollChanged(int l, int t, int oldl, int oldt);

    /**
     * 开始触摸屏幕
     */
    void startOnTouch();

    /**
     * 停止触摸屏幕
     */
    void endOnTouch();
}
