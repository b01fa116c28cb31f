/*
 * Shows one question's original content in an interactive web view for review, and slides up an
 * answer and analysis panel for the chosen item. initData finds the question in the shared exam
 * data using the indices from the arguments, then setInteractWebView registers click and finish
 * callbacks. Those callbacks, and setCurrentItem, store the chosen sort index in itemSortIndex,
 * reload the items so the chosen one is flagged, and use getRealItem to turn that index into an
 * Item for the panel. The first child's sortIndexType picks the layout: "0" means one item per
 * child, "1" means all items are in the first child. initData must run before the other methods,
 * because ques is lateinit.
 */
package com.zenreren.answer.view.fragment.webquesBody

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import androidx.fragment.app.Fragment

import com.zenreren.answer.R
import com.zenreren.answer.component.InteractWebView
import com.zenreren.answer.databinding.EvViewLookingQuesBodyBinding
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.bean.Item
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.view.base.BaseVMFragment
import com.zenreren.answer.widget.combinationView.FillContextAnswerResultView

class WebQuesBodyOriginalLookingFragment : BaseVMFragment<EvViewLookingQuesBodyBinding>() {

    companion object {
        /**
         * Stores the four indices in the fragment's arguments. The value passed as
         * defaultLoadIndex is saved as "loadChildIndex", and initData only logs it.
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
            bundle.putInt("loadChildIndex", defaultLoadIndex)
            val fragment = WebQuesBodyOriginalLookingFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.ev_view_looking_ques_body
    }


    private var typeIndex = 0
    private var quesIndex = 0
    private var childIndex = 0
    private var defaultLoadIndex = 0
    private lateinit var ques: Ques
    private var itemSortIndex: String = ""
    private var sortIndexType: String = "0"

    override fun initData() {
        // Returns before ques is set when no exam is loaded.
        if (ConstantBean.constantExamBean == null) return
        val typeList = ConstantBean.constantExamBean!!.typeList
        typeIndex = requireArguments().getInt("typeIndex")
        quesIndex = requireArguments().getInt("quesIndex")
        childIndex = requireArguments().getInt("childIndex")
        Log.e("填空题", "loadChildIndex:" + requireArguments().getInt("loadChildIndex"))

        ques = typeList!![typeIndex].quesList!![quesIndex]

        // Only the first child's sortIndexType is read, and it decides how every later lookup
        // walks the children and items.
        this.sortIndexType = ques.childList!![0].sortIndexType!!

        // The question's currentLoadChildIndex replaces the childIndex read from the arguments.
        childIndex = ques.currentLoadChildIndex
        defaultLoadIndex = ques.childList!![childIndex].currentLoadItemIndex
        // The first selection is the sort index of the item that the question's current child is
        // showing.
        itemSortIndex = ques.childList!![childIndex].itemList!![defaultLoadIndex].itemSortIndex!!

        setInteractWebView()
    }


    private fun setInteractWebView() {
        val childAsk = ques.childList!![childIndex].childAsk
        mBinding.interactWv.initWebView(requireActivity(), childAsk!!, object : InteractWebView.Callback {
            override fun clickCallback(position: String) {
                itemSortIndex = position

                wvLoadUrl(itemSortIndex)
                if (getRealItem() != null) {
                    showResultView(getRealItem()!!)
                }
            }

            override fun finishCallback() {
                // Any trainSence other than 0 calls showOrHideAnalysisButton(0) before the items
                // are marked.
                if (ConstantBean.taskControlBean!!.trainSence != 0) {
                    mBinding.interactWv.showOrHideAnalysisButton(0)
                }
                wvLoadUrl(itemSortIndex)
            }
        })

        // Opens the panel at once when the first selection matches an item.
        if (getRealItem() != null) {
            showResultView(getRealItem()!!)
        }
    }

    /**
     * Matches itemSortIndex against item sort indices. For example, with type "0" and children
     * whose first items have "1", "2" and "3", an index of "2" returns the second child's first
     * item. Returns null when nothing matches or the type is neither "0" nor "1".
     */
    fun getRealItem(): Item? {
        if (sortIndexType == "0") {
            ques.childList!!.forEach { child ->
                if (child.itemList!![0].itemSortIndex == itemSortIndex) {
                    return child.itemList!![0]
                }
            }
        } else if (sortIndexType == "1") {
            ques.childList!![0].itemList!!.forEach { item ->
                if (item.itemSortIndex == itemSortIndex) {
                    return item
                }
            }
        }
        return null
    }

    /**
     * Follows the same search as getRealItem but returns the position. It returns 0 when nothing
     * matches, which looks the same as a match at the first position.
     */
    fun getRealIndex(): Int {
        if (sortIndexType == "0") {
            ques.childList!!.forEachIndexed { index, child ->
                if (child.itemList!![0].itemSortIndex == itemSortIndex) {
                    return index
                }
            }
        } else if (sortIndexType == "1") {
            ques.childList!![0].itemList!!.forEachIndexed { index, item ->
                if (item.itemSortIndex == itemSortIndex) {
                    return index
                }
            }
        }
        return 0
    }


    /**
     * Scrolls to the position and reloads every item, flagging only the one whose sort index
     * string equals position. The default "-1" is meant to flag none.
     */
    private fun wvLoadUrl(position: String = "-1") {
        mBinding.interactWv.scrollPosition(position)
        if (sortIndexType == "0") {
            ques.childList!!.forEach { child ->
                mBinding.interactWv.loadOriginUrl(
                    child.itemList!![0],
                    position == child.itemList!![0].itemSortIndex.toString(),
                    true
                )
            }
        } else if (sortIndexType == "1") {
            ques.childList!![0].itemList!!.forEach {
                mBinding.interactWv.loadOriginUrl(it, position == it.itemSortIndex.toString(), true)
            }
        }
    }


    fun showResultView(item: Item) {
        // No panel is shown when trainSence is 1, 2 or 3. Scene 0 shows both answer and analysis,
        // and any other value shows only the analysis.
        if (ConstantBean.taskControlBean!!.trainSence == 1 || ConstantBean.taskControlBean!!.trainSence == 2 || ConstantBean.taskControlBean!!.trainSence == 3) {
            return
        }
        val view = mBinding.resultView.root.findViewById<FillContextAnswerResultView>(R.id.fill_context_answer)
        ques.typeNo
        view.setFillResult(item)
        mBinding.resultView.root.findViewById<View>(R.id.ll_close).setOnClickListener {
            mBinding.resultView.root.visibility = View.GONE
        }

        if (ConstantBean.taskControlBean!!.trainSence == 0) {
            view.showAnalysisAndAnswer()
        } else {
            view.onlyShowAnalysis()
        }

        // Slides the panel from one full height below its place up into position.
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f
        )
        translateAnimation.duration = 400
        mBinding.resultView.root.visibility = View.VISIBLE
        mBinding.resultView.root.startAnimation(translateAnimation)
    }

    fun setCurrentItem(itemIndex: Int) {
        // Always reads from the first child's item list, whatever sortIndexType is. Refreshes the
        // panel only while it is already visible.
        val currentItem = ques.childList!![0].itemList!![itemIndex]
        itemSortIndex = currentItem.itemSortIndex!!

        wvLoadUrl(itemSortIndex)

        if (mBinding.resultView.root.visibility == View.VISIBLE) {
            if (getRealItem() != null) {
                showResultView(getRealItem()!!)
            }
        }
    }

    override fun initView(view: View) {

    }

}
