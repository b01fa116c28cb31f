/*
 * Backs a RecyclerView of sub-questions for one child question of a practice paper, located inside
 * a PaperPracticeInfor by three indexes through PracticeInforIndexHelp.getChildListBean. Row 0 is
 * a header showing the sort number, and each later row shows one entry of the first item's
 * itemAskList together with the student's answer. Answers come in two ways: through a write panel
 * owned by the hosting activity, or, for genre 41, through a RecordJDT record button whose result
 * is appended to the existing answer. After either kind of edit, the adapter rechecks every
 * sub-answer. It then writes the matching SortIndex.isAnswer flag back into
 * paperPracticeInfor.typeList, so the answer text and that flag stay in step.
 */
package com.zenreren.aikfc.testreview.paperPractice.aibkPracticeJDT

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.help.KeyboardUseHelp
import com.zenreren.aikfc.base.networkRequest.entity.ItemAskXPractice
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.base.networkRequest.entity.SortIndex
import com.zenreren.aikfc.base.networkRequest.entity.Type
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.base.widget.CustomTextViewToPicture
import com.zenreren.aikfc.base.widget.NullMenuEditText
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aboutHelpView.WriteInputViewHelp
import com.zenreren.aikfc.testreview.aibkTools.RecordJDT
import com.zenreren.aikfc.testreview.paperPractice.PracticeInforIndexHelp

/**
 * The adapter keeps no list of its own. Every count and row is read live from paperPracticeInfor
 * through the three indexes, so the indexes must point to a child bean whose itemList has at least
 * one element.
 */
class PracticeAdapterChildPzfy(activity: AppCompatActivity, paperPracticeInfor: PaperPracticeInfor, index_A: Int, index_B: Int, index_C: Int) : KBaseRecyclerAdapter() {

    /**
     * The host activity is used both to inflate rows and to find the shared write panel views such
     * as EdtWriteInputAnswer and TvWriteFinish, so it must contain those ids.
     */
    val activity: AppCompatActivity
    val paperPracticeInfor: PaperPracticeInfor
    /**
     * index_A, index_B and index_C are passed together to getChildListBean on every lookup.
     * index_A and index_B also select typeList[index_A].quesDetailList[index_B], whose genreID
     * picks the row behaviour.
     */
    val index_A: Int
    val index_B: Int
    val index_C: Int

    init {
        this.activity = activity
        this.paperPracticeInfor = paperPracticeInfor
        this.index_A = index_A
        this.index_B = index_B
        this.index_C = index_C
    }

