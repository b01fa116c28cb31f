/*
 * Draws a horizontal pill-shaped progress bar from 0 to MAX (100) as a white outline plus a fill
 * whose right edge is proportional to the progress. notify() clamps the value, stores it and
 * schedules a redraw. onDraw maps the value to a pixel position and picks one of three shapes, so
 * the fill keeps a rounded left end even at small values.
 */
package com.mellevia.stu.dialoglib.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class PrintProgressView extends View {

    private Paint mPaint;
    private Paint paintBg;

    private int mProgress;

    private int mProgressColor;//填充的进度的颜色
    private int mProgressZeroColor;//起始颜色
    private int mProgressStrokeColor;//进度条边上包围的颜色，白色

    /**
     * Pixels per dp, taken from the system display metrics and computed once when the class loads.
     */
    private static final float DP = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, Resources.getSystem().getDisplayMetrics());

    public PrintProgressView(Context context) {
        this(context, null);
    }

    public PrintProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrintProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mProgress = 0;
        prepareDraw();
    }

    public void setmProgressColor(int color) {
        this.mProgressColor = color;
    }

    private void prepareDraw() {
        this.mProgressZeroColor = Color.parseColor("#d5d5d5");
        this.mProgressColor = Color.parseColor("#42ADFF");
        this.mProgressStrokeColor = Color.parseColor("#ffffff");

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);

        paintBg = new Paint();
        paintBg.setAntiAlias(true);
        paintBg.setDither(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A wrap_content width becomes the full available width, and the height is always fixed at
        // 20 dp.
        if(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST){
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        }

        heightMeasureSpec = MeasureSpec.makeMeasureSpec((int)(20*DP), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        float radius = height / 2f;
        mPaint.setColor(mProgressColor);
        mPaint.setStyle(Paint.Style.FILL);

        paintBg.setColor(Color.parseColor("#ffffff"));
        paintBg.setStrokeWidth(2f * DP);
        paintBg.setStyle(Paint.Style.STROKE);
        RectF oval = new RectF(4 * DP, 4 * DP, width - 4f * DP, height - 4f * DP);
        canvas.drawRoundRect(oval, radius, radius, paintBg);

        // This is the fill edge in pixels; for example, progress 30 on a 400 px view gives x =
        // 120.
        int x = (int) ((1f * mProgress / MAX) * width);
        // Up to one radius only a slice of the left cap is filled. Here acos((r - x) / r) in
        // degrees is the half-angle, and the arc is centred on 180 degrees. With r = 20 and x = 10
        // the half-angle is 60, so the arc starts at 120 and sweeps 120 degrees. At x = 0 nothing
        // is swept, and at x = r the whole left half is filled.
        if (x <= radius) {
            double cos = Math.acos((radius - x) / radius) * 180 / Math.PI;
            RectF arc = new RectF(5f * DP, 5f * DP, radius * 2f, height - 5f * DP);
            canvas.drawArc(arc, (float) (180-cos), (float) (cos*2f), false, mPaint);
        } else {
            // Between one and two radii the full left half-circle is drawn, plus a rectangle from
            // just past the centre to x - 3 dp.
            if (x > radius && x < radius * 2f) {
                RectF arc1 = new RectF(5f * DP, 5f * DP, radius * 2f, height - 5f * DP);
                canvas.drawArc(arc1, 90f, 180f, false, mPaint);
                RectF rect = new RectF(radius + 1f * DP, 5f * DP, x - 3f * DP, height - 5f * DP);
                canvas.drawRect(rect, mPaint);
            } else {
                RectF oval3 = new RectF(5f * DP, 5f * DP, x - 3f * DP, height - 5f * DP);
                canvas.drawRoundRect(oval3, radius, radius, mPaint);
            }
        }
    }

    /**
     * Negative values are ignored and values above MAX are clamped, so 150 becomes 100.
     * postInvalidate lets callers update from a non-UI thread.
     */
    public void notify(int progress) {
        if (progress < 0) {
            return;
        }

        if (progress > MAX) {
            progress = MAX;
        }

        if (progress <= MAX) {
            mProgress = progress;
            postInvalidate();
        }
    }


    private static final int MAX = 100;


}
