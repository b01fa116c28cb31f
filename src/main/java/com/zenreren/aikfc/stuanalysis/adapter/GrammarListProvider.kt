/*
 * Binds a parent row of a two-level collapsible grammar list and expands or collapses its children
 * when the row is tapped. convert shows the topic name and its score rate as a percentage. It then
 * styles the arrow, the background and the rate colour from the node's expanded flag. onClick asks
 * the owning node adapter to expand or collapse at the row's layout position, and the adapter then
 * rebinds the row through convert. Item view type 0 must differ from the child provider's type so
 * the adapter routes each node to the right provider.
 */
package com.zenreren.aikfc.stuanalysis.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreren.aikfc.base.networkRequest.entity.SubsetGrammer
import com.zenreren.aikfc.stuanalysis.R

import java.math.BigDecimal
import java.math.RoundingMode

class GrammarListProvider : BaseNodeProvider() {


    //内层布局id，数据会填充进这里
    override val layoutId: Int get() {
        return R.layout.item_grammar_title//是ui配置的子项布局
    }



    //父级布局的类型值，必须！
    override val itemViewType: Int get() {
        return 0
    }




    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val item1 = item as SubsetGrammer
        val itemView = helper.itemView
        itemView.findViewById<AppCompatTextView>(com.zenreren.aikfc.stuanalysis.R.id.tv_text).text = item1.u_TopicName
        // The rate is a fraction scaled to a percent, rounded half-up to two decimals, then
        // stripped of trailing zeros: 0.85671 gives 85.67%, 0.85 gives 85%, and 1 gives 100.00,
        // stripped to 1E+2, which toPlainString prints as 100%.
        itemView.findViewById<TextView>(com.zenreren.aikfc.stuanalysis.R.id.tv_hint).text = item1.u_TopicScoreRate.multiply(
            BigDecimal(100)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "%"
        // The rate colour changes only for the three mastery levels listed, so any other level
        // keeps the colour the recycled view last had.
        if (item1.isExpanded) {
            when (item1.u_MasteredLevel) {
                "一般" -> {
                    itemView.findViewById<TextView>(com.zenreren.aikfc.stuanalysis.R.id.tv_hint).setTextColor(Color.parseColor("#00aa00"))
                }
                "较差" -> {
                    itemView.findViewById<TextView>(com.zenreren.aikfc.stuanalysis.R.id.tv_hint).setTextColor(Color.parseColor("#ff6565"))
                }
                "较好" -> {
                    itemView.findViewById<TextView>(com.zenreren.aikfc.stuanalysis.R.id.tv_hint).setTextColor(Color.parseColor("#0099ff"))
                }
            }
            itemView.findViewById<ImageView>(com.zenreren.aikfc.stuanalysis.R.id.iv_arrow).setImageResource(com.zenreren.aikfc.stuanalysis.R.mipmap.aibk_icon_arrow_up_blue)
            itemView.findViewById<ConstraintLayout>(com.zenreren.aikfc.stuanalysis.R.id.cl)
                .setBackgroundResource(com.zenreren.aikfc.stuanalysis.R.drawable.aibk_item_light_blue_radius_2)

        } else {
            itemView.findViewById<TextView>(com.zenreren.aikfc.stuanalysis.R.id.tv_hint).setTextColor(Color.parseColor("#333333"))
            itemView.findViewById<ImageView>(com.zenreren.aikfc.stuanalysis.R.id.iv_arrow).setImageResource(com.zenreren.aikfc.stuanalysis.R.mipmap.aibk_icon_arrow_down_grammar)
            itemView.findViewById<ConstraintLayout>(com.zenreren.aikfc.stuanalysis.R.id.cl)
                .setBackgroundResource(com.zenreren.aikfc.stuanalysis.R.drawable.aibk_item_light_grey_radius_2)
        }

    }


    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        val entity = data as SubsetGrammer
        // The toggle uses layoutPosition rather than the position argument, so it acts on the row
        // where it currently sits in the list.
        if (entity.isExpanded) {
            getAdapter()!!.collapse(helper.layoutPosition)
        } else {
            getAdapter()!!.expand(helper.layoutPosition)
        }
    }

}
