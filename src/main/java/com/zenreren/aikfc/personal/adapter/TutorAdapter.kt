package com.zenreren.aikfc.personal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.zenreren.aikfc.databinding.AdapterItemTutorBinding

/**
 * Pages of the tutor carousel, one tutor picture a page. The pages repeat without end, so the
 * pager can start far from 0 and be swiped either way.
 */
class TutorAdapter(private val context: Context, private val pics: IntArray) : PagerAdapter() {

    override fun getCount(): Int = Int.MAX_VALUE

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = AdapterItemTutorBinding.inflate(LayoutInflater.from(context), container, false)
        binding.ivIcon.setImageResource(pics[position % pics.size])
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
