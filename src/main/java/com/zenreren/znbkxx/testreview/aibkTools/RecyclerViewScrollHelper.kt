/*
 * Smooth-scrolls a RecyclerView so that a chosen item ends up aligned with its start edge, instead
 * of being scrolled only until it is visible.
 */
package com.zenreren.znbkxx.testreview.aibkTools

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

object RecyclerViewScrollHelper {

    fun scrollToPosition(recyclerView: RecyclerView, position: Int) {
        // Any other kind of layout manager makes this call do nothing.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val smoothScroller = TopSmoothScroller(recyclerView.context)
            smoothScroller.targetPosition = position
            layoutManager.startSmoothScroll(smoothScroller)
        }
    }

    class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {

        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START // 设置为顶部对齐
        }

        override fun getHorizontalSnapPreference(): Int {
            return SNAP_TO_START // 设置为左侧对齐
        }
    }
}
