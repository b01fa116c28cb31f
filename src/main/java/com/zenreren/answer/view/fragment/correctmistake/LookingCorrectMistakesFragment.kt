/*
 * Shows one proofreading-style question with its standard answers and the student's answer drawn
 * over the sentence list, for viewing before or during correction. loadFragment packs three
 * indices into the arguments, and onCreate resolves them against ConstantBean.constantExamBean
 * into ques, textInfoList and answerArea. onViewCreated then binds the sentences to a
 * CorrectMistakesTextAdapter and adds DrawView overlays to flLayout. Each item's student answer is
 * matched against its standard answers, and the case that applies decides the type, select style
 * and labels passed to drawAnswer. getTextPosition maps sentence numbers from the answer strings
 * to list positions, so textInfoList and the children of fl must stay in the same order.
 */
package com.zenreren.answer.view.fragment.correctmistake

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zenreren.answer.databinding.EvFmtGctReviewBinding
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.TaskState
import com.zenreren.answer.model.bean.ModelAnswerArea
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.model.bean.TextInfo
import com.zenreren.answer.util.HtmlUtils
import com.zenreren.answer.view.adapter.CorrectMistakesTextAdapter
import com.zenreren.answer.view.base.BaseBindingFragment
import com.zenreren.answer.widget.DrawView

/**
 * @Description 正在改错前阅卷查看题目
 */
class LookingCorrectMistakesFragment : BaseBindingFragment<EvFmtGctReviewBinding>() {

    /**
     * typeIndex and quesIndex index typeList and then its quesList; initAnswerData reads both back
     * from the arguments.
     */
    private var typeIndex = 0
    private var quesIndex = 0
    /**
     * This is read from the "loadQuesIndex" argument key, not from a key named after the field.
     */
    private var defaultLoadIndex = 0
    /**
     * Only initAnswerData sets this, and onViewCreated checks isInitialized before touching it.
     */
    private lateinit var ques: Ques

    /**
     * Filled once from ques.modelTextInfoList. Its order is the order of the adapter's child
     * views, and each entry's index is the sentence number used in the answer strings.
     */
    private val textInfoList = ArrayList<TextInfo>() //文本段落
    /**
     * Each area's answerArea string is "start-end" in sentence numbers; drawArea and
     * isFirstPosition compare only the start.
     */
    private val answerArea = ArrayList<ModelAnswerArea>() //标准答案区域

    /**
     * initAnswerData parses these with toInt from ques strings, so a null or non-numeric value
     * throws there.
     */
    private var GenreType = 0
    private var GenreID = 0

    /**
     * Assigned only in onViewCreated, after ques is known to exist.
     */
    private lateinit var adapter: CorrectMistakesTextAdapter

