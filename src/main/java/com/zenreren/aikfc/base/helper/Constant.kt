package com.zenreren.aikfc.base.helper

import android.text.Html
import android.widget.TextView
import androidx.databinding.BindingAdapter

object Constant {

    /**
     * Binding adapter: shows the text as HTML (colours, bold), e.g. "共<font color='#ff0000'>5</font>个".
     */
    @JvmStatic
    @BindingAdapter("html")
    fun setHtml(textView: TextView, html: String?) {
        textView.text = if (html == null) "" else Html.fromHtml(html)
    }
}
