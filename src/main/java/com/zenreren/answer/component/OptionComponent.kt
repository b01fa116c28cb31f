/*
 * Shows one sub-question as a body view above a vertical list of choices and turns taps on those
 * choices into answers. setChild fills the observable option list and marks any stored student
 * answer as chosen, so it must run before rows are bound, since binding reads the child. Each
 * selection state (0 plain, 1 just tapped, 2 chosen) maps to a button background and text colour.
 * A tap goes through a 500 ms debounce and an answering-allowed check. It is then posted on
 * EventBus with this component's indices and passed to the callback, and after 200 ms it becomes
 * chosen and a completion event is posted.
 */
package com.zenreren.answer.component

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenreren.answer.R
import com.zenreren.answer.databinding.EvViewItemOptionBinding
import com.zenreren.answer.helper.recyclerview.BindingViewAdapter
import com.zenreren.answer.helper.recyclerview.BindingViewHolder
import com.zenreren.answer.helper.recyclerview.SingleTypeAdapter
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.TaskState
import com.zenreren.answer.model.bean.Child
import com.zenreren.answer.model.bean.ChildOption
import com.zenreren.answer.model.bean.EvOptionBean
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.model.eventBean.CompleteCurrentAnsPointEventBean
import com.zenreren.answer.util.CustomPictureTextViewUtil
import com.zenreren.answer.util.ScaleUtil
import com.zenreren.answer.view.fragment.option.adapter.ItemPresenter
import com.zenreren.answer.widget.audioPlayView.AudioPlayCallBack
import com.zenreren.answer.widget.combinationView.QueseBodyView

import org.greenrobot.eventbus.EventBus

class OptionComponent : ConstraintLayout, BindingViewAdapter.ItemDecorator, ItemPresenter {
    private var childIndex: Int = 0
    private var quesIndex: Int = 0
    private lateinit var child: Child
    private lateinit var tvChild: QueseBodyView
    /**
     * When true, chosen options (state 2) use the same deep background as a freshly tapped one
     * instead of the light one.
     */
    private var chooseColorDeep = false
    val optionList = ObservableArrayList<EvOptionBean>()
    private lateinit var rvOption: RecyclerView
    private var ques: Ques? = null

    /**
     * Built lazily on first use in initAdapter, over the same optionList the rest of the class
     * edits.
     */
    private val mAdapter: SingleTypeAdapter<EvOptionBean> by lazy {
        SingleTypeAdapter<EvOptionBean>(
            context,
            R.layout.ev_view_item_option,
            optionList
        )
    }
    private var callback: OptionCallback? = null

    /**
     * When false, each new tap clears earlier chosen options first, so only one stays chosen.
     */
    private var multiable = false
    /**
     * Time of the last accepted tap in milliseconds; 0 means no tap yet.
     */
    private var lastClickTime: Long = 0
    private var clickEnable = true//控制是否可以点击选项

