/*
 * Binds wrong-question records to list rows with BaseQuickAdapter. The constructor picks one of
 * two row layouts, and init registers the action button for child clicks. convert fills each row
 * from a NewWrongQues: the question kind, a two-colour loss-rate label, the answer date, a reason
 * tag, and a type icon with matching button text.
 */
package com.zenreren.aikfc.oneonone

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.bean.NewWrongQues

/**
 * A type of 0 selects the recent-wrong row layout, and any other value selects the list layout.
 * Both layouts must contain every view id that convert looks up.
 */
class NewWrongQuesAdapter(type: Int, data: MutableList<NewWrongQues>) :
    BaseQuickAdapter<NewWrongQues, BaseViewHolder>(if (type == 0) { //最近错题
            R.layout.aibk_item_latest_wrong
        } else {
            R.layout.aibk_item_latest_wrong_list
        }, data) {

    init {
        // Taps on btn_wrong go to the adapter's child click listener, not its item click listener,
        // so callers can tell a button tap from a row tap.
        addChildClickViewIds(R.id.btn_wrong)
    }

    @SuppressLint("SetTextI18n", "ResourceAsColor")
    override fun convert(helper: BaseViewHolder, item: NewWrongQues) {
        val itemView = helper.itemView

        // genreName is used when it is not empty, and typeName otherwise.
        itemView.findViewById<TextView>(R.id.tv_type).text =
            if (item!!.genreName.isNotEmpty()) item.genreName else item.typeName
        // The rate shown is the share lost. For example, resultRate 0.25 gives 100 - 25.0 = 75.0,
        // which toInt truncates to 75%. Fractions are truncated, not rounded.
        val ssb = SpannableString("失分率：${(100 - item.resultRate * 100).toInt()}%")
        // The label before the full-width colon gets the first colour. The end index is exclusive,
        // so the colon itself is left to the second span.
        ssb.setSpan(
            ForegroundColorSpan(
                Color.parseColor("#788AA4")
            ), 0, ssb.lastIndexOf("："), Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Everything from the colon to the end, including the number and the %, gets the second
        // colour.
        ssb.setSpan(
            ForegroundColorSpan(
                Color.parseColor("#00AFFF")
            ), ssb.lastIndexOf("："), ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        itemView.findViewById<TextView>(R.id.tv_score_percent).text = ssb
        var time = item.recordTime

        // Only the text before the last 'T' is kept, which drops the time of day. recordTime must
        // contain a 'T', because an index of -1 makes substring throw.
        time = time!!.substring(0, time.lastIndexOf("T"))

        // Each '-' in the kept date part is shown as '.'.
        itemView.findViewById<TextView>(R.id.tv_time).text = "作答时间:${time!!.replace("-", ".")}"

        // Reasons A and B have their own tags, and any other value falls through to the careless
        // tag.
        itemView.findViewById<TextView>(R.id.tv_tag).text = when (item.reason) {
            "A" -> {
                "难题"
            }
            "B" -> {
                "知识点未掌握"
            }
            else -> {
                "粗心大意"
            }
        }
        // typeNo picks both the icon and the button text. The choice, listening and m/x branches
        // show the details label, and the write and default branches show the review label. The
        // listening branch sets the image resource, while every other branch sets the background.
        when (item.typeNo) {
            "A", "C", "D" -> {//选择题
                itemView.findViewById<ImageView>(R.id.iv_type)
                    .setBackgroundResource(R.mipmap.aibk_icon_wrong_choice)
                itemView.findViewById<Button>(R.id.btn_wrong).text = "查看详情"
            }
            "E", "F", "L", "S" -> { //听力题
                itemView.findViewById<ImageView>(R.id.iv_type)
                    .setImageResource(R.mipmap.aibk_icon_wrong_listen)
                itemView.findViewById<Button>(R.id.btn_wrong).text = "查看详情"
            }
            "m", "x" -> {
                itemView.findViewById<ImageView>(R.id.iv_type)
                    .setBackgroundResource(R.mipmap.aibk_icon_wrong_choice)
                itemView.findViewById<Button>(R.id.btn_wrong).text = "查看详情"
            }
            "N", "Q", "U", "V", "X", "b", "d", "f", "g", "k" -> {
                itemView.findViewById<ImageView>(R.id.iv_type)
                    .setBackgroundResource(R.mipmap.aibk_icon_wrong_write)
                itemView.findViewById<Button>(R.id.btn_wrong).text = "错题讲评"
            }
            else -> {
                itemView.findViewById<ImageView>(R.id.iv_type)
                    .setBackgroundResource(R.mipmap.aibk_icon_wrong_language)
                itemView.findViewById<Button>(R.id.btn_wrong).text = "错题讲评"
            }
        }
    }
}
