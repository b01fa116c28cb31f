/*
 * Lists every child of quesFromTK as one row. Each row holds an inner vertical RecyclerView driven
 * by a WrongTutorAdapterChildJdt for that child. The row position is passed as index_A, which ties
 * row n to childList[n].
 */
package com.zenreren.znbkxx.testreview.quesWrongTutor.aibkTutorJDT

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

class WrongTutorAdapterParentJdt(val activity: AppCompatActivity,
                                 val wrongQuesDetail: WrongQuesDetail): KBaseRecyclerAdapter(){

    /**
     * An empty childList gives no rows, so no child adapter is built to index into it.
     */
    override fun getItemCount(): Int {
        return wrongQuesDetail.quesFromTK.childList.size
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getHolderView(parent: ViewGroup?, viewType: Int): View? {
        return LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_tutor_parent_view,parent,false)
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        // The layout manager and child adapter are recreated on every bind, so a recycled row view
        // picks up the index of its new position.
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.VERTICAL
        holder.convertView.findViewById<RecyclerView>(R.id.RvTutorParent).layoutManager = layoutManager
        val wrongTutorAdapterChild = WrongTutorAdapterChildJdt(activity,wrongQuesDetail,position)
        holder.convertView.findViewById<RecyclerView>(R.id.RvTutorParent).adapter = wrongTutorAdapterChild
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
