/*
 * Shows one question from the shared exam data. All of its sub-question stems are joined into one
 * HTML page in an InteractWebView, while a MultiChildFragment in the answer frame pages through
 * the sub-questions. The two sides stay in step through itemSortIndex: a tap in the web page sets
 * it directly, a page change in the child fragment rebuilds it from childIndex and itemIndex, and
 * jumpToAimChildFragment sets all three and then pages the child fragment. Unless trainSence is 1,
 * 2 or 3, the selected item's answer or analysis slides up in a result panel.
 */
package com.zenreren.answer.view.fragment.option

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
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

/**
 * @describe : 样题Fragment
 */
class OptionLookingFragment : BaseVMFragment<EvFragmentLookingOptionBinding>() {
    private var typeIndex = 0
    private var quesIndex = 0
    private var childIndex:Int = 0
    private var defaultLoadIndex = 0
    private val TAG = "OptionLookingFragment"
    private lateinit var ques: Ques
    private lateinit var multiChildFragment: MultiChildFragment
    /**
     * -1 means no item is waiting to be selected. jumpToAimChildFragment sets a value so the next
     * page-change callback uses it, and that callback puts it back to -1 afterwards.
     */
    private var itemIndex:Int = -1
    /**
     * Key of the selected item, shared by the web view and the result panel. getRealItem,
     * getRealIndex and getChildIndex all look items up by it.
     */
    private var itemSortIndex = ""
    private var optionList = ObservableArrayList<EvOptionBean>()
    private val mAdapter: SingleTypeAdapter<EvOptionBean> by lazy {
        SingleTypeAdapter(requireContext(),R.layout.ev_view_item_option, optionList)
    }
    override fun getLayoutId(): Int {
        return R.layout.ev_fragment_looking_option
    }

