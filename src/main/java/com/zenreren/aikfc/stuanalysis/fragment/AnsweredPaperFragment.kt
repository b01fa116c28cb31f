/*
 * Shows a total paper count in a condensed asset font and five signed differences in the TextViews
 * tv_last_week, tv_class_avg, tv_class_high, tv_grade_avg and tv_grade_high. Every value comes
 * from one PaperNumInfo read from the fragment arguments. Each difference passes through the same
 * three-way rule on its sign, which sets both the text color and an arrow-prefixed count.
 */
package com.zenreren.aikfc.stuanalysis.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import com.zenreren.aikfc.base.base.BaseFragment
import com.zenreren.aikfc.base.bean.PaperNumInfo
import com.zenreren.aikfc.stuanalysis.R
import kotlin.math.abs

class AnsweredPaperFragment : BaseFragment() {

    /**
     * Read once, on first use, from the argument key paperNumInfo. The !! throws if the fragment
     * was created without that Parcelable, so whoever creates it must put it in the arguments.
     */
    private val data by lazy {
        requireArguments().getParcelable<PaperNumInfo>("paperNumInfo")!!
    }

    override fun createLayout(): Int {
        return R.layout.fmt_answered_paper
    }

    /**
     * Calls requireView, so this works only once the fragment's view exists. Each block looks up
     * its TextView again rather than keeping a reference.
     */
    override fun initView(view: View) {
        requireView().findViewById<TextView>(R.id.tv_paper_num).text = data.personTotalPaperCount.toString()
        // The font is loaded from assets on every call, and the path must match the asset file
        // name exactly or creating the typeface fails.
        requireView().findViewById<TextView>(R.id.tv_paper_num).typeface =
            Typeface.createFromAsset(requireActivity().assets, "fonts/DIN Condensed Bold.ttf")
        // A negative value shows a down arrow with its absolute value, so -3 becomes ↓3份; zero
        // shows ↑0份 in its own color; a positive value such as 2 shows ↑2份. Each case sets its own
        // color.
        if (data.paperCountChange < 0){
            requireView().findViewById<TextView>(R.id.tv_last_week).setTextColor(Color.parseColor("#ee4a4a"))
            requireView().findViewById<TextView>(R.id.tv_last_week).text = "↓" + abs(data.paperCountChange) + "份"
        }else if (data.paperCountChange == 0){
            requireView().findViewById<TextView>(R.id.tv_last_week).setTextColor(Color.parseColor("#666666"))
            requireView().findViewById<TextView>(R.id.tv_last_week).text = "↑0份"
        }else{
            requireView().findViewById<TextView>(R.id.tv_last_week).setTextColor(Color.parseColor("#00aa00"))
            requireView().findViewById<TextView>(R.id.tv_last_week).text = "↑" + data.paperCountChange + "份"
        }

        // Same sign rule, applied to trastClassAvgPaper; a change to the colors or text format
        // must be repeated in all five blocks to keep them consistent.
        if (data.trastClassAvgPaper < 0){
            requireView().findViewById<TextView>(R.id.tv_class_avg).setTextColor(Color.parseColor("#ee4a4a"))
            requireView().findViewById<TextView>(R.id.tv_class_avg).text = "↓" + abs(data.trastClassAvgPaper) + "份"
        }else if (data.trastClassAvgPaper == 0){
            requireView().findViewById<TextView>(R.id.tv_class_avg).setTextColor(Color.parseColor("#666666"))
            requireView().findViewById<TextView>(R.id.tv_class_avg).text = "↑0份"
        }else{
            requireView().findViewById<TextView>(R.id.tv_class_avg).setTextColor(Color.parseColor("#00aa00"))
            requireView().findViewById<TextView>(R.id.tv_class_avg).text = "↑" + data.trastClassAvgPaper + "份"
        }

        // Same rule for trastClassMaxPaper in tv_class_high.
        if (data.trastClassMaxPaper < 0){
            requireView().findViewById<TextView>(R.id.tv_class_high).setTextColor(Color.parseColor("#ee4a4a"))
            requireView().findViewById<TextView>(R.id.tv_class_high).text = "↓" + abs(data.trastClassMaxPaper) + "份"
        }else if (data.trastClassMaxPaper == 0){
            requireView().findViewById<TextView>(R.id.tv_class_high).setTextColor(Color.parseColor("#666666"))
            requireView().findViewById<TextView>(R.id.tv_class_high).text = "↑0份"
        }else{
            requireView().findViewById<TextView>(R.id.tv_class_high).setTextColor(Color.parseColor("#00aa00"))
            requireView().findViewById<TextView>(R.id.tv_class_high).text = "↑" + data.trastClassMaxPaper + "份"
        }

        // Same rule for trastGradeAvgPaper in tv_grade_avg.
        if (data.trastGradeAvgPaper < 0){
            requireView().findViewById<TextView>(R.id.tv_grade_avg).setTextColor(Color.parseColor("#ee4a4a"))
            requireView().findViewById<TextView>(R.id.tv_grade_avg).text = "↓" + abs(data.trastGradeAvgPaper) + "份"
        }else if (data.trastGradeAvgPaper == 0){
            requireView().findViewById<TextView>(R.id.tv_grade_avg).setTextColor(Color.parseColor("#666666"))
            requireView().findViewById<TextView>(R.id.tv_grade_avg).text = "↑0份"
        }else{
            requireView().findViewById<TextView>(R.id.tv_grade_avg).setTextColor(Color.parseColor("#00aa00"))
            requireView().findViewById<TextView>(R.id.tv_grade_avg).text = "↑" + data.trastGradeAvgPaper + "份"
        }

        // Same rule for trastGradeMaxPaper in tv_grade_high.
        if (data.trastGradeMaxPaper < 0){
            requireView().findViewById<TextView>(R.id.tv_grade_high).setTextColor(Color.parseColor("#ee4a4a"))
            requireView().findViewById<TextView>(R.id.tv_grade_high).text = "↓" + abs(data.trastGradeMaxPaper) + "份"
        }else if (data.trastGradeMaxPaper == 0){
            requireView().findViewById<TextView>(R.id.tv_grade_high).setTextColor(Color.parseColor("#666666"))
            requireView().findViewById<TextView>(R.id.tv_grade_high).text = "↑0份"
        }else {
            requireView().findViewById<TextView>(R.id.tv_grade_high).setTextColor(Color.parseColor("#00aa00"))
            requireView().findViewById<TextView>(R.id.tv_grade_high).text = "↑" + data.trastGradeMaxPaper + "份"
        }

    }

}
