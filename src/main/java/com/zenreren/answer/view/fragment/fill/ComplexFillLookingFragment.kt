/*
 * Shows one compound fill-in question from the global exam data in an interactive web view, either
 * in the LOOKING state or in the ORIGINAL state, and tracks which blank is selected. initData
 * finds the question from the argument indices, picks the first blank to select, then builds and
 * loads the page. Once the page reports it has finished, wvLoadUrl renders every blank and scrolls
 * to the selected one. The itemSortIndex string is the shared selection: initData, clicks and jump
 * set it, wvLoadUrl derives the position indices from it, and getRealItem and the delayed scrolls
 * read it.
 */
package com.zenreren.answer.view.fragment.fill

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.fragment.app.Fragment
import com.zenreren.answer.R
import com.zenreren.answer.component.InteractWebView
import com.zenreren.answer.databinding.EvViewLookingQuesBodyBinding
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.TaskState
import com.zenreren.answer.model.bean.Item
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.model.eventBean.FillAnswerEventBean
import com.zenreren.answer.view.base.BaseVMFragment
import com.zenreren.answer.widget.combinationView.FillContextAnswerResultView

class ComplexFillLookingFragment : BaseVMFragment<EvViewLookingQuesBodyBinding>() {
    //当前索引
    private var currentIndex = 0
    /**
     * Holds the index of the child that contains the selected blank, while currentIndex holds the
     * blank's index inside that child's itemList; both are set only by wvLoadUrl.
     */
    private var currentChildIndex = 0

    //链接索引
    private var itemSortIndex = ""

    private var typeIndex = 0
    private var childIndex = 0
    private var quesIndex = 0

    /**
     * Mirrors the sortIndexType of the child holding the selection. The value "0" makes
     * getCurrentIndex return 0 and turns off touch intercept in the web view.
     */
    private var sortIndexType = "0"

    private lateinit var ques: Ques

