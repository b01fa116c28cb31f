/*
 * Shows the two written-answer blanks of one child question in a same-type practice item, found in
 * sameQuesDetail by index_A and then index_B. initView wires clicks on both answer fields and
 * fills them from the first item's itemAskList. Tapping a field opens an input panel that the host
 * activity owns, filled with the question text, that blank's prompt and any saved answer. The
 * panel's finish button writes the trimmed text back into the shared model, calls the listener and
 * redraws the blanks, so setClickListener must be called before the first finish tap.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameZW

import android.text.Html
import android.view.View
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

class SameChildFragmentDhxxTxt : ABaseFragment, View.OnClickListener {
    /**
     * The write-input views (edit box, finish button, panels) are looked up on this activity, not
     * on rootView, so its layout must contain them.
     */
    val activity_2: androidx.appcompat.app.AppCompatActivity
    val index_A: Int
    val index_B: Int
    /**
     * Held by reference and changed in place, so any other holder of this object sees the new
     * stuAnswer values.
     */
    val sameQuesDetail: SameQuesDetail
    private var answerListener: OnAnswerListener? = null
    private var rootView: View? = null

    constructor(activity: androidx.appcompat.app.AppCompatActivity, sameQuesDetail: SameQuesDetail, index_A: Int, index_B: Int) {
        this.activity_2 = activity
        this.sameQuesDetail = sameQuesDetail
        this.index_A = index_A
        this.index_B = index_B
    }

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_child_dhxx_practice_txt
    }

    override fun initView(view: View) {
        rootView = view
        rootView!!.findViewById<TextView>(R.id.TvWordTxtInput1).setOnClickListener(this)
        rootView!!.findViewById<TextView>(R.id.TvWordTxtInput2).setOnClickListener(this)
        showWordTxtInputView()
    }

    /**
     * Field 1 maps to itemAskList position 0, and field 2 maps to position 1.
     */
    override fun onClick (v: View?) {
        when (v?.id) {
            R.id.TvWordTxtInput1 -> showWriteViewDialog(0)
            R.id.TvWordTxtInput2 -> showWriteViewDialog(1)
        }
    }

    private fun showWriteViewDialog(index: Int) {
        //更新ask的填空部分
        var ask = sameQuesDetail[index_A].tkModel.childList.get(index_B).childAsk
        // Each em dash becomes an underscore, and then an exact run of underscores is cut to one,
        // so blanks look the same in the panel.
        ask = ask.replace("—".toRegex(), "_")
        ask = ask.replace("______________________".toRegex(), "_")

        //设置子题文字提问
        val childAsk = sameQuesDetail[index_A].tkModel.childList.get(index_B).itemList.get(0).itemAskList.get(index).ask
        val stuAnswer = sameQuesDetail[index_A].tkModel.childList.get(index_B).itemList.get(0).itemAskList.get(index).stuAnswer

        //编辑框打开键盘
        KeyboardUseHelp.openKeyboard(activity_2.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer))
        //设置固定题目
        WriteInputViewHelp.showAskView(activity_2, ask)
        //设置子题文字提问
        WriteInputViewHelp.showChildAskView(activity_2, childAsk)
        //显示学生答案
        WriteInputViewHelp.showStuAnswerView(activity_2, if (stuAnswer.isNullOrEmpty()) "" else stuAnswer)
        //从下网上动画
        WriteInputViewHelp.viewBottomIn(activity_2,
                activity_2.findViewById(R.id.LlSameSubQuesView),
                activity_2.findViewById(R.id.LlSameWriteInputView))
        //完成按钮
        activity_2.findViewById<TextView>(R.id.TvWriteFinish).setOnClickListener {
            //收起键盘
            KeyboardUseHelp.closeKeyboard(activity_2)
            // setOnClickListener replaces the previous handler, so the answer is saved to the
            // blank opened most recently, captured as index.
            val stuAnswer_new = activity_2.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer).text.toString().trim()
            sameQuesDetail[index_A].tkModel.childList.get(index_B).itemList.get(0).itemAskList.get(index).stuAnswer = stuAnswer_new

            //更新填空部分
            answerListener!!.changeAnswerState()
            // Redraws both blanks and word counts from the model that was just updated.
            showWordTxtInputView()

            //从上往下动画
            WriteInputViewHelp.viewBottomOut(activity_2,
                    activity_2.findViewById(R.id.LlSameSubQuesView),
                    activity_2.findViewById(R.id.LlSameWriteInputView))
        }

        // Tapping the answer area reopens the keyboard, for example after it has been dismissed.
        activity_2.findViewById<RelativeLayout>(R.id.RlWriteInputAnswer).setOnClickListener {
            KeyboardUseHelp.openKeyboard(activity_2.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer))

        }
    }

    /**
     * 填空形式展示
     */
    private fun showWordTxtInputView() {
        val itemAskList = sameQuesDetail[index_A].tkModel.childList.get(index_B).itemList.get(0).itemAskList
        // On null or empty data nothing is bound, and the views keep their inflated state.
        if (itemAskList.isNullOrEmpty()) {
            return
        }
        // Only positions 0 and 1 have views; later entries are skipped.
        for ((i, model) in itemAskList.withIndex()){
            when(i){
                0 ->{
                    val stuAnswer = itemAskList[0].stuAnswer
                    if (stuAnswer.isNullOrEmpty()) {
                        rootView!!.findViewById<TextView>(R.id.TvWordCountTxtInput1).visibility = View.GONE
                    } else {
                        // Word count is the number of space matches getKeyCount reports in the
                        // trimmed answer, plus one.
                        val count = ZenrerenMethod.getKeyCount(stuAnswer.trim(), " ") + 1
                        // The formatted string resource goes through Html.fromHtml so any markup
                        // it contains is rendered on the count label.
                        rootView!!.findViewById<TextView>(R.id.TvWordCountTxtInput1).text = Html.fromHtml(
                                activity_2.resources.getString(R.string.aibk_zw_word_count_blue, count))
                        rootView!!.findViewById<TextView>(R.id.TvWordCountTxtInput1).visibility = View.VISIBLE
                    }

                    // askTip fills the number label and ask fills the prompt text.
                    rootView!!.findViewById<TextView>(R.id.TvQuesNumber1).text = model.askTip
                    rootView!!.findViewById<TextView>(R.id.tv_paragraph1).text = model.ask

                    //显示学生答案
                    if (stuAnswer.isNullOrEmpty()) {
                        // The field is cleared explicitly so a redraw after an empty save leaves
                        // no old text.
                        rootView!!.findViewById<TextView>(R.id.TvWordTxtInput1).text = ""
                    } else {
                        rootView!!.findViewById<TextView>(R.id.TvWordTxtInput1).text = stuAnswer
                    }
                }
                1->{
                    // Same binding as position 0, applied to the second set of views.
                    val stuAnswer = itemAskList[1].stuAnswer
                    if (stuAnswer.isNullOrEmpty()) {
                        rootView!!.findViewById<TextView>(R.id.TvWordCountTxtInput2).visibility = View.GONE
                    } else {
                        val count = ZenrerenMethod.getKeyCount(stuAnswer.trim(), " ") + 1
                        rootView!!.findViewById<TextView>(R.id.TvWordCountTxtInput2).text = Html.fromHtml(
                                activity_2.resources.getString(R.string.aibk_zw_word_count_blue, count))
                        rootView!!.findViewById<TextView>(R.id.TvWordCountTxtInput2).visibility = View.VISIBLE
                    }

                    rootView!!.findViewById<TextView>(R.id.TvQuesNumber2).text = model.askTip
                    rootView!!.findViewById<TextView>(R.id.tv_paragraph2).text = model.ask

                    //显示学生答案
                    if (stuAnswer.isNullOrEmpty()) {
                        rootView!!.findViewById<TextView>(R.id.TvWordTxtInput2).text = ""
                    } else {
                        rootView!!.findViewById<TextView>(R.id.TvWordTxtInput2).text = stuAnswer
                    }
                }
            }
        }

    }

    /**
     * Stores the callback that the finish button calls; a null value here makes that call throw.
     */
    fun setClickListener(answerListener: OnAnswerListener?) {
        this.answerListener = answerListener
    }

    /**
     * Called once after each saved answer, so the host can refresh its answered state.
     */
    interface OnAnswerListener {
        fun changeAnswerState()
    }

}
