/*
 * Holds an index and a url and replaces the text it covers with nothing: it reports zero width and
 * draws nothing, so those characters stay hidden when the text is rendered.
 */
package com.zenreren.klgcourseware.ui.widget.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class ImgReplaceSpan extends ReplacementSpan {

    private int index;
    private String url;

    public ImgReplaceSpan(int index, String url) {
        this.index = index;
        this.url = url;
    }

    //设置显示范围大小
    @Override
    public int getSize(Paint paint, CharSequence charSequence, int i, int i1, Paint.FontMetricsInt fontMetricsInt) {
        // Zero width means the covered characters take no horizontal space in the line layout.
        return 0;
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int i, int i1, float v, int i2, int i3, int i4, Paint paint) {

    }
}
