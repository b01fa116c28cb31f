/*
 * Binds one single-choice question, sameQuesDetail[index_A], whose options are taken from its
 * first child. There is one row per option, plus one trailing row for the analysis. sameState
 * selects the mode. At 0 the student can answer: the chosen option is blue and taps are accepted.
 * At any other value the question is in review: the correct option is green, a wrong choice is
 * red, and taps are ignored. A tap writes stuAnswer, tells the host fragment, rebinds every row
 * and marks the matching item as answered.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameDXT

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.zenreren.aikfc.testreview.quesSame.SameQuesIndexHelp

class SameAdapterChildDxt(
    val activity: AppCompatActivity,
    val sameQuesDetail: SameQuesDetail,
    val index_A: Int
) : KBaseRecyclerAdapter() {

    /**
     * With getItemViewType returning the position, option rows and the analysis row never share a
     * view. For example, with 4 options, positions 0 to 3 inflate the option layout and position 4
     * inflates the analysis layout.
     */
    override fun getHolderView(parent: ViewGroup, position: Int): View {
        return if (position == getChoiceTotalSize()) {
            LayoutInflater.from(activity)
                .inflate(R.layout.aibk_adapter_item_itemanalysis, parent, false)
        } else {
            LayoutInflater.from(activity)
                .inflate(R.layout.aibk_adapter_item_child_xzt, parent, false)
        }
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {

        if (position == getChoiceTotalSize()) {
            val childAnalysis =
                sameQuesDetail[index_A].tkModel!!.childList[0].childAnalysis
            // The analysis appears only when sameState is exactly 1. Any other value hides it,
            // including values that still get review colouring below.
            if (sameQuesDetail[index_A].tkModel!!.sameState == 1) {
                CustomTextViewToPicture(
                    activity,
                    holder.getConvertView().findViewById(R.id.TvItemAnalysis),
                    ZenrerenMethod.getNewItemAnalysis(childAnalysis)
                )
                holder.getConvertView().findViewById<LinearLayout>(R.id.LlItemAnalysis).visibility =
                    View.VISIBLE
            } else {
                holder.getConvertView().findViewById<LinearLayout>(R.id.LlItemAnalysis).visibility =
                    View.GONE
            }
        } else {
            val optionIndex =
                sameQuesDetail[index_A].tkModel!!.childList[0].childOptionList[position].optionIndex
            val option =
                sameQuesDetail[index_A].tkModel!!.childList[0].childOptionList[position].option
            val showType =
                sameQuesDetail[index_A].tkModel!!.childList[0].childOptionList[position].showType

            // When showType is 0, the button shows the option letter and the text beside it shows
            // the option content. For any other showType, the button shows the content itself and
            // the side text is empty.
            if (showType == 0) {
                holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex).text =
                    optionIndex
            } else {
                holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex).text =
                    option
            }

            // Taps on the button and on the option text both go through clickOption. They are
            // accepted only in answering mode and only after a listener has been set.
            holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex).setOnClickListener {
                if (clickListener != null && sameQuesDetail[index_A].tkModel!!.sameState == 0) {
                    clickOption(optionIndex)
                }
            }

            if (showType == 0) {
                CustomTextViewToPicture(
                    activity,
                    holder.getConvertView().findViewById(R.id.TvOptionContent),
                    option
                )
            } else {
                CustomTextViewToPicture(
                    activity,
                    holder.getConvertView().findViewById(R.id.TvOptionContent),
                    ""
                )
            }
            holder.getConvertView().findViewById<TextView>(R.id.TvOptionContent)
                .setOnClickListener {
                    if (clickListener != null && sameQuesDetail[index_A].tkModel!!.sameState == 0) {
                        clickOption(optionIndex)
                    }
                }


            val itemAnswer =
                sameQuesDetail[index_A].tkModel!!.childList[0].itemList[0].itemAnswer
            val stuAnswer =
                sameQuesDetail[index_A].tkModel!!.childList[0].itemList[0].stuAnswer
            // In answering mode, the tick is always hidden and only the option equal to stuAnswer
            // is highlighted blue.
            if (sameQuesDetail[index_A].tkModel!!.sameState == 0) {
                holder.getConvertView().findViewById<BamButton>(R.id.BtnDuiGou).visibility =
                    View.GONE
                if (optionIndex == stuAnswer) {
                    holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex)
                        .setBackgroundResource(R.mipmap.aibk_icon_choice_blue)
                    holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex)
                        .setTextColor(activity.resources.getColor(R.color.white))
                } else {
                    holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex)
                        .setBackgroundResource(R.mipmap.aibk_icon_choice_white)
                    holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex)
                        .setTextColor(activity.resources.getColor(R.color.textColor))
                }
            } else {
                // In review, for example with itemAnswer "B" and stuAnswer "C": B turns green, C
                // turns red and the rest stay white. If stuAnswer were also "B", B's letter
                // becomes transparent and the tick shows in its place.
                if (optionIndex == itemAnswer) {
                    holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex)
                        .setBackgroundResource(R.mipmap.aibk_icon_choice_green)
                    if (itemAnswer == stuAnswer) {
                        holder.getConvertView().findViewById<BamButton>(R.id.BtnDuiGou).visibility =
                            View.VISIBLE
                        holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex)
                            .setTextColor(activity.resources.getColor(R.color.transparent))
                    } else {
                        holder.getConvertView().findViewById<BamButton>(R.id.BtnDuiGou).visibility =
                            View.GONE
                        holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex)
                            .setTextColor(activity.resources.getColor(R.color.lancoooWhite))
                    }
                } else {
                    holder.getConvertView().findViewById<BamButton>(R.id.BtnDuiGou).visibility =
                        View.GONE
                    if (optionIndex == stuAnswer) {
                        holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex)
                            .setBackgroundResource(R.mipmap.aibk_icon_choice_red)
                        holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex)
                            .setTextColor(activity.resources.getColor(R.color.lancoooWhite))
                    } else {
                        holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex)
                            .setBackgroundResource(R.mipmap.aibk_icon_choice_white)
                        holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex)
                            .setTextColor(activity.resources.getColor(R.color.textColor))
                    }
                }
            }
        }

    }

    /**
     * The new answer is stored before notifyDataSetChanged, so the rebind moves the blue highlight
     * to the tapped option. The !! is reached only after the callers have checked clickListener.
     */
    private fun clickOption(s: String) {
        sameQuesDetail[index_A].tkModel!!.childList[0].itemList[0].apply {
            stuAnswer = s
        }
        clickListener!!.onClick()
        notifyDataSetChanged()

        // itemSortIndex is resolved through SameQuesIndexHelp to a child and item position inside
        // question index_A. That item's isAnswer flag is then set, which may differ from child 0
        // and item 0 used above.
        val itemSortIndex =
            sameQuesDetail[index_A].tkModel!!.childList[0].itemList[0].itemSortIndex
        val indexB = SameQuesIndexHelp.ItemSortIndex_return_IndexB(sameQuesDetail, itemSortIndex)
        val indexC = SameQuesIndexHelp.ItemSortIndex_return_IndexC(sameQuesDetail, itemSortIndex)
        sameQuesDetail[index_A].tkModel!!.childList[indexB].itemList[indexC].isAnswer =
            true
    }

    private fun getChoiceTotalSize(): Int {
        return sameQuesDetail[index_A].tkModel!!.childList[0].childOptionList.size
    }

    /**
     * One extra row is added for the analysis, so a question with no options still has one row.
     */
    override fun getItemCount(): Int {
        return getChoiceTotalSize() + 1
    }

    /**
     * The position doubles as the stable id, in the same way that each position is its own view
     * type.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    private var clickListener: OnClickListener? = null

    fun setClickListener(clickListener: OnClickListener?) {
        this.clickListener = clickListener
    }

    interface OnClickListener {
        fun onClick()
    }
}
