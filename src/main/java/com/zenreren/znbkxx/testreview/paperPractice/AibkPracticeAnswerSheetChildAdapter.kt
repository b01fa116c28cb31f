/*
 * Shows one answer-sheet button for each entry of every question inside the question type chosen
 * by index_A, with all questions' sortIndexList entries laid out as one flat run of adapter
 * positions. getItemCount counts those entries, and the two position_return helpers walk the same
 * nested order to turn a flat position back into a question index and an entry index.
 * onBindViewHolder reads that entry's sortIndex text and isAnswer flag, then sizes and colours the
 * button from them. Taps pass the sortIndex on to the listener given through
 * setClickChildListener.
 */
package com.zenreren.znbkxx.testreview.paperPractice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.znbkk.base.base.KBaseRecyclerAdapter
import com.zenreren.znbkk.base.base.KBaseRecyclerViewHolder
import com.zenreren.znbkk.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.znbkk.base.utils.DensityUtils
import com.zenreren.znbkk.base.widget.BamButton
import com.zenreren.znbkxx.testreview.R

/**
 * index_A is used as an index into typeList by every method, so it must point to an existing type.
 */
class AibkPracticeAnswerSheetChildAdapter(val activity: AppCompatActivity, val paperPracticeInfor: PaperPracticeInfor, var index_A: Int) : KBaseRecyclerAdapter() {
    private var clickChilidListener: onClickChildListener? = null

    override fun getHolderView(parent: ViewGroup?, position: Int): View {
        return LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_answersheet_child, parent, false)
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        // Example: two questions with 2 and 3 entries give 5 positions; position 3 is passed after
        // entries 0, 1 and 2, so index_B is 1 and index_C is 1.
        val index_B = position_return_index_B(paperPracticeInfor, position)
        val index_C = position_return_index_C(paperPracticeInfor, position)
        val sortIndex = paperPracticeInfor.typeList[index_A].quesList[index_B].sortIndexList[index_C].sortIndex
        val isAnswer = paperPracticeInfor.typeList[index_A].quesList[index_B].sortIndexList[index_C].isAnswer

        //设置显示文本
        holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).text = sortIndex

        // A sortIndex with a hyphen gets a wrap-content width so longer text fits, plus a rounded
        // drawable. Any other sortIndex gets a fixed 30dp square with an icon background.
        if (sortIndex.contains("-")) {
            //设置为小题的时候，大小要自由调整，盖无论文本长短
            val layoutParams = holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).layoutParams
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = DensityUtils.dp2px(30f)
            holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).layoutParams = layoutParams
            // Answered entries get a blue background and white text. Unanswered ones get a white
            // background and the normal text colour.
            if (isAnswer) {
                holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).setBackgroundResource(R.drawable.aibk_drawable_button_blue_gct_radius_50)
                holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).setTextColor(activity.resources.getColor(R.color.lancoooWhite))
            } else {
                holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).setBackgroundResource(R.drawable.aibk_drawable_button_white_gct_radius_50)
                holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).setTextColor(activity.resources.getColor(R.color.textColor))
            }
        } else {
            val layoutParams = holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).layoutParams
            layoutParams.width = DensityUtils.dp2px(30f)
            layoutParams.height = DensityUtils.dp2px(30f)
            holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).layoutParams = layoutParams
            if (isAnswer) {
                holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_blue)
                holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).setTextColor(activity.resources.getColor(R.color.lancoooWhite))
            } else {
                holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_white)
                holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).setTextColor(activity.resources.getColor(R.color.textColor))
            }
        }
        //按钮点击
        holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).setOnClickListener {
            // sortIndex is captured when the view is bound. The listener field is read at click
            // time, so a listener set after binding still gets the tap, and a tap with no listener
            // does nothing.
            if (clickChilidListener != null) {
                clickChilidListener!!.onClick(sortIndex)
            }
        }
    }

    /**
     * The total is the sum of all sortIndexList sizes in the chosen type, and it is zero when that
     * type has no questions.
     */
    override fun getItemCount(): Int {
        var count = 0
        for (k in paperPracticeInfor.typeList[index_A].quesList.indices) {
            for (l in paperPracticeInfor.typeList[index_A].quesList[k].sortIndexList.indices) {
                count++
            }
        }
        return count
    }

    /**
     * Counts entries in the same order as getItemCount and returns the outer question index j once
     * the count reaches position. If position is past the last entry, it returns 0.
     */
    private fun position_return_index_B(paperPracticeInfor: PaperPracticeInfor, position: Int): Int {
        var index = -1
        for (j in paperPracticeInfor.typeList[index_A].quesList.indices) {
            for (k in paperPracticeInfor.typeList[index_A].quesList[j].sortIndexList.indices) {
                index++
                if (index == position) {
                    return j
                }
            }
        }
        return 0
    }

    /**
     * Uses the same walk as position_return_index_B but returns the inner entry index k. It also
     * falls back to 0 when position is out of range.
     */
    private fun position_return_index_C(paperPracticeInfor: PaperPracticeInfor, position: Int): Int {
        var index = -1
        for (j in paperPracticeInfor.typeList[index_A].quesList.indices) {
            for (k in paperPracticeInfor.typeList[index_A].quesList[j].sortIndexList.indices) {
                index++
                if (index == position) {
                    return k
                }
            }
        }
        return 0
    }

    //set click event
    fun setClickChildListener(clickChilidListener: onClickChildListener?) {
        // Passing null clears the listener, so later button taps are ignored.
        this.clickChilidListener = clickChilidListener
    }

    //interface click event
    interface onClickChildListener {
        fun onClick(sortIndex: String)
    }
}
