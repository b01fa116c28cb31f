/*
 * Shows one paragraph-sorting question: the prompt of its first sub-question loads into an
 * InteractWebView, and that sub-question's options fill a seven-column grid below it. initData
 * finds the question through ConstantBean.constantExamBean using the indexes that loadFragment
 * puts in the arguments, then picks the starting answer point and wires up the web view and the
 * adapter. itemSortIndex is the shared cursor: a tap in the web view moves it, and a tap on an
 * option stores that option as the stuAnswer of the item at the cursor, then moves the cursor
 * forward. updateCheck rebuilds each option's selectState from the stored answers, and decorator
 * draws the buttons from that state.
 */
package com.zenreren.answer.view.fragment.paragraphSort

import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.zenreren.answer.R
import com.zenreren.answer.component.InteractWebView
import com.zenreren.answer.databinding.EvViewItemOption2Binding
import com.zenreren.answer.databinding.EvViewParagraphSortBinding
import com.zenreren.answer.helper.recyclerview.BindingViewAdapter
import com.zenreren.answer.helper.recyclerview.BindingViewHolder
import com.zenreren.answer.helper.recyclerview.SingleTypeAdapter
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.bean.ChildOption
import com.zenreren.answer.model.bean.EvOptionBean
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.model.eventBean.CompleteCurrentAnsPointEventBean
import com.zenreren.answer.util.paperUtils.FragmentCommunicationUtils
import com.zenreren.answer.view.base.BaseVMFragment
import com.zenreren.answer.view.fragment.option.adapter.ItemPresenter

import org.greenrobot.eventbus.EventBus

