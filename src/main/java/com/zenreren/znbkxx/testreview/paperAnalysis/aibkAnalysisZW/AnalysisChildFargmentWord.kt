/*
 * Renders the marking of one child question answered with typed text, reading the child answer at
 * typeList[index_A].quesAnswerList[index_B].childAnswerList[index_C]. initView fills, in order,
 * the item number and a one-decimal score colored by state and score rate. It then shows the
 * student's answer as HTML with a word count, the parent question's comment, the correct answer
 * and the analysis text. Only the comment is read at question level; everything else comes from
 * the child entry.
 */
package com.zenreren.znbkxx.testreview.paperAnalysis.aibkAnalysisZW

import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.znbkk.base.base.KBaseFragment
import com.zenreren.znbkk.base.networkRequest.entity.ItemXAnalysis
import com.zenreren.znbkk.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.znbkk.base.networkRequest.entity.TypeAnalysis
import com.zenreren.znbkk.base.utils.ZenrerenMethod
import com.zenreren.znbkk.base.utils.WebStyleUtils
import com.zenreren.znbkk.base.widget.CustomTextViewToPicture
import com.zenreren.znbkxx.testreview.R
import com.zenreren.znbkxx.testreview.paperAnalysis.AnalysisInforIndexHelp

import java.math.BigDecimal
import java.math.RoundingMode

class AnalysisChildFargmentWord(val activity: AppCompatActivity, val paperAnalysisInfor: PaperAnalysisInfor, val index_A : Int, val index_B : Int, val index_C : Int):KBaseFragment() {

    private var rootView : View?= null

    override fun createLayout() : Int{
        return R.layout.aibk_fragment_child_zw_analysis_word
    }

    override fun initView(view: View) {
        rootView = view
        val itemList : MutableList<ItemXAnalysis>? = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, index_C)?.itemList
        val itemSortIndex : String? = itemList?.get(0)?.itemSortIndex
        rootView!!.findViewById<TextView>(R.id.TvQuesNumber).text = "$itemSortIndex. "

        // The comment belongs to the question at index_B, so every child of one question shows the
        // same text; null becomes "" so the isNotEmpty check further down can hide the block.
        var quesComment : String? = (paperAnalysisInfor.typeList[index_A] as TypeAnalysis).quesAnswerList[index_B].comment
        if (quesComment == null)
            quesComment = ""

        val evalScore = (paperAnalysisInfor.typeList[index_A] as TypeAnalysis).quesAnswerList[index_B].childAnswerList[index_C].itemList[0].evalScore
        val bigDecimal = BigDecimal(evalScore)
        // Half-up rounding to one decimal, so 4.75 shows as 4.8分.
        val score = bigDecimal.setScale(1, RoundingMode.HALF_UP)
        val scoreRate = (paperAnalysisInfor.typeList[index_A] as TypeAnalysis).quesAnswerList[index_B].childAnswerList[index_C].scoreRate
        val childAnswerState = (paperAnalysisInfor.typeList[index_A] as TypeAnalysis).quesAnswerList[index_B].childAnswerList[index_C].state
        // State 0 or -1 shows "--" in blue; otherwise both labels are green when scoreRate is at
        // least 0.6 and red below it.
        if (childAnswerState==0 || childAnswerState==-1){
            rootView!!.findViewById<TextView>(R.id.TvItemScore).text = "--"
            rootView!!.findViewById<TextView>(R.id.TvItemScoreTitle).setTextColor(activity.resources.getColor(R.color.lancoooBlue))
            rootView!!.findViewById<TextView>(R.id.TvItemScore).setTextColor(activity.resources.getColor(R.color.lancoooBlue))
        }else{
            if (scoreRate >= 0.6){
                rootView!!.findViewById<TextView>(R.id.TvItemScoreTitle).setTextColor(activity.resources.getColor(R.color.lancoooGreen))
                rootView!!.findViewById<TextView>(R.id.TvItemScore).setTextColor(activity.resources.getColor(R.color.lancoooGreen))
            }else{
                rootView!!.findViewById<TextView>(R.id.TvItemScoreTitle).setTextColor(activity.resources.getColor(R.color.lancoooRed))
                rootView!!.findViewById<TextView>(R.id.TvItemScore).setTextColor(activity.resources.getColor(R.color.lancoooRed))
            }
            rootView!!.findViewById<TextView>(R.id.TvItemScore).text = "${score}分"
        }

        val wordAnswer = (paperAnalysisInfor.typeList[index_A] as TypeAnalysis).quesAnswerList[index_B].childAnswerList[index_C].stuAnswer
        val answer : String
        // An empty stuAnswer is replaced with the 未填写 placeholder, which is displayed and later
        // kept out of the word count.
        if (wordAnswer.isNotEmpty()){
            answer = wordAnswer
        }else{
            answer = "未填写"
        }
        rootView!!.findViewById<TextView>(R.id.TvWordTxt).text = Html.fromHtml(answer)
        // words are counted by the spaces between them
        val wordCount = ZenrerenMethod.getKeyCount(answer.trim(), " ") + 1
        // The count line appears only for a real answer; for blank or placeholder text it is
        // hidden and the count computed above goes unused.
        if (answer.trim().isNotEmpty() && answer != "未填写"){
            rootView!!.findViewById<TextView>(R.id.TvStuWordCount).visibility = View.VISIBLE
            // The count is formatted into aibk_zw_word_count_blue and the result is parsed as
            // HTML.
            rootView!!.findViewById<TextView>(R.id.TvStuWordCount).text = Html.fromHtml(activity.resources.getString(R.string.aibk_zw_word_count_blue, wordCount))
        }else{
            rootView!!.findViewById<TextView>(R.id.TvStuWordCount).visibility = View.GONE
        }

        // The comment block is visible only when the question has a non-empty comment.
        if (quesComment.isNotEmpty()){
            rootView!!.findViewById<LinearLayout>(R.id.LlItemComment).visibility = View.VISIBLE
            rootView!!.findViewById<TextView>(R.id.TvItemComment).text = quesComment
        }else{
            rootView!!.findViewById<LinearLayout>(R.id.LlItemComment).visibility = View.GONE
        }


        val correctAnswer = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, index_C)?.childAnswer
        WebStyleUtils.showWebViewCssStyle(activity, rootView!!.findViewById(R.id.WvItemAnswer), correctAnswer, false)

        // A null or empty analysis falls back to the aibk_no_text string before being handed to
        // CustomTextViewToPicture.
        var itemAnalysis = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, index_C)?.childAnalysis
        if (itemAnalysis.isNullOrEmpty()) {
            itemAnalysis = activity.getString(com.zenreren.znbkxx.testreview.R.string.aibk_no_text)
        }
        CustomTextViewToPicture(activity, rootView!!.findViewById(R.id.TvItemAnalysis), itemAnalysis)

    }

}
