/*
 * Shows a single row holding the emptyInfor message in a font loaded from the app's assets, for
 * when there is nothing else to list.
 */
package com.zenreren.znbkxx.testreview.quesWrongTutor

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zenreren.znbkk.base.base.KBaseRecyclerAdapter
import com.zenreren.znbkk.base.base.KBaseRecyclerViewHolder
import com.zenreren.znbkxx.testreview.R

/**
 * 空数据的适配器
 */
class AibkAdapterEmptyView(val context: Context, val emptyInfor: String) : KBaseRecyclerAdapter() {

    override fun getHolderView(parent: ViewGroup?, position: Int): View {
        return LayoutInflater.from(context).inflate(R.layout.aibk_adapter_item_empty_view, parent, false)
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        holder.convertView.findViewById<TextView>(R.id.TvEmptyKnowledgeMessage).text = emptyInfor
        // The typeface is created from the asset file again on every bind.
        holder.convertView.findViewById<TextView>(R.id.TvEmptyKnowledgeMessage).typeface = Typeface.createFromAsset(context.assets, "fonts/happy.ttf")
    }

    override fun getItemCount(): Int {
        // There is always exactly one row, whatever the message.
        return 1
    }
}
