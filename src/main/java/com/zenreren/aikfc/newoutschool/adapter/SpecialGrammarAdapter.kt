/*
 * Binds each SpecialGrammarBean to its row through data binding, sets one fixed HTML description
 * on every row, and registers the start-answer view for child clicks.
 */
package com.zenreren.aikfc.newoutschool.adapter

import android.text.Html

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenreren.aikfc.base.view.BaseDataBindingHolder
import com.zenreren.aikfc.newoutschool.R
import com.zenreren.aikfc.newoutschool.bean.SpecialGrammarBean
import com.zenreren.aikfc.newoutschool.databinding.OsItemSpecialGrammarBinding

class SpecialGrammarAdapter(list: MutableList<SpecialGrammarBean>?) :
    BaseQuickAdapter<SpecialGrammarBean, BaseDataBindingHolder<OsItemSpecialGrammarBinding>>(R.layout.os_item_special_grammar, list) {
    init {
        // Registering this id lets the adapter's child-click listener fire for the tv_start_answer
        // view in every row.
        addChildClickViewIds(R.id.tv_start_answer)
    }

    override fun convert(helper: BaseDataBindingHolder<OsItemSpecialGrammarBinding>, item: SpecialGrammarBean) {
        // The layout reads its fields from the bound bean. The binding is null-checked because
        // dataBinding is nullable.
        helper.dataBinding?.data = item

        // This text does not depend on item, so every row shows the same fixed HTML string, with
        // an underlined part in #ff9900.
        helper.dataBinding?.tvGammarDesc?.text = Html.fromHtml("考察点：被动语态等<font color='#ff9900'><u>六个专题</u></font>")
    }
}
