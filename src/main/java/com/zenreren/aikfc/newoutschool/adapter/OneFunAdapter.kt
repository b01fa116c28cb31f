/*
 * Lists single-function entries, setting each row's title and description text and loading its
 * left icon from a drawable resource id.
 */
package com.zenreren.aikfc.newoutschool.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreren.aikfc.newoutschool.R
import com.zenreren.aikfc.newoutschool.bean.OneFunctionBean

class OneFunAdapter(list: MutableList<OneFunctionBean>?) : BaseQuickAdapter<OneFunctionBean, BaseViewHolder>(R.layout.os_item_one_fun, list) {

    override fun convert(helper: BaseViewHolder, item: OneFunctionBean) {
        helper.setText(R.id.tv_title, item?.title)
        helper.setText(R.id.tv_des, item?.des)
        // drawInt has to be a valid drawable resource id for the icon to load.
        helper.setImageResource(R.id.iv_left_icon, item!!.drawInt)
    }
}
