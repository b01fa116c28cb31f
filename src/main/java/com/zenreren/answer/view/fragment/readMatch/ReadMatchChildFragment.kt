/*
 * Shows the sub-questions of one reading-match question in a ViewPager2, above a seven-column grid
 * of options that all of them share, and records a tapped option as the answer of the sub-question
 * on screen. initView finds the question in ConstantBean.constantExamBean using the three Bundle
 * arguments that loadFragment writes, then builds both lists and both adapters, so it must run
 * before any click or setCurrentItem call. A tap highlights the option, stores its optionIndex in
 * the current child's first item, recolours every option that any child has picked, then pages
 * forward. Paging past the last child hands over to the next question through
 * FragmentCommunicationUtils, and each page change is posted as a bare Int on the default
 * EventBus.
 */
package com.zenreren.answer.view.fragment.readMatch

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.zenreren.answer.R
import com.zenreren.answer.databinding.EvViewChildAskBinding
import com.zenreren.answer.databinding.EvViewItemOption2Binding
import com.zenreren.answer.databinding.EvViewReadMatchBinding
import com.zenreren.answer.helper.recyclerview.BindingViewAdapter
import com.zenreren.answer.helper.recyclerview.BindingViewHolder
import com.zenreren.answer.helper.recyclerview.SingleTypeAdapter
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.bean.Child
import com.zenreren.answer.model.bean.ChildOption
import com.zenreren.answer.model.bean.EvOptionBean
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.model.eventBean.CompleteCurrentAnsPointEventBean
import com.zenreren.answer.util.paperUtils.FragmentCommunicationUtils
import com.zenreren.answer.view.base.BaseVMFragment
import com.zenreren.answer.view.fragment.option.adapter.ItemPresenter
import org.greenrobot.eventbus.EventBus

/**
 * 阅读理解小题
 */
