/*
 * Moves the drawer layout's first child sideways in step with the drawer as it slides open.
 */
package com.zenreren.znbkxx.views

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.nineoldandroids.view.ViewHelper

class SlideDrawerListener(val drawerLayout: DrawerLayout) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        super.onDrawerSlide(drawerView, slideOffset)
        val mContentView = drawerLayout.getChildAt(0)
        // The offset reduces to width times slideOffset, e.g. a 300px drawer at 0.5 shifts the
        // content 150px.
        ViewHelper.setTranslationX(mContentView, drawerView.measuredWidth * (1 - (1 - slideOffset)))
        ViewHelper.setPivotX(mContentView, 0f)
        mContentView.invalidate()
    }
}
