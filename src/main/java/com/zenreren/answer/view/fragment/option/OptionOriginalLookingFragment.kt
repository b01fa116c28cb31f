/*
 * Shows one question from the shared exam data as an original-paper web view above a pager of
 * answer pages, and keeps both on the same item. initData reads the question's saved load state,
 * picks an itemSortIndex, then builds the web view and the MultiChildFragment. itemSortIndex is
 * the shared state: web taps, pager page changes and jumpToAimChildFragment each set it and then
 * call wvLoadUrl, which marks the matching item across all children. The lookup methods all search
 * ques, so they need initData to have run first.
 */
package com.zenreren.answer.view.fragment.option

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import com.zenreren.answer.R
import com.zenreren.answer.component.InteractWebView
import com.zenreren.answer.databinding.EvFragmentLookingOptionBinding
import com.zenreren.answer.helper.recyclerview.SingleTypeAdapter
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.bean.EvOptionBean
import com.zenreren.answer.model.bean.Item
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.view.base.BaseVMFragment
import com.zenreren.answer.widget.combinationView.FillContextAnswerResultView

class OptionOriginalLookingFragment : BaseVMFragment<EvFragmentLookingOptionBinding>() {

    private val TAG = "OptionLookingFragment"

    companion object {
        /**
         * Packs the four indices into arguments under the keys initData reads back.
         */
        fun loadFragment(
            typeIndex: Int,
            quesIndex: Int,
            defaultLoadChildIndex: Int,
            defaultLoadItemIndex: Int
        ): Fragment {
            val bundle = Bundle()
            bundle.putInt("typeIndex", typeIndex)
            bundle.putInt("quesIndex", quesIndex)
            bundle.putInt("loadChildIndex", defaultLoadChildIndex)
            bundle.putInt("loadItemIndex", defaultLoadItemIndex)
            val optionLookingFragment = OptionOriginalLookingFragment()
            optionLookingFragment.arguments = bundle
            return optionLookingFragment
        }
    }

    private var typeIndex = 0
    private var quesIndex = 0
    private var childIndex = 0
    private var defaultLoadIndex = 0
    /**
     * -1 means no target item is pending, so the page-change callback falls back to item 0 and
     * resets this to -1 after each use.
     */
    private var itemIndex = -1
    /**
     * Sort key of the current item; wvLoadUrl, getRealItem, getRealIndex and getChildIndex all
     * match items against it.
     */
    private var itemSortIndex = ""
    private lateinit var ques: Ques

