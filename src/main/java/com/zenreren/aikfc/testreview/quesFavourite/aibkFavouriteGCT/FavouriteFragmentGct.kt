/*
 * Shows one favourited question made of a lead sentence, a flowing row of text cells, and green
 * answer labels drawn on top of those cells. onCreate copies the question's text cells and decodes
 * the packed answer strings into them, giving each matched cell a label type and an answer text.
 * onViewCreated then binds the cells to an AutoFlowLayout adapter and styles each child according
 * to the question type. The labels depend on where each cell lands, so a one-shot global layout
 * listener per cell waits for layout and then calls drawIndex and drawAnswer. These two methods
 * add absolutely positioned TextViews to the fl_layout container, which means the cell list must
 * be complete before the view is created.
 */
package com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteGCT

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
import com.zenreren.aikfc.base.networkRequest.entity.SingleFavouriteDetail
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.AnswerInfo
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.TextFlowAdapter
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.TextInfo
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.aikfc.base.utils.HtmlUtils
import com.zenreren.aikfc.base.utils.ToolsUtils
import com.zenreren.aikfc.base.widget.AutoFlowLayout
import com.zenreren.aikfc.testreview.R

/**
 * The activity argument is stored only in hostActivity; inside member functions the name activity
 * resolves to the fragment's own attached activity instead.
 */
