/*
 * Shows a student's predicted exam score and how it compares with earlier results and with class
 * and grade figures. The score record arrives through the fragment arguments and is read lazily on
 * first use; initView then fills the text views of the layout that createLayout returns. Each
 * comparison value picks one of three styles by its sign: red with a down arrow and the absolute
 * value when negative, gray "↑0分" when zero, and green with an up arrow when positive. Every
 * lookup goes through the fragment's own view, so initView needs that view to exist when it is
 * called, or the !! throws.
 */
package com.zenreren.aikfc.stuanalysis.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.zenreren.aikfc.base.base.BaseFragment
import com.zenreren.aikfc.base.bean.PredictedScoreInfo
import com.zenreren.aikfc.stuanalysis.R
import com.zenreren.cpbase.authentication.base.CurrentUser
import java.math.RoundingMode
import kotlin.math.abs

class PredictedScoreFragment : BaseFragment() {

    /**
     * Read once, on first access. If the arguments lack a PredictedScoreInfo under
     * "predictedScoreInfo", requireArguments or the !! throws, so the caller must supply it before
     * initView runs.
     */
    val data: PredictedScoreInfo by lazy {
        requireArguments().getParcelable("predictedScoreInfo")!!
    }

    override fun createLayout(): Int {
        return R.layout.fmt_predict_score
    }

