/*
 * Shows the worked answer for one error-correction question: the student's marks and the standard
 * marks, drawn over the question text, with the written analysis or the student's scanned sheet
 * beside them. loadFragment packs three indices into the arguments, onCreate reads them to pick
 * the question out of ConstantBean.constantExamBean and copies its answer areas and text pieces,
 * and onViewCreated does the rest in order. That order is: leader text, analysis or scan, text
 * adapter on binding.fl, task frames, then one comparison per item. Every mark is a DrawView added
 * to binding.flLayout and anchored to a child of binding.fl. A text piece's position in
 * textInfoList is taken to be the same child position in binding.fl.
 */
package com.zenreren.answer.view.fragment.correctmistake

import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.imagepipeline.image.ImageInfo
import com.zenreren.answer.databinding.EvFmtGctAnalysisBinding
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.TaskState
import com.zenreren.answer.model.bean.ModelAnswerArea
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.model.bean.TextInfo
import com.zenreren.answer.util.HtmlUtils
import com.zenreren.answer.util.RichTextUtils
import com.zenreren.answer.view.adapter.CorrectMistakesTextAdapter
import com.zenreren.answer.view.base.BaseBindingFragment
import com.zenreren.answer.widget.DrawView

class AnalysisCorrectMistakesFragment :
    BaseBindingFragment<EvFmtGctAnalysisBinding>() {
    /**
     * typeIndex, quesIndex and defaultLoadIndex come from the arguments in initAnswerData; the
     * first two select ques out of the exam's typeList.
     */
    private var typeIndex: Int =0
    private var quesIndex: Int =0
    private var defaultLoadIndex: Int =0
    /**
     * Set only when ConstantBean.constantExamBean exists in onCreate, so onViewCreated must check
     * isInitialized before touching it.
     */
    private lateinit var ques: Ques
    private var GenreID: Int = 0
    private var GenreType = 0
    /**
     * Filled once from modelTextInfoList and handed to the adapter. Index i here is looked up as
     * child i of binding.fl everywhere below.
     */
    private val textInfoList: MutableList<TextInfo> = ArrayList<TextInfo>()
    /**
     * Filled from modelAnswerAreaList. Each entry's answerArea string starts with a text index
     * before its first "-", which drawArea and isFirstPosition compare with text indices.
     */
    private val answerArea: MutableList<ModelAnswerArea> = ArrayList()
    /**
     * Empty means no scanned sheet. When it is set, the analysis panel shows the image, and
     * unanswered items get empty labels with colour 0.
     */
    private var scanImagePath: String = ""
    private lateinit var adapter: CorrectMistakesTextAdapter

    companion object{
        /**
         * Builds the fragment with its three indices. The third is stored under "loadQuesIndex",
         * which initAnswerData reads back into defaultLoadIndex.
         */
        fun loadFragment(typeIndex: Int, quesIndex: Int, defaultLoadIndex: Int):Fragment{
            val bundle = Bundle()
            bundle.putInt("typeIndex", typeIndex)
            bundle.putInt("quesIndex", quesIndex)
            bundle.putInt("loadQuesIndex", defaultLoadIndex)
            val fragment = AnalysisCorrectMistakesFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so Fresco is ready when showAnswerAnalysis builds its
        // controller.
        Fresco.initialize(this.requireContext())
        // Needs the arguments from loadFragment. If there is no exam bean it returns early and the
        // view stays empty.
        initAnswerData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without exam data nothing is filled in and no mark is drawn.
        if (!::ques.isInitialized) return
        // Only the first child of the question is used. A null child list or item list throws
        // here.
        val itemList = ques.childList!![0].itemList!!
        if (itemList[0].scanImagePath != null) {
            scanImagePath = itemList[0].scanImagePath!!
        }

        val quesIndexText = ques.quesIndexText
        if (!quesIndexText.isNullOrEmpty()) {
            binding.tvLeader.text = HtmlUtils.setText(quesIndexText)
            binding.tvLeader.visibility = View.VISIBLE;
        }else{
            // INVISIBLE rather than GONE, so the leader row keeps its space when there is no index
            // text.
            binding.tvLeader.visibility = View.INVISIBLE;
        }
        // Reads scanImagePath, so it must come after the assignment above.
        showAnswerAnalysis()


        // The adapter shares the same list objects, so the positions it lays out match the
        // positions getTextPosition returns.
        adapter = CorrectMistakesTextAdapter(
            1,
            requireContext(), textInfoList, answerArea
        )
        binding.fl.setAdapter(adapter)




        //获取学生答案和标准答案
        val itemList1 = ques.childList!![0].itemList!!
        // Standard answer j is paired with item j, so this list must be at least as long as
        // itemList1. A shorter one throws for the extra items, and the catch skips them.
        val modelAnswerInfoList = ques.modelAnswerInfoList!!

        // Task frames are drawn only when there is more than one answer area. drawArea is tried at
        // every text position and draws only where an area starts.
        if (answerArea.size > 1) {
            for (i in textInfoList.indices) {
                drawArea(i)
            }
        }
        // Any failure while parsing or drawing an item (a missing "*|" field, a non-numeric index,
        // an index outside a list, a null view) ends drawing for that item only, without a
        // message; marks already added stay on screen.
        for (j in itemList1.indices) {
            try {
                // Standard answers are joined by "$|" and the student's by "@|", of which only the
                // first is judged. Each answer is "index*|type*|text", where index is one text
                // index or a "start-end" range. For example "3*|1*|is" splits into index "3", type
                // 1 and text "is".
                val answers = modelAnswerInfoList[j].answer!!
                val standardAnswerList = answers.split("$|")
                val answerList = itemList1[j].stuAnswer!!.split(
                    "@|"
                )
                val student = answerList[0]
                // An empty first answer means the student marked nothing, which is handled in the
                // last branch.
                if (student.isNotEmpty()) {
                    val studentIndex = student.split("*|")[0]
                    val studentType = student.split("*|")
                        .get(1).toInt()
                    val studentText = student.split("*|")
                        .get(2)
                    // An exact string match with any standard means the student's mark is right.
                    // Any other answer is compared standard by standard below.
                    if (!standardAnswerList.contains(student)) {
                        // The branches below end the loop with break only when both indices are
                        // single numbers. The two range branches draw and go on to the next
                        // standard.
                        for (i in standardAnswerList.indices) {
                            val standardAnswer = standardAnswerList[i]
                            val standardIndex = standardAnswer.split("*|")
                                .get(0)
                            val standardType = standardAnswer.split("*|")
                                .get(1).toInt()
                            val standardText = standardAnswer.split("*|")
                                .get(2)
                            // Standard covers a range: every text piece whose index lies within
                            // start..end is collected, and the range is drawn in colour 0 with no
                            // labels. The student's mark is then drawn in colour 2. Because there
                            // is no break, the student's mark is drawn again for each range
                            // standard met before a break.
                            if (standardIndex.contains("-")) {
                                val start = standardIndex.split("-").get(0).toInt()
                                val end = standardIndex.split("-").get(1).toInt()
                                var child = ArrayList<View>()
                                for (i in textInfoList.indices) {
                                    val index = textInfoList[i].index!!.toInt()
                                    if (start <= index && index <= end) {
                                        val childAt = binding.fl.getChildAt(i)
                                        child.add(childAt)
                                    }
                                }
                                // start is a text index, so it goes through getTextPosition like
                                // single indices.
                                var testChild = binding.fl.getChildAt(getTextPosition(start))
                                drawAnswer(standardType, 0, "", "", getTextPosition(start), testChild, child)

                                val position = getTextPosition(studentIndex.toInt())
                                val adapterPosition = getTextPosition(studentIndex.toInt())
                                val view = binding.fl.getChildAt(adapterPosition)
                                val itemView = binding.fl.getChildAt(adapterPosition)
                                drawAnswer(
                                    studentType,
                                    2,
                                    studentText,
                                    "",
                                    position,
                                    view,
                                    mutableListOf<View>( itemView)
                                )
                            }else if (studentIndex.contains("-")) {
                                // Student marked a range but the standard is a single position.
                                // The range gets the label "本区域无错" in colour 2, and the standard's
                                // position gets "未找出" with the standard's text.
                                val start: Int = studentIndex.split("-").get(0).toInt()
                                val end = studentIndex.split("-").get(1).toInt()
                                val child = ArrayList<View>()
                                for (i in textInfoList.indices) {
                                    val index = textInfoList[i].index!!.toInt()
                                    if (start <= index && index <= end) {
                                        val childAt = binding.fl.getChildAt(i)
                                        child.add(childAt)
                                    }
                                }
                                var testChild = binding.fl.getChildAt(getTextPosition(start))
                                drawAnswer(studentType, 2, "本区域无错", "", getTextPosition(start), testChild, child)

                                // the current standard answer is drawn as the one not found
                                val firstStandard = standardAnswer.split("*|")
                                val position = getTextPosition(firstStandard[0].toInt())
                                val firstStandardType = firstStandard[1].toInt()
                                val firstStandardText = firstStandard[2]
                                val view = binding.fl.getChildAt(position)
                                val itemView = binding.fl.getChildAt(position)
                                drawAnswer(
                                    firstStandardType,
                                    2,
                                    "未找出",
                                    firstStandardText,
                                    position,
                                    view,
                                    mutableListOf<View>( itemView )
                                )
                            } else if (studentIndex == standardIndex) {
                                // Same position: with equal types only the text differs, so one
                                // mark shows the student's text against the standard's.
                                if (studentType == standardType) {
                                    val position = getTextPosition(studentIndex.toInt())

                                    val adapterPosition = getTextPosition(studentIndex.toInt())
                                    val view = binding.fl.getChildAt(adapterPosition)
                                    val itemView = binding.fl.getChildAt(adapterPosition)
                                    drawAnswer(
                                        studentType,
                                        2,
                                        studentText,
                                        standardText,
                                        position,
                                        view,
                                        mutableListOf<View>( itemView )
                                    )
                                    break
                                } else {
                                    // Different types at the same position. The standard's mark
                                    // shows "无错" if the student chose type 4, else "未找出", and
                                    // shows the standard's text, or "无错" for a type-4 standard.
                                    // For example, student type 4 against standard type 1 with
                                    // text "is" gives "无错" and "is".
                                    val textt =
                                        if (studentType == 4) "无错" else "未找出"
                                    val text =
                                        if (standardType == 4) "无错" else standardText
                                    var position = getTextPosition(standardIndex.toInt())
                                    var adapterPosition = getTextPosition(standardIndex.toInt())
                                    var view = binding.fl.getChildAt(adapterPosition)
                                    var itemView = binding.fl.getChildAt(adapterPosition)
                                    drawAnswer(
                                        standardType,
                                        2,
                                        textt,
                                        text,
                                        position,
                                        view,
                                        mutableListOf<View>( itemView )
                                    )
                                    // The student's own mark is drawn at the same position, with
                                    // only the student's side filled in.
                                    val stu = if (studentType == 4) "无错" else studentText
                                    position = getTextPosition(studentIndex.toInt())
                                    adapterPosition = getTextPosition(studentIndex.toInt())
                                    view = binding.fl.getChildAt(adapterPosition)
                                    itemView = binding.fl.getChildAt(adapterPosition)
                                    drawAnswer(
                                        studentType,
                                        2,
                                        stu,
                                        "",
                                        position,
                                        view,
                                        mutableListOf<View>( itemView )
                                    )
                                    // A single-position match ends the search for this item.
                                    break
                                }
                            } else {
                                // A standard further on at the student's position is the one
                                // compared, so this one is passed over.
                                if (standardAnswerList.any { it.split("*|")[0] == studentIndex }) continue
                                // No standard sits at the student's position, so this one is shown
                                // as "未找出" beside its text. It gets colour 0 for a type-0 standard
                                // and colour 2 otherwise. The student's mark follows in colour 2,
                                // and the loop stops after this first such standard.
                                val stu = if (standardType == 4) "无错" else standardText
                                val stu2 = if (studentType == 4) "无错" else studentText
                                var position = getTextPosition(standardIndex.toInt())
                                var adapterPosition = getTextPosition(standardIndex.toInt())
                                var view = binding.fl.getChildAt(adapterPosition)
                                var itemView = binding.fl.getChildAt(adapterPosition)
                                drawAnswer(
                                    standardType,
                                    if (standardType == 0) 0 else 2,
                                    "未找出",
                                    stu,
                                    position,
                                    view,
                                    mutableListOf<View>( itemView )
                                )
                                position = getTextPosition(studentIndex.toInt())
                                adapterPosition = getTextPosition(studentIndex.toInt())
                                view = binding.fl.getChildAt(adapterPosition)
                                itemView = binding.fl.getChildAt(adapterPosition)
                                drawAnswer(
                                    studentType,
                                    2,
                                    stu2,
                                    "",
                                    position,
                                    view,
                                    mutableListOf<View>( itemView )
                                )
                                break
                            }
                        }
                    } else {
                        // Correct answers are drawn in colour 0: a range as one mark over all the
                        // pieces it covers, a single position with the student's text, or "无错" for
                        // type 4.
                        if (studentIndex.contains("-")) {
                            val start: Int = studentIndex.split("-").get(0).toInt()
                            val end = studentIndex.split("-").get(1).toInt()
                            val child = ArrayList<View>()
                            for (i in textInfoList.indices) {
                                val index = textInfoList[i].index!!.toInt()
                                if (start <= index && index <= end) {
                                    val childAt = binding.fl.getChildAt(i)
                                    child.add(childAt)
                                }
                            }
                            var testChild = binding.fl.getChildAt(getTextPosition(start))
                            drawAnswer(studentType, 0, "", "", getTextPosition(start), testChild, child)
                        } else {
                            val type = if (studentType == 4) "无错" else studentText
                            val position = getTextPosition(studentIndex.toInt())
                            val view = binding.fl.getChildAt(position)
                            val itemView = binding.fl.getChildAt(position)
                            drawAnswer(
                                studentType,
                                0,
                                type,
                                "",
                                position,
                                view,
                                mutableListOf<View>( itemView )
                            )
                        }
                    }
                } else {
                    // Unanswered: only the first standard answer is shown.
                    val standardAnswerExceptNone = standardAnswerList[0]
                    val standardIndex = standardAnswerExceptNone.split("*|").get(0)
                    val standardType =
                        standardAnswerExceptNone.split("*|").get(1).toInt()
                    val standardText =
                        standardAnswerExceptNone.split("*|").get(2)
                    // Colour 0 whenever a scan exists. Without a scan, a range gets 2, and a
                    // single position gets 0 only for type 0. For example, no scan and a single
                    // type-1 standard gives 2.
                    val textColor = if (standardIndex.contains("-")) {
                        if (scanImagePath.isNotEmpty()) 0 else 2
                    } else {
                        if (standardType == 0 || scanImagePath.isNotEmpty()) 0 else 2
                    }
                    // The student-side label is empty with a scan, or when the task is not in
                    // TaskState.LOOKING. In LOOKING it becomes "未找出", or "无错" for a single type-4
                    // standard.
                    val text = if (standardIndex.contains("-")) {
                        if (!scanImagePath.isNullOrEmpty()) {
                            ""
                        } else if (ConstantBean.taskState == TaskState.LOOKING) {
                            "未找出"
                        } else {
                            ""
                        }
                    } else {
                        if (!scanImagePath.isNullOrEmpty()) {
                            ""
                        } else if (ConstantBean.taskState == TaskState.LOOKING) {
                            if (standardType == 4) "无错" else "未找出"
                        } else {
                            ""
                        }
                    }
                    // The teacher side says "本区域无错" for a range; for a single position it gives
                    // the standard's text, or "无错" for type 4.
                    val teacherText = if (standardIndex.contains("-")) {
                        "本区域无错"
                    } else {
                        if (standardType == 4) "无错" else standardText
                    }
                    // A range is anchored at its start piece and spans every text piece whose
                    // index lies within start..end inclusive.
                    if (standardIndex.contains("-")) {
                        val start = standardIndex.split("-").get(0).toInt()
                        val end = standardIndex.split("-").get(1).toInt()
                        val child = ArrayList<View>()
                        for (i in textInfoList.indices) {
                            val index = textInfoList[i].index!!.toInt()
                            if (start <= index && index <= end) {
                                val childAt = binding.fl.getChildAt(i)
                                child.add(childAt)
                            }
                        }
                        val adapterPosition = getTextPosition(start)
                        val view = binding.fl.getChildAt(adapterPosition)
                        drawAnswer(
                            standardType, textColor,
                            text, teacherText, adapterPosition, view, child
                        )
                    } else {
                        // standardIndex already holds only the index field, so splitting it on
                        // "*|" again returns it unchanged.
                        val adapterPosition =
                            getTextPosition(standardIndex.split("*|")[0].toInt())
                        val view = binding.fl.getChildAt(
                            getTextPosition(
                                standardIndex.split(
                                    "*|"
                                )[0].toInt()
                            )
                        )
                        val itemView = binding.fl.getChildAt(
                            getTextPosition(
                                standardIndex.split(
                                    "*|"
                                )[0].toInt()
                            )
                        )
                        drawAnswer(
                            standardType,
                            textColor,
                            text,
                            teacherText,
                            adapterPosition,
                            view,
                            mutableListOf<View>( itemView )
                        )
                    }
                }
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Chooses between two displays: the scanned handwriting, loaded by Fresco into binding.sdv
     * with binding.tv shown, or the analysis view filled from the first child's items.
     */
    private fun showAnswerAnalysis() {
        val itemList = ques.childList!![0].itemList!!
        if (!scanImagePath.isNullOrEmpty()) {
            binding.answerAnalysisView.visibility = View.GONE
            binding.tv.visibility = View.VISIBLE
            binding.sdv.visibility = View.VISIBLE
            //查看手写图答案
            val controller: DraweeController = Fresco.newDraweeControllerBuilder()
                .setControllerListener(object : BaseControllerListener<ImageInfo?>() {
                    override fun onFinalImageSet(
                        id: String?,
                        imageInfo: ImageInfo?,
                        animatable: Animatable?
                    ) {
                        // Width is set to the image's pixel width on the same params object the
                        // next line reads. The scaled height therefore comes back as about the
                        // image's own height: a 1080 by 1920 image gives a height of about 1920.
                        val layoutParams = binding.sdv.layoutParams
                        // Fresco passes the decoded image info here; a null one would throw.
                        layoutParams.width = imageInfo!!.width
                        layoutParams.height =
                            (imageInfo.height.toFloat() /
                                    imageInfo.width * binding.sdv.layoutParams.width).toInt()
                        binding.sdv.layoutParams = layoutParams
                    }
                })
                .setUri(
                    Uri.parse(itemList[0].scanImagePath!!)
                )
                .build()
            binding.sdv.setController(controller)
        } else {
            // No scan: the rich-text analysis replaces the image and its caption.
            binding.answerAnalysisView.visibility = View.VISIBLE
            binding.tv.visibility = View.GONE
            binding.sdv.visibility = View.GONE

            val analysis = StringBuffer()
            for (i in itemList.indices) {
                analysis.append("${if (itemList.size <= 1) "" else itemList[i].itemSortIndex}." + (itemList[i].itemAnalysis!!).ifEmpty { "...略" } + "<br>")
            }
            // The analysis view is filled from the first child's item list by
            // RichTextUtils.getCorrectAnalysis.
            binding.answerAnalysisView.setAnalysis(RichTextUtils.getCorrectAnalysis(ques.childList!![0].itemList))
        }
    }

    /**
     * Copies what onViewCreated needs out of the shared exam data. The arguments and the exam
     * structure must hold the given indices, or the !! and list lookups throw during onCreate.
     */
    private fun initAnswerData() {
        if (ConstantBean.constantExamBean == null) {
            return
        }
        val exam = ConstantBean.constantExamBean!!
        val questionDataList = exam.typeList
        typeIndex = requireArguments().getInt("typeIndex")
        quesIndex = requireArguments().getInt("quesIndex")
        defaultLoadIndex = requireArguments().getInt("loadQuesIndex")
        // typeIndex picks the question type and quesIndex the question within it.
        ques = questionDataList!![typeIndex].quesList!![quesIndex]
        GenreType = ques.genreType!!.toInt()
        GenreID = ques.genreID!!.toInt()
        // Every answer area is copied in list order, so area i lines up with item i in drawArea.
        for (area in ques.modelAnswerAreaList!!) {
            answerArea.add(area)
        }
        textInfoList.addAll(ques.modelTextInfoList!!)

    }

    //是否画任务框和提示
    private fun drawArea(position: Int) {
        // For each area whose start index equals the text index at this position, a frame is added
        // over that child, labelled with an item's itemSortIndex and drawn with type -1 and colour
        // 1.
        for (i in answerArea.indices) {
            if (answerArea[i].answerArea!!.split("-")[0].toInt() == textInfoList[position].index!!.toInt()) {
                val child = binding.fl.getChildAt(position)
                val itemList = ques.childList!![0].itemList!!
                val itemList1 = ques.childList!![0].itemList!!
                // With several items, area i takes item i's sort index; with one item, every area
                // uses item 0.
                val i1 = if (itemList1.size > 1) i else 0
                val drawView: DrawView =
                    DrawView(true, false, child, itemList[i1].itemSortIndex!!, "", -1, 1, requireContext())
                binding.flLayout.addView(drawView)
            }
        }
    }

    //获取TextView所在的index
    private fun getTextPosition(index: Int): Int {
        // Scans every piece, so a duplicate index resolves to its last position. The result is -1
        // when no piece has this index; for indices 5, 6, 7 a lookup of 6 gives 1.
        var position = -1
        for (i in textInfoList.indices) {
            if (textInfoList[i].index == index) {
                position = i
            }
        }
        return position
    }

    //type 答案的类型，color：画图形的颜色，student：学生的答案，standard：标准答案，position：画的位置
    //child：如果是画文字，传递文字的控件
    //list：如果是画线，传递文字的集合
    private fun drawAnswer(
        type: Int,
        color: Int,
        student: String,
        standard: String,
        position: Int,
        child: View,
        list: MutableList<View>
    ) {
        // Types 0 to 3 anchor one DrawView to a single child view. Type 4 passes the whole view
        // list so the mark can cover several pieces. Any other type draws nothing. The result of
        // isFirstPosition is passed to every DrawView.
        val isTask: Boolean = isFirstPosition(position)
        when (type) {
            // Types 0 to 3 use the constructor that takes the single anchor child, and list is not
            // used.
            0, 1, 2, 3 -> {
                val drawView: DrawView =
                    DrawView(true, isTask, child, student, standard, type, color, requireContext())
                binding.flLayout.addView(drawView)
            }
            // Type 4 uses the list constructor, and child is passed but not used.
            4 -> {
                val drawView: DrawView =
                    DrawView(true, isTask, student, standard, list, type, color, requireContext()
                    )
                binding.flLayout.addView(drawView)
            }
            else -> {}
        }
    }

    //判断位置是否是任务的第一个位置
    private fun isFirstPosition(position: Int): Boolean {
        // True only when there are exactly ten answer areas and the text piece at this position
        // starts one of them. Position must be a valid index into textInfoList, or the lookup
        // throws.
        var isTask = false
        // With any other number of areas the result is false, even when the position starts an
        // area.
        if (answerArea.size == 10) {
            for (answerArea in answerArea) {
                if (textInfoList[position].index == answerArea.answerArea!!.split("-")[0].toInt()) {
                    isTask = true
                }
            }
        } else {
            isTask = false
        }
        return isTask
    }

}
