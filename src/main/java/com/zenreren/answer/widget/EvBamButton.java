package com.zenreren.answer.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The option letter button of the answer cards.
 */
public class EvBamButton extends AppCompatButton {

    public EvBamButton(Context context) {
        super(context);
    }

    public EvBamButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