    private var optionList: ObservableArrayList<EvOptionBean> = ObservableArrayList()
    private val mAdapter: SingleTypeAdapter<EvOptionBean> by lazy {
        SingleTypeAdapter(
            requireContext(), R.layout.ev_view_item_option,
            optionList
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.ev_fragment_looking_option
    }

    override fun initView(view: View) {

    }

    override fun initData() {
        val constantExamBean = ConstantBean.constantExamBean ?: return
        val typeList = constantExamBean.typeList

        typeIndex = requireArguments().getInt("typeIndex")
        quesIndex = requireArguments().getInt("quesIndex")
        childIndex = requireArguments().getInt("loadChildIndex")
        defaultLoadIndex = requireArguments().getInt("loadItemIndex")
        ques = typeList!![typeIndex].quesList!![quesIndex]
        // The argument values read above for childIndex and defaultLoadIndex are replaced here by
        // the question's currentLoadChildIndex and that child's currentLoadItemIndex.
        childIndex = ques.currentLoadChildIndex
        // -1 means no child has been loaded yet, so the first child is used.
        if (childIndex == -1) {
            childIndex = 0
        }
        defaultLoadIndex = ques.childList!![childIndex].currentLoadItemIndex
        // An out-of-range item index, such as -1 or one equal to the list size, falls back to the
        // first item of the first child, not of childIndex.
        if (defaultLoadIndex < 0 || defaultLoadIndex >= ques.childList!![childIndex].itemList!!.size) {
            itemSortIndex = ques.childList!![0].itemList!![0].itemSortIndex!!
            initWeb()
            initAnswer()
        } else {
            itemSortIndex = ques.childList!![childIndex].itemList!![defaultLoadIndex].itemSortIndex!!
            initWeb()
            initAnswer()
        }
    }


    /**
     * Joins every child's ask HTML into one string for the web view; for code "47|101", the first
     * '>' of each ask is followed by the child's first sortIndex and ". ", e.g. "<p>Read" becomes
     * "<p>3. Read" when sortIndex is 3.
     */
    private fun initWeb() {
        var allChildAsk = ""
        for (child in ques.childList!!) {
            // 多小问情况  47|101  题头 > + 小问排序 + .
            var childAsk = child.childAsk!!
            if (ques.specialFeatureCodes == "47|101") {
                childAsk = child.childAsk?.replaceFirst(
                    ">", ">" + child.itemList!![0].sortIndex + ". ", false
                )!!
            }
            allChildAsk += childAsk
        }

        mBinding.interactWv.setIsIndentation(ques.childList!![childIndex].isIndentChildAsk)
        mBinding.interactWv.setQues(ques)

        mBinding.interactWv.initWebView(requireActivity(), allChildAsk, object : InteractWebView.Callback {

            // Runs once the page has loaded, then highlights and scrolls to the item chosen in
            // initData.
            override fun finishCallback() {
                mBinding.interactWv.showOrHideAnalysisButton(View.VISIBLE)
                wvLoadUrl(itemSortIndex)
            }

            // 原卷回调
            override fun clickCallback(position: String) {
                // A tap in the web view makes the tapped item current and opens its result panel.
                itemSortIndex = position
                wvLoadUrl(itemSortIndex)
                getRealItem()?.run {
                    showResultView(this)
                }
            }
        })
        // Shows the result panel for the initial item right away, without waiting for the page to
        // finish.
        getRealItem()?.run {
            showResultView(this)
        }
    }

    private lateinit var multiChildFragment: MultiChildFragment
    private fun initAnswer() {
        multiChildFragment =
            MultiChildFragment.loadFragment(typeIndex, quesIndex, childIndex) as MultiChildFragment
        multiChildFragment.setPageChangeCallback(object : MultiChildFragment.PageChangeCallback {
            override fun callback(position: Int) {
                // Uses the item index stored by jumpToAimChildFragment if one is pending,
                // otherwise item 0 of the new page.
                if (itemIndex == -1) {
                    itemIndex = 0
                }
                childIndex = position
                itemSortIndex = ques.childList!![childIndex].itemList!![itemIndex].itemSortIndex!!
                wvLoadUrl(itemSortIndex)
                // Cleared so that a later swipe lands on item 0 again.
                itemIndex = -1
            }
        })
        childFragmentManager.beginTransaction().replace(mBinding.flAnswer.id, multiChildFragment, TAG).commit()
    }

    /**
     * Scrolls to position, then calls loadOriginUrl on every item of every child, passing true as
     * the first flag only for the item whose itemSortIndex equals position.
     */
    private fun wvLoadUrl(position: String = "-1") {
        mBinding.interactWv.scrollPosition(position)
        for (child in ques.childList!!) {
            for (item in child.itemList!!) {
                if (position == item.itemSortIndex.toString()) {
                    mBinding.interactWv.loadOriginUrl(item, true, true)
                } else {
                    mBinding.interactWv.loadOriginUrl(item, false, true)
                }
            }
        }
    }

    /**
     * Skips the panel when trainSence is 1, 2 or 3; otherwise fills it, makes the close button
     * hide it, limits type "m" to analysis, and slides the panel up from one own height below over
     * 400 ms.
     */
    fun showResultView(item: Item) {
        if (ConstantBean.taskControlBean!!.trainSence == 1 ||
            ConstantBean.taskControlBean!!.trainSence == 2 ||
            ConstantBean.taskControlBean!!.trainSence == 3
        ) {
            return
        }

        val resultView = mBinding.resultView.root.findViewById<FillContextAnswerResultView>(R.id.fill_context_answer)
        val typeNo = ques.typeNo
        resultView.setFillResult(item)

        val closeButton = mBinding.resultView.root.findViewById<View>(R.id.ll_close)
        closeButton.setOnClickListener {
            mBinding.resultView.root.visibility = View.GONE
        }
        if (TextUtils.equals("m", typeNo)) {
            resultView.onlyShowAnalysis()
        }

        // 添加一个translationY从100%（Animation.RELATIVE_TO_SELF）往0动画
        val translateAnimation =
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, 1F, Animation.RELATIVE_TO_SELF, 0F
            )
        translateAnimation.duration = 400
        mBinding.resultView.root.visibility = View.VISIBLE
        mBinding.resultView.root.startAnimation(translateAnimation)
    }

    /**
     * Returns the first item in any child whose sort key equals itemSortIndex, or null when none
     * matches.
     */
    fun getRealItem(): Item? {
        for (child in ques.childList!!) {
            for (item in child.itemList!!) {
                if (item.itemSortIndex == itemSortIndex) {
                    return item
                }
            }
        }
        return null
    }

    /**
     * Returns the item's position within its child and also sets childIndex to that child; with no
     * match it returns 0 and leaves childIndex unchanged.
     */
    fun getRealIndex(): Int {
        for ((childLoadIndex,child) in ques.childList!!.withIndex()) {
            for ((otherLoadIndex,item) in child.itemList!!.withIndex()) {
                if (item.itemSortIndex == itemSortIndex) {
                    childIndex = childLoadIndex
                    return otherLoadIndex
                }
            }
        }
        return 0
    }

    /**
     * Same search as getRealIndex, but returns the child's position; with no match it returns 0
     * without touching the field.
     */
    fun getChildIndex(): Int {
        for ((childIndex,child) in ques.childList!!.withIndex()) {
            for (item in child.itemList!!) {
                if (item.itemSortIndex == itemSortIndex) {
                    this.childIndex = childIndex
                    return childIndex
                }
            }
        }
        return 0
    }

    fun jumpToAimChildFragment(childIndex: Int, itemIndex: Int) {
        if (mBinding == null) return

        // After 200 ms, selects the item in the web view and moves the pager; itemIndex is stored
        // before setCurrentItem, so the page-change callback picks this item instead of 0.
        // Out-of-range indices throw inside the posted block.
        Handler().postDelayed({
            itemSortIndex = ques.childList!![childIndex].itemList!![itemIndex].itemSortIndex!!
            wvLoadUrl(itemSortIndex)
            this.childIndex = childIndex
            this.itemIndex = itemIndex
            multiChildFragment.setCurrentItem(childIndex)
        }, 200)

    }
}
