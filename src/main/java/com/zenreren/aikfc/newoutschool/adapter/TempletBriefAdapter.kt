/*
 * Lists the question types on the paper brief page, binding each Type to the row layout through
 * data binding. The caller's list is the adapter's data, so appending to it and notifying the
 * adapter refreshes the rows.
 */
package com.zenreren.aikfc.newoutschool.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenreren.aikfc.base.networkRequest.entity.outSchool.Type
import com.zenreren.aikfc.base.view.BaseDataBindingHolder
import com.zenreren.aikfc.newoutschool.R
import com.zenreren.aikfc.newoutschool.databinding.OsItemTempletBriefBinding

class TempletBriefAdapter(list: MutableList<Type>) :
    BaseQuickAdapter<Type, BaseDataBindingHolder<OsItemTempletBriefBinding>>(
        R.layout.os_item_templet_brief,
        list
    ) {
    override fun convert(
        helper: BaseDataBindingHolder<OsItemTempletBriefBinding>,
        item: Type
    ) {
        // Writes back into the item once, turning "2" into "第2题", before binding it to the layout.
        if (item.typeIndex?.let { it.startsWith("第") && it.endsWith("题") } != true) {
            // The prefix check stops a row that scrolls back into view from showing 第第2题题.
            item.typeIndex = "第${item.typeIndex}题"
        }
        helper.dataBinding?.item = item
    }
}
