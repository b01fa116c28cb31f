/*
 * Registers a global-layout listener on the first child of the activity's content frame as soon as
 * it is built. On each layout pass where the visible window height has changed, it compares that
 * height with the root view's height and calls show or hide. The first pass always differs from
 * the initial 0, so it reports a state at once.
 */
package com.zenreren.aikfc.base.helper

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * Tells a listener when the soft keyboard shows or hides, judged from the visible height of the
 * activity's content: when less than 80% of it is visible, the keyboard is up.
 */
class KeyboardStateObserverHelp private constructor(activity: Activity) {
    /**
     * Throws if the content frame has no child yet, so build this after setContentView.
     */
    private val mChildOfContent: View =
        (activity.findViewById<View>(android.R.id.content) as FrameLayout).getChildAt(0)
    private var usableHeightPrevious = 0
    private var listener: OnKeyboardVisibilityListener? = null

    init {
        mChildOfContent.viewTreeObserver.addOnGlobalLayoutListener { possiblyResizeChildOfContent() }
    }

    fun setKeyboardVisibilityListener(listener: OnKeyboardVisibilityListener) {
        this.listener = listener
    }

    private fun possiblyResizeChildOfContent() {
        val r = Rect()
        mChildOfContent.getWindowVisibleDisplayFrame(r)
        val usableHeightNow = r.bottom - r.top
        if (usableHeightNow != usableHeightPrevious) {
            val usableHeightSansKeyboard = mChildOfContent.rootView.height
            val heightDifference = usableHeightSansKeyboard - usableHeightNow
            // More than a fifth of the root hidden counts as the keyboard. With a 2000 px root, a
            // visible 1500 (500 > 400) calls show, and 1700 (300) calls hide.
            if (heightDifference > usableHeightSansKeyboard / 5) {
                listener?.onKeyboardShow()
            } else {
                listener?.onKeyboardHide()
            }
            usableHeightPrevious = usableHeightNow
        }
    }

    interface OnKeyboardVisibilityListener {
        fun onKeyboardShow()

        fun onKeyboardHide()
    }

    companion object {
        @JvmStatic
        fun getKeyboardStateObserver(activity: Activity): KeyboardStateObserverHelp {
            return KeyboardStateObserverHelp(activity)
        }
    }
}
