/*
 * Replaces a run of text with a label. getSize reserves the width of mText plus optional padding
 * on each side. draw paints a background box, then the label in a type-dependent colour, then a
 * stroked underline across the reserved width. setmText must run before the first getSize, because
 * getSize reads mText and caches its width from then on.
 */
package com.zenreren.answer.widget.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.Html;
import android.text.style.ReplacementSpan;

public class FillAnwerSpan extends ReplacementSpan {

    /**
     * Text paint supplied by the caller; draw recolours it for the label and afterwards sets it to
     * a fixed grey, so the caller's paint is changed.
     */
    private final Paint mPaint;
    private final Paint paint_underline;
    private final int redColor = 0xFFFF4C4C;
    private final int greenColor = 0xFF00C063;
    private final int blueColor = 0xFF0099FF;
    private final int bgColor = 0xFFCCEBFF;
    private final int bgTranspationColor = 0X00000000;
    private boolean isUnderLine;
    private boolean isStartFill;
    private boolean isEndFill;
    private int txtColor = 0xFF282828;
    public int id = 0;
    /**
     * Cached label width in pixels; zero means it has not been measured yet.
     */
    private int mWidth =0;
    private final Path path;
    public String mText;
    /**
     * Built from 0 dp, so it evaluates to 0 and adds nothing to the padding sums.
     */
    private final int dp5;
    private final int dp4;
    private final int dp8;

    public FillAnwerSpan(Context context, Paint mTextPaint) {
        super();
        this.mPaint = mTextPaint;
        path = new Path();
        paint_underline = new Paint();
        paint_underline.setAntiAlias(true);
        paint_underline.setStrokeWidth(2f);
        //设置空心
        paint_underline.setStyle(Paint.Style.STROKE);
        // The underline colour is copied once here, so later colour changes on the text paint do
        // not reach the underline.
        paint_underline.setColor(mTextPaint.getColor());
        dp5 = dip2px(context,0);
        dp4 = dip2px(context,4);
        dp8 = dip2px(context,8);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if(mWidth ==0) {
            mWidth = (int) (paint.measureText(mText, 0, mText.length()));
        }
        // With density 2, dp8 is 16 and dp5 is 0, so a 60 px label with both fills reserves 60 +
        // 16 + 16 = 92 px.
        return mWidth + (isStartFill ? dp5+dp8 : 0) + (isEndFill? dp5+dp8 :0);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Underlined types get a transparent background; all others get the light blue fill.
        if(isUnderLine){
            paint.setColor(bgTranspationColor);
        }else {
            paint.setColor(bgColor);
        }
        if (isStartFill) {
            // A start fill shifts the box right by dp5 and widens it. The box runs from 10 px
            // below the line top down to dp4 below the baseline, with 8 px corner radii.
            canvas.drawRoundRect(new RectF(x + dp5, top + 10, x + mWidth + dp5 + dp8 + ( isEndFill ? dp8 :0), y + dp4), 8, 8, paint);//起始点、结束点
        } else {
            canvas.drawRoundRect(new RectF(x, top + 10, x + mWidth + ( isEndFill ? dp8 :0), y + dp4), 8, 8, paint);//起始点、结束点
        }
        mPaint.setColor(txtColor);
        if (isStartFill) {
            // The text is indented past the start padding so that it sits inside the box.
            canvas.drawText(mText, 0, mText.length(), x+dp5+dp8, y, mPaint);//起始点、结束点
        } else {
            canvas.drawText(mText, 0, mText.length(), x, y, mPaint);//起始点、结束点
        }
        //设置路径
        path.reset();
        path.moveTo(x, y+dp4);
        // The underline spans the same full width that getSize reported.
        path.lineTo(x + mWidth + (isStartFill ? dp5+dp8 : 0)+ (isEndFill? dp5+dp8 : 0), y + dp4);

        //画线
        canvas.drawPath(path, paint_underline);
        //恢复画笔颜色
        mPaint.setColor(0xFF333333);
    }

    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 4 dp at density 1.5 gives 6.5,
        // which truncates to 6.
        return (int) (dpValue * scale + 0.5f);
    }

    //设置标签内容
    public void setmText(String mText) {
        // The HTML is parsed and only its plain text is kept, so tags are neither measured nor
        // drawn.
        this.mText = Html.fromHtml(mText)  + "";
    }

    //设置type
    public void setDrawableLineType(int type) {
        // Types 1 to 4 turn the underline flag on, which draw shows as a transparent background.
        // Types 1, 2 and 4 pick red, green and blue; 3 keeps the current text colour; any other
        // value uses the text paint's colour and leaves the flag off.
        isUnderLine = false;
        switch (type) {
            case 1:
                txtColor = redColor;
                isUnderLine = true;
                break;
            case 2:
                txtColor = greenColor;
                isUnderLine = true;
                break;
            case 3:
                isUnderLine = true;
                break;
            case 4:
                isUnderLine = true;
                txtColor = blueColor;
                break;
            default:
                txtColor = mPaint.getColor();
                break;
        }
    }

    public void setStartFill(boolean startFill) {
        isStartFill = startFill;
    }

    public void setEndFill(boolean endFill) {
        isEndFill = endFill;
    }

    public void setUnderLine(boolean underLine) {
        isUnderLine = underLine;
    }
}
