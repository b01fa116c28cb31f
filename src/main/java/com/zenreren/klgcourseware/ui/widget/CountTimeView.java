/*
 * Draws a timer graphic: an outlined circle, a filled wedge growing clockwise from twelve o'clock,
 * a short arc on the rim and two bars above the top. setAngle turns elapsed and total time into
 * the wedge's sweep and redraws. onDraw takes every size from the view width and stroke width, and
 * the vertical position from the height.
 */
package com.zenreren.klgcourseware.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zenreren.klgcourseware.utils.KlgToolUtils;

/**
 * 定时器动画View
 */
public class CountTimeView extends View {

    private Paint fillPaint;
    private Paint strokePaint;
    private Paint extraPaint;
    private int angle;


    public CountTimeView(Context context) {
        super(context);
        initPaint(context);
    }

    public CountTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }


    public CountTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private int strockWidth = 4;


    //初始化画笔
    private void initPaint(Context context) {
        // Overwrites the field's default of 4, since field initialisers run before this
        // constructor body.
        strockWidth = KlgToolUtils.dip2px(context, 2);

        KlgToolUtils.getWidthInPx(context);
        KlgToolUtils.getHeightInPx(context);


        fillPaint = new Paint();
        fillPaint.setColor(Color.parseColor("#ff04c3fa"));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);


        strokePaint = new Paint();
        strokePaint.setColor(Color.parseColor("#ff04c3fa"));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strockWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();//布局的宽度
        int height = getHeight();//布局的高度


        // Example with width 200 and stroke 4: radius 96, inner radius 80, outlined circle radius
        // 88; the origin moves to x 100 and 100 px above the bottom.
        int radius = width / 2 - strockWidth;//半径

        float innerRadius = radius - strockWidth * 4f;//内圆半径

        canvas.translate(width / 2, height - radius - strockWidth);//canvas的中心开始绘制


        //外圆圈
        canvas.drawCircle(0, 0, radius - strockWidth * 2f, strokePaint);


        //内圆扇形
        RectF arc = new RectF();//内圆范围
        arc.set(-innerRadius, -innerRadius, innerRadius, innerRadius);

        RectF arc2 = new RectF();//外圆范围
        arc2.set(-radius, -radius, radius, radius);

        // Angle 270 is twelve o'clock in Android's clockwise angles, so the wedge grows clockwise
        // from the top.
        canvas.drawArc(arc, 270, angle, true, fillPaint);
        canvas.drawArc(arc2, 300, 18, false, strokePaint);


        //上面的长方形
        int rectWidth = radius * 2 / 5;//上面矩形的宽度
        canvas.drawRect(new Rect(rectWidth * -1, (-radius) - strockWidth * 4, rectWidth, -radius - (int) (strockWidth * 2f)), fillPaint);


        //上面突出的小矩形
        canvas.drawRect(new Rect(rectWidth * -1 * 6 / 10, -radius - (int) (strockWidth * 2f), rectWidth * 6 / 10, -radius - (int) (strockWidth * 2f) + (int) (strockWidth * 2f)), fillPaint);

    }


    public void setAngle(int count, int totalTime) {
        if (count >= 0 && totalTime != 0) {
            // Integer arithmetic: count 15 of totalTime 60 gives 90 degrees; a negative count or
            // zero total clears the wedge.
            angle = (count * 360) / totalTime;
        } else {
            angle = 0;
        }


        invalidate();
    }


}
