/*
 * Shows two HistoryWordsFragment pages in a ViewPager2 and links them to a TabLayout whose tabs
 * use a custom layout with fixed labels. Each page gets a Bundle whose "wordType" is "L" or "R".
 * The back button finishes the activity, and the toolbar is turned off.
 */
package com.zenreren.aikfc.tutor.view.activity

import android.os.Bundle
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenreren.aikfc.base.base.BaseActivity
import com.zenreren.aikfc.base.widget.ScaleButton
import com.zenreren.aikfc.tutor.R
import com.zenreren.aikfc.tutor.view.fragment.HistoryWordsFragment

class HistoryWordsActivity : BaseActivity() {

    override fun setLayout(): Int {
        return R.layout.activity_history_words
    }

    override fun initView() {
        findViewById<ScaleButton>(R.id.sbtn_back).setOnClickListener {

            finish()
        }
        // 设置ViewPage2的适配器
        findViewById<ViewPager2>(R.id.vp).adapter =
                object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
                    // Position 0 gets wordType "L". Any other position gets "R", and with an item
                    // count of 2 that can only be position 1. Each call builds a new fragment
                    // because FragmentStateAdapter may ask for a page again after it was
                    // destroyed.
                    override fun createFragment(position: Int): Fragment {
                        return when (position) {
                            0 -> HistoryWordsFragment().apply {
                                arguments = Bundle().apply {
                                    putString("wordType", "L")
                                }
                            }
                            else -> HistoryWordsFragment().apply {
                                arguments = Bundle().apply {
                                    putString("wordType", "R")
                                }
                            }
                        }
                    }

                    override fun getItemCount(): Int = 2
                }
        // Labels are looked up by tab position, so their order must match createFragment: index 0
        // pairs with "L" and index 1 with "R".
        val list = arrayListOf("听说生词", "阅读生词")
        // 实例化一个tabLayoutMediator
        TabLayoutMediator(
                findViewById<TabLayout>(R.id.tbl),
                findViewById<ViewPager2>(R.id.vp),
                true,
                true
        ) { tab, position ->
            tab.setCustomView(R.layout.item_tab_history_words)
            // The custom view was set on the line above, so the non-null assertion holds here.
            tab.customView!!.findViewById<TextView>(R.id.tv_text).text = list[position]
        }.attach()
    }

    override fun isNeedToolBar(): Boolean {
        return false
    }
}
