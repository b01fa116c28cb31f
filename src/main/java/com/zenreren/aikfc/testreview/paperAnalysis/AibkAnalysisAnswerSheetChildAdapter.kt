/*
 * Renders the question-number buttons of one question type, index_A in typeList, as a flat grid.
 * Every sortIndexList entry of every question in that type becomes one item, so the item count is
 * the sum of those entries. Each bind maps its flat position back to a question index (index_B)
 * and a sub-index (index_C) by walking the lists in order. The button is coloured from the entry's
 * state and scoreRate, and a tap reports the three indices to the listener set through
 * setClickChildListener, which must be set before any tap.
 */
package com.zenreren.aikfc.testreview.paperAnalysis

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.aikfc.testreview.R
import kotlinx.android.synthetic.main.aibk_adapter_answersheet_child.view.*

/**
 * 题目的序号
 * */
class AibkAnalysisAnswerSheetChildAdapter(
    val activity: FragmentActivity,
    val paperAnalysisInfor: PaperAnalysisInfor,
    var index_A: Int
) :
    KBaseRecyclerAdapter() {
    // Null until setClickChildListener is called; a click while it is still null throws from the
    // !! call.
    private var clickChilidListener: OnClickChildListener? = null
    override fun getHolderView(parent: ViewGroup?, viewType: Int): View {
        return LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_answersheet_child, parent, false)
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        // Both lookups rescan the lists from the start. Example: questions with 2 and 3 entries
        // map positions 0-1 to B=0, C=0-1 and positions 2-4 to B=1, C=0-2.
        val index_B = position_return_index_B(paperAnalysisInfor, position)
        val index_C = position_return_index_C(paperAnalysisInfor, position)
        val sortIndex = paperAnalysisInfor.typeList[index_A].quesList[index_B].sortIndexList[index_C].sortIndex
        val scoreRate = paperAnalysisInfor.typeList[index_A].quesList[index_B].sortIndexList[index_C].scoreRate
        val state = paperAnalysisInfor.typeList[index_A].quesList[index_B].sortIndexList[index_C].state
        holder.convertView.BtnSortIndex.text = sortIndex
        // A state of zero or below takes the blue icon whatever the score rate is; only a positive
        // state is judged by scoreRate.
        if (state<=0) {
            holder.convertView.BtnSortIndex.setBackgroundResource(R.mipmap.aibk_icon_choice_blue)
        }else{
            // The 0.6 bound is inclusive: 0.6 is green and 0.59 is red.
            if (scoreRate >= 0.6) {
                //正确率超过60 绿色背景
                holder.convertView.BtnSortIndex.setBackgroundResource(R.mipmap.aibk_icon_choice_green)
            } else {
                //正确率低于60 红色背景
                holder.convertView.BtnSortIndex.setBackgroundResource(R.mipmap.aibk_icon_choice_red)
            }
        }
        // White text is set for all three backgrounds.
        holder.convertView.BtnSortIndex.setTextColor(activity.resources.getColor(R.color.lancoooWhite))
        holder.convertView.BtnSortIndex.setOnClickListener {
            val index_C = position_return_index_C(paperAnalysisInfor, position)
            // The listener receives the indices of the tapped entry, and index_A stays fixed for
            // the whole adapter.
            clickChilidListener!!.onClick(index_A, index_B, index_C)
        }
    }

    // Sums the sortIndexList sizes of all questions in type index_A; a type with no questions
    // yields zero items.
    override fun getItemCount(): Int {
        var itemCount = 0
        val quesListCount = paperAnalysisInfor.typeList[index_A].quesList.size
        if (quesListCount > 0) {
            for (index in 0..(quesListCount - 1)) {
                val sortIndexListCount = paperAnalysisInfor.typeList[index_A].quesList[index].sortIndexList.size
                itemCount += sortIndexListCount
            }
        }
        return itemCount
    }

    fun setClickChildListener(clickChilidListener: OnClickChildListener?) {
        this.clickChilidListener = clickChilidListener
    }

    interface OnClickChildListener {
        fun onClick(index_A: Int, index_B: Int, index_C: Int)
    }

    // Counts entries in the same question-then-entry order as getItemCount and returns the index
    // of the question that holds the entry at this position.
    private fun position_return_index_B(paperAnalysisInfor: PaperAnalysisInfor, position: Int): Int {
        var position_count = -1 // 全局位置计数器
        val quesListCount = paperAnalysisInfor.typeList[index_A].quesList.size
        if (quesListCount > 0) {
            for (index in 0..(quesListCount - 1)) {
                val sortIndexListCount = paperAnalysisInfor.typeList[index_A].quesList[index].sortIndexList.size
                if (sortIndexListCount > 0) {
                    for (sub_index in 0..(sortIndexListCount - 1)) {
                        position_count++
                        if (position == position_count) {
                            // 找到目标xuhao
                            return index
                        }
                    }
                }
            }
        }
        // A position beyond the last entry falls through to 0 rather than failing.
        return 0
    }
    // Uses the same walk as position_return_index_B but returns the offset inside that question's
    // sortIndexList, so the two results name the same entry; a position out of range also gives 0.
    private fun position_return_index_C(paperAnalysisInfor: PaperAnalysisInfor, position: Int): Int {
        var position_count = -1 // 全局位置计数器
        val quesListCount = paperAnalysisInfor.typeList[index_A].quesList.size
        if (quesListCount > 0) {
            for (index in 0..(quesListCount - 1)) {
                val sortIndexListCount = paperAnalysisInfor.typeList[index_A].quesList[index].sortIndexList.size
                if (sortIndexListCount > 0) {
                    for (sub_index in 0..(sortIndexListCount - 1)) {
                        position_count++
                        if (position == position_count) {
                            // sortIndexList中找到目标xuhao
                            return sub_index
                        }
                    }
                }
            }
        }
        return 0
    }
}
