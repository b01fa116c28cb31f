/*
 * Binds each Vocab row the same way as the TopicZsd adapter, but keys the suffix on
 * applicationRequire, shows examRequire and has no topic line. Each row gets a name with a small
 * colored requirement suffix, then rates and scores rounded half up into labeled, partly marked-up
 * text.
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
import com.zenreren.aikfc.base.bean.Vocab
import com.zenreren.aikfc.base.utils.HtmlUtils
import java.math.BigDecimal

class StuVocabInfoListAdapter(data: MutableList<Vocab>) :
    BaseQuickAdapter<Vocab, BaseViewHolder>(R.layout.item_master_words, data) {

    override fun convert(helper: BaseViewHolder, item: Vocab) {
        with(helper.itemView) {
            // The spans start at the last "(", so a "(" inside the name does not move them, as
            // long as the requirement text itself has none.
            findViewById<TextView>(R.id.tv_words).text =
                ("${item!!.zsdString}" + "(${item.applicationRequire})").let { s ->
                    SpannableStringBuilder(s).apply {
                        // The color is chosen by applicationRequire, and unmatched or null values
                        // use the gray fallback.
                        setSpan(
                            ForegroundColorSpan(Color.parseColor(
                                when (item.applicationRequire) {
                                    "常考" -> "#00afff"
                                    "次常考" -> "#00c0a2"
                                    else -> "#999999"
                                })),
                            lastIndexOf("("),
                            length,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )

                        // s and the builder have the same content, so this index matches the one
                        // used for the color span.
                        setSpan(
                            AbsoluteSizeSpan(10, true),
                            s.lastIndexOf("("),
                            length,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }
                }
            findViewById<TextView>(R.id.tv_test_rate).text = HtmlUtils.setText(
                "测试概率:<font color='#00c0a2'>${BigDecimal(item.testRate)
                    .setScale(2, BigDecimal.ROUND_HALF_UP)}</font>"
            )
            findViewById<TextView>(R.id.tv_point).text = HtmlUtils.setText("达标分:<font color='#ff9900'>${item.standardScore}</font>")
            findViewById<TextView>(R.id.tv_excellent_point).text = HtmlUtils.setText(
                "优秀学生认知积分:<font color='#00afff'>" + BigDecimal(item.excellentScore)
                    .setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "分</font>"
            )
            // Unlike the other scores, this one is shown as a bare number with no label or markup.
            // It is rounded half up to one place, so 7.25 becomes 7.3.
            findViewById<TextView>(R.id.tv_personal_score).text = BigDecimal(item.personalScore)
                .setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString()
            findViewById<TextView>(R.id.tv_require).text = "考试要求:" + item.examRequire
        }
    }
}
