/*
 * Assembles a two-button message dialog. The Builder setters record the title, message and logo,
 * plus the text and listener for a cancel button and an ensure button. create then applies these
 * values to a newly inflated layout in one pass. Null text passed to a setter is replaced by a
 * built-in default. The finished dialog cannot be closed by the back key or an outside touch, so
 * each button's listener decides what happens next, including whether the dialog is dismissed.
 */
package com.zenreren.aikfc.base.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenreren.aikfc.base.R

/**
 *================================================
 * 描述:公用样式的dialog弹窗，有两个按钮
 *================================================
 */

open class OsDialogButtonTwo(context: Context?) : Dialog(context!!) {

    class Builder(private val context: Context) {
        /**
         * The false defaults keep the title and logo hidden when their setters are skipped.
         * Passing null as the flag through a setter makes create throw at its !! check.
         */
        private var isShowTitle: Boolean? = false //标题是否展示
        private var isShowLogo: Boolean? = false//icon是否展示
        private var strTitle: String?=null
        private var strMessage: String?=null
        private var strCancel: String?=null
        private var strEnsure: String?=null
        private var btnCancelListener: DialogInterface.OnClickListener?=null
        private var btnEnsureListener: DialogInterface.OnClickListener?=null
        /**
         * This stays null until setLogo runs, and setLogo always fills it, falling back to the
         * bundled mipmap when logo is null. create reads it only when isShowLogo is true.
         */
        private var resLogo: Int?=null

        /**
         * 设置是否展示logo以及样式
         */
        fun setLogo(isShowLogo: Boolean?, logo: Int?): Builder {
            this.isShowLogo = isShowLogo
            if (logo == null) {
                this.resLogo = R.mipmap.os_icon_dialog_mark_blue
            } else {
                this.resLogo = logo
            }
            return this
        }

        /**
         * 标题是否展示以及标题文本设置
         */
        fun setTitle(isShowTitle: Boolean?, title: String?): Builder {
            this.isShowTitle = isShowTitle
            if (title == null) {
                this.strTitle = "您没有填写提示标题哦"
            } else {
                this.strTitle = title
            }
            return this
        }

        /**
         * 提示文本信息
         */
        fun setMessage(message: String?): Builder {
            if (message == null) {
                this.strMessage = "您没有填写提示信息哦"
            } else {
                this.strMessage = message
            }
            return this
        }

        /**
         * 取消按钮的文字和监听事件
         */
        fun setBtnCancel(strCancel: String?, btnCancelListener: DialogInterface.OnClickListener?): Builder {
            if (strCancel == null) {
                this.strCancel = "取消"
            } else {
                this.strCancel = strCancel
            }
            // The listener is stored as given, even when it is null. The click handler uses !!, so
            // each button needs a non-null listener before it is tapped.
            this.btnCancelListener = btnCancelListener
            return this
        }

        /**
         * 确定按钮的文字和监听事件
         */
        fun setBtnEnsure(strEnsure: String?, btnEnsureListener: DialogInterface.OnClickListener?): Builder {
            if (strEnsure == null) {
                this.strEnsure = "确定"
            } else {
                this.strEnsure = strEnsure
            }
            // If setBtnCancel or setBtnEnsure is never called, that button's text stays null and
            // shows as empty. Tapping that button then throws at the !! dereference.
            this.btnEnsureListener = btnEnsureListener
            return this
        }

        /**
         * create the custom dialog
         */
        fun create(dialog: OsDialogButtonTwo = OsDialogButtonTwo(context)): OsDialogButtonTwo {
            val layout = LayoutInflater.from(context).inflate(R.layout.os_dialog_button_two, null)
            // This must come before setContentView, because a window rejects feature requests once
            // content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(
                layout,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            if (isShowLogo!!) {
                dialog.findViewById<ImageView>(R.id.IvDialogLogo).visibility = View.VISIBLE
                dialog.findViewById<ImageView>(R.id.IvDialogLogo).setImageResource(resLogo!!)
            } else {
                dialog.findViewById<ImageView>(R.id.IvDialogLogo).visibility = View.GONE
            }

            if (isShowTitle!!) {
                dialog.findViewById<TextView>(R.id.TvTitle).visibility = View.VISIBLE
                dialog.findViewById<TextView>(R.id.TvTitle).text = strTitle
            } else {
                dialog.findViewById<TextView>(R.id.TvTitle).visibility = View.GONE
            }
            dialog.findViewById<TextView>(R.id.TvMessage).text = strMessage
            dialog.findViewById<Button>(R.id.BtnCancel).text = strCancel
            dialog.findViewById<Button>(R.id.BtnEnsure).text = strEnsure

            val window = dialog.window!!
            window.setWindowAnimations(R.style.MyDialogScale)
            // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
            // is visible.
            window.setBackgroundDrawable(ColorDrawable(0))
            // Neither click dismisses the dialog. Cancel reports BUTTON_NEGATIVE and ensure
            // reports BUTTON_POSITIVE, each with this dialog, and the listener closes it if
            // needed.
            dialog.findViewById<Button>(R.id.BtnCancel).setOnClickListener {
                this.btnCancelListener!!.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
            }
            dialog.findViewById<Button>(R.id.BtnEnsure).setOnClickListener {
                this.btnEnsureListener!!.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
            }

            dialog.setCanceledOnTouchOutside(false)
            // Returning true for KEYCODE_BACK consumes that key, so back never cancels the dialog.
            // All other keys fall through to default handling.
            dialog.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {//点击了返回按钮
                    true
                } else {
                    false
                }
            }
            return dialog
        }
    }
}
