/*
 * Stacks ViewPager2 pages along Y instead of sliding them. Each page gets a translation, scale, Z
 * order and alpha from its position, with pages at or below zero pulled back and drawn over those
 * further left, and pages ahead pushed down.
 */
package com.zenreren.aikfc.base.trans

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class TransForm2 : ViewPager2.PageTransformer {
    val offset = 40
    override fun transformPage(page: View, position: Float) {
        // The scale grows by offset pixels per unit of position. For a 400 px page at position -1
        // it is (400 - 40) / 400 = 0.9, and at 0 it is 1. For positive positions it is above 1.
        val scale = (page.height + offset * position) / page.height
        if (position < -1) {
            page.alpha = 0.3f
            page.translationY = -position * page.height + offset * position
            page.translationZ = position
            page.scaleX = scale
            page.scaleY = scale
        } else if (position <= 0) {
            page.alpha = 1.3f + position
            page.translationY = -position * page.height + offset * position
            page.translationZ = 1f
            page.scaleX = scale
            page.scaleY = scale
        } else if (position < 1) {
            page.alpha = 1f
            page.translationY = 200 * position
            page.translationZ = 1f
            page.scaleX = scale
            page.scaleY = scale
        } else {
            page.translationY = 100f
            page.translationZ = -position
        }
    }
}
