/*
 * A centred confirm dialog with cancel and quit buttons that pass their taps to a listener. It
 * cannot be closed with the back key or by touching outside it. The buttons do not dismiss it
 * themselves, so it stays open until code elsewhere, such as the listener, dismisses it. Taps do
 * nothing while no listener is set.
 */
package com.zenreren.aikfc.testreview.aboutDialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.Button

import com.zenreren.aikfc.testreview.R

class DialogAnswerBack(
    context: Context?
) :
    Dialog(context!!, R.style.CustomDialog) {
    private var clickDialogListener: onClickDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.aibk_dialog_k_answer_back)
        window!!.setGravity(Gravity.CENTER)
        window!!.setWindowAnimations(R.style.MyDialogScale)
        setCancelable(false)//按返回键不关闭提示
        setCanceledOnTouchOutside(false)
        refreshView()
    }

    /**
     * Called from onCreate after setContentView, since findViewById needs the inflated layout.
     */
    private fun refreshView() {
        findViewById<Button>(R.id.BtnCancel).setOnClickListener {
            if (null != clickDialogListener) {
                clickDialogListener!!.onClickCancel()
            }
        }
        findViewById<Button>(R.id.BtnQuit).setOnClickListener {
            if (null != clickDialogListener) {
                clickDialogListener!!.onClickQuit()
            }
        }
    }

    fun setClickDialogListener(clickDialogListener: onClickDialogListener?) {
        this.clickDialogListener = clickDialogListener
    }

    interface onClickDialogListener {
        fun onClickCancel()
        fun onClickQuit()
    }
}
