/*
 * Shows a hint dialog with one confirm button that outside taps and the back key cannot close. The
 * nested Builder collects the hint, the button label, the click listener and a bottom-button state
 * through chained setters. create() then builds the dialog, inflates its layout and fills in the
 * views. Views are looked up only after setContentView, because findViewById on the dialog finds
 * nothing before content is set.
 */
package com.zenreren.aikfc.base.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.zenreren.aikfc.base.R
import com.zenreren.aikfc.base.control.ShapeCornerBgView

class OsUpgradeDialog(val hint: String, context: Context?) : Dialog(context!!) {


    class Builder(private val context: Context) {
        private var strHint: String? = null
        private var strEnsure: String? = null
        /**
         * Bottom-button state: 0 (the default) shows the button row and enables clicks, and 1
         * hides the row and disables clicks. Null or any other value leaves the row as the layout
         * inflates it.
         */
        private var mState : Int? = 0
        private var btnEnsureListener: DialogInterface.OnClickListener? = null


        fun setBottomBtnState(mState: Int?): Builder {
            this.mState = mState
            return this
        }

        /**
         * A null hint is replaced by a fixed default prompt, so strHint holds text once this has
         * been called.
         */
        fun setHint(hint: String?): Builder {
            if (hint == null) {
                strHint = "您没有填写提示信息哦"
            } else {
                this.strHint = hint
            }
            return this
        }

        fun setBtnEnsure(
            ensure: String?,
            mOnClickListener: DialogInterface.OnClickListener?
        )
                : Builder {

            // A null label falls back to a fixed default label, while the listener is stored as
            // given, even if it is null.
            if (ensure == null) {
                strEnsure = "确定"
            } else {
                this.strEnsure = ensure
            }
            this.btnEnsureListener = mOnClickListener

            return this
        }


        fun create(): OsUpgradeDialog {
            val dialog = OsUpgradeDialog(strHint!!, context)
            val layout = LayoutInflater.from(context).inflate(
                R.layout.os_dialog_layout_upgrade_hint, null
            )
            dialog.apply {
                // Must run before setContentView, since Android rejects window feature requests
                // once content has been added.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(
                    layout,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                )
            }
            Log.e("mStatemState","=======mState============"+mState)
            if(mState ==0){
                dialog.findViewById<LinearLayout>(R.id.LlBottomButtonView).visibility=View.VISIBLE
                dialog.findViewById<ShapeCornerBgView>(R.id.TvEnsure).isClickable=true

            }else if(mState ==1){
                // INVISIBLE rather than GONE, so the row still takes up its space and the dialog
                // keeps the same height in both states.
                dialog.findViewById<LinearLayout>(R.id.LlBottomButtonView).visibility=View.INVISIBLE
                dialog.findViewById<ShapeCornerBgView>(R.id.TvEnsure).isClickable=false
            }
            dialog.findViewById<TextView>(R.id.TvHint).text = strHint
            dialog.findViewById<ShapeCornerBgView>(R.id.TvEnsure).text = strEnsure

            // A transparent window background means only the inflated layout's own drawing is
            // visible around the content.
            dialog.window!!.apply {
                setWindowAnimations(R.style.MyDialogScale)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            }

            // The listener gets the dialog and BUTTON_POSITIVE, but nothing here dismisses the
            // dialog, so the listener must close it if needed.
            dialog.findViewById<ShapeCornerBgView>(R.id.TvEnsure).setOnClickListener {
                btnEnsureListener!!.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
            }
            dialog.setCanceledOnTouchOutside(false)
            // Swallow the back key so the dialog cannot be dismissed with it
            dialog.setOnKeyListener { _, i, _ ->
                i == KeyEvent.KEYCODE_BACK }
            // Returned without being shown, so the caller must call show().
            return dialog
        }

    }
}
