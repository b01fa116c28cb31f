/*
 * Smooth-scrolls a RecyclerView so that a chosen item ends up aligned with the start edge of the
 * list, not merely scrolled into view.
 */
package com.zenreren.aikfc.testreview.aibkTools

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

object RecyclerViewScrollHelper {

    /**
     * Both snap preferences return SNAP_TO_START, so the target's top edge (or its left edge, when
     * horizontal) is aligned with the list's start.
     */
    class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return LinearSmoothScroller.SNAP_TO_START
        }

        override fun getHorizontalSnapPreference(): Int {
            return LinearSmoothScroller.SNAP_TO_START
        }
    }

    //滑动至顶部
    fun scrollToPosition(recyclerView: RecyclerView, position: Int) {
        // With any other layout manager, or none, the as? cast yields null and the call silently
        // does nothing.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        if (layoutManager != null) {
            val smoothScroller = TopSmoothScroller(recyclerView.context)
            smoothScroller.targetPosition = position
            layoutManager.startSmoothScroll(smoothScroller)
        }
    }


}
