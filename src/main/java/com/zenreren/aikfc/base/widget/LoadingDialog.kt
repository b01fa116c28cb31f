/*
 * Shows a centered loading dialog that outside taps do not dismiss, and fills its tip label from a
 * stored message on every show.
 */
package com.zenreren.aikfc.base.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.zenreren.aikfc.base.R

class LoadingDialog(context: Context?) : Dialog(context!!, R.style.MyDialogStyle) {
    private lateinit var tipTextView: TextView

    private var message: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        window!!.setGravity(Gravity.CENTER)
        window!!.setWindowAnimations(android.R.style.Animation_Dialog)
        setCanceledOnTouchOutside(false)
    }

    override fun show() {
        super.show()
        // Looked up after super.show(), since onCreate sets the layout during the first show; call
        // setMessage before show.
        tipTextView = findViewById(R.id.tipTextView)
        tipTextView.text = message
    }

    fun setMessage(message: String) {
        this.message = message;
    }
}
