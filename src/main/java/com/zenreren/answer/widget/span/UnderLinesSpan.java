package com.zenreren.answer.widget.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Html;
import android.text.style.ReplacementSpan;

public class UnderLinesSpan extends ReplacementSpan {

    private final Paint mPaint;
    private final Path path;
    private final Paint paint_underline;
    /**
     * Offset of the line below the baseline: 4 dp in pixels, computed once from the display
     * density.
     */
    private final int dp4;
    public String mText;

    public int id = 0;

    public UnderLinesSpan(Context context, Paint paint) {
        mPaint = paint;
        path = new Path();
        paint_underline = new Paint();
        paint_underline.setAntiAlias(true);
        paint_underline.setStrokeWidth(2);
        paint_underline.setStyle(Paint.Style.STROKE);
        // The line copies the text paint's color only here, so later color changes on that paint
        // do not reach the line.
        paint_underline.setColor(paint.getColor());
        dp4 = dip2px(context, 4);

    }

    private int mWidth = 0;

    @Override
    public int getSize(Paint paint, CharSequence text, int start,
                       int end, Paint.FontMetricsInt fm) {
        // Width is measured once and cached, so after a nonzero result later setmText calls keep
        // the old width; empty text measures 0 and is measured again on each call.
        if (mWidth == 0) {
            mWidth = (int) paint.measureText(mText, 0, mText.length());
        }
        return mWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start,
                     int end, float x, int top, int y, int bottom,
                     Paint paint) {
        canvas.drawText(mText, 0, mText.length(), x, y, mPaint);
        // Start a fresh path so underlines from earlier draws are not repeated
        path.reset();
        path.moveTo(x, y + dp4);
        path.lineTo(mWidth + x, y + dp4);
        canvas.drawPath(path, paint_underline);
    }

    private int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: at density 2.75, 4 * 2.75 + 0.5 = 11.5, cast to 11.
        return (int) (dpValue * scale + 0.5f);
    }

    public void setmText(String text) {
        // Parses the input as HTML and keeps only the plain characters.
        mText = Html.fromHtml(text) + "";
    }
}
