/*
 * Fills the child-question analysis layout from one SameQuesDetail entry. initView works through
 * it in sections: the student's answer and word count, the score rate with its colour, the
 * comment, the reference answer in a WebView, and the analysis text. Every section reads the same
 * child's first item. The comment section hands off to showComment, which wraps the comment in
 * clickable spans; tapping the trailing link opens CompositionCommentActivity. avoidHintColor is
 * called from both span clicks.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameZW

import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.CustomTextViewToPicture
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisZW.CompositionCommentActivity

/**
 * Shows the answer, score rate, comment, reference answer and analysis for one child question:
 * index_A picks the entry in sameQuesDetail and index_B the child in its tkModel.childList. Every
 * read uses only itemList[0] of that child, so an empty itemList throws.
 */
class SameChildFargmentWordAnalysis(
    private val activity: AppCompatActivity,
    val sameQuesDetail: SameQuesDetail,
    val index_A: Int,
    val index_B: Int
) : KBaseFragment() {

    /**
     * Assigned at the start of initView, and every later view lookup goes through it, so reading
     * it before initView runs throws UninitializedPropertyAccessException.
     */
    private lateinit var rootView: View
    override fun createLayout(): Int= R.layout.aibk_fragment_child_zw_analysis_word

    override fun initView(view: View) {
        rootView = view

        //作答内容
        if (sameQuesDetail.get(index_A).tkModel.genreID == 34) {
            // For genreID 34 the child is read as two asks, at itemAskList indices 0 and 1, so a
            // child with fewer than two asks throws an index exception here.
            val ase_Tip_1 = sameQuesDetail.get(index_A).tkModel.childList.get(index_B).itemList.get(0).itemAskList.get(0).askTip
            val ase_Tip_2 = sameQuesDetail.get(index_A).tkModel.childList.get(index_B).itemList.get(0).itemAskList.get(1).askTip
            val ase_1 = sameQuesDetail.get(index_A).tkModel.childList.get(index_B).itemList.get(0).itemAskList.get(0).ask
            val ase_2 = sameQuesDetail.get(index_A).tkModel.childList.get(index_B).itemList.get(0).itemAskList.get(1).ask
            var stu_1: String? = sameQuesDetail.get(index_A).tkModel.childList.get(index_B).itemList.get(0).itemAskList.get(0).stuAnswer
            // A null or empty answer becomes "", so the joined text below never shows "null".
            if (stu_1.isNullOrEmpty()) stu_1 = ""
            var stu_2: String? = sameQuesDetail.get(index_A).tkModel.childList.get(index_B).itemList.get(0).itemAskList.get(1).stuAnswer
            if (stu_2.isNullOrEmpty()) stu_2 = ""

            var count1 = 0
            var count2 = 0
            if (!stu_1.isNullOrEmpty()) {
                count1 = ZenrerenMethod.getKeyCount(stu_1.trim(), " ")
            }
            if (!stu_2.isNullOrEmpty()) {
                count2 = ZenrerenMethod.getKeyCount(stu_2.trim(), " ")
            }


            // The text is six newline-separated parts: tip, question and answer for the first ask,
            // then the same for the second. This branch shows no word count.
            val stuTxt = ase_Tip_1 + "\n" + ase_1 + "\n" + stu_1 + "\n" + ase_Tip_2 + "\n" + ase_2 + "\n" + stu_2
            rootView.findViewById<TextView>(R.id.TvWordTxt).setText(stuTxt)
            rootView.findViewById<TextView>(R.id.TvStuWordCount).visibility = View.GONE
        } else {
            // Other genres have a single answer text. A null or empty answer is replaced by the
            // placeholder "未填写", which is then displayed as the answer.
            var stuWordTxt: String? = sameQuesDetail.get(index_A).tkModel.childList.get(index_B).itemList.get(
                0).stuAnswerTxtWord
            if (stuWordTxt.isNullOrEmpty()) stuWordTxt = "未填写"
            rootView.findViewById<TextView>(R.id.TvWordTxt).setText(stuWordTxt)

            var count = 0
            if (stuWordTxt != "未填写") {
                count = ZenrerenMethod.getKeyCount(stuWordTxt.trim(), " ") + 1
            }

            // The check compares text with the placeholder, so an answer whose literal text is
            // "未填写" also hides the count.
            if (stuWordTxt == "未填写") {
                rootView.findViewById<TextView>(R.id.TvStuWordCount).visibility = View.GONE
            } else {
                rootView.findViewById<TextView>(R.id.TvStuWordCount).visibility = View.VISIBLE
                // The string resource takes count as its format argument, and the result is parsed
                // as HTML so its markup styles the number.
                rootView.findViewById<TextView>(R.id.TvStuWordCount).setText(
                    Html.fromHtml(activity.getResources().getString(R.string.aibk_zw_word_count_blue,count))
                )
            }
        }


        //作答得分率
        val state = sameQuesDetail.get(index_A).tkModel.childList.get(index_B).itemList.get(
            0).state
        val scoreRate = sameQuesDetail.get(index_A).tkModel.childList.get(index_B).itemList.get(
            0).scoreRate
        val score = sameQuesDetail.get(index_A).tkModel.childList.get(index_B).itemList.get(
            0).evalScore
        rootView.findViewById<TextView>(R.id.TvItemScoreTitle).setText("【作答得分率】")
        // A state of 0 or -1 shows "--" in blue, and scoreRate is not read for display.
        if (state == 0 || state == -1) {
            rootView.findViewById<TextView>(R.id.TvItemScore).setText("--")
            rootView.findViewById<TextView>(R.id.TvItemScoreTitle).setTextColor(activity.getResources().getColor(R.color.lancoooBlue))
            rootView.findViewById<TextView>(R.id.TvItemScoreTitle).setTextColor(activity.getResources().getColor(R.color.lancoooBlue))
            rootView.findViewById<TextView>(R.id.TvItemScore).setTextColor(activity.getResources().getColor(R.color.lancoooBlue))
        } else {
            // The 0.6 boundary is inclusive: 0.6 shows green and 0.59 shows red.
            if (scoreRate >= 0.6) {
                rootView.findViewById<TextView>(R.id.TvItemScoreTitle).setTextColor(activity.getResources().getColor(R.color.lancoooGreen))
                rootView.findViewById<TextView>(R.id.TvItemScore).setTextColor(activity.getResources().getColor(R.color.lancoooGreen))
            } else {
                rootView.findViewById<TextView>(R.id.TvItemScoreTitle).setTextColor(activity.getResources().getColor(R.color.lancoooRed))
                rootView.findViewById<TextView>(R.id.TvItemScore).setTextColor(activity.getResources().getColor(R.color.lancoooRed))
            }
            // The product stays floating point, so a rate of 0.75 is shown as "75.0%".
            rootView.findViewById<TextView>(R.id.TvItemScore).setText("${scoreRate * 100}%")
        }


        //批改评语
        val comment: String = sameQuesDetail.get(index_A).tkModel.childList.get(index_B).itemList.get(0).comment
            ?: ""
        // A null comment is treated as empty and hides the whole comment block. showComment reads
        // the comment again itself rather than receiving it.
        if (comment.isEmpty()) {
            rootView.findViewById<LinearLayout>(R.id.LlItemComment).visibility = View.GONE
        } else {
            rootView.findViewById<LinearLayout>(R.id.LlItemComment).visibility = View.VISIBLE
            showComment(rootView.findViewById<TextView>(R.id.TvItemComment))
        }


        //参考答案
        val answer = sameQuesDetail.get(index_A).tkModel.childList.get(index_B).itemList.get(0).itemAnswer
        WebStyleUtils.showWebViewCssStyle(activity, rootView.findViewById<WebView>(R.id.WvItemAnswer), answer,false)


        //显示小解析
        var analy = sameQuesDetail.get(index_A).tkModel.childList.get(index_B).itemList.get(
            0).itemAnalysis
        // An empty analysis falls back to the aibk_no_text string before it is handed to
        // CustomTextViewToPicture with the target view.
        if (analy.isEmpty()) analy = activity.getString(R.string.aibk_no_text)
        val view = rootView.findViewById<TextView>(R.id.TvItemAnalysis)
        CustomTextViewToPicture(activity, view, analy)
    }

    private fun showComment(tvComment: TextView) {
        //批改评语
        var comment: String? = sameQuesDetail.get(index_A).tkModel.childList.get(index_B).itemList.get(
            0).comment

        if (comment == null) comment = ""
        if (comment.isNotEmpty()) {
            // Wraps the comment between a prefix and a link label, so "好" becomes "【评语】好批改详情>>".
            comment = "【评语】${comment}批改详情>>"

            // indexOf returns the first match. If the comment text itself contains "批改详情>>", the
            // link span lands there and not on the appended label. The prefix is always found at
            // index 0.
            val score_index = comment.indexOf("批改详情>>",0,false)
            val score_kemu = comment.indexOf("【评语】",0,false)
            val spanStr: SpannableString = SpannableString(comment)
            // A colour of 0 makes the hint colour transparent.
            tvComment.setHintTextColor(0)

            spanStr.setSpan(
                object : ClickableSpan() {
                    override fun onClick(view: View) {
                        avoidHintColor(view)
                        // All three IDs come from the entry at index_A: actId and quesID from its
                        // tkModel, and the last from its recQues. None of them come from the child
                        // at index_B.
                        val actID = sameQuesDetail.get(index_A).tkModel.actId
                        val quesID = sameQuesDetail.get(index_A).tkModel.quesID
                        val childQuesID = sameQuesDetail.get(index_A).recQues.quesID

                        CompositionCommentActivity.launch2(
                            requireContext(),  quesID, actID, childQuesID
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Draws the link label in #00afff without an underline, replacing the
                        // default link styling.
                        ds.color = Color.parseColor("#00afff")
                        ds.isUnderlineText = false
                    }
                },
                score_index, score_index + "批改详情>>".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spanStr.setSpan(
                object : ClickableSpan() {
                    // This span's click only clears the highlight. The span exists so that
                    // updateDrawState colours the prefix orange.
                    override fun onClick(view: View) {
                        avoidHintColor(view)

                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = Color.parseColor("#ff8203")
                        ds.isUnderlineText = false
                    }
                },
                score_kemu, score_kemu + "【评语】".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            tvComment.text = spanStr
            // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            tvComment.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Sets a transparent highlight colour so a tapped span leaves no selection block. Views that
     * are not TextViews are ignored.
     */
    private fun avoidHintColor(view: View) {
        if(view is TextView){
            view.highlightColor = requireActivity().resources.getColor(R.color.transparent)
        }
    }
}
