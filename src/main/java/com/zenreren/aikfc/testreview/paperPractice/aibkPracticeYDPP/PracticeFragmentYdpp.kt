/*
 * Runs the reading-matching practice for one question: a pager of child pages holding the text
 * with blanks, and a horizontal list of options below. childIndex and itemIndex point at the
 * selected blank. A tap on a page's blank sets both, and paging sets the new child with its first
 * blank. fillAnswer writes a tapped option into that blank. fragmentJumpToSortIndex moves the
 * selection from outside; before initView it only sets childIndex, which initView then opens.
 */
package com.zenreren.aikfc.testreview.paperPractice.aibkPracticeYDPP

import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.base.KBaseFragmentPagerAdapter
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperPractice.PracticeInforIndexHelp

/**
 * 阅读匹配题: one PracticeParentFragmentYdpp page per child (the text with its blanks) and the
 * option buttons below. A tapped option fills the selected blank, then the next blank is selected.
 */
class PracticeFragmentYdpp(
    private val activity: AppCompatActivity,
    val paperPracticeInfor: PaperPracticeInfor,
    val index_A: Int,
    val index_B: Int
) : KBaseFragment() {
    private var rootView: View? = null
    private val fragmentList = ArrayList<Fragment>()
    private var childIndex = 0//当前子题页
    private var itemIndex = 0//当前空在子题itemList中的下标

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
        val childSize = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList.size
        for (i in 0 until childSize) {
            val page = PracticeParentFragmentYdpp(activity, paperPracticeInfor, index_A, index_B, i)
            page.setClickListener(object : PracticeParentFragmentYdpp.OnClickListener {
                override fun onClick(index: Int) {
                    // Each page's listener captures its own position i, so a tap on any page
                    // selects a blank of that child.
                    childIndex = i
                    itemIndex = index
                }
            })
            fragmentList.add(page)
        }
        val vpAnswer = view.findViewById<ViewPager>(R.id.VpAnswer)
        vpAnswer.adapter = KBaseFragmentPagerAdapter(childFragmentManager, fragmentList)
        vpAnswer.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                childIndex = position
                // Selects the first blank of the newly shown child.
                itemIndex = 0
            }
        })
        // Opens the child set by an earlier fragmentJumpToSortIndex, or 0; the page listener is
        // already attached, so a move here resets itemIndex to 0.
        vpAnswer.setCurrentItem(childIndex, false)
        val optionAdapter = PracticeAdapterChildYdpp(activity, paperPracticeInfor, index_A, index_B)
        optionAdapter.setClickListener(object : PracticeAdapterChildYdpp.OnClickListener {
            override fun onClick(stuAnswer: String) {
                fillAnswer(stuAnswer)
            }
        })
        val rvOption = view.findViewById<RecyclerView>(R.id.RvShotAnswer)
        rvOption.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        rvOption.adapter = optionAdapter
    }

    /**
     * Writes the option into the selected blank. With one blank per child the next child is
     * shown; otherwise the next blank of this child is selected.
     */
    private fun fillAnswer(stuAnswer: String) {
        val itemList = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, childIndex).itemList
        itemList[itemIndex].stuAnswer = stuAnswer
        val page = fragmentList[childIndex] as PracticeParentFragmentYdpp
        // With one blank per child, e.g. child 1 of 3, the answer is shown on the page and the
        // pager moves to child 2, whose onPageSelected resets itemIndex to 0; on the last child
        // the pager stays put.
        if (itemList.size == 1) {
            page.showCurrentTvStuAnswer(childIndex)
            if (childIndex < fragmentList.size - 1) {
                rootView!!.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(childIndex + 1, true)
            }
        } else {
            // Advances to the next blank but stops at the last, e.g. with 3 blanks itemIndex 2
            // stays 2, so a further tap overwrites the last blank.
            itemIndex = minOf(itemIndex + 1, itemList.size - 1)
            showSortIndex(page, itemList[itemIndex].itemSortIndex)
        }
    }

    /**
     * The page keeps the target and applies it, with the answers filled in, when its text reloads.
     */
    private fun showSortIndex(page: PracticeParentFragmentYdpp, itemSortIndex: String) {
        // Non-numeric sort indexes are skipped; the reload runs only when the page has a view.
        itemSortIndex.toIntOrNull()?.let { page.goToNextWbItem(it) }
        page.view?.findViewById<WebView>(R.id.WvChildAsk)?.reload()
    }

    /**
     * 切换fragment调用: shows the child page and blank of the given sort index.
     */
    fun fragmentJumpToSortIndex(itemSortIndex: String) {
        childIndex = PracticeInforIndexHelp.ItemSortIndex_return_IndexC(paperPracticeInfor, index_A, index_B, itemSortIndex)
        if (rootView == null) return
        // itemIndex is set after paging because the page change fires onPageSelected, which would
        // reset it to 0.
        rootView!!.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(childIndex, true)
        itemIndex = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, childIndex).itemList
            .indexOfFirst { it.itemSortIndex == itemSortIndex }.coerceAtLeast(0)
        showSortIndex(fragmentList[childIndex] as PracticeParentFragmentYdpp, itemSortIndex)
    }
}
