/*
 * Lists the items of one question group as rows. Each row is labelled with the item's number and
 * holds a nested horizontal TutorAdapterChildTable for the group's options, with the cell that
 * matches this item's answer highlighted. WrongTutorAdapterChildPpt builds one of these for group
 * index_A.
 */
package com.zenreren.znbkxx.testreview.quesWrongTutor.aibkTutorPPT

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenreren.znbkk.base.base.KBaseRecyclerAdapter
import com.zenreren.znbkk.base.base.KBaseRecyclerViewHolder
import com.zenreren.znbkk.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.znbkxx.testreview.R

class TutorAdapterParentTable(val activity: AppCompatActivity,
                              val wrongQuesDetail: WrongQuesDetail,
                              val index_A:Int): KBaseRecyclerAdapter() {

    /**
     * There is one row per item of the group, not per option.
     */
    override fun getItemCount() = wrongQuesDetail.quesFromTK.childList[index_A].itemList.size

    override fun getHolderView(parent: ViewGroup, position: Int)=
        LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_parent_table,parent,false)!!

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        //小题的答案
        val itemAnswer = wrongQuesDetail.quesFromTK.childList[index_A].itemList[position].itemAnswer
        //小题的序号
        val option=wrongQuesDetail.quesFromTK.childList[index_A].itemList[position].itemSortIndex
        // The label comes from itemSortIndex followed by ". ", so 3 shows as "3. ".
        holder.convertView.findViewById<TextView>(R.id.TvItemIndex).text="$option. "

        holder.convertView.findViewById<RecyclerView>(R.id.RvTableViewParent).run {
            //加载选项的适配器
            layoutManager = LinearLayoutManager(activity).apply{orientation=LinearLayoutManager.HORIZONTAL}
            // A new layout manager and child adapter are created on every bind. Passing this row's
            // itemAnswer is what ties the highlighted cell to this item.
            adapter= TutorAdapterChildTable(activity,wrongQuesDetail,index_A,itemAnswer)
        }
    }

    override fun getItemId(position: Int) = position.toLong()

    override fun getItemViewType(position: Int) = position
}
