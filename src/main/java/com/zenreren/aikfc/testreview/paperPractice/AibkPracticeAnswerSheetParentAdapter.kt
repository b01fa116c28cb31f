/*
 * Lists each question type of a paper practice as one row, made of a heading and a nested
 * RecyclerView of that type's answer buttons. Each binding creates a child adapter for that row's
 * typeList position and relays its sort-index clicks to the parent listener.
 */
package com.zenreren.aikfc.testreview.paperPractice

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.base.utils.ZenrerenMethod

class AibkPracticeAnswerSheetParentAdapter(
    val activity: AppCompatActivity,
    val paperPracticeInfor: PaperPracticeInfor,
) : KBaseRecyclerAdapter() {
    override fun getHolderView(parent: ViewGroup, position: Int): View {
        return LayoutInflater.from(activity).inflate(
            com.zenreren.aikfc.testreview.R.layout.aibk_adapter_answersheet_parent,
            parent,
            false
        )
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        val typeIndex = paperPracticeInfor.typeList[position].typeIndex
        val genreName = paperPracticeInfor.typeList[position].genreName
        val typeName = paperPracticeInfor.typeList[position].typeName

        // The heading passes typeIndex through numberToChinese and uses genreName, or typeName
        // when genreName is empty. It formats both into a string resource and parses the result as
        // HTML.
        holder.convertView.findViewById<TextView>(com.zenreren.aikfc.testreview.R.id.TvTypeInfor).text =
            Html.fromHtml(
                activity.resources.getString(
                    com.zenreren.aikfc.testreview.R.string.aibk_paper_ques_infor,
                    ZenrerenMethod.numberToChinese(typeIndex),
                    if (genreName.isEmpty()) typeName else genreName
                )
            )

        val recyclerView =
            holder.convertView.findViewById<RecyclerView>(com.zenreren.aikfc.testreview.R.id.RvAnswerSheetChild)

        // A new child adapter is made on each bind with position as index_A, so a recycled row
        // always shows the type at its current position.
        val adapter = AibkPracticeAnswerSheetChildAdapter(activity, paperPracticeInfor, position)
        recyclerView.adapter = adapter
        adapter.setClickChildListener(object : AibkPracticeAnswerSheetChildAdapter.onClickChildListener {
            override fun onClick(sortIndex: String) {
                // This uses !!, so setClickParentListener must be called before a child button is
                // tapped.
                clickParentListener!!.onClick(sortIndex)
            }
        })
    }

    interface OnClickParentListener {
        fun onClick(sortIndex: String)
    }

    private var clickParentListener: OnClickParentListener? = null

    fun setClickParentListener(clickParentListener: OnClickParentListener?) {
        this.clickParentListener = clickParentListener
    }

    /**
     * There is one row per typeList entry.
     */
    override fun getItemCount(): Int {
        return paperPracticeInfor.typeList.size
    }
}
