/*
 * Shows the same centered loading layout as LoadingDialog with its tip label hidden; outside taps
 * do not dismiss it.
 */
package com.zenreren.aikfc.base.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.zenreren.aikfc.base.R

class LoadingDialogNoMessage(context: Context?) : Dialog(context!!, R.style.MyDialogStyle) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        window!!.setGravity(Gravity.CENTER)
        window!!.setWindowAnimations(android.R.style.Animation_Dialog)
        setCanceledOnTouchOutside(false)
        val tipTextView: TextView = findViewById(R.id.tipTextView)
        // GONE rather than INVISIBLE, so the label gives up its space in the layout.
        tipTextView.visibility = View.GONE
    }
}
