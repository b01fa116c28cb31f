package com.zenreren.answer.util;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.zenreren.answer.widget.span.UrlImageSpan;

/**
 * Shows an HTML text with its pictures in a TextView: each img becomes a UrlImageSpan that loads
 * the picture into the text.
 */
public class CustomPictureTextViewUtil {

    public CustomPictureTextViewUtil(Context context, TextView textView, String html) {
        SpannableString spannable = new SpannableString(Html.fromHtml(html == null ? "" : html));
        for (ImageSpan imageSpan : spannable.getSpans(0, spannable.length(), ImageSpan.class)) {
            if (imageSpan.getSource() == null) continue;
            int start = spannable.getSpanStart(imageSpan);
            int end = spannable.getSpanEnd(imageSpan);
            spannable.removeSpan(imageSpan);
            spannable.setSpan(new UrlImageSpan(context, imageSpan.getSource(), textView), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }
}
