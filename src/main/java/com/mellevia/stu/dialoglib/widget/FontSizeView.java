/*
 * Draws a horizontal track with four evenly spaced ticks and a filled circle on the selected tick.
 * Every touch event moves the selection to the nearest tick and redraws, but only lifting the
 * finger reports the position to the listener. setDefaultPosition sets the start value without
 * notifying.
 */
package com.mellevia.stu.dialoglib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The font size slider: a line with four stops (0 small ... 3 largest) and a thumb that snaps to
 * the stop nearest the touch, reporting it to the listener.
 */
public class FontSizeView extends View {
    private static final int STOPS = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int position;
    private OnChangeCallbackListener listener;

    public interface OnChangeCallbackListener {
        void onChangeListener(int position);
    }

    public FontSizeView(Context context) {
        this(context, null);
    }

    public FontSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
    }

    public void setDefaultPosition(int position) {
        // Values out of range are clamped to 0..3, so 7 becomes 3 and -1 becomes 0.
        this.position = Math.max(0, Math.min(STOPS - 1, position));
        invalidate();
    }

    public void setChangeCallbackListener(OnChangeCallbackListener listener) {
        this.listener = listener;
    }

    private float stopX(int i) {
        // Half the height stays free at each end so the thumb, whose radius is a quarter of the
        // height, is not cut off. For a 300x40 view the stops lie at 20, 106.7, 193.3 and 280.
        float pad = getHeight() / 2f;
        return pad + (getWidth() - 2 * pad) * i / (STOPS - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setColor(Color.GRAY);
        canvas.drawLine(stopX(0), cy, stopX(STOPS - 1), cy, paint);
        for (int i = 0; i < STOPS; i++) {
            // Each tick reaches a third of half the height above and below the track.
            canvas.drawLine(stopX(i), cy - cy / 3, stopX(i), cy + cy / 3, paint);
        }
        paint.setColor(Color.parseColor("#0099ff"));
        canvas.drawCircle(stopX(position), cy, cy / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int nearest = 0;
        for (int i = 1; i < STOPS; i++) {
            // Ties keep the lower stop, because only a strictly closer stop replaces the current
            // pick.
            if (Math.abs(event.getX() - stopX(i)) < Math.abs(event.getX() - stopX(nearest))) nearest = i;
        }
        if (nearest != position) {
            position = nearest;
            invalidate();
        }
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onChangeListener(position);
        }
        // Consuming every event, including the first down, keeps the move and up events coming.
        return true;
    }
}
