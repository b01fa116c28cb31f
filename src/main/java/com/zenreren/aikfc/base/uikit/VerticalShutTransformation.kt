/*
 * Turns ViewPager2 paging into a vertical flip in place. Each page is shifted back over its slot,
 * only the page within half a position of the current one is visible, and the page is rotated
 * about the X axis by an amount that grows with distance.
 */
package com.zenreren.aikfc.base.uikit

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * 自定义竖向百叶窗动画
 */
class VerticalShutTransformation : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationX = -position * page.width
        page.cameraDistance = 1000000000f
        if (position < 0.5 && position > -0.5) {
            page.visibility = View.VISIBLE
        } else {
            page.visibility = View.INVISIBLE
        }
        if (position < -1f) page.alpha = 0f else if (position <= 0f) {
            page.alpha = 1f
            // At position -0.5 the rotation is 180 * 1.5 = 270 degrees, and at 0 it is 360.
            page.rotationX = 180 * (1f - abs(position) + 1f)
        } else if (position <= 1f) {
            page.alpha = 1f
            page.rotationX = -180 * (1f - abs(position) + 1f)
        } else {
            page.alpha = 0f
        }
    }
}
