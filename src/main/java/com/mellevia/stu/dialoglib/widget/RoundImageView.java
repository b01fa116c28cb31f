/*
 * An image view that keeps itself square and draws its bitmap drawable clipped to a circle. On
 * each onDraw the drawable's bitmap is scaled to the view size and used as a shader on an
 * offscreen bitmap. drawCustomShape then paints the circle with that shader, and subclasses can
 * override it to draw another shape.
 */
package com.mellevia.stu.dialoglib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形图片
 */

public class RoundImageView extends AppCompatImageView {

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The side is the smaller of the two spec sizes, so 300 by 200 gives a 200 by 200 view.
        int width = MeasureSpec.getSize(widthMeasureSpec);

        int height = MeasureSpec.getSize(heightMeasureSpec);

        int finalSize = width > height ? height : width;

        setMeasuredDimension(finalSize, finalSize);

    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Without a drawable the normal ImageView drawing is used; otherwise a new offscreen
        // bitmap is built on every draw.
        if (getDrawable() == null) {

            super.onDraw(canvas);

        } else {

            int viewWidth = getWidth();

            int viewHeight = getHeight();

            Paint bitmapPaint = new Paint();

            bitmapPaint.setAntiAlias(true);

            bitmapPaint.setFilterBitmap(true);

            Bitmap paintBitmap = getCustomBitmap(viewWidth, viewHeight);

            canvas.drawBitmap(paintBitmap, 0, 0, bitmapPaint);

        }

    }

    private Bitmap getCustomBitmap(int viewWidth, int viewHeight) {

        //圆形图片需要用到的画布

        Bitmap paintBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(paintBitmap);

        Paint bitmapPaint = new Paint();

        bitmapPaint.setAntiAlias(true);

        bitmapPaint.setFilterBitmap(true);

        // The drawable must be a BitmapDrawable. Its bitmap is stretched to exactly the view size,
        // ignoring the aspect ratio, so the shader maps one copy over the whole view and the
        // REPEAT tiling never shows.
        Bitmap src = Bitmap.createScaledBitmap(((BitmapDrawable) getDrawable()).getBitmap(), viewWidth, viewHeight, true);

        BitmapShader bitmapShader = new BitmapShader(src, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        bitmapPaint.setShader(bitmapShader);

        drawCustomShape(canvas, viewWidth, viewHeight, bitmapPaint);

        return paintBitmap;

    }

    /**
     * The circle is centred in the view with a radius of half the shorter side, so a 200 by 200
     * view gives centre (100, 100) and radius 100.
     */
    protected void drawCustomShape(Canvas canvas, int viewWidth, int viewHeight, Paint bitmapPaint) {

        //取最小的作为圆形

        int min = viewWidth >= viewHeight ? viewHeight : viewWidth;

        canvas.drawCircle(viewWidth / 2.0f, viewHeight / 2.0f, min / 2.0f, bitmapPaint);

    }

}
