/*
 * Fills one horizontal strip of an item's statistics table. Each cell shows an option label above
 * that option's student count and rate, all taken from childOptionList of group index_A.
 * TutorAdapterParentTable creates one instance per item and passes in that item's answer, and each
 * option is compared with it to choose the cell's colours.
 */
package com.zenreren.znbkxx.testreview.quesWrongTutor.aibkTutorPPT

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenreren.znbkk.base.base.KBaseRecyclerAdapter
import com.zenreren.znbkk.base.base.KBaseRecyclerViewHolder
import com.zenreren.znbkk.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.znbkk.base.widget.CustomTextViewToPicture
import com.zenreren.znbkxx.testreview.R

class TutorAdapterChildTable(val activity: AppCompatActivity,
                             val wrongQuesDetail: WrongQuesDetail,
                             val index_A:Int,
                             val itemAnswer:String): KBaseRecyclerAdapter() {

    /**
     * There is one cell per option of the group, so every item row of a group has the same number
     * of cells.
     */
    override fun getItemCount() = wrongQuesDetail.quesFromTK.childList[index_A].childOptionList.size

    override fun getHolderView(parent: ViewGroup, position: Int)=
        LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_table,parent,false)!!

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        // All three values come from the same option entry. optionIndex serves both as the cell
        // label and as the key compared with itemAnswer.
        val TempChildOption_yu = wrongQuesDetail.quesFromTK.childList[index_A].childOptionList[position].optionIndex
        val TempChildstuCount = wrongQuesDetail.quesFromTK.childList[index_A].childOptionList[position].stuCount
        val TempChildrate = wrongQuesDetail.quesFromTK.childList[index_A].childOptionList[position].rate

        holder.convertView.findViewById<TextView>(R.id.TvOptionIndex).text=TempChildOption_yu

        //        方法一：调用自定义方法，将数学公式转换为图片
        CustomTextViewToPicture(activity,holder.convertView.findViewById<TextView>(R.id.TvOptionChooseInfor),"""${TempChildstuCount}<br>${TempChildrate}""")

        //小题答案与本选项一致，则改变背景
        if(itemAnswer==TempChildOption_yu){
            // This is an exact string match, so an itemAnswer of "B" turns only the cell whose
            // optionIndex is "B" blue. Any other difference in the string leaves the cell white.
            holder.convertView.findViewById<TextView>(R.id.TvOptionIndex).setBackgroundResource(R.drawable.aibk_background_table_top_blue)
            holder.convertView.findViewById<TextView>(R.id.TvOptionIndex).setTextColor(activity.resources.getColor(R.color.lancoooWhite))
            holder.convertView.findViewById<View>(R.id.ViewCenterLine).setBackgroundColor(Color.parseColor("#ffffff"))
            holder.convertView.findViewById<TextView>(R.id.TvOptionChooseInfor).setBackgroundResource(R.drawable.aibk_background_table_bottom_blue)
            holder.convertView.findViewById<TextView>(R.id.TvOptionChooseInfor).setTextColor(activity.resources.getColor(R.color.lancoooWhite))
        }else{
            // Every attribute set in the blue branch is set again here, so a rebound cell never
            // keeps the blue style from an earlier bind.
            holder.convertView.findViewById<TextView>(R.id.TvOptionIndex).setBackgroundResource(R.drawable.aibk_background_table_top_white)
            holder.convertView.findViewById<TextView>(R.id.TvOptionIndex).setTextColor(activity.resources.getColor(R.color.textColor))
            holder.convertView.findViewById<View>(R.id.ViewCenterLine).setBackgroundColor(Color.parseColor("#e8e8e8"))
            holder.convertView.findViewById<TextView>(R.id.TvOptionChooseInfor).setBackgroundResource(R.drawable.aibk_background_table_bottom_white)
            holder.convertView.findViewById<TextView>(R.id.TvOptionChooseInfor).setTextColor(activity.resources.getColor(R.color.textColor))
        }
    }

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Returning the position as the view type gives each cell its own type, so RecyclerView reuses
     * a holder only for the same position.
     */
    override fun getItemViewType(position: Int) = position
}
