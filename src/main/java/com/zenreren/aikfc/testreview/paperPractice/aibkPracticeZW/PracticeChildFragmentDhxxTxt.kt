/*
 * A fragment that shows two text answer slots for one sub-question of a practice paper, found in
 * paperPracticeInfor through PracticeInforIndexHelp.getChildListBean with index_A, index_B and
 * index_C. Tapping a slot fills the host activity's shared write-input panel with the stem, that
 * slot's prompt and the earlier answer, then slides the panel in. Pressing finish stores the
 * trimmed text in itemAskList[index].stuAnswer, tells the listener and redraws both slots.
 * setClickListener must be called before a finish press, since the finish handler dereferences
 * answerListener with !!.
 */
package com.zenreren.aikfc.testreview.paperPractice.aibkPracticeZW

import android.text.Html
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.base.ABaseFragment
import com.zenreren.aikfc.help.KeyboardUseHelp
import com.zenreren.aikfc.base.networkRequest.entity.ItemAskXPractice
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.aikfc.base.widget.NullMenuEditText
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aboutHelpView.WriteInputViewHelp
import com.zenreren.aikfc.testreview.paperPractice.PracticeInforIndexHelp

/**
 * 子题-两个文本作答框
 */
class PracticeChildFragmentDhxxTxt(
    activity: AppCompatActivity,
    val paperPracticeInfor: PaperPracticeInfor,
    val index_A: Int,
    val index_B: Int,
    val index_C: Int
) : ABaseFragment(), View.OnClickListener {

    /**
     * The input panel views (EdtWriteInputAnswer, TvWriteFinish, RlWriteInputAnswer and the two
     * sliding layouts) are looked up on this activity, not on the fragment's view, so the activity
     * layout must contain them.
     */
    val hostActivity: AppCompatActivity = activity

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_child_dhxx_practice_txt
    }

    /**
     * Set in initView, and showWordTxtInputView reads it with !!, so that method throws if it runs
     * before initView.
     */
    private var rootView: View? = null

    override fun initView(view: View) {
        rootView = view
        view.findViewById<TextView>(R.id.TvWordTxtInput1).setOnClickListener(this)
        view.findViewById<TextView>(R.id.TvWordTxtInput2).setOnClickListener(this)
        showWordTxtInputView()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            // When paperPracticeInfor.state is 5, taps on either slot are ignored and no panel
            // opens.
            R.id.TvWordTxtInput1 -> {
                //打开输入框
                if(paperPracticeInfor.state!=5){
                    showWriteViewDialog(0)
                }
            }

            R.id.TvWordTxtInput2 -> {
                if(paperPracticeInfor.state!=5){
                    showWriteViewDialog(1)
                }
            }

        }
    }

    /**
     * 作答输入框
     */
    private fun showWriteViewDialog(index: Int){
        // Em dashes become underscores first, so that a long dash run can then match the
        // 22-underscore pattern and shrink to one underscore. For example, 22 dashes end up as
        // "_".
        val itemAskList = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A, index_B, index_C).childAsk
            .replace("—","_")
            .replace("______________________","_")
        val ask = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A, index_B, index_C).itemList[0].itemAskList[index].ask
        // The prompt's own answer is shown only when the shared stuAnswerTxtWord is non-empty.
        // Otherwise the panel starts blank even if itemAskList[index].stuAnswer holds text.
        val stuAnswer = if(PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A, index_B, index_C).itemList[0].stuAnswerTxtWord.isEmpty()){
            ""
        }else{
            PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A, index_B, index_C).itemList[0].itemAskList[index].stuAnswer
        }

        //键盘弹起
        KeyboardUseHelp.openKeyboard(hostActivity.findViewById(R.id.EdtWriteInputAnswer))
        //题干
        WriteInputViewHelp.showAskView(hostActivity,itemAskList)
        //子题
        WriteInputViewHelp.showChildAskView(hostActivity,ask)
        //学生答案
        WriteInputViewHelp.showStuAnswerView(hostActivity,stuAnswer)
        //弹出输入框
        WriteInputViewHelp.viewBottomIn(hostActivity,hostActivity.findViewById(R.id.LlPracticeSubQuesView),hostActivity.findViewById(R.id.LlPracticeWriteInputView))
        //完成作答
        hostActivity.findViewById<TextView>(R.id.TvWriteFinish).setOnClickListener {
            // setOnClickListener replaces the earlier handler each time a panel opens, so finish
            // always saves to the index of the most recently tapped slot.
            KeyboardUseHelp.closeKeyboard(hostActivity)
            val childAnswer = hostActivity.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer).text.toString().trim()
            // This writes straight into the shared model, so any other holder of
            // paperPracticeInfor sees the new answer.
            PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A, index_B, index_C).itemList[0].itemAskList[index].stuAnswer = childAnswer
            answerListener!!.changeAnswerState(index)
            showWordTxtInputView()
            WriteInputViewHelp.viewBottomOut(hostActivity,hostActivity.findViewById(R.id.LlPracticeSubQuesView),hostActivity.findViewById(R.id.LlPracticeWriteInputView))

        }

        // Tapping anywhere in the answer area reopens the keyboard on the edit field.
        hostActivity.findViewById<RelativeLayout>(R.id.RlWriteInputAnswer).setOnClickListener {
           KeyboardUseHelp.openKeyboard(hostActivity.findViewById(R.id.EdtWriteInputAnswer))
        }
    }

    fun showWordTxtInputView(){
        // Only itemList[0] is read. Its itemAskList supplies one entry per slot.
        val itemAskList: List<ItemAskXPractice>? = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A, index_B, index_C).itemList[0].itemAskList
        val stuAnswer = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A, index_B, index_C).itemList[0].stuAnswerTxtWord
        // With no prompts, the slots keep whatever text the layout or an earlier call gave them.
        if(itemAskList.isNullOrEmpty()){
            return
        }
        // Only indices 0 and 1 map to views, so any further entries are skipped.
        itemAskList.forEachIndexed { index, itemAskXPractice ->
            when(index){
                0->{
                    if(itemAskXPractice.stuAnswer.isNullOrEmpty()){
                        rootView!!.findViewById<TextView>(R.id.TvWordCountTxtInput1).visibility = View.GONE
                    }else{
                        // The count is getKeyCount on the trimmed answer with a single space, plus
                        // one. It is put into an HTML string resource and parsed with
                        // Html.fromHtml for styled display.
                        val wordCount = ZenrerenMethod.getKeyCount(itemAskXPractice.stuAnswer.trim(), " ")+1
                        rootView!!.findViewById<TextView>(R.id.TvWordCountTxtInput1).text = Html.fromHtml(hostActivity.resources.getString(
                            R.string.aibk_zw_word_count_blue,wordCount))
                        rootView!!.findViewById<TextView>(R.id.TvWordCountTxtInput1).visibility = View.VISIBLE
                    }
                    rootView!!.findViewById<TextView>(R.id.TvQuesNumber1).text = itemAskXPractice.askTip
                    rootView!!.findViewById<TextView>(R.id.tv_paragraph1).text = itemAskXPractice.ask
                    // This checks the shared stuAnswerTxtWord, not the prompt's own answer. When
                    // that field is empty, the slot is cleared, which matches the blank panel in
                    // showWriteViewDialog.
                    if(stuAnswer.isNullOrEmpty()){
                        rootView!!.findViewById<TextView>(R.id.TvWordTxtInput1).text = ""
                    }else{
                        rootView!!.findViewById<TextView>(R.id.TvWordTxtInput1).text = itemAskXPractice.stuAnswer
                    }
                }
                // Same steps as slot 0, applied to the second set of views.
                1->{
                    if(itemAskXPractice.stuAnswer.isNullOrEmpty()){
                        rootView!!.findViewById<TextView>(R.id.TvWordCountTxtInput2).visibility = View.GONE
                    }else{
                        val wordCount = ZenrerenMethod.getKeyCount(itemAskXPractice.stuAnswer.trim(), " ")+1
                        rootView!!.findViewById<TextView>(R.id.TvWordCountTxtInput2).text = Html.fromHtml(hostActivity.resources.getString(
                            R.string.aibk_zw_word_count_blue,wordCount))
                        rootView!!.findViewById<TextView>(R.id.TvWordCountTxtInput2).visibility = View.VISIBLE
                    }
                    rootView!!.findViewById<TextView>(R.id.TvQuesNumber2).text = itemAskXPractice.askTip
                    rootView!!.findViewById<TextView>(R.id.tv_paragraph2).text = itemAskXPractice.ask
                    if(stuAnswer.isNullOrEmpty()){
                        rootView!!.findViewById<TextView>(R.id.TvWordTxtInput2).text = ""
                    }else{
                        rootView!!.findViewById<TextView>(R.id.TvWordTxtInput2).text = itemAskXPractice.stuAnswer
                    }
                }
            }
        }
    }

    /**
     * Notified after each finish press. It stays null until setClickListener is called.
     */
    private var answerListener: OnAnswerListener? = null

    /**
     * changeAnswerState receives the slot index, 0 or 1, after that slot's answer has been stored.
     */
    interface OnAnswerListener{
        fun changeAnswerState(index: Int)
    }

    /**
     * Passing null is accepted here, but a later finish press would then throw.
     */
    fun setClickListener(answerListener: OnAnswerListener?){
        this.answerListener = answerListener
    }


}
