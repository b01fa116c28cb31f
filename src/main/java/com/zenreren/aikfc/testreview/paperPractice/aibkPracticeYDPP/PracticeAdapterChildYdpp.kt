/*
 * Shows the option letters of one question as a row of buttons, taken from the first child's
 * option list, and marks every option already stored as a student answer. Each bind reads the
 * shared PaperPracticeInfor and also writes to it, setting isAnswer on the matching sort-index
 * entries in quesList. A click passes the option to the listener set through setClickListener.
 * Half a second later the whole list rebinds, so button colours are drawn again from the stored
 * answers.
 */
package com.zenreren.aikfc.testreview.paperPractice.aibkPracticeYDPP

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperPractice.PracticeInforIndexHelp

/**
 * index_A picks the entry in typeList and index_B the question in its quesDetailList. Both must be
 * in range, because every method reads through them without checks.
 */
class PracticeAdapterChildYdpp(val activity: AppCompatActivity, val paperPracticeInfor: PaperPracticeInfor,
                               val index_A :Int, val index_B :Int) :KBaseRecyclerAdapter() {


    /**
     * While this is null, a click does nothing: there is no highlight and no refresh.
     */
    private var clickListener: OnClickListener? = null

    override fun getHolderView(parent: ViewGroup, position: Int): View {

        return LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_child_ydpp, parent, false)
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {

        // The position indexes the first child's childOptionList, which is the same list
        // getItemCount counts.
        var stuAnswer:String = paperPracticeInfor.typeList.get(index_A).quesDetailList.get(index_B).childList.get(0).childOptionList.get(position).optionIndex
        holder.convertView.findViewById<AppCompatButton>(R.id.BtnOptionIndex).text = stuAnswer

        // The lambda captures stuAnswer from this bind, so it reports the option shown when the
        // row was bound.
        holder.convertView.findViewById<AppCompatButton>(R.id.BtnOptionIndex).setOnClickListener {
            if (clickListener != null) {
                clickListener!!.onClick(stuAnswer)

                // This light-blue look is temporary. The delayed rebind replaces it with blue or
                // white, depending on the stored answers.
                holder.convertView.findViewById<AppCompatButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_light_blue)
                holder.convertView.findViewById<AppCompatButton>(R.id.BtnOptionIndex).setTextColor(activity.resources.getColor(R.color.lancoooWhite))

                // Keep the pressed highlight briefly, then redraw with the stored answers
                Handler().postDelayed({
                    notifyDataSetChanged()
                }, 500)
            }
        }

        // Mark the option as chosen if any item's answer equals it, and flag the matching sort index as answered
        var isanswer:Boolean = false
        // For genreID 42, each child is checked through its first item. For other genres, every
        // item of the first child is checked. For example, if child 2's first item holds "B", the
        // button showing B turns blue.
        if(paperPracticeInfor.typeList.get(index_A).quesDetailList.get(index_B).genreID == 42){
            for(i in 0..paperPracticeInfor.typeList.get(index_A).quesDetailList.get(index_B).childList.size-1){
                if(paperPracticeInfor.typeList.get(index_A).quesDetailList.get(index_B).childList.get(i).itemList.get(0).stuAnswer == stuAnswer){
                    isanswer = true
                    val itemSortIndex = paperPracticeInfor.typeList.get(index_A).quesDetailList.get(index_B).childList.get(i).itemList.get(0).itemSortIndex
                    // Turns the item's sort index into positions in quesList and in that entry's
                    // sortIndexList.
                    val IndexB: Int = PracticeInforIndexHelp.SortIndex_return_IndexB(paperPracticeInfor, itemSortIndex)
                    val IndexC: Int = PracticeInforIndexHelp.SortIndex_return_IndexC(paperPracticeInfor, itemSortIndex)

                    // Binding only ever sets this flag to true. Nothing in this adapter clears it.
                    paperPracticeInfor.typeList.get(index_A).quesList.get(IndexB).sortIndexList.get(IndexC).isAnswer = true
                }
            }
        }else{
            for(i in 0..paperPracticeInfor.typeList.get(index_A).quesDetailList.get(index_B).childList.get(0).itemList.size-1){
                if(paperPracticeInfor.typeList.get(index_A).quesDetailList.get(index_B).childList.get(0).itemList.get(i).stuAnswer == stuAnswer){
                    isanswer = true
                    val itemSortIndex = paperPracticeInfor.typeList.get(index_A).quesDetailList.get(index_B).childList.get(0).itemList.get(i).itemSortIndex
                    val IndexB: Int = PracticeInforIndexHelp.SortIndex_return_IndexB(paperPracticeInfor, itemSortIndex)
                    val IndexC: Int = PracticeInforIndexHelp.SortIndex_return_IndexC(paperPracticeInfor, itemSortIndex)

                    paperPracticeInfor.typeList.get(index_A).quesList.get(IndexB).sortIndexList.get(IndexC).isAnswer = true

                }

            }
        }



        // Several matching items still give just one chosen style.
        if(isanswer){
            holder.convertView.findViewById<AppCompatButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_blue)
            holder.convertView.findViewById<AppCompatButton>(R.id.BtnOptionIndex).setTextColor(activity.resources.getColor(R.color.lancoooWhite))
        }else{
            holder.convertView.findViewById<AppCompatButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_white)
            holder.convertView.findViewById<AppCompatButton>(R.id.BtnOptionIndex).setTextColor(activity.resources.getColor(R.color.textColor))
        }

    }

    override fun getItemCount(): Int {
        // Throws if the question has no children.
        return paperPracticeInfor.typeList.get(index_A).quesDetailList.get(index_B).childList.get(0).childOptionList.size
    }

    interface OnClickListener {
        fun onClick(stuAnswer: String)
    }

    fun setClickListener(clickListener: OnClickListener?) {
        this.clickListener = clickListener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives each row its own view type, so holders are not shared between
     * positions. getHolderView inflates the same layout for every type.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }




}
