/*
 * Swaps a plain colour background, such as one set in XML, for a rounded shape of the same colour;
 * any other kind of background is left as it is.
 */
package com.zenreren.answer.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A label on a round-cornered background of its own background colour.
 */
public class ShapeCornerBgView extends AppCompatTextView {

    public ShapeCornerBgView(Context context) {
        this(context, null);
    }

    public ShapeCornerBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() instanceof android.graphics.drawable.ColorDrawable) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(((android.graphics.drawable.ColorDrawable) getBackground()).getColor());
            // 20 dp in pixels: at density 3 the radius is 60 px.
            shape.setCornerRadius(getResources().getDisplayMetrics().density * 20);
            setBackground(shape);
        }
    }
}
