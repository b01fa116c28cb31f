/*
 * Shows one question from the shared exam bean in an InteractWebView and slides up a result panel
 * for the selected item. initData reads the indexes from the arguments, resolves the Ques and the
 * starting itemSortIndex, then starts the web view. When the page finishes loading, and after
 * every click, wvLoadUrl scrolls to that itemSortIndex and reloads each item or scan image. The
 * mutable itemSortIndex field is shared by the callbacks, setCurrentItem and the delayed scroll in
 * showResultView. sortIndexType picks the layout: with "0" each child holds its item at index 0,
 * and with "1" every item sits in the first child.
 */
package com.zenreren.answer.view.fragment.webquesBody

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
import com.zenreren.answer.model.bean.ExamViewBean
import com.zenreren.answer.model.bean.Item
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.model.bean.Type
import com.zenreren.answer.view.base.BaseVMFragment
import com.zenreren.answer.widget.combinationView.FillContextAnswerResultView

/**
 * 针对 m|k  填空题的简答题 与 主观题的答案解析 查看
 */
class WebQuesBodyLookingFragment: BaseVMFragment<EvViewLookingQuesBodyBinding>() {

    private var typeIndex: Int = 0
    private var quesIndex: Int = 0

    //子题的索引
    private var childIndex: Int = 0

    //小题的默认索引
    private var defaultLoadIndex: Int = 0

    //小题的唯一序号
    private var itemSortIndex: String = ""

    //子题的 sortIndexType
    private var sortIndexType: String = "0"

    /**
     * Assigned only in initData, so any method that runs before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ques: Ques

    override fun getLayoutId() = R.layout.ev_view_looking_ques_body

    override fun initData() {
        // With no exam bean this returns early, leaving ques unset and the web view never
        // initialised.
        val constantExamBean: ExamViewBean = ConstantBean.constantExamBean ?: return
        val typeList: List<Type> = constantExamBean.typeList!!

        typeIndex = requireArguments().getInt("typeIndex")
        quesIndex = requireArguments().getInt("quesIndex")
        childIndex = requireArguments().getInt("childIndex")
        Log.e("填空题","loadChildIndex:"+requireArguments().getInt("loadChildIndex"))
        ques = typeList[typeIndex].quesList!![quesIndex]
        // Read from the first child only, then used as the layout switch for every child in
        // getRealItem, getRealIndex and wvLoadUrl.
        sortIndexType = ques.childList!![0].sortIndexType!!

        //当前显示的是第几题
        childIndex = ques.currentLoadChildIndex

        // Taken from the child, not from the "loadChildIndex" argument, which is only logged
        // above.
        defaultLoadIndex = ques.childList!![childIndex].currentLoadItemIndex

        itemSortIndex = ques.childList!![childIndex].itemList!![defaultLoadIndex].itemSortIndex!!

        //1.获取题目信息
        //2.webview 加载所有的题目
        setInteractWebView()
    }

    override fun initView(view: View) {
    }

    private fun setInteractWebView() {
        //直接加载当前 fragment 对应的题
        val childAsk: String? = ques.childList!![childIndex].childAsk
        // childAsk!! throws if the chosen child has no ask text.
        mBinding.interactWv.initWebView(requireActivity()
            , childAsk!!,
            object : InteractWebView.Callback {
            // trainSence values 1, 2 and 3 make the analysis button visible, and any other value
            // leaves it as it is.
            override fun finishCallback() {
                //判断作答弹窗中 的 “查看解析”按钮是否显示
                if (ConstantBean.taskControlBean != null) {
                    if (ConstantBean.taskControlBean!!.trainSence == 1
                        || ConstantBean.taskControlBean!!.trainSence == 2) { //教学+作业 训练+评测都可以显示 //查看解析
                        mBinding.interactWv.showOrHideAnalysisButton(View.VISIBLE)
                    } else if (ConstantBean.taskControlBean!!.trainSence == 3) { //考试的控制
                        mBinding.interactWv.showOrHideAnalysisButton(View.VISIBLE)
                    }
                } else { //没有任务控制信息时不显示
                    mBinding.interactWv.showOrHideAnalysisButton(1)
                }
                wvLoadUrl(itemSortIndex)
            }

            // Updates the shared field first, so later scrolls and setCurrentItem refreshes use
            // the clicked item.
            override fun clickCallback(itemSortIndex: String) {
                this@WebQuesBodyLookingFragment.itemSortIndex = itemSortIndex
                wvLoadUrl(itemSortIndex)
                if (getRealItem() != null) showResultView(getRealItem()!!)
            }
        })
    }

    /**
     * Searches by itemSortIndex. With "0" and first items numbered "1","2","3", "2" returns the
     * second child's first item. It returns null when nothing matches or the type is neither
     * value.
     */
    fun getRealItem(): Item? {
        if (sortIndexType == "0") {
            for (child in ques.childList!!) {
                if (child.itemList!![0].itemSortIndex.equals(itemSortIndex)) return child.itemList!![0]
            }
        } else if (sortIndexType == "1") {
            val childList: List<Item> = ques.childList!![0].itemList!!
            for (item in childList) {
                if (item.itemSortIndex.equals(itemSortIndex)) return item
            }
        }
        return null
    }

