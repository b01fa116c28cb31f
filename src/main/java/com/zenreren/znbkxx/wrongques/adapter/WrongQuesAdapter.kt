/*
 * Binds each Type entry of a wrong-question list to an item_wrong row: an icon chosen by typeNo, a
 * question count, a name, and a divider shown on every row but the last.
 */
package com.zenreren.znbkxx.wrongques.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenreren.znbkk.base.bean.Type
import com.zenreren.znbkxx.wrongques.R

class WrongQuesAdapter(
    data: List<Type>
) :
    BaseQuickAdapter<Type, BaseViewHolder>(data) {

    init {
        // The layout is set here because only the data is passed to the base constructor.
        mLayoutResId = R.layout.item_wrong
    }

    override fun convert(helper: BaseViewHolder, item: Type?) {
        helper.run {
            itemView.apply {
                // Codes match case-sensitively, so "C" and "c" differ; any unlisted code gets the
                // same icon as "D". A null item throws here.
                when (item!!.typeNo) {
                    "A" -> findViewById<ImageView>(R.id.iv_single).setImageResource(R.mipmap.ctfd_xzt_1)
                    "b", "d", "f", "g", "H", "V" -> findViewById<ImageView>(R.id.iv_single).setImageResource(
                        R.mipmap.ctfd_jdt_3
                    )
                    "C", "m", "x" -> findViewById<ImageView>(R.id.iv_single).setImageResource(R.mipmap.ctfd_xzt_3)
                    "D" -> findViewById<ImageView>(R.id.iv_single).setImageResource(R.mipmap.ctfd_xzt_2)
                    "E", "F" -> findViewById<ImageView>(R.id.iv_single).setImageResource(R.mipmap.ctfd_tlxz_1)
                    "k", "U" -> findViewById<ImageView>(R.id.iv_single).setImageResource(R.mipmap.ctfd_zht_1)
                    "N", "Q" -> findViewById<ImageView>(R.id.iv_single).setImageResource(R.mipmap.ctfd_jdt_1)
                    "S" -> findViewById<ImageView>(R.id.iv_single).setImageResource(R.mipmap.ctfd_tlxz_2)
                    "X" -> findViewById<ImageView>(R.id.iv_single).setImageResource(R.mipmap.ctfd_jdt_2)
                    else -> findViewById<ImageView>(R.id.iv_single).setImageResource(R.mipmap.ctfd_xzt_2)
                }
                // Shows the size of quesList followed by the count suffix, e.g. 3 questions give
                // "3道".
                findViewById<TextView>(R.id.tv_single).text = "${item.quesList.size}道"
                findViewById<TextView>(R.id.tv_name).text =
                    if (item.genreName.isNotEmpty()) item.genreName else item.typeName
                // With 5 items, the row at position 4 hides its divider while rows 0 to 3 show it;
                // both branches are needed because recycled views keep their old visibility.
                if (layoutPosition == data.size - 1) {
                    findViewById<View>(R.id.v_divider).visibility = View.GONE
                } else {
                    findViewById<View>(R.id.v_divider).visibility = View.VISIBLE
                }

            }
        }
    }
}
