/*
 * Recycler adapter for one single-answer wrong question: one row for each option of the first
 * child, then one trailing analysis row. Rows are told apart by position, because getItemViewType
 * returns the position and getHolderView picks the analysis layout only when the type equals the
 * option count. While wrongState is 0, tapping an option writes its optionIndex as stuAnswer on
 * the first item of the first child and redraws the list. When wrongState is 1, taps do nothing,
 * the correct option is painted green and the analysis is shown.
 */
package com.zenreren.aikfc.testreview.quesWrong.aibkWrongDXT

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.aikfc.base.widget.BamButton
import com.zenreren.aikfc.base.widget.CustomTextViewToPicture
import com.zenreren.aikfc.testreview.R

/**
 * Every row reads childList[0] and every option row reads itemList[0] of that child, so both lists
 * must be non-empty.
 */
class WrongAdapterChildDxt(
    val activity: AppCompatActivity,
    val wrongQuesDetail: WrongQuesDetail) : KBaseRecyclerAdapter(){


    override fun getHolderView(parent: ViewGroup?, type: Int): View {
        val view: View
        // Because the type equals the position, only the last row (position = option count) gets
        // the analysis layout; all other rows get the option layout.
        if (type == getChoiceTotalSize()) {
            view = LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_itemanalysis,
                parent, false)
        } else {
            view = LayoutInflater.from(activity).inflate(
                R.layout.aibk_adapter_item_child_xzt, parent, false
            )
        }
        return view
    }

    override fun onBindViewHolder(viewHolder: KBaseRecyclerViewHolder, position: Int) {

        if (position == getChoiceTotalSize()){
            val bigChildAnalysis = wrongQuesDetail.quesFromTK.childList[0].childAnalysis
            // The analysis comes from the first child only and is visible only when wrongState is
            // 1; otherwise the whole analysis block is GONE.
            if (wrongQuesDetail.quesFromTK.wrongState == 1){
                CustomTextViewToPicture(activity,viewHolder.convertView.findViewById(R.id.TvItemAnalysis),
                    ZenrerenMethod.getNewItemAnalysis(bigChildAnalysis))
                viewHolder.convertView.findViewById<LinearLayout>(R.id.LlItemAnalysis).visibility = View.VISIBLE
            }else{
                viewHolder.convertView.findViewById<LinearLayout>(R.id.LlItemAnalysis).visibility = View.GONE
            }
        }else{

            val optionIndex = wrongQuesDetail.quesFromTK.childList[0].childOptionList[position].optionIndex
            val option = wrongQuesDetail.quesFromTK.childList[0].childOptionList[position].option
            val optionShowType = wrongQuesDetail.quesFromTK.childList[0].childOptionList[position].showType
            // With showType 0 the button shows optionIndex and the option text is rendered beside
            // it; with any other showType the option text goes on the button itself.
            if (optionShowType == 0){
                viewHolder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).text = optionIndex
            }else{
                viewHolder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).text = option
            }
            // Both the button and the content text accept the tap. Each handler checks wrongState
            // when tapped, so once it becomes 1 taps no longer change the answer.
            viewHolder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setOnClickListener {
                if (wrongQuesDetail.quesFromTK.wrongState == 0){
                    wrongQuesDetail.quesFromTK.childList[0].itemList[0].stuAnswer = optionIndex
                    // Rebinding every row is what removes the blue background from the previously
                    // selected option.
                    notifyDataSetChanged()
                }
            }
            if (optionShowType == 0){
                CustomTextViewToPicture(activity,viewHolder.convertView.findViewById(R.id.TvOptionContent),option)
            }else{

                CustomTextViewToPicture(activity,viewHolder.convertView.findViewById(R.id.TvOptionContent),"")
            }
            viewHolder.convertView.findViewById<TextView>(R.id.TvOptionContent).setOnClickListener {
                if (wrongQuesDetail.quesFromTK.wrongState == 0){
                    wrongQuesDetail.quesFromTK.childList[0].itemList[0].stuAnswer = optionIndex
                    notifyDataSetChanged()
                }
            }

            val standAnswer = wrongQuesDetail.quesFromTK.childList[0].itemList[0].itemAnswer
            val stuAnswer = wrongQuesDetail.quesFromTK.childList[0].itemList[0].stuAnswer

            viewHolder.convertView.findViewById<BamButton>(R.id.BtnDuiGou).visibility = View.GONE
            // The option whose optionIndex equals stuAnswer gets a blue background with white
            // text, and the others get white. Both branches set the background and text colour so
            // that a rebound view does not keep the styling from an earlier selection.
            if (optionIndex == stuAnswer){
                viewHolder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_blue)
                viewHolder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setTextColor(activity.resources.getColor(R.color.lancoooWhite))
            }else{
                viewHolder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_white)
                viewHolder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setTextColor(activity.resources.getColor(R.color.textColor))
            }
            // This runs after the selection colours, so with wrongState 1 the correct option turns
            // green even if it was also selected, while a wrong selection stays blue.
            if (wrongQuesDetail.quesFromTK.wrongState == 1) {
                if (optionIndex == standAnswer ) {
                    viewHolder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_green)
                    viewHolder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setTextColor(activity.resources.getColor(R.color.lancoooWhite))
                }
            }
        }
    }

    /**
     * Returns the option count of the first child, which is also the position of the analysis row.
     */
    private fun getChoiceTotalSize():Int{
        return wrongQuesDetail.quesFromTK.childList[0].childOptionList.size
    }

    override fun getItemCount(): Int {
        // Adds one for the trailing analysis row: 4 options give 5 rows, with positions 0–3 for
        // options and 4 for the analysis.
        return getChoiceTotalSize() + 1
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Giving each row its own view type equal to its position is what lets getHolderView identify
     * the analysis row by type.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
