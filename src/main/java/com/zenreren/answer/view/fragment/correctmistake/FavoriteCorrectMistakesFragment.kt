/*
 * Shows one saved correct-the-mistakes question with its answers drawn over the text. onCreate
 * picks the question out of the global exam bean, using indexes from the arguments that
 * loadFragment sets, and copies its text pieces, answer areas and answer records into fields.
 * onViewCreated then binds the text pieces to binding.fl through the adapter and adds DrawView
 * markers to binding.flLayout. It draws area markers first, then answer markers parsed from each
 * answer string. getTextPosition turns a text index into a child position, so each marker is tied
 * to the right child view.
 */
package com.zenreren.answer.view.fragment.correctmistake

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zenreren.answer.databinding.EvFmtGctReviewBinding
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.bean.ModelAnswerArea
import com.zenreren.answer.model.bean.ModelAnswerInfo
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.model.bean.TextInfo
import com.zenreren.answer.util.HtmlUtils
import com.zenreren.answer.view.adapter.CorrectMistakesTextAdapter
import com.zenreren.answer.view.base.BaseBindingFragment
import com.zenreren.answer.widget.DrawView

class FavoriteCorrectMistakesFragment : BaseBindingFragment<EvFmtGctReviewBinding>() {


    /**
     * Text pieces in list order; a list position here matches the child position in binding.fl.
     */
    private val textInfoList:MutableList<TextInfo> = mutableListOf()
    private val answerInfoList:MutableList<ModelAnswerInfo> = mutableListOf()
    private val answerArea:MutableList<ModelAnswerArea> = mutableListOf()
    private var typeIndex= 0
    private var quesIndex = 0
    private var defaultLoadIndex =0
    private var GenreType =0
    private var GenreID=0
    private lateinit var  ques: Ques
    private  lateinit var  adapter: CorrectMistakesTextAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initAnswerData returns before setting ques when the exam bean is null, so nothing is
        // bound in that case.
        if (!::ques.isInitialized) return
        ques.quesIndexText?.let {
            if(it.isNotEmpty()){
                binding.tvLeader.text=   HtmlUtils.setText(it)
                binding.tvLeader.visibility=View.VISIBLE
            }else{
                binding.tvLeader.visibility=View.INVISIBLE
            }
        }?:run {
            binding.tvLeader.visibility=View.INVISIBLE
        }

        val itemList = ques.childList!![0].itemList!!
        val buffer=StringBuffer()
        itemList.forEachIndexed{i,item->

          buffer.append( "${item.itemSortIndex}.${item.itemAnalysis!!.ifEmpty  { "...略" }}"+'\n')
        }

        adapter= CorrectMistakesTextAdapter(0, requireContext(), textInfoList, answerArea )
        binding.fl.adapter =adapter
        val answerInfoList=  ques.modelAnswerInfoList!!

        // Area markers are drawn only when there is more than one answer area, and every text
        // piece is checked against all areas.
        if(answerArea.size>1){  textInfoList.forEachIndexed{i,modelTextInfo->
            drawArea(i)
        }}


