/*
 * Shows a list with exactly one row: an inflated empty-state layout whose text view displays the
 * given message in the asset font fonts/happy.ttf.
 */
package com.zenreren.aikfc.testreview.quesWrongTutor

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.testreview.R

class AibkAdapterEmptyView constructor(
    val context: Context, //上下文
    val emptyInfor: String //显示的信息
) : KBaseRecyclerAdapter() {
    override fun getHolderView(parent: ViewGroup, position: Int): View {
        // Inflating with the parent but with attachToRoot false lets the RecyclerView attach the
        // row itself.
        return LayoutInflater.from(context).inflate(R.layout.aibk_adapter_item_empty_view, parent, false)
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        holder.convertView!!.findViewById<TextView>(R.id.TvEmptyKnowledgeMessage).text = emptyInfor

        //设置字体
        val typeface = Typeface.createFromAsset(context.assets, "fonts/happy.ttf")
        holder.convertView!!.findViewById<TextView>(R.id.TvEmptyKnowledgeMessage).typeface = typeface
    }

    override fun getItemCount(): Int {
        // There is always one row, whatever the message, so the empty state appears even though no
        // data list exists.
        return 1
    }
}