class ReadMatchChildFragment :
    BaseVMFragment<EvViewReadMatchBinding>(), BindingViewAdapter.ItemDecorator {
    private var callback: OptionCallback? = null
    /**
     * Adapter for the option grid; it is created in initAdapter, so it exists only after initView
     * has passed the exam check.
     */
    private lateinit var mAdapter: SingleTypeAdapter<EvOptionBean>
    /**
     * Holds one entry per option of the first child, and every child uses it; selectState 0 is
     * plain, 1 is the brief pressed state and 2 is chosen.
     */
    private val optionList = ObservableArrayList<EvOptionBean>()
    private lateinit var mAnswerAdapter: SingleTypeAdapter<Child>
    /**
     * Holds the children of ques in their stored order; pager positions and currentIndex both
     * index into this list.
     */
    private val childList = ObservableArrayList<Child>()
    /**
     * Click gate: it is true when no answer is in progress. onItemClick clears it, and only the
     * last step of the delayed chain sets it back, so taps during the 600 ms sequence are dropped.
     */
    private var isQuick = true
    /**
     * Index of the page on screen; onPageSelected sets it, and getNextChildAsk moves it ahead
     * before the pager follows.
     */
    var currentIndex = 0
        private set
    /**
     * Page to open first; -1, or an index past the last child, leaves the pager on page 0.
     */
    private var defaultLoadIndex = 0
    private var typeIndex = 0
    private var quesIndex = 0
    private lateinit var ques: Ques


    override fun getLayoutId() = R.layout.ev_view_read_match

    override fun initView(view: View) {
        // Without a loaded exam nothing is built, and both lateinit adapters stay unset.
        if (ConstantBean.constantExamBean == null) {
            return
        }
        val typeList = ConstantBean.constantExamBean!!.typeList
        typeIndex = requireArguments().getInt("typeIndex")
        quesIndex = requireArguments().getInt("quesIndex")
        defaultLoadIndex = requireArguments().getInt("loadChildIndex")
        ques = typeList!![typeIndex].quesList!![quesIndex]
        // The grid is built only from the first child's options, so the question needs at least
        // one child, and every child is answered from this one list.
        val childOptionList = ques.childList!![0].childOptionList!!
        setOptionList(childOptionList)
        childList.addAll(ques.childList as ArrayList<Child>)
        mBinding.childStatisticsView.setQues(ques)
        initAdapter()
        initVp()
        // Runs after the adapters exist, so answers already stored show as chosen when the
        // fragment opens.
        updateCheck()
    }

    private fun initAdapter() {
        mAdapter = SingleTypeAdapter(
            requireContext(),
            R.layout.ev_view_item_option2,
            optionList
        )
        mBinding.optionRv.apply {
            adapter = mAdapter.apply {
                itemPresenter = this@ReadMatchChildFragment.itemPresenter
                itemDecorator = this@ReadMatchChildFragment
            }
        }
        // Seven options per row; a question with ten options wraps to a second row of three.
        val gridLayoutManager = GridLayoutManager(context, 7)
        mBinding.optionRv.layoutManager = gridLayoutManager
    }

    private fun initVp() {
        mAnswerAdapter = SingleTypeAdapter(
            requireContext(),
            R.layout.ev_view_child_ask,
            childList
        )
        mBinding.vpChildAsk.apply {
            adapter = mAnswerAdapter.apply {
                itemDecorator = object : BindingViewAdapter.ItemDecorator {
                    override fun decorator(
                        holder: BindingViewHolder<*>?,
                        position: Int,
                        viewType: Int
                    ) {
                        // Each pager page is one child, bound from childList at the same position.
                        val itemBinding: EvViewChildAskBinding =
                            holder!!.binding as EvViewChildAskBinding
                        itemBinding.tvChildAsk.setTrainType(0)
                        itemBinding.tvChildAsk.initData(childList[position])
                    }

                    override fun decorator(
                        holder: BindingViewHolder<*>?,
                        position: Int,
                        viewType: Int,
                        payloads: MutableList<Any>
                    ) {

                    }

                }
            }
        }

        mBinding.vpChildAsk.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mBinding.childStatisticsView.updateChildIndex(position)
                // Swipes update this as well as taps, so the next answer goes to the page the user
                // is looking at.
                currentIndex = position
                //通知外层fragment到底第几题
                EventBus.getDefault().post(position)
                FragmentCommunicationUtils.switchTestQuesionToEvent(
                    typeIndex,
                    quesIndex,
                    position,
                    false,
                    1
                )
            }
        })
        // The jump to the requested page is deferred by 200 ms instead of being made at once; with
        // 4 children, a defaultLoadIndex of 4 is ignored.
        if (defaultLoadIndex != -1 && defaultLoadIndex < ques.childList!!.size) {
            mBinding.vpChildAsk.postDelayed({ mBinding.vpChildAsk.currentItem = defaultLoadIndex }, 200)
        }
    }

    /**
     * Recomputes every option state from the stored answers: first all are reset to 0, then any
     * option some child has picked becomes 2.
     */
    private fun updateCheck() {
        resetState()
        for (item in childList) {
            for (option in optionList) {
                // Only the first item of each child is read; if two children hold B and D, options
                // B and D end at 2 and the rest at 0.
                if (item.itemList!![0].stuAnswer == option.optionIndex) {
                    option.selectState = 2
                }
            }
        }
        // Both adapters are refreshed, so the grid recolours and each page rebinds from its child.
        mAdapter.notifyDataSetChanged()
        mAnswerAdapter.notifyDataSetChanged()
    }

    /**
     * Replaces the grid contents with new EvOptionBean objects that copy only option and
     * optionIndex; the old entries and their states are dropped.
     */
    fun setOptionList(optionList: ArrayList<ChildOption>) {
        this.optionList.clear()
        for (option in optionList) {
            val optionBean = EvOptionBean()
            optionBean.option = option.option
            optionBean.optionIndex = option.optionIndex
            this.optionList.add(optionBean)
        }
    }

    fun resetState() {
        for (item in optionList) {
            item.selectState = 0
        }
    }

    /**
     * A tap shows state 1 for 200 ms, then commits the answer, then after another 400 ms moves to
     * the next child and posts CompleteCurrentAnsPointEventBean.
     */
    var itemPresenter: ItemPresenter = object : ItemPresenter {
        override fun onItemClick(view: View, item: EvOptionBean) {
            // When enableAnwer is 0 answering is switched off; the method returns before isQuick
            // is touched.
            if (ConstantBean.taskControlBean!!.enableAnwer == 0) {
                return
            }
            if (isQuick) {
                item.selectState = 1
                mAdapter.notifyDataSetChanged()
                val handler = Handler()
                handler.postDelayed({
                    item.selectState = 2
                    mAdapter.notifyDataSetChanged()
                    // The answer goes to the child at currentIndex as it stands when the delay
                    // ends, which is normally the page that was tapped.
                    childList[currentIndex].itemList!![0].stuAnswer = item.optionIndex
                    updateCheck()
                    Handler().postDelayed({
                        getNextChildAsk()
                        // getNextChildAsk has already advanced or clamped currentIndex, so the
                        // pager scrolls to that index; on the last child it stays in place.
                        mBinding.vpChildAsk.setCurrentItem(currentIndex, true)
                        isQuick = true

                        EventBus.getDefault().post(CompleteCurrentAnsPointEventBean())
                    }, 400)
                }, 200)
            }
            // Cleared on every tap that gets this far, including taps made while the chain runs,
            // so only the chain's last step opens the gate again.
            isQuick = false
        }
    }


    /**
     * Colours each option button by its selectState: light-blue background for chosen, blue for
     * pressed, white with dark text for unselected.
     */
    override fun decorator(holder: BindingViewHolder<*>?, position: Int, viewType: Int) {
        val itemBinding = holder!!.binding as EvViewItemOption2Binding
        // A selectState other than 0, 1 or 2 leaves the button as it was bound.
        when (itemBinding.item!!.selectState) {
            2 -> {
                itemBinding.btnOption1.setBackgroundResource(R.mipmap.ev_icon_choice_light_blue)
                itemBinding.btnOption1.setTextColor(resources.getColor(R.color.cffffff))
            }

            1 -> {
                itemBinding.btnOption1.setBackgroundResource(R.mipmap.ev_icon_choice_blue)
                itemBinding.btnOption1.setTextColor(resources.getColor(R.color.cffffff))
            }

            0 -> {
                itemBinding.btnOption1.setBackgroundResource(R.mipmap.ev_icon_choice_white)
                itemBinding.btnOption1.setTextColor(resources.getColor(R.color.c333333))
            }
        }
    }

    override fun decorator(
        holder: BindingViewHolder<*>?,
        position: Int,
        viewType: Int,
        payloads: MutableList<Any>
    ) {

    }

    /**
     * With 5 children, currentIndex 2 becomes 3; currentIndex 4 becomes 5, is clamped back to 4,
     * and the next question is requested.
     */
    private fun getNextChildAsk() {
        currentIndex++
        if (currentIndex >= childList.size) {
            currentIndex = childList.size - 1
            FragmentCommunicationUtils.autoNextQuesFragment(this, false)
        }
    }

    fun setCallback(callback: OptionCallback) {
        this.callback = callback
    }

  companion object {
        /**
         * These keys must match the ones initView reads; the defaultLoadIndex argument is stored
         * under loadChildIndex.
         */
        fun loadFragment(typeIndex:Int,quesIndex:Int,defaultLoadIndex:Int): Fragment {
            val arguments = Bundle().apply {
                putInt("typeIndex",typeIndex)
                putInt("quesIndex",quesIndex)
                putInt("loadChildIndex",defaultLoadIndex)
            }
            val instance = ReadMatchChildFragment()
            instance.arguments = arguments
            return instance
        }

    }

    /**
     * Needs initView to have run, because mBinding and the pager adapter are set up there;
     * ReadMatchFragment calls this to jump to a child.
     */
    fun setCurrentItem(itemIndex:Int) {
        mBinding.vpChildAsk.currentItem = itemIndex
    }

    interface OptionCallback {

        fun clickCallback(item: EvOptionBean)
    }
}
