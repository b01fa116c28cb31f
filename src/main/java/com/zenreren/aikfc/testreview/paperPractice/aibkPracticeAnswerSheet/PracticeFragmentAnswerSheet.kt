/*
 * Shows the answer sheet for a practice paper as a vertical list, built by
 * AibkPracticeAnswerSheetParentAdapter from the supplied PaperPracticeInfor. initView shows a
 * loading animation and builds the list. Each time the fragment's menu later becomes visible, the
 * list is rebuilt from the same data object and the sheet replaces the animation. Taps on a list
 * entry and on the submit button are forwarded to the listener set through
 * setClickFragmentAnswerSheetListener.
 */
package com.zenreren.aikfc.testreview.paperPractice.aibkPracticeAnswerSheet

import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.base.widget.GifView
import com.zenreren.aikfc.base.widget.ScaleButton
import com.zenreren.aikfc.base.widget.ShadowContainer
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aibkTools.RecyclerViewScrollHelper
import com.zenreren.aikfc.testreview.paperPractice.AibkPracticeAnswerSheetParentAdapter

/**
 * 练习界面的分页片段-答题卡
 */
class PracticeFragmentAnswerSheet(
    private val activity: AppCompatActivity,
    val paperPracticeInfor: PaperPracticeInfor
) : KBaseFragment() {

    /**
     * Set only in initView and null until then, which lets setMenuVisibility skip its work before
     * the view exists.
     */
    private var rootView: View? = null

    override fun createLayout(): Int = R.layout.aibk_fragment_practice_answersheet

    override fun initView(view: View) {
        rootView = view
        // The sheet stays hidden behind the loading animation until setMenuVisibility(true) swaps
        // the two.
        rootView!!.findViewById<LinearLayout>(R.id.LlAnswerSheet).visibility = View.GONE
        rootView!!.findViewById<GifView>(R.id.GifLoading).visibility = View.VISIBLE
        initAnswerSheetView()
    }

    /**
     * Runs from initView and again on every switch to visible, each time installing a new adapter
     * over the same PaperPracticeInfor.
     */
    private fun initAnswerSheetView() {
        // Emptying the pool and setting a zero cache size keep no row views from an earlier
        // adapter or from off-screen scrolling, so rows are bound again from current data.
        rootView!!.findViewById<RecyclerView>(R.id.RvAnswerSheetParent).recycledViewPool.clear()
        rootView!!.findViewById<RecyclerView>(R.id.RvAnswerSheetParent).setItemViewCacheSize(0)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rootView!!.findViewById<RecyclerView>(R.id.RvAnswerSheetParent).layoutManager = layoutManager
        val adapter = AibkPracticeAnswerSheetParentAdapter(activity, paperPracticeInfor)
        rootView!!.findViewById<RecyclerView>(R.id.RvAnswerSheetParent).adapter = adapter
        adapter.setClickParentListener(object : AibkPracticeAnswerSheetParentAdapter.OnClickParentListener{
            override fun onClick(sortIndex: String) {
                // The listener is dereferenced with !!, so it must be set before any entry is
                // tapped.
                clickFragmentAnswerSheetListener!!.onSortIndexClick(sortIndex)
            }
        })

        // 状态为5时显示灰色区域，否则显示可提交的蓝色按钮
        if(paperPracticeInfor.state == 5){
            rootView!!.findViewById<ShadowContainer>(R.id.ShadowContainerBlue).visibility = View.GONE
            rootView!!.findViewById<ShadowContainer>(R.id.ShadowContainerGray).visibility = View.VISIBLE
        }else{
            rootView!!.findViewById<ShadowContainer>(R.id.ShadowContainerBlue).visibility = View.VISIBLE
            rootView!!.findViewById<ShadowContainer>(R.id.ShadowContainerGray).visibility = View.GONE
            // A submit listener is attached only when state is not 5. In state 5 the gray
            // container is shown instead, with no click handling here.
            rootView!!.findViewById<ScaleButton>(R.id.BtnSubmit).setOnClickListener {
                clickFragmentAnswerSheetListener?.onSubmitClick()
            }
        }

        // 统计题目总数，滚动到最后一题
        var questionCount = 0
        // Example: two types with 3 and 4 questions give questionCount 7, so the list scrolls to
        // position 6. With no questions the position passed is -1.
        val typeCount = paperPracticeInfor.typeList.size
        if (typeCount > 0) {
            for (indexT in 0 until typeCount) {
                val quesCount = paperPracticeInfor.typeList[indexT].quesList.size
                if (quesCount > 0) {
                    for (indexQ in 0 until quesCount) {
                        questionCount++
                    }
                }
            }
        }
        RecyclerViewScrollHelper.scrollToPosition(rootView!!.findViewById(R.id.RvAnswerSheetParent),questionCount-1)
    }


    /**
     * 点击答题卡回调接口
     */
    interface OnClickFragmentAnswerSheetListener{
        fun onSortIndexClick(sortIndex: String)
        fun onSubmitClick()
    }
    /**
     * 点击答题卡
     */
    private var clickFragmentAnswerSheetListener: OnClickFragmentAnswerSheetListener? = null
    fun setClickFragmentAnswerSheetListener(clickFragmentAnswerSheetListener: OnClickFragmentAnswerSheetListener?) {
        this.clickFragmentAnswerSheetListener = clickFragmentAnswerSheetListener
    }

    /**
     * 可视化，更新数据源
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Changes before initView are ignored because rootView is still null. Only the switch to
        // visible triggers a rebuild.
        if(menuVisible && rootView != null){
            initAnswerSheetView()
            rootView!!.findViewById<LinearLayout>(R.id.LlAnswerSheet).visibility = View.VISIBLE
            rootView!!.findViewById<GifView>(R.id.GifLoading).visibility = View.GONE
        }
    }
}
