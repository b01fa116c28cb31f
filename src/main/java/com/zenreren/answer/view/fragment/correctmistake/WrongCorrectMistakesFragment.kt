/*
 * Shows the review of one correct-the-mistakes question. onCreate reads the question from the
 * shared ConstantBean.constantExamBean, using indices passed in the arguments bundle, and copies
 * its text pieces and answer areas. onViewCreated then binds those pieces to binding.fl and stacks
 * DrawView overlays on binding.flLayout for the underlined areas, the student's marks and the
 * reference answers. Text entries are addressed two ways: by list position, which the code treats
 * as child i of binding.fl, and by their own index field; getTextPosition converts the second into
 * the first.
 */
package com.zenreren.answer.view.fragment.correctmistake

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.bean.ModelAnswerArea
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.model.bean.TextInfo
import com.zenreren.answer.util.HtmlUtils
import com.zenreren.answer.util.RichTextUtils
import com.zenreren.answer.view.adapter.CorrectMistakesTextAdapter
import com.zenreren.answer.view.base.BaseBindingFragment
import com.zenreren.answer.widget.DrawView
import com.zenreren.answer.databinding.EvFmtGctAnalysisBinding

class WrongCorrectMistakesFragment : BaseBindingFragment<EvFmtGctAnalysisBinding>() {
    private var typeIndex = 0 //大题索引
    private var quesIndex = 0 //小题索引
    /**
     * Read from the "loadQuesIndex" argument key, not "defaultLoadIndex".
     */
    private var defaultLoadIndex = 0 //默认加载索引
    private lateinit var ques: Ques
    private var GenreType = 0
    private var GenreID = 0
    private lateinit var adapter: CorrectMistakesTextAdapter

    //文本列表
    private val textInfoList: MutableList<TextInfo> = ArrayList()
    /**
     * Each entry's answerArea is a "first-last" string; only the part before "-" is compared
     * against TextInfo.index.
     */
    private val answerArea: MutableList<ModelAnswerArea> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so ques and both lists are filled before any drawing reads
        // them.
        initAnswerData() //初始化数据
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //显示题目前缀
        if (!ques.quesIndexText.isNullOrEmpty()) {
            binding.tvLeader.text = HtmlUtils.setText(ques.quesIndexText!!)
            binding.tvLeader.visibility = View.VISIBLE
        } else {
            binding.tvLeader.visibility = View.INVISIBLE
        }
        //答案解析
        showAnswerAnalysis()
        //答案内容
        adapter = CorrectMistakesTextAdapter(0, requireContext(), textInfoList, answerArea)
        binding.fl.adapter = adapter
        val modelAnswerInfoList = ques.modelAnswerInfoList!!

