/*
 * A layout pass that throws IndexOutOfBoundsException is logged and dropped instead of crashing
 * the app, while other exceptions still propagate.
 */
package com.zenreren.answer.view.adapter;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that survives the list changing under a running layout
 * (RecyclerView's "Inconsistency detected" IndexOutOfBoundsException).
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("WrapContentLinearLayoutManager", "onLayoutChildren", e);
        }
    }
}
