/*
 * Lists a single child question as rows: row 0 shows the question stem with its sort number, and
 * each later row shows one entry of childOptionList. The data comes from getChildListBean with the
 * three constructor indices on every bind. Only itemList[0] is read or written, so the child is
 * handled as having one answer slot. A tap on an option row goes through clickOption, which stores
 * the answer, notifies the OnClickListener, refreshes all rows and flags the matching
 * sortIndexList entry answered. The refresh then draws the chosen option blue.
 */
package com.zenreren.aikfc.testreview.paperPractice.aibkPracticeZHT

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.base.widget.BamButton
import com.zenreren.aikfc.base.widget.CustomTextViewToPicture
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperPractice.PracticeInforIndexHelp.SortIndex_return_IndexA
import com.zenreren.aikfc.testreview.paperPractice.PracticeInforIndexHelp.SortIndex_return_IndexB
import com.zenreren.aikfc.testreview.paperPractice.PracticeInforIndexHelp.SortIndex_return_IndexC
import com.zenreren.aikfc.testreview.paperPractice.PracticeInforIndexHelp.getChildListBean

/**
 * 描述：小题干的答题按钮界面
 */

class PracticeAdapterChildXzt(val activity: AppCompatActivity, val paperPracticeInfor: PaperPracticeInfor, val index_A: Int, val index_B: Int, val index_C: Int) :
        KBaseRecyclerAdapter() {

    private var childAudioListener: OnChildAudioListener? = null

    private var clickListener: OnClickListener? = null

    /**
     * onClick carries no value. clickOption writes the new answer into itemList[0].stuAnswer
     * before calling it, so a listener can read it from the model.
     */
    interface OnClickListener {
        fun onClick()
    }

    interface OnChildAudioListener {
        fun onInitChildAudioPlayer(path: String, ivPlay: ImageView)
    }


    override fun getHolderView(parent: ViewGroup, position: Int): View {
        var view: View
        // Row 0 always uses the stem layout and all other rows use the option layout, matching the
        // one-row offset in getItemCount.
        if (position == 0) {  //题干
            view = LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_childask, parent, false)
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_child_xzt, parent, false)
        }
        return view
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {

        if (position == 0) {

            val childAsk = getChildListBean(paperPracticeInfor, index_A, index_B, index_C).childAsk
            // Reads itemList[0], so itemList must be non-empty for row 0 to bind.
            val sortIndex = getChildListBean(paperPracticeInfor, index_A, index_B, index_C).itemList[0].sortIndex
            holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).text = sortIndex + ". "
            CustomTextViewToPicture(activity, holder.convertView.findViewById(R.id.TvChildAsk), childAsk)

            //隐藏音频播放按钮
            holder.convertView.findViewById<ImageView>(R.id.IvChildAudioPlayA).visibility = View.GONE

        } else {

            val childOptionList = getChildListBean(paperPracticeInfor, index_A, index_B, index_C).childOptionList
            // Option rows are shifted by one to make room for the stem. With four options
            // getItemCount is 5, and position 3 reads childOptionList[2].
            val optionIndex = childOptionList[position - 1].optionIndex
            val option = getChildListBean(paperPracticeInfor, index_A, index_B, index_C).childOptionList[position - 1].option
            val showType = getChildListBean(paperPracticeInfor, index_A, index_B, index_C).childOptionList[position - 1].showType
            //选项内容显示方式：为0时按钮显示选项序号，否则按钮显示选项内容
            if (showType == 0) {
                holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).text = optionIndex
            } else {
                holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).text = option
            }


            holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setOnClickListener {
                clickOption(optionIndex)
            }
            //选项内容已显示在按钮上时，内容区留空
            if (showType == 0) {
                CustomTextViewToPicture(activity, holder.convertView.findViewById(R.id.TvOptionContent), option)
            } else {
                CustomTextViewToPicture(activity, holder.convertView.findViewById(R.id.TvOptionContent), "")
            }
            holder.convertView.findViewById<TextView>(R.id.TvOptionContent).setOnClickListener {
                clickOption(optionIndex)
            }

            //已作答值
            val itemSortIndex = getChildListBean(paperPracticeInfor, index_A, index_B, index_C).itemList[0].stuAnswer

            //对勾按钮
            holder.convertView.findViewById<BamButton>(R.id.BtnDuiGou).visibility = View.GONE

            //更新选择按钮的状态
            if (optionIndex.equals(itemSortIndex)) {
                holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_blue)
                holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setTextColor(activity.resources.getColor(R.color.lancoooWhite))
            } else {
                holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_white)
                holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setTextColor(activity.resources.getColor(R.color.textColor))
            }

        }
    }



    //选项被单击或点击时执行的方法
    private fun clickOption(optionIndex :String) {
        // Without a listener the tap is ignored entirely, so no answer is stored either.
        if (clickListener != null) {

            if(paperPracticeInfor.state!=5){  //state为5时不可作答
                //更改 itemList中的数据
                getChildListBean(paperPracticeInfor, index_A, index_B, index_C).itemList[0].stuAnswer = optionIndex
                clickListener!!.onClick()
                // Redraws only after stuAnswer has changed, so each row recolours from the new
                // value.
                notifyDataSetChanged()
                //修改筛选list的数据
                val sort_Index = getChildListBean(paperPracticeInfor, index_A, index_B, index_C).itemList[0].sortIndex
                val index_a = SortIndex_return_IndexA(paperPracticeInfor, sort_Index)
                val index_b = SortIndex_return_IndexB(paperPracticeInfor, sort_Index)
                val index_c = SortIndex_return_IndexC(paperPracticeInfor, sort_Index)
                paperPracticeInfor.typeList[index_a].quesList[index_b].sortIndexList[index_c].isAnswer=true

            }
        }
    }



    private fun getChoiceTotalSize() : Int{
        return getChildListBean(paperPracticeInfor, index_A, index_B, index_C).childOptionList.size
    }

    override fun getItemCount(): Int {
        return getChoiceTotalSize() + 1  //+1是因为需要把小题干也罗列在第一行
    }

    fun setClickListener(clickChildListener: OnClickListener?) {
        this.clickListener = clickChildListener

    }
    fun setChildAudioListener(childAudioListener: OnChildAudioListener?) {
        this.childAudioListener = childAudioListener
    }

    /**
     * The view type equals the position, so row 0 always has a type distinct from the option rows.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
