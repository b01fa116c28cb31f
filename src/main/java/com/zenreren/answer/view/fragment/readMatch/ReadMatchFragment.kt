/*
 * Hosts one reading-match question: the passage is shown in a web view, and the sub-questions are
 * shown by a ReadMatchChildFragment placed in flAnswer under the tag held in TAG. initData finds
 * the question in ConstantBean.constantExamBean using the three arguments that loadFragment
 * writes, and passes them unchanged to the child. The fragment stays registered on the default
 * EventBus from initView until onDestroy, and each Int event copies the child's currentIndex into
 * currentSmallQueseIndex. jumpToAimChildFragment and onGetPosition reach the child only through
 * the tag lookup, so they do nothing until the child has been added.
 */
package com.zenreren.answer.view.fragment.readMatch

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zenreren.answer.R
import com.zenreren.answer.databinding.EvFragmentCommonBinding
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.view.base.BaseVMFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 阅读理解大题
 */
class ReadMatchFragment : BaseVMFragment<EvFragmentCommonBinding>() {

    /**
     * Tag under which the child is added and later looked up; both lookups depend on it.
     */
    private val TAG="ReadMatchFragment"

    private var defaultLoadIndex = 0//默认加载第几小题
    private var typeIndex = 0
    private var quesIndex = 0
    private lateinit var ques: Ques

    /**
     * 当前小题的索引
     */
    var currentSmallQueseIndex = 0
        private set

    override fun getLayoutId() = R.layout.ev_fragment_common

    override fun initView(view: View) {
        // The isRegistered check prevents a second register, which EventBus rejects, when the view
        // is built again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }

    override fun initData() {
        // With no exam loaded, neither the passage nor the child fragment is created.
        if (ConstantBean.constantExamBean == null) {
            return
        }
        val typeList = ConstantBean.constantExamBean!!.typeList
        typeIndex = requireArguments().getInt("typeIndex")
        quesIndex = requireArguments().getInt("quesIndex")
        defaultLoadIndex = requireArguments().getInt("loadChildIndex")
        ques = typeList!![typeIndex].quesList!![quesIndex]

        mBinding.interactWv.setIsIndentation(ques.isIndentQuesBody)
        mBinding.interactWv.setQues(ques)
        // quesBody must be non-null here, or the forced unwrap throws.
        mBinding.interactWv.initWebView(
            requireActivity(), ques.quesBody!!, null
        )
        initAnswer()
    }

    private fun initAnswer() {
        val childFragment = ReadMatchChildFragment.loadFragment(
            typeIndex = typeIndex,
            quesIndex = quesIndex,
            defaultLoadIndex
        ) as ReadMatchChildFragment
        // replace removes any child already in flAnswer, so running this again still leaves only
        // one child under the tag.
        childFragmentManager.beginTransaction()
            .replace(mBinding.flAnswer.id, childFragment, TAG)
            .commit()
    }

    fun setQues(ques: Ques) {
        this.ques = ques
    }

    /**
     * 跳转到指定小题
     */
    fun jumpToAimChildFragment(childIndex: Int) {
        if (childFragmentManager == null ||  mBinding == null){
            return
        }
        val childFragmentByTag = childFragmentManager.findFragmentByTag(TAG)
        // Only a ReadMatchChildFragment found under the tag is moved; if it is missing the call is
        // ignored.
        if (childFragmentByTag is ReadMatchChildFragment) {
            childFragmentByTag.setCurrentItem(childIndex)
        }
    }

    fun getChildIndex(): Int {
        return 0
    }


    /**
     * Every Int posted on the default bus arrives here, including the page changes from
     * ReadMatchChildFragment and those of other question fragments' pagers, so the index is taken
     * from this fragment's own child.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetPosition(position: Int?) {
        val childFragmentByTag = childFragmentManager.findFragmentByTag(TAG)
        if (childFragmentByTag is ReadMatchChildFragment) {
            this.currentSmallQueseIndex = childFragmentByTag.currentIndex
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Writes the same keys that initData reads back and that the child's loadFragment reuses.
         */
        fun loadFragment(typeIndex: Int, quesIndex: Int, defaultLoadIndex: Int): Fragment {
            val arguments = Bundle().apply {
                putInt("typeIndex", typeIndex)
                putInt("quesIndex", quesIndex)
                putInt("loadChildIndex", defaultLoadIndex)
            }
            val instance = ReadMatchFragment()
            instance.arguments = arguments
            return instance
        }
    }
}
