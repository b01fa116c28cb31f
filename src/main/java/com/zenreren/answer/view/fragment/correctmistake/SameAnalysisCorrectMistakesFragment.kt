/*
 * Shows the analysis page of a mark-the-errors question: a lead line, the joined analysis text of
 * each sub-item, and the question text in the `fl` list with marks drawn over it on `flLayout`.
 * `onCreate` fills `textInfoList` and `answerArea` from `sameQuesDetail`, and `onViewCreated` then
 * reads them, so that order is required. Each sub-item's standard answer and student answer are
 * parsed into position, type and content, compared, and turned into `DrawView` overlays through
 * `drawAnswer`. Positions in `textInfoList` are used as child positions in `fl` throughout.
 */
package com.zenreren.answer.view.fragment.correctmistake

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zenreren.answer.databinding.EvFmtGctAnalysisBinding
import com.zenreren.answer.model.bean.ModelAnswerArea
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.model.bean.TextInfo
import com.zenreren.answer.util.HtmlUtils
import com.zenreren.answer.view.adapter.CorrectMistakesTextAdapter
import com.zenreren.answer.view.base.BaseBindingFragment
import com.zenreren.answer.widget.DrawView

/**
 * The `getActivity_2` JVM name keeps this property's getter from clashing with Fragment's own
 * final `getActivity()` method.
 */
