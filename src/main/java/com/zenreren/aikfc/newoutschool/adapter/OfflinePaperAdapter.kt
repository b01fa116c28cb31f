/*
 * Lists the papers inside an offline test card, wrapping each TestBean in an ItemOfflinePaper for
 * data binding and hiding the divider under the final row.
 */
package com.zenreren.aikfc.newoutschool.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenreren.aikfc.base.view.BaseDataBindingHolder
import com.zenreren.aikfc.newoutschool.R
import com.zenreren.aikfc.newoutschool.bean.TestBean
import com.zenreren.aikfc.newoutschool.databinding.OsItemPaperBinding
import com.zenreren.aikfc.newoutschool.vm.ItemOfflinePaper

class OfflinePaperAdapter(val list: MutableList<TestBean>?) : BaseQuickAdapter<TestBean, BaseDataBindingHolder<OsItemPaperBinding>>(R.layout.os_item_paper, list) {
    override fun convert(helper: BaseDataBindingHolder<OsItemPaperBinding>, item: TestBean) {
        val itemTest = ItemOfflinePaper(item)
        helper.dataBinding?.item = itemTest

        // With four papers only position 3 equals data.size - 1. The else branch restores the line
        // on recycled holders that earlier showed the last row.
        if (helper.layoutPosition == data.size - 1) {
            helper.dataBinding?.viewLine?.visibility = View.GONE
        } else {
            helper.dataBinding?.viewLine?.visibility = View.VISIBLE
        }
    }

}