    /**
     * Same search as getRealItem, but returns the position. A miss also gives 0, the same as a
     * match at the first position.
     */
    fun getRealIndex():Int {
        if (sortIndexType == "0") {
            for ((index,child) in ques.childList!!.withIndex()) {
                if (child.itemList!![0].itemSortIndex.equals(itemSortIndex)) return index
            }
        } else if (sortIndexType == "1") {
            val childList: List<Item> = ques.childList!![0].itemList!!
            for ((index,item) in childList.withIndex()) {
                if (item.itemSortIndex.equals(itemSortIndex)) return index
            }
        }
        return 0
    }

    /**
     * 滚动到指定位置，并逐项加载题目内容或扫描图片
     */
    private fun wvLoadUrl(itemSortIndex: String = "-1") {
        // Scrolls first, then rebuilds every item, not just the selected one.
        mBinding.interactWv.scrollPosition(itemSortIndex)
        // True only for type "m" or "k"; passed as the last loadUrl argument.
        val isFillOrObjectType = ((ques.typeNo == "m" || ques.typeNo == "k"))
        if (sortIndexType == "0") {
            for (child in ques.childList!!) {
                val item: Item = child.itemList!![0]
                if (item.scanImagePath.isNullOrEmpty()) {
                    // The second argument is true only for the item whose sort index equals
                    // itemSortIndex, so at most one item is marked.
                    mBinding.interactWv.loadUrl(item,
                        itemSortIndex == child.itemList!![0].itemSortIndex.toString(), false,isFillOrObjectType)
                } else {
                    mBinding.interactWv.loadImageUrl(requireActivity(), item)
                }
            }
        } else if (sortIndexType == "1") {
            for (item in ques.childList!![0].itemList!!) {
                //没有扫描图片时加载题目内容
                if (item.scanImagePath.isNullOrEmpty()) {
                    mBinding.interactWv.loadUrl(item, itemSortIndex == item.itemSortIndex.toString(), false,isFillOrObjectType)
                } else { //media_item 直接加载图片就可以
                    // The activity check keeps requireActivity from throwing once the fragment is
                    // detached.
                    if (activity != null) mBinding.interactWv.loadImageUrl(requireActivity(), item)
                }
            }
        }
    }

    /**
     *  主观题的自己解答  填空题本该就应该可以填写,所以填空题 简答题 问答题 阅读写作  是一个样式  以下都叫主观题
     */
    fun showResultView(item: Item) {
        // Returns when the view is gone, before the binding is touched.
        if (view == null) return
        val answerResultView: FillContextAnswerResultView = mBinding.resultView.root.findViewById<FillContextAnswerResultView>(R.id.fill_context_answer)
        val typeNo: String? = ques.typeNo

        answerResultView.setFillResult(item)
        // Each call installs a new listener that replaces the previous one.
        mBinding.resultView.root.findViewById<View>(R.id.ll_close).setOnClickListener {
            mBinding.resultView.root.visibility = View.GONE
        }

        //控制 考试中的 显示答案和解析及显示逻辑
        if (ConstantBean.taskControlBean?.expired == true){
            answerResultView.showAnalysisAndAnswer()
        }

        //当前是m时，只显示解析
        if (TextUtils.equals("m", typeNo)) answerResultView.onlyShowAnalysis()

        // Slides the panel from one panel height below its place up to its place, over 400 ms.
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
        )
        animation.duration = 400
        mBinding.resultView.root.visibility = View.VISIBLE
        mBinding.resultView.root.startAnimation(animation)

        // Fires 500 ms later, after the 400 ms slide has ended. It reads itemSortIndex at that
        // moment, not at call time.
        Handler().postDelayed({mBinding.interactWv.scrollPosition(itemSortIndex)}, 500)
    }

    /**
     * itemIndex indexes the first child's items, which matches the "1" layout. An out-of-range
     * index throws.
     */
    fun setCurrentItem(itemIndex: Int) {
        itemSortIndex = ques.childList!![0].itemList!![itemIndex].itemSortIndex!!
        wvLoadUrl(itemSortIndex)

        // Refreshes the panel only when it is already visible, so changing items never opens it.
        if (mBinding.resultView.root.visibility == View.VISIBLE){
            if (getRealItem() != null) showResultView(getRealItem()!!)
        }
    }

    companion object{
        /**
         * defaultLoadIndex is stored under "loadChildIndex", which initData only logs.
         */
        fun loadFragment(
            typeIndex:Int, //一级索引 大题的索引
            quesIndex:Int, //二级索引 小题的索引
            childIndex:Int, //加载到第几题
            defaultLoadIndex:Int //默认小题展开的索引
        ): Fragment {
            val args = Bundle()
            args.putInt("typeIndex",typeIndex)
            args.putInt("quesIndex",quesIndex)
            args.putInt("childIndex",childIndex)
            args.putInt("loadChildIndex",defaultLoadIndex)

            val fragment = WebQuesBodyLookingFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