class ParagraphSortingChildFragment :
    BaseVMFragment<EvViewParagraphSortBinding>(),
    BindingViewAdapter.ItemDecorator,
    ItemPresenter
{

    private var typeIndex = 0//typeList下标
    private var quesIndex = 0//quesList下标
    private lateinit var ques: Ques//题目内容

    private var defaultLoadIndex = 0//默认加载的小题下标
    private var itemSortIndex = ""//当前答案点

    //只有一个小问
    private val optionList = ObservableArrayList<EvOptionBean>()
    // Created in initAdapter; onItemClick and the decorator methods are called back into this
    // fragment.
    private lateinit var mAdapter: SingleTypeAdapter<EvOptionBean>

    override fun getLayoutId(): Int = R.layout.ev_view_paragraph_sort

    companion object {
        /**
         * These keys match what initData reads; defaultLoadIndex is stored under "loadChildIndex".
         */
        fun loadFragment(typeIndex: Int, queseIndex: Int, defaultLoadIndex: Int): Fragment {
            val bundle = Bundle()
            bundle.putInt("typeIndex", typeIndex)
            bundle.putInt("quesIndex", queseIndex)
            bundle.putInt("loadChildIndex", defaultLoadIndex)
            val mFragment = ParagraphSortingChildFragment()
            mFragment.arguments = bundle
            return mFragment
        }
    }

    override fun initView(view: View) {}

    override fun initData() {

        val examBean = ConstantBean.constantExamBean ?: return

        val typeList = examBean.typeList
        typeIndex = arguments!!.getInt("typeIndex")
        quesIndex = arguments!!.getInt("quesIndex")
        defaultLoadIndex = arguments!!.getInt("loadChildIndex")

        val quesList = typeList!![typeIndex].quesList
        ques = quesList!![quesIndex]

        // Only childList[0] is used throughout; each ChildOption is copied into a new
        // EvOptionBean, so changing selectState leaves the ChildOption untouched.
        setOptionList(ques.childList!![0].childOptionList!!)

        // 未选择中间题
        itemSortIndex = if (defaultLoadIndex <= 0
                || defaultLoadIndex >= ques.childList!![0].itemList!!.size
        ) {
            // With 4 items, a defaultLoadIndex of 0 or 4 falls back to item 0's sort index, while
            // 2 takes item 2's.
            ques.childList!![0].itemList!![0].itemSortIndex!!
        } else {
            ques.childList!![0].itemList!![defaultLoadIndex].itemSortIndex!!
        }

        // 设置统计View
        mBinding.childStatisticsView.setQues(ques)

        // updateCheck calls mAdapter.notifyDataSetChanged, so initAdapter has to run before it.
        initWvAsk()
        initAdapter()
        updateCheck()
    }


    private fun initAdapter() {

        mAdapter = SingleTypeAdapter(
            requireContext(),
            R.layout.ev_view_item_option2,
            optionList
        )

        mBinding.optionRv.apply {
            mAdapter.itemPresenter = this@ParagraphSortingChildFragment
            mAdapter.itemDecorator = this@ParagraphSortingChildFragment
            adapter = mAdapter
            layoutManager = GridLayoutManager(this@ParagraphSortingChildFragment.context, 7)
        }
    }


    private fun initWvAsk() {
        mBinding.tvChildAsk.setDisableInterceptTouch(true)
        mBinding.tvChildAsk.setQues(ques)
        mBinding.tvChildAsk.initWebView(
            activity!!,
            ques.childList!![0].childAsk!!,
            object : InteractWebView.Callback {

                // When the page finishes loading, it scrolls to and highlights the cursor chosen
                // in initData; clickCallback moves the cursor to the tapped answer point.
                override fun finishCallback() {
                    wvLoadUrl(itemSortIndex)
                }

                override fun clickCallback(position: String) {
                    itemSortIndex = position
                    wvLoadUrl(itemSortIndex)
                }
            })
    }

    // 滚动到指定答案点并刷新各答案点的显示
    private fun wvLoadUrl(position: String = "-1") {
        mBinding.tvChildAsk.scrollPosition(position)
        for (item in ques.childList!![0].itemList!!) {
            // Every item is reloaded, and only the one whose sort index, as text, equals position
            // is highlighted.
            mBinding.tvChildAsk.loadUrl(item, position == item.itemSortIndex.toString())
        }
    }

    //根据学生答案,改变显示
    private fun updateCheck() {
        // States are cleared first, so a state of 1 left by a tap is dropped; an option that
        // answers several items is still marked 2 just once.
        resetState()
        for (item in ques.childList!![0].itemList!!) {
            for (bean in optionList) {
                if (item.stuAnswer == bean.optionIndex) {
                    bean.selectState = 2
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    fun setOptionList(optionList: ArrayList<ChildOption>) {
        this.optionList.clear()
        for (item in optionList) {
            val optionBean = EvOptionBean()
            optionBean.apply {
                option = item.option
                optionIndex = item.optionIndex
            }
            this.optionList.add(optionBean)
        }
    }

    fun resetState() {
        for (item in optionList) {
            item.selectState = 0
        }
    }

    override fun decorator(
        holder: BindingViewHolder<out ViewDataBinding?>?,
        position: Int,
        viewType: Int
    ) {
        val binding = holder!!.binding as EvViewItemOption2Binding
        val bean = binding.item!!
        // 0 is unanswered (white), 1 is just tapped (blue) and 2 is already used as an answer
        // (light blue); any other value leaves the recycled button as it was.
        when (bean.selectState) {
            0 -> {
                binding.btnOption1.apply {
                    setBackgroundResource(R.mipmap.ev_icon_choice_white)
                    setTextColor(requireContext().resources.getColor(R.color.c333333))
                }
            }
            1 -> {
                binding.btnOption1.apply {
                    setBackgroundResource(R.mipmap.ev_icon_choice_blue)
                    setTextColor(requireContext().resources.getColor(R.color.cffffff))
                }
            }
            2 -> {
                binding.btnOption1.apply {
                    setBackgroundResource(R.mipmap.ev_icon_choice_light_blue)
                    setTextColor(requireContext().resources.getColor(R.color.cffffff))
                }
            }
        }
    }

    override fun decorator(
        holder: BindingViewHolder<out ViewDataBinding?>?,
        position: Int,
        viewType: Int,
        payloads: MutableList<Any>
    ) {
    }

    private var callback: OptionCallback? = null

    interface OptionCallback {
        fun clickCallback(item: EvOptionBean)//点击
    }

    fun setCallback(callback: OptionCallback) {
        this.callback = callback
    }

    override fun onItemClick(v: View, item: EvOptionBean) {
        // Taps are ignored while enableAnwer is 0.
        if (ConstantBean.taskControlBean!!.enableAnwer == 0) return

        item.selectState = 1

        // Taken before the cursor moves, so the answer goes to the item that is highlighted now.
        val realIndex = getRealIndex()

        ques.childList!![0].itemList!![realIndex].stuAnswer = item.optionIndex

        // Redraws at the old cursor so the new answer shows in place before moving on.
        wvLoadUrl(itemSortIndex)

        // Moves by sort value, not by list position: "3" becomes "4". If the sort indexes skip a
        // number, getRealIndex finds no match next time and falls back to item 0.
        itemSortIndex = "${itemSortIndex.toInt() + 1}"

        // With a last sort index of "5", a cursor of "6" is clamped back to "5", so further taps
        // keep overwriting the last item.
        dealOverSize()

        mAdapter.notifyDataSetChanged()

        // After 200 ms the tapped option turns from 1 to 2. Answering the last item asks for the
        // next question; states are then rebuilt and the completion event is posted.
        Handler().postDelayed({
            item.selectState = 2
            mAdapter.notifyDataSetChanged()

            if (realIndex == ques.childList!![0].itemList!!.size - 1) {
                //如果是最后一条则自动翻页
                FragmentCommunicationUtils.autoNextQuesFragment(this, true)
            }

            updateCheck()

            //通知完成当前答案点事件
            EventBus.getDefault().post(CompleteCurrentAnsPointEventBean())
        }, 200)

    }

    //选中最后一项不能再增加
    fun dealOverSize() {

        val lastIndex = ques.childList!![0].itemList!!.size - 1
        val itemIndex = ques.childList!![0].itemList!![lastIndex].itemSortIndex!!

        if (itemSortIndex.toInt() > itemIndex.toInt()) {
            itemSortIndex = itemIndex
        }
    }

    // Returns the list position of the item whose sort index equals the cursor string, or 0 when
    // none matches.
    fun getRealIndex(): Int {
        ques.childList!![0].itemList!!.forEachIndexed { index, item ->
            if (item.itemSortIndex == itemSortIndex) {
                return index
            }
        }
        return 0
    }


    // Lets outside callers move the cursor by list position; itemIndex has to be a valid index
    // into itemList.
    fun setCurrentItem(itemIndex: Int) {
        itemSortIndex = ques.childList!![0].itemList!![itemIndex].itemSortIndex!!
        wvLoadUrl(itemSortIndex)
    }
}
