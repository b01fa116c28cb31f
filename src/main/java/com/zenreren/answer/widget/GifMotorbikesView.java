package com.zenreren.answer.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The loading picture shown while the answer sheet loads.
 */
public class GifMotorbikesView extends AppCompatImageView {

    public GifMotorbikesView(Context context) {
        super(context);
    }

    public GifMotorbikesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
