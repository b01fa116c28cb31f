/*
 * Binds a two-level grammar list in which type 0 rows are SubsetGrammer topic headers and type 1
 * rows are GrammerZsd knowledge-point rows, each with its own layout. A header shows its topic
 * score as a percent and switches its arrow, background and hint color by isExpanded. A sub row
 * shows test rate, mastery percent and personal score, and picks its background by its index
 * within its group. Clicking a sub row hands its klgUniqueID to the listener given at
 * construction.
 */
package com.zenreren.aikfc.stuanalysis.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreren.aikfc.base.networkRequest.entity.GrammerZsd
import com.zenreren.aikfc.base.networkRequest.entity.SubsetGrammer
import com.zenreren.aikfc.stuanalysis.R

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 描述: 语法
 */
class GrammarListAdapter(data: MutableList<MultiItemEntity>, val listener: onZsdClickListener) :
    BaseMultiItemQuickAdapter<MultiItemEntity,  BaseViewHolder>(data) {
    /**
     * The type numbers here must match what each entity reports as its item type, since convert
     * casts by helper.itemViewType.
     */
    init {
        addItemType(0, R.layout.item_grammar_title)
        addItemType(1, R.layout.item_grammar_sub)
    }
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        val itemView = helper.itemView
        when(helper.itemViewType){
            0->{
                val item = item as SubsetGrammer
                itemView.findViewById<AppCompatTextView>(R.id.tv_text).text = item.u_TopicName
                // Example: 0.87654 times 100 rounds to 87.65 and shows "87.65%"; 0.5 becomes
                // 50.00, stripTrailingZeros gives 5E+1, and toPlainString prints "50%".
                itemView.findViewById<TextView>(R.id.tv_hint).text = "${(item.u_TopicScoreRate.multiply(BigDecimal(100)))
                    .setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()}%"
                if (item.isExpanded) {
                    // Only these three levels set a color; any other level leaves the hint with
                    // whatever color the bound view already had.
                    when(item.u_MasteredLevel){
                        "较好"-> itemView.findViewById<TextView>(R.id.tv_hint).setTextColor(Color.parseColor("#0099ff"))
                        "一般"-> itemView.findViewById<TextView>(R.id.tv_hint).setTextColor(Color.parseColor("#00aa00"))
                        "较差"-> itemView.findViewById<TextView>(R.id.tv_hint).setTextColor(Color.parseColor("#ff6565"))
                    }
                    itemView.findViewById<ImageView>(R.id.iv_arrow)
                        .setImageResource(R.mipmap.aibk_icon_arrow_up_blue)
                    itemView.findViewById<ConstraintLayout>(R.id.cl)
                        .setBackgroundResource(R.drawable.aibk_item_light_blue_radius_2)
                } else {
                    itemView.findViewById<TextView>(R.id.tv_hint).setTextColor(Color.parseColor("#333333"))
                    itemView.findViewById<ImageView>(R.id.iv_arrow)
                        .setImageResource(com.zenreren.aikfc.stuanalysis.R.mipmap.aibk_icon_arrow_down_grammar)
                    itemView.findViewById<ConstraintLayout>(R.id.cl)
                        .setBackgroundResource(R.drawable.aibk_item_light_grey_radius_2)
                }
                itemView.setOnClickListener {
                    item.isExpanded
                }
            }
            1->{
                val item = item as GrammerZsd
                itemView.findViewById<AppCompatTextView>(R.id.tv_grammar).text = item.zsdString
                itemView.findViewById<TextView>(R.id.tv_test_rate).text = item.testRate.setScale(1,RoundingMode.HALF_UP)
                    .stripTrailingZeros().toPlainString()
                itemView.findViewById<TextView>(R.id.tv_master).text = "${item.scoreRate.multiply(
                    BigDecimal(100)
                ).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()}%"
                itemView.findViewById<TextView>(R.id.tv_index).text = item.personalScore.setScale(2, RoundingMode.HALF_UP)
                    .stripTrailingZeros().toPlainString()
                // Background rule: a lone row (index 0, size 1) and the last row (index + 1 ==
                // size) get the rounded-bottom drawable, and all others a flat fill, e.g. for size
                // 3, rows 0 and 1 are flat and row 2 is rounded.
                if(item.index == 0) {
                    if(item.size == 1){
                        itemView.setBackgroundResource(R.drawable.aibk_item_light_blue_radius_2_bottom)
                    } else{
                        itemView.setBackgroundColor(Color.parseColor("#f2faff"))
                    }
                } else {
                    if(item.index+1 < item.size) {
                        itemView.setBackgroundColor(Color.parseColor("#f2faff"))
                    } else{
                        itemView.setBackgroundResource(R.drawable.aibk_item_light_blue_radius_2_bottom)
                    }
                }
                itemView.setOnClickListener{
                    // Only type 1 rows pass an ID out; the click reports klgUniqueID as a String.
                    listener.onZsdClick((item as GrammerZsd).klgUniqueID)
                }
            }
        }
    }

    interface onZsdClickListener {
        fun onZsdClick(klgUniqueID: String)
    }
}
