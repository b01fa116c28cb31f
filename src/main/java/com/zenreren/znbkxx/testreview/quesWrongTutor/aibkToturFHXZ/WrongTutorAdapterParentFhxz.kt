/*
 * Shows one row per entry in the question's child list, and each row holds its own vertical nested
 * RecyclerView. The last row gets a WrongTutorAdapterChildZw and every earlier row gets a
 * WrongTutorAdapterChildJdt. Both are built from the shared WrongQuesDetail and the row position,
 * so the child adapter can pick its own entry.
 */
package com.zenreren.znbkxx.testreview.quesWrongTutor.aibkToturFHXZ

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
import com.zenreren.znbkxx.testreview.quesWrongTutor.aibkTutorJDT.WrongTutorAdapterChildJdt
import com.zenreren.znbkxx.testreview.quesWrongTutor.aibkTutorZW.WrongTutorAdapterChildZw

class WrongTutorAdapterParentFhxz(
    val activity: AppCompatActivity,
    val wrongQuesDetail: WrongQuesDetail
) : KBaseRecyclerAdapter() {
    override fun getHolderView(parent: ViewGroup, position: Int): View {
        return LayoutInflater.from(activity)
            .inflate(R.layout.aibk_adapter_tutor_parent_view, parent, false)
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        /*
        最后一项使用WrongTutorAdapterChildZw
         */
        if (position == wrongQuesDetail.quesFromTK.childList.size - 1) {
            // With a child list of size 4, only position 3 takes this branch, and positions 0 to 2
            // fall to the else branch. A list of size 1 sends its only row here.
            val linearLayoutManager_child = LinearLayoutManager(activity)
            linearLayoutManager_child.orientation = RecyclerView.VERTICAL
            // A new layout manager and a new adapter are set on every bind, so a row never keeps
            // the nested adapter from an earlier bind.
            holder.convertView.findViewById<RecyclerView>(R.id.RvTutorParent).layoutManager =
                linearLayoutManager_child
            val wrongTutorAdapterChildZw: WrongTutorAdapterChildZw =
                WrongTutorAdapterChildZw(activity, wrongQuesDetail, position)
            holder.convertView.findViewById<RecyclerView>(R.id.RvTutorParent).adapter =
                wrongTutorAdapterChildZw
        } else {
            /*
          实例化二级小题布局
           */
            val linearLayoutManager_child = LinearLayoutManager(activity)
            linearLayoutManager_child.orientation = RecyclerView.VERTICAL
            holder.convertView.findViewById<RecyclerView>(R.id.RvTutorParent).layoutManager =
                linearLayoutManager_child
            val wrongTutorAdapterChild: WrongTutorAdapterChildJdt =
                WrongTutorAdapterChildJdt(activity, wrongQuesDetail, position)
            holder.convertView.findViewById<RecyclerView>(R.id.RvTutorParent).adapter =
                wrongTutorAdapterChild
        }
    }

    override fun getItemCount(): Int {
        // Row count equals the child list size, so an empty list shows no rows.
        return wrongQuesDetail.quesFromTK.childList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Using the position as the view type gives each row its own type, so RecyclerView reuses
        // a row's view only for that same position.
        return position
    }
}
