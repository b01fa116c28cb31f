package com.zenreren.aikfc.base.dialog

import android.view.View

/**
 * The two answers of a dialog: confirm and cancel.
 */
interface Presenter {
    fun onClick(view: View)

    fun onCancel(view: View)
}
