/*
 * Binds each classic wrong question into one list row, showing its source paper, its loss rate as
 * a whole percent, its brief, the type name shared by every row and the date part of its record
 * time.
 */
package com.zenreren.aikfc.oneonone

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.bean.ClassicWrongQue
import kotlinx.android.synthetic.main.item_example_wrongproblem.view.*
import java.math.BigDecimal

class ExampleWrongQuesAdapter(private val typeName: String, data: MutableList<ClassicWrongQue>) :
    BaseQuickAdapter<ClassicWrongQue, BaseViewHolder>(R.layout.item_example_wrongproblem, data) {

    override fun convert(helper: BaseViewHolder, item: ClassicWrongQue) {
        helper.itemView.apply {
            tv_from.text = "来源："+ item!!.paperName

            // loseRate is a fraction: 0.125 becomes 12.5, which rounds half-up to "13%".
            val percent=BigDecimal(item.loseRate*100)
            tv_percent.text = "失分率："+ percent.setScale(0, BigDecimal.ROUND_HALF_UP)+"%"

            tv_content.text = item.brief

            tv_type_name.text = typeName
            // Keeps the text before the last "T"; recordTime must contain a "T", otherwise
            // lastIndexOf gives -1 and substring throws.
            tv_paper_time.text = item.recordTime.substring(0,item.recordTime.lastIndexOf("T"))

        }
    }
}
