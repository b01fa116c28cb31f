/*
 * Shows one listening-match question as a web view holding the question text and its numbered
 * blanks, above a list of answer options. The question comes from the global exam bean, located by
 * indices passed in the arguments. The current blank is tracked by its sort-index string. Clicking
 * an option stores it as that blank's answer and moves on to the next blank. After a short delay,
 * the options are restyled and a completion event is posted. The web view callbacks reload the
 * blanks once loading finishes and whenever a blank is tapped.
 */
package com.zenreren.answer.view.fragment.listenmatch

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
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
import com.zenreren.answer.model.bean.ChildOption
import com.zenreren.answer.model.bean.EvOptionBean
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.model.eventBean.CompleteCurrentAnsPointEventBean
import com.zenreren.answer.util.CustomPictureTextViewUtil
import com.zenreren.answer.util.paperUtils.FragmentCommunicationUtils
import com.zenreren.answer.view.base.BaseVMFragment
import com.zenreren.answer.view.fragment.option.adapter.ItemPresenter
import org.greenrobot.eventbus.EventBus

/**
 * 选项
 */
class ListenParagraphFragment : BaseVMFragment<EvFragmentListenMatchChildBinding>(),
    BindingViewAdapter.ItemDecorator, ItemPresenter {

    private lateinit var mAdapter: SingleTypeAdapter<EvOptionBean>
    /**
     * Backs the adapter; setOptionList rebuilds it from the first child's options and never
     * touches selectState.
     */
    private val optionList = ObservableArrayList<EvOptionBean>()

    private var typeIndex = 0
    private var quesIndex = 0
    private var defaultLoadIndex = 0
    private lateinit var ques: Ques
    private var callback: OptionCallback? = null

    /**
     * Sort index of the current blank. It is matched against each item's itemSortIndex and parsed
     * with toInt when advancing, so it must hold a number.
     */
    private var itemSortIndex = ""

    fun setCallback(callback: OptionCallback) {
        this.callback = callback
    }

    interface OptionCallback {
        fun clickCallback(item: EvOptionBean)
    }

    override fun getLayoutId(): Int {
        return R.layout.ev_fragment_listen_match_child
    }

    override fun initView(view: View) {

    }

    override fun initData() {
        // Returns quietly when no exam is loaded, which leaves ques and mAdapter uninitialised for
        // later calls.
        if (ConstantBean.constantExamBean == null) return
        val typeList = ConstantBean.constantExamBean!!.typeList
        typeIndex = requireArguments().getInt("typeIndex")
        quesIndex = requireArguments().getInt("quesIndex")
        defaultLoadIndex = requireArguments().getInt("loadChildIndex")
        Log.e("0726", "${typeIndex},${quesIndex},,initData ${defaultLoadIndex}")
        ques = typeList!![typeIndex].quesList!![quesIndex]

        setOptionList(ques.childList!![0].childOptionList!!)
        // The starting blank is used only when strictly between 0 and the item count. For example,
        // with 5 items, 3 selects item 3, while 0 or 7 fall back to item 0.
        itemSortIndex = if (defaultLoadIndex > 0 && defaultLoadIndex < ques.childList!![0].itemList!!.size) {
            ques.childList!![0].itemList!![defaultLoadIndex].itemSortIndex!!
        } else {
            ques.childList!![0].itemList!![0].itemSortIndex!!
        }

        mBinding.childStatisticsView.setQues(ques)
        initWvAsk()
        // initAdapter must run before updateCheck, because updateCheck calls notifyDataSetChanged
        // on mAdapter.
        initAdapter()
        updateCheck()

    }

    private fun initAdapter() {
        mAdapter = SingleTypeAdapter(requireContext(), R.layout.ev_view_item_option, optionList)
        mBinding.optionRv.apply {
            mAdapter.itemPresenter = this@ListenParagraphFragment
            mAdapter.itemDecorator = this@ListenParagraphFragment
            adapter = mAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * 初始化 WV (试题 + 解析)
     */
    private fun initWvAsk() {
        mBinding.tvChildAsk.setDisableInterceptTouch(true)
        mBinding.tvChildAsk.setQues(ques)
        mBinding.tvChildAsk.initWebView(
            requireActivity(),
            ques.childList!![0].childAsk!!,
            object : InteractWebView.Callback {
                override fun finishCallback() {
                    // Once the page has loaded, highlights the current blank.
                    mBinding.tvChildAsk.showOrHideAnalysisButton(0)
                    wvLoadUrl(itemSortIndex)
                }

                // Tapping a blank in the page makes it the current blank.
                override fun clickCallback(position: String) {
                    itemSortIndex = position
                    wvLoadUrl(position)
                }

            })
    }

    /**
     * Scrolls to the given sort index, then reloads every item, flagging only the item whose sort
     * index equals position.
     */
    private fun wvLoadUrl(position: String = "-1") {
        mBinding.tvChildAsk.scrollPosition(position)
        ques.childList!![0].itemList!!.forEach {
            mBinding.tvChildAsk.loadUrl(it, position == it.itemSortIndex.toString())
        }
    }

    /**
     * Marks every option that some item already holds as stuAnswer with state 2; all other options
     * go to 0. For example, answers B and D leave options B and D in state 2.
     */
    private fun updateCheck() {
        resetState()
        ques.childList!![0].itemList!!.forEach { item ->
            optionList.forEach {
                if (item.stuAnswer == it.optionIndex) {
                    it.selectState = 2
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    fun setOptionList(optionList: ArrayList<ChildOption>) {
        this.optionList.clear()
        for (option in optionList) {
            val bean = EvOptionBean()
            bean.option = option.option
            bean.optionIndex = option.optionIndex
            this.optionList.add(bean)
        }
    }

    fun resetState() {
        for (bean in optionList) {
            bean.selectState = 0
        }
    }

    /**
     * State 0 is white, 1 is blue for the option just clicked, and 2 is light blue for an option
     * already used. Any other value keeps the recycled holder's previous styling.
     */
    override fun decorator(holder: BindingViewHolder<out ViewDataBinding>?, position: Int, viewType: Int) {
        val binding = holder!!.binding as EvViewItemOptionBinding
        CustomPictureTextViewUtil(context, binding.tvContent, binding.item!!.option)
        when (binding.item!!.selectState) {
            0 -> {
                binding.btnOption1.setBackgroundResource(R.mipmap.ev_icon_choice_white)
                binding.btnOption1.setTextColor(requireContext().resources.getColor(R.color.c333333))
            }
            1 -> {
                binding.btnOption1.setBackgroundResource(R.mipmap.ev_icon_choice_blue)
                binding.btnOption1.setTextColor(requireContext().resources.getColor(R.color.cffffff))
            }
            2 -> {
                binding.btnOption1.setBackgroundResource(R.mipmap.ev_icon_choice_light_blue)
                binding.btnOption1.setTextColor(requireContext().resources.getColor(R.color.cffffff))
            }
        }
    }

    override fun decorator(holder: BindingViewHolder<out ViewDataBinding>?, position: Int, viewType: Int, payloads: MutableList<Any>) {
    }

    override fun onItemClick(v: View, item: EvOptionBean) {

        // Clicks are ignored while the task control disables answering.
        if (ConstantBean.taskControlBean!!.enableAnwer == 0) return
        item.selectState = 1
        // Captured before itemSortIndex advances, so the delayed block still refers to the blank
        // just answered.
        val realIndex = this.realIndex
        ques.childList!![0].itemList!![realIndex].stuAnswer = item.optionIndex
        // Reloads before advancing, so the new answer appears at the blank it was given to.
        wvLoadUrl(itemSortIndex)
        // Moves to the next number, for example "3" becomes "4". If sort indices skip numbers,
        // realIndex later finds no match and returns 0.
        itemSortIndex = (itemSortIndex.toInt() + 1).toString()

        //防止序号超出最后一个小题
        dealOverSize()
        mAdapter.notifyDataSetChanged()

        // After 200 ms, the clicked option becomes state 2. On the last blank, the fragment asks
        // to move to the next question. updateCheck then recomputes all states from the stored
        // answers.
        Handler().postDelayed({
            item.selectState = 2
            mAdapter.notifyDataSetChanged()
            if (realIndex == ques.childList!![0].itemList!!.size - 1) {
                FragmentCommunicationUtils.autoNextQuesFragment(this, true)
            }
            updateCheck()
            EventBus.getDefault().post(CompleteCurrentAnsPointEventBean())
        }, 200)
    }

    /**
     * Clamps to the last item's sort index. For example, when the last is "5", answering it
     * advances to "6", which is set back to "5".
     */
    fun dealOverSize() {
        val lastSize = ques.childList!![0].itemList!!.size
        val lastSortIndex = ques.childList!![0].itemList!![lastSize - 1].itemSortIndex!!
        if (itemSortIndex.toInt() > lastSortIndex.toInt()) {
            itemSortIndex = lastSortIndex
        }
    }

    /**
     * Position in itemList of the item whose sort index equals itemSortIndex, found by linear
     * search; 0 when none matches.
     */
    val realIndex: Int
        get() {
            ques.childList!![0].itemList!!.forEachIndexed { index, item ->
                if (item.itemSortIndex == itemSortIndex) return index
            }
            return 0
        }

    /**
     * itemIndex is a position in itemList, not a sort index, and it must be within range.
     */
    fun setCurrentItem(itemIndex: Int) {
        itemSortIndex = ques.childList!![0].itemList!![itemIndex].itemSortIndex!!
        wvLoadUrl(itemSortIndex)
    }


    companion object {
        /**
         * The bundle keys must match the ones initData reads.
         */
        fun loadFragment(typeIndex: Int, queseIndex: Int, defaultLoadIndex: Int): Fragment {
            val bundle = Bundle()
            bundle.putInt("typeIndex", typeIndex)
            bundle.putInt("quesIndex", queseIndex)
            bundle.putInt("loadChildIndex", defaultLoadIndex)

            val fragment = ListenParagraphFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
