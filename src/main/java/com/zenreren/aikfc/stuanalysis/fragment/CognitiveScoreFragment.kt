/*
 * Shows one student's cognitive score card from a CognitiveIndexInfo passed in the fragment
 * arguments under "cognitiveIndexInfo". BaseFragment inflates the layout that createLayout names,
 * and initView then reads the lazily loaded data once and fills every widget. It shows the rounded
 * score in a custom font, the full score, a grade star image, a rank line with enlarged numbers,
 * and five signed differences. Each difference gets its color and arrow from its sign and is
 * rounded to a whole number for display.
 */
package com.zenreren.aikfc.stuanalysis.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zenreren.aikfc.base.base.BaseFragment
import com.zenreren.aikfc.base.bean.CognitiveIndexInfo
import com.zenreren.aikfc.stuanalysis.R
import java.math.RoundingMode

class CognitiveScoreFragment: BaseFragment() {
  /**
   * Resolved on first access inside initView. requireArguments throws if the fragment has no
   * arguments, and !! throws if the key is absent, so whoever creates the fragment must set
   * "cognitiveIndexInfo".
   */
  private val data by lazy {
    requireArguments().getParcelable<CognitiveIndexInfo>("cognitiveIndexInfo")!!
  }

  override fun createLayout(): Int = R.layout.fmt_cognitive_score

