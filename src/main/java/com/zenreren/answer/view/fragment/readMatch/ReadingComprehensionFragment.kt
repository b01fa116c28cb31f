/*
 * Shows one reading-comprehension question and collects its answers. initData reads the question
 * from the shared ConstantBean.constantExamBean using the indexes passed as arguments, renders its
 * body in a web view and hosts a ClozeChildFragment in flAnswer. That child reports page changes,
 * which set currentSmallQuesIndex, and option choices, which store the answer into that small
 * question and advance. initView registers with EventBus and onDestroy unregisters it.
 */
package com.zenreren.answer.view.fragment.readMatch

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.zenreren.answer.R
import com.zenreren.answer.databinding.EvFragmentCommonBinding
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.bean.EvOptionBean
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.view.base.BaseVMFragment
import com.zenreren.answer.view.fragment.cloze.ClozeChildFragment
import com.zenreren.answer.view.fragment.option.SingleOptionFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReadingComprehensionFragment : BaseVMFragment<EvFragmentCommonBinding>() {
    private var typeIndex: Int = 0
    private var quesIndex: Int = 0
    private lateinit var ques: Ques
    private var defaultLoadIndex = 0
    private var itemSortIndex: String = ""
    private var currentSmallQuesIndex = 0//当前小题的index
    private lateinit var clozeChildFragment: ClozeChildFragment


    override fun getLayoutId() = R.layout.ev_fragment_common

    companion object {
        /**
         * The three indexes travel as arguments and are read back in initData under the same keys,
         * with defaultLoadIndex stored under "loadQuesIndex".
         */
        fun loadFragment(typeIndex: Int, quesIndex: Int, defaultLoadIndex: Int): Fragment {
            val bundle = Bundle()
            bundle.putInt("typeIndex", typeIndex)
            bundle.putInt("quesIndex", quesIndex)
            bundle.putInt("loadQuesIndex", defaultLoadIndex)
            return ReadingComprehensionFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun initView(view: View) {
        // The guard keeps a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initData() {
        // With no exam loaded, ques and clozeChildFragment stay unset and nothing is shown.
        if (ConstantBean.constantExamBean == null) {
            return
        }
        val typeList = ConstantBean.constantExamBean!!.typeList
        typeIndex = requireArguments().getInt("typeIndex")
        quesIndex = requireArguments().getInt("quesIndex")
        defaultLoadIndex = requireArguments().getInt("loadQuesIndex")

        //获取大题
        val quesList = typeList!![typeIndex].quesList
        //拿到大题的实体类
        ques = quesList!![quesIndex]
        // Only the first item of the first child supplies itemSortIndex; a null list throws here,
        // and an empty one throws an index error.
        val child = ques.childList!![0]
        //拿到叶子
        val item = child.itemList!![0]
        //赋值itemSortIndex
        itemSortIndex = item.itemSortIndex!!

        // Both steps read ques, so they must follow its assignment above.
        initAnswer()
        setInteractWebView()
    }

    private fun setInteractWebView() {
        mBinding.apply {
            interactWv.initWebView(requireActivity(), ques.quesBody!!, null)
        }
    }

    /**
     * 初始化作答区域
     */
    private fun initAnswer() {
        // The cast is needed because loadFragment is typed to return Fragment.
        clozeChildFragment =
                ClozeChildFragment.loadFragment(typeIndex, quesIndex, defaultLoadIndex) as ClozeChildFragment
        clozeChildFragment.setChooseCallback(object : SingleOptionFragment.ChooseCallback {
            override fun clickCallback(item: EvOptionBean) {
                // Writes the chosen option into the small question at currentSmallQuesIndex, which
                // only this fragment's own pager updates below, so it stays 0 until that pager
                // turns.
                ques.childList!![currentSmallQuesIndex].itemList!![0].stuAnswer = item.optionIndex
                clozeChildFragment.nextChildAsk()
            }
        })
        clozeChildFragment.setPageChangeCallback(object : ClozeChildFragment.PageChangeCallback {
            override fun callback(position: Int) {
                // Swiping to the third page sets this to 2, so the next choice is written into
                // childList[2].
                currentSmallQuesIndex = position
            }
        })
        // commit() is asynchronous, so the child attaches after initData returns.
        childFragmentManager.beginTransaction().replace(mBinding.flAnswer.id, clozeChildFragment).commit()
    }

    // Other question fragments' pagers post their positions here too; the index comes from this
    // fragment's own pager instead, as in ClozeFragment.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetPosition(position: Int?) {}

    val currentSmallQueseIndex: Int
        get() = currentSmallQuesIndex

    override fun onDestroy() {
        super.onDestroy()
        // This unregister pairs with the registration in initView.
        EventBus.getDefault().unregister(this)
    }
}
