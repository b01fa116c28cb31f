/*
 * Shows a student's text answer for one child question of a wrong-question record and lets the
 * student rewrite it in an input panel that lives in the hosting activity's layout. initView wires
 * the tap and renders the stored answer. onClick opens the panel through showWriteViewDialog. That
 * method builds the prompt by typeNo, fills and slides in the panel, and installs a finish
 * handler. The handler writes the trimmed text back into the shared WrongQuesDetail and re-renders
 * it. The answer read and written is always itemList[0] of childList[index].
 */
package com.zenreren.aikfc.testreview.quesWrong.aibkWrongZW

import android.text.Html
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.base.ABaseFragment
import com.zenreren.aikfc.help.KeyboardUseHelp
import com.zenreren.aikfc.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.aikfc.base.widget.NullMenuEditText
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aboutHelpView.WriteInputViewHelp

class WrongChildFragmentPracticeTxt(
    val activity: AppCompatActivity,
    val wrongQuesDetail: WrongQuesDetail,
    val index: Int
) : ABaseFragment(), View.OnClickListener {
    /*******************************************全局变量********************************************/
    private var rootView: View? = null


    /*********************************************初始化********************************************/
    override fun createLayout(): Int {
        return R.layout.aibk_fragment_child_zw_practice_txt
    }

    override fun initView(view: View) {
        // rootView must be assigned before showWordTxtInputView runs, because that method
        // dereferences it with !!.
        rootView = view

        view.findViewById<TextView>(R.id.TvWordTxtInput).setOnClickListener(this)

        // A null stored answer becomes an empty string, which hides the word-count line.
        showWordTxtInputView(wrongQuesDetail.quesFromTK.childList[index].itemList[0].stuAnswer?: "")
    }



    /*******************************************控件监听********************************************/
    /**
     * 监听控件点击事件
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.TvWordTxtInput -> {
                // When wrongState is 1 the tap is ignored, so the answer cannot be edited.
                if (wrongQuesDetail.quesFromTK.wrongState == 1) return

                showWriteViewDialog()
            }
        }
    }



    /*******************************************类的方法********************************************/
    private fun showWriteViewDialog(){
        var quesBody = wrongQuesDetail.quesFromTK.quesBody
        val sortIndex = wrongQuesDetail.quesFromTK.childList[index].itemList[0].sortIndex
        var newSortIndex = ""
        val typeNo = wrongQuesDetail.quesFromTK.typeNo

        when(typeNo){
            "f" -> {
                //设置题干。根据正则表达式替换掉匹配到的文本
                val childAsk = wrongQuesDetail.quesFromTK.childList[index].childAsk
                // Each "—" dash becomes "_", then each occurrence of the long underscore run
                // collapses to a single "_", shortening blanks in the prompt.
                val regex = "\\—".toRegex()
                var newChildAsk = regex.replace(childAsk, "_")
                newChildAsk = "______________________".toRegex().replace(newChildAsk, "_")
                quesBody = newChildAsk

                //设置子序号
                newSortIndex = "$sortIndex. "
            }
            "H" -> {
                // For "H" every child, not only the one at index, appends its section name,
                // guidance and ask to the body, each after a <br> and skipped when null or empty.
                val size = wrongQuesDetail.quesFromTK.childList.size
                if (size > 0) {
                    for ( i in 0 until size) {
                        //子大题名称
                        val childSectionName = wrongQuesDetail.quesFromTK.childList[i].childSectionName
                        //子题指导
                        val childDisplay = wrongQuesDetail.quesFromTK.childList[i].childDisplay
                        //子题干
                        val childAsk = wrongQuesDetail.quesFromTK.childList[i].childAsk

                        if (!childSectionName.isNullOrEmpty()) {
                            quesBody += "<br>$childSectionName"
                        }
                        if (!childDisplay.isNullOrEmpty()) {
                            quesBody += "<br>$childDisplay"
                        }
                        if (!childAsk.isNullOrEmpty()) {
                            quesBody += "<br>$childAsk"
                        }
                    }
                }

                //设置子序号
                newSortIndex = "$sortIndex."
            }
            else -> {
                // Other question types show no prompt text and no sub-number in the panel.
                quesBody = ""
                newSortIndex = ""
            }
        }


        //展示答案信息
        val stuAnswer = wrongQuesDetail.quesFromTK.childList[index].itemList[0].stuAnswer?: ""

        //展示输入View
        KeyboardUseHelp.openKeyboard(activity.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer))

        // These helpers and the lookups below act on views in the activity's layout, so the
        // activity must contain the write-input panel.
        WriteInputViewHelp.showAskView(activity, quesBody)
        WriteInputViewHelp.showChildAskView(activity, newSortIndex)
        WriteInputViewHelp.showStuAnswerView(activity, stuAnswer)

        // The answer view slides out and the input panel slides in.
        WriteInputViewHelp.viewBottomIn(activity, activity.findViewById(R.id.LlWrongSubQuesView), activity.findViewById(
            R.id.LlWrongWriteInputView
        ))

        //点击完成
        activity.findViewById<TextView>(R.id.TvWriteFinish).setOnClickListener {
            // setOnClickListener replaces any earlier listener, so the finish button writes into
            // whichever fragment opened the panel last.
            KeyboardUseHelp.closeKeyboard(activity)

            val newStuAnswer = activity.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer).text.toString().trim()

            // This updates the shared WrongQuesDetail in place, so other holders of the same
            // object see the new answer.
            wrongQuesDetail.quesFromTK.childList[index].itemList[0].stuAnswer = newStuAnswer
            showWordTxtInputView(newStuAnswer)

            WriteInputViewHelp.viewBottomOut(activity, activity.findViewById(R.id.LlWrongSubQuesView), activity.findViewById(
                R.id.LlWrongWriteInputView
            ))
        }

        //点击输入区域外弹出键盘
        activity.findViewById<RelativeLayout>(R.id.RlWriteInputAnswer).setOnClickListener {
            // Tapping the panel area outside the edit box brings the keyboard back for the same
            // edit box.
            KeyboardUseHelp.openKeyboard(activity.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer))
        }
    }

    private fun showWordTxtInputView(wordTxt: String){
        if (wordTxt.isEmpty()) {
            // An empty answer hides the word count entirely.
            rootView!!.findViewById<TextView>(R.id.TvWordCountTxtInput).visibility = View.GONE
        } else {
            // The word count is getKeyCount of single spaces in the trimmed text plus one.
            val wordCount = ZenrerenMethod.getKeyCount(wordTxt.trim(), " ") + 1
            rootView!!.findViewById<TextView>(R.id.TvWordCountTxtInput).text =
                Html.fromHtml(activity.resources.getString(R.string.aibk_zw_word_count_blue, wordCount))
            rootView!!.findViewById<TextView>(R.id.TvWordCountTxtInput).visibility = View.VISIBLE
        }

        // The answer text is always set, including the empty case.
        rootView!!.findViewById<TextView>(R.id.TvWordTxtInput).text = wordTxt
    }
}
