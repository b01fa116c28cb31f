/*
 * Builds a centred dialog with a scale animation that a touch outside cannot close. Its single
 * button reports taps to an optional listener and does not close the dialog itself.
 */
package com.zenreren.znbkxx.testreview.aboutDialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity

import com.zenreren.znbkk.base.widget.BamButton
import com.zenreren.znbkxx.testreview.R

/**
 * 作业暂停提交弹窗
 *
 * [Dialog]
 */
class DialogAnswerPause(context: Context?) : Dialog(context!!, R.style.CustomDialog) {

    /**
     * The layout is set before refreshView so that the button lookup finds BtnContinue.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.aibk_dialog_k_answer_pause)
        window!!.setGravity(Gravity.CENTER)
        window!!.setWindowAnimations(R.style.MyDialogScale)
        setCanceledOnTouchOutside(false)
        refreshView()
    }

    private fun refreshView() {
        findViewById<BamButton>(R.id.BtnContinue).setOnClickListener {
            clickDialogListener?.onClickContinue()
        }
    }

    //点击dialog的接口
    private var clickDialogListener: onClickDialogListener? = null

    /**
     * The listener is read at tap time, so it may be set after show(). Passing null makes the
     * button do nothing.
     */
    fun setClickDialogListener(clickDialogListener: onClickDialogListener?) {
        this.clickDialogListener = clickDialogListener
    }

    interface onClickDialogListener {
        /**
         * 点击继续暂停
         */
        fun onClickContinue()

    }
}
