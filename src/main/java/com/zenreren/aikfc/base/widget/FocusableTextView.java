/*
 * TextView that scrolls its single line as a marquee without stopping. init sets marquee
 * ellipsizing, focusability and the repeat count. isFocused always reports true, so the marquee
 * runs without real focus. Both focus callbacks pass only focus gains on to TextView, so losing
 * focus leaves the scrolling running.
 */
package com.zenreren.aikfc.base.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.widget.TextView;

public class FocusableTextView extends TextView {


    public FocusableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        System.out.println("3个参数的构造方法");
        init();
    }

    public FocusableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        System.out.println("2个参数的构造方法");
    }

    private void init() {
        // 设置滚动模式
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setFocusable(true);
        setFocusableInTouchMode(true); // 是否当点击时，获取焦点
        setSingleLine(); //是否单行显示
        // -1 repeats the marquee endlessly.
        setMarqueeRepeatLimit(-1);// 滚动的重复次数
    }

    /**
     * 在代码里new的时候使用
     *
     * @param context
     */
    public FocusableTextView(Context context) {
        super(context);
        init();
        System.out.println("1个参数的构造方法");
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {

        // A focus loss is swallowed here, so TextView never sees it and the marquee keeps running.
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        if (focused) {
            super.onWindowFocusChanged(focused);
        }
    }

    //set false will stop to roll.
    @ViewDebug.ExportedProperty(category = "focus")
    @Override
    public boolean isFocused() {
        return true;
    }
}
