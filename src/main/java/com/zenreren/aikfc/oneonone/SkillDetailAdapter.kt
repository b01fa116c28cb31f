/*
 * Shows each AnswerSkillData as one row: its mainContext is passed through HtmlUtils.setText, and
 * the result is placed in tv_content.
 */
package com.zenreren.aikfc.oneonone

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.bean.AnswerSkillData
import com.zenreren.aikfc.base.utils.HtmlUtils

class SkillDetailAdapter(data: ArrayList<AnswerSkillData>) :
    BaseQuickAdapter<AnswerSkillData, BaseViewHolder>(R.layout.item_skilldetail_comment, data) {

    override fun convert(helper: BaseViewHolder, item: AnswerSkillData) {
        helper.itemView.findViewById<TextView>(R.id.tv_content).text = HtmlUtils.setText(item!!.mainContext)
    }

}