  /**
   * Widgets are found through requireView(), which throws unless the fragment's view already
   * exists, so this must run after the layout has been inflated.
   */
  override fun initView(view: View) {

    // Rounds half up to a whole number before printing, so 87.5 becomes "88". stripTrailingZeros
    // turns 80 into 8E+1, and toPlainString turns that back into "80".
    requireView().findViewById<TextView>(R.id.tv_cognitive_score).text = data.personIndex.setScale(0, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

    // The typeface is read from the app assets on every call to initView. The path must match the
    // asset file name exactly, spaces included.
    val typeface = Typeface.createFromAsset(requireActivity().assets,
        "fonts/DIN Condensed Bold.ttf")
    requireView().findViewById<TextView>(R.id.tv_cognitive_score).typeface = typeface
    // fullIndex is inserted as it is, with no rounding, unlike the score above.
    requireView().findViewById<TextView>(R.id.tv_full_score).text = "总分：${(data.fullIndex)}分"
    // There is no else branch, so a grade name outside A to E leaves whatever image the layout
    // sets.
    when(data.cognitiveGradeName) {
      "A" -> requireView().findViewById<ImageView>(R.id.iv_grade).setImageResource(R.mipmap.aibk_icon_rank_star_a)
      "B" -> requireView().findViewById<ImageView>(R.id.iv_grade).setImageResource(R.mipmap.aibk_icon_rank_star_b)
      "C" -> requireView().findViewById<ImageView>(R.id.iv_grade).setImageResource(R.mipmap.aibk_icon_rank_star_c)
      "D" -> requireView().findViewById<ImageView>(R.id.iv_grade).setImageResource(R.mipmap.aibk_icon_rank_star_d)
      "E" -> requireView().findViewById<ImageView>(R.id.iv_grade).setImageResource(R.mipmap.aibk_icon_rank_star_e)
    }
    val builder = SpannableStringBuilder()
    // The span offsets below assume the prefix "班级排名" is 4 characters and the separator ",年级排名" is
    // 5, so any change to this text means changing those numbers too.
    builder.append("班级排名${data.classRank},年级排名${data.gradeRank}")
    // Enlarge the class rank and grade rank numbers inside the text
    builder.setSpan(AbsoluteSizeSpan(14, true), 4, 4+ "${(data.classRank)}".length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
    // For example, classRank 3 and gradeRank 12 give "班级排名3,年级排名12". The first span covers [4,5),
    // and this one starts at 4+1+5=10 and ends at 12, the end of the text.
    builder.setSpan(AbsoluteSizeSpan(14, true), 4+"${(data.classRank)}".length+5, 4+"${(data.classRank)}".length+5+ "${(data.gradeRank)}".length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
    requireView().findViewById<TextView>(R.id.tv_rank).text = builder

    // The sign test uses the unrounded value, and rounding happens only for display. So -0.4 shows
    // in red as "↓0分", 0.3 shows in green as "↑0分", and only an exact zero is grey. Negative
    // values show their absolute value after the down arrow.
    if (data.indexChange.toFloat() < 0f) {
      requireView().findViewById<TextView>(R.id.tv_last_week).setTextColor(Color.parseColor("#ee4a4a"))
      requireView().findViewById<TextView>(R.id.tv_last_week).text = "↓${(data.indexChange.setScale(0, RoundingMode.HALF_UP).abs())}分"
    } else if (data.indexChange.toFloat() == 0f) {
      requireView().findViewById<TextView>(R.id.tv_last_week).setTextColor(Color.parseColor("#666666"))
      requireView().findViewById<TextView>(R.id.tv_last_week).text = "↑0分"
    }
    else {
      requireView().findViewById<TextView>(R.id.tv_last_week).setTextColor(Color.parseColor("#00aa00"))
      requireView().findViewById<TextView>(R.id.tv_last_week).text = "↑${(data.indexChange.setScale(0, RoundingMode.HALF_UP))}分"
    }
    // The same three-way rule (red and down below zero, grey at exactly zero, green and up above)
    // applies to trastClassAvgIndex, shown in tv_class_avg.
    if (data.trastClassAvgIndex.toFloat() < 0f) {
      requireView().findViewById<TextView>(R.id.tv_class_avg).setTextColor(Color.parseColor("#ee4a4a"))
      requireView().findViewById<TextView>(R.id.tv_class_avg).text = "↓${(data.trastClassAvgIndex.setScale(0, RoundingMode.HALF_UP).abs())}分"
    } else if (data.trastClassAvgIndex.toFloat() == 0f) {
      requireView().findViewById<TextView>(R.id.tv_class_avg).setTextColor(Color.parseColor("#666666"))
      requireView().findViewById<TextView>(R.id.tv_class_avg).text = "↑0分"
    }
    else {
      requireView().findViewById<TextView>(R.id.tv_class_avg).setTextColor(Color.parseColor("#00aa00"))
      requireView().findViewById<TextView>(R.id.tv_class_avg).text = "↑${(data.trastClassAvgIndex.setScale(0, RoundingMode.HALF_UP))}分"
    }
    // The same sign rule applies to trastClassMaxIndex, shown in tv_class_high.
    if (data.trastClassMaxIndex.toFloat() < 0f) {
      requireView().findViewById<TextView>(R.id.tv_class_high).setTextColor(Color.parseColor("#ee4a4a"))
      requireView().findViewById<TextView>(R.id.tv_class_high).text = "↓${(data.trastClassMaxIndex.setScale(0, RoundingMode.HALF_UP).abs())}分"
    } else if (data.trastClassMaxIndex.toFloat() == 0f) {
      requireView().findViewById<TextView>(R.id.tv_class_high).setTextColor(Color.parseColor("#666666"))
      requireView().findViewById<TextView>(R.id.tv_class_high).text = "↑0分"
    }
    else {
      requireView().findViewById<TextView>(R.id.tv_class_high).setTextColor(Color.parseColor("#00aa00"))
      requireView().findViewById<TextView>(R.id.tv_class_high).text = "↑${(data.trastClassMaxIndex.setScale(0, RoundingMode.HALF_UP))}分"
    }
    // The same sign rule applies to trastGradeAvgIndex, shown in tv_grade_avg.
    if (data.trastGradeAvgIndex.toFloat() < 0f) {
      requireView().findViewById<TextView>(R.id.tv_grade_avg).setTextColor(Color.parseColor("#ee4a4a"))
      requireView().findViewById<TextView>(R.id.tv_grade_avg).text = "↓${(data.trastGradeAvgIndex.setScale(0, RoundingMode.HALF_UP).abs())}分"
    } else if (data.trastGradeAvgIndex.toFloat() == 0f) {
      requireView().findViewById<TextView>(R.id.tv_grade_avg).setTextColor(Color.parseColor("#666666"))
      requireView().findViewById<TextView>(R.id.tv_grade_avg).text = "↑0分"
    }
    else {
      requireView().findViewById<TextView>(R.id.tv_grade_avg).setTextColor(Color.parseColor("#00aa00"))
      requireView().findViewById<TextView>(R.id.tv_grade_avg).text = "↑${(data.trastGradeAvgIndex.setScale(0, RoundingMode.HALF_UP))}分"
    }
    // The same sign rule applies to trastGradeMaxIndex, shown in tv_grade_high. A fraction between
    // 0 and 1 still lands in the green branch and shows "↑0分".
    if (data.trastGradeMaxIndex.toFloat() < 0f) {
      requireView().findViewById<TextView>(R.id.tv_grade_high).setTextColor(Color.parseColor("#ee4a4a"))
      requireView().findViewById<TextView>(R.id.tv_grade_high).text = "↓${(data.trastGradeMaxIndex.setScale(0, RoundingMode.HALF_UP).abs())}分"
    } else if (data.trastGradeMaxIndex.toFloat() == 0f) {
      requireView().findViewById<TextView>(R.id.tv_grade_high).setTextColor(Color.parseColor("#666666"))
      requireView().findViewById<TextView>(R.id.tv_grade_high).text = "↑0分"
    }
    else {
      requireView().findViewById<TextView>(R.id.tv_grade_high).setTextColor(Color.parseColor("#00aa00"))
      requireView().findViewById<TextView>(R.id.tv_grade_high).text = "↑${(data.trastGradeMaxIndex.setScale(0, RoundingMode.HALF_UP))}分"
    }
  }
}
