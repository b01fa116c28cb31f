/*
 * Lets the student edit the answers to two sub-asks of the child question at index_A. initView
 * stores the view, makes both answer TextViews clickable and renders them through
 * showWordTxtInputView. A click fills an input panel that lives in the activity's layout with the
 * stem, the ask and the current answer, then slides it in. Tapping finish writes the trimmed input
 * into itemAskList[index].stuAnswer, re-renders and slides the panel out. The passed-in
 * WrongQuesDetail is modified in place, so any other holder of that same object sees the new
 * answers.
 */
package com.zenreren.aikfc.testreview.quesWrong.aibkWrongZW

import android.annotation.SuppressLint
import android.text.Html
import android.view.View
import android.widget.LinearLayout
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

/**
 * 子题作答：两个小问的文本输入
 *
 */
class WrongChildFragmentPracticeDhxxTxt(
    val activity: AppCompatActivity,
    val wrongQuesDetail: WrongQuesDetail,
    val index_A: Int //父内容的位置
) : ABaseFragment(), View.OnClickListener {

    /**
     * Assigned in initView and used with !! in showWordTxtInputView; panel views are found through
     * activity instead, since they are not under this root.
     */
    private var rootView: View? = null

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_child_dhxx_practice_txt
    }

    /**
     * Listeners are attached before the first render, and rendering reads the current stuAnswer
     * values, so reopening the fragment shows earlier edits.
     */
    override fun initView(view: View) {

        rootView = view
        rootView!!.findViewById<TextView>(R.id.TvWordTxtInput1).setOnClickListener(this)
        rootView!!.findViewById<TextView>(R.id.TvWordTxtInput2).setOnClickListener(this)

        showWordTxtInputView()

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.TvWordTxtInput1 -> {
                // The index passed on is the position in itemAskList: 0 for the first input and 1
                // for the second.
                showWriteViewDialog(0)
            }
            R.id.TvWordTxtInput2 -> {
                showWriteViewDialog(1)
            }
        }
    }

    //main:点击父内容页面-跳到输入页面 child:输入单个页面-保存展示到文本上
    private fun showWriteViewDialog(index: Int) {

        //题干中的填空线统一替换为下划线
        val question = wrongQuesDetail.quesFromTK.childList[index_A].childAsk
            .replace(Regex("—"), "_")
            .replace(
                Regex("______________________"),
                "_"
            )

        //小问内容
        val correctAnswer =
            wrongQuesDetail.quesFromTK.childList[index_A].itemList[0].itemAskList[index].ask
        //学生的答案，未作答时为空字符串
        val stuAnswer =
            if (wrongQuesDetail.quesFromTK.childList[index_A].itemList[0].itemAskList[index].stuAnswer.isNullOrEmpty()
            ) "" else wrongQuesDetail.quesFromTK.childList[index_A].itemList[0].itemAskList[index].stuAnswer

        // The keyboard, ask, child ask and answer views all belong to the activity's shared input
        // panel. The stem shown there has each "—" turned into "_", and then each run of exactly
        // 22 underscores shrunk to one. For example, 22 dashes end as a single "_", while 44 end
        // as "__".
        KeyboardUseHelp.openKeyboard(activity.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer))
        WriteInputViewHelp.showAskView(activity, question)
        WriteInputViewHelp.showChildAskView(activity, correctAnswer)
        WriteInputViewHelp.showStuAnswerView(activity, stuAnswer)

        val LlMainView = activity.findViewById<LinearLayout>(R.id.LlWrongSubQuesView)
        val LlWriteInputView = activity.findViewById<RelativeLayout>(R.id.LlWrongWriteInputView)

        WriteInputViewHelp.viewBottomIn(activity, LlMainView, LlWriteInputView)

        // The finish listener is replaced on every open, so it always writes to the ask whose
        // input was tapped last.
        activity.findViewById<TextView>(R.id.TvWriteFinish).setOnClickListener {

            KeyboardUseHelp.closeKeyboard(activity)
            // Input is trimmed, so an all-space entry is stored as "" and later shown with the
            // count row hidden.
            val inputAnswer =
                activity.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer).text.toString()
                    .trim()

            // This mutates the shared WrongQuesDetail directly; nothing is copied before the
            // answer is stored.
            wrongQuesDetail.quesFromTK.childList[index_A].itemList[0]
                .itemAskList[index].stuAnswer = inputAnswer

            // The render runs before the slide-out, so the fragment already shows the new text and
            // count when the panel leaves.
            showWordTxtInputView()

            //返回到主页面
            val mMainView = activity.findViewById<LinearLayout>(R.id.LlWrongSubQuesView)
            val mWriteInputView = activity.findViewById<RelativeLayout>(R.id.LlWrongWriteInputView)

            // Reverses the viewBottomIn call made when the panel opened, using the same two views
            // looked up again.
            WriteInputViewHelp.viewBottomOut(activity, mMainView, mWriteInputView)

        }
        //弹出软键盘
        activity.findViewById<RelativeLayout>(R.id.RlWriteInputAnswer).setOnClickListener {
            // Tapping the answer area reopens the keyboard, for example after it was dismissed
            // while the panel stayed visible.
            KeyboardUseHelp.openKeyboard(activity.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer))
        }
    }

    /**
     * Renders both asks from itemAskList, reading stuAnswer fresh each time, so it can be called
     * again after any edit.
     */
    @SuppressLint("SetTextI18n")
    private fun showWordTxtInputView() {
        //逐个展示小问的序号、内容、学生作答与单词个数
        val itemQuesList =
            wrongQuesDetail.quesFromTK.childList[index_A].itemList[0].itemAskList

        // With no asks nothing is changed, and the views keep whatever they showed before.
        if (itemQuesList.isNullOrEmpty()) {
            return
        }

        // Only indices 0 and 1 have views, so a third or later ask is skipped by both branches.
        for (i in itemQuesList.indices) {

            if (i == 0) {

                val stuAnswer =
                    wrongQuesDetail.quesFromTK.childList[index_A].itemList[0].itemAskList[0].stuAnswer
                if (itemQuesList[i].stuAnswer.isNullOrEmpty()) {
                    rootView!!.findViewById<TextView>(R.id.TvWordCountTxtInput1).visibility =
                        View.GONE
                } else {
                    //单词个数
                    val wordCount1 = ZenrerenMethod.getKeyCount(
                        itemQuesList[i].stuAnswer.trim(),
                        " "
                    ) + 1
                    rootView!!.findViewById<TextView>(R.id.TvWordCountTxtInput1).text = Html.fromHtml(
                        activity.resources.getString(
                            R.string.aibk_zw_word_count_blue,
                            wordCount1
                        )
                    )
                    rootView!!.findViewById<TextView>(R.id.TvWordCountTxtInput1).visibility =
                        View.VISIBLE
                }
                //（20）
                rootView!!.findViewById<TextView>(R.id.TvQuesNumber1).text =
                    itemQuesList[i].askTip

                //(       20        )
                rootView!!.findViewById<TextView>(R.id.tv_paragraph1).text = itemQuesList[i].ask
                //              yes,
                if (stuAnswer.isNullOrEmpty()) {
                    // An unanswered ask shows empty text instead of a placeholder, unlike the
                    // analysis screen.
                    rootView!!.findViewById<TextView>(R.id.TvWordTxtInput1).text = ""
                } else {
                    rootView!!.findViewById<TextView>(R.id.TvWordTxtInput1).text =
                        itemQuesList[i].stuAnswer
                }

            } else if (i == 1) {
                val stuAnswer2 =
                    wrongQuesDetail.quesFromTK.childList[index_A].itemList[0].itemAskList[1].stuAnswer
                // Same rules as the first ask, applied to the second set of views and
                // itemAskList[1].
                if (itemQuesList[i].stuAnswer.isNullOrEmpty()) {
                    rootView!!.findViewById<TextView>(R.id.TvWordCountTxtInput2).visibility =
                        View.GONE
                } else {
                    //单词个数
                    val wordCount2 = ZenrerenMethod.getKeyCount(
                        itemQuesList[i].stuAnswer.trim(),
                        " "
                    ) + 1
                    rootView!!.findViewById<TextView>(R.id.TvWordCountTxtInput2).text = Html.fromHtml(
                        activity.resources.getString(
                            R.string.aibk_zw_word_count_blue,
                            wordCount2
                        )
                    )
                    rootView!!.findViewById<TextView>(R.id.TvWordCountTxtInput2).visibility =
                        View.VISIBLE
                }
                //（20）
                rootView!!.findViewById<TextView>(R.id.TvQuesNumber2).text =
                    itemQuesList[i].askTip

                //(       20        )
                rootView!!.findViewById<TextView>(R.id.tv_paragraph2).text = itemQuesList[i].ask
                //              yes,
                if (stuAnswer2.isNullOrEmpty()) {
                    rootView!!.findViewById<TextView>(R.id.TvWordTxtInput2).text = ""
                } else {
                    rootView!!.findViewById<TextView>(R.id.TvWordTxtInput2).text =
                        itemQuesList[i].stuAnswer
                }
            }
        }
    }
}
