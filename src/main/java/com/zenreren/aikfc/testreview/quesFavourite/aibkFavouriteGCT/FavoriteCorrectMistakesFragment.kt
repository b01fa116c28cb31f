/*
 * Shows a favourited correct-mistakes question: its source, leader text, per-item analysis and the
 * question text with answer marks drawn over it. onCreate copies the question data into fields,
 * and initView later builds the flow layout from those fields. Child positions only exist after
 * layout, so initView registers one-shot layout listeners. The per-child listeners call drawArea
 * to number answer areas. A layout-wide listener decodes each model answer and calls drawAnswer.
 * Both methods add DrawView overlays to fl_layout.
 */
package com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteGCT

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.facebook.drawee.view.SimpleDraweeView
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.SingleFavouriteDetail
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.AnswerInfo
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.CorrectMistakesTextAdapter
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.TextInfo
import com.zenreren.aikfc.base.utils.HtmlUtils
import com.zenreren.aikfc.base.widget.AutoFlowLayout
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeGCT.DrawView

/**
 * Takes the favourite detail through its constructor and reads it in both onCreate and initView.
 */
class FavoriteCorrectMistakesFragment(val activity: AppCompatActivity, val singleFavouriteDetail: SingleFavouriteDetail) :
    KBaseFragment() {
    /**
     * Created in initView from textInfoList and answerArea, so both must already be filled by
     * initAnswerData.
     */
    private lateinit var adapter: CorrectMistakesTextAdapter
    private var GenreType = 0
    private var GenreID = 0
    private var questContent = ""
    private val textInfoList = mutableListOf<TextInfo>()
    private val answerInfoList = mutableListOf<AnswerInfo>()
    /**
     * Holds one "start-end" string per answer area; it stays empty when GenreType is 3.
     */
    private val answerArea = mutableListOf<String>()
    override fun createLayout(): Int {
        return R.layout.fmt_gct_analysis
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before initView, so the lists are filled before the adapter and layout listeners
        // read them.
        initAnswerData()
    }

    private fun initAnswerData() {
        GenreType = singleFavouriteDetail.quesDetail.genreType.toInt()
        GenreID = singleFavouriteDetail.quesDetail.genreID
        // Answer areas are skipped for genre type 3, so drawArea and isFirstPosition then see an
        // empty list.
        if (GenreType != 3) {
            singleFavouriteDetail.quesDetail.modelAnswerAreaList.forEach {
                answerArea.add(it.answerArea)
            }
        }
        questContent = singleFavouriteDetail.quesDetail.quesLeaderContent
        textInfoList.addAll(singleFavouriteDetail.quesDetail.modelTextInfoList)
        answerInfoList.addAll(singleFavouriteDetail.quesDetail.modelAnswerInfoList)
    }

    override fun initView(view: View) {
        // An empty resource hides the whole source block instead of showing a bare label.
        if (singleFavouriteDetail.quesDetail.resource.isEmpty()) {
            requireView().findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        } else {
            requireView().findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.IncludeQuesInformationView).findViewById<TextView>(R.id.TvSourceFrom).text =
                "来源: " + singleFavouriteDetail.quesDetail.resource
        }
        requireView().findViewById<TextView>(R.id.tv_leader).text = questContent
        // Expects childList to have at least one entry; only the first child's items are shown.
        val itemList = singleFavouriteDetail.quesDetail.childList[0].itemList
        val sb = StringBuffer()
        var hasParse = false
        for (i in itemList.indices) {
            if (itemList[i].itemAnalysis.isNotEmpty()) {
                hasParse = true
            }
            // Items are numbered only when there are several, e.g. two items give "1.a<br>2.b<br>"
            // and a single item gives "a<br>".
            val index = if (itemList.size > 1) "${i + 1}." else ""
            // An item without analysis still gets a placeholder line, so the numbering stays
            // aligned.
            val analysis = itemList[i].itemAnalysis.ifEmpty { "...略" }
            sb.append("$index$analysis<br>")
        }
        // 测试加一行解析 答案
        requireView().findViewById<TextView>(R.id.tv).visibility = View.GONE
        requireView().findViewById<SimpleDraweeView>(R.id.sdv).visibility = View.GONE
        // When no item has any analysis, a single placeholder replaces the list of per-item
        // placeholders.
        requireView().findViewById<TextView>(R.id.tv_analyze).text = HtmlUtils.setText(if (hasParse) sb.toString() else "...略")
        //end
        adapter = CorrectMistakesTextAdapter(
            0, requireContext(),
            textInfoList,
            answerArea
        )
        requireView().findViewById<AutoFlowLayout>(R.id.fl).adapter = adapter
        val modelAnswerInfoList = singleFavouriteDetail.quesDetail.modelAnswerInfoList

        // Assumes the adapter produced one flow child per TextInfo, in the same order, so the
        // index maps to a child view.
        textInfoList.forEachIndexed { index, _ ->
            val child = requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(index)
            child.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        drawArea(index)
                        // Removed after the first call so that later re-layouts do not stack
                        // duplicate area labels.
                        child.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
        }
        requireView().findViewById<AutoFlowLayout>(R.id.fl)
            .viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    modelAnswerInfoList.forEach {
                        // Each answer holds entries separated by "$|", and each entry has
                        // position, type and user answer separated by "*|". For example,
                        // "7*|1*|ab" marks child 7 with type 1 and text "ab". "3-5*|4*|" collects
                        // children 3 to 5 for a box.
                        val arr = it.answer.split("$|")
                        arr.forEach { i ->
                            val position = i.split("*|")[0]
                            val type = i.split("*|")[1].toInt()
                            val userAnswer = i.split("*|")[2]
                            // A ranged position passes an empty student answer and relies on
                            // textViewList; a single position passes the user answer text instead.
                            if (position.contains("-")) {
                                val start = position.split("-")[0].toInt()
                                val end = position.split("-")[1].toInt()
                                val textViewList = mutableListOf<View>()
                                for (index in start..end) {
                                    val child =
                                        requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                            .getChildAt(index)
                                    textViewList.add(child)
                                }
                                val child =
                                    requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                        .getChildAt(start)
                                drawAnswer(
                                    type, 0, "", "",
                                    start, child, textViewList
                                )
                            } else {
                                val child =
                                    requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                        .getChildAt(position.toInt())
                                drawAnswer(
                                    type, 0, userAnswer, "",
                                    position.toInt(),
                                    child, mutableListOf()
                                )
                            }
                        }
                    }
                    // The listener is one-shot, so the answers are drawn once even if the layout
                    // changes again.
                    requireView().findViewById<AutoFlowLayout>(R.id.fl)
                        .viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
    }

    /**
     * Labels the first child of each answer area with its 1-based area number, and only for genre
     * type 2.
     */
    private fun drawArea(position: Int) {
        when (GenreType) {
            2 -> {
                answerArea.forEachIndexed { index, it ->
                    val arr = it.split("-")
                    val areaStart = arr[0].toInt()
                    // Labels appear only when there are at least two areas. With areas
                    // ["2-4","6-8"] and position 6, the label is "2".
                    if (areaStart == position && answerArea.size > 1) {
                        val drawCenter = requireView().findViewById<AutoFlowLayout>(R.id.fl)
                            .getChildAt(position)
                        val progress = (index + 1).toString()
                        val drawView = DrawView(
                            false,
                            false,
                            drawCenter,
                            progress,
                            "",
                            -1,
                            1,
                            requireContext()
                        )
                        requireView().findViewById<FrameLayout>(R.id.fl_layout).addView(drawView)
                    }
                }
            }
        }
    }

    /**
     * Types 0 to 3 draw a single-child mark carrying the answer text, and type 4 draws one shape
     * spanning textViewList. Any other type adds nothing.
     */
    internal fun drawAnswer(
        type: Int,
        stuProgress: Int,
        stuAnswer: String,
        correctAnswer: String,
        position: Int,
        child: View,
        textViewList: List<View>
    ) {
        // Computed before the type switch but only passed to the single-child constructor.
        val firstPosition = isFirstPosition(position)
        when (type) {
            0, 1, 2, 3 -> {
                val underLine = DrawView(
                    false, firstPosition, child, stuAnswer, correctAnswer,
                    type, stuProgress, requireContext()
                )
                requireView().findViewById<FrameLayout>(R.id.fl_layout).addView(underLine)
            }
            4 -> {
                val square =
                    DrawView(
                        false, "", textViewList, type,
                        stuProgress, requireContext()
                    )
                requireView().findViewById<FrameLayout>(R.id.fl_layout).addView(square)
            }
        }
    }

    /**
     * Returns true only for genre ID 48 with genre type 2 when the position equals the start of
     * some answer area. For any other combination it returns false.
     */
    private fun isFirstPosition(position: Int): Boolean {
        var isFirst = false
        when (GenreID) {
            48 -> {
                when (GenreType) {
                    2 -> {
                        answerArea.forEach {
                            val areaStart = it.split("-")[0].toInt()
                            if (position == areaStart) {
                                isFirst = true
                            }
                        }
                    }
                }
            }
        }
        return isFirst
    }
}
