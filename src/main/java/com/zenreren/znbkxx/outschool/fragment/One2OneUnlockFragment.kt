/*
 * Shows two comparison bars, one for a cognitive index and one for an estimated score, plus three
 * tabbed child pages. initView binds the view model, sets fonts, asks the view model for the top
 * data and builds the tabs. The loaded result comes back through mIndexScore, which startObserve
 * watches. Each emission scales the last and current values against the last entry of a range
 * list, and turns them into pixel widths and margins for bar segments, arrow pops and range
 * labels. All positions come from widths that views already have when the observer runs, so they
 * are only right once those views have been laid out.
 */
package com.zenreren.znbkxx.outschool.fragment

import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.zenreren.znbkk.base.base.BaseVMFragment2
import com.zenreren.znbkk.base.utils.DoubleUtil
import com.zenreren.znbkk.base.utils.ZenrerenMethod
import com.zenreren.znbkk.base.utils.ZenrerenUtils
import com.zenreren.znbkk.base.utils.setDinBoldTtf
import com.zenreren.znbkxx.outschool.R
import com.zenreren.znbkxx.outschool.databinding.OsFragmentOne2OneUnlockBinding
import com.zenreren.znbkxx.outschool.vm.One2OneUnlockVM
import java.math.BigDecimal

class One2OneUnlockFragment : BaseVMFragment2<One2OneUnlockVM, OsFragmentOne2OneUnlockBinding>() {
    /**
     * Built lazily on first use: three content fragments created with arguments 0, 1 and 2. The
     * pager adapter returns these same instances, so the page count is 3, matching the three tabs
     * added in initTab.
     */
    private val fragmentList by lazy {
        val list = mutableListOf<Fragment>()
        list.add(One2OneContentFragment.launch(0))
        list.add(One2OneContentFragment.launch(1))
        list.add(One2OneContentFragment.launch(2))
        list
    }

    /**
     * Returns the host activity, which is null while the fragment is not attached.
     */
    override fun providerContext(): Any? {
        return activity
    }

    override fun setLayoutID(): Int {
        return R.layout.os_fragment_one_2_one_unlock
    }

    /**
     * The view model is put on the binding before the data request, so bound views can use it. The
     * tabs are built last.
     */
    override fun initView() {
        binding.vm = viewModel
        initttf()
        initTopData()
        initTab()
    }

    /**
     * Only starts the load. The result arrives through mIndexScore and is drawn in startObserve.
     */
    private fun initTopData() {
        viewModel.getTopData()
    }

