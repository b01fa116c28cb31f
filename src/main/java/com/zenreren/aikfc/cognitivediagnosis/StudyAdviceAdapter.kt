/*
 * Binds a fixed six-row list of diagnosis categories, where each Int in the data is a level code
 * for the row at the same position. The row position alone picks the category name and icon, while
 * the value picks the status text and its color. So the order of the data list decides which
 * category each level is shown for. Every level branch writes both text and color, so a reused row
 * view never keeps the previous row's status.
 */
package com.zenreren.aikfc.cognitivediagnosis

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreren.aikfc.stuanalysis.R

/**
 * The backing list is taken as given and is read in category order, position 0 through 5, with one
 * level code per row.
 */
class StudyAdviceAdapter(data: MutableList<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_study_advice, data) {

    /**
     * Each call rewrites all three views of the row (status text, name and icon) for positions 0
     * to 5; a position past 5 matches no branch and nothing is written.
     */
    override fun convert(helper: BaseViewHolder, item: Int) {
        val itemView = helper.itemView
        // Branches on the holder's layout position rather than on the item, so swapping two values
        // in the list swaps their statuses but not the names. Example: data [1, 3, 0, 2, 2, 3]
        // gives row 0 the 薄弱 label in orange, row 1 较好 in blue, row 2 empty grey text, and so on.
        when(helper.layoutPosition){
            0 -> {
                when(item){
                    // Level 0 blanks the status and sets it grey; the text is cleared explicitly
                    // because the row view may be recycled from a row that showed a label.
                    0 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).text = ""
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#666666"))
                    }
                    1 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).text = "薄弱"
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#ff9900"))
                    }
                    2 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).text = "一般"
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#2fd42a"))
                    }
                    else -> {
                        // The else branch catches every code other than 0, 1 and 2, so 3, 7 or a
                        // negative value all render as the top level in blue.
                        itemView.findViewById<TextView>(R.id.tv_info).text = "较好"
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#0099ff"))
                    }
                }
                // Name and icon are set after the status and do not depend on the item value.
                itemView.findViewById<TextView>(R.id.tv_name).text = "词汇认知"
                itemView.findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.aibk_icon_vocab)
            }
            1 -> {
                when(item){
                    0 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).text = ""
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#666666"))
                    }
                    1 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).text = "薄弱"
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#ff9900"))
                    }
                    2 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).text = "一般"
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#2fd42a"))
                    }
                    else -> {
                        itemView.findViewById<TextView>(R.id.tv_info).text = "较好"
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#0099ff"))
                    }
                }
                itemView.findViewById<TextView>(R.id.tv_name).text = "语法认知"
                itemView.findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.aibk_icon_grammar_cognitive)
            }
            2 -> {
                when(item){
                    0 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).text = ""
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#666666"))
                    }
                    1 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).text = "薄弱"
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#ff9900"))
                    }
                    2 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).text = "一般"
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#2fd42a"))
                    }
                    else -> {
                        itemView.findViewById<TextView>(R.id.tv_info).text = "较好"
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#0099ff"))
                    }
                }
                itemView.findViewById<TextView>(R.id.tv_name).text = "语言能力"
                itemView.findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.aibk_icon_language)
            }
            // From this row on, the same four level codes and colors map to wording specific to
            // the category rather than the shared three-step scale used by rows 0 to 2.
            3 -> {
                when(item){
                    0 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).text = ""
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#666666"))
                    }
                    1 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).text = "正确率较低"
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#ff9900"))
                    }
                    2 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).text = "正确率一般"
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#2fd42a"))
                    }
                    else -> {
                        itemView.findViewById<TextView>(R.id.tv_info).text = "正确率较高"
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#0099ff"))
                    }
                }
                itemView.findViewById<TextView>(R.id.tv_name).text = "做题特点"
                itemView.findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.aibk_icon_trait)
            }
            // Same code-to-color scheme as the other rows: 1 is orange, 2 is green, any other
            // non-zero code is blue, and 0 is empty grey.
            4 -> {
                when(item){
                    0 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).text = ""
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#666666"))
                    }
                    1 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).text = "较少"
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#ff9900"))
                    }
                    2 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).text = "一般"
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#2fd42a"))
                    }
                    else -> {
                        itemView.findViewById<TextView>(R.id.tv_info).text = "较多"
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#0099ff"))
                    }
                }
                itemView.findViewById<TextView>(R.id.tv_name).text = "学习时长"
                itemView.findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.aibk_icon_study_time)
            }
            // This is the last handled position; rows beyond it get no binding from this method.
            5 -> {
                when(item){
                    0 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).text = ""
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#666666"))
                    }
                    1 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).text = "较慢"
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#ff9900"))
                    }
                    2 -> {
                        itemView.findViewById<TextView>(R.id.tv_info).text = "一般"
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#2fd42a"))
                    }
                    else -> {
                        itemView.findViewById<TextView>(R.id.tv_info).text = "较快"
                        itemView.findViewById<TextView>(R.id.tv_info).setTextColor(Color.parseColor("#0099ff"))
                    }
                }
                itemView.findViewById<TextView>(R.id.tv_name).text = "知识点掌握速度"
                itemView.findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.aibk_icon_knowleage_rate)
            }
        }
    }
}
