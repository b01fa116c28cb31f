/*
 * RecyclerView adapter that shows plain name strings and reports a tap on a row's container as the
 * row's position. The caller maps that position to its own data, as AibkKnowledgeListActivity does
 * with its parallel lists. A listener must be set before the first tap, because it is dereferenced
 * with !!.
 */
package com.zenreren.znbkxx.testreview.quesWrongTutor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.zenreren.znbkk.base.base.KBaseRecyclerAdapter
import com.zenreren.znbkk.base.base.KBaseRecyclerViewHolder
import com.zenreren.znbkxx.testreview.R

class AibkKnowledgePointItem(
    val context: Context,
    val listName: ArrayList<String>) : KBaseRecyclerAdapter() {

    private var clickListener: OnClickListener? = null

    override fun getHolderView(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(context).inflate(R.layout.aibk_adapter_item_knowledgepoint, parent, false)
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        holder.convertView.findViewById<TextView>(R.id.TvKnowledgePoint).text = listName[position]
        holder.convertView.findViewById<LinearLayout>(R.id.LlKnowledgePoint).setOnClickListener {
            // The position is captured when the row is bound, and the container view, not only the
            // text, receives the tap.
            clickListener!!.onClick(position)
        }
    }

    override fun getItemCount() = listName.size

    fun setClickListener(clickChildListener: AibkKnowledgePointItem.OnClickListener) {
        clickListener = clickChildListener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives every row its own view type.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    interface OnClickListener {
        fun onClick(position: Int)
    }
}
