/*
 * Shows one choice question's options, followed by an analysis row, and marks the correct option
 * and the student's pick. Every bind re-reads the same child bean through AnalysisInforIndexHelp,
 * using index_A, index_B and child 0. So the row count is the option count plus one. Option rows
 * show a label and content. The last row converts the child analysis text for display. Colours
 * come from comparing each optionIndex with the item answer and the student answer.
 */
package com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisDXT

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

/**
 * index_A picks the entry in typeList and index_B picks the entry in its quesAnswerList. Only
 * child 0 and its first item are read.
 */
class AnalysisAdapterChildDxt(
    val activity: AppCompatActivity, val paperAnalysisInfor: PaperAnalysisInfor,
    val index_A: Int, val index_B: Int
) : KBaseRecyclerAdapter() {

    // The row after the last option shows the item analysis
    override fun getHolderView(parent: ViewGroup, position: Int): View {
        return if (position == getChoiceTotalSize()){
            LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_itemanalysis, parent, false)
        } else {
            LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_child_xzt, parent, false)
        }
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        // With 3 options, positions 0 to 2 bind options and position 3 binds the analysis row.
        if (position == getChoiceTotalSize()) {
            val childAnalysis = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,
                index_A, index_B, 0
            ).childAnalysis
            CustomTextViewToPicture(activity, holder.convertView.findViewById(R.id.TvItemAnalysis), ZenrerenMethod.getNewItemAnalysis(childAnalysis))
        } else {
            val optionIndex = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,
                index_A, index_B, 0
            ).childOptionList[position].optionIndex
            val option = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,
                index_A, index_B, 0
            ).childOptionList[position].option
            // With showType 0 the button gets the option index and the content view gets the
            // option text. Any other showType puts the option itself in the button and sets the
            // content view to an empty string.
            if (AnalysisInforIndexHelp.getChildListBean(
                    paperAnalysisInfor, index_A, index_B, 0
                ).childOptionList[position].showType == 0
            ) {
                holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex)
                    .setText(optionIndex)
                CustomTextViewToPicture(
                    activity,
                    holder.convertView.findViewById(R.id.TvOptionContent),
                    option
                )
            } else {
                holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setText(option)
                CustomTextViewToPicture(
                    activity,
                    holder.convertView.findViewById(R.id.TvOptionContent),
                    ""
                )
            }
            // The student answer is read straight from typeList, not through the helper, and
            // always from child 0's first item.
            val stuAnswer = paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B]
                .childAnswerList[0].itemList[0].stuAnswer
            val itemAnswer = AnalysisInforIndexHelp.getChildListBean(
                paperAnalysisInfor,
                index_A, index_B, 0
            ).itemList[0].itemAnswer
            // Example with answer "B" and student answer "C". Row B turns green with white text
            // and no tick. Row C turns red. The other rows stay white. If the student also chose
            // "B", row B shows the tick and its label text goes transparent, so the tick replaces
            // the letter.
            if (optionIndex == itemAnswer) {
                holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex)
                    .setBackgroundResource(R.mipmap.aibk_icon_choice_green)
                if (itemAnswer == stuAnswer) {
                    holder.convertView.findViewById<BamButton>(R.id.BtnDuiGou)
                        .setVisibility(View.VISIBLE)
                    holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex)
                        .setTextColor(activity.resources.getColor(R.color.transparent))
                } else {
                    holder.convertView.findViewById<BamButton>(R.id.BtnDuiGou)
                        .setVisibility(View.GONE)
                    holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex)
                        .setTextColor(activity.resources.getColor(R.color.lancoooWhite))
                }
            } else {
                // Only the answer row can show the tick, so it is hidden here on every other row.
                holder.convertView.findViewById<BamButton>(R.id.BtnDuiGou)
                    .setVisibility(View.GONE)
                if (optionIndex == stuAnswer) {
                    holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex)
                        .setBackgroundResource(R.mipmap.aibk_icon_choice_red)
                    holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex)
                        .setTextColor(activity.resources.getColor(R.color.lancoooWhite))
                } else {
                    holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex)
                        .setBackgroundResource(R.mipmap.aibk_icon_choice_white)
                    holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex)
                        .setTextColor(activity.resources.getColor(R.color.textColor))
                }
            }
        }
    }

    /**
     * The size is recomputed from the helper on each call, so the row count follows the current
     * data.
     */
    private fun getChoiceTotalSize(): Int {
        return AnalysisInforIndexHelp.getChildListBean(
            paperAnalysisInfor, index_A, index_B, 0
        ).childOptionList.size
    }

    /**
     * Returning the position gives every row its own view type. RecyclerView then never reuses an
     * option holder for the analysis row, or the reverse.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The +1 is the analysis row. With an empty option list, only the analysis row exists, at
     * position 0.
     */
    override fun getItemCount(): Int {
        return getChoiceTotalSize() + 1
    }

}
