/*
 * Shows three PaperSetFragment pages in a ViewPager2 with a tab strip above them, and each page
 * receives its position as the "layer" argument.
 */
package com.zenreren.znbkxx.homework.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.zenreren.znbkk.base.base.BaseFragment
import com.zenreren.znbkxx.homework.R

class PaperTabFragment : BaseFragment() {
    override fun createLayout(): Int {
        return R.layout.fmt_tab_paper
    }

    override fun initView(view: View) {
        // Using childFragmentManager and this fragment's lifecycle makes the pages children of
        // this fragment.
        this.view!!.findViewById<ViewPager2>(R.id.vp_paperlist).adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle){
            override fun getItemCount(): Int {
                return 3
            }

            override fun createFragment(position: Int): Fragment {
                val fragment = PaperSetFragment()

                val arguments = Bundle().apply {
                    // The page index becomes the layer, so the third tab, at position 2, gets
                    // layer 2.
                    putInt("layer", position)
                }
                fragment.arguments = arguments
                return fragment
            }

        }
        // Swiping is off, so pages change only through the tabs.
        this.view!!.findViewById<ViewPager2>(R.id.vp_paperlist).isUserInputEnabled = false
        val titles = arrayOf(getString(R.string.basic_review), getString(R.string.expand_review), getString(R.string.model_review))
        // The mediator needs the adapter set before attach(). titles must hold one entry per page,
        // since the position indexes it directly.
        TabLayoutMediator(
            this.view!!.findViewById(R.id.tab_paper),
            this.view!!.findViewById<ViewPager2>(R.id.vp_paperlist)
        ) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }
}
