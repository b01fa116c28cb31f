/*
 * Shows and edits the typed answer for one child question, addressed by three indexes into a
 * PaperPracticeInfor that is changed in place. Tapping the answer field opens a write panel whose
 * views live in the host activity's layout, not in this fragment. The panel is filled with a
 * prompt built according to the question's typeNo and with the stored answer. Pressing finish
 * saves the trimmed text back into the model, tells the registered OnAnswerListener, refreshes the
 * field and word count and slides the panel away. setClickListener must be given a listener before
 * finish is pressed.
 */
package com.zenreren.aikfc.testreview.paperPractice.aibkPracticeZW

import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.base.ABaseFragment
import com.zenreren.aikfc.help.KeyboardUseHelp
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.aikfc.base.widget.NullMenuEditText
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aboutHelpView.WriteInputViewHelp
import com.zenreren.aikfc.testreview.paperPractice.PracticeInforIndexHelp

class PracticeChildFragmentTxt(
    @get:JvmName("getActivity_2") val hostActivity: AppCompatActivity,
    val paperPracticeInfor: PaperPracticeInfor,
    val index_A: Int,
    val index_B: Int,
    val index_C: Int
) : ABaseFragment(), View.OnClickListener {
    /**
     * Set through setClickListener; it is dereferenced with !! when finish is pressed, so it must
     * be non-null by then.
     */
    private var answerListener: OnAnswerListener? = null
    private lateinit var rootView: View

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_child_zw_practice_txt
    }

    override fun initView(view: View) {
        rootView = view
        rootView.findViewById<TextView>(R.id.TvWordTxtInput).setOnClickListener(this)
        val childListBean = PracticeInforIndexHelp.getChildListBean(
            paperPracticeInfor, index_A, index_B, index_C
        )
        // A null stored answer is shown as an empty string, which also hides the word-count label.
        ShowWordTxtInputView(childListBean.itemList[0].stuAnswerTxtWord?:"")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.TvWordTxtInput -> {
                // When the practice state equals 5, taps are ignored and no write panel opens.
                if (paperPracticeInfor.state == 5) {
                    return
                }
                showWriteViewDialog()
            }
        }
    }

    /**
     * 展示作文写作
     */
    private fun showWriteViewDialog() {
        var ask = ""
        var qTitle = ""
        // Kept as var because the "H" branch appends every child's text to it.
        var quesBody = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].quesBody
        val sortId: String? = PracticeInforIndexHelp.getChildListBean(
            paperPracticeInfor, index_A, index_B, index_C
        ).itemList[0].sortIndex
        val typeNo =
            paperPracticeInfor.typeList[index_A].quesDetailList[index_B].typeNo
        // For "f" the prompt is this child's own ask, and the title keeps a trailing space. For
        // "H" the prompt is the whole question body plus all children. For any other typeNo, both
        // prompt and title stay empty.
        if (typeNo == "f") {
            ask = PracticeInforIndexHelp.getChildListBean(
                paperPracticeInfor, index_A, index_B, index_C
            ).childAsk.replace(Regex("—"), "_").replace(Regex("______________________"), "_")
            qTitle = "$sortId. "
        } else if (typeNo == "H") {
            val childList =
                paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList
            if (childList.size > 0) {
                for (i in childList.indices) {
                    // Uses loop index i rather than index_C, so every child of the question is
                    // added, not only the one this fragment shows.
                    val childListBean = PracticeInforIndexHelp.getChildListBean(
                        paperPracticeInfor,
                        index_A,
                        index_B,
                        i
                    )
                    val childSectionName: String = childListBean.childSectionName
                    val childDisplay: String = childListBean.childDisplay
                    val childAsk: String = childListBean.childAsk
                    // Each non-empty part is added after a <br>. For example, body "Q" with a
                    // section "S" and ask "A" gives "Q<br>S<br>A", while empty parts add nothing.
                    if (childSectionName.isNotEmpty()) {
                        quesBody = "$quesBody<br>$childSectionName"
                    }
                    if (childDisplay.isNotEmpty()) {
                        quesBody = "$quesBody<br>$childDisplay"
                    }
                    if (childAsk.isNotEmpty()) {
                        quesBody = "$quesBody<br>$childAsk"
                    }
                }
            }
            qTitle = "$sortId."
            ask = quesBody
        }
        val answerWord = PracticeInforIndexHelp.getChildListBean(
            paperPracticeInfor, index_A, index_B, index_C
        ).itemList[0].stuAnswerTxtWord
        // The editor, panels and finish button are looked up in the host activity, so that
        // activity's layout must contain these ids.
        KeyboardUseHelp.openKeyboard(hostActivity.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer))
        WriteInputViewHelp.showAskView(hostActivity, ask)
        WriteInputViewHelp.showChildAskView(hostActivity, qTitle)
        WriteInputViewHelp.showStuAnswerView(hostActivity, answerWord)
        WriteInputViewHelp.viewBottomIn(
            hostActivity,
            (hostActivity.findViewById(R.id.LlPracticeSubQuesView) as LinearLayout),
            (hostActivity.findViewById(R.id.LlPracticeWriteInputView) as RelativeLayout)
        )
        // setOnClickListener replaces any earlier listener, so the child fragment that opened the
        // panel last is the one that receives the saved answer.
        hostActivity.findViewById<TextView>(R.id.TvWriteFinish).setOnClickListener {
            KeyboardUseHelp.closeKeyboard(hostActivity)
            val answer: String =
                hostActivity.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer).text.toString()
                    .trim()
            // The trimmed text replaces the stored answer, so whitespace-only input is stored as
            // empty.
            PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C).itemList[0].stuAnswerTxtWord = answer
            answerListener!!.changeAnswerState()
            ShowWordTxtInputView(answer)
            // The panel slides out only after the model and the field are updated.
            WriteInputViewHelp.viewBottomOut(
                hostActivity,
                hostActivity.findViewById<View>(R.id.LlPracticeSubQuesView) as LinearLayout,
                hostActivity.findViewById<View>(R.id.LlPracticeWriteInputView) as RelativeLayout
            )
        }
        hostActivity.findViewById<RelativeLayout>(R.id.RlWriteInputAnswer).setOnClickListener {
            KeyboardUseHelp.openKeyboard(
                hostActivity.findViewById<NullMenuEditText>(
                    R.id.EdtWriteInputAnswer
                )
            )
        }
    }

    /**
     * 展示论述题作文输入框
     */
    fun ShowWordTxtInputView(word: String) {
        // Empty text hides the count label but still clears the field text below.
        if (word.isEmpty()) {
            rootView.findViewById<TextView>(R.id.TvWordCountTxtInput).visibility = View.GONE
        } else {
            // The count is ZenrerenMethod.getKeyCount on the trimmed text with a space key, plus
            // one. It is formatted into a string resource and parsed as HTML so its markup can
            // style the number.
            val wordCount = ZenrerenMethod.getKeyCount(word.trim(), " ") + 1
            rootView.findViewById<TextView>(R.id.TvWordCountTxtInput).text =
                Html.fromHtml(
                    hostActivity.resources.getString(R.string.aibk_zw_word_count_blue, wordCount)
                )
            rootView.findViewById<TextView>(R.id.TvWordCountTxtInput).visibility = View.VISIBLE
        }
        rootView.findViewById<TextView>(R.id.TvWordTxtInput).text = word
    }

    /**
     * Despite its name, this stores the callback used after an answer is saved.
     */
    fun setClickListener(answerListener: OnAnswerListener?) {
        this.answerListener = answerListener
    }

    /**
     * Called after the finish button writes a new answer into the model.
     */
    interface OnAnswerListener {
        fun changeAnswerState()
    }
}
