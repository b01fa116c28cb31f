package com.zenreren.aikfc.base.trans

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * 自定义递增深度意图动画
 */
class DepthPageTransformer : ViewPager2.PageTransformer {
    companion object {
        private const val MIN_SCALE = 0.9f
    }

    override fun transformPage(view: View, position: Float) {
        var pos = position
        // Positions beyond one page are clamped, so far-off pages stay at MIN_SCALE instead of
        // shrinking further; e.g. position 2.5 is treated as 1.
        if (pos < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            pos = -1f
        } else if (pos > 1) { // (1,+Infinity]
            // This page is way off-screen to the right.
            pos = 1f
        }
        //设置缩放比例
        val scaleFactor = if (pos < 0) {
            1 + pos
        } else {
            1 - pos
        }

        //设置缩放比例，[MIN_SCALE，1]
        val vScale = MIN_SCALE + 0.1f * scaleFactor
        // scaleFactor is 1 at center and 0 at ±1, so scale runs 0.9 to 1.0; e.g. position -0.4
        // gives 0.96.
        view.scaleX = vScale
        view.scaleY = vScale
    }

}
