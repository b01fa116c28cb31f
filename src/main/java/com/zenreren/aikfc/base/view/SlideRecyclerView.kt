/*
 * Tracks one touched row per gesture and at most one open row. A down records the start point and
 * the row under the finger and closes any other open row; a move that is mostly horizontal, beyond
 * the touch slop, on a row with a menu takes over the gesture, scrolls the row's content with the
 * finger within the menu width, and on release snaps it fully open or shut.
 */
package com.zenreren.aikfc.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.jcodecraeer.xrecyclerview.XRecyclerView

/**
 * Pull-to-refresh list whose items slide left to show their menu (e.g. a delete button): an item
 * is a row whose last child is the menu, standing past the right edge. A drag left opens it, a
 * drag right or a tap elsewhere closes it.
 */
class SlideRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    XRecyclerView(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var openItem: View? = null
    private var touchItem: View? = null
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var sliding = false

    private fun menuWidth(item: View?): Int {
        val row = item as? ViewGroup ?: return 0
        // A row needs at least two children to have a menu; the width is the last child's laid-out
        // width, so it is 0 before layout.
        return if (row.childCount >= 2) row.getChildAt(row.childCount - 1).width else 0
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                lastX = e.x
                sliding = false
                touchItem = findChildViewUnder(e.x, e.y)
                if (openItem != null && openItem !== touchItem) {
                    openItem?.scrollTo(0, 0)
                    openItem = null
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                val dy = e.y - downY
                // Vertical or short drags fall through to the list, so scrolling and taps still
                // work.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && menuWidth(touchItem) > 0) {
                    sliding = true
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (!sliding) return super.onTouchEvent(e)
        val item = touchItem ?: return super.onTouchEvent(e)
        val max = menuWidth(item)
        when (e.action) {
            MotionEvent.ACTION_MOVE -> {
                // Dragging left raises scrollX, clamped to the menu width: scrollX 40 and a 20 px
                // move left give 60, capped at a 120 px menu.
                val target = (item.scrollX + (lastX - e.x)).toInt().coerceIn(0, max)
                item.scrollTo(target, 0)
                lastX = e.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (item.scrollX > max / 2) {
                    item.scrollTo(max, 0)
                    openItem = item
                } else {
                    item.scrollTo(0, 0)
                    openItem = null
                }
                sliding = false
            }
        }
        return true
    }
}
