/*
 * Shows one child question of a wrong-question record as a list with three parts: a stem row, one
 * row per option of childList[index_A], and an analysis row. The child's single answer lives in
 * itemList[0].stuAnswer. Tapping an option while quesFromTK.wrongState is 0 writes that answer
 * into the model, calls the registered OnClickListener and rebinds the whole list at once. When
 * wrongState is 1, the analysis is shown and the correct option is drawn green.
 */
package com.zenreren.aikfc.testreview.quesWrong.aibkWrongZHT

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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

class WrongAdapterChildXzt(
    val activity: AppCompatActivity,
    val wrongQuesDetail: WrongQuesDetail,
    var index_A: Int
) : KBaseRecyclerAdapter() {
    /**
     * onClick carries no value; the chosen optionIndex is already stored in itemList[0].stuAnswer
     * when it fires.
     */
    private var clickListener: OnClickListener? = null
    interface OnClickListener {
        fun onClick()
    }

    private var childAudioListener: OnChildAudioListener? = null
    interface OnChildAudioListener {
        fun onInitChildAudioPlayerA(path: String, ivPlay: ImageView)
    }

    override fun getHolderView(parent: ViewGroup?, position: Int): View {
        return if (position == 0) {       //第一个布局默认是：小题题干布局
            LayoutInflater.from(this.activity).inflate(
                R.layout.aibk_adapter_item_childask,
                parent, false
            )
        } else if (position == this.getChoiceTotalSize() + 1) {       //最后一个布局默认是：小题解析布局
            LayoutInflater.from(this.activity).inflate(
                R.layout.aibk_adapter_item_itemanalysis,
                parent, false
            )
        } else {
            LayoutInflater.from(this.activity).inflate(
                R.layout.aibk_adapter_item_child_xzt,
                parent, false
            )
        }
    }

    // -------------------------------------------------------------------------------------------------------------------
    //   logic
    // -------------------------------------------------------------------------------------------------------------------
    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        if (position == 0) {       //第一个布局默认是：小题题干布局
            // The stem label comes from the first item, so itemList must not be empty. A sortIndex
            // of 5 shows as "5. ".
            val sortIndex =
                this.wrongQuesDetail.quesFromTK.childList[this.index_A].itemList[0].sortIndex
            val childAsk = this.wrongQuesDetail.quesFromTK.childList[this.index_A].childAsk

            holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).text =
                "$sortIndex. "
            CustomTextViewToPicture(this.activity, holder.convertView.
            findViewById<TextView>(R.id.TvChildAsk), childAsk)

            // The audio icon is always hidden here.
            holder.convertView.findViewById<ImageView>(R.id.IvChildAudioPlayA).visibility =
                View.GONE

        } else if (position == this.getChoiceTotalSize() + 1) {    //最后一个布局默认是：小题解析布局
            val itemAnalysis = this.wrongQuesDetail.quesFromTK.childList[this.index_A].childAnalysis

            // Only wrongState 1 shows this child's own analysis; every other value hides it.
            if (this.wrongQuesDetail.quesFromTK.wrongState == 1) {   //已做题
                CustomTextViewToPicture(this.activity, holder.convertView.
                findViewById<TextView>(R.id.TvItemAnalysis), ZenrerenMethod.getNewItemAnalysis(itemAnalysis))
                holder.convertView.findViewById<LinearLayout>(R.id.LlItemAnalysis).visibility = View.VISIBLE
            } else {
                holder.convertView.findViewById<LinearLayout>(R.id.LlItemAnalysis).visibility = View.GONE
            }

        } else {      //小题选择项布局
            // Row 0 is the stem, so option rows are shifted by one. With 3 options, rows 1 to 3
            // map to options 0 to 2, and row 4 is the analysis.
            val optionIndex =
                this.wrongQuesDetail.quesFromTK.childList[this.index_A].childOptionList[position - 1].optionIndex
            val option =
                this.wrongQuesDetail.quesFromTK.childList[this.index_A].childOptionList[position - 1].option
            val showType =
                this.wrongQuesDetail.quesFromTK.childList[this.index_A].childOptionList[position - 1].showType
            // With showType 0, the button shows the index and the content shows the option text.
            // With any other showType, the button shows the option text and the content is left
            // blank.
            if (showType == 0) holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).text =
                optionIndex else holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).text =
                option

            holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex)
                .setOnClickListener {
                    if (this.clickListener != null &&
                        (this.wrongQuesDetail.quesFromTK.wrongState == 0)
                    ) {
                        // Overwrites any earlier choice, so this child holds one answer. The write
                        // happens before the listener and the rebind, so both already see the new
                        // value.
                        this.wrongQuesDetail.quesFromTK.childList[this.index_A].itemList[0].stuAnswer =
                            optionIndex
                        this.clickListener!!.onClick()
                        this.notifyDataSetChanged()
                    }
                }

            if (showType == 0) {
                CustomTextViewToPicture(this.activity, holder.convertView.
                findViewById<TextView>(R.id.TvOptionContent), option)
            } else {
                CustomTextViewToPicture(this.activity, holder.convertView.
                findViewById<TextView>(R.id.TvOptionContent), "")
            }

            // Tapping the content row behaves the same as tapping the button.
            holder.convertView.findViewById<TextView>(R.id.TvOptionContent)
                .setOnClickListener {
                    if (this.clickListener != null && (this.wrongQuesDetail.quesFromTK.wrongState == 0)) {
                        this.wrongQuesDetail.quesFromTK.childList[this.index_A].itemList[0].stuAnswer =
                            optionIndex
                        this.clickListener!!.onClick()
                        this.notifyDataSetChanged()
                    }
                }

            val itemAnswer = this.wrongQuesDetail.quesFromTK.childList[this.index_A].itemList[0].itemAnswer
            val stuAnswer = this.wrongQuesDetail.quesFromTK.childList[this.index_A].itemList[0].stuAnswer

            holder.convertView.findViewById<BamButton>(R.id.BtnDuiGou).visibility = View.GONE
            // The student's current choice is blue; every other option is white.
            if (optionIndex == stuAnswer) {
                holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_blue)
                holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setTextColor(this.activity.resources.getColor(R.color.lancoooWhite))
            } else {
                holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_white)
                holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setTextColor(this.activity.resources.getColor(R.color.textColor))
            }

            // Runs after the blue/white choice and overrides it. Once answered, the correct option
            // is green even if the student picked it, and a wrong pick stays blue beside it.
            if((this.wrongQuesDetail.quesFromTK.wrongState == 1)&&(optionIndex==itemAnswer)){
                holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_green)
                holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setTextColor(this.activity.resources.getColor(R.color.lancoooWhite))
            }
        }
    }
    override fun getItemCount(): Int {
        // Adds two rows: the stem before the options and the analysis after them.
        return this.getChoiceTotalSize() + 2
    }
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    override fun getItemViewType(position: Int): Int {
        return position
    }
    private fun getChoiceTotalSize(): Int {
        // index_A is a var and is read on every count and bind, so changing it switches which
        // child the next bind shows.
        return this.wrongQuesDetail.quesFromTK.childList[this.index_A].childOptionList.size
    }
    fun setClickListener(clickChildListener: OnClickListener?) {
        this.clickListener = clickChildListener
    }

    fun setChildAudioListener(childAudioListener: OnChildAudioListener?) {
        this.childAudioListener = childAudioListener
    }
}
