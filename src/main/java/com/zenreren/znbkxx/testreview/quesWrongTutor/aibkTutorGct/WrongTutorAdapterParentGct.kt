/*
 * Hosts the tutor content in a single row whose layout holds an inner vertical RecyclerView, which
 * a WrongTutorAdapterChildGct fills. That only row has position 0, and the position is passed as
 * the child index, so the inner list shows the answer of quesFromTK.childList[0].
 */
package com.zenreren.znbkxx.testreview.quesWrongTutor.aibkTutorGct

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

class WrongTutorAdapterParentGct(val activity: AppCompatActivity,
                                 val wrongQuesDetail: WrongQuesDetail): KBaseRecyclerAdapter(){

    /**
     * There is exactly one row, so childList needs at least one entry for the child adapter's
     * answer row.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getHolderView(parent: ViewGroup?, viewType: Int): View? {
        return LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_tutor_parent_view,parent,false)
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        // A new layout manager and a new child adapter are set on every bind, so nothing carries
        // over from an earlier bind.
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.VERTICAL
        holder.convertView.findViewById<RecyclerView>(R.id.RvTutorParent).layoutManager = layoutManager
        val wrongTutorAdapterChild = WrongTutorAdapterChildGct(activity,wrongQuesDetail,position)
        holder.convertView.findViewById<RecyclerView>(R.id.RvTutorParent).adapter = wrongTutorAdapterChild
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
