/*
 * Pages a fixed list of views. Each page's key is the view itself, which the pager adds when the
 * page is created and removes when it is destroyed.
 */
package com.zenreren.aikfc.base.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages a fixed list of views.
 */
class ViewPagerAdapter(private val views: List<View>, private val context: Context) : PagerAdapter() {

    override fun getCount(): Int = views.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A view can have only one parent, so a page must be destroyed before it is instantiated
        // again.
        container.addView(views[position])
        return views[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
