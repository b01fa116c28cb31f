/*
 * Shows one tab and one page for each AnsweringSkill passed in the "skillList" argument. initView
 * gives a ViewPager2 a FragmentStateAdapter that builds a SkillDetailFragment for each page.
 * TabLayoutMediator then links the tab layout to the pager and titles each tab with that skill's
 * knowledgeName.
 */
package com.zenreren.aikfc.oneonone

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.base.BaseFragment
import com.zenreren.aikfc.base.bean.AnsweringSkill

class SkillCommentFragment : BaseFragment() {
    /**
     * The list is read once, on first use. The "skillList" argument is required, because every
     * access asserts it non-null.
     */
    private val skillList by lazy {
        arguments?.getParcelableArrayList<AnsweringSkill>("skillList")
    }

    override fun initView(view: View) {
        requireView().findViewById<ViewPager2>(R.id.vp).adapter =
            object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                override fun getItemCount() = skillList!!.size

                override fun createFragment(position: Int): Fragment {
                    return SkillDetailFragment().apply {
                        // "name" and "answerSkillList" are the keys SkillDetailFragment reads.
                        arguments = Bundle().apply {
                            putString("name", skillList!![position].knowledgeName)
                            putParcelableArrayList(
                                "answerSkillList",
                                skillList!![position].answerSkillDataList
                            )

                        }
                    }
                }

            }
        // The pager adapter has to be set before attach, because the mediator builds its tabs from
        // the adapter's item count.
        TabLayoutMediator(
            requireView().findViewById(R.id.tbl),
            requireView().findViewById<ViewPager2>(R.id.vp)
        ) { tab, position ->
            tab.setCustomView(R.layout.item_tab_skill)
            tab.customView!!.findViewById<TextView>(R.id.tv).text =
                skillList!![position].knowledgeName
        }.attach()

    }

    override fun createLayout(): Int {
        return R.layout.fragment_skill_comment
    }
}
