/*
 * Text span that draws a dashed underline beneath each line of a TextView and makes the first line
 * taller by spacingExtra to leave room for it.
 */
package com.zenreren.klgcourseware.ui.widget;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.style.LineBackgroundSpan;
import android.text.style.LineHeightSpan;
import android.widget.TextView;

import androidx.annotation.ColorInt;

public class FlexibleUnderLineSpan implements LineBackgroundSpan, LineHeightSpan {
    private Paint paint = new Paint();
    private TextView textView;
    private float spacingExtra;
    private float offsetY;


    /**
     * @param textView     title的TextView
     * @param color        下滑线颜色
     * @param size         下滑线宽度
     * @param dashWidth    虚线的长度
     * @param offsetY      偏移的距离，也就是相对文字底部的距离
     * @param spacingExtra 额外空出的间距
     */
    public FlexibleUnderLineSpan(TextView textView, @ColorInt int color, float size, float dashWidth, float offsetY, float spacingExtra) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        // 虚线：实线与空白长度相同
        paint.setPathEffect(new DashPathEffect(new float[]{dashWidth, dashWidth}, 0));
        paint.setStrokeWidth(size);
        this.textView = textView;
        this.offsetY = offsetY;
        this.spacingExtra = spacingExtra;
    }

    // 通过修改line height 设置行间距
    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
        //只设置首行行间距
        if (start == 0) {
            // FontMetricsInt fields are ints, so the compound assignment truncates: descent 10
            // plus 6.7 becomes 16.
            fm.descent += spacingExtra;
            fm.bottom += spacingExtra;
        }
    }

    // 在TextView每一行底部绘制虚线下划线
    @Override
    public void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lnum) {

        int count = textView.getLineCount();
        // Each call draws under every line of the TextView's layout, not only the line passed in;
        // the incoming paint p is not used.
        for (int i = 0; i < count; i++) {
            Layout layout = textView.getLayout();
            Path path = new Path();
            // y is the line bottom minus spacingExtra plus offsetY; e.g. bottom 60, spacing 10 and
            // offset 4 give 54.
            path.moveTo(layout.getLineLeft(i), layout.getLineBottom(i) - spacingExtra + offsetY);
            path.lineTo(layout.getLineRight(i), layout.getLineBottom(i) - spacingExtra + offsetY);
            c.drawPath(path, paint);
        }

    }

    public void setColor(int color) {
        // Takes effect on the next draw; nothing here invalidates the view.
        paint.setColor(color);
    }
}
