// Stand-in for AlphaTabs' AlphaTabView (com.yinglan.alphatabs): one bottom tab, a TextView (text and drawableTop from its layout) whose selected state follows the page shown.
package com.yinglan.alphatabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AlphaTabView extends TextView {
    public AlphaTabView(Context context) {
        this(context, null);
    }

    public AlphaTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
