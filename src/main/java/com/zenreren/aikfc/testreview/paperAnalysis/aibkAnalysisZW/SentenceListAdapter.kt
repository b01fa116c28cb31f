/*
 * Drives an expandable list in which each sentence row (view type 0) can open to show its comment
 * rows (view type 1) directly beneath it. Opening a row inserts the sentence's comment list into
 * the adapter data just after it. Closing removes the same number of rows, so a sentence's comment
 * list must not change while it is open.
 */
package com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisZW

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zenreren.aikfc.base.bean.Comment
import com.zenreren.aikfc.base.bean.Sentence
import com.zenreren.aikfc.base.utils.HtmlUtils
import com.zenreren.aikfc.testreview.R

class SentenceListAdapter(data: MutableList<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    /**
     * Type 0 rows are cast to Sentence and type 1 rows to Comment, so each item's itemType must
     * match its class.
     */
    init {
        addItemType(0, R.layout.item_sentence_title)
        addItemType(1, R.layout.item_sentence_sub)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        val itemView = helper.itemView
        when (helper.itemViewType) {
            0 -> {
                val sentence = item as Sentence
                // index starts at zero, so a sentence with index 0 is shown with the prefix 1.
                itemView.findViewById<TextView>(R.id.tv_sentence).text = (sentence.index + 1).toString() + "." + sentence.sntOri
                if (sentence.isExpanded) {
                    itemView.findViewById<View>(R.id.v_line).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_arrow).setImageResource(R.mipmap.aibk_icon_arrow_black_up)
                } else {
                    itemView.findViewById<View>(R.id.v_line).visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.iv_arrow).setImageResource(R.mipmap.aibk_icon_arrow_black_down)
                }
                itemView.setOnClickListener {
                    // Position is read at click time, not at bind time, because rows above may
                    // have been added or removed since binding. Example: a sentence at position 2
                    // with 3 comments adds them at 3, 4 and 5 when opened. Closing it removes
                    // position 3 three times, because each removal moves the next comment up.
                    val position = helper.layoutPosition
                    if (sentence.isExpanded) {
                        repeat(sentence.comment.size) { removeAt(position + 1) }
                    } else {
                        addData(position + 1, sentence.comment)
                    }
                    // The flag flips after the data change, and the row is rebound so the arrow
                    // and divider match the new state.
                    sentence.isExpanded = !sentence.isExpanded
                    notifyItemChanged(position)
                }
            }
            1 -> {
                val comment = item as Comment
                // A type value other than these four sets no icon.
                when (comment.type){
                    "great" ->  itemView.findViewById<ImageView>(R.id.iv_logo).setImageResource(R.mipmap.aibk_icon_recommended)
                    "error" ->  itemView.findViewById<ImageView>(R.id.iv_logo).setImageResource(R.mipmap.aibk_icon_wrongs)
                    "warn" ->  itemView.findViewById<ImageView>(R.id.iv_logo).setImageResource(R.mipmap.aibk_icon_warns)
                    "error_trp" ->  itemView.findViewById<ImageView>(R.id.iv_logo).setImageResource(R.mipmap.aibk_icon_tips)
                }
                // Bold spans in msg turn into blue font spans, so only the bracketed cat prefix
                // stays bold.
                val msg = comment.msg.replace("<b>", "<font color=\"#0099ff\">").replace("</b>", "</font>")
                val text = "<b>[" + comment.cat + "]</b>" + msg
                itemView.findViewById<TextView>(R.id.tv_comment).text = HtmlUtils.setText(text)
            }
        }
    }
}
