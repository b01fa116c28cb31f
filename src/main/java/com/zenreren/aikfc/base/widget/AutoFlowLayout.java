/*
 * setAdapter rebuilds all children from the adapter and wires each one's click to whichever
 * listener is current at tap time, with its index, so a listener set later still receives taps.
 * onMeasure and onLayout walk the visible children in the same order with the same wrap rule: a
 * child starts a new row when it would pass the right padding edge and the row already holds
 * something, so a child wider than the whole width sits alone on its row. No spacing is added
 * between children or rows.
 */
package com.zenreren.aikfc.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows like words in a line of text, wrapping to the next row when a row
 * is full. The children come from a FlowAdapter (one per item, in order); a tap on a child is
 * reported with its position.
 */
public class AutoFlowLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * The same report under another name; it is an OnItemClickListener.
     */
    public interface OnFlowItemClickListener extends OnItemClickListener {
        void onFlowItemClick(int position, View view);

        /**
         * Implementations provide only onFlowItemClick; the layout calls onItemClick, which
         * forwards here.
         */
        @Override
        default void onItemClick(int position, View view) {
            onFlowItemClick(position, view);
        }
    }

    private OnItemClickListener onItemClickListener;
    private FlowAdapter<?> adapter;

    public AutoFlowLayout(Context context) {
        super(context);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(FlowAdapter<?> adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View child = adapter.getView(i);
            child.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, v);
                }
            });
            addView(child);
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // maxWidth is the room inside the padding; under an unspecified width mode the size is no
        // limit, so wrapping is turned off and all children stay on one row.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (widthMode != MeasureSpec.UNSPECIFIED && lineWidth + w > maxWidth && lineWidth > 0) {
                usedWidth = Math.max(usedWidth, lineWidth);
                // Rows stack with no gap and each row is as tall as its tallest child: rows of
                // heights 40 and 30 give 70 plus the vertical padding.
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        height += lineHeight;
        // resolveSize keeps the wanted size under an AT_MOST limit and takes the given size under
        // EXACTLY.
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout wraps against the actual width it was given; with 300 px inside the padding and
        // children 120, 120 and 100 wide, the third starts a second row at the left padding.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x + w > maxRight && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
