/*
 * Adds nothing to GridLayoutManager; it only passes the span count, orientation and reverse-layout
 * flag to the superclass constructor.
 */
package com.zenreren.aikfc.testreview.aiPhotoPick;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager of the answer-photo grids.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