    companion object {
        /**
         * initData reads these four arguments back. It then overwrites childIndex and
         * defaultLoadIndex with the positions stored on the Ques itself.
         */
        fun loadFragment(typeIndex: Int, quesIndex: Int, defaultLoadChildIndex: Int, defaultLoadItemIndex: Int): Fragment {
            val bundle = Bundle()
            bundle.putInt("typeIndex", typeIndex)
            bundle.putInt("quesIndex", quesIndex)
            bundle.putInt("loadChildIndex", defaultLoadChildIndex)
            bundle.putInt("loadItemIndex", defaultLoadItemIndex)
            val fragment = OptionLookingFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView(view: View) {
    }

    override fun initData() {

        // With no exam data, nothing is loaded: the web view and the answer frame stay empty.
        if (ConstantBean.constantExamBean == null) {
            return
        }
        val mExamBean = ConstantBean.constantExamBean
        val typeList = mExamBean!!.typeList

        typeIndex = requireArguments().getInt("typeIndex") //类型索引
        quesIndex = requireArguments().getInt("quesIndex") //注意，这里是索引的改动嗷，这里是索引
        childIndex = requireArguments().getInt("loadChildIndex")
        defaultLoadIndex = requireArguments().getInt("loadItemIndex")
        //获取题型
        val mQuestionList =  typeList!![typeIndex].quesList
        //获取小题
        ques = mQuestionList!![quesIndex]
        // The stored position on the question replaces the argument. A value of -1 falls back to
        // the first sub-question.
        childIndex = ques.currentLoadChildIndex
        if (childIndex == -1){
            childIndex = 0
        }
        defaultLoadIndex = ques.childList!![childIndex].currentLoadItemIndex;
        // A valid stored item index selects that item. Otherwise the first item of the first
        // sub-question is selected, whatever childIndex is. For example, with 3 items a stored
        // index of 3 or -1 takes the else branch.
        if (defaultLoadIndex >= 0 && defaultLoadIndex < ques.childList!![childIndex].itemList!!.size){
            itemSortIndex = ques.childList!![childIndex].itemList!![defaultLoadIndex].itemSortIndex!!
            initWeb()
            initAnswer()
        } else {
            itemSortIndex = ques.childList!![0].itemList!![0].itemSortIndex!!
            initWeb()
            initAnswer()
        }
    }

    //初始化EvInteractLayout
    private fun initWeb() {
        var html=""
        // For this feature code, each stem gets its first item's sortIndex inserted after the
        // first '>'. For example, "<p>text" becomes "<p>5. text" when sortIndex is 5.
        if(ques.specialFeatureCodes == "47|101"){

            ques.childList!!.forEach {
                var childAsk=""
                //在小题题干前加上序号
                val replaceFirst = it.childAsk!!.replaceFirst(">", ">"+ it.itemList!![0].sortIndex + ". ")
                childAsk = replaceFirst
                html+=childAsk
            }

        }else{
            ques.childList!!.forEach {
                html+=it.childAsk!!
            }
        }
        //设置题干缩进
        mBinding.interactWv.setIsIndentation(ques.childList!![childIndex].isIndentChildAsk)
        mBinding.interactWv.setQues(ques)
        mBinding.interactWv.initWebView(requireActivity(), html, object : InteractWebView.Callback {
            override fun finishCallback() {
                // Train scenes 1 to 3 pass 0 to showOrHideAnalysisButton, and other scenes leave
                // the button untouched. With no task control, 1 is passed.
                if (ConstantBean.taskControlBean != null) {
                    when (ConstantBean.taskControlBean!!.trainSence) {
                        1, 2, 3 -> mBinding.interactWv.showOrHideAnalysisButton(0)
                    }
                } else
                    mBinding.interactWv.showOrHideAnalysisButton(1)
                // After 100 ms the page scrolls to the selected item and the result panel opens.
                // This relies on itemSortIndex matching an item.
                Handler().postDelayed({ //调整显示位置
                    wvLoadUrl(itemSortIndex)
                    showResultView(getRealItem()!!)

                }, 100)
            }
            // The web page reports the sort index of the tapped item, which becomes the selection.
            // The panel opens only if some item matches it.
            override fun clickCallback(position: String) {
                itemSortIndex = position
                wvLoadUrl(itemSortIndex)
                getRealItem()?.let{ showResultView(it) }
            }
        })
    }

    private fun initAnswer() {
        val createInstance = MultiChildFragment.loadFragment(typeIndex, quesIndex, childIndex)
        multiChildFragment = createInstance as MultiChildFragment
        multiChildFragment.setPageChangeCallback(object : MultiChildFragment.PageChangeCallback {
            override fun callback(position: Int) {
                // When no jump target is waiting, the first item of the new page is selected.
                if (itemIndex == -1) {
                    itemIndex = 0
                }
                childIndex = position //记录当前所在索引
                itemSortIndex =
                    ques.childList!![childIndex].itemList!![itemIndex].itemSortIndex!!
                wvLoadUrl(itemSortIndex)
                // Reset here so that later manual swipes select the first item again.
                itemIndex = -1
            }
        })
        // Replacing by TAG keeps a single MultiChildFragment in the answer frame.
        childFragmentManager
                .beginTransaction()
                .replace(mBinding.flAnswer.id, multiChildFragment, TAG)
                .commit()
    }

    //滚动到对应小题并刷新各小题的选中状态
    private fun wvLoadUrl(position: String = "-1"){
        // Scrolls first, then reloads every item of every sub-question. Only the item whose
        // itemSortIndex equals position is marked as selected.
        mBinding.interactWv.scrollPosition(position)
        ques.childList!!.forEach { child ->
            child.itemList!!.forEachIndexed { _, item ->
                mBinding.interactWv.loadUrl(item, position == item.itemSortIndex.toString(), false, true)
            }
        }
    }

    /**
     * 处理解析或者 答案的展示
     */
    private fun showResultView(item: Item) {
        // Train scenes 1 to 3 never show the result panel.
        if (ConstantBean.taskControlBean?.trainSence == 1 ||ConstantBean.taskControlBean?.trainSence == 2 ||ConstantBean.taskControlBean?.trainSence == 3) {
            return
        }
        // Delayed callbacks can run after the view is destroyed; in that case nothing is shown.
        if (view == null) {
            return
        }
        val fillContextAnswerResultView = mBinding.resultView.root.findViewById<FillContextAnswerResultView>(R.id.fill_context_answer)
        val mContext = ques.typeNo;
        fillContextAnswerResultView.setFillResult(item)
        mBinding.resultView.root.findViewById<View>(R.id.ll_close).setOnClickListener {
            mBinding.resultView.root.visibility = View.GONE
        }
        // An expired task shows both the analysis and the answer. For type "m", onlyShowAnalysis
        // is then called after that.
        if (ConstantBean.taskControlBean?.expired == true) {
            fillContextAnswerResultView.showAnalysisAndAnswer()
        }
        if (TextUtils.equals("m", mContext)) {
            fillContextAnswerResultView.onlyShowAnalysis()
        }
        // Slides the panel up from one own height below its place to its final position, over 400
        // ms.
        val translateAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                1.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f)

        translateAnimation.duration = 400
        mBinding.resultView.root.visibility = View.VISIBLE
        mBinding.resultView.root.startAnimation(translateAnimation)
    }

    /**
     * Searches every item of every sub-question and returns the first one whose key matches, or
     * null if none does.
     */
    fun getRealItem(): Item? {
        ques.childList!!.forEach { child ->
            child.itemList!!.forEachIndexed { _, item ->
                if (item.itemSortIndex == itemSortIndex) {
                    return item
                }
            }
        }
        return null
    }
    /**
     * Returns the item's position within its sub-question and also updates childIndex. With no
     * match it returns 0 and leaves childIndex unchanged.
     */
    fun getRealIndex(): Int {
        ques.childList!!.forEachIndexed { cIndex, child ->
            child.itemList!!.forEachIndexed { jIndex, item ->
                if (item.itemSortIndex == itemSortIndex) {
                    childIndex = cIndex
                    return jIndex
                }
            }
        }
        return 0
    }
     /**
      * Like getRealIndex, but returns the sub-question index. With no match it returns 0.
      */
     fun getChildIndex(): Int {
        ques.childList!!.forEachIndexed { cIndex, child ->
            child.itemList!!.forEachIndexed { _, item ->
                if (item.itemSortIndex == itemSortIndex) {
                    childIndex = cIndex
                    return cIndex
                }
            }
        }
        return 0
    }
    //词汇匹配Fragment 手动控制 child滑动
    fun jumpToAimChildFragment(childIndex: Int,itemIndex: Int) {
        Log.e("词汇匹配", "childIndex:$childIndex...itemIndex:$itemIndex")
        // 判断 binding 是否为空
        if(mBinding!=null){
            // After 200 ms this selects the item and stores both indices, so the page-change
            // callback fired by setCurrentItem picks the same item. Both indices must lie within
            // their lists.
            Handler().postDelayed({

                itemSortIndex = ques.childList!!.get(childIndex).itemList!!.get(itemIndex).itemSortIndex!!
                //刷新界面
                wvLoadUrl(itemSortIndex)
                this.childIndex = childIndex
                this.itemIndex = itemIndex
                multiChildFragment.setCurrentItem(childIndex)
            }, 200)
        }
    }

}
