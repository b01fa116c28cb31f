/*
 * Shows one child question of a "same question" set as a list: a header row at position 0, then
 * either one editable row per sentence (sameState 0) or a single review row (sameState 1). The
 * adapter reads stuAnswer straight from the shared SameQuesDetail entry chosen by index_A and
 * index_B, and writes it back there. Typed answers come from the activity's write-input panel,
 * which a row tap opens and wires to that row. Spoken answers come from a RecordJDT instance
 * created per bound row. Because getItemViewType returns the position, getHolderView picks the
 * layout from the position itself.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameJDT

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
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.base.widget.CustomTextViewToPicture
import com.zenreren.aikfc.base.widget.NullMenuEditText
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aboutHelpView.WriteInputViewHelp
import com.zenreren.aikfc.testreview.aibkTools.RecordJDT

/**
 * index_A selects the question in sameQuesDetail and index_B the child inside its childList; only
 * itemList[0] of that child is ever read or written.
 */
class SameAdapterChildPzfy(
    val activity: AppCompatActivity,
    val sameQuesDetail: SameQuesDetail,
    val index_A: Int,
    val index_B: Int,
) : KBaseRecyclerAdapter() {
    /**
     * Position arrives here as the view type, so 0 is always the header; other rows get the
     * practice layout for sameState 0, the analysis layout for 1, and null for any other state.
     */
    override fun getHolderView(parent: ViewGroup, position: Int): View? {
        return if (position == 0) LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_childask, parent, false) else {
            if (sameQuesDetail[index_A].tkModel.sameState == 0) LayoutInflater.from(activity)
                .inflate(R.layout.aibk_adapter_practice_item_child_jdt, parent, false) else if (sameQuesDetail[index_A].tkModel.sameState == 1) LayoutInflater.from(
                activity
            ).inflate(R.layout.aibk_adapter_analysis_item_child_jdt, parent, false) else null
        }
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        if (position == 0) {
            // The header number comes from the first item's sortIndex; with sortIndexType 0 and
            // sortIndex 3 the label reads "3. 请逐句翻译", otherwise the label is hidden.
            val sortIndex = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].sortIndex
            if (sameQuesDetail[index_A].tkModel.childList[index_B].sortIndexType == 0) {
                holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).visibility = View.VISIBLE
                holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).text = sortIndex.toString() + ". 请逐句翻译"
            } else {
                holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).visibility = View.GONE
            }
            // The header never shows ask text or the audio icon, whatever the state.
            holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility = View.GONE
            holder.convertView.findViewById<ImageView>(R.id.IvChildAudioPlayA).visibility = View.GONE
        } else {
            if (sameQuesDetail[index_A].tkModel.sameState == 0) {
                // Rows are offset by one for the header, so position 1 maps to itemAskList[0]; a
                // null answer becomes empty, which collapses the answer view.
                val stuAnswer = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAskList[position - 1].stuAnswer ?: ""
                val ask = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAskList[position - 1].ask
                CustomTextViewToPicture(activity, holder.convertView.findViewById(R.id.TvChildAskPositionY), ask)
                showStuAnswerInput(holder.convertView.findViewById(R.id.TvStuAnswer), stuAnswer)

                // The answer and ask are read when the row is tapped, not at bind time, so the
                // panel opens with the latest stored answer.
                holder.convertView.findViewById<LinearLayout>(R.id.LlStuAnswer).setOnClickListener {
                    // The child's shared ask is prefixed with "<br>" before being passed to
                    // showAskView.
                    val averageAsk = "<br>" + sameQuesDetail[index_A].tkModel.childList[index_B].childAsk
                    val itemAskSameListForDialog = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAskList
                    val itemAsk = itemAskSameListForDialog[position - 1].ask
                    val itemAnswer = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAskList[position - 1].stuAnswer ?: ""
                    KeyboardUseHelp.openKeyboard(activity.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer))
                    WriteInputViewHelp.showAskView(activity, averageAsk)
                    WriteInputViewHelp.showChildAskView(activity, itemAsk)
                    WriteInputViewHelp.showStuAnswerView(activity, itemAnswer)
                    WriteInputViewHelp.viewBottomIn(activity, activity.findViewById<LinearLayout>(R.id.LlSameSubQuesView), activity.findViewById<RelativeLayout>(R.id.LlSameWriteInputView))

                    // These listeners sit on activity-wide views, so each row tap replaces the
                    // previous one; Finish always writes to the row tapped last.
                    activity.findViewById<TextView>(R.id.TvWriteFinish).setOnClickListener {
                        KeyboardUseHelp.closeKeyboard(activity)
                        val edtContent = activity.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer).text.toString().trim()
                        // The trimmed text is stored in the model first, so a later rebind of this
                        // row shows the same answer.
                        sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAskList[position - 1].stuAnswer = edtContent
                        val tvStuAnswer = holder.convertView.findViewById<TextView>(R.id.TvStuAnswer)
                        tvStuAnswer.text = edtContent

                        WriteInputViewHelp.viewBottomOut(activity, activity.findViewById<LinearLayout>(R.id.LlSameSubQuesView), activity.findViewById<RelativeLayout>(R.id.LlSameWriteInputView))
                    }
                    activity.findViewById<RelativeLayout>(R.id.RlWriteInputAnswer).setOnClickListener {
                        KeyboardUseHelp.openKeyboard(activity.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer))
                    }

                }
                // Only genreID 39 and 41 change the record buttons; any other genre leaves them as
                // the layout defines.
                when (sameQuesDetail[index_A].tkModel.genreID) {
                    39 -> {
                        if (sameQuesDetail[index_A].tkModel.sameState == 1) {
                            holder.convertView.findViewById<LinearLayout>(R.id.LlStuAnswer).isEnabled = false
                            holder.convertView.findViewById<Button>(R.id.BtnRecord).visibility = View.GONE
                            holder.convertView.findViewById<Button>(R.id.BtnRecordGray).visibility = View.GONE
                        } else {
                            holder.convertView.findViewById<LinearLayout>(R.id.LlStuAnswer).isEnabled = true
                            holder.convertView.findViewById<Button>(R.id.BtnRecord).visibility = View.GONE
                            holder.convertView.findViewById<Button>(R.id.BtnRecordGray).visibility = View.GONE
                        }
                        // The TextView's own LayoutParams object is assigned to BtnRecord, so both
                        // views then share one instance and later height changes to either affect
                        // both.
                        val layoutParams = holder.convertView.findViewById<TextView>(R.id.TvStuAnswer).layoutParams
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        holder.convertView.findViewById<Button>(R.id.BtnRecord).layoutParams = layoutParams
                    }
                    // For genre 41 the live record button shows while the row is editable and the
                    // gray one otherwise.
                    41 -> {
                        if (sameQuesDetail[index_A].tkModel.sameState == 1) {
                            holder.convertView.findViewById<LinearLayout>(R.id.LlStuAnswer).isEnabled = false
                            holder.convertView.findViewById<Button>(R.id.BtnRecord).visibility = View.GONE
                            holder.convertView.findViewById<Button>(R.id.BtnRecordGray).visibility = View.VISIBLE
                        } else {
                            holder.convertView.findViewById<LinearLayout>(R.id.LlStuAnswer).isEnabled = true
                            holder.convertView.findViewById<Button>(R.id.BtnRecord).visibility = View.VISIBLE
                            holder.convertView.findViewById<Button>(R.id.BtnRecordGray).visibility = View.GONE
                        }
                        holder.convertView.findViewById<TextView>(R.id.TvStuAnswer).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        // A new recorder is built on every bind of this row and attached to the
                        // row's BtnRecord.
                        val jdtRecord = RecordJDT(
                            activity
                        )
                        jdtRecord.setRecord(holder.convertView.findViewById<Button>(R.id.BtnRecord))
                        jdtRecord.setCallBackRecordListener(object : RecordJDT.OnCallBackRecordListener {
                            override fun showRecordResult(result: String) {
                                // A period is appended to the recognized text before it goes
                                // through captureString.
                                val showResult = ZenrerenUtils.captureString("$result.")
                                val stuAnswer = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAskList[position - 1].stuAnswer

                                // Recognized speech is appended to any existing answer
                                val result1: String = if (stuAnswer == null || stuAnswer.isEmpty()) {
                                    // With stored answer "A" and recognized text "B" the result is
                                    // "A B"; with a null or empty stored answer it is just "B".
                                    showResult
                                } else {
                                    "$stuAnswer $showResult"
                                }
                                // The combined text is saved in the model before it is shown, so
                                // the next recording appends to it.
                                sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAskList[position - 1].stuAnswer = result1
                                showStuAnswerInput(holder.convertView.findViewById(R.id.TvStuAnswer), result1)
                            }

                            // Audio stop needs no action in this adapter.
                            override fun stopAudio() {}
                        })
                    }
                }
            } else if (sameQuesDetail[index_A].tkModel.sameState == 1) {
                // Review mode shows one row that merges every sentence answer into a single line
                // next to the reference answer and analysis.
                holder.convertView.findViewById<ImageView>(R.id.IvStuAnswerPicture).visibility = View.GONE
                val itemAnswer: String? = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAnswer
                val itemAnalysis: String? = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAnalysis
                var stuAnswer = ""
                val size = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAskList.size
                if (size > 0) {
                    // Join the answers of all sentences, separated by spaces
                    for (i in 0 until size) {
                        val askAnswer = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAskList[i].stuAnswer ?: ""
                        stuAnswer = if (stuAnswer.isEmpty()) askAnswer else "$stuAnswer $askAnswer"
                    }
                }
                showStuAnswerInput(holder.convertView.findViewById(R.id.TvStuAnswer), stuAnswer)

                // No score is shown for this question type.
                holder.convertView.findViewById<LinearLayout>(R.id.LlItemScore).visibility = View.GONE

                // The raw answer and analysis pass through ZenrerenMethod helpers before
                // rendering; null values are replaced by empty strings.
                val newItemAnswer = ZenrerenMethod.getNewItemAnswer(itemAnswer ?: "", false)
                CustomTextViewToPicture(activity, holder.convertView.findViewById(R.id.TvItemAnswer), newItemAnswer)

                val newItemAnalysis = ZenrerenMethod.getNewItemAnalysis(itemAnalysis ?: "")
                CustomTextViewToPicture(activity, holder.convertView.findViewById(R.id.TvItemAnalysis), newItemAnalysis)
            }
        }
    }

    override fun getItemCount(): Int {
        // One extra row for the header: four sentences in practice mode give 5 rows, review mode
        // gives 2, and any other state gives only the header.
        return getItemTotalSize() + 1
    }

    private fun getItemTotalSize(): Int {
        // Practice mode has one row per sentence; review mode uses a single combined row.
        return if (sameQuesDetail[index_A].tkModel.sameState == 0) {
            sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAskList.size
        } else if (sameQuesDetail[index_A].tkModel.sameState != 1) {
            0
        } else {
            1
        }
    }

    /**
     * An empty answer shrinks the view to 1 pixel high instead of hiding it, so it keeps its place
     * in the layout; a non-empty answer wraps its content.
     */
    private fun showStuAnswerInput(tvStuAnswer: TextView, result: String) {
        val layoutParams = tvStuAnswer.layoutParams
        if (result.isEmpty()) {
            layoutParams.height = 1
            tvStuAnswer.layoutParams = layoutParams
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        tvStuAnswer.layoutParams = layoutParams
        tvStuAnswer.text = result
    }

    /**
     * Positions double as stable ids, so an id only stays valid while the row count is unchanged.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so a holder is only reused at the position it was
     * created for, matching the per-position layout choice in getHolderView.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
