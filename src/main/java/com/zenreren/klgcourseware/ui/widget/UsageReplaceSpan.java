/*
 * A text span that draws its own string in place of the characters it covers, centred in a cached
 * width, and usually underlines it. The setText variants pad the string with spaces, which widens
 * the blank. drawableLineType sets the text offset and the underline colour. A shared
 * LinkMovementMethod is kept alongside for text that must not react to link taps.
 */
package com.zenreren.klgcourseware.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Html;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ReplacementSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.zenreren.klgcourseware.utils.KlgToolUtils;

public class UsageReplaceSpan extends ReplacementSpan {
    public String mText;
    private Context context;
    private Paint mPaint;
    private Paint paint_underline;
    private int tag = 0;
    /**
     * Starting underline colour as a packed ARGB int. setDrawTextColor and line types 1, 2, 3 and
     * 4 overwrite it.
     */
    private int lineColor = -14145496;
    private String wordId = "";
    private String wordName = "";
    /**
     * Pixels to raise the text above the baseline. Type 2 ignores it.
     */
    public int padding = 0;
    private Path path;
    public int id = 0;

    /**
     * Width reported to the layout. It is measured once and then reused.
     */
    private int mWidth = 0;

    // underline style: 2 hides the underline, 1/3/4 pick its colour
    private int drawableLineType;

    public void setTag(int tag) {
        this.tag = tag;
    }

    public UsageReplaceSpan(Context context, Paint mPaint) {
        super();
        this.context = context;
        this.mPaint = mPaint;
        this.path = new Path();
        paint_underline = new Paint();
        paint_underline.setAntiAlias(true);
        paint_underline.setStrokeWidth(2);
        paint_underline.setStyle(Paint.Style.STROKE);
        paint_underline.setColor(lineColor);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width comes from the layout's paint on the first call and is never reset, so a later
        // setmText does not change the reported size.
        if (mWidth == 0) {
            mWidth = (int) paint.measureText(mText, 0, mText.length());
        }
        return mWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
                     int y, int bottom, Paint paint) {
        int textWidth;
        if (!TextUtils.isEmpty(mText)) {
            textWidth = (int) mPaint.measureText(mText, 0, mText.length());
            // Centres the text within the cached width. With mWidth 120 and a measured text width
            // of 100, padding is 10.
            int padding = (mWidth - textWidth) / 2;

            if (drawableLineType == 2) {
                canvas.drawText(mText, 0, mText.length(), x + padding, y, mPaint);
            } else {
                canvas.drawText(mText, 0, mText.length(), x + padding, y - this.padding, mPaint);
            }

        }

        // The colour is set again on every draw. Other type values keep whatever colour was last
        // set, so types 1, 3 and 4 override a colour from setDrawTextColor.
        if (drawableLineType == 2) {
            paint_underline.setColor(Color.TRANSPARENT);
        }

        if (drawableLineType == 1) {
            paint_underline.setColor(0xFF333333);
        }
        if (drawableLineType == 3) {
            paint_underline.setColor(0xFFF74121);
        }
        if (drawableLineType == 4) {
            paint_underline.setColor(0xFF00B50D);
        }

        // With no inset, the underline spans the full span width, 4dp below the baseline.
        int dotPadding = KlgToolUtils.dip2px(context, 0);
        path.reset();
        path.moveTo(x + dotPadding, y + KlgToolUtils.dip2px(context, 4));
        path.lineTo(x + mWidth - dotPadding, y + KlgToolUtils.dip2px(context, 4));
        // Type 2 already made the paint transparent, and here it skips the stroke altogether.
        if (drawableLineType != 2) {
            canvas.drawPath(path, paint_underline);
        }
    }

    public void setDrawTextColor(int color) {
        mPaint.setColor(color);
        paint_underline.setColor(color);
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse.
     */
    public void setDrawTextColor(String color) {
        mPaint.setColor(Color.parseColor(color));
        paint_underline.setColor(Color.parseColor(color));
    }


    public String getWordId() {
        return wordId;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }


    public String getWordName() {
        return wordName;
    }

    public void setWordName(String wordName) {
        // getWordName returns this padded form, with three spaces on each side.
        this.wordName = "   " + wordName + "   ";
    }

    /*
      用填空号填充空
     */
    public void setmText(String mText) {
        // Html.fromHtml turns markup into styled text, but string concatenation keeps only its
        // plain characters. The three spaces on each side widen the blank.
        this.mText = "   " + Html.fromHtml(mText) + "   ";
    }

    /*
    标签后面填充空不填充空
     */
    public void setmTextNoFill(String mText) {
        // One trailing space, none before.
        this.mText = Html.fromHtml(mText) + " ";
    }

    /*
      文本前填充空不填充空
     */
    public void setSubText(String mText) {
        // One leading space, none after.
        this.mText = " " + Html.fromHtml(mText);
    }


    public void setDrawableLineType(int drawableLineType) {
        this.drawableLineType = drawableLineType;
    }


    //编辑状态下文本不可点击跳转
    public static LinkMovementMethod Method = new LinkMovementMethod() {
        @Override
        public void initialize(TextView widget, Spannable text) {
            Selection.removeSelection(text);
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();
                Layout layout = widget.getLayout();
                layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            }
            return false;
        }

    };

}
