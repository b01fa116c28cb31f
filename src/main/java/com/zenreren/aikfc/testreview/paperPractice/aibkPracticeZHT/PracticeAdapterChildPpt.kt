/*
 * Shows one row per option of a child question whose options are shared by several sub-items. Each
 * row has an option-letter button and an option body rendered by CustomTextViewToPicture. The
 * child data is looked up again through getChildListBean with the three constructor indices on
 * every bind, so the adapter keeps no copy of it. A tap on either the button or the body reports
 * the option to the OnClickListener, tints the button and redraws the list 500 ms later. That
 * redraw recolours each row from the stuAnswer values in itemList and flags the matching
 * sortIndexList entries as answered.
 */
package com.zenreren.aikfc.testreview.paperPractice.aibkPracticeZHT

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
 * 描述：多个小题共用选项的答题按钮界面
 */

class PracticeAdapterChildPpt(val activity: AppCompatActivity, val paperPracticeInfor: PaperPracticeInfor, val index_A: Int, val index_B: Int, val index_C: Int) :
        KBaseRecyclerAdapter() {

    /**
     * Taps do nothing until a listener is set through setClickListener.
     */
    private var clickListener: OnClickListener? = null

    interface OnClickListener {
        /**
         * Receives the optionIndex of the tapped row, not the option text.
         */
        fun onClick(stuAnswer : String)
    }


    override fun getHolderView(parent: ViewGroup, position: Int): View {
        val view: View = LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_child_xzt, parent, false)
        return view
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        // size is the number of sub-items that share these options and bounds both loops below.
        // The number of rows comes from childOptionList instead.
        val size = getChildListBean(paperPracticeInfor, index_A, index_B, index_C).itemList.size

        val optionIndex = getChildListBean(paperPracticeInfor, index_A, index_B, index_C).childOptionList[position].optionIndex
        val option = getChildListBean(paperPracticeInfor, index_A, index_B, index_C).childOptionList[position].option


        holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).text = optionIndex
        // The light-blue tint is only a brief highlight. The delayed notifyDataSetChanged rebinds
        // the row, which then turns blue or white according to itemList. The tint therefore stays
        // only if stuAnswer has become this option by that time.
        holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setOnClickListener {
            if(clickListener!= null){
                // State 5 blocks answering here, the same as in the body tap below.
                if(paperPracticeInfor.state!=5){
                    clickListener!!.onClick(optionIndex)
                    holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_light_blue)
                    holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setTextColor(activity.resources.getColor(R.color.lancoooWhite))
                    Handler().postDelayed({ notifyDataSetChanged() }, 500)
                }
            }
        }


        CustomTextViewToPicture(activity, holder.convertView.findViewById(R.id.TvOptionContent), option)
        // The option body reacts exactly like the button, so both handlers must be changed
        // together.
        holder.convertView.findViewById<TextView>(R.id.TvOptionContent).setOnClickListener {
            if(clickListener!= null){
                if(paperPracticeInfor.state!=5){
                    clickListener!!.onClick(optionIndex)
                    holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_light_blue)
                    holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setTextColor(activity.resources.getColor(R.color.lancoooWhite))
                    Handler().postDelayed({ notifyDataSetChanged() }, 500)
                }
            }
        }

        //是否已作答
        var isAnsweredOptionIndex = false
        //获取选择题中已经选择的stuAnswer按钮，和itemList中已作答的stuAnswer
        if (size > 0) {
            // An option counts as answered if any sub-item chose it. For example, with stuAnswer
            // values "B" and "D", rows B and D turn blue and the rest stay white.
            for (index in 0 until size) {
                //判断itemList中是否有小题选择了该选项
                if (getChildListBean(paperPracticeInfor, index_A, index_B, index_C).itemList[index].stuAnswer == optionIndex) {
                    isAnsweredOptionIndex = true
                }
            }
        }
        //遍历itemList，将选择了该选项的小题对应sortIndexList中的isAnswer字段赋值
        if(size > 0){
            // Binding also writes to the model. Each sub-item that picked this option has its
            // sortIndexList entry, located through itemSortIndex, flagged isAnswer. Nothing here
            // ever resets the flag to false.
            for(index in 0 until size){
                if(getChildListBean(paperPracticeInfor, index_A, index_B, index_C).itemList[index].stuAnswer == optionIndex){
                    val sort_Index = getChildListBean(paperPracticeInfor, index_A, index_B, index_C).itemList[index].itemSortIndex
                    val index_a = SortIndex_return_IndexA(paperPracticeInfor, sort_Index)
                    val index_b = SortIndex_return_IndexB(paperPracticeInfor, sort_Index)
                    val index_c = SortIndex_return_IndexC(paperPracticeInfor, sort_Index)
                    paperPracticeInfor.typeList[index_a].quesList[index_b].sortIndexList[index_c].isAnswer=true
                }
            }
        }


        //对勾按钮
        holder.convertView.findViewById<BamButton>(R.id.BtnDuiGou).visibility = View.GONE


        //根据是否已作答，更新选择按钮的颜色状态
        if (isAnsweredOptionIndex) {
            holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_blue)
            holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setTextColor(activity.resources.getColor(R.color.lancoooWhite))
        } else {
            holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_white)
            holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setTextColor(activity.resources.getColor(R.color.textColor))
        }

    }


    private fun getChoiceTotalSize(): Int {
        return getChildListBean(paperPracticeInfor, index_A, index_B, index_C).childOptionList.size
    }

    override fun getItemCount(): Int {
        return getChoiceTotalSize()
    }

    /**
     * Using the position as the view type gives every row its own type.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun setClickListener(clickListener: OnClickListener?) {
        this.clickListener = clickListener
    }


}
