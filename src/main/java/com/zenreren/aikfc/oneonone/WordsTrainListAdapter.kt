/*
 * Binds each WordsBagInfoBean to a word-bag card with a vocabulary-type label, a styled
 * recommended count, a star rating sized to the star image, the word list, study progress and a
 * study button. Comparing studiedCount with totalCount sets the completed icon, the progress line
 * and the button label together, so all three show the same state. Taps on btn_study reach the
 * host through the adapter's child-click listener rather than its item click.
 */
package com.zenreren.aikfc.oneonone

import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.bean.WordsBagInfoBean
import com.zenreren.aikfc.base.utils.HtmlUtils

class WordsTrainListAdapter(data: MutableList<WordsBagInfoBean>) :
    BaseQuickAdapter<WordsBagInfoBean, BaseViewHolder>(R.layout.aibk_item_words, data) {

    init {
        // Registering btn_study lets a listener set with setOnItemChildClickListener receive its
        // taps.
        addChildClickViewIds(R.id.btn_study)
    }

    override fun convert(helper: BaseViewHolder, item: WordsBagInfoBean) {

        val tv_type: TextView = helper.getView(R.id.tv_type)
        val iv_completed: ImageView = helper.getView(R.id.iv_completed)
        val view4: View = helper.getView(R.id.view4)
        val tv_num: TextView = helper.getView(R.id.tv_num)
        val textView13: TextView = helper.getView(R.id.textView13)
        val rating_bar: RatingBar = helper.getView(R.id.rating_bar)
        val tv_content: TextView = helper.getView(R.id.tv_content)
        val tv_complete: TextView = helper.getView(R.id.tv_complete)
        val btn_study: MaterialButton = helper.getView(R.id.btn_study)

        item!!.let {
            val context = helper.itemView.context

            // Only wordType "L" gets the listening-and-speaking label; any other value, including
            // null, gets the reading label.
            tv_type.text = if (it.wordType == "L") "听说词汇" else "阅读词汇"


            // Requiring studiedCount > 0 keeps a bag whose totalCount is 0 from showing as
            // completed.
            if (it.studiedCount > 0 && it.studiedCount == it.totalCount) {
                iv_completed.visibility = View.VISIBLE
            } else {
                iv_completed.visibility = View.GONE
            }

            // The spans split the text around the last "荐". For totalCount 12 the text has length
            // 7, so 0..4 is the grey prefix, 4..6 the orange number and 6..7 the grey final
            // character, all at 13dp.
            var spannable = SpannableString("今日推荐${it.totalCount}个")
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#333333")),
                0,
                spannable.lastIndexOf("荐") + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                AbsoluteSizeSpan(13, true),
                0,
                spannable.lastIndexOf("荐") + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#ff9900")),
                spannable.lastIndexOf("荐") + 1,
                spannable.length - 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                AbsoluteSizeSpan(13, true),
                spannable.lastIndexOf("荐") + 1,
                spannable.length - 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The last character is always the single trailing unit character, however many digits
            // the count has.
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#333333")),
                spannable.length - 1,
                spannable.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                AbsoluteSizeSpan(13, true),
                spannable.length - 1,
                spannable.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            tv_num.text = spannable


            try {
                //获取图片的高度
                val options = BitmapFactory.decodeResource(context.resources, R.mipmap.aibk_icon_star)
                val height = options.height
                // The height is the decoded bitmap's pixel height, so the bar's height matches the
                // star drawable; the decode repeats on every bind.
                val layoutParams = rating_bar.layoutParams
                layoutParams.height = height
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                rating_bar.layoutParams = layoutParams

                // An exception here or in decoding is only logged, and the rating is not set for
                // this bind.
                rating_bar.rating = it.recommendationIndex.toFloat()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A list's toString gives "[a, b]"; stripping the brackets and replacing the commas
            // yields "a、 b".
            tv_content.text = it.wordList.toString().replace("[", "").replace("]", "")
                .replace(",", "、")

            // With nothing studied the progress line is hidden; at equal counts it shows the
            // finished text, otherwise it shows the studied count in blue through a font tag
            // passed to HtmlUtils.setText.
            if (it.studiedCount > 0) {
                tv_complete.visibility = View.VISIBLE
                if (it.studiedCount == it.totalCount) {
                    tv_complete.text =
                        HtmlUtils.setText("今日推荐已完成")
                } else {
                    tv_complete.text =
                        HtmlUtils.setText("今日推荐已学习<font color='#00afff'>${it.studiedCount}</font>个")
                }
            } else {
                tv_complete.visibility = View.GONE
            }


            // There are three labels: nothing studied, partly studied, and studiedCount at or
            // above totalCount; a bag with totalCount 0 and nothing studied takes the first
            // branch.
            if (it.studiedCount == 0) {
                btn_study.text = "进入学习"
            } else if (it.studiedCount < it.totalCount) {
                btn_study.text = "继续学习"
            } else {
                btn_study.text = "学习更多"
            }
        }


    }
}
