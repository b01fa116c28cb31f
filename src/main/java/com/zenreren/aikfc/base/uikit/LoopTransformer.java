/*
 * Shrinks ViewPager2 pages as they move away from centre, with a minimum scale of 0.9.
 */
package com.zenreren.aikfc.base.uikit;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class LoopTransformer implements ViewPager2.PageTransformer {

    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) position = -1;
        else if (position > 1) position = 1;

        // The centred page is 1.0, a half-off page 0.95, and neighbours 0.9.
        float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * 0.1f;

        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);
    }
}
