/*
 * Shows one child question of a wrong-question record as a list: row 0 is a header, and the later
 * rows depend on `quesFromTK.wrongState`. In practice mode (0) there is one answer row per entry
 * of `itemAskList`; in analysis mode (1) there is one read-only answer-and-analysis row. All data
 * is read from `childList[index_A].itemList[0]`. Answers typed into the activity's shared
 * write-input panel, or taken from the recorder, are written straight back into that same
 * `stuAnswer` field, so `wrongQuesDetail` is both the source and the store.
 */
package com.zenreren.aikfc.testreview.quesWrong.aibkWrongJDT

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.help.KeyboardUseHelp
import com.zenreren.aikfc.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.base.widget.CustomTextViewToPicture
import com.zenreren.aikfc.base.widget.NullMenuEditText
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aboutHelpView.WriteInputViewHelp
import com.zenreren.aikfc.testreview.aibkTools.RecordJDT

/**
 * `index_A` selects the entry of `childList` to show, and every row reads it when it is bound or
 * clicked. Each access also uses `itemList[0]`, so `childList` must hold `index_A` and its
 * `itemList` must not be empty, or the lookups throw.
 */
class WrongAdapterChildPzfy(
    val activity: AppCompatActivity,
    val wrongQuesDetail: WrongQuesDetail,
    var index_A: Int
) :
    KBaseRecyclerAdapter() {
    /**
     * Each position is its own view type, so `getHolderView` can tell the header (type 0) apart
     * from the answer rows by the type alone.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Type 0 always gets the header layout. Every other type gets the practice or the analysis
     * layout, chosen by `wrongState`.
     */
    override fun getHolderView(viewGroup: ViewGroup?, viewType: Int): View? {
        if (viewType == 0) {
            return LayoutInflater.from(activity).inflate(
                R.layout.aibk_adapter_item_childask,
                viewGroup,
                false
            )
        } else {
            if (wrongQuesDetail.quesFromTK.wrongState == 0) {
                return LayoutInflater.from(activity).inflate(
                    R.layout.aibk_adapter_practice_item_child_jdt,
                    viewGroup,
                    false
                )
            } else if (wrongQuesDetail.quesFromTK.wrongState == 1) {
                return LayoutInflater.from(activity).inflate(
                    R.layout.aibk_adapter_analysis_item_child_jdt,
                    viewGroup,
                    false
                )
            }
        }
        // Any `wrongState` other than 0 or 1 reaches this null. `getItemCount` returns 1 in that
        // case, so only the header row is asked for.
        return null
    }

    override fun onBindViewHolder(
        vh: KBaseRecyclerViewHolder,
        position: Int
    ) {
        // Row 0 is the header; rows 1 and up map to `itemAskList[position - 1]`.
        if (position == 0) {
            if (wrongQuesDetail.quesFromTK.wrongState == 0) {
                vh.convertView.findViewById<LinearLayout>(R.id.LlChildAsk).visibility = View.VISIBLE
            } else {
                vh.convertView.findViewById<LinearLayout>(R.id.LlChildAsk).visibility = View.GONE
            }
            // The number is taken from the first item. It is shown before the fixed instruction
            // text only when `sortIndexType` is 0.
            val sortIndex =
                wrongQuesDetail.quesFromTK.childList.get(index_A).itemList.get(
                    0
                ).sortIndex
            if (wrongQuesDetail.quesFromTK.childList.get(index_A).sortIndexType == 0) {
                vh.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).visibility = View.VISIBLE
                vh.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).text =
                    sortIndex.toString() + ". " + "请逐句翻译"
            } else {
                vh.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).visibility = View.GONE
            }
            vh.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility = View.GONE
            vh.convertView.findViewById<ImageView>(R.id.IvChildAudioPlayA).visibility = View.GONE
        } else {
            // Row binding differs by mode: an editable answer row in practice mode, and a combined
            // answer-plus-analysis row in analysis mode.
            if (wrongQuesDetail.quesFromTK.wrongState == 0) {
                val ask = wrongQuesDetail.quesFromTK.childList.get(index_A).itemList.get(
                    0
                ).itemAskList.get(position - 1).ask
                val stuAnswer = wrongQuesDetail.quesFromTK.childList.get(index_A).itemList.get(
                    0
                ).itemAskList.get(position - 1).stuAnswer
                // A null `stuAnswer` becomes an empty string, so `showStuAnswerInput` collapses
                // the answer view instead of showing text.
                var stuAnswer_n: String
                stuAnswer_n = if (stuAnswer == null) {
                    ""
                } else {
                    stuAnswer
                }

                CustomTextViewToPicture(
                    activity,
                    vh.convertView.findViewById<TextView>(R.id.TvChildAskPositionY),
                    ask
                )

                showStuAnswerInput(vh.convertView.findViewById(R.id.TvStuAnswer), stuAnswer_n)

                // Tapping the answer row fills the shared input panel with this row's prompts and
                // current answer, then slides the panel in over the sub-question view.
                vh.convertView.findViewById<LinearLayout>(R.id.LlStuAnswer).setOnClickListener {
                    // The row's data is read again when the tap happens, not taken from the values
                    // bound earlier, so the panel shows whatever `stuAnswer` holds at that moment.
                    val askIt =
                        "<br>" + wrongQuesDetail.quesFromTK.childList.get(index_A).childAsk
                    var ask =
                        wrongQuesDetail.quesFromTK.childList.get(index_A).itemList.get(
                            0
                        ).itemAskList.get(position - 1).ask
                    var stuAnswer =
                        wrongQuesDetail.quesFromTK.childList.get(index_A).itemList.get(
                            0
                        ).itemAskList.get(position - 1).stuAnswer

                    if (stuAnswer == null) {
                        stuAnswer = ""
                    }
                    KeyboardUseHelp.openKeyboard(activity.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer))
                    WriteInputViewHelp.showAskView(activity, askIt)
                    WriteInputViewHelp.showChildAskView(activity, ask)
                    WriteInputViewHelp.showStuAnswerView(activity, stuAnswer)
                    WriteInputViewHelp.viewBottomIn(
                        activity,
                        activity.findViewById<LinearLayout>(R.id.LlWrongSubQuesView),
                        activity.findViewById<RelativeLayout>(R.id.LlWrongWriteInputView)
                    )
                    // `setOnClickListener` replaces any earlier listener, so only the last tapped
                    // row's `position` receives the finished text.
                    activity.findViewById<TextView>(R.id.TvWriteFinish).setOnClickListener {
                        KeyboardUseHelp.closeKeyboard(activity)
                        // The trimmed text is saved into the model and shown on the row. An answer
                        // of only spaces is saved as empty, which collapses the row's answer view.
                        val s = activity.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer).text.toString().trim()
                        wrongQuesDetail.quesFromTK.childList.get(index_A).itemList.get(
                            0
                        ).itemAskList.get(position - 1).stuAnswer = s
                        showStuAnswerInput(vh.convertView.findViewById(R.id.TvStuAnswer), s)
                        WriteInputViewHelp.viewBottomOut(
                            activity,
                            activity.findViewById<LinearLayout>(R.id.LlWrongSubQuesView),
                            activity.findViewById<RelativeLayout>(R.id.LlWrongWriteInputView)
                        )
                    }
                    // Tapping the panel's answer area opens the keyboard again on the same edit
                    // field.
                    activity.findViewById<RelativeLayout>(R.id.RlWriteInputAnswer).setOnClickListener {
                        KeyboardUseHelp.openKeyboard(activity.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer))
                    }
                }

                // `genreID` picks how the record buttons show. 39 hides both buttons; 41 shows the
                // active record button in practice mode and the gray one otherwise. Other ids
                // leave the buttons as the layout sets them.
                when (wrongQuesDetail.quesFromTK.genreID) {
                    39 -> {
                        if (wrongQuesDetail.quesFromTK.wrongState == 1) {
                            vh.convertView.findViewById<LinearLayout>(R.id.LlStuAnswer).isEnabled = false
                            vh.convertView.findViewById<Button>(R.id.BtnRecord).visibility = View.GONE
                            vh.convertView.findViewById<Button>(R.id.BtnRecordGray).visibility = View.GONE

                        } else {
                            vh.convertView.findViewById<LinearLayout>(R.id.LlStuAnswer).isEnabled = true
                            vh.convertView.findViewById<Button>(R.id.BtnRecord).visibility = View.GONE
                            vh.convertView.findViewById<Button>(R.id.BtnRecordGray).visibility = View.GONE
                        }
                        val layoutParams =
                            vh.convertView.findViewById<TextView>(R.id.TvStuAnswer).layoutParams
                        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                        vh.convertView.findViewById<Button>(R.id.BtnRecord).layoutParams = layoutParams

                    }
                    41 -> {
                        if (wrongQuesDetail.quesFromTK.wrongState == 1) {
                            vh.convertView.findViewById<LinearLayout>(R.id.LlStuAnswer).isEnabled = false
                            vh.convertView.findViewById<Button>(R.id.BtnRecord).visibility = View.GONE
                            vh.convertView.findViewById<Button>(R.id.BtnRecordGray).visibility = View.VISIBLE
                        } else {
                            vh.convertView.findViewById<LinearLayout>(R.id.LlStuAnswer).isEnabled = true
                            vh.convertView.findViewById<Button>(R.id.BtnRecord).visibility = View.VISIBLE
                            vh.convertView.findViewById<Button>(R.id.BtnRecordGray).visibility = View.GONE
                        }

                        val layoutParams =
                            vh.convertView.findViewById<TextView>(R.id.TvStuAnswer).layoutParams
                        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT


                        // A new `RecordJDT` is made each time the row binds, and it is given this
                        // row's `BtnRecord` and a callback tied to this row's `position`.
                        val JDT = RecordJDT(activity)
                        JDT.setRecord(vh.convertView.findViewById<Button>(R.id.BtnRecord))
                        JDT.setCallBackRecordListener(object : RecordJDT.OnCallBackRecordListener {
                            override fun showRecordResult(result: String) {
                                var result = result
                                // The recognized text gets a period added and is passed through
                                // `ZenrerenUtils.captureString` before it is stored.
                                result = ZenrerenUtils.captureString("$result.")
                                var stuAnswer =
                                    wrongQuesDetail.quesFromTK.childList.get(index_A).itemList.get(
                                        0
                                    ).itemAskList.get(position - 1).stuAnswer
                                if (stuAnswer != null && !stuAnswer.isEmpty()) {
                                    result = "$stuAnswer $result"
                                }
                                wrongQuesDetail.quesFromTK.childList.get(index_A).itemList.get(
                                    0
                                ).itemAskList.get(position - 1).stuAnswer = result
                                showStuAnswerInput(vh.convertView.findViewById(R.id.TvStuAnswer), result)
                            }

                            override fun stopAudio() {}
                        })
                    }
                }
            } else {
                // Analysis mode has a single answer row (position 1). It joins every sub-answer
                // into one string, then shows the reference answer and the analysis.
                if (wrongQuesDetail.quesFromTK.wrongState == 1) {
                    vh.convertView.findViewById<ImageView>(R.id.IvStuAnswerPicture).visibility = View.GONE
                    val itemAnswer =
                        wrongQuesDetail.quesFromTK.childList.get(index_A).itemList.get(
                            0
                        ).itemAnswer
                    val itemAnalysis =
                        wrongQuesDetail.quesFromTK.childList.get(index_A).itemList.get(
                            0
                        ).itemAnalysis
                    val itemList_n =
                        wrongQuesDetail.quesFromTK.childList.get(index_A).itemList.get(
                            0
                        )


                    //设置用户答案
                    var set_stu_Answer = ""
                    // The answers are joined with single spaces, and a null answer counts as
                    // empty. For example, "a", null, "c" becomes "a", then "a ", then "a  c". Once
                    // the text so far is non-empty, an empty answer still adds a space.
                    val listSize = itemList_n.itemAskList.size
                    if (listSize > 0) {
                        for (i in 0 until listSize) {
                            var stu = itemList_n.itemAskList.get(i).stuAnswer ?: ""
                            if (!set_stu_Answer.isNullOrEmpty())
                                stu = set_stu_Answer + " " + stu
                            set_stu_Answer = stu
                        }
                    }

                    // If every answer is empty, the joined string is empty and the answer view
                    // collapses.
                    showStuAnswerInput(vh.convertView.findViewById(R.id.TvStuAnswer), set_stu_Answer)

                    vh.convertView.findViewById<LinearLayout>(R.id.LlItemScore).visibility = View.GONE

                    // The answer and analysis strings are first passed through the
                    // `ZenrerenMethod` helpers, then handed to `CustomTextViewToPicture` with the
                    // target `TextView`.
                    CustomTextViewToPicture(
                        activity,
                        vh.convertView.findViewById<TextView>(R.id.TvItemAnswer),
                        ZenrerenMethod.getNewItemAnswer(itemAnswer, false)
                    )//题目的答案
                    CustomTextViewToPicture(
                        activity,
                        vh.convertView.findViewById<TextView>(R.id.TvItemAnalysis),
                        ZenrerenMethod.getNewItemAnalysis(itemAnalysis)
                    )//题目解析

                }

            }
        }

    }

    /**
     * The id is the position, which stays unique because the row list never changes for a given
     * `index_A` and `wrongState`.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * 获取数据总个数
     */
    private fun getItemTotalSize(): Int {
        //0：练习模块 1：解析模块
        return if (wrongQuesDetail.quesFromTK.wrongState == 0) {
            // In practice mode there is one row per sub-ask. For example, 3 asks give 3 rows, plus
            // the header, for 4 in total.
            wrongQuesDetail.quesFromTK.childList.get(index_A).itemList.get(
                0
            ).itemAskList.size
        } else if (wrongQuesDetail.quesFromTK.wrongState == 1) {
            // In analysis mode all sub-answers share one row, so the count is 2 with the header.
            1
        } else
            0
    }

    /**
     * The `+ 1` is header row 0. This is why answer rows index `itemAskList` with `position - 1`.
     */
    override fun getItemCount(): Int {
        return getItemTotalSize() + 1
    }


    /**
     * 展示学生答案，无答案时收起
     */
    private fun showStuAnswerInput(tvStuAnswer: TextView, result: String) {
        // The answer view's layout height decides whether it shows. An empty result sets the
        // height to 1 pixel so the view is collapsed but still present; any text makes it wrap its
        // content.
        val layoutParams = tvStuAnswer.layoutParams
        if (result.isEmpty()) {
            layoutParams.height = 1
            tvStuAnswer.layoutParams = layoutParams
        } else {
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        }
        tvStuAnswer.layoutParams = layoutParams
        tvStuAnswer.text = result
    }
}
