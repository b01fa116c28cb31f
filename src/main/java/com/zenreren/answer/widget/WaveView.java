/*
 * Keeps a sliding window of the last 60 volume samples and draws each as a centred vertical bar in
 * one of 60 fixed slots. The slots fill from the right, so the newest sample is always in the last
 * slot.
 */
package com.zenreren.answer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

/**
 * The recording level: each volume sample added becomes a bar, the newest on the right.
 */
public class WaveView extends View {
    private static final int MAX_SAMPLES = 60;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LinkedList<Short> samples = new LinkedList<>();

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#63B8FF"));
    }

    public void addData(short volume) {
        samples.add(volume);
        // Drops the oldest sample once the window holds more than 60.
        if (samples.size() > MAX_SAMPLES) samples.removeFirst();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = (float) getWidth() / MAX_SAMPLES;
        paint.setStrokeWidth(step / 2);
        float cy = getHeight() / 2f;
        // Starting slot: with 10 samples the first is drawn in slot 50.
        int i = MAX_SAMPLES - samples.size();
        for (short volume : samples) {
            // The volume's absolute value is clipped to 100 and scaled to half the height, never
            // below 1 px, so a quiet sample still shows: volume 50 in a 200 px view gives a half
            // length of 50.
            float half = Math.max(1f, Math.min(100, Math.abs(volume)) / 100f * cy);
            float x = step * i++ + step / 2;
            canvas.drawLine(x, cy - half, x, cy + half, paint);
        }
    }
}
