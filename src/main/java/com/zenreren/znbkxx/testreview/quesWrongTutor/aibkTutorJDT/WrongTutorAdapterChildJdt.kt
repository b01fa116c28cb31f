/*
 * Shows one sub-question of a wrong question as a fixed three-row list: its prompt, its answer and
 * the analysis. Rows 0 and 1 read only the child at index_A, while row 2 gathers analysis from
 * every child of quesFromTK. Answer and analysis HTML pass through
 * ZenrerenMethod.getNewItemAnalysis before going with their TextView to CustomTextViewToPicture;
 * the prompt text goes to it unchanged. Nothing is cached, so each bind reads wrongQuesDetail
 * again.
 */
package com.zenreren.znbkxx.testreview.quesWrongTutor.aibkTutorJDT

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
 * index_A must be a valid childList index, and that child's itemList must not be empty, because
 * the prompt row reads itemList[0] directly.
 */
class WrongTutorAdapterChildJdt(val activity: AppCompatActivity,
                                val wrongQuesDetail: WrongQuesDetail,
                                val index_A: Int) : KBaseRecyclerAdapter(){

    /**
     * Row 0 is the prompt, row 1 the answer and row 2 the analysis.
     */
    override fun getItemCount(): Int {
        return 3
    }

    /**
     * The position doubles as the view type, so getHolderView can choose one layout per row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


    override fun getHolderView(parent: ViewGroup?, viewType: Int): View? {
        return when(viewType){
            0 -> {
                LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_tutor_jdt_childask,parent,false)
            }
            1 -> {
                LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_tutor_itemanswer,parent,false)
            }
            2 -> {
                LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_tutor_itemanalysis,parent,false)
            }
            else -> null
        }
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        when(position){
            0 -> {
                // When typeNo is "Q", only the number label is filled and an empty string replaces
                // the prompt; otherwise childAsk is shown. Both branches label the prompt with the
                // first item's itemSortIndex, for example "3. ".
                if (wrongQuesDetail.quesFromTK.typeNo == "Q"){
                    val itemSortIndex = wrongQuesDetail.quesFromTK.childList[index_A].itemList[0].itemSortIndex
                    holder.convertView.findViewById<TextView>(R.id.TvChildAskPosition).text = "${itemSortIndex}. "
                    CustomTextViewToPicture(activity,holder.convertView.findViewById<TextView>(R.id.TvChildAsk),"")
                }else{
                    val itemSortIndex = wrongQuesDetail.quesFromTK.childList[index_A].itemList[0].itemSortIndex
                    var childAsk = wrongQuesDetail.quesFromTK.childList[index_A].childAsk
                    holder.convertView.findViewById<TextView>(R.id.TvChildAskPosition).text = "${itemSortIndex}. "
                    CustomTextViewToPicture(activity,holder.convertView.findViewById<TextView>(R.id.TvChildAsk),childAsk)
                }

            }
            1 -> {
                var htmlItemAnswer = ""
                val size = wrongQuesDetail.quesFromTK.childList[index_A].itemList.size
                // A single item shows its answer bare, without the bold number. Two or more items
                // get numbered lines, such as "<b>1. </b>A<br><b>2. </b>B". With no items the
                // string stays empty.
                if (size == 1){
                    htmlItemAnswer = wrongQuesDetail.quesFromTK.childList[index_A].itemList[0].itemAnswer
                }else if (size > 0){
                    for (i in 0..(size-1)){
                        val itemSortIndex = wrongQuesDetail.quesFromTK.childList[index_A].itemList[i].itemSortIndex
                        val itemAnswer = wrongQuesDetail.quesFromTK.childList[index_A].itemList[i].itemAnswer
                        if (htmlItemAnswer.isEmpty()){
                            htmlItemAnswer = "<b>${itemSortIndex}. </b>${itemAnswer}"
                        }else{
                            htmlItemAnswer = htmlItemAnswer + "<br><b>${itemSortIndex}. </b>${itemAnswer}"
                        }
                    }
                }

                CustomTextViewToPicture(activity,holder.convertView.findViewById<TextView>(R.id.TvItemAnswer),ZenrerenMethod.getNewItemAnalysis(htmlItemAnswer))

            }
            2 -> {
                // Unlike rows 0 and 1, this result does not depend on index_A, so every
                // sub-question row in the parent list shows the same combined analysis.
                var htmlItemAnalysisAll = getHtmlAnalysisAll(wrongQuesDetail)

                CustomTextViewToPicture(activity,holder.convertView.findViewById<TextView>(R.id.TvItemAnalysis),ZenrerenMethod.getNewItemAnalysis(htmlItemAnalysisAll))

            }
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Builds one HTML string from all children. sortIndexType 0 adds the child's analysis as a
     * single line. Type 1 adds one line per item, prefixed with its bold sortIndex. Other values
     * add nothing. Lines are joined with <br>, and the first line has no leading break.
     */
    private fun getHtmlAnalysisAll(wrongQuesDetail: WrongQuesDetail): String{
        var htmlAnalysisAll = ""

        val sizeChild = wrongQuesDetail.quesFromTK.childList.size

        if (sizeChild > 0){
            var isDataEmpty = true
            for (i in 0..(sizeChild-1)){

                val sortIndexType = wrongQuesDetail.quesFromTK.childList[i].sortIndexType
                when(sortIndexType){
                    0 -> {
                        var childAnalysis = wrongQuesDetail.quesFromTK.childList[i].childAnalysis
                        // Empty text is swapped for aibk_no_text so the line still appears, but it
                        // does not clear isDataEmpty.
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
                    // For example, if child 0 has empty analysis and child 1 has X, the result is
                    // placeholder<br>X: the reset happens after child 0, and X is appended to it.
                    // With no text anywhere the result is just the placeholder, and with no
                    // children it is an empty string.
                    htmlAnalysisAll = activity.getString(R.string.aibk_no_text)
                }
            }
        }


        return htmlAnalysisAll
    }

}
