/*
 * Shows the two-button agreement dialog. The two bracketed titles in the message open their pages
 * through PrivacyActivityUtil, and the buttons forward to the presenter given by setPresenter,
 * which returns the dialog for chaining. Back and outside touches cannot close it, and neither
 * button dismisses it, so the presenter has to. A tap before a presenter is set does nothing.
 */
package com.zenreren.aikfc.base.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.zenreren.aikfc.base.R
import com.zenreren.aikfc.base.route.PrivacyActivityUtil

/**
 * The first-start agreement: the service terms and privacy policy (each opens its page), agree or
 * disagree. Only the two buttons close it; the presenter decides what follows.
 */
class PrivacyDialog(context: Context, private val activity: Activity) : Dialog(context) {
    private var presenter: Presenter? = null

    fun setPresenter(presenter: Presenter): PrivacyDialog {
        this.presenter = presenter
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.os_dialog_button_two)
        // Clears the default window background so only the layout is drawn.
        window?.setBackgroundDrawable(ColorDrawable(0))
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<ImageView>(R.id.IvDialogLogo).visibility = View.GONE
        findViewById<TextView>(R.id.TvTitle).text = "服务条款与隐私政策"
        val message = "感谢您的信任！请您仔细阅读《服务条款》和《隐私政策》，了解我们如何收集、使用和保护您的个人信息。点击“同意”即表示您已阅读并同意上述条款。"
        val span = SpannableString(message)
        // Each link starts where its bracketed title is found in the message.
        setLink(span, message.indexOf("《服务条款》"), false)
        setLink(span, message.indexOf("《隐私政策》"), true)
        findViewById<TextView>(R.id.TvMessage).apply {
            text = span
            // LinkMovementMethod is what lets the ClickableSpans receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        findViewById<Button>(R.id.BtnCancel).apply {
            text = "不同意"
            setOnClickListener { presenter?.onCancel(it) }
        }
        findViewById<Button>(R.id.BtnEnsure).apply {
            text = "同意"
            setOnClickListener { presenter?.onClick(it) }
        }
    }

    /**
     * Six characters is the length of each bracketed title, including its brackets: 《服务条款》 runs
     * from start to start + 6. The link is drawn blue with no underline.
     */
    private fun setLink(span: SpannableString, start: Int, isPrivacy: Boolean) {
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                PrivacyActivityUtil.launch(isPrivacy, activity)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#0099ff")
                ds.isUnderlineText = false
            }
        }, start, start + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
