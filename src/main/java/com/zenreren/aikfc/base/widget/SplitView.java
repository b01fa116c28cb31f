package com.zenreren.aikfc.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The question above, the answer below, split at a handle that can be dragged. The first child is
 * the question pane and the last the answer pane; a child between them is the handle.
 */
public class SplitView extends LinearLayout {
    private float topRatio = 0.5f;
    private boolean dragging;
    private int mMinSplitBottom;

    public SplitView(Context context) {
        this(context, null);
    }

    public SplitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * The question pane takes this part (0..1) of the height.
     */
    public void setHandlerViewPosition(float position) {
        topRatio = Math.max(0f, Math.min(1f, position));
        requestLayout();
    }

    /**
     * The answer pane keeps at least this height (px).
     */
    public void setmMinSplitBottom(int minSplitBottom) {
        mMinSplitBottom = minSplitBottom;
        requestLayout();
    }

    /**
     * The answer pane takes this part (0..1) of the height.
     */
    public void forceAdjsutAnswerHeight(float answerHeight) {
        setHandlerViewPosition(1f - answerHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() >= 2 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
            LayoutParams top = (LayoutParams) getChildAt(0).getLayoutParams();
            top.height = Math.max(0, Math.min((int) (height * topRatio), height - mMinSplitBottom));
            top.weight = 0;
            LayoutParams bottom = (LayoutParams) getChildAt(getChildCount() - 1).getLayoutParams();
            bottom.height = 0;
            bottom.weight = 1;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && getChildCount() >= 3) {
            View handle = getChildAt(1);
            dragging = ev.getY() >= handle.getTop() && ev.getY() <= handle.getBottom();
        }
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) return super.onTouchEvent(event);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height > 0) {
            topRatio = Math.max(0.1f, Math.min(0.9f, (event.getY() - getPaddingTop()) / height));
            requestLayout();
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return true;
    }
}
