/*
 * Shows a two-level list: items of view type 0 are SubsetGrammer topic headers and items of type 1
 * are GrammerZsd entries under them, and each type has its own layout. Tapping a header calls the
 * base adapter's expand or collapse at its position. The header's look follows mExpanded at bind
 * time. Rates are scaled to percents with BigDecimal, rounded HALF_UP and stripped of trailing
 * zeros. Each entry's index and size pick its background, so a group ends with a bottom-rounded
 * row.
 */
package com.zenreren.znbkxx.stuanalysis.adapter

import ralleNo.networkRequest.entity.GrammerZsd
import ralleNo.networkRequest.entity.SubsetGrammer

import android.graphics.Color

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zenreren.znbkxx.stuanalysis.R
import kotlinx.android.synthetic.main.item_grammar_sub.view.*
import kotlinx.android.synthetic.main.item_grammar_title.view.*

import java.math.BigDecimal
import java.math.RoundingMode

class GrammarListAdapter(data: MutableList<MultiItemEntity>):
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        // These type numbers must match what each item reports as its MultiItemEntity type, since
        // convert casts by view type.
        addItemType(0, R.layout.item_grammar_title)
        addItemType(1, R.layout.item_grammar_sub)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        with(helper.itemView) {
            when (helper.itemViewType) {
                0 -> {
                    with(item as SubsetGrammer) {
                        tv_text.text = u_TopicName
                        // The rate is rounded to two decimals and trailing zeros are dropped:
                        // 0.8567 gives 85.67%, 0.85 gives 85%, and 1 gives 100% because
                        // toPlainString turns the stripped 1E+2 back into 100.
                        tv_hint.text = "${u_TopicScoreRate.multiply(BigDecimal(100))
                            .setScale(2, RoundingMode.HALF_UP)
                            .stripTrailingZeros().toPlainString()}%"
                        if (mExpanded) {
                            // The level colors the rate only while the header is expanded. A level
                            // other than the three listed leaves the previous text color in place.
                            when(u_MasteredLevel) {
                                "较好" -> tv_hint.setTextColor(Color.parseColor("#0099ff"))
                                "一般" -> tv_hint.setTextColor(Color.parseColor("#00aa00"))
                                "较差" -> tv_hint.setTextColor(Color.parseColor("#ff6565"))
                            }
                            iv_arrow.setImageResource(R.mipmap.aibk_icon_arrow_up_blue)
                            cl.setBackgroundResource(R.drawable.aibk_item_light_blue_radius_2)
                        } else {
                            tv_hint.setTextColor(Color.parseColor("#333333"))
                            iv_arrow.setImageResource(R.mipmap.aibk_icon_arrow_down_grammar)
                            cl.setBackgroundResource(R.drawable.aibk_item_light_grey_radius_2)
                        }
                        // Tapping a topic toggles its sub-items
                        setOnClickListener {
                            // mExpanded is read when the tap happens, not when the row was bound.
                            if (mExpanded) {
                                collapse(helper.layoutPosition)
                            } else {
                                expand(helper.layoutPosition)
                            }
                        }
                    }
                }
                1 -> {
                    with(item as GrammerZsd) {
                        tv_grammar.text = zsdString
                        // testRate is shown with one decimal, so 2.35 shows 2.4 and 3.0 shows 3;
                        // scoreRate and personalScore below use two.
                        tv_test_rate.text = testRate.setScale(1, RoundingMode.HALF_UP)
                            .stripTrailingZeros().toPlainString()
                        tv_master.text = "${scoreRate.multiply(BigDecimal(100)).setScale(2, RoundingMode.HALF_UP)
                            .stripTrailingZeros().toPlainString()}%"
                        tv_index.text = personalScore.setScale(2, RoundingMode.HALF_UP)
                            .stripTrailingZeros().toPlainString()
                        // index and size place the entry within its group. With size 3, indexes 0
                        // and 1 get the flat color and index 2 gets the bottom-rounded drawable,
                        // while a lone entry of size 1 gets the rounded one directly.
                        if (index == 0) {
                            if (size == 1) {
                                setBackgroundResource(R.drawable.aibk_item_light_blue_radius_2_bottom)
                            } else {
                                setBackgroundColor(Color.parseColor("#f2faff"))
                            }
                        } else if (index + 1 < size) {
                            setBackgroundColor(Color.parseColor("#f2faff"))
                        } else {
                            setBackgroundResource(R.drawable.aibk_item_light_blue_radius_2_bottom)
                        }
                    }
                }
            }
        }


    }
}
