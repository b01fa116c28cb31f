/*
 * Shows a listening-matching question as an interactive web view of the question text above a
 * paged ClozeChildFragment of options, keeping both on one current row. initData reads indices
 * from the arguments, looks up the question in ConstantBean.constantExamBean and picks the
 * starting itemSortIndex. It then builds the pager before the web view, because the web view's
 * callbacks call into that pager. The shared itemSortIndex string moves when the user taps a row
 * in the web view, swipes a page or picks an option, and each change is redrawn through wvLoadUrl.
 * In ORIGINAL task state no option callback is bound, and tapping a row slides up a result panel
 * instead.
 */
package com.zenreren.answer.view.fragment.listenmatch

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.fragment.app.Fragment
import com.zenreren.answer.R
import com.zenreren.answer.component.InteractWebView
import com.zenreren.answer.databinding.EvFragmentListenMatchBinding
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.TaskState
import com.zenreren.answer.model.bean.EvOptionBean
import com.zenreren.answer.model.bean.Item
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.view.base.BaseVMFragment
import com.zenreren.answer.view.fragment.cloze.ClozeChildFragment
import com.zenreren.answer.view.fragment.option.SingleOptionFragment
import com.zenreren.answer.widget.combinationView.FillContextAnswerResultView

/**
 * 听力配伍-答案Fragment
 */
class ListenMatchAnswerFragment : BaseVMFragment<EvFragmentListenMatchBinding>() {

    private var typeIndex: Int = 0
    private var quesIndex: Int = 0
    private var childIndex: Int = 0
    /**
     * Sort index of the current row, kept as a numeric string; it is compared with
     * Item.itemSortIndex and stepped with toInt, so a non-numeric value throws
     * NumberFormatException.
     */
    private var itemSortIndex = ""
    private var defaultLoadIndex: Int = 0
    private val TAG = "ListenMatchAnswerFragment"
    private lateinit var ques: Ques
    /**
     * Assigned in initAnswer and used by the web view callbacks, so initAnswer must run before
     * setInteractWebView.
     */
    private lateinit var clozeChildFragment: ClozeChildFragment

