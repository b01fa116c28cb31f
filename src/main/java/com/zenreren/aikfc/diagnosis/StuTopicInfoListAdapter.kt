/*
 * Binds each TopicZsd row of a list. convert builds the point's name with its application tag as a
 * smaller, colored suffix. It then rounds the rates and scores half up into labeled text, some of
 * it as font-tag markup passed to HtmlUtils.setText.
 */
package com.zenreren.aikfc.diagnosis

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.bean.TopicZsd
import com.zenreren.aikfc.base.utils.HtmlUtils
import java.math.BigDecimal

class StuTopicInfoListAdapter(data: MutableList<TopicZsd>) :
    BaseQuickAdapter<TopicZsd, BaseViewHolder>(R.layout.item_master_grammar, data) {


    override fun convert(helper: BaseViewHolder, item: TopicZsd) {
        with(helper.itemView) {
            // The tag is appended in parentheses after the name. For example, "abc" + "(X)" gives
            // "abc(X)"; lastIndexOf("(") is 3 and length is 6, so both spans cover "(X)". A null
            // tag renders as the text "null".
            findViewById<TextView>(R.id.tv_words).text =
                ("${item!!.zsdString}" + "(${item.application})").let { s ->
                    SpannableStringBuilder(s).apply {
                        // The two listed application values each get their own color, and any
                        // other value, including null, falls back to gray. EXCLUSIVE_INCLUSIVE
                        // would also extend the span over text added at the end, but none is
                        // added.
                        setSpan(
                            ForegroundColorSpan(Color.parseColor(
                                when (item.application) {
                                    "常考" -> "#00afff"
                                    "次常考" -> "#00c0a2"
                                    else -> "#999999"
                                })),
                            lastIndexOf("("),
                            length,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )

                        // This takes its index from s rather than the builder, which gives the
                        // same index because the builder holds s unchanged. The size 10 is in dip
                        // because the second argument is true.
                        setSpan(
                            AbsoluteSizeSpan(10, true),
                            s.lastIndexOf("("),
                            length,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }
                }
            // Rounded half up to two places, so 0.125 becomes 0.13.
            findViewById<TextView>(R.id.tv_test_rate).text = HtmlUtils.setText(
                "测试概率:<font color='#00c0a2'>${BigDecimal(item.testRate)
                    .setScale(2, BigDecimal.ROUND_HALF_UP)}</font>"
            )
            findViewById<TextView>(R.id.tv_point).text = HtmlUtils.setText("达标分:<font color='#ff9900'>${item.standardScore}</font>")
            // Rounded half up to one place, so 87.25 becomes 87.3. toPlainString keeps the number
            // out of exponent notation.
            findViewById<TextView>(R.id.tv_excellent_point).text = HtmlUtils.setText(
                "优秀学生认知积分:<font color='#00afff'>" + BigDecimal(item.excellentScore)
                    .setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "分</font>"
            )
            findViewById<TextView>(R.id.tv_personal_score).text = BigDecimal(item.personalScore)
                .setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString()
            findViewById<TextView>(R.id.tv_require).text = "考试要求:" + item.abilityCode
            findViewById<TextView>(R.id.tv_topic).text = "所属专题:" + item.topic
        }
    }
}
