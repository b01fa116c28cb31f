/*
 * Shows a fixed six-row study-advice summary in which the row's position picks the category and
 * the Int item picks its rating. Each row sets a name, an icon, and a rating text and colour.
 * Codes 1 and 2 map to weaker and middling ratings, 0 to blank grey text, and any other value to
 * the best rating in blue. The data list must therefore be ordered by category, with vocabulary
 * first and knowledge-point mastery speed sixth.
 */
package com.zenreren.aikfc.stuanalysis.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreren.aikfc.stuanalysis.R

/**
 * The list is handed straight to the adapter: its size sets how many rows show, but only the first
 * six positions are styled.
 */
class StudyAdviceAdapter(data: MutableList<Int>) : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_study_advice,data) {
    override fun convert(holder: BaseViewHolder, item: Int) {
        val itemView = holder.itemView
        // Branching on layoutPosition ties meaning to order. A position outside 0 to 5 matches no
        // branch, so a recycled view keeps the text and icon it was last bound with.
        when(holder.layoutPosition){
            0 -> {
                // Vocabulary cognition row: 2 reads as average in green, 1 as weak in orange, 0 as
                // blank, and any other value, such as 3, as good in blue.
                when (item) {
                    2 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).setText("一般")
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#2fd42a"))
                    }
                    1 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).setText("薄弱")
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#ff9900"))
                    }
                    // Code 0 clears the rating and resets the colour to grey, so no text or colour
                    // from a previous binding stays visible.
                    0 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).setText("")
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#666666"))
                    }
                    else -> {
                        itemView.findViewById<TextView>(R.id.tv_info).setText("较好")
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#0099ff"))
                    }
                }
                // The name and icon do not depend on item, so the row at position 0 is always
                // labelled vocabulary cognition, whatever its value.
                itemView.findViewById<TextView>(R.id.tv_name).setText("词汇认知")
                itemView.findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.aibk_icon_vocab)

            }
            // Grammar cognition row, with the same codes, wording and colours as the vocabulary
            // row.
            1 -> {
                when (item) {
                    2 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).setText("一般")
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#2fd42a"))
                    }
                    1 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).setText("薄弱")
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#ff9900"))
                    }
                    0 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).setText("")
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#666666"))
                    }
                    else -> {
                        itemView.findViewById<TextView>(R.id.tv_info).setText("较好")
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#0099ff"))
                    }
                }
                itemView.findViewById<TextView>(R.id.tv_name).setText("语法认知")
                itemView.findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.aibk_icon_grammar_cognitive)

            }
            // Language ability row, again with the same codes, wording and colours.
            2 -> {
                when (item) {
                    2 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).setText("一般")
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#2fd42a"))
                    }
                    1 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).setText("薄弱")
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#ff9900"))
                    }
                    0 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).setText("")
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#666666"))
                    }
                    else -> {
                        itemView.findViewById<TextView>(R.id.tv_info).setText("较好")
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#0099ff"))
                    }
                }
                itemView.findViewById<TextView>(R.id.tv_name).setText("语言能力")
                itemView.findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.aibk_icon_language)

            }
            // Answering-traits row rates accuracy instead: 1 reads as low accuracy, 2 as average
            // and any other non-zero value as high.
            3 -> {
                when (item) {
                    2 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).setText("正确率一般")
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#2fd42a"))
                    }
                    1 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).setText("正确率较低")
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#ff9900"))
                    }
                    0 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).setText("")
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#666666"))
                    }
                    else -> {
                        // Any value other than 0, 1 or 2, negative values included, lands in this
                        // branch.
                        itemView.findViewById<TextView>(R.id.tv_info).setText("正确率较高")
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#0099ff"))
                    }
                }
                itemView.findViewById<TextView>(R.id.tv_name).setText("做题特点")
                itemView.findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.aibk_icon_trait)

            }
            // Study-time row: 1 reads as little time, 2 as average and any other non-zero value as
            // a lot.
            4 -> {
                when (item) {
                    2 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).setText("一般")
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#2fd42a"))
                    }
                    1 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).setText("较少")
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#ff9900"))
                    }
                    0 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).setText("")
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#666666"))
                    }
                    else -> {
                        itemView.findViewById<TextView>(R.id.tv_info).setText("较多")
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#0099ff"))
                    }
                }
                itemView.findViewById<TextView>(R.id.tv_name).setText("学习时长")
                itemView.findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.aibk_icon_study_time)

            }
            // Knowledge-point mastery speed row: 1 reads as slow, 2 as average and any other
            // non-zero value as fast, with the same colours as the other rows.
            5 -> {
                when (item) {
                    2 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).setText("一般")
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#2fd42a"))
                    }
                    1 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).setText("较慢")
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#ff9900"))
                    }
                    0 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).setText("")
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#666666"))
                    }
                    else -> {
                        itemView.findViewById<TextView>(R.id.tv_info).setText("较快")
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#0099ff"))
                    }
                }
                itemView.findViewById<TextView>(R.id.tv_name).setText("知识点掌握速度")
                itemView.findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.aibk_icon_knowleage_rate)

            }
        }
    }


}
