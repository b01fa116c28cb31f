/*
 * Lists vocabulary points as chips. A tap reports the point's klgUniqueID through the listener. A
 * long press highlights the chip and opens CustomVocabularyDialog with the test rate, personal
 * score, mastery level and score rate. The chip's plain look comes back when the dialog is
 * dismissed.
 */
package com.zenreren.aikfc.stuanalysis.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreren.aikfc.base.networkRequest.entity.FirstVocab
import com.zenreren.aikfc.stuanalysis.R
import com.zenreren.aikfc.stuanalysis.view.CustomVocabularyDialog

import java.math.RoundingMode

/**
 * The incoming list is copied with toMutableList, so later changes to the caller's list do not
 * reach the adapter.
 */
class VocabListAdapter(data: List<FirstVocab>,val listener:onZsdClickListener) : BaseQuickAdapter<FirstVocab, BaseViewHolder>(R.layout.item_vocab,data.toMutableList()) {

    interface onZsdClickListener{
        fun onZsdClick(klgUniqueID:String)
    }

    override fun convert(holder: BaseViewHolder, item: FirstVocab) {
        holder.itemView.findViewById<TextView>(R.id.tv_vocab).text = item.zsdString
        holder.itemView.findViewById<TextView>(R.id.tv_vocab).setOnLongClickListener {
            holder.itemView.findViewById<TextView>(R.id.tv_vocab).setTextColor(Color.parseColor("#0099ff"))
            holder.itemView.findViewById<TextView>(R.id.tv_vocab).setBackgroundResource(R.drawable.aibk_bg_vocab_select)
            // Both numbers are rounded half-up to one decimal without stripping zeros, so 3 shows
            // as 3.0 and 2.45 as 2.5. scoreRate is passed unformatted.
            CustomVocabularyDialog(holder.itemView.context, holder.itemView,item.testRate.setScale(1, RoundingMode.HALF_UP)
                .toPlainString()
                ,item.personalScore.setScale(1, RoundingMode.HALF_UP)
                    .toPlainString()
                ,item.masteredLevel
                ,item.scoreRate).apply {
                // The dismiss listener undoes the highlight, so the chip returns to its normal
                // style once the dialog closes.
                setOnDismissListener {
                    holder.itemView.findViewById<TextView>(R.id.tv_vocab).setTextColor(Color.parseColor("#666666"))
                    holder.itemView.findViewById<TextView>(R.id.tv_vocab).setBackgroundResource(R.drawable.aibk_bg_vocab)
                }
                show()
            }
            return@setOnLongClickListener false
        }
        holder.itemView.findViewById<TextView>(R.id.tv_vocab).setOnClickListener {
            listener.onZsdClick(item.klgUniqueID)
        }
    }



}