    companion object {
        fun loadFragment(
            typeIndex: Int, quesIndex: Int, childIndex: Int, defaultLoadIndex: Int
        ): Fragment {
            val bundle = Bundle()
            bundle.putInt("typeIndex", typeIndex)
            bundle.putInt("quesIndex", quesIndex)
            bundle.putInt("childIndex", childIndex)
            // Stored under "itemIndex"; initData reads it back under that key into
            // defaultLoadIndex.
            bundle.putInt("itemIndex", defaultLoadIndex)
            val fragment = ListenMatchAnswerFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.ev_fragment_listen_match
    }

    override fun initView(view: View) {

    }

    override fun initData() {
        // Returns without loading anything when no exam is held; the !! lookups below throw if the
        // indices do not fit the exam data.
        val bean = ConstantBean.constantExamBean ?: return
        val typeList = bean.typeList
        typeIndex =
            requireArguments().getInt("typeIndex")
        quesIndex =
            requireArguments().getInt("quesIndex")
        childIndex =
            requireArguments().getInt("childIndex")
        defaultLoadIndex =
            requireArguments().getInt("itemIndex")
        Log.e("听力匹配", "loadChildIndex:$defaultLoadIndex" + "childIndex:${childIndex}")
        ques = typeList!![typeIndex].quesList!![quesIndex]
        //defaultLoadIndex在itemList范围内时取对应的itemSortIndex, 否则取第一个
        if (defaultLoadIndex >= 0 && defaultLoadIndex < ques.childList!![childIndex].itemList!!.size) {
            itemSortIndex = ques.childList!![childIndex].itemList!![defaultLoadIndex].itemSortIndex!!
        } else {
            // For example, with three items and defaultLoadIndex 5 or -1, the first item's sort
            // index is used.
            itemSortIndex = ques.childList!![childIndex].itemList!![0].itemSortIndex!!
        }
        initAnswer()
        setInteractWebView()
    }

    private fun initAnswer() {
        // The pager receives defaultLoadIndex as its third argument, not childIndex.
        clozeChildFragment =
            ClozeChildFragment.loadFragment(
                typeIndex,
                quesIndex,
                defaultLoadIndex
            ) as ClozeChildFragment
        //非ORIGINAL状态--绑定点击选项监听
        if (ConstantBean.taskState != TaskState.ORIGINAL) {
            clozeChildFragment.setChooseCallback(object : SingleOptionFragment.ChooseCallback {
                override fun clickCallback(item: EvOptionBean) {
                    // The answer is written to the first item of the child whose first item holds
                    // the current sort index, or to child 0 when none matches.
                    val realIndex = getRealIndex()
                    ques.childList!![realIndex].itemList!![0].stuAnswer = item.optionIndex
                    wvLoadUrl(itemSortIndex)
                    //行号顺延到下一个
                    itemSortIndex = (itemSortIndex.toInt() + 1).toString()
                    // Keeps the stepped index from passing the last row before the pager advances.
                    dealOverSize()
                    clozeChildFragment.nextChildAsk()
                }
            })
        }
        clozeChildFragment.setPageChangeCallback(object : ClozeChildFragment.PageChangeCallback {
            override fun callback(position: Int) {
                // The page position is used directly as an index into childList, and the row
                // becomes that child's first item.
                itemSortIndex = ques.childList!![position].itemList!![0].itemSortIndex!!
                wvLoadUrl(itemSortIndex)
            }
        })
        childFragmentManager.beginTransaction()
            .replace(mBinding.flAnswer.id, clozeChildFragment, TAG).commit()
    }

    private fun setInteractWebView() {
        // The web view shows the question body when present, otherwise the ask of the child at
        // childIndex; childAsk!! throws if both are missing.
        val childAsk = if (ques.quesBody.isNullOrEmpty()) {
            ques.childList!![childIndex].childAsk
        } else {
            ques.quesBody
        }
        mBinding.interactWv.setIsIndentation(ques.isIndentQuesBody)
        mBinding.interactWv.setQues(ques)
        mBinding.interactWv.initWebView(requireActivity(), childAsk!!,
            object : InteractWebView.Callback {

                override fun finishCallback() {
                    // Once the page has loaded, highlights the starting row.
                    wvLoadUrl(itemSortIndex)
                }

                override fun clickCallback(position: String) {
                    itemSortIndex = position
                    wvLoadUrl(position)
                    // Moves the pager to the child whose first item matches the tapped position.
                    clozeChildFragment.nextChildAsk(getRealIndex())
                    // This check reads taskState from taskControlBean, which must be non-null
                    // here.
                    if (ConstantBean.taskControlBean!!.taskState == TaskState.ORIGINAL) {
                        if (getRealItem() != null) {
                            showResultView(
                                getRealItem()!!
                            )
                        }
                    }
                }
            })
    }

    /**
     * Searches every item of every child and returns the first whose sort index equals
     * itemSortIndex, or null if none does.
     */
    fun getRealItem(): Item? {
        ques.childList!!.forEachIndexed { _, child ->
            child.itemList!!.forEach {
                if (it.itemSortIndex == itemSortIndex) {
                    return it
                }
            }
        }
        return null
    }

    /**
     * Matches only each child's first item, so a sort index held by a later item, or by no item,
     * yields 0.
     */
    fun getRealIndex(): Int {
        ques.childList!!.forEachIndexed { index, child ->
            if (child.itemList!![0].itemSortIndex == itemSortIndex) {
                return index
            }
        }
        return 0

    }

    /**
     * Clamps itemSortIndex to the last child's first sort index; with last "5" and current "6", it
     * becomes "5". An empty childList throws.
     */
    fun dealOverSize() {
        val size = ques.childList!![ques.childList!!.size - 1].itemList!![0].itemSortIndex!!
        if (itemSortIndex.toInt() > size.toInt()) {
            itemSortIndex = size
        }
    }

    /**
     * Scrolls the web view to position, then redraws each child's first item and flags only the
     * one whose sort index equals position. In ORIGINAL state the items are drawn through
     * loadOriginUrl instead.
     */
    private fun wvLoadUrl(position: String = "-1") {
        mBinding.interactWv.scrollPosition(position)
        if (ConstantBean.taskState != TaskState.ORIGINAL) {
            ques.childList!!.forEachIndexed { _, child ->
                mBinding.interactWv.loadUrl(
                    child.itemList!![0],
                    position == child.itemList!![0].itemSortIndex.toString()
                )
            }

        } else {
            ques.childList!!.forEachIndexed { _, child ->
                mBinding.interactWv.loadOriginUrl(
                    child.itemList!![0],
                    position == child.itemList!![0].itemSortIndex.toString(),
                    true
                )
            }
        }

    }

    /**
     * Finds the pager by TAG, so it acts only after initAnswer's transaction has committed.
     */
    fun jumpToAimChildFragment(childIndex: Int) {
        if (childFragmentManager != null && mBinding != null) {
            val clozeChildFragment = childFragmentManager.findFragmentByTag(TAG)
            if (clozeChildFragment is ClozeChildFragment) {
                clozeChildFragment.setCurrentItem(childIndex)
            }
        }
    }

    fun showResultView(item: Item) {
        // No panel is shown when trainSence is 1, 2 or 3.
        if (ConstantBean.taskControlBean!!.trainSence == 1 ||
            ConstantBean.taskControlBean!!.trainSence == 2 ||
            ConstantBean.taskControlBean!!.trainSence == 3
        ) {
            return
        }
        val fillContextAnswerResultView: FillContextAnswerResultView =
            mBinding.resultView.root.findViewById(R.id.fill_context_answer)
        fillContextAnswerResultView.setFillResult(item)
        mBinding.resultView.root.findViewById<View>(R.id.ll_close).setOnClickListener {
            mBinding.resultView.root.visibility = View.GONE
        }
        fillContextAnswerResultView.onlyShowAnalysis()

        // Slides the panel up from one of its own heights below its place into position over 400
        // ms.
        val translateAnimation =
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
            )
        translateAnimation.duration = 400
        mBinding.resultView.root.visibility = View.VISIBLE
        mBinding.resultView.root.startAnimation(translateAnimation)

    }
}
