/*
 * Moves the drawer layout's first child sideways while a drawer slides, so the main content
 * travels with the drawer.
 */
package com.zenreren.aikfc.views

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.nineoldandroids.view.ViewHelper

/**
 * @description:滑动Drawer监听
 */
class SlideDrawerListener( val  drawerLayout:DrawerLayout ):DrawerLayout.SimpleDrawerListener(){

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        super.onDrawerSlide(drawerView, slideOffset)
        val mContent: View = drawerLayout.getChildAt(0)
        // The shift works out to width times slideOffset. With a 300 px drawer, an offset of 0.5
        // moves the content 150 px, and an offset of 1 moves it the full width.
        val scale = 1 - slideOffset
        ViewHelper.setTranslationX(mContent, drawerView.measuredWidth * (1 - scale))
        ViewHelper.setPivotX(mContent, 0f)
        mContent.invalidate()
    }
}
