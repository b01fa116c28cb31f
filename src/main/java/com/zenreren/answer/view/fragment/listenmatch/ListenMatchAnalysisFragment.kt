/*
 * Shows the analysis view of a listening-matching question by pairing an InteractWebView, which
 * renders the question stem, with a ClozeChildLookingFragment pager for its children. The position
 * indices come from the argument bundle built by loadFragment, and the question itself is read
 * from the shared ConstantBean exam. itemSortIndex holds the current selection for both views. A
 * tap in the web view updates it and moves the pager through getRealIndex, and a page change
 * updates it and redraws the web view.
 */
package com.zenreren.answer.view.fragment.listenmatch

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.fragment.app.Fragment

import com.zenreren.answer.R
import com.zenreren.answer.component.InteractWebView
import com.zenreren.answer.databinding.EvFragmentListenMatchBinding
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.TaskState
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.view.base.BaseVMFragment
import com.zenreren.answer.view.fragment.cloze.ClozeChildLookingFragment

/**
 * @Description：听力匹配解析
 */
class ListenMatchAnalysisFragment : BaseVMFragment<EvFragmentListenMatchBinding>() {
    /**
     * Also used as the tag of the answer pager, so jumpToAimChildFragment finds the pager by this
     * value.
     */
    private val TAG = "ListenMatchAnswerFragment"
    private var typeIndex = 0
    private var quesIndex = 0
    private var childIndex = 0
    private var defaultLoadIndex = 0
    /**
     * Sort index of the highlighted item. Web view clicks and pager page changes both write it, so
     * it keeps the two views in step.
     */
    private var itemSortIndex = ""
    private lateinit var ques: Ques
    private lateinit var clozeChildLookingFragment: ClozeChildLookingFragment

    override fun getLayoutId(): Int {
        return R.layout.ev_fragment_listen_match
    }

    override fun initView(view: View) {}

    override fun initData() {
        // With no exam loaded, the method returns before ques and the pager are initialised.
        ConstantBean.constantExamBean ?: kotlin.run { return }
        val typeList = ConstantBean.constantExamBean!!.typeList
        typeIndex = requireArguments().getInt("typeIndex")
        quesIndex = requireArguments().getInt("quesIndex")
        childIndex = requireArguments().getInt("childIndex")
        defaultLoadIndex = requireArguments().getInt("itemIndex")

        Log.e("听力匹配", "loadChildIndex:" + defaultLoadIndex + "childIndex:" + childIndex)
        ques = typeList!![typeIndex].quesList!![quesIndex]
        // itemIndex is checked against the chosen child's item list. For example, itemIndex 3 with
        // only 2 items falls back to item 0.
        if (defaultLoadIndex >= 0 && defaultLoadIndex < ques.childList!![childIndex].itemList!!.size)
            itemSortIndex = ques.childList!![childIndex].itemList!![defaultLoadIndex].itemSortIndex!!
        else
            itemSortIndex = ques.childList!![childIndex].itemList!![0].itemSortIndex!!
        // itemSortIndex must be set first because finishCallback scrolls to it. initAnswer comes
        // after and assigns the pager that clickCallback drives.
        setInteractWebView()
        initAnswer()
    }

    private fun setInteractWebView() {
        // When the question body is null or empty, the stem falls back to the current child's ask
        // text.
        val stemContent = if (ques.quesBody.isNullOrEmpty()) ques.childList!![childIndex].childAsk
        else ques.quesBody
        mBinding.interactWv.apply {
            setIsIndentation(ques.isIndentQuesBody)
            setQues(ques)
            initWebView(requireActivity(), stemContent!!, object : InteractWebView.Callback {
                override fun finishCallback() {
                    wvLoadUrl(itemSortIndex)
                }

                // The web view reports an item sort index. The pager is then moved to the child
                // whose first item has that index.
                override fun clickCallback(position: String) {
                    itemSortIndex = position
                    wvLoadUrl(position)
                    clozeChildLookingFragment.setCurrentItem(getRealIndex())
                }
            })
        }
    }

    /**
     * Scrolls to position, then reloads the first item of every child and flags the one whose sort
     * index equals position. ORIGINAL task state uses loadUrl, and any other state uses
     * loadOriginUrl.
     */
    private fun wvLoadUrl(position: String = "-1") {
        mBinding.interactWv.scrollPosition(position)
        ques.childList!!.forEach { child ->
            if (ConstantBean.taskState == TaskState.ORIGINAL) {
                mBinding.interactWv.loadUrl(
                    child.itemList!![0],
                    position == child.itemList!![0].itemSortIndex.toString(), false, true
                )
            } else {
                mBinding.interactWv.loadOriginUrl(
                    child.itemList!![0],
                    position == child.itemList!![0].itemSortIndex.toString(), true
                )
            }
        }
    }

    companion object {
        /**
         * The argument keys written here are the ones initData reads, and defaultLoadIndex is
         * stored as "itemIndex".
         */
        fun loadFragment(
            typeIndex: Int,
            quesIndex: Int,
            childIndex: Int,
            defaultLoadIndex: Int
        ): Fragment {
            val bundle = Bundle()
            bundle.putInt("typeIndex", typeIndex)
            bundle.putInt("quesIndex", quesIndex)
            bundle.putInt("childIndex", childIndex)
            bundle.putInt("itemIndex", defaultLoadIndex)
            val fragment = ListenMatchAnalysisFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The pager is created with defaultLoadIndex as its third argument and placed in flAnswer
     * under TAG.
     */
    private fun initAnswer() {
        clozeChildLookingFragment =
            ClozeChildLookingFragment.loadFragment(typeIndex, quesIndex, defaultLoadIndex)
                    as ClozeChildLookingFragment
        childFragmentManager.beginTransaction()
            .replace(mBinding.flAnswer.id, clozeChildLookingFragment, TAG)
            .commit()
        clozeChildLookingFragment.setPageChangeCallback(object :
            ClozeChildLookingFragment.PageChangeCallback {
            override fun callback(position: Int) {
                // A page position is treated as a child index, and that child's first item becomes
                // the selection.
                itemSortIndex = ques.childList!![position].itemList!![0].itemSortIndex!!
                wvLoadUrl(itemSortIndex)
            }
        })
    }

    fun jumpToAimChildFragment(childIndex: Int) {
        if (childFragmentManager == null || mBinding == null) {
            return
        }
        // The pager is looked up by TAG, so this does nothing until initAnswer has added it.
        val currentFragment = childFragmentManager.findFragmentByTag(TAG)
        if (currentFragment is ClozeChildLookingFragment) {
            currentFragment.setCurrentItem(childIndex)
        }
    }

    /**
     * Matches itemSortIndex against each child's first item. If the first items are "3", "5" and
     * "7", the value "5" gives 1, and a value with no match gives 0.
     */
    fun getRealIndex(): Int {
        ques.childList!!.forEachIndexed { index, child ->
            if (child.itemList!![0].itemSortIndex == itemSortIndex) {
                return index
            }
        }
        return 0
    }
}
