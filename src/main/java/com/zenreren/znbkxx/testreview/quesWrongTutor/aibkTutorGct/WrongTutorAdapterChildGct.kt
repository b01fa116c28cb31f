/*
 * Shows the answer and the analysis of one wrong question as a fixed two-row list. Row 0 joins the
 * items of the child at index_A into numbered HTML lines. Row 1 gathers analysis text from every
 * child of the question, not only index_A. Each string goes through
 * ZenrerenMethod.getNewItemAnalysis, and the result is handed with its TextView to
 * CustomTextViewToPicture. The adapter keeps no state of its own and reads wrongQuesDetail again
 * on every bind.
 */
package com.zenreren.znbkxx.testreview.quesWrongTutor.aibkTutorGct

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.znbkk.base.base.KBaseRecyclerAdapter
import com.zenreren.znbkk.base.base.KBaseRecyclerViewHolder
import com.zenreren.znbkk.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.znbkk.base.utils.ZenrerenMethod
import com.zenreren.znbkk.base.widget.CustomTextViewToPicture
import com.zenreren.znbkxx.testreview.R

/**
 * index_A must be a valid index into quesFromTK.childList, because the answer row reads that child
 * without a bounds check.
 */
class WrongTutorAdapterChildGct(val activity: AppCompatActivity,
                                val wrongQuesDetail: WrongQuesDetail,
                                val index_A: Int) : KBaseRecyclerAdapter(){

    /**
     * The row count is fixed: row 0 is the answer and row 1 is the analysis.
     */
    override fun getItemCount(): Int {
        return 2
    }

    /**
     * Using the position as the view type lets getHolderView inflate a separate layout for each
     * row, so neither row reuses the other's view.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


    /**
     * View types other than 0 and 1 get null; with two rows and position-based types, only 0 and 1
     * occur.
     */
    override fun getHolderView(parent: ViewGroup?, viewType: Int): View? {
        return when(viewType){
            0 -> {
                LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_tutor_itemanswer,parent,false)
            }
            1 -> {
                LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_tutor_itemanalysis,parent,false)
            }
            else -> null
        }
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        when(position){
            0 -> {
                var htmlItemAnswer = ""
                // With an empty itemList the loop is skipped and an empty string is passed on for
                // display.
                val size = wrongQuesDetail.quesFromTK.childList[index_A].itemList.size
                if (size > 0){
                    for (i in 0..(size-1)){
                        val itemSortIndex = wrongQuesDetail.quesFromTK.childList[index_A].itemList[i].itemSortIndex
                        val itemAnswer = wrongQuesDetail.quesFromTK.childList[index_A].itemList[i].itemAnswer
                        // The first line gets no leading <br>. For example, items 1 and 2 with
                        // answers A and B give "<b>1. </b>A<br><b>2. </b>B".
                        if (htmlItemAnswer.isEmpty()){
                            htmlItemAnswer = "<b>${itemSortIndex}. </b>${itemAnswer}"
                        }else{
                            htmlItemAnswer = htmlItemAnswer + "<br><b>${itemSortIndex}. </b>${itemAnswer}"
                        }
                    }
                }

                CustomTextViewToPicture(activity,holder.convertView.findViewById<TextView>(R.id.TvItemAnswer),ZenrerenMethod.getNewItemAnalysis(htmlItemAnswer))

            }
            1 -> {
                // The analysis row ignores index_A and summarizes the whole question.
                var htmlItemAnalysisAll = getHtmlAnalysisAll(wrongQuesDetail)

                CustomTextViewToPicture(activity,holder.convertView.findViewById<TextView>(R.id.TvItemAnalysis),ZenrerenMethod.getNewItemAnalysis(htmlItemAnalysisAll))

            }
        }
    }

    /**
     * Ids equal positions, which stay stable because the row count never changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    private fun getHtmlAnalysisAll(wrongQuesDetail: WrongQuesDetail): String{
        var htmlAnalysisAll = ""

        // With no children the method returns an empty string, and the placeholder check never
        // runs.
        val sizeChild = wrongQuesDetail.quesFromTK.childList.size

        if (sizeChild > 0){
            var isDataEmpty = true
            for (i in 0..(sizeChild-1)){

                val sortIndexType = wrongQuesDetail.quesFromTK.childList[i].sortIndexType
                // sortIndexType 0 adds the child's single analysis as one line. Type 1 adds one
                // line per item, labelled by sortIndex. Any other value adds nothing for that
                // child.
                when(sortIndexType){
                    0 -> {
                        var childAnalysis = wrongQuesDetail.quesFromTK.childList[i].childAnalysis
                        // Empty text is replaced by the aibk_no_text string, so the child still
                        // takes a line. Only non-empty text clears isDataEmpty.
                        if (childAnalysis.isEmpty()){
                            childAnalysis = activity.getString(R.string.aibk_no_text)
                        }else{
                            isDataEmpty = false
                        }
                        if (htmlAnalysisAll.isEmpty()){
                            htmlAnalysisAll = "${childAnalysis}"
                        }else{
                            htmlAnalysisAll = htmlAnalysisAll + "<br>${childAnalysis}"
                        }

                    }
                    1 -> {
                        val sizeItem = wrongQuesDetail.quesFromTK.childList[i].itemList.size
                        if (sizeItem > 0){
                            for (o in 0..(sizeItem-1)){
                                val sortIndex = wrongQuesDetail.quesFromTK.childList[i].itemList[o].sortIndex
                                var itemAnalysis = wrongQuesDetail.quesFromTK.childList[i].itemList[o].itemAnalysis
                                if (itemAnalysis.isEmpty()){
                                    itemAnalysis = activity.getString(R.string.aibk_no_text)
                                }else{
                                    isDataEmpty = false
                                }
                                if (htmlAnalysisAll.isEmpty()){
                                    htmlAnalysisAll = "<b>${sortIndex}. </b>${itemAnalysis}"
                                }else{
                                    htmlAnalysisAll = htmlAnalysisAll + "<br><b>${sortIndex}. </b>${itemAnalysis}"
                                }
                            }
                        }
                    }
                }

                // Until some analysis text has been found, only the placeholder is shown
                if (isDataEmpty){
                    // For example, if child 0 is empty and child 1 has text X, the string is reset
                    // to the placeholder after child 0 and becomes placeholder<br>X after child 1,
                    // because X is appended to the reset string. If no child ever has text, only
                    // the placeholder remains.
                    htmlAnalysisAll = activity.getString(R.string.aibk_no_text)
                }
            }
        }


        return htmlAnalysisAll
    }

}
