/*
 * Declares a Dialog subclass whose constructors only forward to Dialog, plus a Builder that
 * collects a title, a title colour, a message and one button, then builds a PauseDialog from a
 * hint layout. Setters replace null or zero input with fallback values and return the builder for
 * chaining. create applies the stored values to the inflated views. The resulting dialog ignores
 * outside taps and the back key, so the user leaves it through the button's listener.
 */
package com.zenreren.znbkk.base.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.zenreren.znbkk.base.R
import com.zenreren.znbkk.base.widget.dialog.PauseDialog

open class ExpiredHintDialog : Dialog {

    /**
     * Each constructor asserts the context is non-null before calling Dialog, so null throws.
     */
    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, themeResId: Int) : super(context!!, themeResId)

    protected constructor(
        context: Context?,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context!!, cancelable, cancelListener)

    class Builder(private val context: Context) {

        private var title: String? = null
        private var titleColor = 0
        private var message: String? = null
        private var btnDoneText: String? = null
        private var btnDoneListener: DialogInterface.OnClickListener? = null

        // Holds the dialog last built by create; each call replaces it with a new PauseDialog.
        private var dialog: PauseDialog? = null

        fun setTitle(title: String?): Builder {
            if (title == null) {
                this.title = "提醒"
            } else {
                this.title = title
            }
            return this
        }

        // Zero is treated as unset and becomes red. If this setter is never called, the field
        // stays 0 and is applied as it is.
        fun setTitleColor(titleColor: Int): Builder {
            if (titleColor == 0)
                this.titleColor = Color.parseColor("#ff0000")
            else
                this.titleColor = titleColor
            return this
        }

        fun setMessage(message: String?): Builder {
            if (message == null) {
                this.message = "您没有填写提示信息哦"
            } else {
                this.message = message
            }
            return this
        }

        fun setDoneButton(
            btnDoneText: String?,
            btnDoneListener: DialogInterface.OnClickListener?
        ): Builder {
            if (btnDoneText == null) {
                this.btnDoneText = "取消"
            } else {
                this.btnDoneText = btnDoneText
            }
            this.btnDoneListener = btnDoneListener
            return this
        }

        fun create(): PauseDialog {
            this.dialog = PauseDialog(context)
            val layout: View = LayoutInflater.from(context).inflate(R.layout.bk_layout_hint_dialog, null)
            dialog?.let {
                // The no-title feature must be requested before setContentView, which Android
                // enforces by throwing. A size of -1 in both directions is MATCH_PARENT.
                it.requestWindowFeature(Window.FEATURE_NO_TITLE)
                it.setContentView(layout, LinearLayout.LayoutParams(-1, -1))

                it.findViewById<TextView>(R.id.TvTitle).text = title
                it.findViewById<TextView>(R.id.TvTitle).setTextColor(titleColor)
                it.findViewById<TextView>(R.id.TvMessage).text = message
                it.findViewById<Button>(R.id.BtnDone).text = btnDoneText

                it.window.setWindowAnimations(R.style.MyDialogScale)
                it.window.setBackgroundDrawable(ColorDrawable(0x00000000))
                it.findViewById<Button>(R.id.BtnDone).setOnClickListener {
                    // The stored listener receives the dialog along with BUTTON_NEGATIVE. If no
                    // listener was set, the !! throws on tap.
                    btnDoneListener!!.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                }
                it.setCanceledOnTouchOutside(false)
                // 屏蔽返回键
                it.setOnKeyListener { _, keyCode, _ ->
                    keyCode == KeyEvent.KEYCODE_BACK
                }
            }

            return dialog!!
        }
    }
}
