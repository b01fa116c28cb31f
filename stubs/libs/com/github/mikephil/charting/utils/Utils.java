// Stand-in for MPAndroidChart's utils.Utils: dp conversion, text measuring and plain drawing helpers.
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.text.DecimalFormat;

public abstract class Utils {

    private static DisplayMetrics mMetrics;

    public static void init(Context context) {
        mMetrics = context.getResources().getDisplayMetrics();
    }

    /** Before init (no chart made yet) the value is returned unchanged. */
    public static float convertDpToPixel(float dp) {
        return mMetrics == null ? dp : dp * mMetrics.density;
    }

    public static int calcTextHeight(Paint paint, String text) {
        Rect r = new Rect();
        paint.getTextBounds(text, 0, text.length(), r);
        return r.height();
    }

    public static float getLineHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /** The value's text through the data set's formatter, or the number itself. */
    public static String formatValue(IValueFormatter formatter, Entry e, int dataSetIndex, ViewPortHandler handler) {
        return formatter != null ? formatter.getFormattedValue(e.getY(), e, dataSetIndex, handler) : formatNumber(e.getY());
    }

    public static String formatNumber(float value) {
        return new DecimalFormat("0.##").format(value);
    }

    /** Draws text so that the anchor (fractions of its width and line height) sits at x, y, turned by the angle. */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor, float angleDegrees) {
        Paint.Align align = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        float drawX = -paint.measureText(text) * anchor.x;
        float drawY = -getLineHeight(paint) * anchor.y - paint.getFontMetrics().ascent;
        if (angleDegrees != 0f) {
            c.save();
            c.translate(x, y);
            c.rotate(angleDegrees);
            c.drawText(text, drawX, drawY, paint);
            c.restore();
        } else {
            c.drawText(text, x + drawX, y + drawY, paint);
        }
        paint.setTextAlign(align);
    }

    /** Draws the drawable at its own size, centred on x, y. */
    public static void drawImage(Canvas c, Drawable drawable, int x, int y) {
        Rect bounds = drawable.copyBounds();
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : bounds.width();
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : bounds.height();
        drawable.setBounds(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
        drawable.draw(c);
        drawable.setBounds(bounds);
    }
}
