/*
 * Binds each PaperTypeName row to an average score-rate line and a category label whose wording
 * and color are chosen only by the row's position. Positions 0 to 6 each map to one fixed review
 * category and color. The color goes to both the label text and the InstructLineView marker. Every
 * rate is a fraction that is multiplied by 100 and rounded half-up to a whole percent through
 * BigDecimal. A row at any other position gets only the score-rate text, so its marker and label
 * keep whatever a recycled holder last showed.
 */
package com.zenreren.aikfc.studyAnalysis

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreren.aikfc.R
import com.zenreren.aikfc.beans.PaperTypeName
import java.math.BigDecimal

class InstructAdapter(layoutResId: Int, instructData: MutableList<PaperTypeName>) :
    BaseQuickAdapter<PaperTypeName, BaseViewHolder>(layoutResId, instructData) {
    override fun convert(helper: BaseViewHolder, item: PaperTypeName) {
        val view = helper.itemView
        // Works by building the BigDecimal from the double's string form and then rounding to
        // scale 0. For example, scoreRate 0.855 gives 85.5, which rounds to 86 and shows as
        // "平均得分率：86%".
        view.findViewById<TextView>(R.id.tv_score_rate).setText(
            "平均得分率：" + java.math.BigDecimal((item!!.scoreRate * 100).toString() + "")
                .setScale(0, BigDecimal.ROUND_HALF_UP) + "%"
        )
        // If the holder has no adapter position (-1), no branch matches and only the score-rate
        // text is updated.
        when(helper.adapterPosition){
            0->{
                // setPaintColor only stores the color, so the marker shows it at its next draw.
                view.findViewById<InstructLineView>(R.id.view_instruct)
                    .setPaintColor(helper.itemView.resources.getColor(R.color.cffba4f))
                view.findViewById<TextView>(R.id.tv_instruct)
                    .setTextColor(helper.itemView.resources.getColor(R.color.cffba4f))
                // For example, count 3 and rate 0.25 show as "基础复习3份（25%）".
                view.findViewById<TextView>(R.id.tv_instruct).setText(
                    "基础复习${item.count}份（" + java.math.BigDecimal((item.rate * 100).toString() + "")
                        .setScale(0, BigDecimal.ROUND_HALF_UP) + "%）"
                )
            }
            // Positions 1 to 6 repeat the position 0 pattern, each with its own color resource and
            // category label.
            1->{
                view.findViewById<InstructLineView>(R.id.view_instruct)
                    .setPaintColor(helper.itemView.resources.getColor(R.color.c22d7bb))
                view.findViewById<TextView>(R.id.tv_instruct)
                    .setTextColor(helper.itemView.resources.getColor(R.color.c22d7bb))
                view.findViewById<TextView>(R.id.tv_instruct).setText(
                    "拓展复习${item.count}份（" + java.math.BigDecimal((item.rate * 100).toString() + "")
                        .setScale(0, BigDecimal.ROUND_HALF_UP) + "%）"
                )
            }
            2->{
                view.findViewById<InstructLineView>(R.id.view_instruct)
                    .setPaintColor(helper.itemView.resources.getColor(R.color.cca7fff))
                view.findViewById<TextView>(R.id.tv_instruct)
                    .setTextColor(helper.itemView.resources.getColor(R.color.cca7fff))
                view.findViewById<TextView>(R.id.tv_instruct).setText(
                    "模考复习${item.count}份（" + java.math.BigDecimal((item.rate * 100).toString() + "")
                        .setScale(0, BigDecimal.ROUND_HALF_UP) + "%）"
                )
            }
            3->{
                view.findViewById<InstructLineView>(R.id.view_instruct)
                    .setPaintColor(helper.itemView.resources.getColor(R.color.c48c845))
                view.findViewById<TextView>(R.id.tv_instruct)
                    .setTextColor(helper.itemView.resources.getColor(R.color.c48c845))
                view.findViewById<TextView>(R.id.tv_instruct).setText(
                    "教材复习${item.count}份（" + java.math.BigDecimal((item.rate * 100).toString() + "")
                        .setScale(0, BigDecimal.ROUND_HALF_UP) + "%）"
                )
            }
            4->{
                view.findViewById<InstructLineView>(R.id.view_instruct)
                    .setPaintColor(helper.itemView.resources.getColor(R.color.c2dbcff))
                view.findViewById<TextView>(R.id.tv_instruct)
                    .setTextColor(helper.itemView.resources.getColor(R.color.c2dbcff))
                view.findViewById<TextView>(R.id.tv_instruct).setText(
                    "专题复习${item.count}份（" + java.math.BigDecimal((item.rate * 100).toString() + "")
                        .setScale(0, BigDecimal.ROUND_HALF_UP) + "%）"
                )
            }
            5->{
                view.findViewById<InstructLineView>(R.id.view_instruct)
                    .setPaintColor(helper.itemView.resources.getColor(R.color.c6589fb))
                view.findViewById<TextView>(R.id.tv_instruct)
                    .setTextColor(helper.itemView.resources.getColor(R.color.c6589fb))
                view.findViewById<TextView>(R.id.tv_instruct).setText(
                    "校本试卷${item.count}份（" + java.math.BigDecimal((item.rate * 100).toString() + "")
                        .setScale(0, BigDecimal.ROUND_HALF_UP) + "%）"
                )
            }
            // Position 6 is the last mapped category, so lists longer than seven rows leave the
            // later rows uncolored.
            6->{
                view.findViewById<InstructLineView>(R.id.view_instruct)
                    .setPaintColor(helper.itemView.resources.getColor(R.color.cff7f7f))
                view.findViewById<TextView>(R.id.tv_instruct)
                    .setTextColor(helper.itemView.resources.getColor(R.color.cff7f7f))
                view.findViewById<TextView>(R.id.tv_instruct).setText(
                    "校本化复习方案${item.count}份（" + java.math.BigDecimal((item.rate * 100).toString() + "")
                        .setScale(0, BigDecimal.ROUND_HALF_UP) + "%）"
                )
            }
        }
    }
}
