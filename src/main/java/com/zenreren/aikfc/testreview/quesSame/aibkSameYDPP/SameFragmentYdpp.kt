/*
 * Runs the reading-matching exercise of one similar question: a pager of child pages with blanks
 * and a horizontal option list. childIndex and sortIndex name the selected blank. A tap on a
 * page's blank sets both, and paging clears sortIndex. fillAnswer writes a tapped option, then
 * moves the mark to the next blank.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameYDPP

import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.base.KBaseFragmentPagerAdapter
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.testreview.R

/**
 * 同类题阅读匹配: one SameFragmentParentYdpp page per child (the text with its blanks) and the
 * option buttons below. A tapped option fills the selected blank, then the next blank is marked.
 */
class SameFragmentYdpp(
    private val activity: AppCompatActivity,
    val sameQuesDetail: SameQuesDetail,
    val index_A: Int
) : KBaseFragment() {
    private var rootView: View? = null
    private val fragmentList = ArrayList<Fragment>()
    private var childIndex = 0//当前子题页
    /**
     * Empty when no blank is selected on the current page; fillAnswer then uses the first blank.
     */
    private var sortIndex = ""//当前空的序号

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_model_splitlayout
    }

    override fun initView(view: View) {
        rootView = view
        view.findViewById<RelativeLayout>(R.id.RlArticleView).visibility = View.GONE
        view.findViewById<RelativeLayout>(R.id.RlAudioPlayer).visibility = View.GONE
        view.findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.GONE
        view.findViewById<View>(R.id.WvAsk).visibility = View.GONE
        fragmentList.clear()
        for (i in sameQuesDetail[index_A].tkModel.childList.indices) {
            val page = SameFragmentParentYdpp(activity, sameQuesDetail, index_A, i)
            page.setClickListener(object : SameFragmentParentYdpp.OnClickListener {
                override fun onClick(index: Int) {
                    // index is the blank's sort index minus one.
                    childIndex = i
                    // e.g. index 3 selects sort index "4".
                    sortIndex = (index + 1).toString()
                }

                override fun onShowAnsweredView() {}
            })
            fragmentList.add(page)
        }
        val vpAnswer = view.findViewById<ViewPager>(R.id.VpAnswer)
        vpAnswer.adapter = KBaseFragmentPagerAdapter(childFragmentManager, fragmentList)
        vpAnswer.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                childIndex = position
                // A newly shown page starts with no blank selected.
                sortIndex = ""
            }
        })
        val optionAdapter = SameAdapterChildYdpp(activity, sameQuesDetail, index_A)
        optionAdapter.setClickListener(object : SameAdapterChildYdpp.OnClickListener {
            override fun onClick(stuAnswer: String) {
                fillAnswer(stuAnswer)
            }
        })
        val rvOption = view.findViewById<RecyclerView>(R.id.RvShotAnswer)
        rvOption.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        rvOption.adapter = optionAdapter
    }

    /**
     * Writes the option into the selected blank (the first blank of the page when none is
     * selected) and marks the next blank of the page.
     */
    private fun fillAnswer(stuAnswer: String) {
        val itemList = sameQuesDetail[index_A].tkModel.childList[childIndex].itemList
        // Looks the blank up by sort index; when none matches, as when sortIndex is empty, -1
        // falls back to the first blank.
        var itemIndex = itemList.indexOfFirst { it.itemSortIndex == sortIndex }
        if (itemIndex < 0) itemIndex = 0
        itemList[itemIndex].stuAnswer = stuAnswer
        // The next blank, clamped to the last: with sort indexes "3","4","5", answering "4" marks
        // "5", and answering "5" keeps "5", so the next tap overwrites it.
        val next = itemList[minOf(itemIndex + 1, itemList.size - 1)].itemSortIndex
        val page = fragmentList[childIndex] as SameFragmentParentYdpp
        // Without a page view only the mark is skipped, and sortIndex below still advances;
        // non-numeric sort indexes are never marked.
        if (page.view != null) {
            next.toIntOrNull()?.let { page.goToNextWbItem(it) }
        }
        sortIndex = next
    }
}
