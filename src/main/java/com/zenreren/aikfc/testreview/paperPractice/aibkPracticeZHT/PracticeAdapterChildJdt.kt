/*
 * Shows one sub-question of a practice paper as a list. Row 0 is a header with the sub-question's
 * prompt and number, and each later row is one answer slot from that sub-question's itemList. The
 * header decides what to show from the question's typeNo and a few count and ID flags. Tapping an
 * answer slot builds a question body and a prompt for the same typeNo. It then fills the
 * activity's shared write-input panel and slides it in; its finish button writes the typed answer
 * back into paperPracticeInfor and onto the row. Each answer row also gets a RecordJDT, whose
 * result is appended to the stored answer. All state lives in the shared paperPracticeInfor,
 * reached through index_A, index_B and index_C.
 */
package com.zenreren.aikfc.testreview.paperPractice.aibkPracticeZHT

import android.annotation.SuppressLint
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
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.base.networkRequest.entity.Type
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.base.widget.CustomTextViewToPicture
import com.zenreren.aikfc.base.widget.NullMenuEditText
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aboutHelpView.WriteInputViewHelp
import com.zenreren.aikfc.testreview.aibkTools.RecordJDT
import com.zenreren.aikfc.testreview.paperPractice.PracticeInforIndexHelp

/**
 * index_A picks the typeList entry, index_B the question inside it, and index_C the child passed
 * to PracticeInforIndexHelp.getChildListBean. The adapter writes answers straight into
 * paperPracticeInfor, so the caller sees them without any copy-back.
 */
