/*
 * Fills six summary tiles from a list of strings, choosing each tile's title and whether it shows
 * a unit by position. The string "-100" marks a missing value: it shows as "--" and always hides
 * the unit. Positions 1, 3, 4 and 5 show a "%" unit. Position 2, which is the rank, shows no unit.
 */
package com.zenreren.aikfc.studyAnalysis

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreren.aikfc.R

class StatisticAdapter(layoutResId: Int, statisticData: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, statisticData) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val view = helper.itemView
        if ("-100" == item) {
            view.findViewById<TextView>(R.id.tv_num).setText("--")
        } else {
            view.findViewById<TextView>(R.id.tv_num).setText(item)
        }
        // Hidden by default, so any position outside 0 to 5 shows no unit.
        view.findViewById<TextView>(R.id.tv_unit).visibility = View.INVISIBLE
        // Reads helper.position, which is the holder's layout position, not its adapter position.
        when (helper.position) {
            0 -> {
                view.findViewById<TextView>(R.id.tv_title).setText("已完成试卷份数")
                // Makes the unit visible but sets no unit text, so the tile shows whatever text
                // the unit view already holds.
                view.findViewById<TextView>(R.id.tv_unit).visibility = View.VISIBLE
            }
            1 -> {
                view.findViewById<TextView>(R.id.tv_title).setText("试卷按时提交率")
                view.findViewById<TextView>(R.id.tv_unit).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_unit).setText("%")
            }
            2 -> {
                view.findViewById<TextView>(R.id.tv_title).setText("试卷得分率排名")
                view.findViewById<TextView>(R.id.tv_unit).visibility = View.INVISIBLE
            }
            3 -> {
                view.findViewById<TextView>(R.id.tv_title).setText("平均得分率")
                view.findViewById<TextView>(R.id.tv_unit).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_unit).setText("%")
            }
            4 -> {
                view.findViewById<TextView>(R.id.tv_title).setText("优秀率")
                view.findViewById<TextView>(R.id.tv_unit).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_unit).setText("%")
            }
            5 -> {
                view.findViewById<TextView>(R.id.tv_title).setText("合格率")
                view.findViewById<TextView>(R.id.tv_unit).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_unit).setText("%")
            }
        }
        // Runs after the position branch so it overrides any VISIBLE set there; for example,
        // "-100" at position 1 shows "--" with no "%".
        if ("-100" == item){
            view.findViewById<TextView>(R.id.tv_unit).visibility = View.INVISIBLE
        }

    }
}
