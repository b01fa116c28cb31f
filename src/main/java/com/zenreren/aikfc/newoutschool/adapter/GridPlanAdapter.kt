/*
 * Shows plan rows as a striped table whose three text cells are parsed as HTML markup.
 */
package com.zenreren.aikfc.newoutschool.adapter

import android.text.Html
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreren.aikfc.newoutschool.R
import com.zenreren.aikfc.newoutschool.bean.PlanBean

class GridPlanAdapter(data: MutableList<PlanBean>?) : BaseQuickAdapter<PlanBean, BaseViewHolder>(R.layout.os_item_grid_plan, data) {
    override fun convert(helper: BaseViewHolder, item: PlanBean) {

        helper.setText(R.id.tv_grid_content_tv1, Html.fromHtml(item.getPlanName()))
        helper.setText(R.id.tv_grid_content_tv2, Html.fromHtml(item.getNumber()))
        helper.setText(R.id.tv_grid_content_tv3, Html.fromHtml(item.getPoint()))

        val clItemBg: View = helper.getView(R.id.cl_item_bg)
        // Striping follows layoutPosition parity, so rows 0, 2 and 4 get the grid content color
        // and rows 1 and 3 get white. Both branches set a color, so a recycled holder never keeps
        // its old stripe.
        if (helper.layoutPosition % 2 == 0) {
            clItemBg.setBackgroundColor(context.resources.getColor(R.color.os_color_grid_content_bg))
        } else {
            clItemBg.setBackgroundColor(context.resources.getColor(R.color.white))
        }
    }
}