    companion object {

        /**
         *@param typeIndex       题型的下标
         *@param quesIndex       大题下标
         *@param defaultLoadIndex 默认加载某题
         */
        fun loadFragment(typeIndex: Int, quesIndex: Int, defaultLoadIndex: Int): Fragment {
            // The keys written here must match the ones initAnswerData reads; the third one is
            // stored as "loadQuesIndex".
            val bundle = Bundle()
            bundle.putInt("typeIndex", typeIndex)
            bundle.putInt("quesIndex", quesIndex)
            bundle.putInt("loadQuesIndex", defaultLoadIndex)
            val fragment = LookingCorrectMistakesFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initAnswerData assigns ques here. If ConstantBean.constantExamBean is null it
        // returns early, ques stays uninitialized, and onViewCreated draws nothing.
        initAnswerData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a question there is nothing to bind, so the view stays empty.
        if (!::ques.isInitialized) return
        // When the leader text is empty the view is set INVISIBLE rather than GONE, so it still
        // takes up its space.
        if (!ques.quesIndexText.isNullOrEmpty()) {
            binding.tvLeader.text = HtmlUtils.setText(ques.quesIndexText!!)
            binding.tvLeader.visibility = View.VISIBLE
        } else {
            binding.tvLeader.visibility = View.INVISIBLE
        }
        // The adapter gets textInfoList and answerArea by reference, and child i of fl is expected
        // to show textInfoList[i].
        adapter = CorrectMistakesTextAdapter(1, requireContext(), textInfoList, answerArea)
        binding.fl.adapter = adapter
        // Only the first child question's items are drawn, and item i is paired with
        // modelAnswerInfoList[i] by position.
        val itemList = ques.childList!![0].itemList!!
        val modelAnswerInfoList = ques.modelAnswerInfoList!!
        //画区域线
        if (answerArea.size > 1) {
            for (position in 0..textInfoList.size - 1) {
                drawArea(position)
            }
        }
        // Any exception while parsing or drawing (a bad number, a missing index or a null child)
        // ends the loop, and overlays already added stay on screen.
        try {
            //绘制答案
            for (position in 0..itemList.size - 1) {
                //答案
                val modelAnswer = modelAnswerInfoList[position].answer!!
                //输入框区域
                val inputAnswer = itemList[position].stuAnswer!!
                // Kotlin's split with a String delimiter is literal, so "$|" separates alternative
                // standard answers. Each alternative is "position*|type*|text", where position is
                // a sentence number or a "start-end" range.
                val strArr = modelAnswer.split("\$|")
                //学生答案
                val answer = inputAnswer.split("@|")[0]
                if (answer.isNotEmpty()) {
                    val stuPosition = answer.split("*|")[0]
                    // Example: "3*|2*|go" gives stuPosition "3", stuAnswerType 2 and stuAnswer
                    // "go". A string with fewer than three parts throws and ends the loop.
                    val stuAnswerType = answer.split("*|")[1].toInt()
                    val stuAnswer = answer.split("*|")[2]
                    //发现了改动，但可能改错了
                    if (!strArr.contains(answer)) {
                        //标准答案
                        for (strAnswer in strArr) {
                            // This is reached only when the student's string matches no standard
                            // exactly, and each standard is then examined in turn. The loop breaks
                            // only after a single-sentence standard has been compared with a
                            // single-sentence student answer.
                            val modelPosition = strAnswer.split("*|")[0]
                            val modelAnswerType = strAnswer.split("*|")[1].toInt()
                            val modelAnswer = strAnswer.split("*|")[2]
                            //区域
                            if (modelPosition.contains("-")) {
                                // For a range standard, every sentence whose index lies in
                                // start..end is collected, so "2-4" takes the views of sentences
                                // 2, 3 and 4; the student's mark is then drawn at its own
                                // sentence.
                                val startPosition = modelPosition.split("-")[0].toInt()
                                val endPosition = modelPosition.split("-")[1].toInt()
                                val modeViewList = mutableListOf<View>()
                                textInfoList.forEachIndexed { index, bean ->
                                    if (startPosition <= bean.index && bean.index <= endPosition) {
                                        val child = binding.fl.getChildAt(index)
                                        //要改的
                                        modeViewList.add(child)
                                    }
                                }
                                // Here the range start number is used directly as the child
                                // position, so it lands on that sentence only when sentence
                                // numbers equal list positions.
                                val modeStartChild = binding.fl.getChildAt(startPosition)
                                //标准答案区域
                                drawAnswer(modelAnswerType, 0, "", "", startPosition, modeStartChild, modeViewList)
                                //学生答案
                                val stuStartPosition = getTextPosition(stuPosition.toInt())
                                val stuStartChild = binding.fl.getChildAt(stuStartPosition)
                                drawAnswer(stuAnswerType, 2, stuAnswer, "", stuStartPosition, stuStartChild, mutableListOf(stuStartChild))
                            } else {
                                // With a single-sentence standard but a range answer from the
                                // student, the student's range is labelled "本区域无错" and the first
                                // standard alternative is shown as "未找出".
                                if (stuPosition.contains("-")) {
                                    val startPosition = stuPosition.split("-")[0].toInt()
                                    val endPosition = stuPosition.split("-")[1].toInt()
                                    val stuViewList = mutableListOf<View>()
                                    textInfoList.forEachIndexed { index, bean ->
                                        if (startPosition <= bean.index && bean.index <= endPosition) {
                                            val child = binding.fl.getChildAt(index)
                                            //要改的
                                            stuViewList.add(child)
                                        }
                                    }
                                    val stuStartChild = binding.fl.getChildAt(startPosition)
                                    //学生答案线
                                    drawAnswer(stuAnswerType, 2, "本区域无错", "", startPosition, stuStartChild, stuViewList)
                                    //未找出的
                                    val modelAnswerStrArray = strArr[0].split("*|")
                                    val modePosition = getTextPosition(modelAnswerStrArray[0].toInt())
                                    val modelAnswerType = modelAnswerStrArray[1].toInt()
                                    val modelAnswer = modelAnswerStrArray[2]
                                    val modeStartChild = binding.fl.getChildAt(modePosition)
                                    //标准答案区域
                                    drawAnswer(modelAnswerType, 2, "未找出", modelAnswer, modePosition, modeStartChild, mutableListOf(modeStartChild))

                                } else {
                                    //是否是同一个题，同一个位置
                                    if (modelPosition == stuPosition) {
                                        //答案一致
                                        if (modelAnswerType == stuAnswerType) {
                                            // Same position and same type put the student and
                                            // standard texts in one mark. Example: standard
                                            // "3*|1*|went" against student "3*|2*|go" has the same
                                            // position but types 1 and 2, so it goes to the else
                                            // branch. That branch draws the standard at sentence 3
                                            // labelled "未找出" with "went", then the student's "go"
                                            // at the same sentence.
                                            val startPosition = getTextPosition(stuPosition.toInt())
                                            val child = binding.fl.getChildAt(startPosition)
                                            //绘制答案
                                            drawAnswer(stuAnswerType, 2, stuAnswer, modelAnswer, startPosition, child, mutableListOf(child))
                                        } else {
                                            //位置一样但改法不一样
                                            val state = if (stuAnswerType == 4) {
                                                "无错"
                                            } else {
                                                "未找出"
                                            }
                                            // A type-4 standard shows "无错" instead of its text,
                                            // and the same rule is applied to the student's text
                                            // below.
                                            val stuAnswerStr = if (modelAnswerType == 4) {
                                                "无错"
                                            } else {
                                                modelAnswer
                                            }
                                            //标准答案
                                            val anPosition = getTextPosition(modelPosition.toInt())
                                            val modeChild = binding.fl.getChildAt(anPosition)
                                            drawAnswer(modelAnswerType, 2, state, stuAnswerStr, anPosition, modeChild, mutableListOf(modeChild))
                                            //改错的地方
                                            val state2 = if (stuAnswerType == 4) {
                                                "无错"
                                            } else {
                                                stuAnswer
                                            }
                                            //学生答案
                                            val stuPosition2 = getTextPosition(stuPosition.toInt())
                                            val stuChild = binding.fl.getChildAt(stuPosition2)
                                            drawAnswer(stuAnswerType, 2, state2, "", stuPosition2, stuChild, mutableListOf(stuChild))
                                        }
                                    } else {
                                        // A standard further on at the student's position is the
                                        // one compared, so this one is passed over.
                                        if (strArr.any { it.split("*|")[0] == stuPosition }) continue
                                        //未找到
                                        val anSelect = if (modelAnswerType == 0) {
                                            0
                                        } else {
                                            2
                                        }
                                        // This point is reached only when no standard shares the
                                        // student's position, because the continue above skips
                                        // ahead to such a standard. Example: with
                                        // "2*|1*|a$|3*|1*|b" against student "3*|1*|c", the "2"
                                        // entry is skipped, and at "3" the matching types draw "c"
                                        // with "b".
                                        val stuAnswerStr = if (modelAnswerType == 4) {
                                            "无错"
                                        } else {
                                            modelAnswer
                                        }
                                        //标准答案
                                        val anPosition = getTextPosition(modelPosition.toInt())
                                        val modeChild = binding.fl.getChildAt(anPosition)
                                        // anSelect picks frame style 0 for a type-0 standard and
                                        // dashed arrow 2 otherwise, following drawAnswer's select
                                        // codes.
                                        drawAnswer(modelAnswerType, anSelect, "未找出", stuAnswerStr, anPosition, modeChild, mutableListOf(modeChild))

                                        //改错的地方
                                        val state2 = if (stuAnswerType == 4) {
                                            "无错"
                                        } else {
                                            stuAnswer
                                        }
                                        //学生答案
                                        val stuPosition2 = getTextPosition(stuPosition.toInt())
                                        val stuChild = binding.fl.getChildAt(stuPosition2)
                                        // After either single-sentence case the loop breaks, so
                                        // only the first standard that reaches this point is
                                        // drawn.
                                        drawAnswer(stuAnswerType, 2, state2, "", stuPosition2, stuChild, mutableListOf(stuChild))
                                    }
                                    //非区域的答案只绘制一个
                                    break
                                }
                            }
                        }
                    } else {
                        //正确
                        if (stuPosition.contains("-")) {
                            // For a correct range answer, every sentence in the range is outlined
                            // with select 0 and no labels.
                            val startPosition = stuPosition.split("-")[0].toInt()
                            val endPosition = stuPosition.split("-")[1].toInt()
                            val list = mutableListOf<View>()
                            textInfoList.forEachIndexed { index, bean ->
                                if (startPosition <= bean.index && bean.index <= endPosition) {
                                    //要改的
                                    list.add(binding.fl.getChildAt(index))
                                }
                            }
                            val startChild = binding.fl.getChildAt(startPosition)
                            //学生答案线
                            drawAnswer(stuAnswerType, 0, "", "", startPosition, startChild, list)
                        } else {
                            //语句的下标，从0开始
                            val startPosition = getTextPosition(stuPosition.toInt())
                            // A correct single-sentence answer is drawn with select 0, and a
                            // type-4 answer is labelled "无错".
                            val stuAnswerStr = if (stuAnswerType == 4) {
                                "无错"
                            } else {
                                stuAnswer
                            }
                            val chile = binding.fl.getChildAt(startPosition)
                            drawAnswer(stuAnswerType, 0, stuAnswerStr, "", startPosition, chile, mutableListOf(chile))
                        }
                    }
                } else {
                    //学生未作答，解析标准答案，然后开始绘制
                    //模板答案格式：位置*|类型*|答案，多个答案用$|分隔
                    val modelPosition = strArr[0].split("*|")[0]
                    // When the student gave no answer, only the first standard alternative is
                    // shown.
                    val modelAnswerType = strArr[0].split("*|")[1].toInt()
                    val modelAnswer = strArr[0].split("*|")[2]
                    //区域
                    if (modelPosition.contains("-")) {
                        val startPosition = modelPosition.split("-")[0].toInt()
                        val endPosition = modelPosition.split("-")[1].toInt()
                        val modeViewList = mutableListOf<View>()
                        textInfoList.forEachIndexed { index, bean ->
                            if (startPosition <= bean.index && bean.index <= endPosition) {
                                //要改的
                                modeViewList.add(binding.fl.getChildAt(index))
                            }
                        }
                        val modeStartChild = binding.fl.getChildAt(startPosition)
                        // The "未找出" label appears only in TaskState.LOOKING; in any other state
                        // the label is empty.
                        val stuAnswer = if (ConstantBean.taskState == TaskState.LOOKING) {
                            "未找出"
                        } else {
                            ""
                        }
                        drawAnswer(modelAnswerType, 2, stuAnswer, "本区域无错", startPosition, modeStartChild, modeViewList)
                    } else {
                        // The same select rule as for an unmatched standard applies here: a frame
                        // for type 0 and a dashed arrow otherwise.
                        val anSelect = if (modelAnswerType == 0) {
                            0
                        } else {
                            2
                        }
                        val stuAnswer = if (ConstantBean.taskState == TaskState.LOOKING) {//未找出需要展示
                            if (modelAnswerType == 4) {
                                "无错"
                            } else {
                                "未找出"
                            }
                        } else {
                            ""
                        }
                        val stuAnswerStr = if (modelAnswerType == 4) {
                            "无错"
                        } else {
                            modelAnswer
                        }
                        //标准答案
                        val anPosition = getTextPosition(modelPosition.toInt())
                        // getTextPosition returns -1 when no sentence has this number. getChildAt
                        // then yields null, and passing it to drawAnswer throws, which ends the
                        // loop through the catch above.
                        val modeChild = binding.fl.getChildAt(anPosition)
                        drawAnswer(modelAnswerType, anSelect, stuAnswer, stuAnswerStr, anPosition, modeChild, mutableListOf(modeChild))
                    }
                }
            }

        } catch (e: Exception) {
        }
    }

    private fun initAnswerData() {
        val constantExamBean = ConstantBean.constantExamBean ?: return

        val typeList = constantExamBean.typeList
        // requireArguments throws if the fragment was created without arguments, which
        // loadFragment always supplies.
        typeIndex = requireArguments().getInt("typeIndex")
        quesIndex = requireArguments().getInt("quesIndex")
        defaultLoadIndex = requireArguments().getInt("loadQuesIndex")
        // A missing list or an out-of-range index throws here, while the fragment is still in
        // onCreate.
        ques = typeList!![typeIndex].quesList!![quesIndex]
        GenreType = ques.genreType!!.toInt()
        GenreID = ques.genreID!!.toInt()
        // Both lists are appended to, not cleared, so they hold this question's data only as long
        // as this runs once per instance.
        ques.modelAnswerAreaList!!.forEach { bean ->
            answerArea.add(bean)
        }
        textInfoList.addAll(ques.modelTextInfoList!!)
    }

    //区域
    private fun drawArea(position: Int) {
        // Called with a list position. Every area whose start number equals that sentence's number
        // adds one outline over the child at that position.
        answerArea.forEachIndexed { index, modelAnswerArea ->
            if (modelAnswerArea.answerArea!!.split("-")[0].toInt() == textInfoList[position].index) {
                val child = binding.fl.getChildAt(position)
                // With more than one item, the area's own index picks the item whose itemSortIndex
                // labels the outline; with a single item, every area uses item 0. Example: with 3
                // areas and 3 items, area 2 gets item 2's label.
                val itemSortIndex = ques.childList!![0].itemList!![if (ques.childList!![0].itemList!!.size > 1) {
                    index
                } else {
                    0
                }].itemSortIndex
                //画线
                val view = DrawView(true, false, child, itemSortIndex!!, "", -1, 1, requireContext());
                binding.flLayout.addView(view)
            }
        }
    }

    /**
     *@param type        答案类型
     *@param select      0 框  1 实线箭头  2虚线箭头  3 蓝框
     *@param stuAnswer   学生答案
     *@param answer      模板答案
     *@param start       语句在列表中的下标
     *@param child       起始的控件
     *@param list        区域内的控件
     */
    private fun drawAnswer(type: Int, select: Int, stuAnswer: String, answer: String, start: Int, child: View, list: List<View>) {
        //是否第一个是区域
        val isStartPosition = isFirstPosition(start)
        // Types 0 to 3 anchor the DrawView at the single start child, type 4 spans every view in
        // list, and any other type draws nothing.
        when (type) {
            0, 1, 2, 3 -> {
                val view = DrawView(true, isStartPosition, child, stuAnswer, answer, type, select, requireContext());
                binding.flLayout.addView(view)
            }
            4 -> {
                val view = DrawView(true, isStartPosition, stuAnswer, answer, list, type, select, requireContext());
                binding.flLayout.addView(view)
            }
        }
    }

    /**
     * Returns true when the sentence at list position start begins one of the areas, but only when
     * exactly ten areas are present; with any other count it returns false.
     */
    private fun isFirstPosition(start: Int): Boolean {
        var isStartPosition = false
        if (answerArea.size == 10) {
            answerArea.forEach { area ->
                if (textInfoList[start].index == area.answerArea!!.split("-")[0].toInt()) {
                    isStartPosition = true
                }
            }
        }
        return isStartPosition
    }

    //获取语句在列表中的位置，position是语句自身的下标
    private fun getTextPosition(position: Int): Int {
        // This is a linear scan. When several sentences share a number the last match wins, and -1
        // means none matched.
        var start = -1
        textInfoList.forEachIndexed { index, textInfo ->
            if (textInfo.index == position) {
                start = index
            }
        }
        return start
    }
}