    interface OptionCallback {
        fun clickCallback(option: EvOptionBean)
    }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        @AttrRes defStyleAttr: Int
    ) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.ev_view_option, this, true)
        rvOption = findViewById(R.id.option_rv)
        tvChild = findViewById(R.id.tv_child)
        // Decided before the adapter is attached, so the first binding already shows the read-only
        // layout in these task states.
        if (ConstantBean.taskState == TaskState.LOOKING || ConstantBean.taskState == TaskState.ORIGINAL){
            //查看原文状态 或 纯查看不作答状态，无法作答
            clickEnable = false
        }

        initAdapter()

    }


    private fun initAdapter() {
        rvOption.run {
            mAdapter.itemPresenter = this@OptionComponent
            mAdapter.itemDecorator = this@OptionComponent
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        }
    }

    //根据选项序号更新选项选中状态
    fun updateCheck(text: String) {
        // Only marks matches; options that are already chosen stay chosen.
        for (optionBean in optionList) {
            if (text == optionBean.optionIndex) {
                optionBean.selectState = 2
            }
        }
        // The payload argument requests a partial refresh of every row rather than a full rebind.
        mAdapter.notifyItemRangeChanged(0, optionList.size, 0)
    }

    fun resetState() {
        optionList.forEachIndexed { index, option ->
            if (option.selectState == 2) {
                // Options in state 1 are left as they are; only chosen ones are cleared, each with
                // its own partial refresh.
                option.selectState = 0
                mAdapter.notifyItemChanged(index, 0)
            }
        }
    }

    fun enableMultiable(multi: Boolean) {
        multiable = multi
    }

    override fun decorator(holder: BindingViewHolder<out ViewDataBinding>?, position: Int, viewType: Int) {
        val mbinding = holder!!.binding as EvViewItemOptionBinding
        //用于onclick时获取view的index
        mbinding.root.tag = position
        mbinding.btnOption1.tag = position
        with(ScaleUtil) { mbinding.btnOption1.addClickScale() }

        if (!clickEnable){
            //纯查看不作答状态，不可点击选项
            mbinding.btnOption1.visibility = View.GONE
            mbinding.tvOption1.visibility = View.VISIBLE
        }else{
            mbinding.btnOption1.visibility = View.VISIBLE
            mbinding.tvOption1.visibility = View.GONE
        }
        // With a question prompt the number is hidden; without one, the number goes beside the
        // options instead.
        if (!child.childAsk.isNullOrEmpty()){
            mbinding.tvIndex.visibility = View.GONE
        }else{
            // Example: a first item with sortIndex 3 gives "3." on row 0, while later rows use
            // INVISIBLE so they keep the same indent.
            mbinding.tvIndex.text = "${child.itemList?.get(0)?.sortIndex}."
            if (position == 0){
                mbinding.tvIndex.visibility = View.VISIBLE
            }else{
                mbinding.tvIndex.visibility = View.INVISIBLE
            }

        }

        // Renders the option content into tvContent.
        CustomPictureTextViewUtil(context, mbinding.tvContent,mbinding.item!!.option)
        // Same mapping as the partial-refresh variant below; any other value leaves the button
        // styling unchanged.
        when (mbinding.item!!.selectState) {
            0 -> {
                mbinding.btnOption1.setBackgroundResource(R.mipmap.ev_icon_choice_white)
                mbinding.btnOption1.setTextColor(context.resources.getColor(R.color.c333333))
            }
            1 -> {
                mbinding.btnOption1.setBackgroundResource(R.mipmap.ev_icon_choice_blue)
                mbinding.btnOption1.setTextColor(context.resources.getColor(R.color.cffffff))
            }
            2 -> {
                if (chooseColorDeep) {
                    mbinding.btnOption1.setBackgroundResource(R.mipmap.ev_icon_choice_blue)
                } else {
                    mbinding.btnOption1.setBackgroundResource(R.mipmap.ev_icon_choice_light_blue)
                }
                mbinding.btnOption1.setTextColor(context.resources.getColor(R.color.cffffff))
            }
        }

    }

    /**
     * Used for payload refreshes; it restyles only the button and leaves index, visibility and
     * content as last bound.
     */
    override fun decorator(
        holder: BindingViewHolder<out ViewDataBinding>?,
        position: Int,
        viewType: Int,
        payloads: MutableList<Any>
    ) {
        val mbinding = holder!!.binding as EvViewItemOptionBinding
        //局部刷新时只更新选中状态的样式
        when (mbinding.item!!.selectState) {
            0 -> {
                mbinding.btnOption1.setBackgroundResource(R.mipmap.ev_icon_choice_white)
                mbinding.btnOption1.setTextColor(context.resources.getColor(R.color.c333333))
            }
            1 -> {
                mbinding.btnOption1.setBackgroundResource(R.mipmap.ev_icon_choice_blue)
                mbinding.btnOption1.setTextColor(context.resources.getColor(R.color.cffffff))
            }
            2 -> {
                if (chooseColorDeep) {
                    mbinding.btnOption1.setBackgroundResource(R.mipmap.ev_icon_choice_blue)
                } else {
                    mbinding.btnOption1.setBackgroundResource(R.mipmap.ev_icon_choice_light_blue)
                }
                mbinding.btnOption1.setTextColor(context.resources.getColor(R.color.cffffff))
            }
        }
    }

    fun setChild(
        child: Child
    ){
        // Stored before the options are set, because binding the new rows reads this child.
        this.child = child
        tvChild.initData(child)
        // This only ever hides the body view; nothing here makes it visible again.
        if (child.childAsk.isNullOrEmpty()){
            setTvChildVisibility(View.GONE)
        }
        // Throws if the child has no option list.
        setOptionList(child.childOptionList!!)
    }
    fun setQues(
        ques: Ques
    ){
        this.ques = ques
    }

    fun setChildIndex(childIndex: Int){
        this.childIndex = childIndex
    }
    fun setQuesIndex(quesIndex: Int){
        this.quesIndex = quesIndex
    }

    fun setTvChildVisibility(visible: Int) {
        tvChild.visibility = visible
    }


    private fun setOptionList(list: ArrayList<ChildOption>) {
        // Every call rebuilds the list, so earlier selection states are discarded.
        optionList.clear()
        list.forEach { childOption ->
            EvOptionBean().apply {
                option = childOption.option
                optionIndex = childOption.optionIndex
                optionList.add(this)
            }
        }
        // Restores stored answers. Example: an item whose stuAnswer is "B" marks option "B" as
        // chosen, and each matching option is marked.
        child.itemList!!.forEach {
            optionList.forEach { option ->
                if (it.stuAnswer == option.optionIndex) {
                    option.selectState = 2
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    fun isFastDoubleClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val timeD = currentTime - lastClickTime
        // Example: accepted taps at 1000 and 1600, with one at 1300 rejected, because only
        // accepted taps move the reference time.
        if (lastClickTime > 0 && timeD < 500) {
            Log.v("isFastDoubleClick", "短时间内按钮多次触发")
            return true
        }
        // Runs even when clicking is disabled, since onItemClick calls this before checking
        // clickEnable.
        lastClickTime = currentTime
        return false
    }

    fun setChooseColorDeep(deep: Boolean) {
        chooseColorDeep = deep
    }

    fun hideQuesBody() {
        tvChild.visibility = GONE
    }

    fun setCallback(callback: OptionCallback) {
        this.callback = callback
    }

    fun pause() {
        tvChild.pause()
    }

    fun release() {
        tvChild.release()
        this.callback = null
    }

    fun setPlayCallBack(callBack: AudioPlayCallBack) {
        tvChild.setCallBack(callBack)
    }

    fun changeUIStyle() {
        tvChild.changeUIStyle()
    }

    fun enableAnswer(enable: Boolean){
        this.clickEnable = enable
    }

    override fun onItemClick(v: View, item: EvOptionBean) {
        // The 500 ms window is longer than the 200 ms delay below, so the delayed step of one tap
        // ends before the next accepted tap.
        if (!isFastDoubleClick() && clickEnable) {
            // Once answering is refused here, clickEnable stays false until enableAnswer(true) is
            // called.
            if (ConstantBean.taskControlBean!!.enableAnwer == 0){
                //不允许答题
                clickEnable = false
                return
            }else{
                clickEnable = true
            }

            // Clearing happens before the new option is styled, so in single-choice mode the old
            // choice and the new one never show as chosen together.
            if (!multiable) {
                resetState()
            }

            // With no callback set, the answer is written straight into the child's first item,
            // and setOptionList later reads it back as a stored answer.
            if (this.callback == null) {//用于缓存
                child.itemList!![0].stuAnswer = item.optionIndex
            }

            // The posted object is the same bean held in optionList, stamped with this component's
            // indices.
            EventBus.getDefault().post(item.apply {
                childIndex = this@OptionComponent.childIndex
                quesIndex = this@OptionComponent.quesIndex
                // Empty when no question was set; a set question with a null quesID throws here.
                quesID = if (this@OptionComponent.ques == null) "" else this@OptionComponent.ques!!.quesID!!
            })

            callback?.clickCallback(item)
            // State 1 gives instant feedback, and the delayed task below moves it to chosen.
            item.selectState = 1
            val tag = v.tag as Int
            mAdapter.notifyItemChanged(tag, 0)

            //延时后切换为已选中状态，并通知当前作答点已完成
            handler.postDelayed({
                // The completion event is posted only after the option has been redrawn as chosen.
                item.selectState = 2
                mAdapter.notifyItemChanged(tag, 0)
                EventBus.getDefault().post(CompleteCurrentAnsPointEventBean())
            }, 200)
        }
    }

}
