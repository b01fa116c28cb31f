/*
 * Image view that paints a translucent black layer over its picture until stopProgress is called;
 * a new view therefore starts dimmed, and nothing here turns the layer back on.
 */
package com.zenreren.answer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture shown dimmed while it uploads; stopProgress shows it plainly.
 */
public class ProgressImageView extends AppCompatImageView {
    private boolean inProgress = true;

    public ProgressImageView(Context context) {
        super(context);
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stopProgress() {
        inProgress = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw so the layer lies over the image.
        if (inProgress) canvas.drawColor(Color.parseColor("#66000000"));
    }
}
