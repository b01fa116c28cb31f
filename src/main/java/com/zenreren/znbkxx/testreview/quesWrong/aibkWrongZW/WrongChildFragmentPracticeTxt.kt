/*
 * Lets the student answer one blank-fill child question again, showing its number and current
 * answer from the child picked by index. Tapping the answer field opens an input panel that lives
 * in the host activity's layout. showWriteViewDialog fills that panel with the question text,
 * child number and saved answer, opens the keyboard and slides the panel in. The panel's finish
 * button writes the trimmed input back into wrongQuesDetail and redraws the answer here through
 * ShowWordTxtInputView. rootView must be set in initView before any of this runs.
 */
package com.zenreren.znbkxx.testreview.quesWrong.aibkWrongZW

import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenreren.znbkk.base.base.ABaseFragment
import com.zenreren.znbkk.base.helper.KeyboardUseHelp
import com.zenreren.znbkk.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.znbkk.base.utils.ZenrerenMethod
import com.zenreren.znbkk.base.widget.NullMenuEditText
import com.zenreren.znbkxx.testreview.R
import com.zenreren.znbkxx.testreview.aboutHelpView.WriteInputViewHelp

/**
 * 练习填空题子题
 */
class WrongChildFragmentPracticeTxt(val parentActivity: AppCompatActivity,
                        val wrongQuesDetail: WrongQuesDetail,
                        val index: Int) : ABaseFragment(), View.OnClickListener {

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_child_zw_practice_txt
    }

    private lateinit var rootView: View

    override fun initView(view: View) {

        rootView = view

        //题号
        val itemSortIndex: String = wrongQuesDetail.quesFromTK.childList[index].itemList[0].itemSortIndex //子题题号
        rootView.findViewById<TextView>(R.id.TvQuesNumber).text  = "$itemSortIndex. "

        rootView.findViewById<TextView>(R.id.TvWordTxtInput).setOnClickListener(this)

        // A null saved answer is shown as an empty string, which hides the word count.
        ShowWordTxtInputView(wrongQuesDetail.quesFromTK.childList[index].itemList[0].stuAnswer ?: "")

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.TvWordTxtInput -> {
                // The panel opens for any wrongState except 1; with state 1 the tap does nothing.
                if (wrongQuesDetail.quesFromTK.wrongState != 1)
                    showWriteViewDialog()
            }
        }
    }

    /**
     * 点击填空给出的输入框
     */
    private fun showWriteViewDialog() {

        // The panel text depends on typeNo. "f" shows only this child's ask, and "H" shows the
        // parent body followed by every child's parts. Any other type shows an empty body and
        // leaves childIndex empty.
        var quesBody = wrongQuesDetail.quesFromTK.quesBody
        // This reads sortIndex, not the itemSortIndex that initView uses for the displayed number.
        val itemSortIndex: String = wrongQuesDetail.quesFromTK.childList[index].itemList[0].sortIndex //子题题号
        var childIndex = ""
        if (wrongQuesDetail.quesFromTK.typeNo == "f"){
            // Em dashes become underscores first, and then a run of 22 underscores collapses to
            // one, so a long printed blank shows as a single _.
            quesBody = wrongQuesDetail.quesFromTK.childList[index].childAsk
                .replace("—", "_")
                .replace("______________________", "_")
            childIndex = "$itemSortIndex. "
        }else if (wrongQuesDetail.quesFromTK.typeNo == "H") {
            val childList = wrongQuesDetail.quesFromTK.childList.size
            if (childList > 0) {
                // Each child adds its section name, display text and ask in that order, each after
                // a <br> and only when non-empty. For example, a child with only an ask adds a
                // single "<br>" plus the ask.
                for (i in wrongQuesDetail.quesFromTK.childList.indices) {
                    val sectionName = wrongQuesDetail.quesFromTK.childList[i].childSectionName
                    val childDisplay = wrongQuesDetail.quesFromTK.childList[i].childDisplay
                    val childAsk = wrongQuesDetail.quesFromTK.childList[i].childAsk
                    if (!sectionName.isNullOrEmpty()) {
                        quesBody += "<br>$sectionName"
                    }
                    if (!childDisplay.isNullOrEmpty()) {
                        quesBody += "<br>$childDisplay"
                    }
                    if (!childAsk.isNullOrEmpty()) {
                        quesBody += "<br>$childAsk"
                    }
                }
            }
            // Unlike the "f" case, no space follows the dot here.
            childIndex = "$itemSortIndex."
        }else {
            quesBody = ""
        }

        val stuInputAnswer = wrongQuesDetail.quesFromTK.childList[index].itemList[0].stuAnswer

        val stuAnswer: String = stuInputAnswer ?: ""
        //打开输入框
        KeyboardUseHelp.openKeyboard(
                parentActivity.findViewById(
                        R.id.EdtWriteInputAnswer
            )
        )

        //显示题目问题、用户作答、本空给分
        WriteInputViewHelp.showAskView(parentActivity, quesBody)
        WriteInputViewHelp.showChildAskView(parentActivity, childIndex)
        WriteInputViewHelp.showStuAnswerView(parentActivity, stuAnswer)

        val subQuesLayout = parentActivity.findViewById<LinearLayout>(
                R.id.LlWrongSubQuesView
        )
        val writeInputLayout = parentActivity.findViewById<RelativeLayout>(
                R.id.LlWrongWriteInputView
        )

        //页面布局向上移动一定的高度
        WriteInputViewHelp.viewBottomIn(parentActivity, subQuesLayout, writeInputLayout)

        //填写答案结束点击事件
        parentActivity.findViewById<TextView>(R.id.TvWriteFinish).setOnClickListener {

            //关闭输入框
            KeyboardUseHelp.closeKeyboard(parentActivity)

            //用户输入的答案
            val inputAnswer = parentActivity.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer).text.toString().trim()
            // The answer is saved into the wrongQuesDetail object this fragment received, so the
            // next showWriteViewDialog call pre-fills the panel with it.
            wrongQuesDetail.quesFromTK.childList[index].itemList[0].stuAnswer = inputAnswer
            ShowWordTxtInputView(inputAnswer)

            val subQuesLayoutOut = parentActivity.findViewById<LinearLayout>(
                    R.id.LlWrongSubQuesView
            )
            val writeInputLayoutOut = parentActivity.findViewById<RelativeLayout>(
                    R.id.LlWrongWriteInputView
            )
            //关闭弹出框
            WriteInputViewHelp.viewBottomOut(parentActivity, subQuesLayoutOut, writeInputLayoutOut)
        }

        //点击输入区域时重新打开键盘
        parentActivity.findViewById<RelativeLayout>(R.id.RlWriteInputAnswer).setOnClickListener {
            KeyboardUseHelp.openKeyboard(parentActivity.findViewById(
                    R.id.EdtWriteInputAnswer
            ))
        }
    }

    /**
     * 显示填空题用户答案，在控件TvWordTxtInput里面
     */
    private fun ShowWordTxtInputView(word: String) {
        // An empty answer hides the count. Otherwise the count is getKeyCount's result for spaces
        // in the trimmed answer plus one.
        if (word.isEmpty()){
            rootView.findViewById<TextView>(R.id.TvWordCountTxtInput).visibility = View.GONE
        }else {
            val count = ZenrerenMethod.getKeyCount(word.trim(), " ") + 1
            rootView.findViewById<TextView>(R.id.TvWordCountTxtInput).text =
                Html.fromHtml(parentActivity.resources.getString(R.string.aibk_zw_word_count_blue, count))
            rootView.findViewById<TextView>(R.id.TvWordCountTxtInput).visibility = View.VISIBLE
        }
        rootView.findViewById<TextView>(R.id.TvWordTxtInput).text = word
    }
}