    /**
     * The view type equals the position (see getItemViewType), so only position 0 gets the header
     * layout and every other row gets the sub-question layout.
     */
    override fun getHolderView(parent: ViewGroup, viewType: Int): View {
        return if (0 == viewType) {
            LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_childask, parent, false)
        } else {
            LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_practice_item_child_jdt, parent, false)
        }
    }

    /**
     * Binding rereads the bean on each call instead of caching it, so an answer written by a click
     * or by a record callback shows up the next time the row binds.
     */
    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        var position = position
        // The header row shows "sortIndex. " plus a fixed prompt only when sortIndexType is 0.
        // Otherwise the number view is removed from the layout.
        if (0 == position) {
            val sortIndex = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C).itemList.get(0).sortIndex
            if (PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C).sortIndexType == 0) {
                holder.getConvertView().findViewById<View>(R.id.TvChildAskPositionX).setVisibility(View.VISIBLE)
                (holder.getConvertView().findViewById<View>(R.id.TvChildAskPositionX) as TextView).setText(sortIndex.toString() + ". 请逐句翻译")
            } else {
                holder.getConvertView().findViewById<View>(R.id.TvChildAskPositionX).setVisibility(View.GONE)
            }
            // The header reuses the child-ask layout, so its ask text and audio icon are hidden to
            // leave just the number line.
            holder.getConvertView().findViewById<View>(R.id.TvChildAsk).setVisibility(View.GONE)
            holder.getConvertView().findViewById<View>(R.id.IvChildAudioPlayA).setVisibility(View.GONE)
        } else {
            val itemAskList = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C).itemList.get(0).itemAskList
            // Row positions are shifted by one because of the header. For example, position 3
            // shows itemAskList[2], and the listeners below capture this shifted value.
            position = position - 1
            val stuAnswer: String? = itemAskList.get(position).stuAnswer

            val ask: String =
                PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C).itemList
                    .get(0).itemAskList.get(position).ask

            //冲突默认不显示小题序号（部分特殊的小题内容中已带有序号），此处收到的是原始题干
            CustomTextViewToPicture(activity, holder.getConvertView().findViewById<View>(R.id.TvChildAskPositionY) as TextView, ask)

            val TvStuAnswer = holder.getConvertView().findViewById<View>(R.id.TvStuAnswer) as TextView
            // A null or empty answer collapses the answer view rather than showing a blank line
            // (see showStuAnswerInput).
            showStuAnswerInput(TvStuAnswer, stuAnswer)

            //学生作答
            (holder.getConvertView().findViewById<View>(R.id.LlStuAnswer) as LinearLayout).setOnClickListener(View.OnClickListener {
                // The panel's top text is the whole child ask with a "<br>" tag in front, and the
                // second text is only this row's ask.
                val askAllBig =
                    "<br>" + PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C).childAsk

                val askAll: String = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C).itemList
                    .get(0).itemAskList.get(position).ask

                // The saved answer is read again at click time, not taken from the bound value, so
                // the panel starts with the latest text, including any recorded results.
                val stuAnswerTmp: String = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C).itemList
                    .get(0).itemAskList.get(position).stuAnswer ?: ""

                // EdtWriteInputAnswer belongs to the activity and is shared by every row. The row
                // that was tapped last decides where the finish button writes.
                KeyboardUseHelp.openKeyboard(activity.findViewById<View>(R.id.EdtWriteInputAnswer) as NullMenuEditText)

                WriteInputViewHelp.showAskView(
                    activity, askAllBig
                )
                WriteInputViewHelp.showChildAskView(
                    activity, askAll
                )
                WriteInputViewHelp.showStuAnswerView(
                    activity, stuAnswerTmp
                )
                // This swaps the activity's sub-question view for the write input view. The finish
                // handler below calls viewBottomOut with the same pair to reverse it.
                WriteInputViewHelp.viewBottomIn(
                    activity,
                    activity.findViewById<View>(R.id.LlPracticeSubQuesView) as LinearLayout,
                    activity.findViewById<View>(R.id.LlPracticeWriteInputView) as RelativeLayout
                )

                // Each tap on a row replaces this listener, so the finish button always saves into
                // the itemAskList entry captured by the latest tap.
                activity.findViewById<View>(R.id.TvWriteFinish).setOnClickListener {
                    KeyboardUseHelp.closeKeyboard(activity)

                    // The text is trimmed before it is saved, so an answer made only of spaces is
                    // stored as "" and does not count as answered below.
                    var stuAnswer =
                        (activity.findViewById<View>(R.id.EdtWriteInputAnswer) as NullMenuEditText).getText().toString().trim()

                    PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C).itemList
                        .get(0).itemAskList.get(position).stuAnswer = stuAnswer

                    //遍历若有作答给结果 is_answer
                    var is_answer = false;
                    // The child is marked answered if at least one sub-answer is non-empty. For
                    // example, the answers ["", null, "x"] give true, while ["", null] give false.
                    // An empty itemAskList leaves the flag false.
                    var itemAskListSize = PracticeInforIndexHelp.getChildListBean(
                        paperPracticeInfor,
                        index_A,
                        index_B,
                        index_C
                    ).itemList
                        .get(0).itemAskList.size
                    if (itemAskListSize > 0) {
                        var b: Boolean = false
                        for (itemAsk in 0 until itemAskListSize) {
                            var stuAnswer: String? = PracticeInforIndexHelp.getChildListBean(
                                paperPracticeInfor,
                                index_A,
                                index_B,
                                index_C
                            ).itemList
                                .get(0).itemAskList.get(itemAsk).stuAnswer
                            if (stuAnswer == null) {
                                stuAnswer = ""
                            }
                            if (stuAnswer.length > 0) {
                                b = true
                                break
                            }
                        }
                        is_answer = b
                    }

                    // The sortIndex string of the first item is mapped to three separate indexes.
                    // Together they address typeList[a].quesList[b].sortIndexList[c], the entry
                    // whose isAnswer flag is updated.
                    var sortIndexTmp: String =
                        PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C).itemList
                            .get(0).sortIndex
                    var index_A_SortIndex: Int =
                        PracticeInforIndexHelp.SortIndex_return_IndexA(paperPracticeInfor, sortIndexTmp)
                    var index_B_SortIndex: Int =
                        PracticeInforIndexHelp.SortIndex_return_IndexB(paperPracticeInfor, sortIndexTmp)
                    var index_C_SortIndex: Int =
                        PracticeInforIndexHelp.SortIndex_return_IndexC(paperPracticeInfor, sortIndexTmp)

                    (paperPracticeInfor.typeList.get(index_A_SortIndex).quesList
                        .get(index_B_SortIndex).sortIndexList.get(index_C_SortIndex) as SortIndex).isAnswer =
                        is_answer

                    (holder.getConvertView().findViewById<View>(R.id.TvStuAnswer) as TextView).setText(stuAnswer);
                    // The trimmed answer is shown in this row before the write panel is put back.
                    WriteInputViewHelp.viewBottomOut(
                        activity,
                        activity.findViewById<View>(R.id.LlPracticeSubQuesView) as LinearLayout,
                        activity.findViewById<View>(R.id.LlPracticeWriteInputView) as RelativeLayout
                    )
                }

                // Tapping the panel's answer area brings the keyboard back if the user closed it.
                activity.findViewById<View>(R.id.RlWriteInputAnswer).setOnClickListener(View.OnClickListener {
                    KeyboardUseHelp.openKeyboard(activity.findViewById<View>(R.id.EdtWriteInputAnswer) as NullMenuEditText)
                })
            })


            //类型
            when (paperPracticeInfor.typeList.get(index_A).quesDetailList.get(index_B).genreID) {
                // For genre 39 both record buttons stay hidden, so typing is the only way to
                // answer. A state of 5 also disables the answer area, which makes the row
                // read-only.
                39 -> {
                    if (5 == paperPracticeInfor.state) {
                        (holder.getConvertView().findViewById<View>(R.id.LlStuAnswer) as LinearLayout).setEnabled(false)

                        (holder.getConvertView().findViewById<View>(R.id.BtnRecord) as Button).setVisibility(View.GONE)
                        (holder.getConvertView().findViewById<View>(R.id.BtnRecordGray) as Button).setVisibility(View.GONE)
                    } else {
                        (holder.getConvertView().findViewById<View>(R.id.LlStuAnswer) as LinearLayout).setEnabled(true)

                        (holder.getConvertView().findViewById<View>(R.id.BtnRecord) as Button).setVisibility(View.GONE)
                        (holder.getConvertView().findViewById<View>(R.id.BtnRecordGray) as Button).setVisibility(View.GONE)
                    }

                    // BtnRecord is given the same LayoutParams object as TvStuAnswer, so both
                    // views now hold one shared params instance.
                    val tvStuAnswerTmp = holder.getConvertView().findViewById<View>(R.id.TvStuAnswer) as TextView
                    tvStuAnswerTmp.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT
                    (holder.getConvertView().findViewById<View>(R.id.BtnRecord) as Button).setLayoutParams(tvStuAnswerTmp.getLayoutParams())
                }

                // For genre 41 the active record button is shown while answering is allowed. When
                // state is 5, the answer area is disabled and only the grey button is shown in its
                // place.
                41 -> {
                    if (5 == paperPracticeInfor.state) {
                        (holder.getConvertView().findViewById<View>(R.id.LlStuAnswer) as LinearLayout).setEnabled(false)
                        (holder.getConvertView().findViewById<View>(R.id.BtnRecord) as Button).setVisibility(View.GONE)
                        (holder.getConvertView().findViewById<View>(R.id.BtnRecordGray) as Button).setVisibility(View.VISIBLE)
                    } else {
                        (holder.getConvertView().findViewById<View>(R.id.LlStuAnswer) as LinearLayout).setEnabled(true)
                        (holder.getConvertView().findViewById<View>(R.id.BtnRecord) as Button).setVisibility(View.VISIBLE)
                        (holder.getConvertView().findViewById<View>(R.id.BtnRecordGray) as Button).setVisibility(View.GONE)
                    }
                    (holder.getConvertView().findViewById<View>(R.id.TvStuAnswer) as TextView).getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT

                    // A new RecordJDT is made on each bind and attached to this row's BtnRecord,
                    // and its callback writes to the captured shifted position.
                    val jdt = RecordJDT(activity)
                    jdt.setRecord(holder.getConvertView().findViewById<View>(R.id.BtnRecord) as Button)
                    jdt.setCallBackRecordListener(object : RecordJDT.OnCallBackRecordListener {
                        // The recorded text passes through captureString with a "." added, then is
                        // appended after a space. For example, an existing answer "A" plus the
                        // processed result "B" is stored as "A B". An empty or null answer is
                        // simply replaced.
                        override fun showRecordResult(result: String) {
                            var result = result
                            result =
                                ZenrerenUtils.captureString(result + ".")
                            //追加在原有的答案后面
                            val itemAskList: List<ItemAskXPractice> =
                                PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C).itemList
                                    .get(0).itemAskList
                            val stuAnswerTmp: String? = itemAskList.get(position).stuAnswer
                            if (null != stuAnswerTmp && 0 != stuAnswerTmp.length) {
                                result = "$stuAnswerTmp $result"
                            }
                            PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C).itemList
                                .get(0).itemAskList.get(position).stuAnswer = result
                            val TvStuAnswer =
                                holder.getConvertView().findViewById<View>(R.id.TvStuAnswer) as TextView
                            // Unlike the typed path, this refreshes the row through
                            // showStuAnswerInput, so a collapsed answer view is expanded again.
                            showStuAnswerInput(TvStuAnswer, result)

                            //遍历若有作答给结果 is_answer
                            var is_answer = false;
                            // This repeats the typed path's check: any non-empty sub-answer marks
                            // the child as answered.
                            var itemAskListSize = PracticeInforIndexHelp.getChildListBean(
                                paperPracticeInfor,
                                index_A,
                                index_B,
                                index_C
                            ).itemList
                                .get(0).itemAskList.size
                            if (itemAskListSize > 0) {
                                var b: Boolean = false
                                for (itemAsk in 0 until itemAskListSize) {
                                    var stuAnswer: String? = PracticeInforIndexHelp.getChildListBean(
                                        paperPracticeInfor,
                                        index_A,
                                        index_B,
                                        index_C
                                    ).itemList
                                        .get(0).itemAskList.get(itemAsk).stuAnswer
                                    if (stuAnswer == null) {
                                        stuAnswer = ""
                                    }
                                    if (stuAnswer!!.length > 0) {
                                        b = true
                                        break
                                    }
                                }
                                is_answer = b
                            }

                            // The flag is written back through the same sortIndex-to-index mapping
                            // used by the finish handler.
                            var sortIndexTmp: String =
                                PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C).itemList
                                    .get(0).sortIndex
                            var index_A_SortIndex: Int =
                                PracticeInforIndexHelp.SortIndex_return_IndexA(paperPracticeInfor, sortIndexTmp)
                            var index_B_SortIndex: Int =
                                PracticeInforIndexHelp.SortIndex_return_IndexB(paperPracticeInfor, sortIndexTmp)
                            var index_C_SortIndex: Int =
                                PracticeInforIndexHelp.SortIndex_return_IndexC(paperPracticeInfor, sortIndexTmp)

                            (paperPracticeInfor.typeList.get(index_A_SortIndex).quesList
                                .get(index_B_SortIndex).sortIndexList.get(index_C_SortIndex) as SortIndex).isAnswer =
                                is_answer
                        }

                        override fun stopAudio() {

                        }
                    })
                }
            }
        }
    }

    /**
     * The count comes from the first item's itemAskList only, since every row reads itemList[0].
     */
    private fun getItemTotalSize(): Int {
        return PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C).itemList.get(0).itemAskList.size
    }

    /**
     * One extra row is added for the header. For example, 3 sub-asks give 4 rows.
     */
    override fun getItemCount(): Int {
        return getItemTotalSize() + 1
    }

    /**
     * Because every position is its own view type, holders are never shared between positions, and
     * the layout choice in getHolderView depends on this.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Row ids are just positions. They are stable only while the ask list keeps its size and
     * order.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * When the answer is null or empty, the view's height is set to 1 pixel so it takes almost no
     * space. Any other text uses WRAP_CONTENT. The text is set in both cases, so an empty string
     * also clears text left over from before.
     */
    private fun showStuAnswerInput(TvStuAnswer: TextView, result: String?) {
        var result = result
        result = result ?: ""
        val layoutParams: ViewGroup.LayoutParams =
            TvStuAnswer.getLayoutParams()
        if (0 == result.length) {
            layoutParams.height = 1
            TvStuAnswer.setLayoutParams(layoutParams)
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        TvStuAnswer.setLayoutParams(layoutParams)
        TvStuAnswer.setText(result)
    }
}
