/*
 * Shows one button per option of the sub-question picked by index_A, index_B and index_C. A button
 * is painted blue with white text when the student's recorded answer equals that option's
 * optionIndex, and white with the normal text colour otherwise. The row count and each bound
 * option come from AnalysisInforIndexHelp.getChildListBean. The answer check reads
 * typeList[index_A].quesAnswerList[index_B] directly, and genreID 42 has its own lookup path.
 */
package com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisYDPP

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton

import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperAnalysis.AnalysisInforIndexHelp

class AnalysisAdapterChildYdpp(val activity: AppCompatActivity,val paperAnalysisInfor: PaperAnalysisInfor, val index_A: Int, val index_B: Int, val index_C:Int) :
    KBaseRecyclerAdapter() {
    override fun getHolderView(parent: ViewGroup?, position: Int): View =

        LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_child_ydpp, parent, false)

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        val optionIndex=AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,index_C).childOptionList[position].optionIndex

        var containRight=false//学生作答中是否包含该选项

        holder.convertView.findViewById<AppCompatButton>(R.id.BtnOptionIndex).text=optionIndex

        // For genreID 42 every child answer is checked through the first item of its itemList. An
        // option counts as chosen if any child answer's itemList[0].stuAnswer equals it, and the
        // loop stops at the first match.
        if (paperAnalysisInfor.typeList[index_A].genreID==42){

            val qa=paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList
            val qa_size=qa.size
            if (qa_size>0){
                for (i_qa in 0 until qa_size){
                    if (paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[i_qa].itemList[0].stuAnswer==optionIndex){
                        containRight=true
                        break
                    }
                }
            }


        }else{
            // Otherwise only childAnswerList[0] is scanned, and the number of items scanned comes
            // from the question detail's first child rather than from the answer list. For
            // example, 4 detail items compare the stuAnswer of answer items 0 to 3.
            val qo=paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].childList[0].itemList
            val qo_size=qo.size
            if (qo_size>0){
                for (i_qo in 0 until qo_size){
                    if (paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[0].itemList[i_qo].stuAnswer==optionIndex){
                        containRight=true
                        break
                    }
                }
            }
        }

        if (containRight) {
            holder.convertView.findViewById<AppCompatButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_blue)
            holder.convertView.findViewById<AppCompatButton>(R.id.BtnOptionIndex).setTextColor(activity.resources.getColor(R.color.lancoooWhite))
        }else{
            holder.convertView.findViewById<AppCompatButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_white)
            holder.convertView.findViewById<AppCompatButton>(R.id.BtnOptionIndex).setTextColor(activity.resources.getColor(R.color.textColor))
        }


    }


    override fun getItemCount(): Int =AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,index_C).childOptionList.size





    override fun getItemId(position: Int): Long =position.toLong()

    /**
     * Returning the position makes every row its own view type, so RecyclerView only reuses a
     * holder for the same position it was first created for.
     */
    override fun getItemViewType(position: Int): Int =position

}
