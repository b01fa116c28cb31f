/*
 * Binds a RecyclerView for one child question. Row 0 shows the child's ask with its number. Each
 * later row p shows itemList[p - 1], either as an editable answer row or as a graded answer row,
 * chosen by tkModel.sameState (0 or 1). Every bind and click reads sameQuesDetail again through
 * index_A and index_B instead of caching values, so answers written into the items by the
 * write-input panel or by the recorder callback are what later binds and clicks see. In practice
 * mode, tapping an answer row fills the activity's write-input panel with question text and
 * switches to it; the panel's finish button writes the trimmed text back into the item and the
 * row. Voice results from RecordJDT are appended to the stored answer, and the recorder's
 * stopAudio hook is forwarded to the listener given to setClickListener.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameZHT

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
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.base.widget.CustomTextViewToPicture
import com.zenreren.aikfc.base.widget.NullMenuEditText
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aboutHelpView.WriteInputViewHelp
import com.zenreren.aikfc.testreview.aibkTools.RecordJDT

/**
 * Lists one child question, childList[index_B] of sameQuesDetail[index_A]. Row 0 shows the child
 * ask and later rows show its items. tkModel must be non-null.
 */
class SameAdapterChildJdt(
    val activity: AppCompatActivity,//owner activity in which this adapter is used
    val sameQuesDetail: SameQuesDetail,
    var index_A: Int,
    var index_B: Int,
) :
    KBaseRecyclerAdapter() {


    /**
     * Chooses the row layout: row 0 gets the child-ask layout, and every other row gets a layout
     * picked by tkModel.sameState, so all item rows of one adapter share one mode.
     */
    override fun getHolderView(parent: ViewGroup, position: Int): View? {
        return when (position) {
            0 -> {
                LayoutInflater.from(activity).inflate(
                    R.layout.aibk_adapter_item_childask,
                    parent, false
                )
            }
            else -> {
                when (sameQuesDetail[index_A].tkModel!!.sameState) {
                    0 -> {
                        //练
                        LayoutInflater.from(activity).inflate(
                            R.layout.aibk_adapter_practice_item_child_jdt,
                            parent, false
                        )
                    }
                    1 -> {
                        //评
                        LayoutInflater.from(activity).inflate(
                            R.layout.aibk_adapter_analysis_item_child_jdt,
                            parent, false
                        )
                    }
                    else -> {
                        // A sameState other than 0 or 1 returns no view for item rows, and
                        // onBindViewHolder has no mode branch for such a value either.
                        null
                    }
                }

            }
        }
    }


    /**
     * Row 0 and item rows are bound separately. Every value is looked up through
     * sameQuesDetail[index_A].tkModel!!.childList[index_B], which throws if tkModel is null or if
     * either index is out of range.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {

        // Row 0 describes the child as a whole; rows from 1 on map to itemList[position - 1]. For
        // example, with 3 items the adapter has 4 rows and row 2 binds itemList[1].
        when (position) {
            0 -> {
                var childAsk = sameQuesDetail[index_A].tkModel!!
                    .childList[index_B].childAsk
                val genreID = sameQuesDetail[index_A].tkModel!!.genreID
                // The number on row 0 is the first item's sortIndex, so itemList needs at least
                // one item or this read throws IndexOutOfBoundsException.
                val sortIndex = sameQuesDetail[index_A].tkModel!!
                    .childList[index_B].itemList[0].sortIndex
                val childAnswerType = sameQuesDetail[index_A].tkModel!!
                    .childList[index_B].childAnswerType
                // Each typeNo case only toggles the visibility of the number label and the ask
                // text. A typeNo that matches no case leaves both views as they already are. The
                // number text and the ask content are set after this block for every type.
                when (sameQuesDetail[index_A].tkModel!!.typeNo) {
                    "Q" -> {
                        //处理问答题
                        //解决重复选项编号的问题（子问题数为1）
                        if (sameQuesDetail[index_A].tkModel!!.childList.size == 1) {
                            //隐藏
                            holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).visibility = View.GONE
                            //隐藏子问题选项
                            holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility = View.GONE
                        } else {
                            // With several children both views are shown. The single-child case
                            // hides them, which matches the Q case of the click handler: there the
                            // ask is moved into the panel's question body when there is only one
                            // child.
                            holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).visibility = View.VISIBLE
                            holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility = View.VISIBLE
                        }
                    }
                    "k" -> {
                        //x 单填  k 综填
                        //处理类型为填空题的题型显示
                        if (childAnswerType == 32) {
                            // childAnswerType 32 hides the ask text. In that case the click
                            // handler puts childList[0].childAsk into the panel's question body
                            // instead.
                            holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility = View.GONE
                        } else {
                            holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility = View.VISIBLE
                        }
                        //显示数字
                        holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).visibility = View.VISIBLE

                    }
                    "g" -> {

                        //处理英文翻译题的题型显示
                        if (genreID == 39 || genreID == 41) {
                            // Genres 39 and 41 replace the ask with a fixed instruction before it
                            // is drawn at the end of this branch. Only the local var is
                            // reassigned; the stored childAsk keeps its value.
                            childAsk = if (genreID == 39) {
                                "请将上面的英文篇章翻译成中文"
                            } else if (genreID == 41) {
                                "请将上面的中文篇章翻译成英文"
                            } else {
                                ""
                            }
                            //显示子问题选项
                            holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility = View.VISIBLE
                        } else {
                            //处理语法填空类型的题型显示
                            if (sameQuesDetail[index_A].tkModel!!.quesBody.isEmpty()) {
                                //如果题干为空，则隐藏子问题
                                //隐藏子问题选项
                                holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility = View.GONE
                            } else {
                                //显示子问题选项
                                holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility = View.VISIBLE
                            }
                        }
                    }
                    "V","d","b" -> {
                        //处理朗读题的题型显示
                        //解决重复选项编号的问题（子问题数为1）
                        if (sameQuesDetail[index_A].tkModel!!.quesChildNum == 1) {
                            //显示
                            holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).visibility = View.VISIBLE
                        } else {
                            // The number label is shown only when quesChildNum is exactly 1 and
                            // hidden otherwise. This is a separate field from the childList.size
                            // used by the Q case. The ask text is hidden either way.
                            holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).visibility = View.GONE
                        }
                        //隐藏子问题选项
                        holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility = View.GONE
                    }
                    "X","G" -> {
                        //显示子问题选项
                        holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility = View.VISIBLE
                        //显示数字
                        holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).visibility = View.VISIBLE
                    }
                    "H" -> {
                        //e 短文 f 对话 H 语篇设空
                        holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility = View.VISIBLE
                        holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).visibility = View.VISIBLE

                    }
                }


                // For sortIndex 3 the label reads "3. " with a trailing space. It is set even when
                // the label was hidden above.
                holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).text = "$sortIndex. "
                // Hands the possibly replaced childAsk and the TvChildAsk view to
                // CustomTextViewToPicture, whether or not that view is visible.
                CustomTextViewToPicture(activity, holder.convertView.findViewById(R.id.TvChildAsk), childAsk)
                // The audio icon of the child-ask layout is hidden for every type.
                holder.convertView.findViewById<ImageView>(R.id.IvChildAudioPlayA).visibility = View.GONE
            }
            else -> {
                // sortIndexType 0 hides the item's own number label (TvChildAskPositionY). Any
                // other value shows it as "sortIndex. ", e.g. "2. ".
                val sortIndexType =
                    sameQuesDetail[index_A].tkModel!!
                        .childList[index_B].sortIndexType
                val sortIndex =
                    sameQuesDetail[index_A].tkModel!!
                        .childList[index_B].itemList[position - 1].sortIndex
                //学生填写的答案
                var stuAnswer = sameQuesDetail[index_A].tkModel!!
                    .childList[index_B].itemList[position - 1].stuAnswer
                // A null answer becomes an empty string. Only the practice branch uses this value;
                // the analysis branch reads stuAnswer again and applies its own placeholder.
                if (stuAnswer == null) {
                    stuAnswer = ""
                }
                // itemAnswer and itemAnalysis are read in both modes, but only the analysis branch
                // displays them.
                val itemAnswer =
                    sameQuesDetail[index_A].tkModel!!
                        .childList[index_B].itemList[position - 1].itemAnswer
                val itemAnalysis =
                    sameQuesDetail[index_A].tkModel!!
                        .childList[index_B].itemList[position - 1].itemAnalysis
                if (sortIndexType == 0){
                    holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionY).visibility = View.GONE
                } else {
                    holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionY).visibility = View.VISIBLE
                    holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionY).text = "$sortIndex. "
                }
                // The mode branch matches the layout chosen in getHolderView: 0 binds the editable
                // row, 1 binds the graded row.
                when (sameQuesDetail[index_A].tkModel!!.sameState) {
                    0 -> {
                        //练
                        //手写输入内容
                        holder.convertView.findViewById<TextView>(R.id.TvStuAnswer).text = stuAnswer
                        //输入框
                        holder.convertView.findViewById<LinearLayout>(R.id.LlStuAnswer).setOnClickListener {
                            // The handler reads every field again when tapped, so it sees an
                            // answer saved by an earlier finish or recording. position is the
                            // value captured when the row was bound.
                            val quesBody = sameQuesDetail[index_A].tkModel!!.quesBody
                            var childAsk = sameQuesDetail[index_A].tkModel!!
                                .childList[index_B].childAsk
                            val genreID = sameQuesDetail[index_A].tkModel!!.genreID
                            val typeNo = sameQuesDetail[index_A].tkModel!!.typeNo
                            val childAnswerType = sameQuesDetail[index_A].tkModel!!
                                .childList[index_B].childAnswerType
                            val sortIndex =
                                sameQuesDetail[index_A].tkModel!!
                                    .childList[index_B].itemList[position - 1].sortIndex
                            var stuAnswer =
                                sameQuesDetail[index_A].tkModel!!
                                    .childList[index_B].itemList[position - 1].stuAnswer
                            if (stuAnswer == null) {
                                stuAnswer = ""
                            }
                            //输入界面显示的题干
                            var typeBody = ""
                            // Builds two strings for the write-input panel: typeBody is the
                            // question text shown above, and childAsk is the numbered prompt.
                            // Pieces are joined with "<br>" HTML line breaks.
                            when (typeNo) {
                                "Q" -> {
                                    //处理问答题
                                    //解决重复选项编号的问题（子问题数为1）
                                    if (sameQuesDetail[index_A].tkModel!!.childList.size == 1) {
                                        // Single-child example: body "B", ask "A" and sortIndex 1
                                        // give typeBody "B<br>A" and childAsk "1. ".
                                        typeBody = "$quesBody<br>$childAsk"
                                        childAsk = "$sortIndex. "
                                    } else {
                                        typeBody = quesBody
                                        // With several children the body stays as it is, and the
                                        // ask gets a number prefix with no space, e.g. "2.A".
                                        childAsk = "$sortIndex.$childAsk"
                                    }
                                }
                                "k" -> {
                                    //处理填空题
                                    if (childAnswerType == 32) {
                                        // Type 32 always appends the first child's ask
                                        // (childList[0]) to the body, not the ask at index_B.
                                        typeBody = "$quesBody<br>${sameQuesDetail[index_A].tkModel!!.childList[0].childAsk}"
                                        // The number prefix is added only when index_A, this
                                        // question's position in sameQuesDetail, is above 0. For
                                        // the first question childAsk stays without a number.
                                        if (index_A > 0){
                                            //排除 单填中主题 只有子问题选项是 2个的情况
                                            childAsk = "$sortIndex.$childAsk"
                                        }
                                    } else {
                                        childAsk = "$sortIndex.$childAsk"
                                        typeBody = quesBody
                                    }
                                }
                                "g" -> {

                                    //处理英文翻译题的题型显示
                                    if (genreID == 39 || genreID == 41) {
                                        // Uses the same fixed instructions as row 0 for genres 39
                                        // and 41; other genres keep the stored ask.
                                        childAsk = if (genreID == 39) {
                                            "请将上面的英文篇章翻译成中文"
                                        } else {
                                            "请将上面的中文篇章翻译成英文"
                                        }
                                    }
                                    typeBody = quesBody
                                    // An empty body moves the ask into typeBody and leaves only
                                    // "n. " as the prompt. The V, d and b case below follows the
                                    // same pattern.
                                    if (typeBody.isNotEmpty()) {
                                        childAsk = "$sortIndex.$childAsk"
                                    } else {
                                        //题干为空时，子问题作为题干显示
                                        typeBody = childAsk
                                        childAsk = "$sortIndex. "
                                    }

                                }
                                "V","d","b" -> {
                                    if (quesBody.isNotEmpty()) {
                                        childAsk = "$sortIndex.$childAsk"
                                        typeBody = quesBody
                                    } else {
                                        //题干为空时，子问题作为题干显示
                                        typeBody = childAsk
                                        childAsk = "$sortIndex. "
                                    }
                                }
                                "X","G" -> {
                                    //X单填 G语法填空
                                    typeBody = quesBody
                                    childAsk = "$sortIndex.$childAsk"
                                }
                                "H" -> {
                                    typeBody = quesBody
                                    //子问题数量
                                    val size = sameQuesDetail[index_A].tkModel!!.childList.size
                                    // H appends every child of the question, not just index_B. For
                                    // each child, its section name, display text and ask are added
                                    // in that order, each prefixed by "<br>", and null or empty
                                    // parts are skipped. Example: body "B" and one child with only
                                    // ask "A" give typeBody "B<br>A".
                                    if (size > 0) {
                                        for (i in 0 until size) {
                                            //获取每个子问题的 ChildSectionName、ChildDisplay 和 ChildAsk
                                            val ChildSectionName = sameQuesDetail[index_A].tkModel!!.childList[i].childSectionName
                                            val ChildDisplay = sameQuesDetail[index_A].tkModel!!.childList[i].childDisplay
                                            val ChildAsk = sameQuesDetail[index_A].tkModel!!.childList[i].childAsk
                                            if (!ChildSectionName.isNullOrEmpty()) {
                                                typeBody += "<br>$ChildSectionName"
                                            }
                                            if (!ChildDisplay.isNullOrEmpty()) {
                                                typeBody += "<br>$ChildDisplay"
                                            }
                                            if (!ChildAsk.isNullOrEmpty()) {
                                                typeBody += "<br>$ChildAsk"
                                            }
                                        }
                                    }
                                    // The prompt still uses this child's own ask, numbered with
                                    // its item's sortIndex.
                                    childAsk = "$sortIndex.$childAsk"
                                }
                            }
                            // Opens the keyboard on EdtWriteInputAnswer, fills the panel's three
                            // text areas, then calls viewBottomIn with the question view and the
                            // input view. All of these ids are looked up in the activity's own
                            // layout, not in the row.
                            KeyboardUseHelp.openKeyboard(activity.findViewById(R.id.EdtWriteInputAnswer))
                            WriteInputViewHelp.showAskView(activity, typeBody)
                            WriteInputViewHelp.showChildAskView(activity, childAsk)
                            // The panel starts with the saved answer, or an empty string when
                            // there is none.
                            WriteInputViewHelp.showStuAnswerView(activity, stuAnswer)
                            WriteInputViewHelp.viewBottomIn(
                                activity,
                                activity.findViewById(R.id.LlSameSubQuesView),
                                activity.findViewById(R.id.LlSameWriteInputView)
                            )

                            //结束编辑
                            activity.findViewById<TextView>(R.id.TvWriteFinish).setOnClickListener {
                                //关闭键盘
                                KeyboardUseHelp.closeKeyboard(activity)
                                // The finish listener is replaced on each open, because
                                // setOnClickListener keeps only one listener. Finishing therefore
                                // writes to the item whose row opened the panel last. The text is
                                // trimmed: "  cat " is stored as "cat", and input of only spaces
                                // stores an empty answer with isAnswer false.
                                val mStuAnswer =
                                    activity.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer).text.toString()
                                        .trim()
                                sameQuesDetail[index_A].tkModel!!
                                    .childList[index_B]
                                    .itemList[position - 1].setIsAnswer(mStuAnswer.isNotEmpty())
                                // An empty answer is still written, replacing any earlier answer
                                // with an empty string.
                                sameQuesDetail[index_A].tkModel!!
                                    .childList[index_B]
                                    .itemList[position - 1].stuAnswer = mStuAnswer
                                //显示答案值
                                holder.convertView.findViewById<TextView>(R.id.TvStuAnswer).text = mStuAnswer
                                // 界面切换动画
                                WriteInputViewHelp.viewBottomOut(
                                    activity,
                                    activity.findViewById(R.id.LlSameSubQuesView),
                                    activity.findViewById(R.id.LlSameWriteInputView))
                            }
                            //不弹出系统键盘
                            activity.findViewById<RelativeLayout>(R.id.RlWriteInputAnswer).setOnClickListener {
                                // Tapping the input area opens the keyboard on the same edit text
                                // again.
                                KeyboardUseHelp.openKeyboard(activity.findViewById(R.id.EdtWriteInputAnswer))
                            }

                        }
                        //作业本是否禁用
                        if (sameQuesDetail[index_A].tkModel!!.sameState == 1) {
                            //禁用当前输入框
                            holder.convertView.findViewById<LinearLayout>(R.id.LlStuAnswer).isEnabled = false
                            //隐藏录音按钮
                            holder.convertView.findViewById<Button>(R.id.BtnRecord).visibility = View.GONE
                            //显示不可点击录音
                            holder.convertView.findViewById<Button>(R.id.BtnRecordGray).visibility = View.VISIBLE

                        } else {
                            //启用当前输入框
                            holder.convertView.findViewById<LinearLayout>(R.id.LlStuAnswer).isEnabled = true

                            //语音朗读
                            holder.convertView.findViewById<Button>(R.id.BtnRecord).visibility = View.VISIBLE
                            //灰色不可点击录音
                            holder.convertView.findViewById<Button>(R.id.BtnRecordGray).visibility = View.GONE
                        }

                        //语音朗读
                        val jdtRecord = RecordJDT(activity)
                        // A new RecordJDT is created on every bind of a practice row and attached
                        // to that row's BtnRecord.
                        jdtRecord.setRecord(holder.convertView.findViewById<Button>(R.id.BtnRecord))
                        jdtRecord.setCallBackRecordListener(object : RecordJDT.OnCallBackRecordListener {
                            // setClickListener must have been given a non-null listener before the
                            // recorder calls this, because clickListener!! throws otherwise.
                            override fun stopAudio() {
                                //暂停原音
                                clickListener!!.onPauseParentAudio()
                            }

                            override fun showRecordResult(result: String) {
                                // A period is appended to the raw result before it goes through
                                // ZenrerenUtils.captureString.
                                val newResult =
                                    ZenrerenUtils.captureString("$result.")
                                val childAnswer =
                                    sameQuesDetail[index_A].tkModel!!
                                        .childList[index_B]
                                        .itemList[position - 1].stuAnswer
                                val stuAnswer = if (childAnswer != null && childAnswer.isNotEmpty()) {
                                    //不为空时候
                                    "$childAnswer $newResult"
                                } else {
                                    newResult
                                }
                                //存储是否作答
                                val isAnswer = stuAnswer.isNotEmpty()
                                // The answer and its isAnswer flag are stored in the item, so
                                // later binds and the write-input panel see the spoken text.
                                sameQuesDetail[index_A].tkModel!!
                                    .childList[index_B]
                                    .itemList[position - 1].stuAnswer = stuAnswer
                                holder.convertView.findViewById<TextView>(R.id.TvStuAnswer).text  = stuAnswer
                                sameQuesDetail[index_A].tkModel!!
                                    .childList[index_B]
                                    .itemList[position - 1].setIsAnswer(isAnswer)
                            }

                        })

                    }
                    // Analysis rows are read-only. They show the answer, a score rate, the
                    // reference answer and the analysis.
                    1 -> {
                        //评
                        //父母查看子女作业本不显示
                        holder.convertView.findViewById<ImageView>(R.id.IvStuAnswerPicture).visibility = View.GONE
                        //1、显示答案值
                        var stuAnswer =
                            sameQuesDetail[index_A].tkModel!!
                                .childList[index_B].itemList[position - 1].stuAnswer
                        //改过批过状态
                        val state = sameQuesDetail[index_A].tkModel!!
                            .childList[index_B].itemList[position - 1].state
                        //作答得分率scoreRate
                        val scoreRate = sameQuesDetail[index_A].tkModel!!
                            .childList[index_B].itemList[position - 1].scoreRate
                        //作答得分evalScore
                        val evalScore = sameQuesDetail[index_A].tkModel!!
                            .childList[index_B].itemList[position - 1].evalScore
                        //未填写
                        if (stuAnswer == null || stuAnswer.isEmpty()) {
                            // A null or empty answer shows a fixed placeholder. Only the displayed
                            // text changes; the item keeps its empty value.
                            stuAnswer = "未填写"
                        }
                        holder.convertView.findViewById<TextView>(R.id.TvStuAnswer).text = stuAnswer

                        //2、显示作答得分Title和作答得分值
                        holder.convertView.findViewById<TextView>(R.id.TvItemScoreTitle).text = "【作答得分率】"

                        // state 0 or -1 counts as not yet graded: the score shows "--" and both
                        // title and score use the blue color, whatever scoreRate holds.
                        if (state == 0 || state == -1) {
                            //未正式评改，提示未评改
                            holder.convertView.findViewById<TextView>(R.id.TvItemScore).text = "--"
                            //未评改时候蓝色
                            holder.convertView.findViewById<TextView>(R.id.TvItemScoreTitle).setTextColor(
                                activity.resources.getColor(R.color.lancoooBlue)
                            )
                            holder.convertView.findViewById<TextView>(R.id.TvItemScore).setTextColor(
                                activity.resources.getColor(R.color.lancoooBlue)
                            )
                        } else {
                            //正式评改
                            //不小于 0.6  绿色
                            if (scoreRate >= 0.6) {
                                // Graded rows compare scoreRate with 0.6: 0.6 and above is green,
                                // anything below is red.
                                holder.convertView.findViewById<TextView>(R.id.TvItemScoreTitle).setTextColor(
                                    activity.resources.getColor(R.color.lancoooGreen)
                                )
                                holder.convertView.findViewById<TextView>(R.id.TvItemScore).setTextColor(
                                    activity.resources.getColor(R.color.lancoooGreen)
                                )
                            } else {
                                //小于 0.6  红色
                                holder.convertView.findViewById<TextView>(R.id.TvItemScoreTitle).setTextColor(
                                    activity.resources.getColor(R.color.lancoooRed)
                                )
                                // After the color is set, the rate is shown as scoreRate * 100
                                // with a percent sign, with no rounding here; a rate of 0.5 shows
                                // as "50.0%".
                                holder.convertView.findViewById<TextView>(R.id.TvItemScore).setTextColor(
                                    activity.resources.getColor(R.color.lancoooRed)
                                )
                            }
                            //显示分数 作答得分率
                            holder.convertView.findViewById<TextView>(R.id.TvItemScore)
                                .text = "${scoreRate * 100}%"
                        }


                        //3、显示题目答案
                        CustomTextViewToPicture(
                            activity,
                            holder.convertView.findViewById(R.id.TvItemAnswer),
                            ZenrerenMethod.getNewItemAnswer(itemAnswer, false)
                        )
                        //4、显示题目解析
                        CustomTextViewToPicture(
                            activity,
                            holder.convertView.findViewById(R.id.TvItemAnalysis),
                            ZenrerenMethod.getNewItemAnalysis(itemAnalysis)
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns the number of items of the current child. index_A and index_B are read at call time,
     * so changing them changes the count.
     */
    private fun getItemTotalSize(): Int {
        return sameQuesDetail[index_A].tkModel!!
            .childList[index_B].itemList.size
    }

    /**
     * One row more than the items, for row 0; for example, 4 items give 5 rows.
     */
    override fun getItemCount(): Int {
        return getItemTotalSize()+1
    }

    /**
     * Each row's id is simply its position.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so RecyclerView only reuses a holder for the same row
     * position and never moves a bound holder to another row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Callback for the host. The adapter calls onPauseParentAudio when the recorder reports
     * stopAudio.
     */
    interface OnClickListener {
        fun onPauseParentAudio()
    }

    /**
     * Null until setClickListener is called; the recorder callback dereferences it with !!.
     */
    private var clickListener: OnClickListener? = null

    /**
     * Passing null clears the listener, after which a stopAudio callback from the recorder throws.
     */
    fun setClickListener(clickListener: OnClickListener?) {
        this.clickListener = clickListener
    }



}
