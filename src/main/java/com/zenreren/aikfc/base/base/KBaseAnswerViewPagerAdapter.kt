/*
 * Pager adapter over a fixed list of page views, which adds and removes each view by position as
 * the ViewPager asks. After notifyDataSetChanged, getItemPosition reports POSITION_NONE for the
 * next count lookups. This makes the pager drop and rebuild its pages instead of keeping the old
 * ones.
 */
package com.zenreren.aikfc.base.base

import android.view.View

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class KBaseAnswerViewPagerAdapter(private val pageview: List<View>) : PagerAdapter() {
    private var mChildCount = 0
    override fun getCount(): Int {
        return pageview.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun destroyItem(container: View, position: Int, obj: Any) {
        (container as ViewPager).removeView(pageview.get(position))
    }

    override fun instantiateItem(container: View, position: Int): Any {
        (container as ViewPager).addView(pageview.get(position))
        return pageview[position]
    }

    override fun notifyDataSetChanged() {
        mChildCount = count
        super.notifyDataSetChanged()
    }

    override fun getItemPosition(`object`: Any): Int {
        // Example: with 3 pages, the next three lookups return POSITION_NONE, and after that the
        // PagerAdapter default applies.
        if (mChildCount > 0) {
            mChildCount--
            return POSITION_NONE
        }
        return super.getItemPosition(`object`)
    }

}