class FavouriteFragmentGct(
    activity: AppCompatActivity,
    val singleFavouriteDetail: SingleFavouriteDetail
) : KBaseFragment() {

    /**
     * Question type from genreType: 1 bolds and underlines only the answer cells, 2 also adds
     * numbered badges, and 3 skips collecting answer cells, so every cell is bolded.
     */
    private var GenreType = 0//题型
    private lateinit var adapter: TextFlowAdapter//流式数据Adapter
    private var analysisAdapter: FavouriteGctAdapter? = null//答案解析
    @get:JvmName("getActivity_2")
    val hostActivity: AppCompatActivity = activity//托管Activity
    private var questContent = "" //小题内容

    /**
     * The question's text cells; onCreate writes answer type and text into these same objects, and
     * the adapter later reads them.
     */
    private val textInfoList: MutableList<TextInfo> = ArrayList() //文本数据集合

    private val answerInfoList: MutableList<AnswerInfo> = ArrayList() //答案解析数据

    /**
     * Cell indices kept as strings, each being the part of an answerArea before the first dash,
     * e.g. "7-9" gives "7"; the list order sets the badge numbers in drawIndex.
     */
    private var answerArea: MutableList<String> = arrayListOf()//格子位置

    override fun createLayout(): Int = R.layout.fmt_gct_analysis


    override fun initView(view: View) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //初始化数据
        GenreType = singleFavouriteDetail.quesDetail.genreType.toInt() //题型
        //#region 根据题型 填充数据
        if (GenreType != 3) {
            //题型不为3时，记录格子编号
            singleFavouriteDetail.quesDetail.modelAnswerAreaList.forEach {
                answerArea.add(it.answerArea.split("-")[0]) //格子位置
            }
        }
        questContent = singleFavouriteDetail.quesDetail.quesLeaderContent

        //#region 文本集合
        textInfoList.addAll(singleFavouriteDetail.quesDetail.modelTextInfoList)
        //#endregion

        //#region 答案集合
        answerInfoList.addAll(singleFavouriteDetail.quesDetail.modelAnswerInfoList)
//#endregion


        //#region 把答案插入文本集合

        answerInfoList.forEach {
            // Each answer packs entries separated by "$|", and each entry is index*|type*|text,
            // e.g. "3*|1*|abc$|5*|0" gives cell 3 type 1 with answer abc and gives cell 5 type 0
            // with no answer.
            val itemArray = it.answer.split("$|")
            itemArray.forEach { ite ->
                val itemAnswerInfo = ite.split("*|")
                val ques = itemAnswerInfo[0].toInt()
                // Type "0" carries no text, so the third part is not read and may be absent.
                val text = if (itemAnswerInfo[1] != "0") itemAnswerInfo[2] else ""
                // Index 0 is written unconditionally. A middle index is written only when neither
                // neighbour already holds the same answer with an adjacent type, as isSameAnswer
                // checks. The last cell and any negative or too-large index are skipped. Entries
                // apply in order, so an earlier entry can block a later one.
                if (ques == 0) {
                    textInfoList[ques].type = itemAnswerInfo[1].toInt()
                    textInfoList[ques].answer = text
                    textInfoList[ques].color = 0x00
                } else if (ques > 0 && ques < textInfoList.size - 1) {
                    //非首位且非末位
                    if (!isSameAnswer(
                            textInfoList[ques - 1],
                            itemAnswerInfo
                        ) && !isSameAnswer(
                            textInfoList[ques + 1],
                            itemAnswerInfo
                        )
                    ) {
                        //找到该文字节点 非首位且非末尾
                        textInfoList[ques].type = itemAnswerInfo[1].toInt()//答案类型
                        textInfoList[ques].answer = text//答案
                        textInfoList[ques].color = 0x00
                    }
                }
            }
        }
        //#endregion
    }


    /**
     * The source line is hidden when resource is null or empty; otherwise it is shown with a "来源:
     * " prefix.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (singleFavouriteDetail.quesDetail.resource!=null){
            val sourceFrom= singleFavouriteDetail.quesDetail.resource
            if(sourceFrom.isEmpty()){
                requireView().findViewById<View>(R.id.IncludeQuesInformationView).visibility=View.GONE
            }else{
                requireView().findViewById<View>(R.id.IncludeQuesInformationView).visibility=View.VISIBLE
                requireView().findViewById<View>(R.id.IncludeQuesInformationView).findViewById<TextView>(R.id.TvSourceFrom).text = "来源: $sourceFrom"
            }
        }else
        {
            requireView().findViewById<View>(R.id.IncludeQuesInformationView).visibility=View.GONE
        }

        requireView().findViewById<TextView>(R.id.tv_leader).text = questContent
        // Assumes childList is non-empty, or this throws.
        val itemList = singleFavouriteDetail.quesDetail.childList[0].itemList
        analysisAdapter = FavouriteGctAdapter(itemList.toMutableList())


        // Children are read back by index right after the adapter is set, so the loop expects one
        // child per TextInfo, in list order.
        adapter = TextFlowAdapter(textInfoList, LayoutInflater.from(context))
        requireView().findViewById<AutoFlowLayout>(R.id.fl).adapter = adapter
        textInfoList.forEachIndexed { index, info ->
            val childAt = requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(index)
            val tvText = childAt.findViewById<TextView>(R.id.tv_text)

            //题型不为1时文字全部加粗，否则只加粗并下划线格子位置的文字
            if (GenreType != 1) {
                tvText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                // Entries are parsed with toInt for every cell, so a non-numeric entry throws a
                // NumberFormatException here.
                answerArea.forEach { item ->
                    if (index == item.toInt()) {
                        tvText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        tvText.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                    }
                }
            }

            val tvType = childAt.findViewById<TextView>(R.id.tv_type)

            //拿到每个Item距离Root布局的x ,y 坐标值
            childAt.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                // Positions and widths are valid only after layout, so the overlays are drawn
                // here. Removing the listener at the end stops the overlays for this child from
                // being added again on later layout passes.
                override fun onGlobalLayout() {
                    val width: Int = ToolsUtils.getViewWidth(childAt)
                    val x = childAt.x
                    val y = childAt.y

                    drawIndex(
                        index,
                        requireView().findViewById<ViewGroup>(R.id.fl_layout),
                        x,
                        y,
                        width
                    )//格子编号
                    drawAnswer(requireView().findViewById<ViewGroup>(R.id.fl_layout),index, x, y, width, tvType, info, childAt)//标签内容

                    childAt.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })

        }
    }

    //判断答案是否相同
    private fun isSameAnswer(textInfo: TextInfo, itemAnswerInfo: List<String>): Boolean {
        val type = textInfo.type
        val ques = itemAnswerInfo[1].toInt()
        // Two entries count as the same answer only when both types are set (not -1), the types
        // differ by exactly one, and the texts match; a missing text part compares as empty. For
        // example, a neighbour of type 1 with answer ab matches 4*|2*|ab but not 4*|3*|ab.
        if (type != -1 && ques != -1) {
            if (Math.abs(type - ques) == 1) {
                if (textInfo.answer == itemAnswerInfo.getOrElse(2) { "" }) return true
            }
        }
        return false
    }

    //绘制格子编号
    fun drawIndex(position: Int, ll: ViewGroup, x: Float, y: Float, width: Int) {
        //题型为2时绘制编号
        if (GenreType == 2) {
            // The badge shows the 1-based position of the matching entry in answerArea, so with
            // ["4","9"] cell 9 gets badge 2; a cell listed twice gets two stacked badges.
            for ((idx, it) in answerArea.withIndex()) {
                if (it.toInt() == position) {
                    val textView = TextView(activity)

                    val layoutParams = LinearLayout.LayoutParams(
                        DensityUtils.dp2px(activity, 12f),
                        DensityUtils.dp2px(activity, 12f)
                    )

                    textView.layoutParams = layoutParams
                    textView.textSize = 9f
                    textView.text = (idx + 1).toString()
                    textView.includeFontPadding = false
                    textView.setTextColor(Color.WHITE)
                    textView.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_gctindex)
                    textView.gravity = Gravity.CENTER
                    ll.addView(textView)

                    // The badge sits 10dp right of and 18dp below the cell's x and y.
                    textView.x = x + DensityUtils.dp2px(activity, 10f)
                    textView.y = y + DensityUtils.dp2px(activity, 18f)
                }
            }
        }

    }

    //绘制标签
    fun drawAnswer(
        ll: ViewGroup,
        finalI: Int,
        x: Float,
        y: Float,
        width: Int,
        tvType: TextView,
        textInfo: TextInfo,
        child: View
    ) {
        // A label view is added for every cell, even for types 0 and -1, where it stays empty.
        val type = textInfo.type
        val answer = textInfo.answer
        val tv = TextView(activity)
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        tv.layoutParams = lp
        tv.textSize = 11f
        ll.addView(tv)

        //修正标签位置
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // tvType is stretched to the cell width so that its gravity decides where the slash mark
        // sits.
        tvType.layoutParams = layoutParams
        val vLine = child.findViewById<View>(R.id.v_line)
        tvType.setTextColor(Color.parseColor("#1ab600"))
        vLine.setBackgroundColor(Color.parseColor("#1ab600"))
        //下面是绘制标签
        if (type == 0) {
            // Type 0 shows only the green line under the cell, with no mark and no answer text.
            tvType.visibility = View.INVISIBLE
            vLine.visibility = View.VISIBLE
        } else if (type == -1) {
            //不用绘制
        } else {
            // Any other type gets the green answer text. Types outside 1 to 3 keep the position
            // the container gives them and get no mark.
            tv.text = HtmlUtils.setText("<font color= '#1ab600'>" + answer + "</font>")
            tvType.visibility = View.VISIBLE
            when (type) {
                1 -> {
                    val w = ToolsUtils.getViewWidth(tv)
                    // Centres the label over the cell using w, as returned by
                    // ToolsUtils.getViewWidth, then shifts it 20dp right. With x 100, width 60, w
                    // 40 and 20dp as 40px, dx is 100 + 30 - 20 + 40 = 150; a negative result is
                    // clamped to 10px.
                    val dx = x + width / 2 - (w shr 1) + DensityUtils.dp2px(requireActivity(), 20f)
                    if (dx < 0) {
                        tv.x = 10f
                    } else {
                        tv.x = dx
                    }
                    // All labels sit 5dp below the cell's y.
                    tv.y = y + DensityUtils.dp2px(activity, 5f)
                    tvType.gravity = Gravity.CENTER
                    tvType.text = "/"
                }
                2 -> {
                    val w = ToolsUtils.getViewWidth(tv)
                    tv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                    // Puts the label's right edge 20dp right of the cell's left edge; with x 100,
                    // w 40 and 20dp as 40px, dx is 100.
                    val dx = x - w + DensityUtils.dp2px(requireActivity(), 20f)
                    if (dx < 0) {
                        tv.x = 10f
                    } else {
                        tv.x = dx
                    }

                    tv.y = y + DensityUtils.dp2px(activity, 5f)
                    tvType.gravity = Gravity.START
                    tvType.text = "\\"
                }
                3 -> {
                    val w = ToolsUtils.getViewWidth(tv)
                    val containerW = requireView().findViewById<NestedScrollView>(R.id.dsv).width
                    tv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                    val dx = x + width + DensityUtils.dp2px(requireActivity(), 20f)
                    // The label starts 20dp past the cell's right edge. If it would run past the
                    // scroll view's width, it is pulled back so that its right edge sits 10px
                    // inside; with a container width of 720 and w 80, x becomes 630.
                    if (dx + w > containerW) {
                        tv.x = (containerW - w - 10).toFloat()
                    } else {
                        tv.x = dx
                    }

                    tv.y = y + DensityUtils.dp2px(activity, 5f)
                    tvType.gravity = Gravity.END
                    tvType.text = "/"
                }

            }
        }

    }
}
