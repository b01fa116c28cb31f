/*
 * A repeating 1.2 second animation moves a phase from 0 to 3, and each frame draws three white
 * dots centred in equal thirds of the width. showNow and hideNow start and stop it together with
 * the visibility; detaching from a window cancels it and re-attaching restarts it while still
 * visible.
 */
package com.zenreren.aikfc.base.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Three dots that grow and shrink one after another while something loads.
 */
public class DilatingDotsProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float dotRadius = 8f;
    private float phase;
    private ValueAnimator animator;

    public DilatingDotsProgressBar(Context context) {
        this(context, null);
    }

    public DilatingDotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void SetDotRadius(float radius) {
        dotRadius = radius;
        invalidate();
    }

    public void showNow() {
        setVisibility(VISIBLE);
        // The animator is made once and reused, so repeated showNow calls restart it instead of
        // adding listeners.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 3f);
            animator.setDuration(1200);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(a -> {
                phase = (float) a.getAnimatedValue();
                invalidate();
            });
        }
        animator.start();
    }

    public void hideNow() {
        if (animator != null) animator.cancel();
        setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animator != null && getVisibility() == VISIBLE && !animator.isStarted()) animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float step = getWidth() / 3f;
        for (int i = 0; i < 3; i++) {
            float d = Math.abs(phase - i - 0.5f);
            // Dot i is at full radius when the phase is i + 0.5 and shrinks linearly to half
            // radius one unit away, staying at half beyond; at phase 1.0 dots 0 and 1 are at 0.75
            // and dot 2 at 0.5.
            float scale = d < 1 ? 1 - d / 2 : 0.5f;
            canvas.drawCircle(step * i + step / 2, cy, dotRadius * scale, paint);
        }
    }
}
