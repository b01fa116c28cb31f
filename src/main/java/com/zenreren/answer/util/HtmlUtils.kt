/*
 * Converts an HTML string into a Spanned. On API 24 and later it uses compact mode, which puts
 * single line breaks between blocks; older versions use the one-argument call.
 */
package com.zenreren.answer.util

import android.os.Build
import android.text.Html
import android.text.Spanned

class HtmlUtils {

    companion object {
        /**
         * 正确显示HTML文本内容
         * */
        fun setText(text: String): Spanned {
            var spanned: Spanned
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
            } else {
                spanned = Html.fromHtml(text)
            }
            return spanned
        }
    }

}
