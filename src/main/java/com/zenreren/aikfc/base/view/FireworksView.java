/*
 * An image view with no behaviour beyond AppCompat's, so its picture is set from layout or code
 * like any image.
 */
package com.zenreren.aikfc.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The fireworks picture of the level-up dialog.
 */
public class FireworksView extends AppCompatImageView {

    public FireworksView(Context context) {
        super(context);
    }

    public FireworksView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
