package com.zenreren.answer.util;

import android.text.Html;
import android.widget.TextView;

/**
 * Binding helper: an HTML string as the text of a TextView ("" for null).
 */
public class BindUtil {

    public static void setHtml(TextView textView, String html) {
        textView.setText(Html.fromHtml(html == null ? "" : html));
    }
}
