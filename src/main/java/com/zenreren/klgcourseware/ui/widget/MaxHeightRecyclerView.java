/*
 * A RecyclerView whose height can be capped. The cap comes from the maxHeight styleable attribute
 * or from setmMaxHeight. onMeasure then swaps the parent's height spec for an AT_MOST spec of that
 * size.
 */
package com.zenreren.klgcourseware.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;

/**
 * 设置了最大高度限制的RecyclerView
 */

public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * Cap in pixels. A value of 0 or below means no cap, and the parent's height spec is passed
     * through unchanged.
     */
    private int mMaxHeight = 0;

    public MaxHeightRecyclerView(Context context) {
        // This constructor never reads attributes, so the cap stays 0 until setmMaxHeight is
        // called.
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // The styleable attribute gives a pixel size, or the current 0 if it is absent. A
        // match_parent or wrap_content value comes back negative, so it leaves the view uncapped.
        mMaxHeight = arr.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, mMaxHeight);
        Log.e("eeee", "111mMaxHeight:" + mMaxHeight);
        arr.recycle();
    }

    /**
     * This only stores the value and does not request a layout, so it takes effect on the next
     * measure pass.
     */
    public void setmMaxHeight(int mMaxHeight) {
        this.mMaxHeight = mMaxHeight;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int usedHeight = heightSpec;
        if (mMaxHeight > 0) { // just use the mMaxHeight we provided
            Log.e("eeee", "222mMaxHeight:" + mMaxHeight);
            // The parent's spec is replaced, not combined. With a cap of 300 and a parent spec of
            // EXACTLY 500, the list measures at most 300 high. With a parent spec of AT_MOST 200,
            // it may still grow to 300.
            usedHeight = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, usedHeight);
    }
}
