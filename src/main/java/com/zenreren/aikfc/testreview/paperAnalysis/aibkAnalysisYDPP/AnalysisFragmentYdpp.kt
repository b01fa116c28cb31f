/*
 * Shows the analysis of one reading-matching question as a pager with one page per child, with a
 * horizontal option list below for the page on screen. Paging rebuilds the option list for the new
 * child. fragmentJumpToSortIndex can be called before or after the view exists. Before, it only
 * stores the sort index, and initView opens that child. After, it pages there and marks the blank
 * on that child's page.
 */
package com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisYDPP

import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.base.KBaseFragmentPagerAdapter
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperAnalysis.AnalysisInforIndexHelp

/**
 * 阅读匹配题解析: one AnalysisFragmentParentYdpp page per child (text, answers and analysis) and
 * the options of the shown child below.
 */
class AnalysisFragmentYdpp(
    private val activity: AppCompatActivity,
    val paperAnalysisInfor: PaperAnalysisInfor,
    val index_A: Int,
    val index_B: Int
) : KBaseFragment() {
    private var rootView: View? = null
    private val fragmentList = ArrayList<Fragment>()
    /**
     * Sort index asked for before initView ran; empty means open child 0.
     */
    private var jumpSortIndex = ""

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
        val childSize = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].childList.size
        for (i in 0 until childSize) {
            val page = AnalysisFragmentParentYdpp(activity, paperAnalysisInfor, index_A, index_B, i)
            page.setClickListener(object : AnalysisFragmentParentYdpp.OnClickListener {
                override fun onClick(index: Int) {}

                override fun onShowAnsweredView() {}
            })
            fragmentList.add(page)
        }
        val vpAnswer = view.findViewById<ViewPager>(R.id.VpAnswer)
        vpAnswer.adapter = KBaseFragmentPagerAdapter(childFragmentManager, fragmentList)
        vpAnswer.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showOptions(position)
            }
        })
        val rvOption = view.findViewById<RecyclerView>(R.id.RvShotAnswer)
        rvOption.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        // AnalysisInforIndexHelp turns the stored sort index into a child position.
        val childIndex = if (jumpSortIndex.isEmpty()) 0 else AnalysisInforIndexHelp.ItemSortIndex_return_IndexC(paperAnalysisInfor, jumpSortIndex)
        vpAnswer.setCurrentItem(childIndex, false)
        // Called directly because setCurrentItem fires onPageSelected only when the page changes,
        // so child 0 would otherwise get no options.
        showOptions(childIndex)
    }

    /**
     * Needs initView to have run, as rootView is read with !!; each call swaps in a new adapter
     * for that child.
     */
    private fun showOptions(childIndex: Int) {
        rootView!!.findViewById<RecyclerView>(R.id.RvShotAnswer).adapter =
            AnalysisAdapterChildYdpp(activity, paperAnalysisInfor, index_A, index_B, childIndex)
    }

    /**
     * 切换fragment调用: shows the child page of the given sort index and marks its blank.
     */
    fun fragmentJumpToSortIndex(itemSortIndex: String) {
        jumpSortIndex = itemSortIndex
        if (rootView == null) return
        val childIndex = AnalysisInforIndexHelp.ItemSortIndex_return_IndexC(paperAnalysisInfor, itemSortIndex)
        rootView!!.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(childIndex, true)
        // The blank is marked only when that child page already has its view; toIntOrNull skips a
        // sort index that is not a number.
        if ((fragmentList[childIndex] as AnalysisFragmentParentYdpp).view != null) {
            itemSortIndex.toIntOrNull()?.let { (fragmentList[childIndex] as AnalysisFragmentParentYdpp).goToNextWbItem(it) }
        }
    }
}
