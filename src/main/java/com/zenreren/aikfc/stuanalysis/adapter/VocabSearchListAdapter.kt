/*
 * Binds FirstVocab items into search result rows. The first match of the current keyword in the
 * item's text is highlighted, the test rate and score are formatted, and the mastery rate is shown
 * as a whole percentage colored by its level. setKetWord only stores the keyword used by later
 * convert calls, so rows already bound keep their old highlight until they are bound again.
 */
package com.zenreren.aikfc.stuanalysis.adapter

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreren.aikfc.base.networkRequest.entity.FirstVocab
import com.zenreren.aikfc.stuanalysis.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.regex.Pattern

class VocabSearchListAdapter(data: MutableList<FirstVocab>) :
    BaseQuickAdapter<FirstVocab, BaseViewHolder>(R.layout.item_search_vocab, data) {

    /**
     * Keyword read by every convert call through matcherSearchText.
     */
    private var searchText = ""


    override fun convert(helper: BaseViewHolder, item: FirstVocab) {
        val itemView = helper.itemView
        val vocab = itemView.findViewById<AppCompatTextView>(R.id.tv_vocab)
        vocab.text = matcherSearchText(itemView.context, item.zsdString, searchText)

        val testRate = itemView.findViewById<AppCompatTextView>(R.id.tv_test_rate)
        // Rounds half up to one decimal, e.g. 0.25 gives "0.3" and 12 gives "12.0".
        testRate.text = item.testRate.setScale(1, RoundingMode.HALF_UP).toPlainString()

        val index = itemView.findViewById<AppCompatTextView>(R.id.tv_index)
        index.text = item.personalScore.toPlainString() + "分"

        val master = itemView.findViewById<AppCompatTextView>(R.id.tv_master)
        // A rate of 0.856 becomes 85.6, rounds to 86 and shows "86%". For 1.0 the result 100 may
        // strip to 1E+2, but toPlainString still prints "100".
        master.text =
            item.scoreRate.multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP)
                .stripTrailingZeros()
                .toPlainString() + "%"
        // Any level other than these three leaves the text color as it already is.
        when (item.masteredLevel) {
            "一般" -> {
                master.setTextColor(Color.parseColor("#00aa00"))
            }
            "较好" -> {
                master.setTextColor(Color.parseColor("#0099ff"))
            }
            "较差" -> {
                master.setTextColor(Color.parseColor("#ff6565"))
            }
        }

    }

    fun setKetWord(text: String) {
        searchText = text
    }

    /**
     * Pattern.quote makes the keyword match literally, so characters such as "." or "(" are not
     * treated as regex syntax. Only the first occurrence gets the highlight span.
     */
    fun matcherSearchText(context: Context, text: String?, keyword: String?): SpannableString {
        val builder = SpannableString(text)
        val pattern = Pattern.compile(Pattern.quote(keyword))
        val matcher = pattern.matcher(builder)
        if (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            // 设置高亮
            builder.setSpan(
                TextAppearanceSpan(
                    context,
                    R.style.style_color_0099FF
                ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return builder
    }


}
