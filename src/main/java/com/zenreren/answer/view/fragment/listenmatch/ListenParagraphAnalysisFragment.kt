/*
 * Shows one listening-match question as a passage in a web view, with an option list below it and
 * a result panel that slides up for the chosen blank. initData finds the question in
 * ConstantBean.constantExamBean using the indices passed in the arguments. It turns the first
 * child's options into beans and picks the starting item, then sets up the web view, the adapter
 * and the answer marks. That order matters: initWvAsk and updateCheck read ques, itemSortIndex and
 * optionList, and updateCheck also needs mAdapter to exist. itemSortIndex is the shared cursor,
 * written by web view taps and setCurrentItem and read by wvLoadUrl, getRealItem and realIndex.
 */
package com.zenreren.answer.view.fragment.listenmatch

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.zenreren.answer.R
import com.zenreren.answer.component.InteractWebView
import com.zenreren.answer.databinding.EvFragmentListenMatchChildBinding
import com.zenreren.answer.databinding.EvViewItemOptionBinding
import com.zenreren.answer.helper.recyclerview.BindingViewAdapter
import com.zenreren.answer.helper.recyclerview.BindingViewHolder
import com.zenreren.answer.helper.recyclerview.SingleTypeAdapter
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.TaskState
import com.zenreren.answer.model.bean.ChildOption
import com.zenreren.answer.model.bean.EvOptionBean
import com.zenreren.answer.model.bean.Item
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.util.CustomPictureTextViewUtil
import com.zenreren.answer.view.base.BaseVMFragment
import com.zenreren.answer.widget.combinationView.FillContextAnswerResultView

