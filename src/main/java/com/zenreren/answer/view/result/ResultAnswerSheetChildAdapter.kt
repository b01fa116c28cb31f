/*
 * Shows one answer-sheet cell for each sortIndexList entry across all questions of the type at
 * index_A, labelled with a sort number and coloured by state and scoreRate. getItemCount sums the
 * entry counts. onBindViewHolder builds each label, appends it to indexList, then maps the label
 * back to a question index and an entry index with positionReturnIndexB and positionReturnIndexC,
 * which scan the same nested lists in order. A tap sends index_A and those two indices to the
 * listener set through setClickChildListener.
 */
package com.zenreren.answer.view.result

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import com.zenreren.answer.R
import com.zenreren.answer.model.bean.CognitiveBean
import com.zenreren.answer.view.base.BaseRecyclerAdapter
import com.zenreren.answer.view.base.BaseRecyclerViewHolder
import java.util.ArrayList

/**
 * index_A selects the cognitiveBean.typeList entry that every lookup here reads; since it is a
 * var, changing it changes all later binds and counts.
 */
class ResultAnswerSheetChildAdapter(
    val activity: FragmentActivity,
    val cognitiveBean: CognitiveBean,
    var index_A: Int
) : BaseRecyclerAdapter() {

    private var clickChilidListener: OnClickChildListener? = null

    override fun getHolderView(parent: ViewGroup, position: Int): View {
        return LayoutInflater.from(activity).inflate(
            R.layout.ev_adapter_answersheet_child,
            parent, false
        )
    }

    /**
     * Each bind appends one label here; both lookup methods then read the label stored at
     * indexList[position].
     */
    var indexList: MutableList<String> = ArrayList()
    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
        val openSortIndex =
            holder.convertView.findViewById<AppCompatTextView>(R.id.TvSortIndex)
        // The numbering base is the newSortIndex of the first entry of the first question; any
        // null along that path throws.
        val sortIndex =
            cognitiveBean.typeList?.get(index_A)!!.quesList?.get(0)!!.sortIndexList?.get(0)!!.newSortIndex!!
        // Labels count up from the first entry's newSortIndex, so "5" at position 3 gives "8". A
        // label containing "-" is taken from the entry at this position. Any other label must
        // parse as Int, or toInt throws.
        var newSortIndex =
            if (sortIndex.contains("-")) cognitiveBean.typeList?.get(index_A)!!.quesList!!.flatMap { it.sortIndexList!! }[position].newSortIndex!! else (sortIndex.toInt() + position).toString()
        indexList.add(newSortIndex)
        val positionReturnIndexB = positionReturnIndexB(cognitiveBean, position)
        val positionReturnIndexC = positionReturnIndexC(cognitiveBean, position)
        val scoreRate =
            cognitiveBean.typeList?.get(index_A)!!.quesList!![positionReturnIndexB].sortIndexList!![positionReturnIndexC].scoreRate
        val state =
            cognitiveBean.typeList?.get(index_A)!!.quesList!![positionReturnIndexB].sortIndexList!![positionReturnIndexC].state
        openSortIndex.text = newSortIndex.toString()
        //正确   0.6 <= 得分率
//            错误，但是有作答         0 < 得分率 < 0.6
//            未作答                   0 <= 得分率 < 0.6
//            不纳入考分               state = -1  或是  state = 0
        if (state != null && state == -1 || state != null && state == 0) {
            openSortIndex.setBackgroundResource(R.mipmap.ev_icon_choice_blue)
        } else {
            // Every other state uses scoreRate, which must then be non-null: 0.75 or 0.6 gives
            // green, while 0.59 or 0 gives red.
            if (scoreRate!! >= 0.6) {
                openSortIndex.setBackgroundResource(R.mipmap.ev_icon_choice_green)
            } else {
                openSortIndex.setBackgroundResource(R.mipmap.ev_icon_choice_red)
            }
        }

        // 0xffffffff is opaque white in ARGB; toInt turns it into -1, the Int that setTextColor
        // takes.
        openSortIndex.setTextColor(0xffffffff.toInt())
        openSortIndex.setOnClickListener {
            val istoPostion = positionReturnIndexC(cognitiveBean, position)
            val istoIndex = positionReturnIndexB(cognitiveBean, position)
            clickChilidListener!!.onClick(index_A, istoIndex, istoPostion)
        }
    }

    override fun getItemCount(): Int {
        val quesNum = cognitiveBean.typeList?.get(index_A)?.quesList?.size
        var totalScoreSize = 0
        // quesNum!! throws if typeList, the type or its quesList is null, and zero questions give
        // zero cells; sortIndexList sizes 2 and 3 give 5.
        if (quesNum!! > 0) {
            for (quesIndex in 0 until quesNum) {
                cognitiveBean.typeList?.get(index_A)!!.quesList!![quesIndex].sortIndexList!!.apply {
                    totalScoreSize += this.size
                }
            }
        }
        return totalScoreSize
    }

    fun setClickChildListener(clickChilidListener: OnClickChildListener?) {
        this.clickChilidListener = clickChilidListener

    }

    interface OnClickChildListener {
        fun onClick(index_A: Int, index_B: Int, index_C: Int)
    }

    /**
     * Returns the quesList index of the first entry, scanning questions and then their entries in
     * order, whose newSortIndex equals indexList[position], or 0 if none matches. With
     * sortIndexList sizes 2 and 3 and labels "1" to "5", label "4" gives 1.
     */
    private fun positionReturnIndexB(cognitiveBean: CognitiveBean, position: Int): Int {
        val num = 0
        val quesNum = cognitiveBean.typeList?.get(index_A)?.quesList?.size
        if (quesNum!! > 0) {

            for (quesIndex in 0 until quesNum) {
                val totalScoreSize =
                    cognitiveBean.typeList?.get(index_A)!!.quesList!![quesIndex]?.sortIndexList?.size
                if (totalScoreSize!! > 0) {
                    for (itemIndex in 0 until totalScoreSize) {

                        if (indexList[position] ==
                            cognitiveBean.typeList?.get(index_A)!!.quesList!![quesIndex].sortIndexList!![itemIndex].newSortIndex
                        ) {
                            return quesIndex
                        }
                    }
                }
            }
        }
        return num
    }

    /**
     * Runs the same scan as positionReturnIndexB but returns the entry's index within its
     * sortIndexList, or 0 when nothing matches; label "4" in that example gives 1.
     */
    private fun positionReturnIndexC(cognitiveBean: CognitiveBean, position: Int): Int {
        val num = 0
        val quesNum = cognitiveBean.typeList?.get(index_A)?.quesList?.size
        if (quesNum!! > 0) {
            for (quesIndex in 0 until quesNum) {
                var totalScoreSize =
                    cognitiveBean.typeList?.get(index_A)!!.quesList!![quesIndex]?.sortIndexList?.size!!
                if (totalScoreSize!! > 0) {
                    for (itemIndex in 0 until totalScoreSize) {

                        if (indexList[position] == cognitiveBean.typeList?.get(index_A)!!.quesList!![quesIndex].sortIndexList!![itemIndex].newSortIndex) {
                            return itemIndex
                        }
                    }
                }
            }
        }
        return num
    }

}
