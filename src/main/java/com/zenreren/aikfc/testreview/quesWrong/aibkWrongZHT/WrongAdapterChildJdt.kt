/*
 * Feeds a RecyclerView with one child question of a wrong-question record, chosen by index_A from
 * quesFromTK.childList. Row 0 is a header showing the child's ask and number, and each later row
 * binds itemList[position - 1]. quesFromTK.wrongState picks the row layout and behaviour: 0 lets
 * the student type an answer in a slide-in writing panel on the hosting activity or dictate one
 * through RecordJDT, and 1 shows the stored answer with the item's answer and analysis. Answers
 * are written straight back into the shared WrongQuesDetail items, so they outlive row rebinding.
 * The host must call setClickListener before a recording can report stopAudio.
 */
package com.zenreren.aikfc.testreview.quesWrong.aibkWrongZHT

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
 * index_A is mutable and every lookup, including those inside click and record callbacks, reads
 * childList[index_A] afresh, so changing it switches the adapter to another child.
 */
class WrongAdapterChildJdt(
    val activity: AppCompatActivity,
    val wrongQuesDetail: WrongQuesDetail, var index_A: Int
) :
    KBaseRecyclerAdapter() {
    /**
     * Used by the recorder callback; it stays null until setClickListener is called.
     */
    private var clickListener: OnClickListener? = null
    /**
     * Position 0 always gets the header layout; other positions get the practice layout when
     * wrongState is 0 or the analysis layout when it is 1, and any other wrongState leaves them
     * with null.
     */
    override fun getHolderView(parent: ViewGroup, position: Int): View? {
        when (position) {
            0 -> {
                return LayoutInflater.from(activity).inflate(
                    R.layout.aibk_adapter_item_childask,
                    parent, false
                )
            }
            else -> {
                if (wrongQuesDetail.quesFromTK.wrongState == 0) {
                    return LayoutInflater.from(activity).inflate(
                        R.layout.aibk_adapter_practice_item_child_jdt,
                        parent, false
                    )
                } else if (wrongQuesDetail.quesFromTK.wrongState == 1) {
                    return LayoutInflater.from(activity).inflate(
                        R.layout.aibk_adapter_analysis_item_child_jdt,
                        parent, false
                    )
                }
            }
        }
        return null
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        when (position) {
            0 -> {
                // childAsk is a var because the "g" branch may swap it for a fixed prompt before
                // it is rendered.
                var childAsk = wrongQuesDetail.quesFromTK.childList[index_A].childAsk
                val genreID = wrongQuesDetail.quesFromTK.genreID
                // The header's number comes from the first item, so the child must hold at least
                // one item or this index throws.
                var sortIndex = wrongQuesDetail.quesFromTK.childList[index_A].itemList[0].sortIndex
                val childAnswerType = wrongQuesDetail.quesFromTK.childList[index_A].childAnswerType
                // Each question type decides whether the number (TvChildAskPositionX) and the ask
                // text are shown; a typeNo not listed here leaves both views as the layout
                // inflated them.
                when (wrongQuesDetail.quesFromTK.typeNo) {
                    "Q" -> {
                        // For "Q", a single-child question hides both the number and the ask; with
                        // two or more children both are shown.
                        if (wrongQuesDetail.quesFromTK.childList.size == 1) {
                            holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).visibility =
                                View.GONE
                            holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility =
                                View.GONE
                        } else {
                            holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).visibility =
                                View.VISIBLE
                            holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility =
                                View.VISIBLE
                        }
                    }
                    "X", "G" -> {
                        holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility =
                            View.VISIBLE
                        holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).visibility =
                            View.VISIBLE
                    }
                    "k" -> {
                        // childAnswerType 32 hides only the ask; the number is still shown.
                        if (childAnswerType == 32) {
                            holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility =
                                View.GONE
                        } else {
                            holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility =
                                View.VISIBLE
                        }
                        holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).visibility =
                            View.VISIBLE
                    }
                    "b", "V", "d" -> {
                        // These types show the number only when quesChildNum is 1 and never show
                        // the ask.
                        if (wrongQuesDetail.quesFromTK.quesChildNum == 1) {
                            holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).visibility =
                                View.VISIBLE
                        } else {
                            holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).visibility =
                                View.GONE
                        }
                        holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility =
                            View.GONE
                    }
                    "g" -> {
                        // genreID 39 and 41 replace the ask with a fixed instruction to translate
                        // the passage above (English to Chinese, and Chinese to English) and
                        // always show it; other genres show the ask only when quesBody is
                        // non-empty.
                        if (genreID == 39 || genreID == 41) {
                            when (genreID) {
                                39 -> {
                                    childAsk = "请将上面的英文篇章翻译成中文"
                                }
                                41 -> {
                                    childAsk = "请将上面的中文篇章翻译成英文"
                                }
                            }
                            holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility =
                                View.VISIBLE
                        } else {
                            if (wrongQuesDetail.quesFromTK.quesBody.isEmpty()) {
                                holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility =
                                    View.GONE
                            } else {
                                holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility =
                                    View.VISIBLE
                            }
                        }
                    }
                    "H" -> {
                        holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility =
                            View.VISIBLE
                        holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).visibility =
                            View.VISIBLE
                    }
                }
                // With sortIndex "3" the label reads "3. ".
                holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).text = sortIndex + ". "
                // CustomTextViewToPicture is given the TextView and the ask, possibly replaced
                // above, to render into it.
                CustomTextViewToPicture(activity, holder.convertView.findViewById<TextView>(R.id.TvChildAsk), childAsk)
                // The audio icon stays hidden in this header row.
                holder.convertView.findViewById<ImageView>(R.id.IvChildAudioPlayA).visibility = View.GONE
            }
            else -> {
                // Item rows are offset by one because row 0 is the header, so position 1 binds
                // itemList[0].
                val sortIndexType = wrongQuesDetail.quesFromTK.childList[index_A].sortIndexType
                var sortIndex = wrongQuesDetail.quesFromTK.childList[index_A].itemList[position - 1].sortIndex
                var stuAnswer = wrongQuesDetail.quesFromTK.childList[index_A].itemList[position - 1].stuAnswer
                // A null answer becomes empty so the row text and the writing panel always get a
                // string.
                if (stuAnswer == null) {
                    stuAnswer = ""
                }
                val itemAnswer = wrongQuesDetail.quesFromTK.childList[index_A].itemList[position - 1].itemAnswer
                val itemAnalysis = wrongQuesDetail.quesFromTK.childList[index_A].itemList[position - 1].itemAnalysis
                // sortIndexType 0 hides the per-item number; any other value shows it as "n. ".
                if (sortIndexType == 0) {
                    holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionY).visibility = View.GONE
                } else {
                    holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionY).visibility = View.VISIBLE
                    holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionY).text = sortIndex + ". "
                }
                // Practice state: the row shows the current answer and opens the writing panel
                // when tapped.
                if (wrongQuesDetail.quesFromTK.wrongState == 0) {
                    holder.convertView.findViewById<TextView>(R.id.TvStuAnswer).text = stuAnswer

                    holder.convertView.findViewById<LinearLayout>(R.id.LlStuAnswer).setOnClickListener {
                        // The panel's question text is rebuilt from the model at tap time, so it
                        // reflects the current index_A and any answer saved since the row was
                        // bound.
                        var quesBody = wrongQuesDetail.quesFromTK.quesBody
                        var childAsk = wrongQuesDetail.quesFromTK.childList[index_A].childAsk
                        val genreID = wrongQuesDetail.quesFromTK.genreID
                        val typeNo = wrongQuesDetail.quesFromTK.typeNo
                        val childAnswerType = wrongQuesDetail.quesFromTK.childList[index_A].childAnswerType
                        var sortIndex = wrongQuesDetail.quesFromTK.childList[index_A].itemList[position - 1].sortIndex
                        var stuAnswer = wrongQuesDetail.quesFromTK.childList[index_A].itemList[position - 1].stuAnswer
                        if (stuAnswer == null) {
                            stuAnswer = ""
                        }
                        //问题
                        when (typeNo) {
                            "k" -> {
                                // "k" with childAnswerType 32 appends the first child's ask to the
                                // body and numbers the ask only for children after the first;
                                // other "k" children are always numbered.
                                if (childAnswerType == 32) {
                                    quesBody += "<br>" + wrongQuesDetail.quesFromTK.childList[0].childAsk
                                    if (index_A > 0) {
                                        childAsk = "$sortIndex.$childAsk"
                                    }
                                } else {
                                    childAsk = "$sortIndex.$childAsk"
                                }
                            }
                            "b", "V", "d" -> {
                                // For these types an empty quesBody is filled with the ask itself
                                // and the ask line keeps only the number: with an empty body, ask
                                // "Fill in" and sortIndex "2", the body becomes "Fill in" and the
                                // ask becomes "2. ".
                                if (quesBody.isNotEmpty()) {
                                    childAsk = "$sortIndex.$childAsk"
                                } else {
                                    quesBody = childAsk
                                    childAsk = "$sortIndex. "
                                }
                            }
                            "g" -> {
                                // "g" first applies the same translation prompts as the header,
                                // then the same empty-body rule as "b", "V" and "d".
                                when (genreID) {
                                    39 -> {
                                        childAsk = "请将上面的英文篇章翻译成中文"
                                    }
                                    41 -> {
                                        childAsk = "请将上面的中文篇章翻译成英文"
                                    }
                                }
                                if (quesBody.isNotEmpty()) {
                                    childAsk = "$sortIndex." + childAsk
                                } else {
                                    quesBody = childAsk
                                    childAsk = "$sortIndex. "
                                }
                            }
                            "H" -> {
                                // "H" appends every child's non-empty section name, display text
                                // and ask to the body, each after a "<br>", in child order, then
                                // numbers the current child's ask.
                                val childListSize = wrongQuesDetail.quesFromTK.childList.size
                                if (childListSize > 0) {
                                    for (i in 0 until childListSize) {
                                        var childSectionName =
                                            wrongQuesDetail.quesFromTK.childList[i].childSectionName
                                        val childDisplay = wrongQuesDetail.quesFromTK.childList[i].childDisplay
                                        val childAskSub = wrongQuesDetail.quesFromTK.childList[i].childAsk
                                        if (!childSectionName.isNullOrEmpty()) {
                                            quesBody += "<br>$childSectionName"
                                        }
                                        if (!childDisplay.isNullOrEmpty()) {
                                            quesBody += "<br>$childDisplay"
                                        }
                                        if (!childAskSub.isNullOrEmpty()) {
                                            quesBody += "<br>$childAskSub"
                                        }
                                    }
                                }
                                childAsk = "$sortIndex.$childAsk"
                            }
                            "X", "G" -> {
                                childAsk = "$sortIndex.$childAsk"
                            }
                            "Q" -> {
                                // A single-child "Q" moves the ask into the body and leaves only
                                // the number; otherwise the ask is numbered in place.
                                if (wrongQuesDetail.quesFromTK.childList.size == 1) {
                                    quesBody += "<br>$childAsk"
                                    childAsk = "$sortIndex. "
                                } else {
                                    childAsk = "$sortIndex.${childAsk}"
                                }
                            }
                            else -> {
                                // Unlisted types send an empty body and pass the ask through
                                // unchanged, without a number.
                                quesBody = ""
                            }
                        }
                        // The edit field, question views and answer view belong to the activity
                        // rather than the row, so one shared panel serves every item row.
                        KeyboardUseHelp.openKeyboard(activity.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer))
                        WriteInputViewHelp.showAskView(activity, quesBody)
                        WriteInputViewHelp.showChildAskView(activity, childAsk)
                        WriteInputViewHelp.showStuAnswerView(activity, stuAnswer)
                        // viewBottomIn gets the sub-question view and the writing view;
                        // viewBottomOut below gets the same pair to reverse the switch.
                        WriteInputViewHelp.viewBottomIn(
                            activity, activity.findViewById(R.id.LlWrongSubQuesView),
                            activity.findViewById(R.id.LlWrongWriteInputView)
                        )
                        // setOnClickListener replaces the previous listener, so Finish always
                        // saves into the item whose row was tapped last.
                        activity.findViewById<TextView>(R.id.TvWriteFinish).setOnClickListener { _ ->
                            KeyboardUseHelp.closeKeyboard(activity)
                            //处理学生答案
                            val stuAnswerStr =
                                activity.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer).text.toString().trim()
                            // The trimmed text overwrites the item's answer, even when it is
                            // empty, and is mirrored into the row's answer text.
                            wrongQuesDetail.quesFromTK.childList[index_A].itemList[position - 1].stuAnswer =
                                stuAnswerStr
                            holder.convertView.findViewById<TextView>(R.id.TvStuAnswer).text = stuAnswerStr
                            WriteInputViewHelp.viewBottomOut(
                                activity,
                                activity.findViewById(R.id.LlWrongSubQuesView),
                                activity.findViewById(R.id.LlWrongWriteInputView)
                            )
                        }
                        // Tapping the answer area reopens the keyboard on the shared edit field.
                        activity.findViewById<RelativeLayout>(R.id.RlWriteInputAnswer).setOnClickListener {
                            KeyboardUseHelp.openKeyboard(activity.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer))
                        }
                    }

                    if (wrongQuesDetail.quesFromTK.wrongState == 1) {
                        //分析
                        holder.convertView.findViewById<LinearLayout>(R.id.LlStuAnswer).isEnabled = false
                        holder.convertView.findViewById<Button>(R.id.BtnRecord).visibility = View.GONE
                        holder.convertView.findViewById<Button>(R.id.BtnRecordGray).visibility = View.VISIBLE
                    } else {
                        holder.convertView.findViewById<LinearLayout>(R.id.LlStuAnswer).isEnabled = true
                        holder.convertView.findViewById<Button>(R.id.BtnRecord).visibility = View.VISIBLE
                        holder.convertView.findViewById<Button>(R.id.BtnRecordGray).visibility = View.GONE
                    }
                    // A new RecordJDT is created on each bind and attached to this row's record
                    // button.
                    val recordJDT = RecordJDT(activity)
                    recordJDT.setRecord(holder.convertView.findViewById<Button>(R.id.BtnRecord))
                    recordJDT.setCallBackRecordListener(object : RecordJDT.OnCallBackRecordListener {
                        override fun stopAudio() {
                            // clickListener is dereferenced with !!, so setClickListener must have
                            // been called before the recorder reports stopAudio.
                            clickListener!!.onPauseParentAudio()
                        }

                        override fun showRecordResult(result: String) {
                            // The recognised text, with a full stop appended, is passed through
                            // ZenrerenUtils.captureString before it is used.
                            val newResult = ZenrerenUtils.captureString("$result.")
                            //处理学生答案
                            var stuAnswer = wrongQuesDetail.quesFromTK.childList[index_A].itemList[position - 1].stuAnswer
                            // Dictation appends to an existing answer after a single space and
                            // replaces a null or empty one; both the model and the row text are
                            // updated.
                            if (stuAnswer != null && stuAnswer.isNotEmpty()) {
                                stuAnswer = "$stuAnswer $newResult"
                            } else {
                                stuAnswer = newResult
                            }
                            wrongQuesDetail.quesFromTK.childList[index_A].itemList[position - 1].stuAnswer = stuAnswer
                            holder.convertView.findViewById<TextView>(R.id.TvStuAnswer).text = stuAnswer
                        }
                    })
                } else if (wrongQuesDetail.quesFromTK.wrongState == 1) {
                    // Analysis state: the answer picture and score row are hidden, and a null or
                    // empty answer shows "未填写" (not filled in).
                    holder.convertView.findViewById<ImageView>(R.id.IvStuAnswerPicture).visibility = View.GONE
                    //分析
                    var stuAnswer = wrongQuesDetail.quesFromTK.childList[index_A].itemList[position - 1].stuAnswer
                    if (stuAnswer.isNullOrEmpty()) {
                        stuAnswer = "未填写"
                    }
                    holder.convertView.findViewById<TextView>(R.id.TvStuAnswer).text = stuAnswer
                    holder.convertView.findViewById<LinearLayout>(R.id.LlItemScore).visibility = View.GONE
                    // The answer and the analysis go through ZenrerenMethod's formatters before
                    // rendering; getNewItemAnswer is called with false as its second argument.
                    CustomTextViewToPicture(
                        activity,
                        holder.convertView.findViewById<TextView>(R.id.TvItemAnswer),
                        ZenrerenMethod.getNewItemAnswer(itemAnswer, false)
                    )
                    CustomTextViewToPicture(
                        activity,
                        holder.convertView.findViewById<TextView>(R.id.TvItemAnalysis),
                        ZenrerenMethod.getNewItemAnalysis(itemAnalysis)
                    )
                }
            }
        }
    }

    /**
     * Read on every call, so it follows index_A and the current item list.
     */
    private val itemTotalSize: Int
        private get() = wrongQuesDetail.quesFromTK.childList[index_A].itemList.size

    /**
     * One header row plus one row per item, so a child with three items yields four rows.
     */
    override fun getItemCount(): Int {
        return itemTotalSize + 1
    }

    fun setClickListener(clickListener: OnClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * The id is the position itself, the same value getItemViewType returns.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position makes every row its own view type, which keeps getHolderView's
     * position-based choice of layout in step with onBindViewHolder's branches.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Lets the host pause parent-level audio; its only call is from the recorder's stopAudio
     * callback.
     */
    interface OnClickListener {
        fun onPauseParentAudio()
    }
}
