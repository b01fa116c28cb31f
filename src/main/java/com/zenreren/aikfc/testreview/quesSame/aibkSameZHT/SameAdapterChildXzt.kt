/*
 * Builds the rows of a RecyclerView for one child multiple-choice question. Row 0 is the question
 * stem, rows 1 to n are the n entries of childOptionList, and row n+1 is the analysis. The whole
 * state is shared through sameQuesDetail, and tkModel.sameState picks the mode. At 0, taps on an
 * option store the choice in itemList[0].stuAnswer, call the registered listener and redraw the
 * rows. Any other value disables taps and colours the options against itemAnswer. sameState must
 * be 1 for the analysis row to be visible.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameZHT

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.aikfc.base.widget.BamButton
import com.zenreren.aikfc.base.widget.CustomTextViewToPicture
import com.zenreren.aikfc.testreview.R

/**
 * Shows one child question: index_A picks the question in sameQuesDetail and index_B the child in
 * its tkModel.childList. Every bind reads itemList[0] of that child, so an empty itemList throws.
 */
class SameAdapterChildXzt(
    val activity: AppCompatActivity,
    val sameQuesDetail: SameQuesDetail,
    var index_A: Int,
    var index_B: Int
) :
    KBaseRecyclerAdapter() {
    /**
     * While this is null, option taps do nothing. clickOption dereferences it with !!, so the tap
     * handlers check it first.
     */
    private var clickListener: OnClickListener? = null

    /**
     * The argument is matched as a row index, because getItemViewType returns the position. With 4
     * options, row 0 inflates the stem layout, rows 1 to 4 the option layout, and row 5 the
     * analysis layout.
     */
    override fun getHolderView(parent: ViewGroup?, position: Int): View? {
        return when (position) {
            0 ->
                LayoutInflater.from(activity)
                    .inflate(R.layout.aibk_adapter_item_childask, parent, false)
            // This is the last row, since getItemCount is the option count plus 2.
            getChoiceTotalSize() + 1 ->
                LayoutInflater.from(activity)
                    .inflate(R.layout.aibk_adapter_item_itemanalysis, parent, false)
            else ->
                LayoutInflater.from(activity)
                    .inflate(R.layout.aibk_adapter_item_child_xzt, parent, false)
        }
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        when (position) {
            0 -> {
                // The number prefix comes from the first item's sortIndex, so sortIndex 3 shows as
                // "3. ".
                holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).text =
                    sameQuesDetail.get(index_A).tkModel.childList[index_B]
                        .itemList[0].sortIndex.toString() + ". "
                val childAsk =
                    sameQuesDetail.get(index_A).tkModel.childList[index_B].childAsk
                CustomTextViewToPicture(
                    activity,
                    holder.convertView.findViewById(R.id.TvChildAsk),
                    childAsk
                )//小题题干
                // The audio icon in the stem layout is hidden on every bind.
                holder.convertView.findViewById<ImageView>(R.id.IvChildAudioPlayA).visibility =
                    View.GONE
            }

            getChoiceTotalSize() + 1 -> {
                val childAnalysis =
                    sameQuesDetail.get(index_A).tkModel.childList[index_B].childAnalysis
                // Only sameState 1 shows the analysis. Every other value hides the whole analysis
                // block.
                if (sameQuesDetail.get(index_A).tkModel.sameState == 1) {
                    CustomTextViewToPicture(
                        activity,
                        holder.convertView.findViewById(R.id.TvItemAnalysis),
                        ZenrerenMethod.getNewItemAnalysis(childAnalysis)
                    )//小题解析
                    holder.convertView.findViewById<LinearLayout>(R.id.LlItemAnalysis).visibility =
                        View.VISIBLE
                } else {
                    holder.convertView.findViewById<LinearLayout>(R.id.LlItemAnalysis).visibility =
                        View.GONE
                }
            }

            else -> {
                // position - 1 maps rows 1..n onto option indices 0..n-1, so row 1 reads
                // childOptionList[0].
                val optionIndex =
                    sameQuesDetail.get(index_A).tkModel.childList[index_B]
                        .childOptionList[position - 1].optionIndex//选项index
                val option = sameQuesDetail.get(index_A).tkModel.childList[index_B]
                    .childOptionList[position - 1].option//选项内容
                val showType =
                    sameQuesDetail.get(index_A).tkModel.childList[index_B]
                        .childOptionList[position - 1].showType//是否显示字母,0=是，1=否

                //点击选项
                if (showType == 0) {
                    // With showType 0 the button carries optionIndex. Otherwise the option text
                    // itself goes on the button, and the content text below is left blank.
                    holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).text =
                        optionIndex
                } else {
                    holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).text =
                        option
                }
                holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex)
                    .setOnClickListener {
                        // A tap counts only while sameState is 0 and a listener is set. Taps on
                        // the button and on the content text both go through clickOption with the
                        // same optionIndex.
                        if (clickListener != null && sameQuesDetail.get(index_A).tkModel.sameState == 0) {
                            //点击ABCD
                            clickOption(optionIndex)
                        }
                    }
                // Content text is drawn only when the button shows the letter, so the option text
                // never appears twice.
                if (showType == 0) {
                    CustomTextViewToPicture(
                        activity,
                        holder.convertView.findViewById(R.id.TvOptionContent),
                        option
                    )//选项内容
                } else {
                    CustomTextViewToPicture(
                        activity,
                        holder.convertView.findViewById(R.id.TvOptionContent),
                        ""
                    )//选项内容
                }
                // The content text reacts to taps the same way as the button, so either part of
                // the row selects the option.
                holder.convertView.findViewById<TextView>(R.id.TvOptionContent)
                    .setOnClickListener {
                        if (clickListener != null && sameQuesDetail.get(index_A).tkModel.sameState == 0) {
                            //点击选项内容
                            clickOption(optionIndex)
                        }
                    }

                //根据批改状态与作答设置选项按钮样式
                val itemAnswer =
                    sameQuesDetail.get(index_A).tkModel.childList[index_B]
                        .itemList[0].itemAnswer
                // itemAnswer and stuAnswer come from itemList[0]. Options are matched against them
                // by plain string equality with optionIndex.
                val stuAnswer = sameQuesDetail.get(index_A).tkModel.childList[index_B]
                    .itemList[0].stuAnswer
                // Before marking, only the student's choice is highlighted: blue with white text.
                // Every other option is white with the normal text colour. The check mark stays
                // hidden.
                if (sameQuesDetail.get(index_A).tkModel.sameState == 0) {
                    //未批改
                    holder.convertView.findViewById<BamButton>(R.id.BtnDuiGou).visibility =
                        View.GONE
                    if (optionIndex == stuAnswer) {
                        holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex)
                            .setBackgroundResource(R.mipmap.aibk_icon_choice_blue)
                        holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex)
                            .setTextColor(activity.resources.getColor(R.color.lancoooWhite))
                    } else {
                        holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex)
                            .setBackgroundResource(R.mipmap.aibk_icon_choice_white)
                        holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex)
                            .setTextColor(activity.resources.getColor(R.color.textColor))
                    }
                } else {
                    //已提交批改
                    if (optionIndex == itemAnswer) {
                        // After marking, the correct option is always green. If the student also
                        // picked it, the check mark shows and the letter turns transparent.
                        // Otherwise the letter stays white on green.
                        holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex)
                            .setBackgroundResource(R.mipmap.aibk_icon_choice_green)
                        if (itemAnswer == stuAnswer) {
                            holder.convertView.findViewById<BamButton>(R.id.BtnDuiGou)
                                .visibility = View.VISIBLE
                            holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex)
                                .setTextColor(activity.resources.getColor(R.color.transparent))
                        } else {
                            holder.convertView.findViewById<BamButton>(R.id.BtnDuiGou)
                                .visibility = View.GONE
                            holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex)
                                .setTextColor(activity.resources.getColor(R.color.lancoooWhite))
                        }
                    } else {
                        // For options that are not correct, a student pick turns red with white
                        // text, and every other option stays white.
                        holder.convertView.findViewById<BamButton>(R.id.BtnDuiGou).visibility =
                            View.GONE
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
        }
    }

    /**
     * Steps run in this order: store the answer, call the listener, rebind every row so the
     * highlight moves to the new choice, then set the answered flag. Because the flag is set last,
     * the listener still sees the flag's earlier value.
     */
    private fun clickOption(optionIndex: String) {
        //点击选项
        sameQuesDetail.get(index_A).tkModel.childList[index_B]
            .itemList[0].stuAnswer = optionIndex
        // Both tap handlers check clickListener for null before calling here.
        clickListener!!.onClick()
        notifyDataSetChanged()
        sameQuesDetail.get(index_A).tkModel.childList[index_B]
            .itemList[0].setIsAnswer(true)
    }

    /**
     * This count fixes both the number of option rows and the position of the analysis row.
     */
    private fun getChoiceTotalSize(): Int {
        return sameQuesDetail.get(index_A).tkModel.childList[index_B]
            .childOptionList.size
    }

    /**
     * The extra 2 rows are the stem and the analysis. With no options the count is 2: row 0 is the
     * stem and row 1 the analysis.
     */
    override fun getItemCount(): Int {
        return getChoiceTotalSize() + 2
    }

    /**
     * Row ids are simply the positions, so they stay stable only while the option list keeps its
     * size.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every row gets its own view type, so a recycled view is reused only at the same position and
     * always matches the layout that getHolderView chose.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Callback contract that receives an audio path and the play icon to drive.
     */
    interface OnChildAudioListener {
        fun onInitChildAudioPlayer(path: String, ivPlay: ImageView)
    }

    private var childAudioListener: OnChildAudioListener? = null
    fun setChildAudioListener(childAudioListener: OnChildAudioListener?) {
        this.childAudioListener = childAudioListener
    }

    /**
     * Called after a tap has written the new stuAnswer and before the rows are redrawn.
     */
    interface OnClickListener {
        fun onClick()
    }

    fun setClickListener(clickChildListener: OnClickListener?) {
        this.clickListener = clickChildListener
    }
}
