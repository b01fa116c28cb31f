/*
 * Binds each AnswerSkillCom record to a skill row, picking one of two row layouts from the
 * constructor's type (0 gives the first, any other value the second) and registering clicks on the
 * comment button so the host receives them as child clicks. convert fills the title, two
 * two-colour statistic lines built as spans, and an icon chosen from the record's typeNo.
 */
package com.zenreren.aikfc.oneonone

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.bean.AnswerSkillCom
import java.math.BigDecimal

class NewSkillAdapter(private val type: Int, data: MutableList<AnswerSkillCom>): BaseQuickAdapter<AnswerSkillCom, BaseViewHolder>(
        if (type == 0) R.layout.aibk_item_latest_skill else R.layout.aibk_item_latest_skill_list, data){
    init {
        addChildClickViewIds(R.id.btn_comment)
    }
    override fun convert(helper: BaseViewHolder, item: AnswerSkillCom) {
        // The genre name wins whenever it is non-empty; otherwise the type name is shown.
        helper.itemView.findViewById<TextView>(R.id.tv_type).text = if (item!!.genreName.isNotEmpty()) { item.genreName } else { item.typeName }
        val paramsLeft = SpannableString("作答总次数：${item.answerNum}次")
        // The grey span stops before the last full-width colon, so the colon itself falls into the
        // coloured value span set on the next line.
        paramsLeft.setSpan(ForegroundColorSpan(Color.parseColor("#788aa4")), 0, paramsLeft.lastIndexOf("："), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        paramsLeft.setSpan(ForegroundColorSpan(Color.parseColor("#00afff")), paramsLeft.lastIndexOf("："), paramsLeft.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // The loss rate is scaled to a whole percentage with half-up rounding, e.g. lossRate 0.125
        // gives 12.5, rounded to "平均失分率：13%".
        val paramsRight = SpannableString("平均失分率：${BigDecimal(item.lossRate * 100).setScale(0, BigDecimal.ROUND_HALF_UP)}%")
        paramsRight.setSpan(ForegroundColorSpan(Color.parseColor("#788aa4")), 0, paramsRight.lastIndexOf("："), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        paramsRight.setSpan(ForegroundColorSpan(Color.parseColor("#f97676")), paramsRight.lastIndexOf("："), paramsRight.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        helper.itemView.findViewById<TextView>(R.id.tv_answer_num).text = paramsLeft
        helper.itemView.findViewById<TextView>(R.id.tv_lost_percent).text = paramsRight
        // question type code decides the icon: writing, listening, or choice by default
        when(item.typeNo){
            "Q", "b", "d", "f", "g", "k", "V", "W", "X", "G" -> {
                helper.itemView.findViewById<ImageView>(R.id.iv_type).setImageResource(R.mipmap.aibk_icon_wrong_write)
            }
            "S", "x", "E", "F" -> {
                helper.itemView.findViewById<ImageView>(R.id.iv_type).setImageResource(R.mipmap.aibk_icon_wrong_listen)
            }
            else -> {
                helper.itemView.findViewById<ImageView>(R.id.iv_type).setImageResource(R.mipmap.aibk_icon_wrong_choice)
            }
        }
    }
}
