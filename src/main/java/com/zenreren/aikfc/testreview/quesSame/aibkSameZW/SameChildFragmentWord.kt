/*
 * Shows one sub-question's typed answer on a pager page and edits it through an input panel that
 * belongs to the host activity. initView reads the answer at sameQuesDetail[index_A], child
 * index_B, first item, and displays it with a word count. Tapping the answer text builds the
 * question stem, fills the host's editor views and slides the panel in. Tapping the finish button
 * writes the trimmed text back into that same model item, calls the OnAnswerListener, refreshes
 * the display and slides the panel out. setClickListener must be called before the finish button
 * is used.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameZW

import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.base.ABaseFragment
import com.zenreren.aikfc.help.KeyboardUseHelp
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.aikfc.base.widget.NullMenuEditText
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aboutHelpView.WriteInputViewHelp

class SameChildFragmentWord(
    val hostActivity: AppCompatActivity, val sameQuesDetail: SameQuesDetail, val index_A: Int, val index_B: Int
) : ABaseFragment(), View.OnClickListener {

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_child_zw_practice_txt
    }

    override fun initView(view: View) {
        // rootView must be set before showWordTxtInputView runs, because that method reads every
        // view through rootView!!.
        rootView = view
        view.findViewById<TextView>(R.id.TvWordTxtInput).setOnClickListener(this)
        var stuAnswerTxtWord = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].stuAnswerTxtWord
        // A null answer is replaced by an empty string both here and in the model, so later reads
        // and the word count see text rather than null.
        if (stuAnswerTxtWord == null) {
            stuAnswerTxtWord = ""
            sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].stuAnswerTxtWord = ""
        }
        showWordTxtInputView(stuAnswerTxtWord)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.TvWordTxtInput -> {
                showWriteViewDialog()
            }
        }
    }

    /**
     * Set in initView, and every later display update goes through it.
     */
    private var rootView: View? = null
    private var answerListener: OnAnswerListener? = null

    //显示编辑学生答案
    private fun showWriteViewDialog() {
        var questionAsk = sameQuesDetail[index_A].tkModel.quesBody
        val sortNo = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].sortIndex
        // This is the sub-question label shown above the editor, and it stays empty for any type
        // other than f and H.
        var childridName: String = ""
        if (sameQuesDetail[index_A].tkModel.typeNo == "f") {
            questionAsk = sameQuesDetail[index_A].tkModel.childList[index_B].childAsk
            // Dashes become underscores first, so a run of 22 '—' turns into 22 underscores and
            // the next replace collapses it to a single '_'.
            questionAsk = questionAsk.replace("—", "_")
            questionAsk = questionAsk.replace("______________________", "_")
            childridName = "$sortNo. "
        } else if (sameQuesDetail[index_A].tkModel.typeNo == "H") {
            // For type H, the stem is quesBody followed by every child's section name, display and
            // ask, each non-empty piece placed after a "<br>". For example, body Q with one child
            // having section S and ask A gives Q<br>S<br>A.
            sameQuesDetail[index_A].tkModel.childList.let { childLists ->
                for (i in childLists.indices) {
                    val childsectionName = sameQuesDetail[index_A].tkModel.childList[i].childSectionName
                    val childdisPlay = sameQuesDetail[index_A].tkModel.childList[i].childDisplay
                    val childsk = sameQuesDetail[index_A].tkModel.childList[i].childAsk
                    if (!childsectionName.isNullOrEmpty()) {
                        questionAsk += "<br>" + childsectionName
                    }
                    if (!childdisPlay.isNullOrEmpty()) {
                        questionAsk += "<br>" + childdisPlay
                    }
                    if (!childsk.isNullOrEmpty()) {
                        questionAsk += "<br>" + childsk
                    }
                }
            }
            childridName = "$sortNo."
        } else {
            // Any other type shows no stem.
            questionAsk = ""
        }
        var stuAnswerTxtWord = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].stuAnswerTxtWord
        if (stuAnswerTxtWord == null) {
            stuAnswerTxtWord = ""
        }
        // The editor views live in the host activity's layout, not in this fragment, so all
        // sibling pages share them.
        KeyboardUseHelp.openKeyboard(hostActivity.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer))  //显示键盘
        WriteInputViewHelp.showAskView(hostActivity, questionAsk)   //题干
        WriteInputViewHelp.showChildAskView(hostActivity, childridName)  //小题
        WriteInputViewHelp.showStuAnswerView(hostActivity, stuAnswerTxtWord)//显示学生答案
        WriteInputViewHelp.viewBottomIn(hostActivity, hostActivity.findViewById<LinearLayout>(R.id.LlSameSubQuesView), hostActivity.findViewById<RelativeLayout>(R.id.LlSameWriteInputView))//显示文本输入框
        // This listener is replaced each time a page opens the editor, so the finish button saves
        // into whichever page opened it last.
        hostActivity.findViewById<TextView>(R.id.TvWriteFinish).setOnClickListener {
            KeyboardUseHelp.closeKeyboard(hostActivity) //关闭键盘
            val stuAnswerTxt = hostActivity.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer).text.toString().trim()
            // The trimmed text overwrites the model item, so an answer made only of spaces is
            // stored as empty.
            sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].stuAnswerTxtWord = stuAnswerTxt
            answerListener!!.changeAnswerState()
            showWordTxtInputView(stuAnswerTxt)
            WriteInputViewHelp.viewBottomOut(hostActivity, hostActivity.findViewById<LinearLayout>(R.id.LlSameSubQuesView), hostActivity.findViewById<RelativeLayout>(R.id.LlSameWriteInputView)) //隐藏文本输入框
        }
        hostActivity.findViewById<RelativeLayout>(R.id.RlWriteInputAnswer).setOnClickListener {//编辑框空白处获取焦点
            KeyboardUseHelp.openKeyboard(hostActivity.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer))
        }
    }

    //作文输入框相关内容
    private fun showWordTxtInputView(word: String) {
        if (word.isEmpty()) {
            // An empty answer hides the count instead of showing zero.
            rootView!!.findViewById<TextView>(R.id.TvWordCountTxtInput).visibility = View.GONE
        } else {
            // The count is one more than the value ZenrerenMethod.getKeyCount returns for the
            // trimmed text and a single space.
            val num: Int = ZenrerenMethod.getKeyCount(word.trim(), " ") + 1
            rootView!!.findViewById<TextView>(R.id.TvWordCountTxtInput).text = Html.fromHtml(hostActivity.resources.getString(R.string.aibk_zw_word_count_blue, num))
            rootView!!.findViewById<TextView>(R.id.TvWordCountTxtInput).visibility = View.VISIBLE
        }
        rootView!!.findViewById<TextView>(R.id.TvWordTxtInput).text = word
    }

    fun setClickListener(answerListener: OnAnswerListener?) {
        this.answerListener = answerListener
    }

    /**
     * The owner of this page implements this to react when a saved answer changes.
     */
    interface OnAnswerListener {
        fun changeAnswerState() //改变答案状态
    }

}
