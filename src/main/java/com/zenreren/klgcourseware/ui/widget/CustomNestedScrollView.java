/*
 * Scroll view that reports gesture start and end to an OnScrollListener and forwards vertical
 * scroll changes only while no finger is down. dispatchTouchEvent sets the flags that
 * onScrollChanged reads, so the touch handling decides what the scroll callback passes on.
 */
package com.zenreren.klgcourseware.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class CustomNestedScrollView extends NestedScrollView {
    private boolean hasNoteTool = true;
    private OnScrollListener onScrollListener;
    private boolean isStartMove;
    private float startX;
    private float startY;
    private boolean isUnLink;
    private boolean isScrollHide;

    public CustomNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public CustomNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Log.e("aaaa", "event:" + event.getAction() + "...x:" + event.getX() + "....y:" + event.getY());
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                isStartMove = true;
                // While isUnLink is true, onScrollChanged forwards nothing, so scrolling under the
                // finger is not reported.
                isUnLink = true;
                isScrollHide = false;
                startX = event.getX();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Fires startOnTouch once per gesture, the first time vertical travel exceeds 0.75
                // times horizontal; e.g. dx 40 and dy 31 qualifies, as 30 < 31.
                if (Math.abs(startX - event.getX()) * 0.75 < Math.abs(startY - event.getY()) && isStartMove) {
                    isStartMove = false;
                    if (onScrollListener != null) {
                        onScrollListener.startOnTouch();
                    }
                }

                break;

            case MotionEvent.ACTION_UP:
                Log.e("ObservableX5WebView", "MotionEvent.ACTION_UP");
                // UP and CANCEL both end the gesture, so endOnTouch runs even when startOnTouch
                // never fired.
                isUnLink = false;
                if (onScrollListener != null) {
                    onScrollListener.endOnTouch();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isUnLink = false;
                if (onScrollListener != null) {
                    onScrollListener.endOnTouch();
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // Returning true without calling super keeps a second finger's down event from
                // reaching NestedScrollView.
                return true;

            default:
                break;

        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);


        // Horizontal-only changes are dropped; with isUnLink false, a fling that continues after
        // the finger lifts is still reported.
        if (t - oldt == 0) {
            return;
        }
        if (isScrollHide) {
            return;
        }

        if (isUnLink) {
            return;
        }
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }


}
