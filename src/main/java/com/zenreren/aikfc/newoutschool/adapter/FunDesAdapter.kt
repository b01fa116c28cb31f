/*
 * Lists feature descriptions, with each row rendering its HTML description beside an image loaded
 * from a drawable resource id.
 */
package com.zenreren.aikfc.newoutschool.adapter

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreren.aikfc.newoutschool.R
import com.zenreren.aikfc.newoutschool.bean.FunctionBean

class FunDesAdapter(list: MutableList<FunctionBean>?) : BaseQuickAdapter<FunctionBean, BaseViewHolder>(R.layout.os_item_fun_des, list) {
    override fun convert(helper: BaseViewHolder, item: FunctionBean) {
        helper.setText(R.id.tv_fun_des, Html.fromHtml(item.des))
        // drawableInt has to be a valid drawable resource id, because it is resolved through the
        // context's resources.
        helper.setImageDrawable(R.id.iv_fun_img,context.resources.getDrawable(item.drawableInt))
    }
}
