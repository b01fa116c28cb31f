/*
 * Builds a full-size, untitled loading dialog that neither the back key nor an outside touch can
 * close. It can also start a caller's GetDate work while the dialog is built. The Builder keeps
 * the last dialog it created, so dissmissDialog can close it when that work ends.
 */
package com.zenreren.aikfc.base.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import com.zenreren.aikfc.base.R
import com.zenreren.aikfc.base.utils.isNotNull

class ExportLoadingDialog(context: Context?) : Dialog(context!!) {


    class Builder(private val context: Context) {

        private var getDate: GetDate? = null
        /**
         * This is replaced on each create call. dissmissDialog only reaches the most recent dialog
         * and does nothing before the first create.
         */
        private var dialog: ExportLoadingDialog? = null

        fun setRequestDate(getDate: GetDate?): Builder {
            this.getDate = getDate
            return this
        }

        fun create(): ExportLoadingDialog {
            dialog = ExportLoadingDialog(context)
            val layout = LayoutInflater.from(context).inflate(R.layout.bk_layout_export_loading_dialog, null)
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog!!.setContentView(layout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            val window = dialog!!.window!!
            window.setWindowAnimations(R.style.MyDialogScale)
            window.setBackgroundDrawable(ColorDrawable(0))
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {//点击了返回按钮
                    true
                } else {
                    false
                }
            }
            // The callback runs synchronously inside create, before the caller has shown the
            // dialog. GetDate work therefore cannot assume the dialog is on screen yet.
            if (getDate.isNotNull()) {
                getDate!!.startGetInfor()
            }
            return dialog!!
        }

        fun dissmissDialog() {
            dialog?.dismiss()
        }

    }

    /**
     * startGetInfor only forwards to getDate, whose default body does nothing, so implementers
     * override getDate to supply the work.
     */
    interface GetDate {
        fun startGetInfor() = getDate()
        fun getDate() {}
    }
}