        //画学生答错的情况
        for (i in textInfoList.indices) {
            val textInfo = textInfoList[i]
            val the = binding.fl.getChildAt(i)
            // Area underlines are drawn only when the question has more than one answer area.
            if (answerArea.size > 1) {
                drawArea(i)
            }
            // Entries with stuType -1 get no student mark.
            if (textInfo.stuType != -1) {
                val posList: MutableList<View> = ArrayList()
                // The range is read from the part of digitalAnswer before "@|" and then before
                // "*|". For "3-5*|x@|y" this gives firstpos 3 and lastpos 5, used directly as
                // child positions 3, 4 and 5. If answerArea is empty, the loop never runs and both
                // values stay -1.
                if (textInfo.digitalAnswer.contains("-")) {
                    var firstpos = -1
                    var lastpos = -1
                    for (k in answerArea.indices) {
                        firstpos = textInfo.digitalAnswer.split("@|").get(0).split("*|").get(0)
                            .split("-")[0].toInt()
                        lastpos = textInfo.digitalAnswer.split("@|").get(0).split("*|").get(0)
                            .split("-")[1].toInt()
                    }
                    // A reversed range such as "5-3" leaves posList empty.
                    if (firstpos <= lastpos) {
                        for (j in firstpos..lastpos) {
                            posList.add(binding.fl.getChildAt(j))
                        }
                    }
                    drawAnswer(textInfo.stuType, 1, "本区域无错", i, the, posList)
                } else if (textInfo.stuType == 4) {
                    // A single index is matched against each entry's index field. Every match
                    // draws with that entry's position j, but the anchor view is still child i.
                    val pos = textInfo.digitalAnswer.split("@|").get(0).split("*|").get(0).toInt()

                    for (j in textInfoList.indices) {
                        if (pos == textInfoList[j].index) {
                            posList.add(binding.fl.getChildAt(j))
                            drawAnswer(textInfo.stuType, 1, "本区域无错", j, the, posList)
                        }
                    }

                } else {
                    // Other student types are labelled with stuAnswer; drawAnswer draws nothing
                    // for types outside 0..4.
                    drawAnswer(textInfo.stuType, 1, textInfo.stuAnswer, i, the, posList)
                }
            }
        }
        //绘制参考答案
        try {
            // Each answer's part before "$|" is split on "*|" into position, type and error text.
            // For example, "7*|2*|fix" gives pos "7", answernum 2 and erroransStr "fix". Because
            // the whole loop sits in one try, a malformed answer also stops every answer after it.
            for (i in modelAnswerInfoList) {
                val answer = i.answer!!
                val ansStr = answer.split("$|")
                val pos = ansStr[0].split("*|").get(0)
                val answernum = ansStr[0].split("*|").get(1).toInt()
                var erroransStr = ansStr[0].split("*|").get(2)
                // posList is chosen by index field, while the anchor view and position use
                // firstpos as a child position.
                if (pos.contains("-")) {
                    val firstpos = pos.split("-")[0].toInt()
                    val lastpos = pos.split("-")[1].toInt()
                    val posList: MutableList<View> = ArrayList()
                    for (m in textInfoList.indices) {
                        val model = textInfoList.get(m)
                        if (model.index >= firstpos && model.index <= lastpos) {
                            posList.add(binding.fl.getChildAt(m))
                        }
                    }
                    val the = binding.fl.getChildAt(firstpos)
                    drawAnswer(answernum, 0, "本区域无错", firstpos, the, posList)
                } else {
                    // A single-position answer of type 4 is labelled "无错" whatever text it
                    // carried.
                    if (answernum == 4) {
                        erroransStr = "无错"
                    }
                    // getTextPosition returns -1 when no entry has this index.
                    val the = binding.fl.getChildAt(getTextPosition(pos.toInt()))
                    val pos1 = binding.fl.getChildAt(getTextPosition(pos.toInt()))
                    drawAnswer(
                        answernum,
                        0,
                        erroransStr,
                        getTextPosition(pos.toInt()),
                        the,
                        mutableListOf(pos1)
                    )
                }
            }
        } catch (e: Exception) {
            //格式不正确的答案不绘制
        }


    }

    /**
     * 答案解析
     */
    private fun showAnswerAnalysis() {
        val itemList = ques.childList!![0].itemList!!
        val builder = StringBuffer()
        for (i in itemList.indices) {
            val currentSortIndex = i + 1
            // Numbering such as "2." is added only when there is more than one item.
            val sortIndex = if (itemList.size <= 1) {
                ""
            } else {
                "$currentSortIndex."
            }
            var itemAnalysis = itemList[i].itemAnalysis!!
            // An empty analysis becomes the "...略" placeholder.
            itemAnalysis = if (itemAnalysis.isEmpty()) {
                "...略"
            } else {
                itemAnalysis
            }
            val content = "$sortIndex$itemAnalysis<br>"
            builder.append(content)
        }
        // The shown analysis comes from RichTextUtils.getCorrectAnalysis on the first child's item
        // list.
        binding.answerAnalysisView.setAnalysis(
            RichTextUtils.getCorrectAnalysis(ques.childList!![0].itemList))
    }


    /**
     * 初始化答案数据
     */
    private fun initAnswerData() {
        // With no exam loaded, this returns before ques is assigned.
        if (ConstantBean.constantExamBean == null) return
        val typeList = ConstantBean.constantExamBean!!.typeList
        typeIndex = requireArguments().getInt("typeIndex")
        quesIndex = requireArguments().getInt("quesIndex")
        defaultLoadIndex = requireArguments().getInt("loadQuesIndex")
        // typeIndex selects the section and quesIndex the question within it; an index out of
        // range throws.
        ques = typeList!![typeIndex].quesList!![quesIndex]
        GenreType = ques.genreType!!.toInt()
        GenreID = ques.genreID!!.toInt()
        val mylist = ques.modelAnswerAreaList!!
        for (i in mylist) {
            answerArea.add(i)
        }
        // Copied in the given order, which is the order the adapter receives and the order child
        // positions assume.
        val list = ques.modelTextInfoList!!
        textInfoList.addAll(list)

    }

    /**
     * 判断是否有下划线
     *
     * @param position 文本位置
     */
    private fun drawArea(position: Int) {
        // For each area whose start equals this entry's index, an underline DrawView is anchored
        // to the entry's child. With areas "2-4" and "6-9", the entry with index 6 matches i = 1.
        for (i in answerArea.indices) {
            val model = answerArea[i]
            val range = model.answerArea!!
            val firstPos = range.split("-")[0].toInt()
            if (firstPos == textInfoList[position].index) {
                val b = binding.fl.getChildAt(position)
                var it = 0
                // The label comes from item i, or from item 0 when there is only one item.
                if (ques.childList!![0].itemList!!.size <= 1) it = 0 else it = i
                val sortIndex = ques.childList!![0].itemList!![it].itemSortIndex!!
                val view = DrawView(
                    true,
                    false,
                    b,
                    sortIndex,
                    "",
                    -1,
                    1,
                    requireContext()
                )
                binding.flLayout.addView(view)
            }
        }
    }

    /**
     * 绘制答案
     *
     * @param answernum 答案类型
     * @param isHasLine 颜色标识
     * @param ansStr 答案文本
     * @param position 文本位置
     * @param textView 对应的文本控件
     * @param posList 区域内的文本控件
     */
    private fun drawAnswer(
        answernum: Int,
        isHasLine: Int,
        ansStr: String,
        position: Int,
        textView: View,
        posList: List<View>,
    ) {

        // This shadows the Int parameter with a Boolean flag that marks the start of a region.
        val position = isFirstPosition(position)
        // Types 0 to 3 are drawn on a single view; type 4 spans posList; any other value draws
        // nothing.
        if (answernum in 0..3) {
            val view =
                DrawView(false, position, textView, ansStr, "", answernum, isHasLine, requireContext())
            binding.flLayout.addView(view)
        } else if (answernum == 4) {
            val view =
                DrawView(false, position, ansStr, "", posList, answernum, isHasLine, requireContext())
            binding.flLayout.addView(view)
        }
    }

    /**
     * 判断是不是从第一个开始划区域的
     *
     * @param position 文本位置
     * @return 是否为区域起点
     */
    private fun isFirstPosition(position: Int): Boolean {
        var isFirst = false
        // The start check runs only when there are exactly 10 areas; with 9 or 11 areas the result
        // is always false.
        if (answerArea.size == 10) {
            for (i in answerArea) {
                val l = textInfoList[position].index
                if (l == i.answerArea!!.split("-")[0].toInt()) {
                    isFirst = true
                }
            }
        } else {
            isFirst = false
        }
        return isFirst
    }

    /**
     * If several entries share the index, the last matching position wins.
     */
    private fun getTextPosition(textIndex: Int): Int {
        var position = -1
        for (i in textInfoList.indices) {
            if (textInfoList[i].index == textIndex) {
                position = i
            }
        }
        return position
    }

    companion object {
        /**
         * These keys must match the ones read in initAnswerData.
         */
        fun loadFragment(
            typeIndex: Int,
            quesIndex: Int,
            defaultLoadIndex: Int,
        ): Fragment {
            val bundle = Bundle()
            bundle.putInt("typeIndex", typeIndex)
            bundle.putInt("quesIndex", quesIndex)
            bundle.putInt("loadQuesIndex", defaultLoadIndex)
            val fragment = WrongCorrectMistakesFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
