package com.zenreren.aikfc.base.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {             //这个方法是从布局中使用自定义时候的方法

        super(context, attrs);

    }

    public MarqueeTextView(Context context) {                                               //这个是直接生成的一个TextView,也是我们需要在java中自定义使用的方法

        super(context);

    }

    /**
     * TextView scrolls a marquee only while focused or selected, so always returning true keeps
     * the text scrolling without real focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
