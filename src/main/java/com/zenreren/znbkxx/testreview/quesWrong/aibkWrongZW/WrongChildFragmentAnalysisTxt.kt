/*
 * Shows the graded view of one blank-fill child question, picked by index from
 * wrongQuesDetail.quesFromTK.childList. It shows the child's number, the student's answer with a
 * word count, the standard answer in a web view with its own word count, and the analysis.
 * initView stores the inflated view in rootView first, because ShowWordTxtInputView finds its
 * widgets through it.
 */
package com.zenreren.znbkxx.testreview.quesWrong.aibkWrongZW

import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenreren.znbkk.base.base.ABaseFragment
import com.zenreren.znbkk.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.znbkk.base.utils.ZenrerenMethod
import com.zenreren.znbkk.base.utils.WebStyleUtils
import com.zenreren.znbkk.base.widget.CustomTextViewToPicture
import com.zenreren.znbkxx.testreview.R

/**
 * 主观题：子填空题解析界面
 */
class WrongChildFragmentAnalysisTxt(val parentActivity: AppCompatActivity,
                            val wrongQuesDetail: WrongQuesDetail,
                            val index: Int) : ABaseFragment() {

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_child_zw_analysis_txt
    }

    private lateinit var rootView: View

    override fun initView(view: View) {

        rootView = view

        //题号
        val itemSortIndex: String = wrongQuesDetail.quesFromTK.childList[index].itemList[0].itemSortIndex //子题题号
        rootView.findViewById<TextView>(R.id.TvQuesNumber).text  = "$itemSortIndex. "

        //学生答案
        var stuAnswer: String? = wrongQuesDetail.quesFromTK.childList[index].itemList[0].stuAnswer
        // A null or empty answer becomes the placeholder 未填写, which ShowWordTxtInputView then
        // treats the same as an empty answer.
        stuAnswer = if (stuAnswer.isNullOrEmpty()) "未填写" else stuAnswer
        ShowWordTxtInputView(stuAnswer)

        rootView.findViewById<TextView>(R.id.TvStuTxtAnswer).text = stuAnswer

        //标准答案
        val childAnswer = wrongQuesDetail.quesFromTK.childList[index].childAnswer
        // The count is getKeyCount's result for spaces in the trimmed answer plus one; for
        // example, a result of 2 shows 3. childAnswer must be non-null at this point.
        val wordCount = ZenrerenMethod.getKeyCount(childAnswer!!.trim(), " ")+1
        rootView.findViewById<TextView>(R.id.TvItemWordCount).text = Html.fromHtml(parentActivity.resources.getString(R.string.aibk_zw_word_count_blue, wordCount))
        WebStyleUtils.showWebViewCssStyle(parentActivity, rootView.findViewById(R.id.WvItemAnswer), childAnswer,false)

        //标准解析
        val childAnalysis = wrongQuesDetail.quesFromTK.childList[index].childAnalysis
        CustomTextViewToPicture(parentActivity, rootView.findViewById(R.id.TvItemAnalysis), ZenrerenMethod.getNewItemAnalysis(childAnalysis))
    }

    /**
     * 显示填空题用户答案，在控件TvStuTxtAnswer里面
     */
    fun ShowWordTxtInputView(word: String) {
        // Both the empty string and the placeholder hide the count view, so a missing answer shows
        // no word count.
        if (word.isEmpty() || word == "未填写"){
            rootView.findViewById<TextView>(R.id.TvStuWordCount).visibility = View.GONE
        }else {
            val count = ZenrerenMethod.getKeyCount(word.trim(), " ") + 1
            rootView.findViewById<TextView>(R.id.TvStuWordCount).text =
                Html.fromHtml(parentActivity.resources.getString(R.string.aibk_zw_word_count_blue, count))
            rootView.findViewById<TextView>(R.id.TvStuWordCount).visibility = View.VISIBLE
        }
        rootView.findViewById<TextView>(R.id.TvStuTxtAnswer).text = word
    }

}
