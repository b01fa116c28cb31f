/*
 * A text view that reports itself as focused at all times, so the TextView marquee, which only
 * scrolls while its view is focused or selected, keeps running without the view holding real
 * focus.
 */
package com.zenreren.klgcourseware.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class KlgAlwaysMarqueeTextView extends AppCompatTextView {

    public KlgAlwaysMarqueeTextView(Context context) {
        super(context);
    }

    public KlgAlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KlgAlwaysMarqueeTextView(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Every caller sees true, whatever the real focus state.
     */
    @Override
    public boolean isFocused() {
        return true; // 一定要是true，否则没有效果
    }
}
