/*
 * Pager adapter over a fixed list of prebuilt page views, where each view serves as its own page
 * key. After notifyDataSetChanged, the next count calls to getItemPosition answer POSITION_NONE.
 * The ViewPager therefore removes and re-adds every page instead of keeping stale ones.
 */
package com.zenreren.znbkk.base.base

import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class KBaseAnswerViewPagerAdapter(private val pageview: List<View>) : PagerAdapter() {
    override fun getCount(): Int {
        return pageview!!.size
    }

    override fun destroyItem(container: View, position: Int, `object`: Any) {
        (container as ViewPager).removeView(pageview!![position])
    }

    override fun instantiateItem(container: View, position: Int): Any {
        (container as ViewPager).addView(pageview!![position])
        // Returning the view itself is what makes the identity check in isViewFromObject match.
        return pageview[position]
    }

    private var mChildCount = 0

    override fun notifyDataSetChanged() {
        mChildCount = count
        super.notifyDataSetChanged()
    }

    // 刷新数据后让所有页面重新创建
    override fun getItemPosition(`object`: Any): Int {
        // With 3 pages, the first three calls after a refresh return POSITION_NONE, and later
        // calls fall back to the default.
        if (mChildCount > 0) {
            mChildCount--
            return POSITION_NONE
        }
        return super.getItemPosition(`object`)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }


}
