/*
 * Gives an overshooting, settling animation curve, and factor sets the oscillation period.
 */
package com.zenreren.aikfc.newoutschool.utils;

import android.view.animation.Interpolator;

public class SpringInterpolator implements Interpolator {

    private float mFactor;

    public SpringInterpolator(float factor) {
        this.mFactor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        // Input 0 gives sin(-π/2)+1 = 0. At input 1 the 2^-10 envelope keeps the result within
        // about 0.001 of 1.
        return (float)(Math.pow(2 , (-10 * input)) * Math.sin((input - mFactor / 4) * (2 * Math.PI) / mFactor) + 1);
    }
}
