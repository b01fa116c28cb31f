/*
 * Binds each ItemXW to an analysis row showing its sort index, HTML-rendered answer and
 * HTML-rendered analysis; the given list is copied into a mutable list for the base adapter.
 */
package com.zenreren.aikfc.testreview.quesWrong.aibkWrongGCT

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreren.aikfc.base.networkRequest.entity.ItemXW
import com.zenreren.aikfc.base.utils.HtmlUtils
import com.zenreren.aikfc.testreview.R

class WrongGctAdapter (data: List<ItemXW>) :
    BaseQuickAdapter<ItemXW, BaseViewHolder>(R.layout.item_gct_analysis, data.toMutableList()) {

    override fun convert(helper: BaseViewHolder, item: ItemXW) {
        // An index of 3 displays as "3.".
        helper.itemView.findViewById<TextView>(R.id.tv_stuAnswer).text = "" + item?.itemSortIndex + "."
        helper.itemView.findViewById<TextView>(R.id.tv_answer).text = HtmlUtils.setText(item?.itemAnswer!!)
        var itemAnalysis = ""
        //解析为空时显示“略”
        if (item.itemAnalysis.isBlank()) {
            itemAnalysis = "...略"
        } else {
            itemAnalysis = item.itemAnalysis
        }

        helper.itemView.findViewById<TextView>(R.id.tv_analyze).text = HtmlUtils.setText(itemAnalysis)
    }
}
