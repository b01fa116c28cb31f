/*
 * Renders the first child of a single-choice favourite question as a vertical list: one row per
 * option, followed by one final analysis row. Each position is its own view type, so getHolderView
 * compares the type with the option count to choose the analysis layout for the last row and the
 * option layout for every other row. Every lookup reads childList[0] cast to ChildFav, so that
 * element must be a ChildFav, and itemList must hold at least one entry for the answer check. An
 * option row turns green when its optionIndex equals the first item's itemAnswer.
 */
package com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteDXT

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.base.networkRequest.entity.ChildFav
import com.zenreren.aikfc.base.networkRequest.entity.SingleFavouriteDetail
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.aikfc.base.widget.BamButton
import com.zenreren.aikfc.base.widget.CustomTextViewToPicture
import com.zenreren.aikfc.testreview.R

class FavouriteAdapterChildDxt(val activity: AppCompatActivity, val singleFavouriteDetail: SingleFavouriteDetail) :
    KBaseRecyclerAdapter() {
    /**
     * viewTye equals the adapter position because getItemViewType returns the position; with 4
     * options, type 4 gets the analysis layout and types 0 to 3 get the option layout.
     */
    override fun getHolderView(parent: ViewGroup?, viewTye: Int): View {
        val inflate = if (viewTye==getChoiceTotalSize()){
           LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_itemanalysis, parent, false)
        }else{
            LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_child_xzt, parent, false)
        }
        return inflate
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        // This is the extra last row that getItemCount adds after the options.
        if(position == getChoiceTotalSize()){                     //显示-->解析
            val childAnalysis = (singleFavouriteDetail.quesDetail.childList[0]as ChildFav).childAnalysis
            CustomTextViewToPicture(activity,
                holder.convertView.findViewById(R.id.TvItemAnalysis),ZenrerenMethod.getNewItemAnalysis(childAnalysis)
            )
        }else{
            val optionIndex = (singleFavouriteDetail.quesDetail.childList[0]as ChildFav).childOptionList[position].optionIndex
            val option = (singleFavouriteDetail.quesDetail.childList[0]as ChildFav).childOptionList[position].option
            // With showType 0, the button shows the option index and the content view shows the
            // option text. Otherwise the option text moves onto the button and the content view is
            // given an empty string.
            if ((singleFavouriteDetail.quesDetail.childList[0]as ChildFav).childOptionList[position].showType == 0){
                holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).text = optionIndex
                CustomTextViewToPicture(
                    activity,
                    holder.convertView.findViewById(R.id.TvOptionContent),option)
            }else{
                holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).text = option
                CustomTextViewToPicture(
                    activity,
                    holder.convertView.findViewById(R.id.TvOptionContent),"")
            }
            // Only the option whose index matches the first item's itemAnswer is restyled: green
            // background, white text, tick button hidden.
            if (optionIndex == (singleFavouriteDetail.quesDetail.childList[0]as ChildFav).itemList[0].itemAnswer){  //显示绿色选项
                holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_green)
                holder.convertView.findViewById<BamButton>(R.id.BtnDuiGou).visibility = View.GONE
                holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setTextColor(activity.resources.getColor(R.color.lancoooWhite))
            }
        }
    }

    /**
     * Counts only the options of the first child; any later children in childList are not shown by
     * this adapter.
     */
    private fun getChoiceTotalSize():Int{
        return (singleFavouriteDetail.quesDetail.childList[0]as ChildFav).childOptionList.size
    }

    override fun getItemCount(): Int {
        // For example, 4 options give 5 rows, and row 4 is the analysis.
        return getChoiceTotalSize()+1            //加上一个解析
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Because every position has a distinct type, RecyclerView reuses a holder only for the
        // same position, so the inflated layout always matches the row.
        return position
    }

}
