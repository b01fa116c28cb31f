/*
 * A NestedScrollView with only the two standard constructors, so it can be built in code or
 * inflated from XML.
 */
package com.zenreren.answer.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The scroll container of the answer views.
 */
public class EvScrollView extends NestedScrollView {

    public EvScrollView(Context context) {
        super(context);
    }

    public EvScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
