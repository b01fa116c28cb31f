/*
 * Draws an image span so that the drawable's vertical middle sits halfway between the text's
 * ascent and descent, rather than on the baseline.
 */
package com.zenreren.answer.widget.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 自定义ImageSpan，这个可以计算图片在text的位置
 */
public class CenteredImageSpan extends ImageSpan{

    public CenteredImageSpan(Context context, int resourceId){
        super(context, resourceId);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
     float x, int top, int y, int bottom, Paint paint){
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Example: with baseline y 100, ascent -30 and descent 8, the midpoint is (108 + 70) / 2 =
        // 89; a drawable whose bounds bottom is 40 is shifted to 69.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

}