class ListenParagraphAnalysisFragment : BaseVMFragment<EvFragmentListenMatchChildBinding>(),
    BindingViewAdapter.ItemDecorator {

    companion object {
        /**
         * Stores the indices under the keys "typeIndex", "quesIndex" and "loadChildIndex", which
         * initData reads back, so the strings on both sides must match.
         */
        fun loadFragment(typeIndex: Int, queseIndex: Int, defaultLoadIndex: Int): Fragment {
            val bundle = Bundle()
            bundle.putInt("typeIndex", typeIndex)
            bundle.putInt("quesIndex", queseIndex)
            bundle.putInt("loadChildIndex", defaultLoadIndex)
            val fragment = ListenParagraphAnalysisFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var typeIndex = 0
    private var quesIndex = 0
    private var defaultLoadIndex = 0
    private val optionList: ObservableArrayList<EvOptionBean> = ObservableArrayList()
    private lateinit var mAdapter: SingleTypeAdapter<EvOptionBean>
    private lateinit var ques: Ques
    /**
     * Key of the focused item, compared against Item.itemSortIndex; it starts empty and initData
     * sets it before any view uses it.
     */
    private var itemSortIndex = ""
    private var callback: OptionCallback? = null
    override fun initData() {
        // With no exam bean loaded, setup stops here and no views are initialised.
        val examBean = ConstantBean.constantExamBean ?: return
        val typeList = examBean.typeList
        typeIndex = requireArguments().getInt("typeIndex")
        quesIndex = requireArguments().getInt("quesIndex")
        defaultLoadIndex = requireArguments().getInt("loadChildIndex")
        Log.e("听力排序", "initData ${defaultLoadIndex}")
        ques = typeList!![typeIndex].quesList!![quesIndex]
        setOptionList(ques.childList!![0].childOptionList!!)

        val itemList: List<Item> = ques.childList!![0].itemList!!

        // For example, with 5 items a defaultLoadIndex of 3 selects item 3; 0, negative values and
        // anything of 5 or more all fall back to item 0.
        if (defaultLoadIndex > 0 && defaultLoadIndex < itemList.size) {
            itemSortIndex = itemList[defaultLoadIndex].itemSortIndex!!
        } else {
            itemSortIndex = itemList[0].itemSortIndex!!
        }

        mBinding.childStatisticsView.setQues(ques)
        initWvAsk()
        initAdapter()
        updateCheck()
    }

    override fun initView(view: View) {}

    override fun getLayoutId(): Int {
        return R.layout.ev_fragment_listen_match_child
    }

    /**
     * 查找真正的item
     */
    fun getRealItem(): Item? {
        // Searches every child, while wvLoadUrl, setCurrentItem and realIndex look only at the
        // first child.
        for (child in ques.childList!!) {
            for (item in child.itemList!!) {
                if (item.itemSortIndex == itemSortIndex) {
                    return item
                }
            }
        }
        return null
    }

    interface OptionCallback {
        fun clickCallback(item: EvOptionBean)
    }

    private fun initAdapter() {
        mAdapter = SingleTypeAdapter(requireContext(), R.layout.ev_view_item_option, optionList)
        mAdapter.itemDecorator = this
        mBinding.optionRv.adapter = mAdapter
        mBinding.optionRv.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun initWvAsk() {
        val wvAsk: InteractWebView = mBinding.tvChildAsk
        wvAsk.setDisableInterceptTouch(true)
        wvAsk.setQues(ques)
        wvAsk.initWebView(requireActivity(), ques.childList!![0].childAsk!!,
            object : InteractWebView.Callback {
                // Once the page has loaded, highlights the current item, so the starting
                // itemSortIndex must be set before initWvAsk runs.
                override fun finishCallback() {
                    wvLoadUrl(itemSortIndex)
                }

                // The position received here is the tapped item's sort key; it becomes the new
                // cursor before highlighting and opening its result panel.
                override fun clickCallback(position: String) {
                    itemSortIndex = position
                    wvLoadUrl(position)
                    getRealItem()?.apply {
                        showResultView(this)
                    }
                }
            })
        getRealItem()?.apply {
            showResultView(this)
        }
    }

    private fun wvLoadUrl(position: String = "-1") {
        mBinding.tvChildAsk.scrollPosition(position)
        // Each item in the first child is reloaded on every call; only the item whose key equals
        // position gets true as the second argument.
        if (ConstantBean.taskState != TaskState.ORIGINAL) {
            for (item in ques.childList!![0].itemList!!) {
                // The comparison uses toString(), so the default "-1" matches no item unless one
                // has that key.
                if (position == item.itemSortIndex.toString()) {
                    mBinding.tvChildAsk.loadUrl(item, true, false, true)
                } else {
                    mBinding.tvChildAsk.loadUrl(item, false, false, true)
                }
            }
        } else {
            for (item in ques.childList!![0].itemList!!) {
                if (position == item.itemSortIndex.toString()) {
                    mBinding.tvChildAsk.loadOriginUrl(item, true, true)
                } else {
                    mBinding.tvChildAsk.loadOriginUrl(item, false, true)
                }
            }
        }
    }


    /**
     * 按学生作答标记选项状态
     */
    private fun updateCheck() {
        // Clears earlier marks first, so options no longer chosen lose their state.
        resetState()
        for (item in ques.childList!![0].itemList!!) {
            for (option in optionList) {
                // An option gets state 2 when any item's student answer equals its optionIndex, so
                // one option can be marked by several items.
                if (item.stuAnswer == option.optionIndex) {
                    option.selectState = 2
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Replaces the contents of the observable list in place rather than assigning a new one, so
     * the adapter created over this same list keeps its reference.
     */
    fun setOptionList(optionList: ArrayList<ChildOption>) {
        this.optionList.clear()
        for (option in optionList) {
            val item = EvOptionBean()
            item.option = option.option
            item.optionIndex = option.optionIndex
            this.optionList.add(item)
        }
    }

    /**
     * 重置每个选项的选择状态
     */
    fun resetState() {
        for (optionBean in optionList) {
            optionBean.selectState = 0
        }
    }

    fun setCallback(callback: OptionCallback) {
        this.callback = callback
    }

    fun showResultView(item: Item) {
        val evResultView = mBinding.resultView
        val taskControlBean = ConstantBean.taskControlBean!!
        // In training scenes 1, 2 and 3 the panel is never filled or shown.
        if (taskControlBean.trainSence == 1 || taskControlBean.trainSence == 2 || taskControlBean.trainSence == 3) {
            return
        }
        val llFillAnswer: View = evResultView.root
            .findViewById(R.id.fill_context_answer)
        val kind = ques.typeNo
        val groupId = ques.genreID
        val fillResultView = (llFillAnswer as FillContextAnswerResultView)
        fillResultView.setFillResult(item)
        evResultView.root.findViewById<View>(R.id.ll_close).setOnClickListener {
            evResultView.root.visibility = View.GONE
        }
        // Checked before the kind test, so for kind "m" or genres "66" and "67" onlyShowAnalysis
        // is called after showAnalysisAndAnswer.
        if (ConstantBean.taskControlBean!!.expired) {
            fillResultView.showAnalysisAndAnswer()
        }
        if (TextUtils.equals("m", kind) || groupId == "66" || groupId == "67") {
            fillResultView.onlyShowAnalysis()
        }
        // The slide starts one full view height below the panel's place (Y from 1f to 0f of its
        // own size) and ends in place after 400 ms.
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            1f,
            Animation.RELATIVE_TO_SELF,
            0f
        )
        translateAnimation.setDuration(400)
        evResultView.root.visibility = View.VISIBLE
        evResultView.root.startAnimation(translateAnimation)
    }

    /**
     * itemIndex must lie within the first child's item list. Unlike a tap in the web view, this
     * only moves the highlight and does not open the result panel.
     */
    fun setCurrentItem(itemIndex: Int) {
        itemSortIndex = ques.childList!![0].itemList!![itemIndex].itemSortIndex!!
        wvLoadUrl(itemSortIndex)
    }

    override fun decorator(holder: BindingViewHolder<out ViewDataBinding?>?, position: Int, viewType: Int) {
        val viewBinding = holder!!.binding as EvViewItemOptionBinding
        // The option text is rendered into tvContent by the utility each time a row is bound.
        CustomPictureTextViewUtil(context, viewBinding.tvContent, viewBinding.item!!.option)
    }

    override fun decorator(
        holder: BindingViewHolder<out ViewDataBinding?>?,
        position: Int,
        viewType: Int,
        payloads: MutableList<Any>
    ) {
    }

    /**
     * Position of the current item in the first child's list; for example, if the items have keys
     * "1", "2" and "3" and the cursor is "3", the result is 2. When nothing matches, the result is
     * 0.
     */
    val realIndex: Int
        get() {
            for ((i, item) in ques.childList!![0].itemList!!.withIndex()) {
                if (item.itemSortIndex == itemSortIndex) {
                    return i
                }
            }
            return 0
        }
}
