/*
 * RecyclerView adapter that shows the name of each ZSD in a list and forwards a tap with that
 * entry's uniqueCode to a registered listener. setClickListener must be called before any row is
 * tapped, because the listener is dereferenced with !! and a missing one throws a
 * NullPointerException. Both the view type and the item id equal the position, so each row has its
 * own view type.
 */
package com.zenreren.znbkxx.testreview.quesWrongTutor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.zenreren.znbkk.base.base.KBaseRecyclerAdapter
import com.zenreren.znbkk.base.base.KBaseRecyclerViewHolder
import com.zenreren.znbkk.base.networkRequest.entity.ZSD
import com.zenreren.znbkk.base.widget.BamTextView
import com.zenreren.znbkxx.testreview.R

class AibkKnowledgePointAdapter(val activity: AppCompatActivity,
                                val listZsd: List<ZSD>
) : KBaseRecyclerAdapter() {

    private var clickKnowledgePointListener: OnClickKnowledgePointListener? = null

    override fun getHolderView(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_knowledge_point, parent, false)
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        val name = listZsd[position].name
        holder.convertView.findViewById<BamTextView>(R.id.TvKnowledgePoint).text = name
        holder.convertView.findViewById<BamTextView>(R.id.TvKnowledgePoint).setOnClickListener {
            // Sends the entry's uniqueCode, not its name, even though the callback parameter is
            // named zsdCode.
            clickKnowledgePointListener!!.onClickKnowledgePoint(listZsd[position].uniqueCode)
        }
    }

    override fun getItemCount() = listZsd.size

    fun setClickListener(clickKnowledgePointListener: AibkKnowledgePointAdapter.OnClickKnowledgePointListener) {
        this.clickKnowledgePointListener = clickKnowledgePointListener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position becomes a distinct view type, so views are recycled only for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    interface OnClickKnowledgePointListener {
        fun onClickKnowledgePoint(zsdCode: String)
    }

}
