package com.zenreren.aikfc.base.helper

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every item the spaces (px) found in the map under TOP_SPACE, BOTTOM_SPACE and
 * RIGHT_SPACE.
 */
class SpacesItemDecoration(private val spaces: Map<String, Any>) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = spaces[TOP_SPACE] as? Int ?: 0
        outRect.bottom = spaces[BOTTOM_SPACE] as? Int ?: 0
        outRect.right = spaces[RIGHT_SPACE] as? Int ?: 0
    }

    companion object {
        const val TOP_SPACE = "top_space"
        const val BOTTOM_SPACE = "bottom_space"
        const val RIGHT_SPACE = "right_space"
    }
}
