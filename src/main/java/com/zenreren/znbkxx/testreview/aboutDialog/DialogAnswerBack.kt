/*
 * Builds a centred dialog with a scale animation that a touch outside cannot close. Its two
 * buttons forward taps to an optional listener, and neither button closes the dialog itself.
 */
package com.zenreren.znbkxx.testreview.aboutDialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity

import com.zenreren.znbkk.base.widget.BamButton
import com.zenreren.znbkxx.testreview.R

/**
 * 作业结束后点击返回弹窗
 *
 * [Dialog]
 */
class DialogAnswerBack(context: Context?) : Dialog(context!!, R.style.CustomDialog) {

    /**
     * setContentView must run before refreshView, because refreshView looks up the buttons in that
     * layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.aibk_dialog_k_answer_back)
        window!!.setGravity(Gravity.CENTER)
        window!!.setWindowAnimations(R.style.MyDialogScale)
        setCanceledOnTouchOutside(false)
        refreshView()
    }

    private fun refreshView() {
        findViewById<BamButton>(R.id.BtnCancel).setOnClickListener {
            clickDialogListener?.onClickCancel()
        }
        findViewById<BamButton>(R.id.BtnQuit).setOnClickListener {
            clickDialogListener?.onClickQuit()
        }
    }

    //点击dialog的接口
    private var clickDialogListener: onClickDialogListener? = null

    /**
     * The click lambdas read the field when a tap happens, so the listener can be set before or
     * after the dialog is shown. Passing null makes the buttons do nothing.
     */
    fun setClickDialogListener(clickDialogListener: onClickDialogListener?) {
        this.clickDialogListener = clickDialogListener
    }

    interface onClickDialogListener {
        /**
         * 点击继续返回
         */
        fun onClickCancel()

        /**
         * 点击直接退出
         */
        fun onClickQuit()
    }
}
