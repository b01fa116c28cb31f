/*
 * Binds the rows of a fixed summary list from one shared DetailInfo. Each row's Int item is never
 * read; the row content is picked by its layout position, 0 through 5. Every bind first sizes rb
 * to the pixel height of the star image. A position branch then sets the icon, labels and values,
 * and the visibility of each view in the item layout. Rates are scaled by 100 and rounded to whole
 * percents with BigDecimal, and conclusion codes map to fixed labels.
 */
package com.zenreren.znbkxx.stuanalysis.adapter

import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenreren.znbkk.base.bean.DetailInfo
import com.zenreren.znbkk.base.utils.setDinBoldTtf
import com.zenreren.znbkxx.stuanalysis.R
import kotlinx.android.synthetic.main.item_stu_analysis.view.*

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * detailInfo is the only source of row content and is read on every bind, while the size of data
 * decides how many rows appear.
 */
class DiagnosisDetailAdapter(data: MutableList<Int>, private val detailInfo: DetailInfo):
    BaseQuickAdapter<Int, BaseViewHolder>(data) {

    init {
        // Setting mLayoutResId in init gives every row the same item_stu_analysis layout, so all
        // six positions share one set of views.
        mLayoutResId = R.layout.item_stu_analysis
    }

    override fun convert(helper: BaseViewHolder, item: Int?) {
        with(helper.itemView) {
            // Match the rating bar's height to the star icon
            try {
                // decodeResource returns null when the image cannot be decoded, so .height then
                // throws and the catch leaves rb's layout as it was.
                val height =
                    BitmapFactory.decodeResource(resources, R.mipmap.aibk_icon_star).height
                val params = rb.layoutParams
                params.height = height
                params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                rb.layoutParams = params
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Row views are recycled, so each branch sets the visibility of every view it touches.
            // A position outside 0–5 matches no branch and keeps whatever the previous bind left.
            when (helper.layoutPosition) {
                0 -> {
                    iv_label.setImageResource(R.mipmap.aibk_icon_vocab_num)
                    tv_name.text = "词汇量"
                    tv_name.visibility = View.VISIBLE
                    tv_name_2nd.visibility = View.GONE
                    tv_describe.visibility = View.VISIBLE
                    // Zero and positive totals get a leading plus: 12 gives 累计+12个 and 0 gives
                    // 累计+0个. A negative total such as -3 keeps its own sign, giving 累计-3个.
                    tv_describe.text = "累计" + detailInfo.vocaTotalNum.run {
                        toString().let {
                            if (this >= 0) {
                                "+$it"
                            } else {
                                it
                            }
                        }
                    } + "个"
                    rb.visibility = View.VISIBLE
                    rb.rating = detailInfo.vocaStar
                    tv_value.visibility = View.VISIBLE
                    tv_value.text = detailInfo.vocaNum.toString()
                    tv_value.setDinBoldTtf()
                    tv_info.visibility = View.GONE
                    tv_unit.visibility = View.VISIBLE
                    tv_arrow.visibility = View.VISIBLE
                }
                1 -> {
                    iv_label.setImageResource(R.mipmap.aibk_icon_grammar_master)
                    tv_name.text = "语法掌握率"
                    tv_name.visibility = View.VISIBLE
                    tv_name_2nd.visibility = View.GONE
                    tv_describe.visibility = View.VISIBLE
                    // Scaling by 100 and then setScale(0, HALF_UP) gives a whole percent. For
                    // example, 0.125 becomes 12.5, rounds to 13 and shows +13%, while -0.05 shows
                    // -5%.
                    tv_describe.text =
                        "累计" + BigDecimal(detailInfo.grammerTotalRate).multiply(BigDecimal(100))
                            .setScale(0, RoundingMode.HALF_UP)
                            .run { if (this >= BigDecimal(0)) "+$this" else "$this" } + "%"
                    rb.visibility = View.VISIBLE
                    rb.rating = detailInfo.grammerStar
                    tv_value.visibility = View.VISIBLE
                    // The same rounding is used here without a sign, so 0.876 becomes 87.6 and
                    // shows 88%.
                    tv_value.text =
                        BigDecimal(detailInfo.grammerMasterRate).multiply(BigDecimal(100))
                            .setScale(0, RoundingMode.HALF_UP).toPlainString() + "%"
                    tv_value.setDinBoldTtf()
                    tv_info.visibility = View.GONE
                    tv_unit.visibility = View.GONE
                    tv_arrow.visibility = View.VISIBLE
                }
                2 -> {
                    iv_label.setImageResource(R.mipmap.aibk_icon_language_label)
                    tv_describe.visibility = View.VISIBLE
                    tv_name.text = "语言能力"
                    tv_name.visibility = View.VISIBLE
                    tv_name_2nd.visibility = View.GONE
                    tv_describe.text =
                        "${if (detailInfo.zHLanguageData >= 0) "累计+${detailInfo.zHLanguageData}" else ""}"
                    rb.visibility = View.VISIBLE
                    rb.rating = detailInfo.languageStar
                    tv_value.visibility = View.GONE
                    tv_info.visibility = View.VISIBLE
                    // Codes 0, 1 and 2 have their own labels, and any other value, negative ones
                    // included, falls to the else label.
                    tv_info.text = when (detailInfo.zHLanguageConclusion) {
                        0 -> "暂无结论"
                        1 -> "薄弱"
                        2 -> "一般"
                        else -> "较好"
                    }
                    // Code 0, shown as 暂无结论, gets a different text color from every other code.
                    tv_info.setTextColor(Color.parseColor(if (detailInfo.zHLanguageConclusion != 0) "#0077ff" else "#999999"))
                    tv_unit.visibility = View.GONE
                    // For code 0 the arrow becomes INVISIBLE rather than GONE, so it still takes
                    // its space and the row layout does not shift.
                    tv_arrow.visibility =
                        if (detailInfo.zHLanguageConclusion != 0) View.VISIBLE else View.INVISIBLE
                }
                3 -> {
                    iv_label.setImageResource(R.mipmap.aibk_icon_exercise)
                    tv_name.text = "做题正确率"
                    tv_name.visibility = View.VISIBLE
                    tv_name_2nd.visibility = View.GONE
                    tv_describe.visibility = View.GONE
                    rb.visibility = View.VISIBLE
                    rb.rating = detailInfo.exerciseTraitStar
                    tv_value.visibility = View.VISIBLE
                    // This uses the same whole-percent rounding as position 1, so 0.92 shows 92%.
                    tv_value.text =
                        BigDecimal(detailInfo.exerciseTraitMasterRate).multiply(BigDecimal(100))
                            .setScale(0, RoundingMode.HALF_UP).toPlainString() + "%"
                    tv_value.setDinBoldTtf()
                    tv_info.visibility = View.GONE
                    tv_unit.visibility = View.GONE
                    tv_arrow.visibility =  View.VISIBLE
                }
                4 -> {
                    iv_label.setImageResource(R.mipmap.aibk_icon_time)
                    // Positions 4 and 5 put their title in tv_name_2nd and hide both tv_name and
                    // rb, so these rows show no rating.
                    tv_name_2nd.text = "学习时长"
                    tv_name_2nd.visibility = View.VISIBLE
                    tv_name.visibility = View.GONE
                    tv_describe.visibility = View.GONE
                    rb.visibility = View.GONE
                    tv_value.visibility = View.VISIBLE
                    // studyTime is shown as it is with an h suffix, and no rounding is applied
                    // here.
                    tv_value.text = "${detailInfo.studyTime}h"
                    tv_value.setDinBoldTtf()
                    tv_info.visibility = View.GONE
                    tv_unit.visibility = View.GONE
                    tv_arrow.visibility = View.VISIBLE
                }
                5 -> {
                    iv_label.setImageResource(R.mipmap.aibk_icon_klg_speed)
                    tv_name.visibility = View.GONE
                    tv_name_2nd.text = "知识点掌握速度"
                    tv_name_2nd.visibility = View.VISIBLE
                    tv_describe.visibility = View.GONE
                    rb.visibility = View.GONE
                    tv_value.visibility = View.GONE
                    tv_info.visibility = View.VISIBLE
                    // The label and color follow the same zHLanguageConclusion codes as position
                    // 2, with their own wording for 1, 2 and the else case.
                    tv_info.text = when (detailInfo.zHLanguageConclusion) {
                        0 -> "暂无结论"
                        1 -> "较慢"
                        2 -> "一般"
                        else -> "较快"
                    }
                    tv_info.setTextColor(Color.parseColor(if (detailInfo.zHLanguageConclusion != 0) "#0077ff" else "#999999"))
                    tv_unit.visibility = View.GONE
                    tv_arrow.visibility =
                        if (detailInfo.zHLanguageConclusion != 0) View.VISIBLE else View.INVISIBLE
                }
            }
        }
    }


}
