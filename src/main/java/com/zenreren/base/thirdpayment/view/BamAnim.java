package com.zenreren.base.thirdpayment.view;

import android.view.View;

/** The press animation of BamImageView: it shrinks while pressed, and with "superb" tilts toward the touch. */
public class BamAnim {
    private static final long DURATION = 100;

    /** @return where it was pressed: 0 middle, 1 left, 2 right, 3 top, 4 bottom */
    public static int startAnimDown(View view, boolean superb, float x, float y) {
        int pivot = 0;
        if (superb) {
            float dx = x / view.getWidth() - 0.5f, dy = y / view.getHeight() - 0.5f;
            if (Math.max(Math.abs(dx), Math.abs(dy)) > 0.25f) {
                pivot = Math.abs(dx) >= Math.abs(dy) ? (dx < 0 ? 1 : 2) : (dy < 0 ? 3 : 4);
            }
        }
        float tilt = 8f;
        view.animate().setDuration(DURATION).scaleX(0.95f).scaleY(0.95f)
                .rotationY(pivot == 1 ? -tilt : pivot == 2 ? tilt : 0f)
                .rotationX(pivot == 3 ? tilt : pivot == 4 ? -tilt : 0f).start();
        return pivot;
    }

    public static void startAnimUp(View view, int pivot) {
        view.animate().setDuration(DURATION).scaleX(1f).scaleY(1f).rotationX(0f).rotationY(0f).start();
    }
}
