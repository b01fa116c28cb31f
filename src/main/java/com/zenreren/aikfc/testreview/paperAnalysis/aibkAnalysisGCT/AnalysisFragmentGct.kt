/*
 * Builds the analysis view for one question whose text is split into tokens. The question comes
 * from typeList[index_A].quesDetailList[index_B], and the student's record comes from
 * quesAnswerList[index_B]. onCreate merges the model answers and the student's answers into
 * per-token TextInfo records, so textInfoList is final before onViewCreated binds it to the flow
 * layout through TextFlowAdapter. Once each token view has been laid out, a one-shot listener
 * passes its position to drawIndex and drawAnswer. These add numbered badges and answer labels as
 * floating TextViews in fl_layout, coloured by the color value set during merging. Answer strings
 * use "$|" between accepted alternatives, "*|" between index, type and text, and "@|" inside the
 * student record.
 */
package com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisGCT

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.helper.SpacesItemDecoration
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.AnswerInfo
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.TextFlowAdapter
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.TextInfo
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.aikfc.base.utils.HtmlUtils
import com.zenreren.aikfc.base.utils.ToolsUtils
import com.zenreren.aikfc.base.widget.AutoFlowLayout
import com.zenreren.aikfc.testreview.R

/**
 * index_A picks the entry in paperAnalysisInfor.typeList, and index_B picks the question inside
 * it. Every lookup in this class goes through that pair, so both must be in range for typeList and
 * for its quesDetailList, quesAnswerList and quesList.
 */
