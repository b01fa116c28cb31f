/*
 * Shows the worked analysis of one mistake-correction question taken from a same-question detail
 * list. The passage is drawn as text tiles in a flow layout, and marks are layered over those
 * tiles in a frame layout. Data is read in two stages. onCreate copies the question's genre,
 * answer areas, leader text and text tiles into fields. initView then fills the labels and adapter
 * and defers all drawing to global-layout callbacks, so that tile positions are known. Answer
 * strings are parsed with fixed separators, and each parsed mark is handed to drawAnswer, which
 * adds a DrawView over the tile at that index.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameGCT

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.facebook.drawee.view.SimpleDraweeView
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.CorrectMistakesTextAdapter
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.TextInfo
import com.zenreren.aikfc.base.utils.HtmlUtils
import com.zenreren.aikfc.base.widget.AutoFlowLayout
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeGCT.DrawView

/**
 * The entry at index_A in sameQuesDetail is the only question this fragment reads. The activity
 * getter is given another JVM name so that it does not clash with the Fragment class's own
 * getActivity method.
 */
class SameAnalysisCorrectMistakesFragment(
    @get:JvmName("getActivity_2") val activity: AppCompatActivity,
    val sameQuesDetail: SameQuesDetail,
    val index_A: Int
) :
    KBaseFragment() {
    /**
     * Set from the question's genreType. A value of 2 turns on the numbered answer-area markers,
     * and a value of 3 leaves answerArea empty.
     */
    private var GenreType: Int = 0
    /**
     * This value is checked only in isFirstPosition. There it must be 48, together with GenreType
     * 2.
     */
    private var GenreID: Int = 0
    /**
     * Holds the question's leader content. initView writes it into tv_leader.
     */
    private var questContent: String = ""
    /**
     * Holds the text tiles of the passage, and it is the same list the adapter receives. Its size
     * sets how many flow-layout children get a drawArea listener, so tile index and child index
     * are assumed to match.
     */
    private val textInfoList: MutableList<TextInfo> = mutableListOf()
    /**
     * Each entry starts with a start index followed by "-". Only the part before the first "-" is
     * parsed, by drawArea and isFirstPosition.
     */
    private val answerArea: MutableList<String> = mutableListOf()
    /**
     * Assigned in initView before any layout callback can run, and those callbacks never touch it
     * again.
     */
    private lateinit var adapter: CorrectMistakesTextAdapter

    override fun createLayout(): Int = R.layout.fmt_gct_analysis

    /**
     * Fragment onCreate runs before the view exists, so the fields read by initView are already
     * filled when it runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initAnswerData()
    }

    /**
     * Needs a created view, because every lookup goes through requireView(). The text and adapter
     * are set up first. Marks are added later, in layout callbacks, because DrawView instances are
     * positioned relative to tiles that must already have been laid out.
     */
    override fun initView(view: View) {
        val sourceFrom = sameQuesDetail[index_A].tkModel.resource
        // With an empty resource the whole information block is hidden. Otherwise its text is
        // shown with the "来源: " prefix.
        if (sourceFrom.isEmpty()) {
            requireView().findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        } else {
            requireView().findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.IncludeQuesInformationView)
                .findViewById<TextView>(R.id.TvSourceFrom).text = "来源: $sourceFrom"
        }
        requireView().findViewById<TextView>(R.id.tv_leader).text = questContent

        // Only the first child is read.
        val itemAnswerArr = sameQuesDetail[index_A].tkModel.childList[0].itemList
        // Each item's analysis is added to one HTML string, with "<br>" between them. A number
        // prefix is added only when there are two or more items. For example, the analyses "a" and
        // "" give "1.a<br>2....略<br>".
        val analysis = StringBuffer()
        // Becomes true only if at least one item has its own analysis. If none does, the whole
        // text is replaced by a single "...略" instead of one placeholder per item.
        var hasAnalysis = false
        for (i in itemAnswerArr.indices) {
            if (itemAnswerArr[i].itemAnalysis.isNotEmpty()) hasAnalysis = true
            analysis.append(if (itemAnswerArr.size <= 1) "" else "${i + 1}.")
                .append(itemAnswerArr[i].itemAnalysis.ifEmpty { "...略" })
                .append("<br>")
        }
        // These two views are hidden in this layout and get no content here.
        requireView().findViewById<TextView>(R.id.tv).visibility = View.GONE
        requireView().findViewById<SimpleDraweeView>(R.id.sdv).visibility =
            View.GONE
        requireView().findViewById<TextView>(R.id.tv_analyze).text =
            HtmlUtils.setText(if (hasAnalysis) analysis.toString() else "...略")
        // The adapter receives the same textInfoList and answerArea instances that initAnswerData
        // filled.
        adapter = CorrectMistakesTextAdapter(
            1,
            requireContext(),
            textInfoList,
            answerArea
        )
        requireView().findViewById<AutoFlowLayout>(R.id.fl).setAdapter(adapter)

        val childList =
            sameQuesDetail[index_A].tkModel.childList[0].itemList
        //根据字数画拖拽区域
        for (position in 0 until textInfoList.size) {
            // Each child at the same index as a text tile gets a listener that draws that tile's
            // area-number marker after its first layout.
            val child = requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(position)
            child.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    drawArea(position)
                    // The listener removes itself after one call, so drawArea runs once per child.
                    // Every call adds a new view to fl_layout.
                    child.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }

            })
        }
        // All answer marks are drawn in one pass, the first time the flow layout is laid out. The
        // listener is removed at the end of that pass, because each pass adds new DrawViews and
        // would otherwise stack duplicates on every later layout.
        requireView().findViewById<AutoFlowLayout>(R.id.fl).viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Each item of the first child is handled on its own. The standard answer and the
                // student answer of one item are compared only with each other.
                for (i in childList.indices) {
                    //标答 根据分隔符先分出子题的 ans 然后分出答案
                    val itemAnswerStrArr = childList[i].itemAnswer.split("@|")
                    // Only the part of itemAnswer before the first "@|" is used. It is a
                    // "$|"-separated list of entries, so "3*|1*|x$|5-7*|4*|" gives the two entries
                    // "3*|1*|x" and "5-7*|4*|".
                    val itemAnswer: List<String> = itemAnswerStrArr[0].split("$|")
                    // The student answer is a single entry in the same "position*|type*|text"
                    // form. Only the part before the first "@|" is used.
                    val stuAnswer: String = childList[i].stuAnswer.split("@|")[0]
                    // With no student answer, every standard entry is drawn, and nothing is
                    // compared.
                    if (stuAnswer.isEmpty()) {
                        //画标准答案
                        for (str in itemAnswer) {
                            // An entry splits on "*|" into position, type and text. For "3*|1*|x"
                            // that gives the position "3", the type 1 and the text "x", and each
                            // part must be present for the indexing to succeed.
                            val position = str.split("*|")[0]
                            val type = str.split("*|")[1].toInt()
                            val answerStr = str.split("*|")[2]

                            // A position such as "5-7" covers tiles 5 through 7 inclusive. Every
                            // position must be a valid child index of the flow layout, because the
                            // result of getChildAt is passed on as a non-null View.
                            if (position.contains("-")) {
                                val start = position.split("-")[0].toInt()
                                val end = position.split("-")[1].toInt()
                                val lineList = mutableListOf<View>()
                                // If start is greater than end, no tiles are collected, but the
                                // tile at start is still used as the anchor.
                                if (start <= end) {
                                    for (j in start..end) {
                                        val line =
                                            requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                                .getChildAt(j)
                                        lineList.add(line)
                                    }
                                }
                                val child = requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                    .getChildAt(start)
                                // A range is drawn with color 0 and no text. lineList only matters
                                // when type is 4.
                                drawAnswer(
                                    type,
                                    0,
                                    "",
                                    "",
                                    start,
                                    child,
                                    lineList
                                )
                            } else {
                                //画个未找出
                                drawAnswer(
                                    type,
                                    if (type == 0) 0 else 2,
                                    "未找出",
                                    answerStr,
                                    position.toInt(),
                                    requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                        .getChildAt(position.toInt()),
                                    mutableListOf()
                                )
                            }
                        }
                    } else {
                        //含有学生答案的画法

                        val stuPosition = stuAnswer.split("*|")[0]
                        val stuType = stuAnswer.split("*|")[1].toInt()
                        val stuAnswerStr = stuAnswer.split("*|")[2]
                        // The student entry is compared as a whole string. Only an exact match of
                        // position, type and text counts as a standard entry, and in that case
                        // only the student's mark is drawn, with color 0.
                        if (itemAnswer.contains(stuAnswer)) {
                            //说明包含此答案，需要画学生的答案区域即可
                            if (stuPosition.contains("-")) {
                                val start = stuPosition.split("-")[0].toInt()
                                val end = stuPosition.split("-")[1].toInt()
                                val lineList = mutableListOf<View>()
                                if (start <= end) {
                                    for (j in start..end) {
                                        val line =
                                            requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                                .getChildAt(j)
                                        lineList.add(line)
                                    }
                                }
                                val child =
                                    requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                        .getChildAt(start)
                                drawAnswer(
                                    stuType,
                                    0,
                                    "",
                                    "",
                                    start,
                                    child,
                                    lineList
                                )
                            } else {
                                drawAnswer(
                                    stuType,
                                    0,
                                    stuAnswerStr,
                                    "",
                                    stuPosition.toInt(),
                                    requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                        .getChildAt(stuPosition.toInt()),
                                    mutableListOf()
                                )
                            }
                        } else {
                            //说明标准答案里不包含此答案
                            for (str in itemAnswer) {
                                // Range entries are all drawn, because they end in continue. The
                                // loop stops at the first single-position entry that reaches the
                                // end of the body.
                                val position = str.split("*|")[0]
                                val type = str.split("*|")[1].toInt()
                                val answerStr = str.split("*|")[2]

                                if (position.contains("-")) {
                                    //标准答案跨多个位置：画标准答案区域，再画学生答案
                                    val start = position.split("-")[0].toInt()
                                    val end = position.split("-")[1].toInt()
                                    val lineList = mutableListOf<View>()
                                    if (start <= end) {
                                        for (j in start..end) {
                                            val line =
                                                requireView().findViewById<AutoFlowLayout>(
                                                    R.id.fl
                                                ).getChildAt(j)
                                            lineList.add(line)
                                        }
                                    }
                                    val child =
                                        requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                            .getChildAt(start)
                                    drawAnswer(
                                        type,
                                        0,
                                        "",
                                        "",
                                        start,
                                        child,
                                        lineList
                                    )
                                    // The student mark is anchored at the start of the student's
                                    // position. This works whether that position is a single index
                                    // or a range.
                                    drawAnswer(
                                        stuType,
                                        2,
                                        stuAnswerStr,
                                        "",
                                        stuPosition.split("-")[0].toInt(),
                                        requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                            .getChildAt(stuPosition.split("-")[0].toInt()),
                                        mutableListOf()
                                    )
                                    // Goes on to the next standard entry, so a range entry never
                                    // uses up the one comparison made for single-position entries.
                                    continue
                                }
                                // Reaching this point means the standard position has no "-", so
                                // position.toInt() below is a single index.
                                if (stuPosition.contains("-")) {
                                    //学生答案跨多个位置：画学生答案区域，再画个未找出
                                    val start = stuPosition.split("-")[0].toInt()
                                    val end = stuPosition.split("-")[1].toInt()
                                    val lineList = mutableListOf<View>()
                                    if (start <= end) {
                                        for (j in start..end) {
                                            val line =
                                                requireView().findViewById<AutoFlowLayout>(
                                                    R.id.fl
                                                ).getChildAt(j)
                                            lineList.add(line)
                                        }
                                    }
                                    val child =
                                        requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                            .getChildAt(start)
                                    drawAnswer(
                                        stuType,
                                        2,
                                        "",
                                        "",
                                        start,
                                        child,
                                        lineList
                                    )
                                    // The standard entry that was not matched is shown at its own
                                    // tile as "未找出", together with its answer text.
                                    drawAnswer(
                                        type,
                                        2,
                                        "未找出",
                                        answerStr,
                                        position.toInt(),
                                        requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                            .getChildAt(position.toInt()),
                                        mutableListOf()
                                    )
                                    continue
                                }
                                // Both positions are single indices here. When they are the same
                                // tile, the type decides whether one combined mark or two separate
                                // marks are drawn.
                                if (stuPosition == position) {
                                    // With equal types, one color-2 mark carries both the student
                                    // text and the standard text.
                                    if (stuType == type) {
                                        //说明此位置的词比较类似，画标准答案，画学生答案
                                        drawAnswer(
                                            stuType,
                                            2,
                                            stuAnswerStr,
                                            answerStr,
                                            stuPosition.toInt(),
                                            requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                                .getChildAt(stuPosition.toInt()),
                                            mutableListOf()
                                        )
                                    } else {
                                        // With different types, the standard entry is drawn first
                                        // with color 0, and the student entry is then drawn over
                                        // the same tile with color 2.
                                        drawAnswer(
                                            type,
                                            0,
                                            answerStr,
                                            "",
                                            position.toInt(),
                                            requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                                .getChildAt(position.toInt()),
                                            mutableListOf()
                                        )

                                        //再画学生答案
                                        drawAnswer(
                                            stuType,
                                            2,
                                            stuAnswerStr,
                                            "",
                                            stuPosition.toInt(),
                                            requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                                .getChildAt(stuPosition.toInt()),
                                            mutableListOf()
                                        )
                                    }
                                } else {
                                    // An entry further on at the student's position is the one
                                    // compared, so this one is passed over.
                                    if (itemAnswer.any { it.split("*|")[0] == stuPosition }) continue
                                    //画个未找出
                                    drawAnswer(
                                        type,
                                        if (type == 0) 0 else 2,
                                        "未找出",
                                        answerStr,
                                        position.toInt(),
                                        requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                            .getChildAt(position.toInt()),
                                        mutableListOf()
                                    )
                                    //再画学生答案
                                    drawAnswer(
                                        stuType,
                                        2,
                                        stuAnswerStr,
                                        "",
                                        stuPosition.toInt(),
                                        requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                            .getChildAt(stuPosition.toInt()),
                                        mutableListOf()
                                    )
                                }
                                // Only one single-position standard entry is compared with the
                                // student answer: the one at the student's position, else the
                                // first. Later entries in the list are not drawn.
                                break
                            }
                        }
                    }
                }
                // Ends the one-time drawing pass described above.
                requireView().findViewById<AutoFlowLayout>(R.id.fl).viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Copies into fields everything that initView and the drawing methods read. A question with
     * genreType 3 gets no answer areas, so drawArea and isFirstPosition then find nothing to
     * match.
     */
    private fun initAnswerData() {
        GenreType = sameQuesDetail[index_A].tkModel.genreType.toInt()
        GenreID = sameQuesDetail[index_A].tkModel.genreID
        // Answer areas are read only for genres other than 3.
        if (GenreType != 3) {
            val list = sameQuesDetail[index_A].tkModel.modelAnswerAreaList
            for (i in 0 until list.size) {
                val str = list[i].answerArea
                answerArea.add(str)
            }
        }
        questContent = sameQuesDetail[index_A].tkModel.quesLeaderContent
        textInfoList.addAll(sameQuesDetail[index_A].tkModel.modelTextInfoList)
    }

    /**
     * Called once per tile index after that tile is laid out. It draws a number marker only for
     * genre 2, and only on a tile where an answer area starts.
     */
    private fun drawArea(i: Int) {
        when (GenreType) {
            2 ->
                for (j in 0 until answerArea.size) {
                    val str = answerArea[j]
                    // Only the start index is parsed. For "4-6" this gives 4, so the marker goes
                    // on tile 4.
                    val i1 = str.split("-")[0].toInt()

                    //如果下划线的开始位置与i相同  则划个线
                    if (i1 == i && answerArea.size > 1) {
                        //这个是答案编号
                        val number = (j + 1).toString()
                        // Markers appear only when there are at least two answer areas, numbered
                        // from 1 in list order. With areas "4-6" and "9-9", tile 4 gets "1" and
                        // tile 9 gets "2", and a single area gets no number.
                        val number_weizhi: View =
                            requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(i)
                        val drawView = DrawView(
                            true,
                            false,
                            number_weizhi,
                            number,
                            "",
                            -1,
                            1,
                            requireContext()
                        )
                        requireView().findViewById<FrameLayout>(R.id.fl_layout)
                            .addView(drawView)
                    }
                }
            else -> {}
        }
    }

    /**
     * Returns true only for GenreID 48 with GenreType 2, and only when pos equals the start index
     * of some answer area. Every other genre always gets false.
     */
    private fun isFirstPosition(pos: Int): Boolean {
        var isFirstPosition = false
        if (GenreID == 48 && GenreType == 2) {
            for (str in answerArea) {
                if (pos == str.split("-")[0].toInt()) {
                    isFirstPosition = true
                }
            }
        }
        return isFirstPosition
    }

    /**
     * 画图
     *
     * @param type       画的题型
     * @param color      画笔画出来的颜色
     * @param stuAnswer  学生答案
     * @param answer     标准答案
     * @param position   开始画线的位置
     * @param child      画线的起始view
     * @param lineList   题型为4时画线用到的view
     */
    fun drawAnswer(
        type: Int,
        color: Int,
        stuAnswer: String,
        answer: String,
        position: Int,
        child: View,
        lineList: MutableList<View>
    ) {
        //判断是否是某个填空的第一项
        val isFirstPosition = isFirstPosition(position)
        // Types 0 to 3 are anchored to a single child. Type 4 receives the collected lineList. Any
        // other type adds nothing.
        when (type) {
            0, 1, 2, 3 -> {
                val drawView = DrawView(
                    true,
                    isFirstPosition,
                    child,
                    stuAnswer,
                    answer,
                    type,
                    color,
                    requireContext()
                )
                requireView().findViewById<FrameLayout>(R.id.fl_layout).addView(drawView)
            }
            // This constructor takes no anchor child, no standard text and no first-position flag.
            // For ranges, the tiles in lineList carry the placement.
            4 -> {
                val drawView = DrawView(true, stuAnswer, lineList, type, color, requireContext())
                requireView().findViewById<FrameLayout>(R.id.fl_layout).addView(drawView)
            }
        }
    }


}
