/*
 * Shows the analysis page for one question: its source, its question text, the written analysis
 * with an optional image, and the question's text pieces laid out in a flow layout with marks
 * drawn over them. The data comes from paperAnalysisInfo at typeList[index_A], using
 * quesDetailList[index_B] for the model data and quesAnswerList[index_B] for the student's
 * answers. initAnswerData fills the shared fields in onCreate. initView then builds the adapter
 * from those fields and registers one-shot global-layout listeners, because every mark is
 * positioned against a laid-out child of the flow layout. Each mark is a DrawView added to the
 * fl_layout FrameLayout by drawArea or drawAnswer.
 */
package com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisGCT

import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.CorrectMistakesTextAdapter
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.TextInfo
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.aikfc.base.utils.HtmlUtils
import com.zenreren.aikfc.base.widget.AutoFlowLayout
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeGCT.DrawView

/**
 * index_A selects the entry in paperAnalysisInfo.typeList and index_B the question inside it. Both
 * are used unchecked in many lookups, so they must be valid indexes or the lookups throw.
 */
class AnalysisCorrectMistakesFragment(
    val appActivity: AppCompatActivity,
    val paperAnalysisInfo: PaperAnalysisInfor,
    val index_A: Int,
    val index_B: Int
) : KBaseFragment() {

    override fun createLayout(): Int = R.layout.fmt_gct_analysis

    /**
     * Read only by isFirstPosition, where it is tested together with GenreType.
     */
    private var GenreID = 0
    /**
     * A value of 2 turns on area numbering in drawArea, the early stop in answer drawing, and,
     * together with GenreID 48, first-position frames. A value of 3 leaves answerArea empty.
     */
    internal var GenreType = 0
    /**
     * Holds one entry per child of the flow layout. Positions in the answer strings are indexes
     * into these children.
     */
    private val textInfoList: MutableList<TextInfo> = mutableListOf()
    /**
     * Each entry's part before "-" is a start position: "3-5" starts at child 3, and a plain "4"
     * starts at child 4. The adapter, drawArea and isFirstPosition all read this same list
     * instance.
     */
    private val answerArea: MutableList<String> = mutableListOf()
    private lateinit var adapter: CorrectMistakesTextAdapter
    private var questContent = ""

    /**
     * When true, no answer areas and no student answers are drawn; only every model answer entry
     * is drawn, in color 0.
     */
    private val isScanAnswer by lazy {
        paperAnalysisInfo.typeList[index_A].quesAnswerList[index_B].isScanAnswer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before initView, so textInfoList, answerArea and questContent are already filled
        // when the adapter is built there.
        initAnswerData()
    }

    override fun initView(view: View) {
        // An empty or null resource hides the whole source block instead of showing an empty "来源"
        // line.
        val resource = paperAnalysisInfo.typeList[index_A].quesDetailList[index_B].resource
        if (resource.isNullOrEmpty()) {
            requireView().findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        } else {
            requireView().findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.IncludeQuesInformationView)
                .findViewById<TextView>(R.id.TvSourceFrom).text = "来源: $resource"
        }

        requireView().findViewById<TextView>(R.id.tv_leader).text = questContent

        showAnswerAnalysis()

        // The adapter gets the same list instances that initAnswerData filled, so the flow layout
        // creates one child per textInfoList entry.
        adapter = CorrectMistakesTextAdapter(1, requireContext(), textInfoList, answerArea)
        requireView().findViewById<AutoFlowLayout>(R.id.fl).setAdapter(adapter)
        // itemList and modelAnswerInfoList are walked in parallel by index k below, so
        // modelAnswerInfoList needs at least as many entries as itemList.
        val itemList = paperAnalysisInfo.typeList[index_A].quesAnswerList[index_B].childAnswerList[0].itemList
        val modelAnswerInfoList = paperAnalysisInfo.typeList[index_A].quesDetailList[index_B].modelAnswerInfoList
        // Registers one listener per child. Each listener removes itself after its first call, so
        // every area is drawn once, after that child has a position.
        for (i in textInfoList.indices) {
            val child: View = requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(i)
            if (!isScanAnswer) {
                //画答题区域
                child.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        drawArea(i)
                        child.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
            }
        }
        if (!isScanAnswer) {
            // This listener is on the whole flow layout, so all children are positioned before any
            // answer mark is drawn. Marks for range positions need several children at once.
            requireView().findViewById<AutoFlowLayout>(R.id.fl).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    for (k in itemList.indices) {
                        val modelAnswerInfoListItem = modelAnswerInfoList[k]
                        val modelAnswer = modelAnswerInfoListItem.answer
                        // Entries are separated by "$|", and each entry has the form
                        // "position*|result*|text". Kotlin's split with a String splits on the
                        // literal text, not a regex. Example: "2*|0*|abc$|5-7*|4*|" gives the
                        // entries "2*|0*|abc" and "5-7*|4*|", where the second entry covers
                        // children 5 to 7.
                        val model = modelAnswer.split("$|")
                        val itemListItem = itemList[k]
                        // Only the part before the first "@|" is used. An empty first part means
                        // the student gave no answer for this item.
                        val str = itemListItem.stuAnswer.split("@|")
                        val answer = str[0]
                        if (answer.isNotEmpty()) {  //有答案
                            val num = str[0].split("*|")[0] //位置0或者范围
                            val result = str[0].split("*|")[1].toInt()  //对错
                            val stuAnswer = str[0].split("*|")[2]
                            // The whole entry string must equal one model entry, so position,
                            // result and text all match. The student's mark is then drawn in color
                            // 0 like a model answer.
                            if (model.contains(answer)) {
                                // A range such as "5-7" collects children 5, 6 and 7 inclusive and
                                // anchors the mark on child 5. drawAnswer uses the collected list
                                // only when the result is 4.
                                if (num.contains("-")) {  //范围
                                    val start = num.split("-")[0].toInt()
                                    val end = num.split("-")[1].toInt()
                                    val views = mutableListOf<View>()
                                    for (j in start..end) {
                                        views.add(requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(j))
                                    }

                                    drawAnswer(result, 0, "", "", num.split("-")[0].toInt(), requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(num.split("-")[0].toInt()), views)
                                } else {
                                    drawAnswer(result, 0, stuAnswer, "", num.toInt(), requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(num.toInt()), mutableListOf())
                                }
                            } else {
                                //正确答案
                                // The entry at the student's position is the one compared, else
                                // the first.
                                val correct = model.firstOrNull { it.split("*|")[0] == num } ?: model[0]
                                val correctNum = correct.split("*|")[0] //位置
                                val correctResult = correct.split("*|")[1].toInt()  //对错
                                val correctAnswer = correct.split("*|")[2]
                                // The correct range is drawn first in color 0. The student's own
                                // mark follows in color 2, over a range or a single child.
                                if (correctNum.contains("-")) { //范围
                                    val start = correctNum.split("-")[0].toInt()
                                    val end = correctNum.split("-")[1].toInt()
                                    val views = mutableListOf<View>()
                                    for (j in start..end) {
                                        views.add(requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(j))
                                    }

                                    drawAnswer(correctResult, 0, "", "", correctNum.split("-")[0].toInt(), requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(correctNum.split("-")[0].toInt()), views)
                                    if (num.contains("-")) {
                                        val stuViews = mutableListOf<View>()
                                        for (j in num.split("-")[0].toInt()..num.split("-")[1].toInt()) {
                                            stuViews.add(requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(j))
                                        }
                                        drawAnswer(result, 2, "", "", num.split("-")[0].toInt(), requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(num.split("-")[0].toInt()), stuViews)
                                    } else {
                                        drawAnswer(result, 2, stuAnswer, "", num.toInt(), requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(num.toInt()), mutableListOf())
                                    }
                                } else {
                                    // A student range against a single correct position marks the
                                    // student's range in color 2. The correct child is labelled
                                    // "未找出" with the correct text beside it.
                                    if (num.contains("-")) {
                                        val start = num.split("-")[0].toInt()
                                        val end = num.split("-")[1].toInt()
                                        val views = mutableListOf<View>()
                                        for (j in start..end) {
                                            views.add(requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(j))
                                        }
                                        drawAnswer(result, 2, "", "", num.split("-")[0].toInt(), requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(num.split("-")[0].toInt()), views)
                                        drawAnswer(correctResult, 2, "未找出", correctAnswer, correctNum.toInt(), requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(correctNum.toInt()), mutableListOf())
                                    } else {
                                        //实答位置等于正确答案位置
                                        if (num == correctNum) {
                                            if (result == correctResult) {
                                                drawAnswer(
                                                    result,
                                                    2,
                                                    stuAnswer,
                                                    correctAnswer,
                                                    num.toInt(),
                                                    requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(num.toInt()),
                                                    mutableListOf()
                                                )
                                                // For GenreType 2, the loop stops after the first
                                                // item that reaches this branch, so later items get
                                                // no marks. Otherwise it moves on to the next item.
                                                if (GenreType == 2) {
                                                    break
                                                }
                                                continue
                                            } else {
                                                // Same position with a different result: the correct
                                                // mark in color 0 and the student's mark in color 2
                                                // are both drawn on the same child.
                                                drawAnswer(
                                                    correctResult,
                                                    0,
                                                    correctAnswer,
                                                    "",
                                                    correctNum.toInt(),
                                                    requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(correctNum.toInt()),
                                                    mutableListOf()
                                                )
                                                drawAnswer(
                                                    result,
                                                    2,
                                                    stuAnswer,
                                                    "",
                                                    num.toInt(),
                                                    requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(num.toInt()),
                                                    mutableListOf()
                                                )
                                                if (GenreType == 2) {
                                                    break
                                                }
                                                continue
                                            }
                                        } else {
                                            // The color follows the correct result. For example,
                                            // correctResult 0 gives color 0, and correctResult 1
                                            // gives color 2.
                                            val result2 = if (correctResult == 0) 0 else 2
                                            drawAnswer(
                                                correctResult,
                                                result2,
                                                "未找出",
                                                correctAnswer,
                                                correctNum.toInt(),
                                                requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(correctNum.toInt()),
                                                mutableListOf()
                                            )
                                            drawAnswer(
                                                result,
                                                2,
                                                stuAnswer,
                                                "",
                                                num.toInt(),
                                                requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(num.toInt()),
                                                mutableListOf()
                                            )
                                            if (GenreType == 2) {
                                                break
                                            }
                                            continue
                                        }
                                    }
                                }
                            }
                        } else {
                            // With no student answer, only the first model entry is shown, so the
                            // spot the student missed is still marked.
                            val correctNum = model[0].split("*|")[0] //位置
                            val correctResult = model[0].split("*|")[1].toInt()  //对错
                            val correctAnswer = model[0].split("*|")[2]
                            if (correctNum.contains("-")) {
                                val start = correctNum.split("-")[0].toInt()
                                val end = correctNum.split("-")[1].toInt()
                                val views = mutableListOf<View>()
                                for (k in start..end) {
                                    views.add(requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(k))
                                }
                                drawAnswer(correctResult, 0, "", "", correctNum.split("-")[0].toInt(), requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(correctNum.split("-")[0].toInt()), views)
                            } else {
                                // Single positions are labelled "未找出" with the correct text. As in
                                // the branch above, color 0 is used only when the correct result
                                // is 0.
                                val result = if (correctResult == 0) 0 else 2
                                drawAnswer(
                                    correctResult,
                                    result,
                                    "未找出",
                                    correctAnswer,
                                    correctNum.toInt(),
                                    requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(correctNum.toInt()),
                                    mutableListOf()
                                )
                            }
                        }
                    }
                    // Removing the listener keeps the marks from being added again on every later
                    // layout pass.
                    requireView().findViewById<AutoFlowLayout>(R.id.fl).viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        } else {
            requireView().findViewById<AutoFlowLayout>(R.id.fl).viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // In scan mode, every entry of every model answer is drawn in color 0, and
                        // the student's item list is not read.
                        for (i in modelAnswerInfoList.indices) {
                            val modelAnswerInfoListItem = modelAnswerInfoList[i]
                            val modelAnswer = modelAnswerInfoListItem.answer
                            val model = modelAnswer.split("$|")
                            for (j in model.indices) {
                                val modelStr = model[j]
                                val num = modelStr.split("*|")[0] //位置0或者范围
                                val result = modelStr.split("*|")[1].toInt()  //对错
                                val answer = modelStr.split("*|")[2]
                                if (num.contains("-")) {
                                    val start = num.split("-")[0].toInt()
                                    val end = num.split("-")[1].toInt()
                                    val views = mutableListOf<View>()
                                    for (j in start..end) {
                                        views.add(requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(j))
                                    }
                                    drawAnswer(result, 0, "", "", num.split("-")[0].toInt(), requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(num.split("-")[0].toInt()), views)
                                } else {
                                    drawAnswer(result, 0, answer, "", num.toInt(), requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(num.toInt()), mutableListOf())
                                }
                            }
                        }
                        requireView().findViewById<AutoFlowLayout>(R.id.fl).viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
        }
    }

    /**
     * 答案解析
     */
    private fun showAnswerAnalysis() {
        // The image shown under the analysis is taken only from the first answer item, so itemList
        // must not be empty.
        val itemList = paperAnalysisInfo.typeList[index_A].quesAnswerList[index_B].childAnswerList[0].itemList
        val childList = paperAnalysisInfo.typeList[index_A].quesDetailList[index_B].childList[0].itemList //子问题集合
        val stringBuffer = StringBuffer()
        var isHasAnalysis = false
        for (i in childList.indices) {
            if (childList[i].itemAnalysis.isNotEmpty()) {
                isHasAnalysis = true
            }
            // Numbering appears only when there is more than one sub-question. Example: two items
            // where the second has no analysis give "1.text<br>2....略<br>".
            stringBuffer.append((if (childList.size > 1) (i + 1).toString() + "." else "") + if (childList[i].itemAnalysis.isEmpty()) "...略" else childList[i].itemAnalysis).append("<br>")
        }
        val isHasImage = itemList[0].imagePath.isNotEmpty()
        // With no image, both the image view and tv are hidden.
        if (isHasImage) {
            val controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                        // The image is sized to the screen width minus 40dp, keeping its aspect
                        // ratio. Example: 1080 px width minus 120 px (40dp at density 3) gives
                        // 960; an 800×600 image then gets height 960*600/800 = 720.
                        val screenWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 40f)
                        val lp = requireView().findViewById<SimpleDraweeView>(R.id.sdv).layoutParams
                        // Multiplying before dividing keeps the integer result exact, unlike
                        // scaling by width/height first.
                        lp.height = screenWidth * imageInfo!!.height / imageInfo.width
                        lp.width = screenWidth
                        requireView().findViewById<SimpleDraweeView>(R.id.sdv).layoutParams = lp
                    }
                })
                .setUri(Uri.parse("${UserInfoBean.serverWithBucket}${itemList[0].imagePath}"))
                .build()
            requireView().findViewById<SimpleDraweeView>(R.id.sdv).visibility = View.VISIBLE
            requireView().findViewById<SimpleDraweeView>(R.id.sdv).controller = controller
            requireView().findViewById<TextView>(R.id.tv).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tv).visibility = View.GONE
            requireView().findViewById<SimpleDraweeView>(R.id.sdv).visibility = View.GONE
        }
        // When no item has any analysis, a single "...略" replaces the numbered list of
        // placeholders.
        val str = if (isHasAnalysis) stringBuffer.toString() else "...略"
        requireView().findViewById<TextView>(R.id.tv_analyze).text = HtmlUtils.setText(str)
    }

    /**
     * 初始化答案数据
     */
    private fun initAnswerData() {
        // Both values are read before initView so that drawArea, drawAnswer and isFirstPosition
        // can branch on them.
        GenreType = paperAnalysisInfo.typeList[index_A].quesDetailList[index_B].genreType.toInt()
        GenreID = paperAnalysisInfo.typeList[index_A].quesDetailList[index_B].genreID
        // For GenreType 3, answerArea stays empty, so no positions count as area starts.
        if (GenreType != 3) {
            val modelAnswerAreaList = paperAnalysisInfo.typeList[index_A].quesDetailList[index_B].modelAnswerAreaList
            for (i in modelAnswerAreaList.indices) {
                val answerArea = modelAnswerAreaList[i].answerArea
                this.answerArea.add(answerArea)
            }
        }
        questContent = paperAnalysisInfo.typeList[index_A].quesDetailList[index_B].quesLeaderContent
        textInfoList.addAll(paperAnalysisInfo.typeList[index_A].quesDetailList[index_B].modelTextInfoList)
    }

    /**
     * 画答题区域
     *
     * @param i 区域
     */
    private fun drawArea(i: Int) {
        // Only GenreType 2 draws areas. A label with the 1-based area number goes on each child
        // where an area starts. Example: areas ["0-1","4"] label child 0 "1" and child 4 "2". A
        // single area gets no label because of the size check.
        if (GenreType == 2) {  //改错题画区域
            for ((index, item) in answerArea.withIndex()) {
                val areaPosition = item.split("-")[0].toInt()
                if (areaPosition == i && answerArea.size > 1) {
                    val textView = requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(i)
                    // Passes the area number as the text, with type -1 and color 1. drawAnswer
                    // never uses these values.
                    val view = DrawView(
                        true,
                        false,
                        textView,
                        (index + 1).toString(),
                        "",
                        -1,
                        1,
                        requireContext()
                    )
                    requireView().findViewById<FrameLayout>(R.id.fl_layout).addView(view)
                }
            }
        }
    }

    /**
     * 画答案
     *
     * @param type         对错
     * @param color        颜色
     * @param stuAnswer    实答
     * @param answer       正确答案
     * @param position     位置
     * @param child        位置对应的视图
     * @param questionViews 需要画线的视图
     */
    internal fun drawAnswer(
        type: Int,
        color: Int,
        stuAnswer: String,
        answer: String,
        position: Int,
        child: View,
        questionViews: List<View>
    ) {
        // Decides whether this mark also shows the frame and number for an area start.
        val isFirst = isFirstPosition(position)
        // Types 0 to 3 draw one mark on child with the given texts. Type 4 draws across every view
        // in questionViews using stuAnswer. Any other type adds nothing.
        if (type == 0 || type == 1 || type == 2 || type == 3) {  //只需要写对或错
            val view = DrawView(
                true,
                isFirst,
                child,
                stuAnswer,
                answer,
                type,
                color,
                requireContext()
            )
            requireView().findViewById<FrameLayout>(R.id.fl_layout).addView(view)
        } else if (type == 4) {   //只需要画线
            // This constructor ignores child and answer. Callers that pass type 4 supply the range
            // of views here.
            val circleView = DrawView(
                true,
                stuAnswer,
                questionViews,
                type,
                color,
                requireContext()
            )
            requireView().findViewById<FrameLayout>(R.id.fl_layout).addView(circleView)
        }
    }

    /**
     * 是否第一个位置  展示序号和画框
     *
     * @param position 位置
     * @return 是否第一个位置
     */
    private fun isFirstPosition(position: Int): Boolean {
        // True only when GenreID is 48, GenreType is 2, and position equals the start of some
        // answer area. Example: with areas ["2-4","7"], positions 2 and 7 return true and position
        // 3 returns false.
        var isFirstPosition = false
        if (GenreID == 48 && GenreType == 2) {
            for (item in answerArea) {
                if (position == item.split("-")[0].toInt()) {
                    isFirstPosition = true
                }
            }
        }
        return isFirstPosition
    }
}
