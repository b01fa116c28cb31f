/*
 * Binds each SearchListPaper to one row of item_search_j. The name goes into tv_item, and the
 * Layer value picks the icon in iv_item, which is always drawn in grayscale. BaseQuickAdapter
 * calls convert for every row it binds, so the views may come from a recycled row.
 */
package com.zenreren.znbkxx.homework.adapter

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenreren.znbkxx.homework.R
import com.zenreren.znbkxx.homework.bean.SearchListPaper

class SearchListAdapter(data: MutableList<SearchListPaper>?) :
    BaseQuickAdapter<SearchListPaper, BaseViewHolder>(data) {
    init {
        mLayoutResId = R.layout.item_search_j
    }

    override fun convert(helper: BaseViewHolder, item: SearchListPaper?) {
        // item!! throws if the list holds a null entry.
        helper.itemView.findViewById<TextView>(R.id.tv_item).text = item!!.PaperName
        // Render the icon in grayscale
        val saturation = ColorMatrix()
        // Saturation 0 strips all color, and the filter is set on the ImageView itself, so it
        // stays in force across the setImageResource calls below.
        saturation.setSaturation(0f)
        val colorFilter = ColorMatrixColorFilter(saturation)
        helper.itemView.findViewById<ImageView>(R.id.iv_item).colorFilter = colorFilter
        // Only Layer 0 to 4 set an icon; any other value sets none, and the row keeps whatever
        // drawable iv_item already held.
        when (item.Layer) {
            0 -> {
                helper.itemView.findViewById<ImageView>(R.id.iv_item)
                    .setImageResource(R.mipmap.icon_paper_section_basic)
            }
            1 -> {
                helper.itemView.findViewById<ImageView>(R.id.iv_item)
                    .setImageResource(R.mipmap.icon_paper_section_expand)
            }
            2 -> {
                helper.itemView.findViewById<ImageView>(R.id.iv_item)
                    .setImageResource(R.mipmap.icon_paper_section_model)
            }
            3 -> {
                helper.itemView.findViewById<ImageView>(R.id.iv_item)
                    .setImageResource(R.mipmap.icon_paper_section_textbook)
            }
            4 -> {
                helper.itemView.findViewById<ImageView>(R.id.iv_item)
                    .setImageResource(R.mipmap.icon_paper_section_topic)
            }
        }
    }
}
