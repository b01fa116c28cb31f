/*
 * Displays the option buttons for the question at index_A of sameQuesDetail, one row per entry in
 * its first child's childOptionList. Each bind labels the button with the option's optionIndex and
 * colours it blue when any stored stuAnswer equals that label, white otherwise. On a match, the
 * item with the same itemSortIndex is flagged through setIsAnswer(true), which this adapter never
 * clears. A tap forwards the label to the registered listener and tints the button light blue.
 * Half a second later every row is rebound, so colours are recomputed from the stored answers.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameYDPP

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton

import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.quesSame.SameQuesIndexHelp

class SameAdapterChildYdpp(
    val activity: AppCompatActivity, val sameQuesDetail: SameQuesDetail,
    val index_A:Int
) : KBaseRecyclerAdapter() {


    interface OnClickListener {
        fun onClick(stuAnswer: String)
    }

    private var clickListener: OnClickListener? = null

    override fun getHolderView(parent: ViewGroup?, viewType: Int): View {
        return LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_child_ydpp, parent, false)
    }
    override fun getItemCount(): Int {
        // Row count comes only from childList[0], so an empty childList throws here.
        return sameQuesDetail.get(index_A).tkModel.childList.get(0).childOptionList.size
    }

    fun setClickListener(clickListener: OnClickListener?) {
        this.clickListener = clickListener
    }


    override fun onBindViewHolder(mHolder: KBaseRecyclerViewHolder, position: Int) {
        // The same optionIndex string is both the button text and the value compared against
        // stuAnswer below.
        val stuAnswer = sameQuesDetail.get(index_A).tkModel.childList.get(0).childOptionList.get(position).optionIndex
        mHolder!!.convertView.findViewById<AppCompatButton>(R.id.BtnOptionIndex).text = stuAnswer
        mHolder!!.convertView.findViewById<AppCompatButton>(R.id.BtnOptionIndex).setOnClickListener {
            // Taps do nothing until setClickListener has supplied a listener, and also whenever
            // sameState is anything other than 0.
            if (clickListener != null && sameQuesDetail.get(index_A).tkModel.sameState==0) {
                clickListener!!.onClick(stuAnswer)
                mHolder!!.convertView.findViewById<AppCompatButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_light_blue)
                mHolder!!.convertView.findViewById<AppCompatButton>(R.id.BtnOptionIndex).setTextColor(activity.resources.getColor(R.color.lancoooWhite))
                // 使用 Handler.postDelayed 方法延迟更新适配器
                Handler().postDelayed({
                    // The light-blue tint lasts only until this full rebind, which repaints the
                    // row blue or white depending on whether any stuAnswer now equals its label.
                    notifyDataSetChanged()
                }, 500)

            }
        }
        var flag: Boolean = false

        // Genre 42 compares the first item of every child. For example, with three children and
        // option "B", a child whose itemList[0].stuAnswer is "B" marks the button. Other genres
        // scan every item of the first child instead.
        if (sameQuesDetail.get(index_A).tkModel.genreID==42){
            for ( indexA in 0 until sameQuesDetail.get(index_A).tkModel.childList.size){
                if (sameQuesDetail.get(index_A).tkModel.childList.get(indexA).itemList.get(0).stuAnswer
                    ==stuAnswer){
                    flag=true

                    var ItemSortIndex =  sameQuesDetail.get(index_A).tkModel.childList.get(indexA).itemList.get(0).itemSortIndex
                    // The child to flag is looked up by itemSortIndex, not taken as indexA.
                    var indexB = SameQuesIndexHelp.ItemSortIndex_return_IndexB(sameQuesDetail, ItemSortIndex)
                    sameQuesDetail.get(index_A).tkModel.childList.get(indexB).itemList.get(0).setIsAnswer(true)
                }
            }
        }else{
            for ( indexA in 0 until sameQuesDetail.get(index_A).tkModel.childList.get(0).itemList.size){
                if (sameQuesDetail.get(index_A).tkModel.childList.get(0).itemList.get(indexA).stuAnswer
                    ==stuAnswer){
                    flag=true

                    var ItemSortIndex =  sameQuesDetail.get(index_A).tkModel.childList.get(0).itemList.get(indexA).itemSortIndex
                    var indexB = SameQuesIndexHelp.ItemSortIndex_return_IndexB(sameQuesDetail, ItemSortIndex)
                    // The item within that child is likewise resolved from itemSortIndex through
                    // the helper.
                    var indexC = SameQuesIndexHelp.ItemSortIndex_return_IndexC(sameQuesDetail, ItemSortIndex)
                    sameQuesDetail.get(index_A).tkModel.childList.get(indexB).itemList.get(indexC).setIsAnswer(true)
                }
            }
        }
        // flag is true if at least one item in the scanned set answered with this option.
        if (flag==true){
            //选项蓝色
            mHolder!!.convertView.findViewById<AppCompatButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_blue)
            mHolder!!.convertView.findViewById<AppCompatButton>(R.id.BtnOptionIndex).setTextColor(activity.resources.getColor(R.color.lancoooWhite))
        }else{
            //选项白色
            mHolder!!.convertView.findViewById<AppCompatButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_white)
            mHolder!!.convertView.findViewById<AppCompatButton>(R.id.BtnOptionIndex).setTextColor(activity.resources.getColor(R.color.textColor))
        }


    }

    /***
     * 获取当前条目对应的唯一的id值
     */
    override fun getItemId(position: Int): Long {
        // Ids are positions, so they stay stable only while the option list is unchanged.
        return position.toLong()
    }
    /***
     * 使用ViewType
     */
    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so a holder is only reused for the same position.
        return position
    }

}
