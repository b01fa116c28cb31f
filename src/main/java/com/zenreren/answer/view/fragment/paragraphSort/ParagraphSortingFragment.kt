/*
 * Hosts a paragraph-sorting question: the question body goes into a web view, and a
 * ParagraphSortingChildFragment built with the same indices goes into the answer frame. initView
 * reads the indices, picks the question from the global exam data and registers with EventBus.
 * initData needs that question, so it must run afterwards. The parent reaches the child only by
 * looking it up under TAG.
 */
package com.zenreren.answer.view.fragment.paragraphSort

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.zenreren.answer.R
import com.zenreren.answer.databinding.EvFragmentCommonBinding
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.model.bean.Type
import com.zenreren.answer.view.base.BaseVMFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 段落排序
 */
class ParagraphSortingFragment : BaseVMFragment<EvFragmentCommonBinding>() {
    /**
     * Used both when adding the child fragment and when looking it up, so the two uses must stay
     * the same.
     */
    private val TAG = ("ParagraphSortingFragmen")

    private var defaultLoadIndex: Int = 0
    private var quesIndex: Int = 0
    private var typeIndex: Int = 0
    private lateinit var ques: Ques

    override fun getLayoutId() = R.layout.ev_fragment_common


    override fun initView(view: View) {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)

        // Throws if no exam data has been set, or if the indices fall outside the lists.
        val typeList: List<Type>? = ConstantBean.constantExamBean!!.typeList
        typeIndex = arguments!!.getInt("typeIndex", 0)
        quesIndex = arguments!!.getInt("quesIndex", 0)
        defaultLoadIndex = arguments!!.getInt("loadChildIndex", 0)
        val quesList: List<Ques> = typeList!!.get(typeIndex).quesList!!
        ques = quesList.get(quesIndex)
    }

    override fun initData() {
        mBinding.interactWv.initWebView(activity!!, ques.quesBody!!, null)

        initAnswer()
    }


    /**
     * 加载Answer Fragment
     */
    private fun initAnswer() {
        val loadFragment = ParagraphSortingChildFragment.loadFragment(
            typeIndex, quesIndex,
            defaultLoadIndex
        )
        // replace drops any child already in the frame, so only one child exists under TAG.
        childFragmentManager
            .beginTransaction()
            .replace(mBinding.flAnswer.id, loadFragment!!, TAG)
            .commit()
    }


    companion object {
        /**
         * 加载fragment
         */
        fun loadFragment(
            typeIndex: Int,
            quesIndex: Int,
            defaultLoadIndex: Int
        ): Fragment {
            val args = Bundle()
            args.putInt("typeIndex", typeIndex)
            args.putInt("quesIndex", quesIndex)
            args.putInt("loadChildIndex", defaultLoadIndex)
            val fragment = ParagraphSortingFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetPosition(position: Int?) {
    }


    /**
     * 跳转到指定的答案
     */
    fun jumpToAimChildFragment(itemIndex: Int) {
        // Does nothing if the child is missing or is of another type.
        if (childFragmentManager != null) {
            if (mBinding != null) {
                val fg = childFragmentManager.findFragmentByTag(
                    TAG
                )
                if (fg is ParagraphSortingChildFragment) {
                    fg.setCurrentItem(itemIndex)
                }
            }
        }
    }

    /**
     * 获取子页面当前对应的index
     */
    fun getItemIndex(): Int {
        if (childFragmentManager != null) {
            if (mBinding != null) {
                val fg = childFragmentManager.findFragmentByTag(TAG)
                if (fg is ParagraphSortingChildFragment) {
                    return fg.getRealIndex()
                }
            }
        }
        // Also returned when the child cannot be found, so callers cannot tell that case from the
        // first item.
        return 0
    }
}
