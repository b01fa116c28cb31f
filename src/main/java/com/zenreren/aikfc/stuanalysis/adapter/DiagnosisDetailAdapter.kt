/*
 * Fills a fixed set of six student-diagnosis summary rows from one DetailInfo, choosing each row's
 * content by its adapter position rather than by the Int items in the list. For every row, convert
 * first sizes the star RatingBar to the height of the star bitmap. It then sets the icon, title,
 * description, star rating, value or conclusion text and the visibility of each shared view for
 * that position. Rates from DetailInfo are multiplied by 100 and rounded half-up to whole
 * percents. The isFirst flag and startAnim together stage the entry: rows bound while isFirst is
 * true start transparent, and each row's load animation waits 3 seconds plus 80 ms per index.
 */
package com.zenreren.aikfc.stuanalysis.adapter

import android.animation.Animator
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreren.aikfc.base.bean.DetailInfo
import com.zenreren.aikfc.base.utils.setDinBoldTtf
import com.zenreren.aikfc.stuanalysis.R

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The Int items in data only decide how many rows exist; every shown value is read from
 * detailInfo, which is fixed for the adapter's lifetime, so new figures need a new adapter.
 */
class DiagnosisDetailAdapter(
    data: MutableList<Int>,
    private val detailInfo: DetailInfo
) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_stu_analysis, data) {
    /**
     * Public flag read on every bind; while it stays true, freshly bound rows are given alpha 0,
     * and callers switch it to false to bind rows fully opaque.
     */
    var isFirst = true
    /**
     * The item argument is not read; the branch is picked from helper.layoutPosition, so positions
     * past 5 get only the alpha and rating-bar sizing.
     */
    override fun convert(helper: BaseViewHolder, item: Int) {
        val itemView = helper.itemView
        itemView.alpha = if (isFirst) 0f else 1f
        try {
            // The bitmap is decoded again on every bind; if the decode or view lookup throws, the
            // catch below only logs it and the rest of the row is still bound.
            val bitmap = BitmapFactory.decodeResource(
                itemView.resources,
                R.mipmap.aibk_icon_star
            )
            val height = bitmap.height
            val layoutParams = itemView.findViewById<RatingBar>(R.id.rb).layoutParams
            layoutParams.height = height
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            // The params are assigned back so the height change is applied to the bar: its height
            // equals one star image, and its width wraps the stars.
            itemView.findViewById<RatingBar>(R.id.rb).layoutParams = layoutParams
        } catch (
            e: java.lang.Exception
        ) {
            e.printStackTrace()
        }
        // Each branch sets the visibility of every shared view itself, because recycled item views
        // keep whatever the previous position left on them.
        when (helper.layoutPosition) {
            0 -> {
                itemView.findViewById<ImageView>(R.id.iv_label)
                    .setImageResource(R.mipmap.aibk_icon_vocab_num)
                itemView.findViewById<TextView>(R.id.tv_name).text = "词汇量"
                itemView.findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_name_2nd).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_describe).visibility = View.VISIBLE
                // A negative total keeps its own minus sign, and zero or more gets a plus, e.g. 12
                // gives "+12" and -3 gives "-3" inside the describe text.
                itemView.findViewById<TextView>(R.id.tv_describe).text =
                    "累计" + (if (detailInfo.vocaTotalNum < 0) detailInfo.vocaTotalNum.toString() else "+${detailInfo.vocaTotalNum}") + "个"
                itemView.findViewById<RatingBar>(R.id.rb).visibility = View.VISIBLE
                itemView.findViewById<RatingBar>(R.id.rb).rating = detailInfo.vocaStar.toFloat()
                itemView.findViewById<TextView>(R.id.tv_value).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_value).text =
                    detailInfo.vocaNum.toString()
                itemView.findViewById<TextView>(R.id.tv_value).setDinBoldTtf()
                itemView.findViewById<TextView>(R.id.tv_info).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_unit).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.tv_arrow).visibility = View.VISIBLE
            }
            1 -> {
                itemView.findViewById<ImageView>(R.id.iv_label)
                    .setImageResource(R.mipmap.aibk_icon_grammar_master)
                itemView.findViewById<TextView>(R.id.tv_name).text = "语法掌握率"
                itemView.findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_name_2nd).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_describe).visibility = View.VISIBLE
                // Example: a total rate of 0.256 becomes 25.6, rounds half-up to 26 and shows
                // "+26%"; -0.034 becomes -3.4, rounds to -3 and shows "-3%"; 0 shows "+0%".
                itemView.findViewById<TextView>(R.id.tv_describe).text =
                    "累计" + "${(BigDecimal(detailInfo.grammerTotalRate).multiply(BigDecimal(100))).setScale(0, RoundingMode.HALF_UP).let {
                        if (it >= BigDecimal(0)) "+$it" else "$it"
                    }}%"
                itemView.findViewById<RatingBar>(R.id.rb).visibility = View.VISIBLE
                itemView.findViewById<RatingBar>(R.id.rb).rating = detailInfo.grammerStar.toFloat()
                itemView.findViewById<TextView>(R.id.tv_value).visibility = View.VISIBLE
                // Example: 0.735 times 100 is 73.5, which HALF_UP rounds to 74, giving "74%";
                // toPlainString keeps the result out of exponent notation.
                itemView.findViewById<TextView>(R.id.tv_value).text =
                    "${BigDecimal(detailInfo.grammerMasterRate).multiply(BigDecimal(100)).setScale(
                        0, RoundingMode.HALF_UP
                    ).toPlainString()}%"
                itemView.findViewById<TextView>(R.id.tv_value).setDinBoldTtf()
                itemView.findViewById<TextView>(R.id.tv_info).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_unit).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.tv_arrow).visibility = View.VISIBLE
            }
            2 -> {
                itemView.findViewById<ImageView>(R.id.iv_label)
                    .setImageResource(R.mipmap.aibk_icon_language_label)

                itemView.findViewById<TextView>(R.id.tv_describe).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_name).text = "语言能力"
                itemView.findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_name_2nd).visibility = View.GONE
                // A conclusion of 0 hides the stars, greys the info text and makes the arrow
                // invisible; the rating is still written even when the bar is hidden.
                itemView.findViewById<RatingBar>(R.id.rb).visibility =
                    if (detailInfo.ZHLanguageConclusion == 0) View.GONE else View.VISIBLE
                itemView.findViewById<RatingBar>(R.id.rb).rating = detailInfo.languageStar.toFloat()
                itemView.findViewById<TextView>(R.id.tv_value).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_info).visibility = View.VISIBLE
                // Only 0, 1 and 2 have their own text; any other value, negative ones included,
                // falls into the else text.
                itemView.findViewById<TextView>(R.id.tv_info).text =
                    when (detailInfo.ZHLanguageConclusion) {
                        0 -> "暂无结论"
                        1 -> "较差"
                        2 -> "一般"
                        else -> "较好"
                    }
                itemView.findViewById<TextView>(R.id.tv_info).setTextColor(
                    if (detailInfo.ZHLanguageConclusion == 0) Color.parseColor("#999999") else
                        Color.parseColor("#0077ff")
                )
                itemView.findViewById<TextView>(R.id.tv_unit).visibility = View.GONE
                // INVISIBLE rather than GONE keeps the arrow's space, so the row layout does not
                // shift when there is no conclusion.
                itemView.findViewById<ImageView>(R.id.tv_arrow).visibility =
                    if (detailInfo.ZHLanguageConclusion == 0) View.INVISIBLE else View.VISIBLE
            }

            3 -> {
                itemView.findViewById<ImageView>(R.id.iv_label)
                    .setImageResource(R.mipmap.aibk_icon_exercise)
                itemView.findViewById<TextView>(R.id.tv_name).text = "做题正确率"
                itemView.findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_name_2nd).visibility = View.GONE
                // This row and the next have no description, so tv_describe is hidden explicitly
                // in case a recycled view had shown it.
                itemView.findViewById<TextView>(R.id.tv_describe).visibility = View.GONE
                itemView.findViewById<RatingBar>(R.id.rb).visibility = View.VISIBLE
                itemView.findViewById<RatingBar>(R.id.rb).rating = detailInfo.exerciseTraitStar.toFloat()
                itemView.findViewById<TextView>(R.id.tv_value).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_value).text =
                    "${(BigDecimal(detailInfo.exerciseTraitMasterRate).multiply(BigDecimal(100))).setScale(
                        0, RoundingMode.HALF_UP
                    ).toPlainString()}%"
                itemView.findViewById<TextView>(R.id.tv_value).setDinBoldTtf()
                itemView.findViewById<TextView>(R.id.tv_info).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_unit).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.tv_arrow).visibility = View.VISIBLE
            }
            4 -> {
                itemView.findViewById<ImageView>(R.id.iv_label)
                    .setImageResource(R.mipmap.aibk_icon_time)
                // This row always uses the second name view and has no stars; studyTime is printed
                // as stored, with an "h" appended and no rounding.
                itemView.findViewById<TextView>(R.id.tv_name_2nd).text = "学习时长"
                itemView.findViewById<TextView>(R.id.tv_name_2nd).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_name).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_describe).visibility = View.GONE
                itemView.findViewById<RatingBar>(R.id.rb).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_value).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_value).text = "${detailInfo.studyTime}h"
                itemView.findViewById<TextView>(R.id.tv_value).setDinBoldTtf()
                itemView.findViewById<TextView>(R.id.tv_info).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_unit).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.tv_arrow).visibility = View.VISIBLE
            }
            5 -> {
                itemView.findViewById<ImageView>(R.id.iv_label)
                    .setImageResource(R.mipmap.aibk_icon_klg_speed)
                // With no conclusion, the title moves from tv_name to tv_name_2nd, the same view
                // position 4 uses, and the star bar is hidden.
                if (detailInfo.studySpeedConclusion == 0) {
                    itemView.findViewById<TextView>(R.id.tv_name).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tv_name_2nd).text = "知识点掌握速度"
                    itemView.findViewById<TextView>(R.id.tv_name_2nd).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_name).text = "知识点掌握速度"
                    itemView.findViewById<TextView>(R.id.tv_name_2nd).visibility = View.GONE
                }
                itemView.findViewById<TextView>(R.id.tv_describe).visibility = View.GONE
                itemView.findViewById<RatingBar>(R.id.rb).visibility =
                    if (detailInfo.studySpeedConclusion == 0) View.GONE else View.VISIBLE
                itemView.findViewById<RatingBar>(R.id.rb).rating = detailInfo.studySpeedStar.toFloat()
                itemView.findViewById<TextView>(R.id.tv_value).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_info).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_info).text =
                    when (detailInfo.studySpeedConclusion) {
                        0 -> "暂无结论"
                        1 -> "较慢"
                        2 -> "一般"
                        else -> "较快"
                    }
                itemView.findViewById<TextView>(R.id.tv_info).setTextColor(
                    if (detailInfo.studySpeedConclusion == 0) Color.parseColor("#999999") else
                        Color.parseColor("#0077ff")
                )
                itemView.findViewById<TextView>(R.id.tv_unit).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.tv_arrow).visibility =
                    if (detailInfo.studySpeedConclusion == 0) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    override fun startAnim(anim: Animator, index: Int) {
        // Example: index 2 gets a delay of 2 * 80 + 3000 = 3160 ms; an index at or beyond
        // itemCount keeps the animator's existing delay.
        if (index < itemCount) anim.startDelay = index * 80L + 3000L
        super.startAnim(anim, index)
    }
}
