/*
 * Lays out every item under every entry of sameQuesDetail as one flat run of numbered answer-sheet
 * cells, walking each entry's tkModel.childList and then each child's itemList. getItemCount adds
 * up the itemList sizes. onBindingData turns a flat position back into the three nested indices
 * through three scans that walk in that same order, then styles the cell from the item's state,
 * IsAnswer and scoreRate. A tap sends the cell's 1-based number to the listener given to
 * setClickChildListener.
 */
package com.zenreren.answer.view.result

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import com.zenreren.answer.R
import com.zenreren.answer.databinding.EvAdapterAnswersheetChildBinding
import com.zenreren.answer.model.bean.ItemSame
import com.zenreren.answer.model.bean.SameQuesDetail
import com.zenreren.answer.view.base.XBaseRecyclerAdapter
import com.zenreren.answer.view.base.XBaseRecyclerHolder

class SameAnswerSheetChildAdapter(val sameQuesDetail: SameQuesDetail,val recommendState: Int) : XBaseRecyclerAdapter<EvAdapterAnswersheetChildBinding>() {

    private var clickChilidListener:OnClickChildListener?=null

    override fun onBindingView(viewGroup: ViewGroup?): EvAdapterAnswersheetChildBinding {
        // The parent must not be null, since its context inflates the layout; attachToRoot is
        // false because RecyclerView attaches item views itself.
        return EvAdapterAnswersheetChildBinding.inflate(LayoutInflater.from(viewGroup!!.context),
            viewGroup, false)
    }

    override fun onBindingData(
        holder: XBaseRecyclerHolder<EvAdapterAnswersheetChildBinding>,
        position: Int
    ) {
        // Each scan walks every item, so one bind costs three full passes. Example: entry 0 has
        // one child with 2 items and entry 1 has one child with 3 items; position 3 resolves to
        // indexA=1, indexB=0, indexC=1.
        val indexA:Int=position_return_indexA(sameQuesDetail,position)
        val indexB:Int=position_return_indexB(sameQuesDetail,position)
        val indexC:Int=position_return_indexC(sameQuesDetail,position)
        // childList is a List<ChildSame>, so an element of any other type throws
        // ClassCastException here.
        val IsAnswer:Boolean=sameQuesDetail[indexA].tkModel.childList[indexB].itemList[indexC].IsAnswer
        val state:Int=sameQuesDetail[indexA].tkModel.childList[indexB].itemList[indexC].state
        val scoreRate:Double=sameQuesDetail[indexA].tkModel.childList[indexB].itemList[indexC].scoreRate

        // The number is the cell's place in the flat run across all entries, not its index within
        // its own child.
        holder.viewBinding.TvSortIndex.setText("${position+1}")
        // A state of zero or below styles the cell by IsAnswer (blue or white); a positive state
        // styles it by scoreRate instead, so 0.6 shows green and 0.59 shows red.
        if (state<=0){
            if (IsAnswer){
                holder.viewBinding.TvSortIndex.setBackgroundResource(R.mipmap.ev_icon_choice_blue)
                holder.viewBinding.TvSortIndex.setTextColor(Color.WHITE)
            }else{
                holder.viewBinding.TvSortIndex.setBackgroundResource(R.mipmap.ev_icon_choice_white)
                holder.viewBinding.TvSortIndex.setTextColor(Color.parseColor("#333333"))
            }
        }else{
            if (scoreRate>=0.6){
                holder.viewBinding.TvSortIndex.setBackgroundResource(R.mipmap.ev_icon_choice_green)
                holder.viewBinding.TvSortIndex.setTextColor(Color.WHITE)
            }else{
                holder.viewBinding.TvSortIndex.setBackgroundResource(R.mipmap.ev_icon_choice_red)
                holder.viewBinding.TvSortIndex.setTextColor(Color.WHITE)
            }
        }


        // The listener is read when the tap happens, and the !! throws if no listener has been set
        // by then.
        holder.viewBinding.TvSortIndex.setOnClickListener {
            clickChilidListener!!.onClick("${position + 1}")
        }
    }

    override fun getItemCount(): Int {
        // The count comes from itemList entries, the same way positions are resolved.
        var itemCount:Int=0
        if (sameQuesDetail.size>0){
            for (a in 0 until sameQuesDetail.size){
                for (b in 0 until sameQuesDetail[a].tkModel.childList.size){
                    itemCount+=sameQuesDetail[a].tkModel.childList[b].itemList.size
                }
            }
        }
        return itemCount
    }

    /**
     * realPosition starts at -1 and rises once per item, so it equals the flat index of the item
     * being visited. The loop does not stop at a match, and an out-of-range position leaves the
     * result at 0.
     */
    private fun position_return_indexA(sameQuesDetail:SameQuesDetail,position:Int):Int{
        var realPosition:Int=-1
        var indexA:Int=0
        if (sameQuesDetail.size>0){
            for (a in 0 until sameQuesDetail.size){
                if (sameQuesDetail[a].tkModel.childList.size>0){
                    for (b in 0 until sameQuesDetail[a].tkModel.childList.size){
                        if (sameQuesDetail[a].tkModel.childList[b].itemList.size>0){
                            for (c in 0 until sameQuesDetail[a].tkModel.childList[b].itemList.size){
                                realPosition+=1
                                if (position==realPosition){
                                    indexA=a
                                }
                            }
                        }
                    }
                }
            }
        }
        return indexA
    }

    /**
     * Same walk as position_return_indexA but records b; all three scans must keep the same order
     * as getItemCount, or the indices drift apart.
     */
    private fun position_return_indexB(sameQuesDetail:SameQuesDetail,position:Int):Int{
        var realPosition:Int=-1
        var indexB:Int=0
        if (sameQuesDetail.size>0){
            for (a in 0 until sameQuesDetail.size){
                if (sameQuesDetail[a].tkModel.childList.size>0){
                    for (b in 0 until sameQuesDetail[a].tkModel.childList.size){
                        if (sameQuesDetail[a].tkModel.childList[b].itemList.size>0){
                            for (c in 0 until sameQuesDetail[a].tkModel.childList[b].itemList.size){
                                realPosition+=1
                                if (position==realPosition){
                                    indexB=b
                                }
                            }
                        }
                    }
                }
            }
        }
        return indexB
    }

    /**
     * Same walk again, recording the item index c within its child's itemList.
     */
    private fun position_return_indexC(sameQuesDetail:SameQuesDetail,position:Int):Int{
        var realPosition:Int=-1
        var indexC:Int=0
        if (sameQuesDetail.size>0){
            for (a in 0 until sameQuesDetail.size){
                if (sameQuesDetail[a].tkModel.childList.size>0){
                    for (b in 0 until sameQuesDetail[a].tkModel.childList.size){
                        if (sameQuesDetail[a].tkModel.childList[b].itemList.size>0){
                            for (c in 0 until sameQuesDetail[a].tkModel.childList[b].itemList.size){
                                realPosition+=1
                                if (position==realPosition){
                                    indexC=c
                                }
                            }
                        }
                    }
                }
            }
        }
        return indexC
    }

    /**
     * Null is accepted, but a later tap then throws at the !! in onBindingData.
     */
    fun setClickChildListener(clickChilidListener: OnClickChildListener?) {
        this.clickChilidListener = clickChilidListener
    }


    interface OnClickChildListener{
        fun onClick(sortIndex:String)
    }

}
