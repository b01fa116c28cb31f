/*
 * Shows a single outer row that hosts a nested vertical list. On each bind, that list gets a fresh
 * layout manager and a fresh WrongTutorAdapterChildZw. The row position is passed on as the child
 * index, so the nested list shows the answer and analysis of that child.
 */
package com.zenreren.znbkxx.testreview.quesWrongTutor.aibkTutorZW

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

class WrongTutorAdapterParentZw(
    val activity: AppCompatActivity,
    val wrongQuesDetail: WrongQuesDetail
) : KBaseRecyclerAdapter() {
    override fun getHolderView(parent: ViewGroup, position: Int): View? {
        return LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_tutor_parent_view, parent, false)
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        // A new layout manager is built on every bind, because a layout manager can be attached to
        // only one RecyclerView at a time.
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        // With one row the position is always 0, so only the first child of childList is shown.
        val adapterChild = WrongTutorAdapterChildZw(activity, wrongQuesDetail, position)
        holder.convertView.findViewById<RecyclerView>(R.id.RvTutorParent).layoutManager = linearLayoutManager
        holder.convertView.findViewById<RecyclerView>(R.id.RvTutorParent).adapter = adapterChild
    }

    override fun getItemCount(): Int {
        // Exactly one row, which is why only child 0 is ever reached.
        return 1
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }
}