    override fun initView(view: View) {
        this.view?.findViewById<TextView>(R.id.tv_predict_score)!!.text = "${data.personScore}"
        // The font file is loaded from the app assets on each initView call, and only the score
        // number uses it.
        this.view?.findViewById<TextView>(R.id.tv_predict_score)!!.typeface =
            Typeface.createFromAsset(
                requireActivity().assets, "fonts/DIN Condensed Bold.ttf"
            )
        this.view?.findViewById<TextView>(R.id.tv_full_score)!!.text = "总分：${data.fullScore}分"
        // A study level of "B" gives the 中考 title; any other value gives 高考.
        this.view?.findViewById<TextView>(R.id.tv_title)!!.text =
            "${if (CurrentUser.getStudyLevel() == "B") "中考" else "高考"}预估成绩"

        // scoreChange is compared as a float but printed after rounding to whole points with
        // HALF_UP, which rounds halves away from zero. For example, -2.5 becomes -3 and shows
        // "↓3分", while 0.4 counts as positive, so it is green yet reads "↑0分".
        when {
            data.scoreChange.toFloat() < 0 -> {
                this.view?.findViewById<TextView>(R.id.tv_last_week)!!
                    .setTextColor(Color.parseColor("#ee4a4a"))
                this.view?.findViewById<TextView>(R.id.tv_last_week)!!.text =
                    "↓${data.scoreChange.setScale(0, RoundingMode.HALF_UP).abs()}分"
            }
            data.scoreChange.toFloat() == 0f -> {
                this.view?.findViewById<TextView>(R.id.tv_last_week)!!
                    .setTextColor(Color.parseColor("#666666"))
                this.view?.findViewById<TextView>(R.id.tv_last_week)!!.text = "↑0分"
            }
            else -> {
                this.view?.findViewById<TextView>(R.id.tv_last_week)!!
                    .setTextColor(Color.parseColor("#00aa00"))
                this.view?.findViewById<TextView>(R.id.tv_last_week)!!.text =
                    "↑${data.scoreChange.setScale(0, RoundingMode.HALF_UP)}分"
            }
        }

        when {
            // The class-average difference is a whole number shown as is. For example, -4 takes
            // this branch and shows "↓4分" in red, with the sign removed by kotlin.math.abs.
            data.trastClassAvgScore < 0 -> {
                this.view?.findViewById<TextView>(R.id.tv_class_avg)!!
                    .setTextColor(Color.parseColor("#ee4a4a"))
                this.view?.findViewById<TextView>(R.id.tv_class_avg)!!.text =
                    "↓${abs(data.trastClassAvgScore)}分"
            }
            // Zero is shown in gray with an up arrow, the same as the zero case of the weekly
            // change.
            data.trastClassAvgScore == 0 -> {
                this.view?.findViewById<TextView>(R.id.tv_class_avg)!!
                    .setTextColor(Color.parseColor("#666666"))
                this.view?.findViewById<TextView>(R.id.tv_class_avg)!!.text = "↑0分"
            }
            else -> {
                this.view?.findViewById<TextView>(R.id.tv_class_avg)!!
                    .setTextColor(Color.parseColor("#00aa00"))
                this.view?.findViewById<TextView>(R.id.tv_class_avg)!!.text =
                    "↑${data.trastClassAvgScore}分"
            }
        }

        when {
            // The class-high, grade-average and grade-high blocks repeat the same three-way sign
            // rule, each writing to its own TextView. A change to the styling must therefore be
            // made in all five comparison blocks.
            data.trastClassMaxScore < 0 -> {
                this.view?.findViewById<TextView>(R.id.tv_class_high)!!
                    .setTextColor(Color.parseColor("#ee4a4a"))
                this.view?.findViewById<TextView>(R.id.tv_class_high)!!.text =
                    "↓${abs(data.trastClassMaxScore)}分"
            }
            data.trastClassMaxScore == 0 -> {
                this.view?.findViewById<TextView>(R.id.tv_class_high)!!
                    .setTextColor(Color.parseColor("#666666"))
                this.view?.findViewById<TextView>(R.id.tv_class_high)!!.text = "↑0分"
            }
            else -> {
                this.view?.findViewById<TextView>(R.id.tv_class_high)!!
                    .setTextColor(Color.parseColor("#00aa00"))
                this.view?.findViewById<TextView>(R.id.tv_class_high)!!.text =
                    "↑${data.trastClassMaxScore}分"
            }
        }

        when {
            data.trastGradeAvgScore < 0 -> {
                this.view?.findViewById<TextView>(R.id.tv_grade_avg)!!
                    .setTextColor(Color.parseColor("#ee4a4a"))
                this.view?.findViewById<TextView>(R.id.tv_grade_avg)!!.text =
                    "↓${abs(data.trastGradeAvgScore)}分"
            }
            data.trastGradeAvgScore == 0 -> {
                this.view?.findViewById<TextView>(R.id.tv_grade_avg)!!
                    .setTextColor(Color.parseColor("#666666"))
                this.view?.findViewById<TextView>(R.id.tv_grade_avg)!!.text = "↑0分"
            }
            else -> {
                this.view?.findViewById<TextView>(R.id.tv_grade_avg)!!
                    .setTextColor(Color.parseColor("#00aa00"))
                this.view?.findViewById<TextView>(R.id.tv_grade_avg)!!.text =
                    "↑${data.trastGradeAvgScore}分"
            }
        }

        when {
            // Last comparison: a positive value such as 7 shows a green "↑7分", which completes the
            // screen's setup.
            data.trastGradeMaxScore < 0 -> {
                this.view?.findViewById<TextView>(R.id.tv_grade_high)!!
                    .setTextColor(Color.parseColor("#ee4a4a"))
                this.view?.findViewById<TextView>(R.id.tv_grade_high)!!.text =
                    "↓${abs(data.trastGradeMaxScore)}分"
            }
            data.trastGradeMaxScore == 0 -> {
                this.view?.findViewById<TextView>(R.id.tv_grade_high)!!
                    .setTextColor(Color.parseColor("#666666"))
                this.view?.findViewById<TextView>(R.id.tv_grade_high)!!.text = "↑0分"
            }
            else -> {
                this.view?.findViewById<TextView>(R.id.tv_grade_high)!!
                    .setTextColor(Color.parseColor("#00aa00"))
                this.view?.findViewById<TextView>(R.id.tv_grade_high)!!.text =
                    "↑${data.trastGradeMaxScore}分"
            }
        }
    }
}
