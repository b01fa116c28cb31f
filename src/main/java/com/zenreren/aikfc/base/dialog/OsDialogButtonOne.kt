/*
 * Assembles a one-button message dialog through a Builder. The setters store text, visibility
 * flags, a logo resource and a click listener, and create inflates the layout and copies these
 * values onto its views in one pass. For that reason every setter must be called before create.
 * The finished dialog ignores the back key and outside touches, so the button's listener is its
 * only built-in action.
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.zenreren.aikfc.base.R

/**
 *================================================
 * 描述:公用样式的dialog弹窗，只有一个按钮
 *================================================
 */

open class OsDialogButtonOne(context: Context?) : Dialog(context!!) {

    class Builder(private val context: Context) {
        /**
         * The false defaults hide the title and logo when setTitle or setLogo is never called.
         * Passing null as the flag through either setter makes create throw at its !! check.
         */
        private var isShowTitle: Boolean? = false //标题是否展示
        private var isShowLogo: Boolean? = false//icon是否展示
        private var strTitle: String?=null
        private var strMessage: String?=null
        private var strEnsure: String?=null
        private var btnEnsureListener: DialogInterface.OnClickListener?=null
        /**
         * This stays null until setLogo runs, and setLogo always fills it. create reads it only
         * when isShowLogo is true.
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
         * 确定按钮的文字和监听事件
         */
        fun setBtnEnsure(strEnsure: String?, btnEnsureListener: DialogInterface.OnClickListener?):  Builder{
            // The listener is stored even when it is null. The button's click handler dereferences
            // it with !!, so a non-null listener is required before the button is tapped.
            if (strEnsure == null) {
                this.strEnsure = "确定"
            } else {
                this.strEnsure = strEnsure
            }
            this.btnEnsureListener = btnEnsureListener
            return this
        }

        /**
         * create the custom dialog
         */
        fun create(): OsDialogButtonTwo {
            val dialog = OsDialogButtonTwo(context)
            // A fresh layout is inflated on each create, so one Builder can produce several
            // independent dialogs from the same settings.
            val layout = LayoutInflater.from(context).inflate(R.layout.os_dialog_button_one, null)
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
            // If setMessage was never called, strMessage is null, and a TextView shows null text
            // as empty.
            dialog.findViewById<TextView>(R.id.TvMessage).text = strMessage
            dialog.findViewById<AppCompatButton>(R.id.BtnEnsure).text = strEnsure

            val window = dialog.window!!
            window.setWindowAnimations(R.style.MyDialogScale)
            // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
            // is visible.
            window.setBackgroundDrawable(ColorDrawable(0))
            // The click does not dismiss the dialog. The listener receives the dialog and
            // BUTTON_POSITIVE and must call dismiss itself.
            dialog.findViewById<AppCompatButton>(R.id.BtnEnsure).setOnClickListener {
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
