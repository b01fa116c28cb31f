/*
 * Binds each favourited item to an item_gct_analysis row showing its sort index with a trailing
 * dot, its answer rendered through HtmlUtils, and its analysis.
 */
package com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteGCT

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreren.aikfc.base.networkRequest.entity.ItemFav
import com.zenreren.aikfc.base.utils.HtmlUtils
import com.zenreren.aikfc.testreview.R

class FavouriteGctAdapter(data: MutableList<ItemFav>) :
    BaseQuickAdapter<ItemFav, BaseViewHolder>(
        R.layout.item_gct_analysis, data
    ) {

    override fun convert(helper: BaseViewHolder, item: ItemFav) {
        helper.itemView.apply {
            findViewById<TextView>(R.id.tv_stuAnswer).text = "${item?.itemSortIndex}."
            // itemAnswer must be non-null; a null value throws here before the analysis is set.
            findViewById<TextView>(R.id.tv_answer).text = HtmlUtils.setText(item?.itemAnswer!!)
            // A blank analysis, including whitespace only, is shown as a fixed placeholder.
            findViewById<TextView>(R.id.tv_analyze).text =
                HtmlUtils.setText(item.itemAnalysis.ifBlank { "...略" })
        }
    }
}