class PracticeAdapterChildJdt(val activity: AppCompatActivity,
                              val paperPracticeInfor: PaperPracticeInfor,
                              val index_A: Int, val index_B: Int, val index_C: Int,
) : KBaseRecyclerAdapter() {
    /**
     * Set through setClickListener. It is dereferenced with !! when a recorder reports stopAudio,
     * so it must be set before recording starts.
     */
    private var clickListener: OnClickListener? = null

    /**
     * getItemViewType returns the position itself, so position 0 inflates the header layout and
     * every other position inflates the answer-slot layout.
     */
    override fun getHolderView(parent: ViewGroup, position: Int): View {
        val view = if (position == 0) {
            LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_childask, parent, false)
        } else {
            LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_practice_item_child_jdt, parent, false)
        }
        return view
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        if (position == 0) {
            // A var because the "g" branch may replace the prompt with a fixed translation
            // instruction before it is rendered.
            var childAsk = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C).childAsk
            val genreID = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].genreID
            // The header numbers itself from the first item; an empty itemList leaves the number
            // blank.
            val sortIndex = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C).itemList.firstOrNull()?.sortIndex ?: ""
            val childAnswerType = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C).childAnswerType
            val typeNo = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].typeNo
            // typeNo values not listed here leave both views' visibility unchanged by this block.
            when (typeNo) {
                "Q" -> {
                    // With exactly one child, the number and prompt are hidden here; the click
                    // handler instead folds the prompt into the question body.
                    if (paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList?.size == 1) {
                        holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).visibility = View.GONE
                        holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility = View.GONE
                    } else {
                        holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).visibility = View.VISIBLE
                        holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility = View.VISIBLE
                    }
                }
                "X", "G" -> {
                    holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility = View.VISIBLE
                    holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).visibility = View.VISIBLE
                }
                "k" -> {
                    // Only the prompt depends on childAnswerType 32; the number stays visible in
                    // both cases.
                    if (childAnswerType == 32) {
                        holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility = View.GONE
                    } else {
                        holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility = View.VISIBLE
                    }
                    holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).visibility = View.VISIBLE
                }
                "b", "V", "d" -> {
                    // The number shows only when quesChildNum is 1, and the prompt is hidden
                    // whatever that count is.
                    if (paperPracticeInfor.typeList[index_A].quesDetailList[index_B].quesChildNum == 1) {
                        holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).visibility = View.VISIBLE
                    } else {
                        holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).visibility = View.GONE
                    }
                    holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility = View.GONE
                }
                "g" -> {
                    // Genres 39 and 41 always show a fixed translation instruction. Other genres
                    // hide the prompt when the question body is empty.
                    if (genreID == 39 || genreID == 41) {
                        childAsk = when (genreID) {
                            39 -> {
                                "请将上面的英文篇章翻译成中文"
                            }
                            41 -> {
                                "请将上面的中文篇章翻译成英文"
                            }
                            else -> {
                                childAsk
                            }
                        }
                        holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility = View.VISIBLE
                    } else if (paperPracticeInfor.typeList[index_A].quesDetailList[index_B].quesBody.isEmpty()) {
                        holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility = View.GONE
                    } else {
                        holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility = View.VISIBLE
                    }
                }
                "H" -> {
                    holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility = View.VISIBLE
                    holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).visibility = View.VISIBLE
                }
            }
            // The number text is set even when the view is hidden. For example, sortIndex "3"
            // gives "3. ".
            holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).text = "$sortIndex. "
            CustomTextViewToPicture(activity, holder.convertView.findViewById(R.id.TvChildAsk), childAsk)
            // The header never shows the audio icon.
            holder.convertView.findViewById<ImageView>(R.id.IvChildAudioPlayA).visibility = View.GONE
        } else {
            // Answer rows are offset by one because the header takes position 0, so row 1 reads
            // itemList[0].
            val sortIndexType = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C).sortIndexType
            val sortIndex = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C)
                .itemList[position - 1].sortIndex
            val stuAnswer = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C)
                .itemList[position - 1].stuAnswer
            // When sortIndexType is 0, the per-item number is hidden.
            if (sortIndexType == 0) {
                holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionY).visibility = View.GONE
            } else {
                holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionY).visibility = View.VISIBLE
                holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionY).text = "$sortIndex. "
            }
            holder.convertView.findViewById<TextView>(R.id.TvStuAnswer).text = stuAnswer

            // Values are read again when tapped rather than captured at bind time, so the handler
            // sees answers changed by earlier edits or recordings.
            holder.convertView.findViewById<LinearLayout>(R.id.LlStuAnswer).setOnClickListener {
                var quesBody = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].quesBody
                var childAsk = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C).childAsk
                val genreID = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].genreID
                val typeNo = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].typeNo
                // childAnswerType is read from child 0, not index_C.
                val childAnswerType = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, 0).childAnswerType
                val sortIndex = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C)
                    .itemList[position - 1].sortIndex
                val sortIndexType = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C).sortIndexType
                var stuAnswer = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C)
                    .itemList[position - 1].stuAnswer
                // A null answer becomes "" so the input panel receives a string.
                if (stuAnswer == null) {
                    stuAnswer = ""
                }
                when (typeNo) {
                    "Q" -> {
                        // Worked case with one child, sortIndex "2" and childAsk "Why?": the body
                        // gains "<br>Why?" and the prompt becomes "2. ". With more children, the
                        // prompt becomes "2.Why?".
                        if (paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList?.size == 1) {
                            quesBody = quesBody + "<br>" + childAsk
                            childAsk = "$sortIndex. "
                        } else {
                            childAsk = "$sortIndex.$childAsk"
                        }
                    }
                    "X", "G" -> {
                        childAsk = "$sortIndex.$childAsk"
                    }
                    "k" -> {
                        // For childAnswerType 32, child 0's prompt is appended to the body. This
                        // child's prompt is numbered only when index_A is above 0, and is
                        // otherwise left as it was.
                        if (childAnswerType == 32) {
                            quesBody = quesBody + "<br>" + PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, 0).childAsk
                            if (index_A > 0) {
                                childAsk = "$sortIndex.$childAsk"
                            }
                        } else {
                            childAsk = "$sortIndex.$childAsk"
                        }
                    }
                    "b", "V", "d" -> {
                        // With an empty body, the prompt moves into the body and only the number
                        // is left as the prompt.
                        if (quesBody.isEmpty()) {
                            quesBody = childAsk
                            childAsk = "$sortIndex. "
                        } else {
                            childAsk = "$sortIndex.$childAsk"
                        }
                    }
                    "g" -> {
                        // The translation override runs before the empty-body check, so for genres
                        // 39 and 41 with an empty body the instruction becomes the body.
                        if (genreID == 39 || genreID == 41) {
                            childAsk = when (genreID) {
                                39 -> {
                                    "请将上面的英文篇章翻译成中文"
                                }
                                41 -> {
                                    "请将上面的中文篇章翻译成英文"
                                }
                                else -> {
                                    childAsk
                                }
                            }
                        }
                        if (quesBody.isEmpty()) {
                            quesBody = childAsk
                            childAsk = "$sortIndex. "
                        } else {
                            childAsk = "$sortIndex.$childAsk"
                        }
                    }
                    "H" -> {
                        // number!! throws if childList is null. Each child's section name, display
                        // text and prompt are appended to the body in child order, each after
                        // "<br>". Null or empty parts are skipped.
                        val number = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList?.size
                        if (number!! > 0) {
                            for (index_Child in 0..number - 1) {
                                val childSectionName = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_Child).childSectionName
                                val childDisplay = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_Child).childDisplay
                                val childAskW = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_Child).childAsk
                                if (!childSectionName.isNullOrEmpty()) {
                                    quesBody = quesBody + "<br>" + childSectionName
                                }
                                if (!childDisplay.isNullOrEmpty()) {
                                    quesBody = quesBody + "<br>" + childDisplay
                                }
                                if (!childAskW.isNullOrEmpty()) {
                                    quesBody = quesBody + "<br>" + childAskW
                                }
                            }
                        }
                        childAsk = "$sortIndex.$childAsk"
                    }
                    else -> {
                        // Any other typeNo clears the body and leaves the prompt unnumbered.
                        quesBody = ""
                    }
                }
                // Opens the keyboard on the shared editor, fills the panel's three text views, and
                // then slides the input panel in over the sub-question view.
                KeyboardUseHelp.openKeyboard(activity.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer))
                WriteInputViewHelp.showAskView(activity, quesBody)
                WriteInputViewHelp.showChildAskView(activity, childAsk)
                WriteInputViewHelp.showStuAnswerView(activity, stuAnswer)

                WriteInputViewHelp.viewBottomIn(activity, activity.findViewById<LinearLayout>(R.id.LlPracticeSubQuesView),
                    activity.findViewById<RelativeLayout>(R.id.LlPracticeWriteInputView))

                // TvWriteFinish and RlWriteInputAnswer are single activity views. Each tap
                // replaces their listeners, so the most recently tapped row owns the finish
                // action.
                activity.findViewById<TextView>(R.id.TvWriteFinish).setOnClickListener {
                    KeyboardUseHelp.closeKeyboard(activity)
                    val answer = activity.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer).text.toString().trim()
                    // The answered flag is kept in quesList's sortIndexList, not in the
                    // quesDetailList data read above. It is indexed per child (index_C) when
                    // sortIndexType is 0, and per item (position - 1) otherwise.
                    if (sortIndexType == 0) {
                        paperPracticeInfor.typeList[index_A].quesList[index_B].sortIndexList[index_C].isAnswer = answer.isNotEmpty()
                    } else {
                        paperPracticeInfor.typeList[index_A].quesList[index_B].sortIndexList[position - 1].isAnswer = answer.isNotEmpty()
                    }
                    // The trimmed text replaces the stored answer. An empty entry clears it and
                    // marks the slot unanswered.
                    PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C)
                        .itemList[position - 1].stuAnswer = answer
                    holder.convertView.findViewById<TextView>(R.id.TvStuAnswer).text = answer
                    WriteInputViewHelp.viewBottomOut(activity, activity.findViewById<LinearLayout>(R.id.LlPracticeSubQuesView),
                        activity.findViewById<RelativeLayout>(R.id.LlPracticeWriteInputView))
                }
                activity.findViewById<RelativeLayout>(R.id.RlWriteInputAnswer).setOnClickListener {
                    KeyboardUseHelp.openKeyboard(activity.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer))
                }
            }

            // When state is 5, tapping the slot is disabled and the record button is swapped for
            // its grey twin.
            if (paperPracticeInfor.state == 5) {
                holder.convertView.findViewById<LinearLayout>(R.id.LlStuAnswer).isEnabled = false
                holder.convertView.findViewById<Button>(R.id.BtnRecord).visibility = View.GONE
                holder.convertView.findViewById<Button>(R.id.BtnRecordGray).visibility = View.VISIBLE
            } else {
                holder.convertView.findViewById<LinearLayout>(R.id.LlStuAnswer).isEnabled = true
                holder.convertView.findViewById<Button>(R.id.BtnRecord).visibility = View.VISIBLE
                holder.convertView.findViewById<Button>(R.id.BtnRecordGray).visibility = View.GONE
            }

            // A new RecordJDT is created on each bind and attached to this row's record button.
            val recordJdt = RecordJDT(activity)
            recordJdt.setRecord(holder.convertView.findViewById<Button>(R.id.BtnRecord))
            recordJdt.setCallBackRecordListener(object : RecordJDT.OnCallBackRecordListener {
                override fun stopAudio() {
                    // Relays the recorder's stopAudio to the host through the listener.
                    clickListener!!.onPauseParentAudio()
                }

                @SuppressLint("SetTextI18n")
                override fun showRecordResult(result: String) {
                    // A "." is appended to the raw result before it is passed to
                    // ZenrerenUtils.captureString.
                    var resultShow = ZenrerenUtils.captureString("$result.")
                    val stuAnswer = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C)
                        .itemList[position - 1].stuAnswer
                    if (!stuAnswer.isNullOrEmpty()) {
                        resultShow = "$stuAnswer $resultShow"
                    }
                    PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C)
                        .itemList[position - 1].stuAnswer = resultShow
                    holder.convertView.findViewById<TextView>(R.id.TvStuAnswer).text = resultShow
                    // The answered flag follows only whether this result is empty, not the
                    // combined text. An empty result therefore marks the slot unanswered even when
                    // an earlier answer remains.
                    if (sortIndexType == 0) {
                        paperPracticeInfor.typeList[index_A].quesList[index_B].sortIndexList[index_C].isAnswer = result.isNotEmpty()
                    } else {
                        paperPracticeInfor.typeList[index_A].quesList[index_B].sortIndexList[position - 1].isAnswer = result.isNotEmpty()
                    }
                }
            })
        }
    }

    private fun getItemTotalSize(): Int {
        return PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C).itemList.size
    }

    /**
     * One header row plus one row per item, so an empty itemList still yields 1 row.
     */
    override fun getItemCount(): Int {
        return getItemTotalSize() + 1
    }

    fun setClickListener(clickListener: OnClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * Ids equal positions, and each position maps to one fixed row of the sub-question.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, which getHolderView uses to choose the header layout at
     * 0. A holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Lets the host pause its own audio when a row's recorder reports stopAudio.
     */
    interface OnClickListener {
        fun onPauseParentAudio()
    }
}
