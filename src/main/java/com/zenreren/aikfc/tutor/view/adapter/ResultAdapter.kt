/*
 * Binds each Word to a row that shows its syllable and numeric score, coloring the score by a
 * single threshold.
 */
package com.zenreren.aikfc.tutor.view.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreren.aikfc.tutor.R
import com.zenreren.aikfc.tutor.info.Word

class ResultAdapter(layoutResId: Int, wordList: MutableList<Word>) :
    BaseQuickAdapter<Word, BaseViewHolder>(layoutResId, wordList) {
    override fun convert(helper: BaseViewHolder, item: Word) {
        helper.itemView.apply {
            findViewById<TextView>(R.id.tv_name).text = item.syllable
            findViewById<TextView>(R.id.tv_score).text = item.score.toString()
            // Scores of 80 or more take one color and lower scores take the other. Both branches
            // set the color, so recycled rows never show a stale one.
            if (item.score >= 80) {
                findViewById<TextView>(R.id.tv_score).setTextColor(Color.parseColor("#00afff"))
            } else {
                findViewById<TextView>(R.id.tv_score).setTextColor(Color.parseColor("#ff0000"))
            }
        }
    }
}
