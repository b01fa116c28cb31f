/*
 * A countdown-ring Drawable. draw paints an outline circle, then a filled inner disc, then an arc
 * that sweeps clockwise from the top. The arc length comes from progress, which is stored in
 * degrees but read and written as a 0–1 fraction through getProgress/setProgress; ObjectAnimator
 * drives that property in prepareAnimator. When a run reaches full progress, the ring is reset to
 * empty and the listener is told the countdown finished.
 */
package com.zenreren.aikfc.base.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public class PleaseReadyProgress extends Drawable {

    private int outlineColor, innerColor, ringColor;
    private int ringWidth;
    private Paint mPaint = new Paint();
    private RectF mArcRect;

    private float progress;
    /**
     * Converts a 0–1 fraction into degrees of sweep; for example, 0.5 becomes 180.
     */
    private static final int PROGRESS_FACTOR = 360;


    public PleaseReadyProgress(int outlineColor, int innerColor, int ringColor,int ringWidth) {
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mArcRect = new RectF();
        this.outlineColor = outlineColor;
        this.innerColor = innerColor;
        this.ringColor = ringColor;
        this.ringWidth = ringWidth;
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        // All radii come from the shorter side, halved with integer division. For 200×100 bounds:
        // innerRadius is 50, halfInnerRedius is 37.5, the outline radius (rawRedius) is about
        // 35.1, and the inner disc radius is about 28.1.
        float innerRadius = (bounds.height() > bounds.width() ? bounds.width() : bounds.height()) / 2;
        float halfInnerRedius = innerRadius * 0.75f;
        float rawRedius = halfInnerRedius * 0.937f;

        // These offsets centre a square of side 2·rawRedius inside the bounds. The arc rectangle
        // is that square inset by half the stroke width, so the thick stroke's outer edge meets
        // the outline circle.
        float mLeftOffset = (bounds.width() - rawRedius * 2) / 2;
        float mTopOffset = (bounds.height() - rawRedius * 2) / 2;
        float mRightOffset = mLeftOffset + rawRedius * 2;
        float mBottomOffset = mTopOffset + rawRedius * 2;

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1f);
        mPaint.setColor(outlineColor);
        //draw
        // 1.draw outline
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), rawRedius, mPaint);
        // 2.draw inner
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(innerColor);
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), halfInnerRedius * 0.75f, mPaint);
        // 3.draw ring
        int halfRing = ringWidth / 2;
        mPaint.setColor(ringColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(ringWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND); //A rectangle that specifies the area of the arc
        mArcRect.set(mLeftOffset + halfRing, mTopOffset + halfRing,
                mRightOffset - halfRing, mBottomOffset - halfRing);
        // In Canvas angles, 270 is the top of the circle, and a positive sweep runs clockwise.
        canvas.drawArc(mArcRect, 270, progress, false, mPaint);


    }

    @Override
    public void setAlpha(int alpha) {

        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return mPaint.getAlpha();
    }


    //&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& animations &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&
    public float getProgress() {
        return progress / PROGRESS_FACTOR;
    }

    /**
     * ObjectAnimator calls this setter through the property name "progress"; invalidateSelf asks
     * the host to redraw with the new sweep.
     */
    public void setProgress(float progress) {
        this.progress = PROGRESS_FACTOR * progress;
        invalidateSelf();
    }

    /**
     * Returns an unstarted linear animator that runs from 0 to 1 over the given number of seconds;
     * the caller must start it.
     */
    public Animator prepareAnimator(int durationSeconds, ProgressListener progressListener) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "progress", 0f, 1f);
        objectAnimator.setDuration(durationSeconds * 1000);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled run also ends here, but with progress below 1, so only a complete
                // run resets the ring and notifies the listener.
                if (getProgress() == 1f) {
                    setProgress(0f);
                    cancleProgressAnimation();
                    progressListener.onProgressFinish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        return objectAnimator;
    }

    /**
     * Runs a zero-length animation from 1 to 0, which sets progress to 0 when it plays.
     */
    private void cancleProgressAnimation() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "progress", 1f, 0f);
        objectAnimator.setDuration(0);
        objectAnimator.start();
    }

    public interface ProgressListener {
        void onProgressFinish();
    }
}
