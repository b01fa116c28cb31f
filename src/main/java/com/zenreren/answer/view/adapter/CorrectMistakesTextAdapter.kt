/*
 * Builds one text view per TextInfo for a FlowAdapter, inflating a fresh item layout on every
 * getView call. A type of 0 gives 12dp of vertical padding and any other type gives 18dp. When
 * more than one answer area is passed, each area's "begin-end" string is parsed. Items whose index
 * falls inside a range get the TimesNew asset font, unless their text contains Chinese. With zero
 * or one area, that font rule applies to every item. Items whose index is -1 show empty text.
 */
package com.zenreren.answer.view.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenreren.answer.R
import com.zenreren.answer.model.bean.ModelAnswerArea
import com.zenreren.answer.model.bean.TextInfo
import com.zenreren.answer.util.CorrectMistakeUtils
import com.zenreren.answer.util.DpUtils
import com.zenreren.answer.util.HtmlUtils

class CorrectMistakesTextAdapter(
    val type: Int,
    val context: Context,
    val list: List<TextInfo>,
    val area: List<ModelAnswerArea>
) : FlowAdapter<TextInfo>(list ) {
    override fun getView(position: Int): View {
        val item = list[position]
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.ev_item_correct_mistakes_text, null, false)
        if (type == 0) {
            view.setPadding(0, DpUtils.dip2px(context, 12f), 0, DpUtils.dip2px(context, 12f))
        } else {
            view.setPadding(0, DpUtils.dip2px(context, 18f), 0, DpUtils.dip2px(context, 18f))
        }
        val text: TextView = view.findViewById(R.id.tv_text)
        if (area.size > 1) {
            area.forEach { areaItem ->
                val begin: Int = areaItem.answerArea!!.split("-")[0].toInt()
                val end: Int = areaItem.answerArea!!.split("-")[1].toInt()

                if (begin <= list[position].index && list[position].index <= end) {
                    if (!CorrectMistakeUtils.isContainChinese(item.text)) {
                        text.typeface = Typeface.createFromAsset(context.assets, "fonts/TimesNew.ttf")
                    }
                    // A 16dp start margin is added only to the first item of a range, and only
                    // when the area list has exactly ten entries.
                    if(list[position].index==begin&&area.size==10){
                        val layoutParams = text.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.setMarginStart(DpUtils.dip2px(context, 16f));
                    }
                }
            }
        } else {
            if (!CorrectMistakeUtils.isContainChinese(item.text)) {
                text.typeface = Typeface.createFromAsset(context.assets, "fonts/TimesNew.ttf")
            }
        }
        // An index of -1 blanks the text, whatever item.text holds.
        text.text = if (item.index != -1) HtmlUtils.setText(item.text) else ""
        return view
    }

}