class SameAnalysisCorrectMistakesFragment(
    @get:JvmName("getActivity_2") val activity: AppCompatActivity,
    val sameQuesDetail: Ques,
    val index_A: Int
) : BaseBindingFragment<EvFmtGctAnalysisBinding>() {

    /**
     * Set in `initAnswerData`; the value 3 means no answer areas are loaded.
     */
    private var GenreType = 0
    private var GenreID = 0

    private var questContent = ""

    /**
     * Created in `onViewCreated` over the same `textInfoList` and `answerArea` instances this
     * fragment fills.
     */
    private lateinit var adapter: CorrectMistakesTextAdapter
    /**
     * Filled once in `onCreate`; entry N here is treated as child N of `fl`, and each entry's
     * `index` is the text position used in answer ids.
     */
    private val textInfoList = mutableListOf<TextInfo>() //文本数组
    /**
     * Stays empty when `GenreType` is 3; its size decides whether area outlines and first-position
     * flags are drawn at all.
     */
    private val answerArea = mutableListOf<ModelAnswerArea>() //答题区域
    /**
     * Loads the data before any view exists so `onViewCreated` finds both lists already filled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initAnswerData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // INVISIBLE rather than GONE keeps the lead line's space in the layout when there is no
        // lead text.
        if(sameQuesDetail.quesIndexText!!.isNotEmpty()){
            binding.tvLeader.text = HtmlUtils.setText(sameQuesDetail.quesIndexText!!)
            binding.tvLeader.visibility=View.VISIBLE
        }else{
            binding.tvLeader.visibility=View.INVISIBLE
        }

        // Set true as soon as any sub-item has analysis text, despite its name; only then is the
        // joined text shown, otherwise only "...略".
        var isAnalysisEmpty = false
        val sb = StringBuffer() //多个小题解析拼接
        for (itemindex in sameQuesDetail.childList!![0].itemList!!.indices) {
            if(sameQuesDetail.childList!![0].itemList!![itemindex].itemAnalysis!!.isNotEmpty()){
                isAnalysisEmpty = true
            }

            // Example: items 1 with analysis "A" and 2 with none give "1.A\n2....略\n".
            sb.append(
                "${sameQuesDetail.childList!![0].itemList!![itemindex].itemSortIndex}.${
                    sameQuesDetail.childList!![0].itemList!![itemindex].itemAnalysis!!.ifEmpty { "...略" }
                }\n"
            )
        }

        binding.tv.visibility=View.GONE

        binding.tvAnalyze.text =if(isAnalysisEmpty) sb else "...略"  //答案解析拼接

        // The adapter gets the same list instances, so the later child lookups by `textInfoList`
        // position match what it lays out.
        adapter = CorrectMistakesTextAdapter(1, requireContext(), textInfoList, answerArea)
        binding.fl.adapter = adapter
        val itemList = sameQuesDetail.childList!![0].itemList!!
        // Area outlines are drawn only when there are at least two areas, the same threshold
        // `isFirstPosition` uses.
        if (answerArea.size > 1) {
            for (index in textInfoList.indices) {

                drawArea(index)
            }
        }

        // Any exception in parsing or lookup ends the drawing for this item and all later items,
        // and the page stays as drawn so far.
        try {

            for (index in itemList.indices) {
                // Only the part before the first "@|" is used; "$|" separates alternative answers,
                // each "id*|type*|content". Example: "3*|1*|x$|5-7*|4*|" gives alternatives
                // "3*|1*|x" and "5-7*|4*|".
                var answerIds = itemList[index].itemAnswer!!.split("@|")[0].split("$|")
                var stuAnswers = itemList[index].stuAnswer!!.split("@|")[0]
                // A non-empty student answer is compared with the alternatives; an empty one falls
                // to the branch that shows the first alternative alone.
                if (stuAnswers.isNotEmpty()) {
                    // The student part has the same "id*|type*|content" form; fewer than three
                    // fields throws and ends the loop through the catch.
                    var stuId = stuAnswers.split("*|")[0]
                    var stuErr = stuAnswers.split("*|")[1].toInt()
                    var stuCont = stuAnswers.split("*|")[2]
                    // This is an exact string match of the whole triple with one alternative, so a
                    // same position with different content still counts as a mismatch.
                    if (!answerIds.contains(stuAnswers)) {
                        for (answerId in answerIds) {
                            var id = answerId.split("*|")[0]
                            var err = answerId.split("*|")[1].toInt()
                            var cont = answerId.split("*|")[2]
                            // An id such as "5-7" is an inclusive range of text positions rather
                            // than a single one.
                            if (id.contains("-")) {
                                //多个以上标错
                                var start = id.split("-")[0].toInt()
                                var end = id.split("-")[1].toInt()
                                var childs = mutableListOf<View>()
                                // Collects the `fl` children whose text index falls inside the
                                // range; `ii` is the child position.
                                for ((ii, i) in textInfoList.withIndex()) {
                                    if (start <= i.index && i.index <= end) {
                                        childs.add(binding.fl.getChildAt(ii))
                                    }
                                }
                                // Marks the standard range answer with color 0 over all children
                                // in the range, then marks the student's single position with
                                // color 2.
                                drawAnswer(
                                    err,
                                    0,
                                    "",
                                    "",
                                    childPosition(start),
                                    (binding.fl.getChildAt(childPosition(start))),
                                    childs
                                )
                                drawAnswer(
                                    stuErr,
                                    2,
                                    stuCont,
                                    "",
                                    childPosition(stuId.toInt()),
                                    (binding.fl.getChildAt(childPosition(stuId.toInt()))),
                                    mutableListOf<View>()
                                )
                            } else {
                                // The standard answer is a single position but the student marked
                                // a range: the range gets "本区域无错" as its student text, and the
                                // missed position gets "未找出" with the standard content.
                                if (stuId.contains("-")) {
                                    //多个以上标错
                                    var start = stuId.split("-")[0].toInt()
                                    var end = stuId.split("-")[1].toInt()
                                    var childs = mutableListOf<View>()
                                    for ((ii, i) in textInfoList.withIndex()) {
                                        if (start <= i.index && i.index <= end) {
                                            childs.add(binding.fl.getChildAt(ii))
                                        }
                                    }
                                    drawAnswer(
                                        stuErr,
                                        2,
                                        "本区域无错",
                                        "",
                                        childPosition(start),
                                        binding.fl.getChildAt(childPosition(start)),
                                        childs
                                    )
                                    drawAnswer(
                                        err,
                                        2,
                                        "未找出",
                                        cont,
                                        childPosition(id.toInt()),
                                        (binding.fl.getChildAt(childPosition(id.toInt()))),
                                        mutableListOf<View>()
                                    )
                                } else {
                                    // Same single position. With the same type, one mark carries
                                    // both contents; with a different type, the standard and the
                                    // student answers are drawn as separate marks. Either way the
                                    // scan stops.
                                    if (stuId == id) {
                                        if (stuErr == err) {
                                            drawAnswer(
                                                stuErr,
                                                2,
                                                stuCont,
                                                cont,
                                                childPosition(stuId.toInt()),
                                                (binding.fl.getChildAt(childPosition(stuId.toInt()))),
                                                mutableListOf<View>()
                                            )
                                            break
                                        } else {

                                            drawAnswer(
                                                err,
                                                2,
                                                "未找出",
                                                cont,
                                                childPosition(id.toInt()),
                                                (binding.fl.getChildAt(childPosition(id.toInt()))),
                                                mutableListOf<View>()
                                            )
                                            drawAnswer(
                                                stuErr,
                                                2,
                                                stuCont,
                                                "",
                                                childPosition(stuId.toInt()),
                                                (binding.fl.getChildAt(childPosition(stuId.toInt()))),
                                                mutableListOf<View>()
                                            )
                                            break
                                        }
                                    }
                                    // An alternative further on at the student's position is the
                                    // one compared, so this one is passed over.
                                    if (answerIds.any { it.split("*|")[0] == stuId }) continue

                                    // Type 0 in the standard answer is drawn with color 0; every
                                    // other type is drawn with color 2.
                                    var color = if (err == 0) {
                                        0
                                    } else {
                                        2
                                    }

                                    drawAnswer(
                                        err,
                                        color,
                                        "未找出",
                                        cont,
                                        childPosition(id.toInt()),
                                        (binding.fl.getChildAt(childPosition(id.toInt()))),
                                        mutableListOf<View>()
                                    )
                                    drawAnswer(
                                        stuErr,
                                        2,
                                        stuCont,
                                        "",
                                        childPosition(stuId.toInt()),
                                        (binding.fl.getChildAt(childPosition(stuId.toInt()))),
                                        mutableListOf<View>()
                                    )
                                    // When both ids are single positions, the loop ends after the
                                    // first alternative that reaches here. Only range alternatives
                                    // let the scan continue.
                                    break

                                }

                            }

                        }
                    } else {
                        // The student triple equals an alternative, so it is drawn with color 0:
                        // over every child in the range for a range id, or at one child otherwise.
                        if (stuId.contains("-")) {
                            var start = stuId.split("-")[0].toInt()
                            var end = stuId.split("-")[1].toInt()
                            var childs = mutableListOf<View>()
                            for ((ii, i) in textInfoList.withIndex()) {
                                if (start <= i.index && i.index <= end) {
                                    childs.add(binding.fl.getChildAt(ii))
                                }
                            }
                            drawAnswer(stuErr, 0, "", "", childPosition(start), binding.fl.getChildAt(childPosition(start)), childs)

                        } else {
                            drawAnswer(
                                stuErr,
                                0,
                                stuCont,
                                "",
                                childPosition(stuId.toInt()),
                                binding.fl.getChildAt(childPosition(stuId.toInt())),
                                mutableListOf( binding.fl.getChildAt(childPosition(stuId.toInt())))
                            )
                        }
                    }

                } else {
                    // With no student answer only the first alternative is shown; `stuId` here
                    // holds the standard answer's position.
                    var stuId = answerIds[0].split("*|")[0]
                    var err = answerIds[0].split("*|")[1].toInt()
                    var cont = answerIds[0].split("*|")[2]
                    if (stuId.contains("-")) {
                        var start = stuId.split("-")[0].toInt()
                        var end = stuId.split("-")[1].toInt()
                        var childs = mutableListOf<View>()
                        for ((ii, i) in textInfoList.withIndex()) {
                            if (start <= i.index && i.index <= end) {
                                childs.add(binding.fl.getChildAt(ii))
                            }
                        }
                        // The range is drawn with "本区域无错" as the answer text and no student text.
                        drawAnswer(err, 2, "", "本区域无错", childPosition(start), binding.fl.getChildAt(childPosition(start)), childs)
                    } else {
                        // The loop keeps the last child whose text index matches; `begin` stays -1
                        // if none does.
                        var begin = -1
                        for ((ii, i) in textInfoList.withIndex()) {

                            if (stuId.toInt() == i.index) {

                                begin = ii

                            }

                        }
                        var color = if (err == 0) {
                            0
                        } else {
                            2
                        }
                        // Type 4 replaces the content with "无错" in the displayed answer.
                        var cont_ = if (err == 4) {
                            "无错"
                        } else {
                            cont
                        }
                        drawAnswer(
                            err,
                            color,
                            "",
                            cont_,
                            begin,
                            binding.fl.getChildAt(begin),
                            mutableListOf(binding.fl.getChildAt(begin))
                        )

                    }


                }

            }

        } catch (e: Exception) {

        }
    }

    /**
     * 根据AnswerArea绘制 区域文本
     * @param index 第几个文本信息
     */
    private fun drawArea(index: Int) {

        // For each area whose start position (the part before "-") equals this text entry's index,
        // adds an outline labelled with a sort index. With one sub-item every area uses that
        // item's index; with several, area i takes item i's index, so areas and items are paired
        // by list position.
        for ((i, area) in answerArea.withIndex()) {
            if (area.answerArea!!.split("-")[0].toInt() == textInfoList[index].index) {
                val child = binding.fl.getChildAt(index)
                var itemSortIndex =
                    if (sameQuesDetail.childList!![0].itemList!!.size <= 1) sameQuesDetail.childList!![0].itemList!![0].itemSortIndex!! else sameQuesDetail.childList!![0].itemList!![i].itemSortIndex!!
                binding.flLayout.addView(
                    DrawView(
                        true,
                        false,
                        child, itemSortIndex, "", -1, 1,
                        requireContext()
                    )
                )
            }
        }

    }

    /**
     * Reads the type and id with `toInt()`, so a non-numeric value throws here in `onCreate`.
     * Areas are copied only when the type is not 3, and the text entries are always appended.
     */
    private fun initAnswerData() {
        GenreType = sameQuesDetail.genreType!!.toInt()
        GenreID = sameQuesDetail.genreID!!.toInt()
        if (GenreType != 3) {
            sameQuesDetail.modelAnswerAreaList!!.forEach { answerArea.add(it) }
        }

        textInfoList.addAll(sameQuesDetail.modelTextInfoList!!)
    }

    /**
     * 绘制答案解析
     * @param type        正确 部分正确 错误 未找出
     * @param answer      正确答案
     * @param stuAnswer   学生答案
     * @param position    所在的位置
     * @param child       子布局
     * @param list        子布局数组
     */
    private fun drawAnswer(
        type: Int,//绘制的类型
        color: Int,
        stuAnswer: String,
        answer: String,
        position: Int,
        child: View,
        list: MutableList<View>
    ) {
        // `position` must index `textInfoList`; a -1 from `childPosition` throws there when there
        // are two or more areas.
        val firstPosition = isFirstPosition(position)
        when (type) {
            // Types 0 to 3 are drawn over the single `child`; `list` is ignored.
            0, 1, 2, 3 -> {
                binding.flLayout.addView(
                    DrawView(
                        true,
                        firstPosition, child, stuAnswer, answer, type, color,
                        requireContext()
                    )
                )
            }
            // Type 4 is drawn over every view in `list`, with `child` used only for the position
            // flag; any other type adds nothing.
            4 -> {
                binding.flLayout.addView(
                    DrawView(
                        true,
                        firstPosition,
                        stuAnswer,//学生答案
                        answer,//标准答案
                        list,
                        type, color,
                        requireContext()
                    )
                )
            }

        }
    }


    /**
     * true 该位置是某个答题区域的起始位置
     *
     * @param position 当前子布局 ViewGroup 中的位置
     */
    private fun isFirstPosition(position: Int): Boolean {
        // True only when there are at least two areas and this entry's text index is the start of
        // one of them; with zero or one area it is always false.
        var isFirst = false
        if (answerArea.size > 1) {
            for (area in answerArea) {
                if (textInfoList[position].index == area.answerArea!!.split("-")[0].toInt()) {
                    isFirst = true
                }
            }
        }
        return isFirst
    }

    /**
     * Maps a text position from an answer id to its child position in `fl`, or -1 when no entry
     * has that index.
     */
    private fun childPosition(textIndex: Int): Int =
        textInfoList.indexOfFirst { it.index == textIndex }
}
