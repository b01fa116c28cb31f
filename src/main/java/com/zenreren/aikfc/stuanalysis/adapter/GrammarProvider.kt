/*
 * Binds a child row under a grammar topic and forwards taps to a listener. convert fills in the
 * point's name, its test rate, its score rate as a percentage and its personal score. It then
 * picks a background from the node's index within its group of size nodes, so only the last row of
 * a group gets the rounded bottom. onClick passes the whole GrammerZsd to the listener supplied at
 * construction.
 */
package com.zenreren.aikfc.stuanalysis.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreren.aikfc.base.networkRequest.entity.GrammerZsd
import com.zenreren.aikfc.stuanalysis.R

import java.math.BigDecimal
import java.math.RoundingMode

class GrammarProvider(val listener:GrammarListNodeAdapter.onZsdClickListener) : BaseNodeProvider() {


    //内层布局id，数据会填充进这里
    override val layoutId: Int get() {
        return R.layout.item_grammar_sub//是ui配置的子项布局
    }



    //子级布局的类型值，必须！
    override val itemViewType: Int get() {
        // Child type 1 must stay distinct from the parent provider's 0.
        return 1
    }




    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val itemView = helper.itemView
        val ch: GrammerZsd = item as GrammerZsd
        itemView.findViewById<AppCompatTextView>(R.id.tv_grammar).setText(ch.zsdString)
        // The test rate keeps one decimal and the personal score two, and both drop trailing
        // zeros: 7.25 becomes 7.3, and 4.50 becomes 4.5.
        itemView.findViewById<TextView>(R.id.tv_test_rate).setText(ch!!.testRate.setScale(1, RoundingMode.HALF_UP).stripTrailingZeros()
            .toPlainString())
        itemView.findViewById<TextView>(R.id.tv_master).setText(ch.scoreRate.multiply(BigDecimal(100))
            .setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "%")

        itemView.findViewById<TextView>(R.id.tv_index).setText( ch.personalScore.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString())
        // With size 3, index 0 and 1 get the flat fill and index 2 gets the rounded bottom. A
        // group of one is both first and last, so it gets the rounded bottom.
        if (ch.index == 0) {
            if (ch.size == 1) {
                itemView.setBackgroundResource(R.drawable.aibk_item_light_blue_radius_2_bottom)
            }else{
                itemView.setBackgroundColor(Color.parseColor("#f2faff"))
            }
        } else if (ch.index + 1 < ch.size) {
            itemView.setBackgroundColor(Color.parseColor("#f2faff"))
        } else {
            itemView.setBackgroundResource(R.drawable.aibk_item_light_blue_radius_2_bottom)
        }
    }


    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        val entity = data as GrammerZsd
        listener.onZsdClick(entity)
    }

}
