/*
 * Builds one text view per TextInfo item for a flow layout. The view's vertical padding depends on
 * type, and its font comes from an app asset. When area holds more than one "start-end" range,
 * only items inside a range get that font, and the first item of each range is also indented.
 * Otherwise every item gets the font.
 */
package com.zenreren.aikfc.base.networkRequest.entity.aboutGct

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zenreren.aikfc.base.R
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.aikfc.base.widget.FlowAdapter

class CorrectMistakesTextAdapter(
    val type: Int,
    val context: Context,
    val list: List<TextInfo>,
    val area: MutableList<String>
) :
    FlowAdapter<TextInfo>(list) {

    override fun getView(position: Int): View {
        val info = list[position]
        val view = LayoutInflater.from(context).inflate(R.layout.item_correct_mistakes_text, null, false)
        // Type 0 gives 12dp top and bottom padding; any other value gives 18dp.
        if (type == 0) {
            view.setPadding(0, DensityUtils.dp2px(12f), 0, DensityUtils.dp2px(12f))
        } else {
            view.setPadding(0, DensityUtils.dp2px(18f), 0, DensityUtils.dp2px(18f))
        }
        val tv = view.findViewById<TextView>(R.id.tv_text)
        // With zero or one range entry this branch is skipped and every item gets the font.
        // Example: area ["2-4","7-9"] and position 7 falls in 7..9, so the font is set and a 16dp
        // start margin is added because 7 equals start.
        if (area.size > 1) {
            // each entry is a "start-end" range of item positions
            area.forEach {
                // Each entry must be two integers joined by "-"; otherwise split or toInt throws.
                val start = it.split("-")[0].toInt()
                val end = it.split("-")[1].toInt()
                if (position in start..end) {
                    tv.typeface = Typeface.createFromAsset(context.assets, "fonts/TimesNew.ttf")
                    if (position == start) {
                        (tv.layoutParams as ConstraintLayout.LayoutParams).marginStart = DensityUtils.dp2px(16f)
                    }
                }
            }
        } else {
            tv.typeface = Typeface.createFromAsset(context.assets, "fonts/TimesNew.ttf")
        }
        tv.text = info.text
        return view
    }
}
