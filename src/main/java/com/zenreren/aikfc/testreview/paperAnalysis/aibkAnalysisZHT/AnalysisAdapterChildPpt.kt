/*
 * Displays one child question of a composite item as a list of its options, highlighting each
 * option the student's answer names, followed by one analysis row. The row count, option rows and
 * highlighting all read the child found by AnalysisInforIndexHelp.getChildListBean with the three
 * constructor indices. The analysis row instead walks every child under index_B and joins their
 * analyses into one HTML string.
 */
package com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisZHT

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.aikfc.base.widget.BamButton
import com.zenreren.aikfc.base.widget.CustomTextViewToPicture
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperAnalysis.AnalysisInforIndexHelp

class AnalysisAdapterChildPpt(val activity: AppCompatActivity, val paperAnalysisInfor:PaperAnalysisInfor,
                              val index_A: Int, val index_B: Int, val index_C: Int
                              ) :
    KBaseRecyclerAdapter() {

    /**
     * The position equal to the option count inflates the analysis layout, and every lower
     * position inflates an option layout. getItemViewType returns the position, so each row is its
     * own view type.
     */
    override fun getHolderView(parent: ViewGroup?, position: Int): View {
        return if (position!=getChoiceTotalSize()){
            LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_child_xzt, parent, false)
        }else{
            LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_itemanalysis, parent, false)
        }
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        // Option rows index childOptionList by position directly because there is no header row.
        // With 4 options, positions 0–3 are options and 4 is the analysis.
        if (position!=getChoiceTotalSize()){
            val sortIndex = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,index_C).childOptionList[position]!!.optionIndex
            val content = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,index_C).childOptionList[position]!!.option
            holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex).text = sortIndex
            CustomTextViewToPicture(activity, holder.getConvertView().findViewById(R.id.TvOptionContent), content)

            // The loop runs over the bean's itemList size but indexes the answer list at
            // childAnswerList[index_C].itemList, so that list needs at least as many entries. Any
            // matching stuAnswer marks this option, so answers B and D light both rows.
            var isChoice=false
            for (i in 0 until AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,index_C).itemList.size){
                if (paperAnalysisInfor.typeList[index_A].quesAnswerList!![index_B].childAnswerList!![index_C].itemList!![i]!!.stuAnswer==sortIndex){
                    isChoice=true
                    break
                }
            }

            // Both branches set the background and the text colour, so a rebound row keeps nothing
            // from its earlier state.
            if (isChoice){
                holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_light_blue)
                holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex).setTextColor(activity.resources.getColor(R.color.lancoooWhite))
            }else{
                holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_white)
                holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex).setTextColor(activity.resources.getColor(R.color.textColor))
            }

        }else{
            CustomTextViewToPicture(activity, holder.getConvertView().findViewById(R.id.TvItemAnalysis), ZenrerenMethod.getNewItemAnalysis(getHtmlAnalysisAll()))
        }
    }

    /**
     * This is the number of option rows. It is also the position of the analysis row, and
     * getItemCount adds one for it.
     */
    private fun getChoiceTotalSize():Int{
        return AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,index_C).childOptionList.size
    }


    override fun getItemCount(): Int {
        return getChoiceTotalSize()+1
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Joins the analyses of every child under index_B, not only index_C, using <br> separators.
     * Type 0 adds childAnalysis, type 1 adds one "<b>sortIndex. </b>text" per item, other types
     * add nothing, and empty texts become aibk_no_text.
     */
    private fun getHtmlAnalysisAll():String{
        var HtmlAll = ""
        var isHaveAnalysis=false
        for (i in 0 until paperAnalysisInfor.typeList[index_A].quesDetailList!![index_B].childList!!.size){
            var childAnalysis:String
            when(AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,i).sortIndexType){
                0->{
                    childAnalysis = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,i).childAnalysis!!
                    if (childAnalysis.isNotEmpty()){
                        isHaveAnalysis=true
                    }else{
                        childAnalysis=activity.getString(R.string.aibk_no_text)
                    }
                    if (HtmlAll.isEmpty()){
                        HtmlAll=childAnalysis
                    }else{
                        HtmlAll="$HtmlAll<br>$childAnalysis"
                    }

                }
                1->{
                    for (element in AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,i).itemList){
                        val sortIndex = element!!.sortIndex
                        val itemAnalysis : String
                        // itemAnalysis is asserted non-null, so a null value throws instead of
                        // falling back to the placeholder.
                        if (element.itemAnalysis!!.isNotEmpty()){
                            itemAnalysis= element.itemAnalysis!!
                            isHaveAnalysis=true
                        }else{
                            itemAnalysis=activity.getString(R.string.aibk_no_text)
                        }

                        if (HtmlAll.isEmpty()){
                            HtmlAll="<b>$sortIndex. </b>$itemAnalysis"
                        }else{
                            HtmlAll="$HtmlAll<br><b>$sortIndex. </b>$itemAnalysis"
                        }
                    }
                }
            }

            // Checked after every child: while no analysis has been found yet, the text so far is replaced by the placeholder
            if (!isHaveAnalysis){
                // Example: child 0 of type 0 with an empty analysis leaves only the placeholder.
                // Child 1 of type 1, with item 5 reading "x", then gives placeholder<br><b>5.
                // </b>x.
                HtmlAll=activity.getString(R.string.aibk_no_text)
            }
        }

        return HtmlAll
    }

}
