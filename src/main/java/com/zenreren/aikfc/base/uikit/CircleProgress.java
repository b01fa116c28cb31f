package com.zenreren.aikfc.base.uikit;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round progress of the word tutoring cards: value of maxValue with its unit, the arc in the
 * gradient colours, split by the split colours. The drawing is BezierCircleProgress's.
 */
public class CircleProgress extends BezierCircleProgress {

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Runs the ring to the value over the given milliseconds (the answer sheets' mastery rings). */
    public void setProgress(float value, int duration) {
        setAnimTime(duration);
        setValue(value);
    }
}
