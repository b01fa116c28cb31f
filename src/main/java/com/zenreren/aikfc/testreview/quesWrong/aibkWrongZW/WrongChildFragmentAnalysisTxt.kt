/*
 * Shows the analysis for one child question of a wrong-question record: the student's text answer
 * with a word count, the reference answer with its own word count, and the analysis text. The
 * constructor's wrongQuesDetail and index pick childList[index]. initView takes one of two paths.
 * When genreID is 34, it joins two asks into one text and adds their word counts. Otherwise it
 * shows a single answer, using "未填写" when it is empty. Both paths hand off to
 * showWordTxtInputView, which decides whether the student count row is visible.
 */
package com.zenreren.aikfc.testreview.quesWrong.aibkWrongZW

import android.annotation.SuppressLint
import android.text.Html
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenreren.aikfc.base.base.ABaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.ChildW
import com.zenreren.aikfc.base.networkRequest.entity.ItemXW
import com.zenreren.aikfc.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.CustomTextViewToPicture
import com.zenreren.aikfc.testreview.R

/**
 * 错题解析：子题的学生文本作答、参考答案与解析
 *
 */
class WrongChildFragmentAnalysisTxt(
    val activity: AppCompatActivity,
    val wrongQuesDetail: WrongQuesDetail,
    val index: Int
) : ABaseFragment() {

    /**
     * Set at the start of initView and dereferenced with !! in both methods, so
     * showWordTxtInputView may only run after initView has stored the view.
     */
    private var rootView: View? = null

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_child_zw_analysis_txt
    }

    override fun initView(view: View) {

        rootView = view
        // On this path the child's first item must hold asks at indices 0 and 1; both are read
        // without a size check, so fewer asks would throw.
        if (wrongQuesDetail.quesFromTK.genreID == 34) {
            //含两个小问的题型
            val itemChild: ChildW = wrongQuesDetail.quesFromTK.childList[index]
            val itemQues: ItemXW = itemChild.itemList[0]
            val askTip1 = itemQues.itemAskList[0].askTip
            val ask1 = itemQues.itemAskList[0].ask
            // Null or empty answers become "" so the trim calls below always work on a non-null
            // string.
            val ask1Answer = if (itemQues.itemAskList[0].stuAnswer.isNullOrEmpty()) "" else itemQues.itemAskList[0].stuAnswer

            val askTip2 = itemQues.itemAskList[1].askTip
            val ask2 = itemQues.itemAskList[1].ask
            val ask2Answer = if (itemQues.itemAskList[1].stuAnswer.isNullOrEmpty()) "" else itemQues.itemAskList[1].stuAnswer

            // Each tip, prompt and answer goes on its own line, ask 1 before ask 2; this combined
            // text is what the student answer view receives.
            val allAnswerTxt: String =
                askTip1 + "\n" + ask1 + "\n" + ask1Answer + "\n" + askTip2 + "\n" + ask2 + "\n" + ask2Answer

            val ask1AnswerCount = if (ask1Answer.trim().isEmpty()) {
                0
            } else {
                ZenrerenMethod.getKeyCount(ask1Answer.trim(), " ") + 1
            }
            val ask2AnswerCount = if (ask2Answer.trim().isEmpty()) {
                0
            } else {
                ZenrerenMethod.getKeyCount(ask2Answer.trim(), " ") + 1
            }
            val countWord: Int = ask1AnswerCount + ask2AnswerCount
            showWordTxtInputView(allAnswerTxt,countWord)

        } else {
            var stuAnswer =
                this.wrongQuesDetail.quesFromTK.childList[this.index].itemList[0].stuAnswer
            if (stuAnswer.isNullOrEmpty()) {
                stuAnswer = "未填写"
            }

            // The test is against the placeholder, so both an empty answer and an answer typed
            // literally as 未填写 count 0.
            val wordCount = if (stuAnswer == "未填写") {
                0
            } else {
                ZenrerenMethod.getKeyCount(stuAnswer.trim(), " ") + 1
            }
            showWordTxtInputView(stuAnswer,wordCount)
        }

        // childAnswer must be non-null here, because the !! on the next statement throws
        // otherwise.
        val itemAnswer =
            wrongQuesDetail.quesFromTK.childList[index].childAnswer //item_right_answer
        //单词个数
        val rightAnswerWordCount = ZenrerenMethod.getKeyCount(itemAnswer!!.trim(), " ") + 1
        rootView!!.findViewById<TextView>(R.id.TvItemWordCount).text = Html.fromHtml(
            activity.resources.getString(
                R.string.aibk_zw_word_count_blue,
                rightAnswerWordCount
            )
        )
        //参考答案
        WebStyleUtils.showWebViewCssStyle(
            activity,
            rootView!!.findViewById<WebView>(R.id.WvItemAnswer),
            itemAnswer, false
        )

        //解析中文本内容
        val itemParseTxt: String =
            wrongQuesDetail.quesFromTK.childList[index].childAnalysis //item_parse
        // The created object is not kept; only its construction with the analysis TextView and the
        // text returned by getNewItemAnalysis is used.
        CustomTextViewToPicture(
            activity,
            rootView!!.findViewById(R.id.TvItemAnalysis),
            ZenrerenMethod.getNewItemAnalysis(itemParseTxt)
        )
    }

    //word输入内容
    @SuppressLint("SetTextI18n")
    private fun showWordTxtInputView(word: String, wordCount: Int) {

        // For genreID 34 the count row is hidden, so the total computed in initView is never
        // displayed.
        if (wrongQuesDetail.quesFromTK.genreID == 34) {
            rootView!!.findViewById<TextView>(R.id.TvStuWordCount).visibility = View.GONE

        } else {
            // Empty text or the placeholder hides the count, matching the 0 that initView passes
            // for those cases.
            if (word.isNotEmpty() && word!="未填写") {

                rootView!!.findViewById<TextView>(R.id.TvStuWordCount).visibility = View.VISIBLE
                rootView!!.findViewById<TextView>(R.id.TvStuWordCount).text = Html.fromHtml(
                    activity.resources.getString(
                        R.string.aibk_zw_word_count_blue,
                        wordCount
                    )
                )
            } else {
                rootView!!.findViewById<TextView>(R.id.TvStuWordCount).visibility = View.GONE
            }
        }

        //学生作答
        rootView!!.findViewById<TextView>(R.id.TvStuTxtAnswer).text = word


    }

}
