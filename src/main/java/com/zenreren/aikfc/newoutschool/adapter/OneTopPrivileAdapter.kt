/*
 * Fills a two-column grid row for each PrivilegeBean, with both texts parsed as HTML, and
 * alternates the row background by position so the rows form stripes.
 */
package com.zenreren.aikfc.newoutschool.adapter

import android.text.Html
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreren.aikfc.newoutschool.R
import com.zenreren.aikfc.newoutschool.bean.PrivilegeBean

class OneTopPrivileAdapter(list: MutableList<PrivilegeBean>?) :
    BaseQuickAdapter<PrivilegeBean, BaseViewHolder>(
        R.layout.os_one_top_privile,
        list
    ) {


    override fun convert(helper: BaseViewHolder, item: PrivilegeBean) {
        // Html.fromHtml turns the func and serve strings into styled text, so markup in the data
        // is rendered rather than shown as raw tags.
        helper.setText(R.id.tv_grid_content_tv1, Html.fromHtml(item.getFunc()))
        helper.setText(R.id.tv_grid_content_tv2, Html.fromHtml(item.getServe()))
        val cl_item_root = helper.getView<View>(R.id.cl_item_bg)
        // Even layout positions get the grid background colour and odd ones get white. For
        // example, rows 0 and 2 are tinted and rows 1 and 3 are white.
        if (helper.layoutPosition % 2 == 0) {
            cl_item_root.setBackgroundColor(context.resources.getColor(R.color.os_color_grid_content_bg))
        } else {
            cl_item_root.setBackgroundColor(context.resources.getColor(R.color.white))
        }
    }
}
