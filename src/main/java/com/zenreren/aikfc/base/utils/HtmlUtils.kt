/*
 * Converts an HTML string to a Spanned, using compact mode on API 24 and later and the
 * one-argument fromHtml below that.
 */
package com.zenreren.aikfc.base.utils

import android.os.Build
import android.text.Html
import android.text.Spanned

class HtmlUtils {
    companion object {
        fun setText(text: String): Spanned {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(text)
            }
        }
    }
}
