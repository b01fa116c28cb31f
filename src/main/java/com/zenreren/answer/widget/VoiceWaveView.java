/*
 * Draws one vertical round-capped bar per stored percentage, spread evenly across the width and
 * centred on the middle line. addBody adds bars and randomWave gives them new heights. start runs
 * an endless animator whose phase makes each bar pulse between half and full height. stop cancels
 * it, and the bars are drawn at full height again.
 */
package com.zenreren.answer.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The bars beside the audio player: each body added is a bar (height in percent of the view),
 * and while started the bars rise and fall.
 */
public class VoiceWaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bar heights in percent of the view's height; the list only grows, as nothing here removes
     * from it.
     */
    private final List<Integer> bodies = new ArrayList<>();
    private final Random random = new Random();
    private ValueAnimator animator;
    /**
     * Current angle of the animation, 0 to 2π; reset to zero on stop.
     */
    private float phase;

    public VoiceWaveView(Context context) {
        this(context, null);
    }

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setLineColor(int color) {
        paint.setColor(color);
    }

    public void addBody(int percent) {
        bodies.add(percent);
        invalidate();
    }

    /**
     * New random heights for every bar.
     */
    public void randomWave() {
        for (int i = 0; i < bodies.size(); i++) {
            // nextInt(90) gives 0 to 89, so heights run from 10 to 99.
            bodies.set(i, 10 + random.nextInt(90));
        }
        invalidate();
    }

    public void start() {
        // Keeps a second running animator from being created.
        if (isStart()) return;
        animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) animator.cancel();
        // Cleared so isStart reports false and a later start builds a new animator.
        animator = null;
        phase = 0;
        invalidate();
    }

    public boolean isStart() {
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bodies.isEmpty()) return;
        // Each bar owns a slot of equal width, and its stroke is half that slot, which leaves a
        // gap between bars.
        float step = (float) getWidth() / bodies.size();
        paint.setStrokeWidth(step / 2);
        float cy = getHeight() / 2f;
        for (int i = 0; i < bodies.size(); i++) {
            // Offsetting the phase by the bar index makes neighbouring bars peak at different
            // times; the absolute sine keeps the scale between 0.5 and 1.
            float scale = isStart() ? (float) (0.5 + 0.5 * Math.abs(Math.sin(phase + i))) : 1f;
            // Half the bar length: with height 100, percent 80 and scale 1 this is 40, so the bar
            // spans 10 to 90.
            float half = getHeight() * bodies.get(i) / 200f * scale;
            float x = step * i + step / 2;
            canvas.drawLine(x, cy - half, x, cy + half, paint);
        }
    }
}
