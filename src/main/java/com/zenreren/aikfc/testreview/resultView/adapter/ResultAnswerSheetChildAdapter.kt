/*
 * Draws the answer-sheet buttons for one question type, the typeList entry at index_A, as a single
 * flat grid. Every sortIndexList entry of every question in that type gets one consecutive
 * position. getItemCount adds up those list sizes. onBindViewHolder turns a position back into a
 * question index and a sub-index by scanning the lists in the same order. It then sizes and
 * colours the button from its label, state and scoreRate. A tap reports (index_A, index_B,
 * index_C) to the listener given to setClickChildListener; that listener is read with !!, so it
 * has to be set before any button is tapped.
 */
package com.zenreren.aikfc.testreview.resultView.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.base.bean.PaperRecognitionAndResultBean
import com.zenreren.aikfc.base.networkRequest.entity.QuesAnalysis
import com.zenreren.aikfc.base.networkRequest.entity.SortIndexAnalysis
import com.zenreren.aikfc.base.networkRequest.entity.TypeAnalysis
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.aikfc.base.widget.BamButton
import com.zenreren.aikfc.testreview.R

class ResultAnswerSheetChildAdapter (val activity: FragmentActivity,
                                     val paperRecognitionAndResultBean: PaperRecognitionAndResultBean,
                                     var index_A:Int): KBaseRecyclerAdapter() {
    override fun getHolderView(parent: ViewGroup?, i: Int): View {
        return LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_answersheet_child, parent, false)
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
       // Both helpers walk the same nested order from the start, so each bind costs time
       // proportional to the position. Example: question sizes [2,3] and position 3 give counts
       // 0,1 in question 0 and 2,3 in question 1, so index_B = 1 and index_C = 1.
       val index_B = position_return_index_B(paperRecognitionAndResultBean,position)
       val index_C = position_return_index_C(paperRecognitionAndResultBean,position)

        val sortIndex = paperRecognitionAndResultBean.paperResult.typeList[index_A].quesList[index_B].sortIndexList[index_C].sortIndex
        val scoreRate = paperRecognitionAndResultBean.paperResult.typeList[index_A].quesList[index_B].sortIndexList[index_C].scoreRate
        val state = paperRecognitionAndResultBean.paperResult.typeList[index_A].quesList[index_B].sortIndexList[index_C].state

        holder.convertView!!.findViewById<BamButton>(R.id.BtnSortIndex).setText(sortIndex)
        // A label containing "-" gets a wrap-content width and a 30dp height with a rounded
        // drawable background; any other label gets a fixed 30x30dp button with an icon
        // background.
        if (sortIndex.contains("-")){
            val params = holder.convertView!!.findViewById<BamButton>(R.id.BtnSortIndex).layoutParams
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = DensityUtils.dp2px(30f)
            holder.convertView!!.findViewById<BamButton>(R.id.BtnSortIndex).layoutParams = params

            // A state of 0 or less shows blue whatever the score. Otherwise a scoreRate of 0.6 or
            // more shows green and anything lower shows red, so 0.6 is green and 0.59 is red.
            if (state<=0){
                holder.convertView!!.findViewById<BamButton>(R.id.BtnSortIndex).setBackgroundResource(R.drawable.aibk_drawable_button_blue_gct_radius_50)
            }else{
                if (scoreRate>=0.6){
                    holder.convertView!!.findViewById<BamButton>(R.id.BtnSortIndex).setBackgroundResource(R.drawable.aibk_drawable_button_green_gct_radius_50)
                }else{
                    holder.convertView!!.findViewById<BamButton>(R.id.BtnSortIndex).setBackgroundResource(R.drawable.aibk_drawable_button_red_gct_radius_50)
                }
            }
        }else{
            val params = holder.convertView!!.findViewById<BamButton>(R.id.BtnSortIndex).layoutParams
            params.width = DensityUtils.dp2px(30f)
            params.height = DensityUtils.dp2px(30f)
            holder.convertView!!.findViewById<BamButton>(R.id.BtnSortIndex).layoutParams = params
            if (state<=0){
                holder.convertView!!.findViewById<BamButton>(R.id.BtnSortIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_blue)
            }else{
                if (scoreRate>=0.6){
                    holder.convertView!!.findViewById<BamButton>(R.id.BtnSortIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_green)
                }else{
                    holder.convertView!!.findViewById<BamButton>(R.id.BtnSortIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_red)
                }
            }
        }

        // The text colour is set again on every bind, after the background, because recycled views
        // may carry a different setting.
        holder.convertView!!.findViewById<BamButton>(R.id.BtnSortIndex).setTextColor(activity.resources.getColor(R.color.lancoooWhite))


        // The listener is replaced on every bind, so a recycled view reports its current position.
        // index_C is recalculated from the captured position when the click happens, which gives
        // the same value as at bind time as long as the lists have not changed.
        holder.convertView!!.findViewById<BamButton>(R.id.BtnSortIndex).setOnClickListener {
        val index_C_New = position_return_index_C(paperRecognitionAndResultBean,position)
           clickChilidListener!!.onClick(index_A,index_B,index_C_New)
        }
    }

    /**
     * The item count is the total number of sub-questions in this type, not the number of
     * questions. Sizes [2,3,0] give 5, and an empty quesList gives 0.
     */
    override fun getItemCount(): Int {
        val size = paperRecognitionAndResultBean.paperResult.typeList[index_A].quesList.size
        var itemNum = 0
        if (size>0){
            for (i in 0 until size){
                val lenNum = paperRecognitionAndResultBean.paperResult.typeList[index_A].quesList[i].sortIndexList.size
                itemNum += lenNum
            }
        }
        return itemNum
    }

    interface OnClickChildListener {
        fun onClick(index_A: Int, index_B: Int, index_C:Int)
    }

    /**
     * Stays null until setClickChildListener is called.
     */
    private var clickChilidListener: OnClickChildListener? = null

    /**
     * 设置点击子项的监听器。
     */
    fun setClickChildListener(onClickChildListener: OnClickChildListener?) {
        clickChilidListener = onClickChildListener
    }

    /**
     * Returns the index of the question that holds the position-th sub-question. If no position
     * matches, for example when it is negative or at least getItemCount, it falls back to 0.
     */
    private fun position_return_index_B(paperRecognitionAndResultBean: PaperRecognitionAndResultBean, position:Int): Int {
        var indexNum = -1
        var index_B = 0
        val size_B = paperRecognitionAndResultBean.paperResult.typeList[index_A].quesList.size
        if (size_B>0){
            for (i in 0 until size_B){
                val size_C = paperRecognitionAndResultBean.paperResult.typeList[index_A].quesList[i].sortIndexList.size
                if (size_C>0){
                    for (j in 0 until size_C){
                        indexNum++
                        if (position == indexNum){
                            return i
                        }
                    }
                }
            }
        }
        return index_B
    }

    /**
     * Same walk as position_return_index_B, but it returns the index inside that question's
     * sortIndexList, with the same fallback to 0.
     */
    private fun position_return_index_C(paperRecognitionAndResultBean: PaperRecognitionAndResultBean, position:Int): Int {
        var indexNum = -1
        var index_C = 0
        val size_B = paperRecognitionAndResultBean.paperResult.typeList[index_A].quesList.size
        if (size_B>0){
            for (i in 0 until size_B){
                val size_C = paperRecognitionAndResultBean.paperResult.typeList[index_A].quesList[i].sortIndexList.size
                if (size_C>0){
                    for (j in 0 until size_C){
                        indexNum++
                        if (position == indexNum){
                            return j
                        }
                    }
                }
            }
        }
        return index_C
    }
}
