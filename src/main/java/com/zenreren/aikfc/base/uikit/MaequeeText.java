/*
 * A TextView that always reports being focused.
 */
package com.zenreren.aikfc.base.uikit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MaequeeText extends AppCompatTextView {

    public MaequeeText(Context context) {
        super(context);
    }

    public MaequeeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MaequeeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Focus-dependent TextView behaviour, such as marquee scrolling, therefore acts as if the view
     * held focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

}
