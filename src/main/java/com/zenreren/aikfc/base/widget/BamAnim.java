package com.zenreren.aikfc.base.widget;

import android.view.View;

/**
 * Press animation of the Bam views: pressed, the view shrinks a little (superb: it also tilts
 * toward the touched side); released, it comes back.
 */
public class BamAnim {

    private static final int DURATION = 100;

    /**
     * @return the side that was touched (-1 left, 1 right; 0 when not superb), for startAnimUp
     */
    public static int startAnimDown(View view, boolean superb, float x, float y) {
        int pivot = 0;
        if (superb) {
            pivot = x < view.getWidth() / 2f ? -1 : 1;
        }
        view.animate().scaleX(0.9f).scaleY(0.9f).rotationY(pivot * 10f).setDuration(DURATION).start();
        return pivot;
    }

    public static void startAnimUp(View view, int pivot) {
        view.animate().scaleX(1f).scaleY(1f).rotationY(0f).setDuration(DURATION).start();
    }
}
