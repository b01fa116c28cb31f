/*
 * The top-level adapter: one vertical row per question group in childList, each holding a nested
 * WrongTutorAdapterChildPpt for that group, which in turn nests the statistics table adapters.
 */
package com.zenreren.znbkxx.testreview.quesWrongTutor.aibkTutorPPT

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenreren.znbkk.base.base.KBaseRecyclerAdapter
import com.zenreren.znbkk.base.base.KBaseRecyclerViewHolder
import com.zenreren.znbkk.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.znbkxx.testreview.R

class WrongTutorAdapterParentPpt(val activity: AppCompatActivity, val wrongQuesDetail: WrongQuesDetail, ): KBaseRecyclerAdapter() {
    override fun getItemCount(): Int {
        return wrongQuesDetail.quesFromTK.childList.size
    }

    override fun getHolderView(parent: ViewGroup, position: Int): View? {
        return LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_tutor_parent_view,parent,false)!!
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        holder.convertView.findViewById<RecyclerView>(R.id.RvTutorParent).run {
            //加载题目组别的适配器
            layoutManager = LinearLayoutManager(activity).apply{orientation=LinearLayoutManager.VERTICAL}
            // The row position is passed as index_A, so row k shows childList[k]. A new child
            // adapter is built on every bind.
            adapter= WrongTutorAdapterChildPpt(activity,wrongQuesDetail,position)
        }

    }

    override fun getItemId(position: Int)= position.toLong()

    /**
     * Using the position as the view type keeps one group's row holder from being reused for
     * another group.
     */
    override fun getItemViewType(position: Int) = position
}
