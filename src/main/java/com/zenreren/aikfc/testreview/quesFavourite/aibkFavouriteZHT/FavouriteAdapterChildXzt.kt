/*
 * Renders one child question of a favourited item, the one at index_A in quesDetail.childList, as
 * a vertical list. Row 0 holds the child stem and its audio button, rows 1 to n hold the n
 * options, and row n+1 holds the analysis. getItemCount, getHolderView and onBindViewHolder all
 * derive positions from getChoiceTotalSize, so they must change together. Audio playback is handed
 * to childAudioListener, which the host sets before rows are bound.
 */
package com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteZHT

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.base.networkRequest.entity.SingleFavouriteDetail
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.aikfc.base.widget.BamButton
import com.zenreren.aikfc.base.widget.CustomTextViewToPicture
import com.zenreren.aikfc.testreview.R

/**
 * index_A selects the child in quesDetail.childList and must be in range for every lookup below.
 */
class FavouriteAdapterChildXzt(val activity: AppCompatActivity, val singleFavouriteDetail: SingleFavouriteDetail, var index_A: Int) : KBaseRecyclerAdapter() {
    /**
     * Needed whenever the child has audio: binding row 0 dereferences it with !!, so a null
     * listener throws there.
     */
    var childAudioListener: OnChildAudioListener? = null

    /**
     * Picks the layout by position: with 3 options, position 4 gets the analysis layout, 0 the
     * stem layout and 1 to 3 the option layout.
     */
    override fun getHolderView(parent: ViewGroup, position: Int): View {
        return if (position == getChoiceTotalSize() + 1)
            LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_itemanalysis, parent, false)
        else if (position == 0)
            LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_childask, parent, false)
        else
            LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_child_xzt, parent, false)
    }


    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        // Same count that getItemCount uses, so the analysis branch matches exactly the last row.
        val choiceTotalSize = getChoiceTotalSize()
        if (position == choiceTotalSize + 1) {
            //子题目解析
            val childAnalysis = singleFavouriteDetail.quesDetail.childList[index_A].childAnalysis
            CustomTextViewToPicture(activity, holder.convertView.findViewById(R.id.TvItemAnalysis), ZenrerenMethod.getNewItemAnalysis(childAnalysis))
        } else if (position == 0) {
            //子题干
            val sortIndex = singleFavouriteDetail.quesDetail.childList[index_A].itemList[0].sortIndex
            val childAsk = singleFavouriteDetail.quesDetail.childList[index_A].childAsk
            holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).text = "$sortIndex. "
            CustomTextViewToPicture(activity, holder.convertView.findViewById(R.id.TvChildAsk), childAsk)

            //子题目音频
            val childAudioPath = singleFavouriteDetail.quesDetail.childList[index_A].childAudio.path
            // An empty path hides the play icon and skips the listener; a non-empty one shows it
            // and passes path and icon to the listener, which builds the player.
            if (childAudioPath.isNotEmpty()) {
                holder.convertView.findViewById<ImageView>(R.id.IvChildAudioPlayA).visibility = View.VISIBLE
                childAudioListener!!.onInitChildAudioPlayer(childAudioPath, holder.convertView.findViewById(R.id.IvChildAudioPlayA))
            } else {
                holder.convertView.findViewById<ImageView>(R.id.IvChildAudioPlayA).visibility = View.GONE
            }
        } else {
            //选项信息
            val optionIndex = singleFavouriteDetail.quesDetail.childList[index_A].childOptionList[position - 1].optionIndex
            val option = singleFavouriteDetail.quesDetail.childList[index_A].childOptionList[position - 1].option
            // showType 0 puts the option letter on the button and the option body in the text
            // view; any other value puts the option text itself on the button and leaves the body
            // empty.
            if (singleFavouriteDetail.quesDetail.childList[index_A].childOptionList[position - 1].showType == 0) {
                holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).text = optionIndex
                CustomTextViewToPicture(activity, holder.convertView.findViewById(R.id.TvOptionContent), option)
            } else {
                holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).text = option
                CustomTextViewToPicture(activity, holder.convertView.findViewById(R.id.TvOptionContent), "")
            }

            //正确选项显示绿色
            if (optionIndex == singleFavouriteDetail.quesDetail.childList[index_A].itemList[0].itemAnswer) {
                holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_green)
                holder.convertView.findViewById<BamButton>(R.id.BtnDuiGou).visibility = View.GONE
                holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setTextColor(activity.resources.getColor(R.color.lancoooWhite))
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each row is its own view type, so a holder inflated for one row's layout is only reused at
     * that same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    private fun getChoiceTotalSize() = singleFavouriteDetail.quesDetail.childList[index_A].childOptionList.size

    /**
     * One stem row and one analysis row around the options: 4 options give 6 rows.
     */
    override fun getItemCount() = getChoiceTotalSize() + 2

    interface OnChildAudioListener {
        fun onInitChildAudioPlayer(path: String, ivPlay: ImageView)
    }
}
