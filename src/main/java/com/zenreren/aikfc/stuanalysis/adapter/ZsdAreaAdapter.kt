/*
 * Keeps a single-choice list of ZsdArea rows. Checking one row's box clears checked on every item,
 * marks that item and reports its layout position to the listener. The whole list is then redrawn
 * 10 ms later through a posted callback rather than inside the checkbox callback. A checked row's
 * box is made unclickable, so the user cannot uncheck the current choice by tapping it.
 */
package com.zenreren.aikfc.stuanalysis.adapter

import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreren.aikfc.base.bean.ZsdArea
import com.zenreren.aikfc.stuanalysis.R

class ZsdAreaAdapter(data: MutableList<ZsdArea>, val listener: OnSelectListener) :
    BaseQuickAdapter<ZsdArea, BaseViewHolder>(R.layout.item_zsdarea, data) {
    override fun convert(helper: BaseViewHolder, item: ZsdArea) {
        val itemView = helper.itemView
        itemView.run {
            findViewById<TextView>(R.id.tv_name).text = item.name
            findViewById<TextView>(R.id.tv_child).text = item.firstExplain
            findViewById<TextView>(R.id.tv_sub).text = item.sccondExplain
            val cb = findViewById<AppCompatCheckBox>(R.id.cb)
            // Only unchecked rows accept taps, so the selection changes by picking another row.
            cb.isClickable = !item.checked
            // The listener also fires on uncheck. In that case it only schedules the refresh.
            cb.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        data.forEach {
                            it.checked = false
                        }
                        item.checked = isChecked
                        listener.onSelect(helper.layoutPosition)
                    }
                // Refreshing through postDelayed lets the checkbox finish its own state change
                // before every row is rebound.
                postDelayed({
                    notifyDataSetChanged()
                }, 10)

            }
            cb.isChecked = item.checked
        }
    }

    interface OnSelectListener{
        fun onSelect(layoutPosition: Int)
    }
}
