package com.zenreren.answer.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides the soft keyboard of the activity behind the given context.
 */
class InputManager(private val context: Context?) {
    private val imm: InputMethodManager?
        get() = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

    fun showSoftInput() {
        imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /**
     * Hides the keyboard of the focused view, if there is one.
     */
    fun hideKeyboard() {
        val focus = (context as? Activity)?.currentFocus ?: return
        imm?.hideSoftInputFromWindow(focus.windowToken, 0)
    }

    /**
     * Hides the keyboard whatever has the focus, dialogs included.
     */
    fun hideALlSoftInput() {
        val activity = context as? Activity ?: return
        val hidden = imm?.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0) == true
        if (!hidden && imm?.isActive == true) {
            imm?.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
