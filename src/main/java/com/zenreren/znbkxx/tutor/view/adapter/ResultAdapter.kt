/*
 * Binds each Word to a list row through the BaseQuickAdapter convert callback, showing its
 * syllable and score and colouring the score against a threshold of 80.
 */
package com.zenreren.znbkxx.tutor.view.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenreren.znbkxx.tutor.R
import com.zenreren.znbkxx.tutor.info.Word

class ResultAdapter(layoutResId: Int, wordList: MutableList<Word>) :
    BaseQuickAdapter<Word, BaseViewHolder>(layoutResId, wordList) {

    override fun convert(helper: BaseViewHolder, item: Word?) {
        helper.itemView.run {
            findViewById<TextView>(R.id.tv_name).text = item!!.syllable
            findViewById<TextView>(R.id.tv_score).text = item.score.toString()
            // A score of exactly 80 counts as passing and gets the first colour, while 79 gets the
            // second.
            if (item.score >= 80) findViewById<TextView>(R.id.tv_score).setTextColor(Color.parseColor("#00afff"))
            else findViewById<TextView>(R.id.tv_score).setTextColor(Color.parseColor("#ff0000"))
        }
    }
}
