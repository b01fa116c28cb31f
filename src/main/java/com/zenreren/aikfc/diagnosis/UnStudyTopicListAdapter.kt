/*
 * Binds TopicZsd items into rows that show the topic text and its testRate. The constructor's type
 * picks the colour of the percentage text: 0 and 1 each have their own colour, and every other
 * value shares a third.
 */
package com.zenreren.aikfc.diagnosis

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.bean.TopicZsd
import java.math.BigDecimal

class UnStudyTopicListAdapter(val type: Int, data: MutableList<TopicZsd>) :
    BaseQuickAdapter<TopicZsd, BaseViewHolder>(R.layout.item_unstudy_vocab, data) {

    override fun convert(helper: BaseViewHolder, item: TopicZsd) {
        helper.itemView.findViewById<TextView>(R.id.tv_vocab).text = item?.zsdString

        val tvPercent = helper.itemView.findViewById<TextView>(R.id.tv_percent)

        val color = when (type) {
            0 -> "#00afff"
            1 -> "#22d7bb"
            else -> "#999999"
        }
        tvPercent.setTextColor(Color.parseColor(color))
        // The rate is rounded half-up to two decimals, so 0.125 displays as 0.13.
        tvPercent.text = BigDecimal(item?.testRate).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
    }


}