class AnalysisFragmentGct(
    val hostActivity: AppCompatActivity,
    val paperAnalysisInfor: PaperAnalysisInfor,
    val index_A: Int,
    val index_B: Int
) : KBaseFragment() {
    /**
     * Created in onViewCreated; reading it before then throws because it is lateinit.
     */
    private lateinit var adapter:TextFlowAdapter
    /**
     * Read once, on first access. When true, onViewCreated still styles the tokens but skips the
     * listener that draws badges and answer labels.
     */
    private val isScanAnswer by lazy{
        paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].isScanAnswer
    }
    /**
     * Set from the question's genreType in onCreate. A value of 1 makes onViewCreated bold and
     * underline only the tokens listed in answerArea, 2 lets drawIndex add numbered badges, and 3
     * leaves answerArea empty.
     */
    private var GenreType=0
    private var questContent = ""
    /**
     * One entry per passage token, in the same order as the children the adapter creates in the
     * flow layout. onCreate writes answer, type, stuAnswer, stuType and color here, and drawAnswer
     * reads them back.
     */
    private val textInfoList = mutableListOf<TextInfo>()
    /**
     * Model answers aligned by position with the student's itemList, so entry i is compared with
     * itemAnswerInfo[i].
     */
    private val answerInfoList = mutableListOf<AnswerInfo>()
    /**
     * Token indices of the answer areas, kept as strings. Only the part before the first '-' is
     * stored, so an area of "5-7" becomes "5".
     */
    private val answerArea = mutableListOf<String>()
    override fun createLayout(): Int {
        return R.layout.fmt_gct_analysis
    }

    override fun initView(view: View) {

    }

    /**
     * Merges the model and student answers into textInfoList before any view exists, so the
     * adapter in onViewCreated receives the final per-token state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GenreType=paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].genreType.toInt()
        if(GenreType!=3){
            paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].modelAnswerAreaList.forEach{
                answerArea.add(it.answerArea.split("-")[0])
            }
        }
        questContent = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].quesLeaderContent
        textInfoList.addAll(paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].modelTextInfoList)
        answerInfoList.addAll(paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].modelAnswerInfoList)

        // Student answers for the first child of the question; entry i pairs with
        // answerInfoList[i].
        val itemAnswerInfo = paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[0].itemList

        // Walks the answers by position, so itemAnswerInfo must hold at least as many entries as
        // answerInfoList.
        for(i in 0..answerInfoList.size - 1) {
            val answer = answerInfoList[i].answer
            // Each accepted alternative has the form index*|type*|text, and the text part is read
            // only when type is not "0".
            val correctAnswer = answer.split("$|")
            val stuAnswer = itemAnswerInfo[i].stuAnswer
            // A record that splits into exactly two parts carries the student's choice in part 0;
            // any other shape goes to the else branch, where every alternative is written as a
            // model answer.
            val stuAnswerTemp = stuAnswer.split("@|")
            if (stuAnswerTemp.size == 2) {
                val tempStr = stuAnswerTemp[0].split("*|")
                val stuIndex = tempStr[0]
                val stuType = tempStr[1]
                val index = stuIndex.toInt()
                // Exact string match against any alternative. For answer "3*|1*|went$|3*|1*|goes"
                // and student part "3*|1*|goes", the list contains it, so token 3 gets color 1,
                // stuType 1 and stuAnswer "goes".
                if (correctAnswer.contains(stuAnswerTemp[0])) { //正确
                    var ans = ""
                    if (stuType != "0") {
                        ans = tempStr[2]
                    }
                    textInfoList[index].stuAnswer = ans
                    textInfoList[index].stuType = stuType.toInt()
                    textInfoList[index].color = 1
                } else {
                    // A student choice that matches no alternative is compared only with the first
                    // alternative.
                    val tempStr2 = correctAnswer[0].split("*|")
                    val correctIndex = tempStr2[0].toInt()
                    var correctAnswer = ""
                    if (tempStr2[1] != "0") {
                        correctAnswer = tempStr2[2]
                    }
                    // For a student choice of type "0", the text shown is the token's own text
                    // with the 删除 prefix; for other types it is the student's own text.
                    var stuAnswer = "删除" + textInfoList[index].text
                    if (stuType != "0") {
                        stuAnswer = tempStr[2]
                    }
                    // Same token and same type but different text: both answers are kept on one
                    // token with color 0, so drawAnswer shows the model answer in red with the
                    // student's text in brackets.
                    if (index == correctIndex && stuType == tempStr2[1]) { //改正
                        textInfoList[index].answer = correctAnswer
                        textInfoList[index].type = tempStr2[1].toInt()
                        textInfoList[index].stuType = stuType.toInt()
                        textInfoList[index].stuAnswer = stuAnswer
                        textInfoList[index].color = 0
                    } else { //错误
                        // When the tokens differ, the student's token gets color 2 with the
                        // student's text. When only the type differs, no student data is stored
                        // and the token is overwritten with the model answer below.
                        if (index != correctIndex) {
                            textInfoList[index].stuAnswer = stuAnswer
                            textInfoList[index].stuType = stuType.toInt()
                            textInfoList[index].color = 2
                        }

                        // The model answer is written at correctIndex unless the token just before
                        // it already has type 3, in which case continue leaves it untouched. Index
                        // 0 has no predecessor, so it is always written.
                        if (correctIndex > 0 && textInfoList[correctIndex - 1].type != 3) {

                        } else if (correctIndex == 0) {

                        } else {
                            continue
                        }

                        textInfoList[correctIndex].answer = correctAnswer
                        textInfoList[correctIndex].type = tempStr2[1].toInt()
                        textInfoList[correctIndex].color = 0
                    }
                }
            } else {
                // The student record has no usable choice, so each alternative is written to its
                // own token with color 0, the red model-answer style in drawAnswer.
                for(i in 0..correctAnswer.size - 1) {
                    val tempStr = correctAnswer[i].split("*|")
                    val correctIndex = tempStr[0].toInt()
                    var correctAnswer = ""
                    if (tempStr[1] != "0") {
                        correctAnswer = tempStr[2]
                    }

                    // Token 0 has no left neighbour, so its alternative is written without the
                    // duplicate check.
                    if (correctIndex == 0) {
                        textInfoList[correctIndex].type = tempStr[1].toInt()
                        textInfoList[correctIndex].answer = correctAnswer
                        textInfoList[correctIndex].color = 0
                        continue
                    } else if (correctIndex > 0 && correctIndex < textInfoList.size - 1) {
                        // An alternative is skipped when an adjacent token already holds the same
                        // text with a type one step apart (see isSameAnswer). Alternatives that
                        // differ only that way are therefore drawn once, on the token written
                        // first.
                        if (isSameAnswer(textInfoList[correctIndex - 1], tempStr) || isSameAnswer(
                                textInfoList[correctIndex + 1],
                                tempStr
                            )) {
                            continue
                        } else {
                            textInfoList[correctIndex].type = tempStr[1].toInt()
                            textInfoList[correctIndex].answer = correctAnswer
                            textInfoList[correctIndex].color = 0
                            continue
                        }
                    }
                }

            }
        }
    }

    /**
     * Fills the source line and the leader text, binds textInfoList to the flow layout, then
     * styles each token and schedules its overlays.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val srouce=paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].resource;
        // A null or empty resource hides the whole information block; otherwise TvSourceFrom shows
        // the 来源 prefix followed by the resource.
        if(srouce!=null){
            if((srouce as String).isEmpty()){
                requireView().findViewById<View>(R.id.IncludeQuesInformationView).visibility=View.GONE
            }else{
                requireView().findViewById<View>(R.id.IncludeQuesInformationView).visibility=View.VISIBLE
                requireView().findViewById<View>(R.id.IncludeQuesInformationView)
                    .findViewById<TextView>(R.id.TvSourceFrom).text = "来源: "+srouce
            }
        }else{
            requireView().findViewById<View>(R.id.IncludeQuesInformationView).visibility=View.GONE
        }

        requireView().findViewById<TextView>(R.id.tv_leader).setText(questContent)

        val itemAnswerInfo = paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[0].itemList

        var itemInfo = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].childList[0].itemList


        var itemAnswerIndex = paperAnalysisInfor.typeList[index_A].quesList[index_B].sortIndexList

        val stuAnswerOnline = paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[0].stuAnswer

        val genreId = paperAnalysisInfor.typeList[index_A].genreID


        val spaces = HashMap<String, Int>()
        //设置Item间距
        spaces[SpacesItemDecoration.TOP_SPACE] = DensityUtils.dp2px(context, 10f)
        val mInflater = LayoutInflater.from(context)
        adapter = TextFlowAdapter(textInfoList, mInflater)
        requireView().findViewById<AutoFlowLayout>(R.id.fl).setAdapter(adapter)
        // Relies on child i of the flow layout having been created for textInfoList[i] by
        // setAdapter before this loop reads it with getChildAt.
        for(i in 0..textInfoList.size - 1) {
            val tin = textInfoList[i]
            val child = requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(i);
            val tvText = child.findViewById<TextView>(R.id.tv_text)
            // With GenreType 1, only tokens whose index appears in answerArea are bolded and
            // underlined; with any other genre every token is bold.
            if (GenreType == 1) {
                for(k in 0..answerArea.size - 1) {
                    if (i == answerArea[k].toInt()) {
                        tvText.typeface = Typeface.defaultFromStyle(Typeface.BOLD);
                        tvText.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                    }
                }
            } else {
                tvText.typeface = Typeface.defaultFromStyle(Typeface.BOLD);
            }
            if (isScanAnswer) {
                continue
            }
            val tvType = child.findViewById<TextView>(R.id.tv_type)
            val finalI = i
            // A child's x, y and width are valid only after layout, so overlay drawing waits for
            // the first global layout pass. Removing the listener at the end keeps later passes
            // from adding duplicate badges and labels to fl_layout.
            child.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val width = ToolsUtils.getViewWidth(child)
                    val x = child.x
                    val y = child.y
                    drawIndex(finalI, requireView().findViewById<ViewGroup>(R.id.fl_layout), x, y, width)
                    drawAnswer(requireView().findViewById<ViewGroup>(R.id.fl_layout), finalI, x, y, width, tvType, tin, child)
                    child.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })

        }
    }
    /**
     * Returns true when neither type is -1, the two types differ by exactly 1, and the token's
     * answer equals the alternative's text. For example, a token of type 3 with answer "the"
     * matches "4*|2*|the", since |3 - 2| = 1.
     */
    private fun isSameAnswer(
        textInfo: TextInfo,
        itemAnswerInfo: List<String>
    ): Boolean {
        val answer    = textInfo.type;
        val stuAnswer = itemAnswerInfo[1].toInt();
        if (answer == -1 || stuAnswer == -1) {
            return false
        }

        return if ((Math.abs(answer - stuAnswer) == 1) && textInfo.answer == itemAnswerInfo[2]) {
            true;
        } else false;
    }
    /**
     * Only when GenreType is 2, adds a 12dp badge for every answerArea entry equal to position.
     * Each badge is numbered from 1 by its place in answerArea, so answerArea ["2", "5"] gives
     * token 5 the badge 2.
     */
    fun drawIndex(position: Int, ll: ViewGroup, x: Float, y: Float, width: Int) {
        if (GenreType == 2) {
            answerArea.forEachIndexed{index, element -> if (element.toInt() == position) {
                var tvIndex = TextView(activity)
                var layoutParams =  LinearLayout.LayoutParams(DensityUtils.dp2px(activity, 12f), DensityUtils.dp2px(activity, 12f))
                tvIndex.layoutParams = layoutParams
                tvIndex.textSize = 9.0f
                tvIndex.text = (index +1).toString()
                tvIndex.includeFontPadding = false
                // -0x1 is the ARGB value 0xFFFFFFFF, opaque white.
                tvIndex.setTextColor(-0x1)
                tvIndex.background = ContextCompat.getDrawable(requireContext(),R.drawable.bg_gctindex)
                tvIndex.gravity = Gravity.CENTER
                ll.addView(tvIndex);
                // The position is set after addView, 10dp right of and 18dp below the token's x
                // and y, which are reused as coordinates inside ll.
                tvIndex.x = (x + DensityUtils.dp2px(activity, 10f))
                tvIndex.y = (y + DensityUtils.dp2px(activity, 18f))
            }}
        }
    }
    /**
     * Adds one floating label to ll and styles the token's own tv_type and v_line views. The
     * colour comes from textInfo.color, and the placement comes from type or, for colours 1 and 2,
     * from stuType.
     */
    fun drawAnswer(ll: ViewGroup,finalI:Int,x: Float,y:Float, width:Int, tvType:TextView,textInfo: TextInfo,child: View) {
        val type = textInfo.type
        val stuType = textInfo.stuType
        val answer = textInfo.answer
        val stuAnswer = textInfo.stuAnswer
        val color = textInfo.color




        // The label is added before any branch runs, so every token that reaches this method gets
        // one, even if its text stays empty.
        val tv = TextView(activity)
        tv.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        tv.textSize = 11f
        ll.addView(tv);
        tvType.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)


        val view = child.findViewById<View>(R.id.v_line)
        // The model answer has no student text. The line and marker turn red; for type 0 only the
        // line is shown, and other types show the answer followed by a grey 未找出 note.
        if (stuAnswer.isEmpty() && answer.isNotEmpty()) {

            tvType.setTextColor(Color.parseColor("#ff0000"))
            view.setBackgroundColor(Color.parseColor("#ff0000"))
            when(type) {
                0 -> {
                    //文本框删除
                    tvType.visibility = View.INVISIBLE;
                    view.visibility = View.VISIBLE;
                }
                else -> {
                    tv.setText(HtmlUtils.setText("<font color= \'#ff0000\'>" + answer +"" + "</font>"
                            + "<font color= \'#c0c0c0\'>(未找出)</font>"));

                    tvType.visibility = View.VISIBLE;
                    when(type) {
                        1 -> {
                            //纠错模式
                            tvType.gravity = Gravity.CENTER;
                            tvType.text="/"

                            val viewWidth = ToolsUtils.getViewWidth(tv)
                            // Centres the label on the token, then shifts it 20dp right. With x =
                            // 100, width = 60, a label width of 40 and 20dp = 60px, this gives 100
                            // + 30 - 20 + 60 = 170; a negative result is clamped to 10.
                            var xx = x + width / 2 - (viewWidth shr 1) + DensityUtils.dp2px(requireActivity(), 20f)
                            if(xx < 0) {
                                xx = 10f;
                            }

                            tv.x = xx
                            tv.y = y + DensityUtils.dp2px(activity, 5f);
                        }
                        2 -> {
                            val viewWidth = ToolsUtils.getViewWidth(tv)
                            //增删模式
                            tv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                            // Places the label so its right edge lands 20dp right of the token's
                            // left edge; a negative result is clamped to 10.
                            var xx = x - viewWidth + DensityUtils.dp2px(requireActivity(), 20f)
                            if(xx < 0) {
                                xx = 10f;
                            }
                            tv.x = xx
                            tv.y = y + DensityUtils.dp2px(activity, 5f);
                            tvType.gravity = Gravity.START;
                            tvType.text="\\"
                        }
                        3 -> {
                            //双击模式
                            val viewWidth = ToolsUtils.getViewWidth(tv)
                            val maxWidth = requireView().findViewById<NestedScrollView>(R.id.dsv).width
                            tv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                            var xx = x + width  + DensityUtils.dp2px(requireActivity(), 20f)
                            // Places the label 20dp past the token's right edge. If it would pass
                            // the width of the dsv scroll view, it is pulled back so its right
                            // edge sits 10 pixels inside.
                            if(xx + viewWidth > maxWidth) {
                                xx = maxWidth - viewWidth - 10f;
                            }
                            tv.x = xx
                            tv.y = y + DensityUtils.dp2px(activity, 5f);
                            tvType.gravity = Gravity.END;
                            tvType.text="/"
                        }
                    }
                }
            }
        } else {
            // Colour 0 shows a mismatch in red, with the model answer and the student's text in
            // brackets. Colour 1 turns the views green and colour 2 blue, and the text and
            // placement for those two come from the stuType block below.
            when(textInfo.color) {
                0 -> {
                    //不一致
                    tvType.setTextColor(Color.parseColor("#ff0000"))
                    view.setBackgroundColor(Color.parseColor("#ff0000"))
                    when(type) {
                        0 -> {
                            //文本框删除
                            tvType.visibility = View.INVISIBLE;
                            view.visibility = View.VISIBLE;
                            if (stuAnswer.isNotEmpty()) {
                                // A type 0 token gets a label only when stuAnswer is set; the
                                // label shows it in grey brackets, centred over the token.
                                tv.setText(HtmlUtils.setText("<font color= \'#c0c0c0\'>" + "(" + stuAnswer + ")</font>"));
                                val viewWidth = ToolsUtils.getViewWidth(tv)
                                var xx = x + width / 2 - (viewWidth shr 1) + DensityUtils.dp2px(requireActivity(), 20f)
                                if(xx < 0) {
                                    xx = 10f;
                                }
                                tv.x = xx;
                                tv.y = y + DensityUtils.dp2px(requireContext(), 5f);
                            }
                        }
                        1 -> {
                            //纠错模式
                            tv.setText(HtmlUtils.setText("<font color= \'#ff0000\'>" + answer +"" + "</font>"
                                    + "<font color= \'#c0c0c0\'>("+stuAnswer+")</font>"));

                            tvType.gravity = Gravity.CENTER;
                            tvType.text="/"


                            val viewWidth = ToolsUtils.getViewWidth(tv)
                            var xx = x + width / 2 - (viewWidth shr 1) + DensityUtils.dp2px(requireActivity(), 20f);

                            if(xx < 0) {
                                xx = 10f;
                            }
                            tv.x = xx
                            tv.y = y + DensityUtils.dp2px(activity, 5f);
                        }
                        2 -> {
                            //增删模式
                            tv.setText(HtmlUtils.setText("<font color= \'#ff0000\'>" + answer +"" + "</font>"
                                    + "<font color= \'#c0c0c0\'>(前增加"+stuAnswer+")</font>"));
                            val viewWidth = ToolsUtils.getViewWidth(tv)
                            tv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                            var xx = x - viewWidth + DensityUtils.dp2px(requireActivity(), 20f)
                            if(xx < 0) {
                                xx = 10f;
                            }
                            tv.x = xx
                            tv.y = y + DensityUtils.dp2px(activity, 5f);
                            tvType.gravity = Gravity.START;
                            tvType.text="\\"
                        }
                        3 -> {
                            tv.setText(HtmlUtils.setText("<font color= \'#ff0000\'>" + answer +"" + "</font>"
                                    + "<font color= \'#c0c0c0\'>(后增加"+stuAnswer+")</font>"));
                            val viewWidth = ToolsUtils.getViewWidth(tv)
                            val maxWidth = requireView().findViewById<NestedScrollView>(R.id.dsv).width
                            tv.paint.flags = Paint.UNDERLINE_TEXT_FLAG;
                            // This case offsets by 26dp, unlike the 20dp used for the other
                            // right-side placements.
                            var xx = x + width  + DensityUtils.dp2px(requireActivity(), 26f);
                            if(xx + viewWidth > maxWidth) {
                                xx = maxWidth - viewWidth - 10f;
                            }
                            tv.x = xx;
                            tv.y = y + DensityUtils.dp2px(activity, 5f);
                            tvType.gravity = Gravity.END;
                            tvType.text="/"
                        }
                    }
                }
                1 -> {
                    //正确
                    tvType.setTextColor(Color.parseColor("#1ab600"))
                    tv.setTextColor(Color.parseColor("#1ab600"))
                    view.setBackgroundColor(Color.parseColor("#1ab600"))
                }
                2 -> {
                    //颜色修改（蓝色）
                    tvType.setTextColor(Color.parseColor("#0099ff"))
                    tv.setTextColor(Color.parseColor("#0099ff"))
                    view.setBackgroundColor(Color.parseColor("#0099ff"))
                }
            }



            // Colour 0 was already placed from type above, so only colours 1 and 2 are placed
            // here, by stuType and with the plain stuAnswer. The green or blue set above stays on
            // the label, because setText does not reset the text colour.
            if (color != 0) {
                when(stuType) {
                    0 -> {
                        // A student type 0 hides the marker text and shows the v_line view
                        // instead.
                        tvType.visibility = View.INVISIBLE;
                        view.visibility = View.VISIBLE;
                    }
                    1 -> {
                        tv.setText(stuAnswer)
                        val viewWidth = ToolsUtils.getViewWidth(tv)
                        var xx = x + width / 2 - (viewWidth shr 1) + DensityUtils.dp2px(requireActivity(), 20f);

                        if(xx < 0) {
                            xx = 10f;
                        }
                        tv.x = xx
                        tv.y = y + DensityUtils.dp2px(activity, 5f);

                        tvType.gravity = Gravity.CENTER;
                        tvType.text="/"

                    }
                    2 -> {
                        tv.setText(stuAnswer)
                        val viewWidth = ToolsUtils.getViewWidth(tv)

                        tv.paint.flags = Paint.UNDERLINE_TEXT_FLAG;
                        var xx = x - viewWidth + DensityUtils.dp2px(requireActivity(), 20f);

                        if(xx < 0 ) {
                            xx = 10f;
                        }
                        tv.x = xx
                        tv.y = y + DensityUtils.dp2px(activity, 5f);

                        tvType.gravity = Gravity.START;
                        tvType.text="\\"
                    }
                    3 -> {
                        tv.setText(stuAnswer)
                        val viewWidth = ToolsUtils.getViewWidth(tv)
                        val maxWidth = requireView().findViewById<NestedScrollView>(R.id.dsv).width;
                        tv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                        var xx = x + width + DensityUtils.dp2px(requireActivity(), 20f)
                        if(xx + viewWidth > maxWidth) {
                            xx = maxWidth - viewWidth - 10f;
                        }
                        tv.x = xx
                        tv.y = y + DensityUtils.dp2px(activity, 5f);
                        tvType.gravity = Gravity.END;
                        tvType.text="/"
                    }
                }
            }
        }
    }
}
