/*
 * Adapter that shows one row per entry in listName and passes the tapped row's position to the
 * listener given to setClickListener. The caller must set that listener before any row can be
 * tapped.
 */
package com.zenreren.aikfc.testreview.quesWrongTutor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.testreview.R

class AibkKnowledgePointItem constructor(
    val context: Context, //上下文
    val listName: ArrayList<String>
) : KBaseRecyclerAdapter() {
    private var clickListener: OnClickListener? = null //点击事件

    interface OnClickListener {
        fun onClick(position: Int)
    }

    /**
     * 点击子项事件
     */
    fun setClickListener(clickChildListener: OnClickListener) {
        this.clickListener = clickChildListener
    }

    override fun getHolderView(parent: ViewGroup, position: Int): View {
        return LayoutInflater.from(context).inflate(R.layout.aibk_adapter_item_knowledgepoint, parent, false)
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        // Each row takes its text from listName[position], and its click handler captures that
        // same position.
        holder.convertView.findViewById<TextView>(R.id.TvKnowledgePoint).text = listName[position]

        holder.convertView!!.findViewById<LinearLayout>(R.id.LlKnowledgePoint).setOnClickListener {
            clickListener!!.onClick(position)
        }
    }

    override fun getItemCount(): Int {
        // The row count follows listName.size; an empty list shows nothing, which is why the
        // activity swaps in the empty-view adapter.
        return listName.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Every position returns its own view type, so RecyclerView reuses a row view only for the
        // same position.
        return position
    }
}
