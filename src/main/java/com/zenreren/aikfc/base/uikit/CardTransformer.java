/*
 * ViewPager page transformer that stacks pages behind the current one. Pages at or left of
 * position 0 are shown plainly, while later pages are pulled back, shrunk, raised, dimmed and made
 * unclickable.
 */
package com.zenreren.aikfc.base.uikit;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CardTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;
    private static final float mOffset = 40;

    @Override
    public void transformPage(View view, float position) {
        if (position <= 0) {
            view.setAlpha(1.0f);//view透明度
            view.setTranslationX(0);//view 水平偏移像素
            view.setTranslationY(0);
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);

            view.setClickable(true);//当前页可点击
        } else {
            // position > 0
            view.setAlpha(0.5f);//后面卡片的透明度
            // Cancels the page's normal horizontal offset so it sits behind the current page.
            view.setTranslationX(-view.getWidth() * position);
            // Each step of position shrinks the page by 40 px of its width; a 400 px page at
            // position 1 scales to (400 - 40) / 400 = 0.9.
            float scale = (view.getWidth() - mOffset * position) / view.getWidth();
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setClickable(false);//后面的卡片不可点击
            view.setTranslationY(-mOffset * position);
        }
        // A page exactly at -1 is made fully transparent after the alpha set above.
        if (position == -1) {
            view.setAlpha(0.0f);
        }
    }
}
