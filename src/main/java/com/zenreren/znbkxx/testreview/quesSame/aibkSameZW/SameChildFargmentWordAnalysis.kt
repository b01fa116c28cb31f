/*
 * Shows one child item of a same-type question whose answer is written text: its sort number, the
 * student's words with a word count, a colour-coded score, the reference answer and the analysis.
 * It fills everything once in initView. The data comes from the first item of the ChildSame at
 * sameQuesDetail[index_A] and child index_B. It follows the same score and analysis rules as the
 * image variant but has no image grid.
 */
package com.zenreren.znbkxx.testreview.quesSame.aibkSameZW

import android.text.Html
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.znbkk.base.base.KBaseFragment
import com.zenreren.znbkk.base.networkRequest.entity.ChildSame
import com.zenreren.znbkk.base.networkRequest.entity.SameQuesDetail
import com.zenreren.znbkk.base.utils.ZenrerenMethod
import com.zenreren.znbkk.base.utils.WebStyleUtils
import com.zenreren.znbkk.base.widget.CustomTextViewToPicture
import com.zenreren.znbkxx.testreview.R

/**
 * The child at index_B must be a ChildSame and its item list must be non-empty, since only item 0
 * is read.
 */
class SameChildFargmentWordAnalysis(val activity: AppCompatActivity, val sameQuesDetail: SameQuesDetail, val index_A: Int, val index_B: Int): KBaseFragment() {

    private var rootView: View? = null

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_child_zw_analysis_word
    }

    override fun initView(view: View) {
        this.rootView = view

        val aibkItemListData = (sameQuesDetail[index_A].getTkModel().getChildList().get(index_B) as ChildSame).getItemList()
        val itemSortIndex = aibkItemListData[0].itemSortIndex
        rootView?.findViewById<TextView>(R.id.TvQuesNumber)?.text = "$itemSortIndex. "

        // The comment block in this layout is always hidden for these items.
        rootView?.findViewById<LinearLayout>(R.id.LlItemComment)?.visibility = View.GONE

        val ChildListLata = (sameQuesDetail[index_A].getTkModel().getChildList().get(index_B) as ChildSame).getItemList()
        // Both a null and an empty answer become the placeholder text, so the code below only ever
        // sees a non-empty string.
        var stuAnswerTxtWord = ChildListLata[0].stuAnswerTxtWord ?: "未填写"
        if (!stuAnswerTxtWord.isNotEmpty()) {
            stuAnswerTxtWord = "未填写"
        }

        rootView?.findViewById<TextView>(R.id.TvWordTxt)?.setText(stuAnswerTxtWord)
        // words are counted by the spaces between them
        val keyCount = ZenrerenMethod.getKeyCount(stuAnswerTxtWord.trim(), " ") + 1
        // The count is shown only for a real answer; the placeholder, or text that is blank after
        // trimming, hides it. The number is formatted into the aibk_zw_word_count_blue resource
        // and parsed as HTML.
        if (stuAnswerTxtWord.trim().isNotEmpty() && stuAnswerTxtWord != "未填写"){
            rootView?.findViewById<TextView>(R.id.TvStuWordCount)?.visibility = View.VISIBLE
            rootView?.findViewById<TextView>(R.id.TvStuWordCount)?.text = Html.fromHtml(activity.resources.getString(R.string.aibk_zw_word_count_blue, keyCount))
        }else{
            rootView?.findViewById<TextView>(R.id.TvStuWordCount)?.visibility = View.GONE
        }

        val state = (sameQuesDetail[index_A].getTkModel().getChildList().get(index_B) as ChildSame).getItemList().get(0).state
        val scoreRate = (sameQuesDetail[index_A].getTkModel().getChildList().get(index_B) as ChildSame).getItemList().get(0).scoreRate
        val evalScore = (sameQuesDetail[index_A].getTkModel().getChildList().get(index_B) as ChildSame).getItemList().get(0).evalScore
        // Unscored states 0 and -1 show "--" in blue; otherwise scoreRate of at least 0.6 shows
        // green and anything lower red, followed by the score text.
        if (state == 0 || state == -1) {
            rootView?.findViewById<TextView>(R.id.TvItemScore)?.text = "--"
            rootView?.findViewById<TextView>(R.id.TvItemScoreTitle)?.setTextColor(activity.getResources().getColor(R.color.lancoooBlue))
            rootView?.findViewById<TextView>(R.id.TvItemScoreTitle)?.setTextColor(activity.getResources().getColor(R.color.lancoooBlue))
            rootView?.findViewById<TextView>(R.id.TvItemScore)?.setTextColor(activity.getResources().getColor(R.color.lancoooBlue))
        } else {
            if (scoreRate >= 0.6) {
                rootView?.findViewById<TextView>(R.id.TvItemScoreTitle)?.setTextColor(activity.getResources().getColor(R.color.lancoooGreen))
                rootView?.findViewById<TextView>(R.id.TvItemScore)?.setTextColor(activity.getResources().getColor(R.color.lancoooGreen))
            } else {
                rootView?.findViewById<TextView>(R.id.TvItemScoreTitle)?.setTextColor(activity.getResources().getColor(R.color.lancoooRed))
                rootView?.findViewById<TextView>(R.id.TvItemScore)?.setTextColor(activity.getResources().getColor(R.color.lancoooRed))
            }
            rootView?.findViewById<TextView>(R.id.TvItemScore)?.text = evalScore + "分"
        }

        val answer = (sameQuesDetail[index_A].getTkModel().getChildList().get(index_B) as ChildSame).getItemList().get(0).getItemAnswer()
        // The !! makes a layout without WvItemAnswer throw before the answer is rendered.
        WebStyleUtils.showWebViewCssStyle(activity, rootView?.findViewById<WebView>(R.id.WvItemAnswer)!!, answer, false)

        var itemAnalysis = (sameQuesDetail[index_A].getTkModel().getChildList().get(index_B) as ChildSame).getItemList().get(0).itemAnalysis
        // An empty analysis falls back to the aibk_no_text string so the analysis view always
        // receives some text.
        if (!itemAnalysis.isNotEmpty()) {
            itemAnalysis = activity.getString(R.string.aibk_no_text)
        }
        CustomTextViewToPicture(activity, rootView?.findViewById<TextView>(R.id.TvItemAnalysis)!!, itemAnalysis)
        
    }
}
