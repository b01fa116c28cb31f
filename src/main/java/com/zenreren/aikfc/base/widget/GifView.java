/*
 * An image view with no added behaviour; it shows whatever drawable is set on it.
 */
package com.zenreren.aikfc.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The loading picture of the pull-to-refresh header.
 */
public class GifView extends AppCompatImageView {

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
