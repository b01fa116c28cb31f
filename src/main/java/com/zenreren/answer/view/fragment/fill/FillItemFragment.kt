/*
 * Shows one child of a fill-in-the-blank question in an InteractWebView, finding the question in
 * the shared ConstantBean.constantExamBean by the type and question indices passed to
 * loadFragment. initData resolves the question and its first selected item, then loads the web
 * view. Taps on a blank, answer events from EventBus and calls to jump each set itemSortIndex and
 * then run wvLoadUrl, which highlights the matching item and records its list position in
 * currentIndex. A tap also opens FillAnswerDialog for that position.
 */
package com.zenreren.answer.view.fragment.fill

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View

import androidx.fragment.app.Fragment

import com.zenreren.answer.R
import com.zenreren.answer.component.InteractWebView
import com.zenreren.answer.databinding.EvViewFillBinding
import com.zenreren.answer.helper.answer.FillAnswerDialog
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.model.eventBean.FillAnswerEventBean
import com.zenreren.answer.view.base.BaseVMFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FillItemFragment : BaseVMFragment<EvViewFillBinding>() {
    private var typeIndex = 0
    private var quesIndex = 0
    private var childIndex = 0
    private var defaultLoadIndex = 0
    /**
     * Position in the child's itemList of the last item matched by wvLoadUrl; showTest passes it
     * to the dialog.
     */
    var currentIndex = 0
        private set
    private lateinit var ques: Ques

    private var sortIndexType = "0"
    /**
     * Sort index of the selected blank, held as a string; it is the key given to scrollPosition
     * and compared with each item in wvLoadUrl.
     */
    private var itemSortIndex = ""
    override fun getLayoutId(): Int = R.layout.ev_view_fill

    override fun initView(view: View) {
        EventBus.getDefault().register(this)
    }

    override fun initData() {
        // 如果常量bean为空，直接返回，防止程序崩溃
        if (ConstantBean.constantExamBean == null) return
        ConstantBean.constantExamBean!!.apply {
            typeList.apply {
                typeIndex = requireArguments().getInt("typeIndex")
                quesIndex = requireArguments().getInt("quesIndex")
                childIndex = requireArguments().getInt("childIndex")
                Log.e("填空题","loadChildIndex:"+requireArguments().getInt("loadChildIndex")+"childIndex:"+childIndex)
                ques = this!![typeIndex].quesList!![quesIndex]
                // The child shown comes from ques.currentLoadChildIndex, which replaces the
                // childIndex argument read just above.
                childIndex = ques.currentLoadChildIndex
                Log.e("填空题1","1018:"+childIndex)
                // item序号ID
                defaultLoadIndex = ques.childList!![childIndex].currentLoadItemIndex
                // The first selected blank is the child's current loaded item; finishCallback
                // loads it once the page is ready.
                itemSortIndex = this@FillItemFragment.ques.childList!![childIndex].itemList!![defaultLoadIndex].itemSortIndex!!
                sortIndexType = this@FillItemFragment.ques.childList!![childIndex].sortIndexType!!
                setInteractWebView()
            }
        }
    }

    /**
     * 加载webView
     */
    private fun setInteractWebView() {
        val childAsks = ques.childList!![childIndex].childAsk!!
        mBinding.interactWv.setIsIndentation(true)
        mBinding.interactWv.setDisableInterceptTouch(false)
        mBinding.interactWv.initWebView(
            requireActivity(),
            childAsks,
            object : InteractWebView.Callback {
                override fun finishCallback() {
                    mBinding.interactWv.showOrHideAnalysisButton(0)
                    Log.e("填空题1","itemSortIndex:"+itemSortIndex)
                    // 首次滑动或刷新
                    wvLoadUrl(itemSortIndex)
                }

                // position is the tapped blank's sort index; wvLoadUrl must run before showTest so
                // that currentIndex points at this blank when the dialog opens.
                override fun clickCallback(position: String) {
                    itemSortIndex = position
                    wvLoadUrl(itemSortIndex)

                    wvLoadUrl(itemSortIndex)
                    showTest()
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView, so that EventBus stops delivering events to,
        // and holding, a destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 点击切换作答框，或者滑动切换作答框
     *
     * @param position item位置
     */
    private fun wvLoadUrl(position: String = "-1") {
        mBinding.interactWv.scrollPosition(position)
        // 更新答题区label标记
        for ((i, item) in ques.childList!![childIndex].itemList!!.withIndex()) {
            mBinding.interactWv.loadUrl(item, position == item.itemSortIndex.toString())
            if (position == item.itemSortIndex.toString()) {
                currentIndex = i
            }
        }
    }

    /**
     * 弹出写答案的弹窗
     */
    private fun showTest() {
        FillAnswerDialog.launchFillAnswerDialog(requireParentFragment(),typeIndex, quesIndex, childIndex, currentIndex)
    }

    //接收答题事件之后更新item答题区工具
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEventMainThread(bean: FillAnswerEventBean) {
        val childIndex = bean.childIndex
        val lastIndex = bean.lastChidIndex
        Log.e("听力题","进来啦")
        // typeIndex and quesIndex are compared. bean.itemIndex must be a valid index into this child's
        // itemList, or the lookup throws.
        if (this.typeIndex == bean.typeIndex && this.quesIndex == bean.quesIndex) {
            // The lookup uses this fragment's childIndex field, not bean.childIndex.
            getItemSortIndex(bean.itemIndex)
            wvLoadUrl(itemSortIndex)
            val quesIndex = bean.quesIndex
        }
        Log.e("填空题2","itemSortIndex:"+itemSortIndex)
    }

    private fun getItemSortIndex(index: Int) {
        itemSortIndex = ques.childList!![childIndex].itemList!![index].itemSortIndex!!
    }

    private fun getItemSortIndex(bean: FillAnswerEventBean) {
        itemSortIndex = ques.childList!![childIndex].itemList!![bean.itemIndex].itemSortIndex!!
    }

    fun updateKeyboardShowState(isShow: Boolean) {
        // Scrolls back to the selected blank 300 ms later. The delay is the same whether isShow is
        // true or false.
        Handler().postDelayed({ mBinding.interactWv.scrollPosition(itemSortIndex) }, 300)
    }

    /**
     * Selects a blank by its position in the child's itemList, the same path that answer events
     * take.
     */
    fun jump(index: Int) {
        getItemSortIndex(index)
        wvLoadUrl(itemSortIndex)
    }

    companion object {
        fun loadFragment(typeIndex: Int, quesIndex: Int, childIndex: Int, defaultLoadIndex: Int): Fragment {
            val bundle = Bundle()
            bundle.putInt("typeIndex", typeIndex)
            bundle.putInt("quesIndex", quesIndex)
            bundle.putInt("childIndex", childIndex)
            // initData reads these keys by name, so they must stay in step with the getInt calls
            // there.
            bundle.putInt("loadChildIndex", defaultLoadIndex)
            val fragment = FillItemFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
