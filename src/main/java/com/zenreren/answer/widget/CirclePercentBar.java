package com.zenreren.answer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round score gauge of the composition comment page.
 */
public class CirclePercentBar extends View {

    public CirclePercentBar(Context context) {
        super(context);
    }

    public CirclePercentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