    override fun startObserve() {
        super.startObserve()
        viewModel.mIndexScore.observe(this) { indexScore ->
            var width1: Int
            val width2: Int
            var width3: Int
            val width4: Int
            val lastPaperIndex: Double = indexScore.lastPaperIndex
            val currentIndex: Double = indexScore.currentIndex
            val max: String = indexScore.rangeList.last()
            val scoreMax: String = indexScore.scoreRangeList.last()
            val currEstimateScore: Double = indexScore.currEstimateScore
            val lastEstimateScore: Double = indexScore.lastEstimateScore
            val scoreSize: Int = indexScore.scoreRangeList.size
            // The big index number shows the current index rounded half-up to no decimals.
            binding.TvCognitiveIndex.text = ZenrerenMethod.killlingDouble(
                ZenrerenUtils.round(
                    indexScore.currentIndex,
                    0, BigDecimal.ROUND_HALF_UP
                )
            )
            binding.TvCognitiveIndex.setDinBoldTtf()
            width1 = binding.ViewCognitionProgress1.width //条总长
            // The bar's pixel width is scaled by value over max. Example: bar 600 px, max "100",
            // last 40 gives width2 = 240; current 55 gives width3 = 330. The results are truncated
            // to Int.
            width2 = (width1 * lastPaperIndex / max.toInt()).toInt() //上次长
            width3 = (width1 * currentIndex / max.toInt()).toInt() //本次长

            val layoutParams2: RelativeLayout.LayoutParams =
                binding.ViewCognitionProgress2.layoutParams as RelativeLayout.LayoutParams
            // The base segment spans to whichever value reaches further, so it covers both the old
            // and the new position.
            if (width3 > width2) {
                layoutParams2.width = width3
            } else {
                layoutParams2.width = width2
            }
            binding.ViewCognitionProgress2.layoutParams = layoutParams2
            // The check uses exact Double equality. Only an identical value hides the arrow and
            // its text, and this branch never makes them visible again.
            if (currentIndex == lastPaperIndex) {
                binding.IvArrowPop1.visibility = View.GONE
                binding.TvArrowPopContent1.visibility = View.GONE
            } else if (currentIndex > lastPaperIndex) {
                binding.IvArrowPop1.setImageResource(R.drawable.aibk_markview_arrow_down_green)
                binding.TvArrowPopContent1.setBackgroundResource(R.drawable.aibk_markview_content_green)
                val layoutIndex3 = binding.ViewCognitionProgress3.layoutParams as RelativeLayout.LayoutParams
                // The increase segment is at least 20 px wide so a small change stays visible. In
                // the example, 330 - 240 = 90 px; a 5 px gap becomes 20. Its left margin is width3
                // - 10, so 320 in the example.
                if (width3-width2 < 20) {
                    layoutIndex3.width = 20
                } else {
                    layoutIndex3.width = width3-width2
                }
                layoutIndex3.setMargins(width3 - 10, 0, 0, 0)
                binding.ViewCognitionProgress3.layoutParams = layoutIndex3
                // The gain is rounded half-up to two places before killlingDouble formats it, with
                // "+" in front.
                binding.TvArrowPopContent1.text = "+" + ZenrerenMethod.killlingDouble(
                    ZenrerenUtils.round(
                        DoubleUtil.sub(currentIndex, lastPaperIndex),
                        2, BigDecimal.ROUND_HALF_UP
                    )
                )
                val layoutParams =
                    binding.TvArrowPopContent1.layoutParams as RelativeLayout.LayoutParams
                layoutParams.setMargins(width3, 12, 0, 0)
                binding.TvArrowPopContent1.layoutParams = layoutParams
                // This reads the declared layout width of the text, not a measured one. If the
                // layout declares wrap_content or match_parent, this holds Android's negative
                // constant instead of pixels.
                val width5 = layoutParams.width
                val layoutParams1: RelativeLayout.LayoutParams =
                    binding.IvArrowPop1.layoutParams as RelativeLayout.LayoutParams
                // The arrow's left margin is width3 - width5/2 + 5. Example: width3 330 and width5
                // 120 give 275.
                layoutParams1.setMargins(width3 - width5 / 2 + 5, 50, 0, 0)
                binding.IvArrowPop1.layoutParams = layoutParams1
            } else if (currentIndex < lastPaperIndex) {
                // In the decrease case the markers sit at the last value (width2), not the current
                // one.
                binding.IvArrowPop1.setImageResource(R.drawable.aibk_markview_arrow_down_red)
                binding.TvArrowPopContent1.setBackgroundResource(R.drawable.aibk_markview_content_red)

                val layoutIndex4 = binding.ViewCognitionProgress4.layoutParams as RelativeLayout.LayoutParams
                // The decrease segment is also at least 20 px wide and starts 10 px left of the
                // current end.
                if (width2-width3 < 20) {
                    layoutIndex4.width = 20
                } else {
                    layoutIndex4.width = width2-width3
                }
                layoutIndex4.setMargins(width3 - 10, 0, 0, 0)
                binding.ViewCognitionProgress4.layoutParams = layoutIndex4
                // Unlike the increase case, the difference is not rounded before killlingDouble.
                binding.TvArrowPopContent1.text =
                    "-" + ZenrerenMethod.killlingDouble(
                        DoubleUtil.sub(
                            lastPaperIndex, currentIndex
                        )
                    )
                val layoutParams =
                    binding.TvArrowPopContent1.layoutParams as RelativeLayout.LayoutParams
                // The text is anchored 5 px left of the last value's end.
                layoutParams.setMargins(width2 - 5, 12, 0, 0)
                binding.TvArrowPopContent1.layoutParams = layoutParams
                val width5 = layoutParams.width
                val layoutParams1: RelativeLayout.LayoutParams =
                    binding.IvArrowPop1.layoutParams as RelativeLayout.LayoutParams
                layoutParams1.setMargins(width2 - width5 / 2, 50, 0, 0)
                binding.IvArrowPop1.layoutParams = layoutParams1
            }
            //设置下栏目的位置
            val index1: String = indexScore.rangeList[0]
            // The labels are rangeList entries 0 to 4. The first sits at a fixed 30 px and the
            // last at bar width + 10. The middle three sit at their share of the bar plus 40.
            // Example: bar 600, max 100, "20" gives 600*20/100 + 40 = 160. The multiply comes
            // first, so the only truncation is the final division.
            val index21: String = indexScore.rangeList[1]
            val index3: String = indexScore.rangeList[2]
            val index4: String = indexScore.rangeList[3]
            val index5: String = indexScore.rangeList[4]
            setTextFromLeft(binding.TvCognitionIndex1, 30, index1)
            setTextFromLeft(
                binding.TvCognitionIndex2,
                width1 * index21.toInt() / max.toInt() + 40,
                index21
            )
            setTextFromLeft(
                binding.TvCognitionIndex3,
                width1 * index3.toInt() / max.toInt() + 40,
                index3
            )
            setTextFromLeft(
                binding.TvCognitionIndex4,
                width1 * index4.toInt() / max.toInt() + 40,
                index4
            )
            setTextFromLeft(binding.TvCognitionIndex5, width1 + 10, index5)

            //预测成绩等级
            binding.TvEstimateGrade.text =
                ZenrerenMethod.killlingDouble(ZenrerenMethod.formatDouble(currEstimateScore,1))
            // The font file is loaded straight from app assets on every emission, rather than
            // through setDinBoldTtf as used elsewhere.
            binding.TvEstimateGrade.typeface =
                Typeface.createFromAsset(requireContext().assets, "fonts/DIN Condensed Bold.ttf")
            // width1 and width3 are reused for the estimate bar. Here width3 is the last estimate
            // and width4 the current one. Example: bar 500, scoreMax "150", last 90 gives 300;
            // current 120 gives 400.
            width1 = binding.ViewEstimateProgress1.width
            width3 = (width1 * lastEstimateScore / scoreMax.toInt()).toInt()
            width4 = (width1 * currEstimateScore / scoreMax.toInt()).toInt()
            val layoutIndex2 =
                binding.ViewEstimateProgress2.layoutParams as RelativeLayout.LayoutParams
            // The estimate base segment likewise spans to the further of the two positions.
            if (width4 > width3) {
                layoutIndex2.width = width4
            } else {
                layoutIndex2.width = width3
            }
            binding.ViewEstimateProgress2.layoutParams = layoutIndex2
            if (currEstimateScore == lastEstimateScore) {
                binding.IvArrowPop2.visibility = View.GONE
                binding.TvArrowPopContent2.visibility = View.GONE
            } else if (currEstimateScore > lastEstimateScore) {
                binding.IvArrowPop2.setImageResource(R.drawable.aibk_markview_arrow_down_green)
                binding.TvArrowPopContent2.setBackgroundResource(R.drawable.aibk_markview_content_green)
                val layoutEstimate3 = binding.ViewEstimateProgress3.layoutParams as RelativeLayout.LayoutParams
                // The increase segment here has the same 20 px floor and the same 10 px left shift
                // as the index bar.
                if (width4-width3 < 20) {
                    layoutEstimate3.width = 20
                } else {
                    layoutEstimate3.width = width4-width3
                }
                layoutEstimate3.setMargins(width4 - 10, 0, 0, 0)
                binding.ViewEstimateProgress3.layoutParams = layoutEstimate3
                // The estimate gain is rounded half-up to two places, with "+" in front.
                binding.TvArrowPopContent2.text =
                    "+" + ZenrerenMethod.killlingDouble(
                        ZenrerenUtils.round(
                            DoubleUtil.sub(
                                currEstimateScore, lastEstimateScore
                            ), 2, BigDecimal.ROUND_HALF_UP
                        )
                    )
                val layoutParams =
                    binding.TvArrowPopContent2.layoutParams as RelativeLayout.LayoutParams
                layoutParams.setMargins(width4, 12, 0, 0)
                binding.TvArrowPopContent2.layoutParams = layoutParams
                val width5 = layoutParams.width
                val layoutParams1: RelativeLayout.LayoutParams =
                    binding.IvArrowPop2.layoutParams as RelativeLayout.LayoutParams
                layoutParams1.setMargins(width4 - width5 / 2 + 5, 50, 0, 0)
                binding.IvArrowPop2.layoutParams = layoutParams1
            } else if (currEstimateScore < lastEstimateScore) {
                // The decrease case uses a 30 px floor and starts exactly at the current end, with
                // no 10 px shift.
                binding.IvArrowPop2.setImageResource(R.drawable.aibk_markview_arrow_down_red)
                binding.TvArrowPopContent2.setBackgroundResource(R.drawable.aibk_markview_content_red)
                val layoutEstimate4 =
                    binding.ViewEstimateProgress4.layoutParams as RelativeLayout.LayoutParams
                if (width3-width4<30){
                    layoutEstimate4.width = 30
                    // The log only records which width branch ran: the floor or the real gap.
                    Log.e("==width1111111=","=====2020202020======")
                }else{
                    layoutEstimate4.width = width3-width4
                    Log.e("=width22222222==","==========="+ (width3-width4) )
                }
                layoutEstimate4.setMargins(width4, 0, 0, 0)
                binding.ViewEstimateProgress4.layoutParams = layoutEstimate4
                // The drop text is not rounded before formatting.
                binding.TvArrowPopContent2.text =
                    "-" + ZenrerenMethod.killlingDouble(
                        DoubleUtil.sub(
                            lastEstimateScore, currEstimateScore
                        )
                    )
                val layoutParams =
                    binding.TvArrowPopContent2.layoutParams as RelativeLayout.LayoutParams
                // Text sits 10 px right of the current end. The arrow's margin is width4 - width5
                // + 15; example: 400 and 120 give 295.
                layoutParams.setMargins(width4+10, 12, 0, 0)
                binding.TvArrowPopContent2.layoutParams = layoutParams
                val width5 = layoutParams.width
                val layoutParams1: RelativeLayout.LayoutParams =
                    binding.IvArrowPop2.layoutParams as RelativeLayout.LayoutParams
                layoutParams1.setMargins(width4-width5+15, 50, 0, 0)
                binding.IvArrowPop2.layoutParams = layoutParams1
            }

            // The label count follows the size of scoreRangeList. Five entries position five
            // labels, then hide the fifth. Six entries show all six, with the last at bar width +
            // 30. Any other size leaves the labels unchanged. Middle labels are offset 30 px here,
            // against 40 on the index bar.
            when (scoreSize) {
                5 -> {
                    val index1: String = indexScore.scoreRangeList[0]
                    val index2: String = indexScore.scoreRangeList[1]
                    val index3: String = indexScore.scoreRangeList[2]
                    val index4: String = indexScore.scoreRangeList[3]
                    val index5: String = indexScore.scoreRangeList[4]
                    setTextFromLeft(binding.TvEstimateIndex1, 30, index1)
                    setTextFromLeft(
                        binding.TvEstimateIndex2,
                        width1 * index2.toInt() / scoreMax.toInt() + 30,
                        index2
                    )
                    setTextFromLeft(
                        binding.TvEstimateIndex3,
                        width1 * index3.toInt() / scoreMax.toInt() + 30,
                        index3
                    )
                    setTextFromLeft(
                        binding.TvEstimateIndex4,
                        width1 * index4.toInt() / scoreMax.toInt() + 30,
                        index4
                    )
                    setTextFromLeft(
                        binding.TvEstimateIndex5,
                        width1 + 30,
                        index5
                    )
                    // The fifth label is still placed before it is hidden, so its layout params
                    // change even though it is not shown.
                    binding.TvEstimateIndex5.visibility = View.GONE
                }
                6 -> {
                    val index1: String = indexScore.scoreRangeList[0]
                    val index2: String = indexScore.scoreRangeList[1]
                    val index3: String = indexScore.scoreRangeList[2]
                    val index4: String = indexScore.scoreRangeList[3]
                    val index5: String = indexScore.scoreRangeList[4]
                    val index6: String = indexScore.scoreRangeList[5]
                    setTextFromLeft(binding.TvEstimateIndex1, 30, index1)
                    setTextFromLeft(
                        binding.TvEstimateIndex2,
                        width1 * index2.toInt() / scoreMax.toInt() + 30,
                        index2
                    )
                    setTextFromLeft(
                        binding.TvEstimateIndex3,
                        width1 * index3.toInt() / scoreMax.toInt() + 30,
                        index3
                    )
                    setTextFromLeft(
                        binding.TvEstimateIndex4,
                        width1 * index4.toInt() / scoreMax.toInt() + 30,
                        index4
                    )
                    setTextFromLeft(
                        binding.TvEstimateIndex5,
                        width1 * index5.toInt() / scoreMax.toInt() + 30,
                        index5
                    )
                    setTextFromLeft(
                        binding.TvEstimateIndex6,
                        width1 + 30,
                        index6
                    )
                }
                else -> {

                }
            }

            // Any emission swaps the empty placeholder for the grade view. Nothing here switches
            // it back.
            binding.LlEstimateGradeView.visibility = View.VISIBLE
            binding.LlEstimateGradeEmptyView.visibility = View.GONE
        }
    }

