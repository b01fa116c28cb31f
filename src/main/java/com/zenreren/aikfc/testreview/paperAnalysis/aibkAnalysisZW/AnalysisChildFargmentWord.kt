/*
 * Fills one child item of a writing question from the PaperAnalysisInfor selected by index_A,
 * index_B and index_C. It shows the score, the student answer, the word count, the teacher
 * comment, the reference answer and the analysis. Every value is read during initView by walking
 * typeList, quesAnswerList and childAnswerList with the three indexes, so all three must be in
 * range and itemList must not be empty. showComment builds a tappable comment line whose spans
 * call avoidHintColor, and one of them opens the correction detail screen for the question.
 */
package com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisZW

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
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.CustomTextViewToPicture
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperAnalysis.AnalysisInforIndexHelp

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The passed activity supplies resources, colours and strings, while requireContext and
 * requireActivity are used only inside click handling.
 */
class AnalysisChildFargmentWord(
    private val activity: AppCompatActivity,
    val paperAnalysisInfor: PaperAnalysisInfor, val index_A: Int, val index_B: Int, val index_C: Int,
) :  KBaseFragment(){

    private var rootView: View? = null
    override fun createLayout() = R.layout.aibk_fragment_child_zw_analysis_word

    override fun initView(view: View) {
        rootView = view
        val itemList = paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[index_C].itemList
        val evalScore = itemList[0].evalScore
        // The score is rounded to one decimal, half up, so 7.25 is shown as 7.3.
        var decimal = BigDecimal(evalScore).setScale(1, RoundingMode.HALF_UP)
        var scoreRate = paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[index_C].scoreRate
        var state = paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[index_C].state
        // States 0 and -1 show only a dash, with both the title and the value in the blue colour.
        // Every other state shows the rounded score through the aibk_state_reviewed format.
        if (state==0||state==-1){
            rootView!!.findViewById<TextView>(R.id.TvItemScore).text = "--"
            rootView!!.findViewById<TextView>(R.id.TvItemScoreTitle).setTextColor(activity.resources.getColor(R.color.lancoooBlue))
            rootView!!.findViewById<TextView>(R.id.TvItemScore)
                .setTextColor(activity.resources.getColor(R.color.lancoooBlue))
        }else{
            // A rate of exactly 0.6 counts as passing and is shown in green; 0.59 is shown in red.
            if (scoreRate>=0.6){
                rootView!!.findViewById<TextView>(R.id.TvItemScoreTitle).setTextColor(activity.resources.getColor(R.color.lancoooGreen))
                rootView!!.findViewById<TextView>(R.id.TvItemScore)
                    .setTextColor(activity.resources.getColor(R.color.lancoooGreen))
            }else{
                rootView!!.findViewById<TextView>(R.id.TvItemScoreTitle).setTextColor(activity.resources.getColor(R.color.lancoooRed))
                rootView!!.findViewById<TextView>(R.id.TvItemScore)
                    .setTextColor(activity.resources.getColor(R.color.lancoooRed))
            }
            rootView!!.findViewById<TextView>(R.id.TvItemScore).text = activity.resources.getString(R.string.aibk_state_reviewed, decimal.toString())
        }
        var stuAnswer = paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[index_C].stuAnswer
        // An empty answer is replaced by a placeholder text. The word count branch later compares
        // against that placeholder to decide whether to hide the count.
        if (stuAnswer.isEmpty()){
            stuAnswer = "未填写"
        }

        // The answer is parsed as HTML, so any tags in it are rendered rather than shown as text.
        rootView!!.findViewById<TextView>(R.id.TvWordTxt).text = Html.fromHtml(stuAnswer)

        if(paperAnalysisInfor.typeList[index_A].genreID == 34) {
            val childAnswerList = paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[index_C]
            if(childAnswerList.itemList[0].itemAskList.size>1) {
                val stuAnswerA1 = childAnswerList.itemList[0].itemAskList[0]
                val stuAnswerA2 = childAnswerList.itemList[0].itemAskList[1]
                var stutWordCount1 = 0
                //学生答案
                stuAnswerA1.let {
                    var studentanswer = it.stuAnswer
                    if (!studentanswer.isNullOrEmpty()) {
                        studentanswer = studentanswer.trim()
                        stutWordCount1 = ZenrerenMethod.getKeyCount(studentanswer,
                            " ") //获取学生答案的字数
                    }
                }
                var stutWordCount2 = 0
                //学生答案
                stuAnswerA2.let {
                    var studentanswer = it.stuAnswer
                    if (!studentanswer.isNullOrEmpty()) {
                        studentanswer = studentanswer.trim()
                        stutWordCount2 = ZenrerenMethod.getKeyCount(studentanswer,
                            " ") //获取学生答案的字数
                    }
                }
            }
            // For genre 34 the word count view is hidden whatever the asks hold.
            rootView!!.findViewById<TextView>(R.id.TvStuWordCount).visibility = View.GONE
        }else{
            var stutWordCount = 0
            if (stuAnswer.isEmpty()){
                stutWordCount = 0
            }else{
                // Trimming first stops leading and trailing spaces from being counted. One is
                // added to the space count, so an answer with two separating spaces reports three
                // words.
                stutWordCount = ZenrerenMethod.getKeyCount(stuAnswer.trim(),
                    " ") + 1
            }

            // Only the placeholder case hides the count. Any real answer shows it through the
            // count string resource, which is parsed as HTML so its markup is rendered.
            if (stuAnswer=="未填写"){
                rootView!!.findViewById<TextView>(R.id.TvStuWordCount).visibility = View.GONE
            }else{
                rootView!!.findViewById<TextView>(R.id.TvStuWordCount).visibility = View.VISIBLE
                rootView!!.findViewById<TextView>(R.id.TvStuWordCount).text = Html.fromHtml(activity.resources.getString(R.string.aibk_zw_word_count_blue, stutWordCount))
            }
        }

        //评语
        if (paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].comment.isNullOrEmpty()){
            // The comment belongs to the whole question's quesAnswerList entry, not to this child,
            // so every child of the question shows the same comment. The block is hidden when the
            // comment is null or empty.
            rootView!!.findViewById<LinearLayout>(R.id.LlItemComment).visibility = View.GONE
        }else{
            rootView!!.findViewById<LinearLayout>(R.id.LlItemComment).visibility = View.VISIBLE
            var tvComment: TextView = rootView!!.findViewById<TextView>(R.id.TvItemComment)
            showComment(tvComment)
        }


        //参考答案、解析
        val childListBean = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, index_C)
        // The reference answer is rendered in a WebView through WebStyleUtils. The analysis below
        // falls back to the aibk_no_text string when it is empty and is drawn by
        // CustomTextViewToPicture.
        var childAnswer = childListBean.childAnswer
        WebStyleUtils.showWebViewCssStyle(activity, rootView!!.findViewById<WebView>(R.id.WvItemAnswer), childAnswer, false)

        //解析
        var childAnalysis = childListBean.childAnalysis
        if(childAnalysis.isEmpty()){
            childAnalysis = activity.getString(R.string.aibk_no_text)
        }
        CustomTextViewToPicture(activity, rootView!!.findViewById<TextView>(R.id.TvItemAnalysis), childAnalysis)


    }

    /**
     * 显示评语及可点击的批改详情
     */
    private fun showComment(tvComment: TextView) {
        var comment = paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].comment   //评语
        // A null comment is treated as empty and nothing is drawn, so the method does no harm even
        // without the caller's own emptiness check.
        if (comment == null) {
            comment = ""
        }
        if (comment.isEmpty()) {
            return
        }
        // The text is laid out as label, then comment, then link text. The two indexOf calls give
        // the start of each tappable part, and the label always starts at 0.
        val hintMessage = "【评语】" + comment + "批改详情>>"
        val index = hintMessage.indexOf("批改详情>>")
        val evaluateIndex = hintMessage.indexOf("【评语】")
        val spannableString = SpannableString(hintMessage)
        // A transparent hint colour keeps hint styling from showing through.
        tvComment.setHintTextColor(Color.TRANSPARENT)
        val clickSpan3: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The tap highlight is cleared before navigating. The detail screen receives the
                // paper ID and the quesID taken from quesDetailList at index_B, which is a
                // different list from the one the comment came from.
                avoidHintColor(widget)
                var paperID = paperAnalysisInfor.paperID
                var quesID = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].quesID
                CompositionCommentActivity.launch(this@AnalysisChildFargmentWord.requireContext(),paperID,quesID)
            }

            // The link is drawn in a fixed colour without an underline; the label span below does
            // the same with its own colour.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#00afff")
                ds.isUnderlineText = false //去掉下划线
            }
        }

        val clickSpan4: ClickableSpan = object : ClickableSpan() { //【评语】的ClickableSpan
            override fun onClick(widget: View) {
                // The label is a span only so that it takes its colour and avoids the highlight;
                // tapping it does nothing else.
                avoidHintColor(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#ff8203")
                ds.isUnderlineText = false //去掉下划线
            }
        }

        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a span outside that span.
        spannableString.setSpan(clickSpan3, index, index + "批改详情>>".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(clickSpan4, evaluateIndex, evaluateIndex + "【评语】".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvComment.text = spannableString
        // Without LinkMovementMethod the spans are still drawn but ignore taps.
        tvComment.movementMethod = LinkMovementMethod.getInstance() //使ClickableSpan可点击
    }

    /**
     * 避免hint设置时的选中效果
     */
    private fun avoidHintColor(view: View) {
        // Only a TextView has a highlight colour; making it transparent hides the selection
        // background that a tap on a span would otherwise draw.
        if (view is TextView) {
            view.setHighlightColor(requireActivity().resources.getColor(R.color.transparent))
        }
    }


}
