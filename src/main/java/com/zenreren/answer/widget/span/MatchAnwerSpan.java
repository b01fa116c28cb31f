/*
 * Draws an option label inside text, sized to the label itself, and reports taps on it. getSize
 * reserves the measured width of mText plus optional edge padding. draw paints a background, then
 * the label left-aligned after any start padding, then an underline across that width. The static
 * Method handler maps a finger-up to a text offset and finds a span of this class there. It calls
 * that span's onClick with its answerPointIndex, which forwards to the callback from setCallBack.
 * setmText must run before the first getSize, which reads mText and caches its width.
 */
package com.zenreren.answer.widget.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ReplacementSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;

import com.zenreren.answer.widget.span.view.MatchFillCallBack;

/**
 * 连线填空中的选项
 */
public class MatchAnwerSpan extends ReplacementSpan implements MatchFillCallBack {

    /**
     * Touch coordinates are shifted by padding and scroll into layout space, then resolved to a
     * line and a character offset. Only the first span found at that offset is notified, and false
     * is returned for every event.
     */
    public static LinkMovementMethod Method = new LinkMovementMethod() {
        @Override
        public boolean onTouchEvent(TextView widget, Spannable text, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                Log.e("dianji", "onTouchEvent:");
                int x = (int) event.getX();
                int y = (int) event.getY();
                int totalPaddingLeft = x - widget.getTotalPaddingLeft();
                int totalPaddingTop = y - widget.getTotalPaddingTop();
                int scrollX = totalPaddingLeft + widget.getScrollX();
                int scrollY = totalPaddingTop + widget.getScrollY();
                Layout layout = widget.getLayout();
                int off = layout.getOffsetForHorizontal(layout.getLineForVertical(scrollY), scrollX);
                MatchAnwerSpan[] links = text.getSpans(off, off, MatchAnwerSpan.class);
                if ((links.length) > 0) {
                    MatchAnwerSpan link = links[0];
                    link.onClick(link.getAnswerPointIndex());
                }
            }
            return false;
        }

        @Override
        public void initialize(TextView widget, Spannable text) {
            // Removes any selection as soon as the handler is attached to a TextView.
            Selection.removeSelection(text);
        }
    };

    private static final String TAG = "MatchAnwerSpan";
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
     * Value handed to the callback when this option is tapped; it defaults to 0.
     */
    private int answerPointIndex = 0;//是第几个点
    private int mWidth = 0;
    private final Path path;
    public String mText;
    /**
     * Tap listener; while it is null, taps are ignored.
     */
    private MatchFillCallBack callBack;


    private final int dp5;
    private final int dp4;
    private final int dp8;

    public MatchAnwerSpan(Context context, Paint mTextPaint) {
        super();
        this.mPaint = mTextPaint;
        path = new Path();
        paint_underline = new Paint();
        paint_underline.setAntiAlias(true);
        paint_underline.setStrokeWidth(2f);
        //设置空心
        paint_underline.setStyle(Paint.Style.STROKE);
        // The underline colour is taken from the text paint once, at construction.
        paint_underline.setColor(mTextPaint.getColor());
        dp5 = dip2px(context, 0);
        dp4 = dip2px(context, 4);
        dp8 = dip2px(context, 8);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (mWidth == 0) {
            // Measured once with the layout paint. After that, mWidth is no longer zero, so later
            // setmText calls do not change the reserved width.
            mWidth = (int) (paint.measureText(MatchAnwerSpan.this.mText, 0, mText.length()));
        }

        // With density 2, dp8 is 16 and dp5 is 0, so a 50 px label with only a start fill reserves
        // 50 + 16 = 66 px.
        return mWidth + (isStartFill ? dp5 + dp8 : 0) + (isEndFill ? dp5 + dp8 : 0);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // A cleared underline flag means a transparent background; a set flag means light blue.
        if (!isUnderLine) {
            /**
             * 画透明背景
             */
            paint.setColor(bgTranspationColor);
            Log.e(TAG, "draw: trans" + answerPointIndex);
        } else {
            paint.setColor(bgColor);
            Log.e(TAG, "draw: color" + answerPointIndex);
        }

        // The corner radii come separately from the two flags: x is 8 with a start fill and y is 8
        // with an end fill. A zero on either axis leaves the corners square.
        canvas.drawRoundRect(new RectF(x + (isStartFill ? dp5 : 0), top, x + mWidth + (isStartFill ? dp5 + dp8 : 0) + (isEndFill ? dp8 : 0), y + dp4),
                isStartFill ? 8 : 0,
                isEndFill ? 8 : 0,
                paint);//起始点、结束点


        /**
         * 画文字
         */
        mPaint.setColor(txtColor);
        // The label starts right after the start padding and is not centred, unlike the
        // fixed-width slot span.
        canvas.drawText(mText, 0, mText.length(), x + (isStartFill ? dp5 + dp8 : 0), y, mPaint);//起始点、结束点

        /**
         * 恢复画笔颜色并画下划线
         */
        mPaint.setColor(0xFF333333);
        // The path is rebuilt on every draw. Just above, the text paint was set to a fixed grey
        // rather than restored.
        path.reset();
        path.moveTo(x, y + dp4);
        // The underline runs across the full width reported by getSize, padding included.
        path.lineTo(x + mWidth + (isStartFill ? dp5 + dp8 : 0) + (isEndFill ? dp5 + dp8 : 0), y + dp4);
        canvas.drawPath(path, paint_underline);
    }

    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, so 4 dp at density 1.5 becomes
        // 6.
        return (int) (dpValue * scale + 0.5f);
    }

    //设置标签内容
    public void setmText(String mText) {
        // A null argument becomes the text "null" through the empty-string concatenation.
        this.mText = mText + "";
    }

    //设置type
    public void setDrawableLineType(int type) {
        // Types 1 and 2 set red or green text on a transparent background. Type 3 turns on the
        // blue background and keeps the colour. Type 4 adds blue text to it. Other values use the
        // text paint's colour with no background.
        isUnderLine = false;
        switch (type) {
            case 1:
                txtColor = redColor;
                break;
            case 2:
                txtColor = greenColor;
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

    public int getAnswerPointIndex() {
        return answerPointIndex;
    }

    public void setAnswerPointIndex(int answerPointIndex) {
        this.answerPointIndex = answerPointIndex;
    }

    @Override
    public void onClick(int index) {
        // Does nothing until setCallBack has supplied a listener.
        if (callBack != null) {
            callBack.onClick(index);
        }
    }

    public void setCallBack(MatchFillCallBack callBack) {
        this.callBack = callBack;
    }


}
