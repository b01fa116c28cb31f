/*
 * Binds each string in the list to an item_personal_center row. The row's text is the string
 * itself, and its icon is chosen from the row's position in the list.
 */
package com.zenreren.aikfc.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreren.aikfc.R

class PersonalCenterAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_personal_center, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.itemView.findViewById<TextView>(R.id.tv).text = item

        // Icons are tied to positions 0 to 4, so reordering the data moves the text but not the
        // icons. A row at position 5 or later gets no setImageResource call and keeps whatever
        // icon its view already shows.
        when (helper.layoutPosition) {
            0 -> helper.itemView.findViewById<ImageView>(R.id.iv)
                .setImageResource(R.mipmap.icon_note)
            1 -> helper.itemView.findViewById<ImageView>(R.id.iv)
                .setImageResource(R.mipmap.icon_collect)
            // At position 2 the icon follows the text: "日间模式" shows icon_daymode, and any other
            // string shows icon_nightmode.
            2 -> if (item == "日间模式") {
                helper.itemView.findViewById<ImageView>(R.id.iv)
                    .setImageResource(R.mipmap.icon_daymode)
            } else {
                helper.itemView.findViewById<ImageView>(R.id.iv)
                    .setImageResource(R.mipmap.icon_nightmode)
            }
            3 -> helper.itemView.findViewById<ImageView>(R.id.iv)
                .setImageResource(R.mipmap.icon_setting)
            4 -> helper.itemView.findViewById<ImageView>(R.id.iv)
                .setImageResource(R.mipmap.icon_tutor)
        }
    }
}
