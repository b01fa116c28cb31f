/*
 * Shows the child questions of one exam question as swipeable pages, looking the question up in
 * the shared exam bean by the type and question indices passed as arguments. initData resolves the
 * question and builds a ViewPager2 whose adapter makes one single-choice option page per child.
 * Its page listener updates the statistics header, posts the page index on the default EventBus
 * and forwards it to an optional PageChangeCallback. nextChildAsk steps through the pages and,
 * past the last child, hands control to FragmentCommunicationUtils to move to the next question.
 */
package com.zenreren.answer.view.fragment.cloze

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.zenreren.answer.R
import com.zenreren.answer.databinding.EvViewClozeBinding
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.util.paperUtils.FragmentCommunicationUtils
import com.zenreren.answer.view.base.BaseVMFragment
import com.zenreren.answer.view.fragment.option.SingleOptionFragment

import org.greenrobot.eventbus.EventBus

class ClozeChildFragment : BaseVMFragment<EvViewClozeBinding>() {
    /**
     * Set in initData and read by the adapter, the page listener and nextChildAsk, so none of
     * these can work before initData has assigned it.
     */
    private lateinit var ques: Ques
    private var typeIndex = 0
    private var quesIndex = 0
    private var pageChangeCallback: PageChangeCallback? = null
    private var chooseCallback: SingleOptionFragment.ChooseCallback? = null

    private var currentPosition = 0
    /**
     * Visibility constant for the statistics header, 0 (View.VISIBLE) by default; it is applied
     * only once, in initVp, so titleVisible must be called before initData runs.
     */
    private var titleVisible = 0

    // 默认加载第几个小题
    private var defaultLoadIndex = 0

    override fun getLayoutId(): Int {
        return R.layout.ev_view_cloze
    }

    /**
     * With no exam loaded this returns before reading arguments, so no question or pager is set
     * up; a missing argument key reads as 0 through Bundle.getInt.
     */
    override fun initData() {
        if (ConstantBean.constantExamBean == null) return
        val examBean = ConstantBean.constantExamBean!!
        val typeList = examBean.typeList
        typeIndex = requireArguments().getInt("typeIndex")
        quesIndex = requireArguments().getInt("quesIndex")
        defaultLoadIndex = requireArguments().getInt("loadChildIndex")
        ques = typeList!!.get(typeIndex).quesList!!.get(quesIndex)
        mBinding.childStatisticsView.setQues(ques)

        initVp()
    }

    private fun initVp() {
        mBinding.childStatisticsView.visibility = titleVisible
        // The page count is re-read from ques.childList each time the adapter asks, so it matches
        // the child list of the resolved question.
        mBinding.vpChildAsk.adapter =
            object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                override fun getItemCount(): Int {
                    return ques.childList!!.size
                }

                // Every page gets the same typeIndex, quesIndex and defaultLoadIndex, then its own
                // child position through setChildIndex; for the listed genre IDs the page's child
                // label is hidden.
                override fun createFragment(position: Int): Fragment {
                    val fragment: SingleOptionFragment =
                        SingleOptionFragment.loadFragment(
                            typeIndex,
                            quesIndex,
                            defaultLoadIndex
                        ) as SingleOptionFragment
                    // 完型的小题列表不显示小题
                    when (ques.genreID) {
                        "65" -> fragment.setTvChildVisibility(View.GONE)
                        "62" -> fragment.setTvChildVisibility(View.GONE)
                        "61" -> fragment.setTvChildVisibility(View.GONE)
                        "79" -> fragment.setTvChildVisibility(View.GONE)
                    }
                    fragment.setMultiable(false)
                    fragment.setChildIndex(position)

                    // The callback is attached when the page is created, so one set later reaches
                    // only pages built after that.
                    if (chooseCallback != null) {
                        fragment.setChooseCallback(chooseCallback!!)
                    }

                    return fragment
                }
            }


        mBinding.vpChildAsk.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // currentPosition tracks the page shown and is the base that nextChildAsk steps from;
            // the posted Int reaches EventBus subscribers of Integer events.
            override fun onPageSelected(position: Int) {
                mBinding.childStatisticsView.updateChildIndex(position)
                EventBus.getDefault().post(position)
                currentPosition = position
                pageChangeCallback?.callback(position)
            }
        })


        // -1 means no preset child, and an index at or past the child count is ignored; otherwise
        // the jump is posted to run 200 ms later instead of being set at once.
        if (defaultLoadIndex != -1 && defaultLoadIndex < ques.childList!!.size) {
            mBinding.vpChildAsk.postDelayed({
                mBinding.vpChildAsk.currentItem = defaultLoadIndex
            }, 200)
        }
    }

    companion object {
        fun loadFragment(typeIndex: Int, quesIndex: Int, defaultLoadIndex: Int): Fragment {
            val args = Bundle()
            args.putInt("typeIndex", typeIndex)
            args.putInt("quesIndex", quesIndex)
            args.putInt("loadChildIndex", defaultLoadIndex)
            val fragment = ClozeChildFragment()
            fragment.arguments = args
            return fragment
        }
    }

    fun setChooseCallback(chooseCallback: SingleOptionFragment.ChooseCallback) {
        this.chooseCallback = chooseCallback
    }


    override fun initView(view: View) {
    }

    fun setPageChangeCallback(pageChangeCallback: PageChangeCallback) {
        this.pageChangeCallback = pageChangeCallback
    }


    interface PageChangeCallback {
        fun callback(position: Int)
    }

    /**
     * A non-null index other than -1 jumps straight to that child; null or the default -1 steps
     * one page forward from currentPosition.
     */
    fun nextChildAsk(position: Int? = -1) {
        if (position != null && position != -1) {
            mBinding.vpChildAsk.setCurrentItem(position, true)
        } else {
            // 始终跳转下一个
            getCurrentPosition()
            mBinding.vpChildAsk.setCurrentItem(currentPosition, true)
        }
    }

    /**
     * Pre-increments currentPosition and, if that passes the last child, clamps it back and tells
     * the host to go on. Example: with 5 children on page 4, the step gives 5, which is clamped to
     * 4, so the pager stays put and autoNextQuesFragment runs.
     */
    private fun getCurrentPosition() {
        if (++currentPosition >= ques.childList!!.size) {
            this.currentPosition = ques.childList!!.size - 1
            FragmentCommunicationUtils.autoNextQuesFragment(this@ClozeChildFragment, true)
        }
    }

    fun titleVisible(visible: Int) {
        this.titleVisible = visible
    }

    /**
     * Jumps without animation, unlike nextChildAsk; currentPosition catches up through
     * onPageSelected.
     */
    fun setCurrentItem(itemIndex: Int) {
        mBinding.vpChildAsk.currentItem = itemIndex
    }
}
