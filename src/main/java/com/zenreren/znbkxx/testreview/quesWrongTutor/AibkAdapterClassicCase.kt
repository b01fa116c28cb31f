/*
 * Lists the classic answers in hardSolution.classicalList, one row each. A row is labelled with
 * its student's name or, when that name is null or empty, as a numbered recommended answer.
 * Tapping a row's image passes its position to the OnClickListener given through setClickListener,
 * so the listener has to be set before any tap.
 */
package com.zenreren.znbkxx.testreview.quesWrongTutor

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.znbkk.base.base.KBaseRecyclerAdapter
import com.zenreren.znbkk.base.base.KBaseRecyclerViewHolder
import com.zenreren.znbkk.base.networkRequest.entity.Classical
import com.zenreren.znbkk.base.networkRequest.entity.HardSolution
import com.zenreren.znbkk.base.widget.BamImageView
import com.zenreren.znbkxx.testreview.R

/**
 * 最佳答案的适配器
 */
class AibkAdapterClassicCase(val activity: AppCompatActivity, val hardSolution: HardSolution) : KBaseRecyclerAdapter() {

    private var clickListener: OnClickListener? = null

    /**
     * Holds position + 1 of the last item up to the bound one that has a student name. Unnamed
     * items are numbered from it.
     */
    private var systemClassicCaseCount = 0

    interface OnClickListener {
        /**
         * Receives the adapter position of the row whose image was tapped.
         */
        fun onClickWhichClassicCase(pos: Int)
    }

    override fun getHolderView(parent: ViewGroup?, position: Int): View {
        return LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_classic_case, parent, false)
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        holder.convertView.findViewById<BamImageView>(R.id.IvClassicCase).setOnClickListener {
            Log.e("position", "=======点击的Index========$position")
            clickListener!!.onClickWhichClassicCase(position)
        }

        val stuName = hardSolution.classicalList[position].stuName
        if (stuName == null || stuName.isEmpty()) { //如果为空
            // Unnamed rows are numbered from 1 after the nearest named row before them. For names
            // [A, "", "", B, ""], position 2 finds A at index 0 and shows 2 + 1 - 1 = 2, while
            // position 4 finds B at index 3 and shows 4 + 1 - 4 = 1. With no named row before it,
            // indexOfLast gives -1 and the count becomes 0.
            systemClassicCaseCount = hardSolution.classicalList.subList(0, position).indexOfLast { !it.stuName.isNullOrEmpty() } + 1
            holder.convertView.findViewById<TextView>(R.id.TvClassicCase).text = "推荐的优秀作答${position + 1 - systemClassicCaseCount}"
        } else {
            // A named row resets the count, so the unnamed rows after it start again at 1.
            systemClassicCaseCount = position + 1
            holder.convertView.findViewById<TextView>(R.id.TvClassicCase).text = "来自${stuName}的作答"
        }
    }

    override fun getItemCount(): Int {
        return hardSolution.classicalList.size
    }

    fun setClickListener(clickListener: OnClickListener?) {
        this.clickListener = clickListener
    }

}
