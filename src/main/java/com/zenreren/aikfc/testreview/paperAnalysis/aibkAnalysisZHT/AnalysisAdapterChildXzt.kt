/*
 * Displays one single-choice child question with answer marking. Row 0 shows the child's number
 * and question text, rows 1 to n show the options, and the last row shows the child's own
 * analysis. Each row compares the option index with the first item's correct answer and the
 * student's first answer. From that comparison it picks a green, red or white badge and shows or
 * hides a check mark.
 */
package com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisZHT

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.aikfc.base.widget.BamButton
import com.zenreren.aikfc.base.widget.CustomTextViewToPicture
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperAnalysis.AnalysisInforIndexHelp

class AnalysisAdapterChildXzt(val activity: AppCompatActivity, val paperAnalysisInfor:PaperAnalysisInfor,
                         val index_A: Int, val index_B: Int, val index_C: Int
                              ) :
    KBaseRecyclerAdapter() {

    /**
     * This is an optional callback for child audio playback. Passing null to the setter clears it.
     */
    private var childAudioListener:OnChildAudioListener?=null
    fun setChildAudioListener(childAudioListener:OnChildAudioListener?){
        this.childAudioListener=childAudioListener
    }

    interface OnChildAudioListener{
        fun onInitChildAudioPlayerA(path:String,ivPlay:ImageView)
    }

    /**
     * With n options, positions run from 0 to n+1. Row 0 is the question, the last row is the
     * analysis, and everything in between is an option. Because the view type equals the position,
     * each row gets a layout fixed to its position.
     */
    override fun getHolderView(parent: ViewGroup?, position: Int): View {
        return if (position==getChoiceTotalSize()+1) {
            LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_itemanalysis, parent, false)
        }else if (position==0){
            LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_childask, parent, false)
        }
        else{
            LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_child_xzt, parent, false)
        }
    }



    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        if (position==getChoiceTotalSize()+1){
            // Only this child's childAnalysis is shown, and it must not be null.
            val childAnalysis = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,index_C).childAnalysis
            CustomTextViewToPicture(activity, holder.getConvertView().findViewById(R.id.TvItemAnalysis), ZenrerenMethod.getNewItemAnalysis(childAnalysis!!))
        }else if (position==0){
            // The displayed number comes from the first item's sortIndex, so itemList must not be
            // empty. The audio icon in this row is always hidden.
            val sortIndex = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,index_C).itemList[0]!!.sortIndex
            val childAsk = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,index_C).childAsk

            holder.getConvertView().findViewById<TextView>(R.id.TvChildAskPositionX).text = "$sortIndex. "
            CustomTextViewToPicture(activity, holder.getConvertView().findViewById(R.id.TvChildAsk), childAsk)

            holder.getConvertView().findViewById<ImageView>(R.id.IvChildAudioPlayA).visibility=View.GONE
        }else{
            // Option rows are offset by the question row, so position 1 reads childOptionList[0].
            val sortIndex = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,index_C).childOptionList[position-1]!!.optionIndex
            val content = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,index_C).childOptionList[position-1]!!.option
            // With showType 0 the badge shows the option letter and the text view shows the
            // content. With any other showType the content goes into the badge and the text view
            // is blanked.
            if (AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,index_C).childOptionList[position-1]!!.showType==0){
                holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex).text = sortIndex
                CustomTextViewToPicture(activity, holder.getConvertView().findViewById(R.id.TvOptionContent), content)
            }else{
                holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex).text = content
                CustomTextViewToPicture(activity, holder.getConvertView().findViewById(R.id.TvOptionContent), "")


            }

            // Only the first answer item and the first bean item are compared, which fits one
            // answer per child.
            val stuAnswer = paperAnalysisInfor.typeList[index_A].quesAnswerList!![index_B].childAnswerList!![index_C].itemList!![0]!!.stuAnswer
            val RigthAnswer = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,index_C).itemList[0]!!.itemAnswer

            // The comparison uses optionIndex even when the badge shows content. Example: if the
            // right answer is B and the student chose C, row B is green with white text, row C is
            // red, and the others are white. If the student chose B, row B is green with a visible
            // check and transparent text.
            if (sortIndex==RigthAnswer){
                holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_green)
                if (RigthAnswer!=stuAnswer){
                    holder.getConvertView().findViewById<BamButton>(R.id.BtnDuiGou).visibility=View.GONE
                    holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex).setTextColor(activity.resources.getColor(R.color.lancoooWhite))
                }else{
                    holder.getConvertView().findViewById<BamButton>(R.id.BtnDuiGou).visibility=View.VISIBLE
                    holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex).setTextColor(activity.resources.getColor(R.color.transparent))
                }
            } else{
                holder.getConvertView().findViewById<BamButton>(R.id.BtnDuiGou).visibility=View.GONE
                if (sortIndex==stuAnswer) {
                    holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_red)
                    holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex).setTextColor(activity.resources.getColor(R.color.lancoooWhite))
                }
                else {
                    holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_white)
                    holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex).setTextColor(activity.resources.getColor(R.color.textColor))
                }
            }
        }
    }

    private fun getChoiceTotalSize():Int{
        return AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,index_C).childOptionList.size
    }


    /**
     * This counts the options plus the question row and the analysis row.
     */
    override fun getItemCount(): Int {
        return getChoiceTotalSize()+2
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }


}
