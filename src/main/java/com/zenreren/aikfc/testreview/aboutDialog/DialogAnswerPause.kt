/*
 * A centred pause dialog with a single continue control. The control scales when pressed and
 * passes taps to an optional listener. Only touch-outside cancelling is turned off, so the back
 * key can still close it. Tapping continue does not dismiss the dialog itself.
 */
package com.zenreren.aikfc.testreview.aboutDialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity

import com.zenreren.aikfc.base.control.ShapeCornerBgView
import com.zenreren.aikfc.base.utils.ButtonUtils
import com.zenreren.aikfc.testreview.R

class DialogAnswerPause(context: Context?) :
    Dialog(context!!, R.style.CustomDialog) {

    private var clickDialogListener: OnClickDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.aibk_dialog_k_answer_pause)
        window!!.setGravity(Gravity.CENTER)
        window!!.setWindowAnimations(R.style.MyDialogScale)
        setCanceledOnTouchOutside(false)
        initView()
    }

    /**
     * Runs after setContentView, so the continue control already exists when it is looked up.
     */
    private fun initView() {
        ButtonUtils.addClickScale(findViewById<ShapeCornerBgView>(R.id.TvKeepAnswer))
        findViewById<ShapeCornerBgView>(R.id.TvKeepAnswer).setOnClickListener {
            if (null != clickDialogListener) {
                clickDialogListener!!.onClickContinue()
            }
        }
    }

    /**
     * Passing null makes later taps on continue do nothing.
     */
    fun setClickDialogListener(clickDialogListener: OnClickDialogListener?) {
        this.clickDialogListener = clickDialogListener
    }

    interface OnClickDialogListener {
        fun onClickContinue()
    }

}
