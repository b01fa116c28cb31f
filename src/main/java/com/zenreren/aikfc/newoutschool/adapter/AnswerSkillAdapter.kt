/*
 * Binds skill answer statistics to data-binding rows, showing the skill name plus two figures
 * rendered as HTML, and registers the start button for child clicks.
 */
package com.zenreren.aikfc.newoutschool.adapter

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenreren.aikfc.base.view.BaseDataBindingHolder
import com.zenreren.aikfc.newoutschool.R
import com.zenreren.aikfc.newoutschool.bean.AnswerSkillBean
import com.zenreren.aikfc.newoutschool.databinding.OsItemAnswerSkillsBinding

class AnswerSkillAdapter(list: MutableList<AnswerSkillBean>?) : BaseQuickAdapter<AnswerSkillBean, BaseDataBindingHolder<OsItemAnswerSkillsBinding>>(R.layout.os_item_answer_skills, list) {
    init {
        // Registers the start button so its taps reach the adapter's child-click listener rather
        // than the row click.
        addChildClickViewIds(R.id.tv_start_answer)
    }
    override fun convert(helper: BaseDataBindingHolder<OsItemAnswerSkillsBinding>, item: AnswerSkillBean) {

        helper.dataBinding?.tvSkillsName?.text = item?.skillName
        // Only the count and its unit sit inside the font tag, so only they take the color.
        helper.dataBinding?.tvAnswerCount?.text = Html.fromHtml("作答总次数: <font color='#0099ff'>${item?.answerCount}次</font>")
        helper.dataBinding?.tvLossScore?.text = Html.fromHtml("平均失分率: <font color='#f97676'>${item?.lossScore}</font>")
    }
}