        // An exception at any answer ends drawing for that answer and every later one.
        try {
            // Each answer string holds "index*|type*|score" before its first "$|"; for example
            // "12*|1*|3$|…" gives index "12", type 1 and score "3".
            answerInfoList.forEachIndexed{i, item ->
                val split = item.answer!!.split("$|")

                val quesIndex = split[0].split("*|")[0]
                val type = split[0].split("*|")[1].toInt()
                val quesScore = split[0].split("*|")[2]


                // A range such as "3-5" collects the child of every text piece whose index is 3 to
                // 5, and the marker is anchored at the piece with index 3.
                if (quesIndex.contains("-")) {
                    val start = quesIndex.split("-")[0].toInt()
                    val end = quesIndex.split("-")[1].toInt()
                    val findList = mutableListOf<View>()
                    textInfoList.forEachIndexed { index, modelTextInfo ->
                        if (modelTextInfo.index in start..end) {
                            findList.add(binding.fl.getChildAt(index))
                        }
                    }

                    drawAnswer(type,"本区域无错",getTextPosition(start),binding.fl.getChildAt(getTextPosition(start)),findList)
                } else {

                    val position = getTextPosition(quesIndex.toInt())

                    // Type 4 shows "无错" in place of the score.
                    val score = if(type==4) "无错" else quesScore

                    drawAnswer(
                        type,
                        score,
                        position,
                        binding.fl.getChildAt(getTextPosition(quesIndex.toInt())),
                        mutableListOf(binding.fl.getChildAt(getTextPosition(quesIndex.toInt())))
                    )

                }


            }
        }catch (e:Exception){}



    }

    companion object{
        /**
         * Builds the fragment with the indexes that initAnswerData reads; defaultLoadIndex is
         * stored under the key "loadQuesIndex".
         */
        fun loadFragment(typeIndex:Int,quesIndex:Int,defaultLoadIndex:Int): Fragment {
            val bundle=Bundle()
            bundle.putInt("typeIndex",typeIndex)
            bundle.putInt("quesIndex",quesIndex)
            bundle.putInt("loadQuesIndex",defaultLoadIndex)
            return FavoriteCorrectMistakesFragment().apply {
                arguments=bundle
            }
        }
    }

  override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initAnswerData()
    }



    /**
     * The arguments must be set, as loadFragment does, because requireArguments throws when they
     * are missing.
     */
    private fun initAnswerData() {
        val examViewBean = ConstantBean.constantExamBean ?: return
        val typeList = examViewBean.typeList
        typeIndex = requireArguments().getInt("typeIndex")
        quesIndex = requireArguments().getInt("quesIndex")
        defaultLoadIndex = requireArguments().getInt("loadQuesIndex")
        val quesList: List<Ques> = typeList!![typeIndex].quesList!!

        ques = quesList[quesIndex]

        GenreType = ques.genreType!!.toInt()
        GenreID = ques.genreID!!.toInt()

        val extraAnswerAreaList= ques.modelAnswerAreaList!!

        answerArea.addAll( extraAnswerAreaList)

        textInfoList.addAll(ques.modelTextInfoList!!)

        answerInfoList.addAll(ques.modelAnswerInfoList!!)

    }

    /**
     * Adds a marker for each answer area whose start (the text before "-") equals the index of the
     * text piece at position. The label is the i-th item's sort index when there are several
     * items, otherwise the first item's.
     */
    private fun drawArea(position:Int ) {
        answerArea.forEachIndexed{i,ansArea->

            if (ansArea.answerArea!!.split("-")[0].toInt() == textInfoList[position].index) {
                val child = binding.fl.getChildAt(position)

                val sortIndex = ques.childList!![0].itemList!!.let {
                    if(it.size>1) it[i].itemSortIndex!!  else it[0].itemSortIndex!! }
                val drawView =
                    DrawView(false, false, child, sortIndex, "", -1, 1, requireContext())

                binding.flLayout.addView(drawView)
            }
        }
    }


    /**
     * Types 0 to 3 mark a single child and type 4 marks the whole list of views; any other type
     * adds nothing.
     */
    private fun drawAnswer(type: Int, answer: String, position: Int, child: View, list: List<View>) {
        val isFirstAnswer = isFirstPosition(position)

        if (type == 0 || type == 1 || type == 2 || type==3) {
            val drawView =
                DrawView(false, isFirstAnswer, child, answer, "", type, 0, requireContext())

            binding.flLayout.addView(drawView)
        } else if (type == 4) { //多区域
            val drawView =
                DrawView(false, isFirstAnswer, answer, "", list, type, 0, requireContext())

            binding.flLayout.addView(drawView)
        }

    }

    /**
     * Returns true only when there are exactly 10 answer areas and one of them starts at this
     * piece's index.
     */
    private fun isFirstPosition(position: Int):Boolean {
        var isFirst = false
        if(answerArea.size==10){
        answerArea.forEach{
            if(textInfoList[position].index==it.answerArea!!.split("-")[0].toInt()){
                isFirst = true
            }
        }}
        return isFirst
    }

    /**
     * Keeps the last match, so the indexes [1, 2, 2] with index 2 give position 2; it returns -1
     * when no piece matches.
     */
    private fun getTextPosition(index: Int): Int {
        var position = -1
        textInfoList.forEachIndexed { i, info ->
            if (info.index == index) {
                position = i
            }
        }
        return position
    }



}