    //从左侧定位TextView指定位置
    private fun setTextFromLeft(textView: TextView, left: Int, strText: String) {
        // Centres the text on left by subtracting half the view's width. textView.width comes from
        // the last layout pass, so it reflects the previous text, or 0 before the first layout.
        // That width is then fixed into the params. Example: left 160 and width 40 give a margin
        // of 140.
        textView.text = strText
        val layoutParams = textView.layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = textView.width
        layoutParams.setMargins(left - layoutParams.width / 2, 0, 0, 0)
        textView.layoutParams = layoutParams
    }


    /**
     * Adds three tabs whose order matches the pager positions 0 to 2. Selecting a tab is the only
     * way to change pages.
     */
    private fun initTab() {
        val tableName = arrayOf(
            getString(R.string.os_058),
            getString(R.string.os_059),
            getString(R.string.os_060)
        )
        binding.tbl.addTab(binding.tbl.newTab().apply {
            setCustomView(R.layout.os_item_tab_one2on2)
            // setCustomView with a layout id inflates that layout, so customView is set when the
            // !! runs.
            customView!!.findViewById<TextView>(R.id.tv_tab_name).text =
                tableName[0]
        })
        binding.tbl.addTab(binding.tbl.newTab().apply {
            setCustomView(R.layout.os_item_tab_one2on2)
            customView!!.findViewById<TextView>(R.id.tv_tab_name).text =
                tableName[1]
        })
        binding.tbl.addTab(binding.tbl.newTab().apply {
            setCustomView(R.layout.os_item_tab_one2on2)
            customView!!.findViewById<TextView>(R.id.tv_tab_name).text =
                tableName[2]
        })

        // A limit of 3 keeps all three pages alive next to the current one. The adapter hands back
        // the prebuilt instances from fragmentList by position.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter =
            object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                override fun getItemCount(): Int {
                    return fragmentList.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragmentList[position]
                }
            }
        // Swiping is disabled, so the pager only moves through the tab listener below.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.apply {
            clearAnimation()
        }
        binding.tbl.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to page 0.
                binding.viewPager.currentItem = tab?.position ?: 0
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }

    /**
     * Applies setDinBoldTtf to the three counter text views before any data is shown.
     */
    private fun initttf() {
        binding.tvTutorVolumeNum.setDinBoldTtf()
        binding.tvWrongTopicNum.setDinBoldTtf()
        binding.tvSolvingSkillsNum.setDinBoldTtf()
    }

    /**
     * Tells the base class which view model to create for viewModel.
     */
    override fun providerVMClass(): Class<One2OneUnlockVM> {
        return One2OneUnlockVM::class.java
    }

}