    companion object {
        /**
         * The childIndex and loadChildIndex arguments are stored but never read here; initData
         * takes the starting child from the question's own currentLoadChildIndex.
         */
        fun loadFragment(typeIndex: Int, quesIndex: Int,childIndex: Int,defaultLoadIndex: Int): Fragment {
            val bundle = Bundle().apply {
                putInt("typeIndex", typeIndex)
                putInt("quesIndex", quesIndex)
                putInt("childIndex",childIndex)
                putInt("loadChildIndex",defaultLoadIndex)
            }
            return ComplexFillLookingFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.ev_view_looking_ques_body

    override fun initData() {
        // Without loaded exam data nothing is built, and ques stays uninitialized, so any later
        // method that reads ques would throw.
        if (ConstantBean.constantExamBean == null) {
            return
        }

        val questypeList = ConstantBean.constantExamBean!!.typeList

        typeIndex = requireArguments().getInt("typeIndex")
        quesIndex = requireArguments().getInt("quesIndex")

        ques = questypeList!![typeIndex].quesList!![quesIndex]
        val loadChildIndex = ques.currentLoadChildIndex

        sortIndexType = ques.childList!![loadChildIndex].sortIndexType!!
        // With type "0" the child's first blank is always selected; otherwise the child's
        // remembered currentLoadItemIndex picks the blank.
        if (TextUtils.equals(sortIndexType, "0")) {
            itemSortIndex = ques.childList!![loadChildIndex].itemList!![0].itemSortIndex!!
        } else {
            val currentItemIndex = ques.childList!![loadChildIndex].currentLoadItemIndex
            itemSortIndex = ques.childList!![loadChildIndex].itemList!![currentItemIndex].itemSortIndex!!
        }

        setInteractWebView()
    }

    private fun setInteractWebView() {
        var viewContent=""
        for (childItem in ques.childList!!) {
            // A child with exactly one blank gets its sort number put after the first ">" of its
            // HTML, so "<p>Fill…" with sortIndex 3 becomes "<p>3. Fill…". Children with more
            // blanks keep their text as is. A child with an empty itemList would throw on [0].
            viewContent += if (childItem.itemList!!.size>1){
                childItem.childAsk
            }else{
                childItem.childAsk!!.replaceFirst(">",">"+childItem.itemList!![0].sortIndex+". ")
            }
        }
        mBinding.interactWv.setDisableInterceptTouch(sortIndexType == "0")
        mBinding.interactWv.initWebView(
            requireActivity(),
            viewContent,
            object : InteractWebView.Callback {
                // Blanks can only be rendered after the page has loaded, so the first selection is
                // applied here rather than in initData.
                override fun finishCallback() {
                    mBinding.interactWv.showOrHideAnalysisButton(0)
                    Log.e("填空题1", "itemSortIndex:$itemSortIndex")
                    wvLoadUrl(itemSortIndex)
                }

                override fun clickCallback(position: String) {
                    itemSortIndex = position
                    wvLoadUrl(itemSortIndex)
                    if (ConstantBean.taskState == TaskState.LOOKING) {
                        // The !! throws if no item's itemSortIndex equals the clicked position.
                        showResultView(getRealItem()!!)
                    }
                }
            })
    }

    /**
     * 加载题目
     */
    private fun wvLoadUrl(position: String = "-1") {
        //滚动至指定位置
        mBinding.interactWv.scrollPosition(position)
        // Every blank is rendered again on each call. Only the one whose itemSortIndex equals
        // position is flagged as selected, and that match updates the tracked indices. In any
        // other task state, nothing is loaded and the indices stay unchanged.
        for ((parentIndex, child) in ques.childList!!.withIndex()) {
            for ((childIndex, item) in child.itemList!!.withIndex()) {
                if (ConstantBean.taskState == TaskState.LOOKING) {
                    mBinding.interactWv.loadUrl(
                        item, position == item.itemSortIndex.toString(),
                        isAnswer = false
                    )

                    if (position == item.itemSortIndex.toString()) {
                        sortIndexType = ques.childList!![parentIndex].sortIndexType!!
                        currentIndex =  childIndex
                        currentChildIndex =  parentIndex
                    }
                }else if (ConstantBean.taskState == TaskState.ORIGINAL){
                    mBinding.interactWv.loadOriginUrl(item,position == item.itemSortIndex.toString(),showItemAnswer = true)
                    if (position == item.itemSortIndex.toString()) {
                        sortIndexType = ques.childList!![parentIndex].sortIndexType!!
                        currentIndex =  childIndex
                        currentChildIndex =  parentIndex
                    }
                }
            }
        }
    }

    /**
     * 根据索引获取item排序
     */
    private fun getItemSortIndex(bean: FillAnswerEventBean) {
        itemSortIndex = ques.childList!![bean.childIndex].itemList!![bean.itemIndex].itemSortIndex!!
    }

    override fun initView(view: View) {

    }

    /**
     * 软键盘状态改变，这里需要延时滚动
     */
    fun updateKeyboardShowState(isShow: Boolean) {
        // The 300 ms delay lets the layout settle after the keyboard change. The scroll runs
        // whether isShow is true or false.
        Handler().postDelayed({
            //滑动到指定点
            mBinding.interactWv.scrollPosition(itemSortIndex)
        }, 300)
    }

    /**
     * 跳转指定区域
     */
    fun jump(childIndex: Int,itemindex: Int) {
        // Out-of-range indices throw. The new selection takes effect through wvLoadUrl, which also
        // updates the tracked indices.
        val item = ques.childList!![childIndex].itemList!![itemindex]
        itemSortIndex = item.itemSortIndex.toString()
        wvLoadUrl(itemSortIndex)
    }

    /**
     * 获取当前索引
     */
    fun getCurrentIndex(): Int {
        // Returns 0 for type "0" children, matching initData, which always selects item 0 for
        // them.
        return if (sortIndexType == "0") 0 else currentIndex
    }
    fun getCurrentChildIndex():Int = currentChildIndex

    /**
     * Scans children and blanks in order and returns the first item whose itemSortIndex equals the
     * current selection. Returns null when nothing matches.
     */
    fun getRealItem(): Item? {
        for (child in ques.childList!!) {
            for (item in child.itemList!!) {
                if (itemSortIndex == item.itemSortIndex) {
                    return item
                }
            }
        }
        return null
    }

    // 弹出框显示
    fun showResultView(item: Item) {
        // Returns early when the fragment's view is gone, so no binding is touched after the view
        // is destroyed.
        if (view == null) return
        //组合填空
        val fillCombineAnswerView =
            mBinding.resultView.root.findViewById<FillContextAnswerResultView>(R.id.fill_context_answer)
        val typeNo = ques.typeNo
        fillCombineAnswerView.setFillResult(item)

        // 关闭按钮
        mBinding.resultView.root.findViewById<View>(R.id.ll_close)
            .setOnClickListener { mBinding.resultView.root.visibility = View.GONE }

        // For typeNo "m" the panel is limited to onlyShowAnalysis after the result is set.
        if (TextUtils.equals("m", typeNo)) {
            fillCombineAnswerView.onlyShowAnalysis()
        }

        // Slides the panel up from one full panel height below its final place to that place, over
        // 400 ms.
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        translateAnimation.duration = 400
        mBinding.resultView.root.visibility = View.VISIBLE
        mBinding.resultView.root.startAnimation(translateAnimation)

        // The 500 ms delay runs past the 400 ms slide, so the scroll to the selected blank happens
        // after the panel has settled.
        Handler().postDelayed({
            mBinding.interactWv.scrollPosition(itemSortIndex)
        }, 500)
    }
}
