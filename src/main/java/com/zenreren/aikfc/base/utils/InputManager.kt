package com.zenreren.aikfc.base.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides the soft keyboard for the screen behind the given context.
 */
class InputManager(private val context: Context?) {
    private val imm: InputMethodManager?
        get() = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

    fun showSoftInput() {
        imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    fun hideSoftInput(view: View) {
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Hides the keyboard whatever holds the focus.
     */
    fun hideALlSoftInput() {
        val activity = context as? Activity ?: return
        imm?.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
    }
}
