/*
 * Builds the result answer sheet as a grid of numbered buttons, with the cell count summed from
 * each entry's quesChildNum. On every bind, onBindViewHolder first caches sortIndexType from the
 * first entry. The three position_return_* walkers then turn the flat position into a parent,
 * child and item index into SameQuesDetail, and getIndexA replaces the parent index for GenreID
 * 22. The chosen item's isAnswer, state and scoreRate pick the button's background and text color,
 * and its sortIndex decides between a fixed circle and a wider pill. Taps report position + 1
 * through the listener given to setClickChildListener.
 */
package com.zenreren.aikfc.testreview.resultView.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.aikfc.base.widget.BamButton
import com.zenreren.aikfc.testreview.R

class SqResultAnswerSheetChildAdapter(val activity: AppCompatActivity, val sameQuesDetail: SameQuesDetail) : KBaseRecyclerAdapter() {
    // 手动定义一个接口回调，暴露出去很方便调用
    interface OnClickChildListener {
        /**
         * Receives the one-based cell position as a string, not the item's sortIndex text.
         */
        fun onClick(sortIndex: String)
    }

    // 2、使用接口对象
    private var clickChilidListener: OnClickChildListener? = null

    // 加载答题卡子项布局
    override fun getHolderView(parent: ViewGroup?, position: Int): View {
        val view = LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_answersheet_child, parent, false)
        return view
    }

    /**
     * Shared with the walkers below: nonzero means every item is its own cell, zero means every
     * child is one cell.
     */
    private var sortIndexType = 0
    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        // Must run before the three walkers, which read sortIndexType; getItemCount is 0 for an
        // empty list, so entry 0 exists whenever a bind happens.
        sortIndexType = sameQuesDetail[0].tkModel.childList[0].sortIndexType
        var indexA = position_return_indexA(sameQuesDetail, position)
        var indexB = position_return_indexB(sameQuesDetail, position)
        var indexC = position_return_indexC(sameQuesDetail, position)
        // For GenreID 22 the parent comes from the quesChildNum ranges instead, and if any child
        // of that parent has more than one item, the first item of the first child is shown.
        if (sameQuesDetail[indexA].tkModel.genreID == 22) {
            //如果是情景回答题，就展示一个答题结果就行了
            indexA = getIndexA(sameQuesDetail, position)
            sameQuesDetail[indexA].tkModel.childList.forEach { child ->
                if (child.itemList.size > 1) {
                    indexB=0;indexC=0
                }
            }
        }
        var isAnswer = sameQuesDetail[indexA].tkModel.childList[indexB].itemList[indexC].isAnswer
        var state = sameQuesDetail[indexA].tkModel.childList[indexB].itemList[indexC].state
        var scoreRate = sameQuesDetail[indexA].tkModel.childList[indexB].itemList[indexC].scoreRate
        var sortIndex = sameQuesDetail[indexA].tkModel.childList[indexB].itemList[indexC].sortIndex
        holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).text = sortIndex
        // Labels containing a hyphen get a WRAP_CONTENT width with a 30dp height and rounded
        // drawables; all others get a fixed 30×30dp button with mipmap icons.
        if (sortIndex.contains("-")) {
            val layoutParams = holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).layoutParams
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = DensityUtils.dp2px(30F)
            holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).layoutParams = layoutParams
            when {
                // Checked in order: state 0 or -1 shows blue when isAnswer and white otherwise,
                // whatever the scoreRate; any other state shows green for scoreRate 0.6 or more
                // and red below it, e.g. 0.59 gives red.
                state == 0 || state == -1 -> {
                    if (isAnswer) {
                        holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).setBackgroundResource(R.drawable.aibk_drawable_button_blue_gct_radius_50)
                        holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).setTextColor(activity.resources.getColor(R.color.lancoooWhite))
                    } else {
                        holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).setBackgroundResource(R.drawable.aibk_drawable_button_white_gct_radius_50)
                        holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).setTextColor(activity.resources.getColor(R.color.textColor))
                    }
                }
                scoreRate >= 0.6 -> {
                    holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).setBackgroundResource(R.drawable.aibk_drawable_button_green_gct_radius_50)
                    holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).setTextColor(activity.resources.getColor(R.color.lancoooWhite))
                }
                else -> {
                    holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).setBackgroundResource(R.drawable.aibk_drawable_button_red_gct_radius_50)
                    holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).setTextColor(activity.resources.getColor(R.color.lancoooWhite))
                }
            }
        } else {
            val layoutParams = holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).layoutParams
            layoutParams.width = DensityUtils.dp2px(30F)
            layoutParams.height = DensityUtils.dp2px(30F)
            holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).layoutParams = layoutParams
            // Same color order as above, with mipmap icons in place of the rounded drawables.
            when {
                state == 0 || state == -1 -> {
                    if (isAnswer) {
                        holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_blue)
                        holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).setTextColor(activity.resources.getColor(R.color.lancoooWhite))
                    } else {
                        holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_white)
                        holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).setTextColor(activity.resources.getColor(R.color.textColor))
                    }
                }
                scoreRate >= 0.6 -> {
                    holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_green)
                    holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).setTextColor(activity.resources.getColor(R.color.lancoooWhite))
                }
                else -> {
                    holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_red)
                    holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).setTextColor(activity.resources.getColor(R.color.lancoooWhite))
                }
            }
        }
        // Sends position + 1, so cell 0 sends "1"; a listener must be set before any tap, since it
        // is dereferenced with !!.
        holder.convertView.findViewById<BamButton>(R.id.BtnSortIndex).setOnClickListener {
            // 4、实现事件回调
            clickChilidListener!!.onClick((position + 1).toString())
        }
    }

    override fun getItemCount(): Int {
        // One cell per quesChildNum, summed over all entries; e.g. counts 2 and 3 give 5 cells,
        // and an empty list gives 0.
        var result = 0
        if (sameQuesDetail.size > 0) {
            sameQuesDetail.forEach op@{ quesDetail ->
                result += quesDetail.tkModel.quesChildNum
            }
        }
        return result
    }

    //    情景问答类型(GenreID=22) 按子题数量定位父题
    private fun getIndexA(sameQuesDetail: SameQuesDetail, position: Int): Int {
        // Each entry owns the half-open range [startPoint, startPoint + quesChildNum); counts 2
        // and 3 give [0,2) → 0 and [2,5) → 1, so position 3 returns 1. startPoint stops advancing
        // at the last entry, and that offset is returned when no range holds position.
        var startPoint = 0
        var endPoint = 0
        if (sameQuesDetail.size > 0) {
            sameQuesDetail.forEachIndexed { index, quesDetail ->
                endPoint = startPoint + quesDetail.tkModel.quesChildNum
                //如果在startPoint~endPoint则是该子题
                if (startPoint <= position && position < endPoint) {
                    return index
                }
                if (index < sameQuesDetail.size - 1) {
                    startPoint = endPoint
                }
            }
        }
        return startPoint
    }

    //    父题
    private fun position_return_indexA(sameQuesDetail: SameQuesDetail, position: Int): Int {
        // positionIndex starts at -1 so the first step makes it 0. With nonzero sortIndexType each
        // item is a cell and the first match returns at once; with zero each child is a cell and
        // the matching parent is kept until the loop ends. Example: parent 0 with children of 2
        // and 1 items, parent 1 with one child of 3 items; position 4 lands on parent 1. No match
        // gives 0.
        var result = 0
        var positionIndex = -1
        var sortType = sortIndexType

        if (sortType != 0) {
            if (sameQuesDetail.size > 0) {
                sameQuesDetail.forEachIndexed { index, quesDetail ->
                    quesDetail.tkModel.childList.forEach { childList ->
                        for (m in childList.itemList.indices) {
                            positionIndex++
                            if (position == positionIndex) {
                                return index
                            }
                        }
                    }
                }
            }

        } else {
            sameQuesDetail.forEachIndexed { index, quesDetail ->
                quesDetail.tkModel.childList.forEachIndexed { i, childList ->
                    positionIndex++
                    if (position == positionIndex) {
                        result = index
                    }
                }
            }
        }
        return result
    }

    //    子题
    private fun position_return_indexB(sameQuesDetail: SameQuesDetail, position: Int): Int {
        // Same walk as position_return_indexA, but it yields the child index inside its parent: in
        // that example, position 2 is child 1 of parent 0 and position 4 is child 0 of parent 1.
        var result = 0
        var positionIndex = -1
        var sortType = sortIndexType

        if (sortType == 0) {
            sameQuesDetail.forEachIndexed { index, quesDetail ->
                quesDetail.tkModel.childList.forEachIndexed { i, childList ->
                    positionIndex++
                    if (position == positionIndex) {
                        result = i
                    }
                }
            }

        } else {
            if (sameQuesDetail.size > 0) {
                sameQuesDetail.forEach { quesDetail ->
                    quesDetail.tkModel.childList.forEachIndexed { index, childList ->
                        for (m in childList.itemList.indices) {
                            positionIndex++
                            if (position == positionIndex) {
                                return index
                            }
                        }
                    }
                }
            }
        }
        return result
    }

    //    孙题
    private fun position_return_indexC(sameQuesDetail: SameQuesDetail, position: Int): Int {
        // Only a nonzero sortIndexType has item-level cells, and then this returns the item index
        // m, e.g. position 4 gives 1, the second of parent 1's three items. With zero, or with no
        // match, it returns 0, so the child's first item is shown.
        var result = 0
        var positionIndex = -1
        var sortType = sortIndexType

        if (sortType != 0) {
            if (sameQuesDetail.size > 0) {
                sameQuesDetail.forEach { quesDetail ->
                    quesDetail.tkModel.childList.forEach { childList ->
                        for (m in childList.itemList.indices) {
                            positionIndex++
                            if (position == positionIndex) {
                                return m
                            }
                        }
                    }
                }
            }
        }
        return result
    }


    // 3、定义一个设置点击事件的方法
    fun setClickChildListener(listener: OnClickChildListener?) {
        // Replaces any earlier listener; a tap needs a non-null one here.
        clickChilidListener = listener
    }
}
