/*
 * Pages through the child questions of one exam question for review, using the same lookup from
 * the shared exam bean by the type and question indices in its arguments. Each page is a
 * ChildSelectLookReviewFragment built from the type, question and child indices, and the page
 * listener updates the statistics header, posts the index on the default EventBus and notifies an
 * optional PageChangeCallback. titleVisible must be set before initData, because the header
 * visibility is applied only while the pager is built. nextChildAsk moves forward and, after the
 * last child, passes control on through FragmentCommunicationUtils.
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
import com.zenreren.answer.ui.child.lookReview.ChildSelectLookReviewFragment
import com.zenreren.answer.util.paperUtils.FragmentCommunicationUtils
import com.zenreren.answer.view.base.BaseVMFragment
import com.zenreren.answer.view.fragment.option.SingleOptionFragment

import org.greenrobot.eventbus.EventBus

class ClozeChildLookingFragment : BaseVMFragment<EvViewClozeBinding>() {
    /**
     * Assigned in initData; the adapter, the page listener and the navigation methods all read it
     * afterwards.
     */
    private lateinit var ques: Ques
    private var typeIndex = 0
    private var quesIndex = 0
    private var pageChangeCallback: PageChangeCallback? = null
    private var chooseCallback: SingleOptionFragment.ChooseCallback? = null

    private var currentPosition = 0
    private var titleVisible = 0

    // 默认加载第几个小题
    private var defaultLoadIndex = 0

    override fun getLayoutId(): Int {
        return R.layout.ev_view_cloze
    }

    /**
     * Returns early when the shared exam bean is null, leaving the pager without an adapter;
     * absent argument keys come back as 0.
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
        mBinding.vpChildAsk.adapter =
            object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                override fun getItemCount(): Int {
                    return ques.childList!!.size
                }

                // Unlike the answering pager, the child position itself is passed to the page
                // factory, so each review page is tied to its own child.
                override fun createFragment(position: Int): Fragment {


                    return ChildSelectLookReviewFragment.loadChildFragment(
                        typeIndex,
                        quesIndex,
                        position
                    )as ChildSelectLookReviewFragment
                }
            }


        mBinding.vpChildAsk.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Keeps currentPosition in step with the visible page so that a later forward step
            // starts from it.
            override fun onPageSelected(position: Int) {
                mBinding.childStatisticsView.updateChildIndex(position)
                EventBus.getDefault().post(position)
                currentPosition = position
                pageChangeCallback?.callback(position)
            }
        })


        // Only a preset child inside the list is applied, and the switch is posted 200 ms later;
        // -1 leaves the pager on its first page.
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
            val fragment = ClozeChildLookingFragment()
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
     * An explicit index other than -1 jumps there with animation; null or -1 advances by one.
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
     * Example: with 3 children on page 2, the increment yields 3, which equals the size, so the
     * position is clamped to 2 and autoNextQuesFragment is called; on page 0 it simply becomes 1.
     */
    private fun getCurrentPosition() {
        if (++currentPosition >= ques.childList!!.size) {
            this.currentPosition = ques.childList!!.size - 1
            FragmentCommunicationUtils.autoNextQuesFragment(this@ClozeChildLookingFragment, true)
        }
    }

    fun titleVisible(visible: Int) {
        this.titleVisible = visible
    }

    /**
     * Sets the page without animation; the listener then updates currentPosition.
     */
    fun setCurrentItem(index: Int) {
        mBinding.vpChildAsk.currentItem = index
    }
}
