/*
 * Shows one numbered button for each answer-sheet slot of a SameQuesDetail list and colours it
 * from that slot's answer state and score. getItemCount sizes the grid by adding up the
 * quesChildNum of every entry. onBindViewHolder turns each flat position into an entry, child and
 * item index through the position_return_index helpers, and getIndexA picks the entry instead when
 * its genreID is 22. Those helpers read sortIndexType, which onBindViewHolder stores first from
 * the first entry's first child. Taps are reported to the listener given to setClickChildListener.
 */
package com.zenreren.aikfc.testreview.quesSame

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.base.widget.BamButton

class AibkSameQuesAnswerSheetChildAdapter(
    val activity: AppCompatActivity,
    val sameQuesDetail: SameQuesDetail,
    val recommendState: Int
) : KBaseRecyclerAdapter() {

    /**
     * Callback for button taps; the string it receives is built from the adapter position, not
     * taken from the item's sortIndex.
     */
    interface OnClickChildListener {
        fun onClick(sortIndex: String)
    }

    /**
     * Stays null until setClickChildListener is called with a listener.
     */
    private var clickChilidListener: OnClickChildListener? = null

    /**
     * Shared with the index helpers: 0 makes each child one slot, and any other value makes each
     * item of each child one slot.
     */
    private var sortIndexType: Int = 0

    override fun getHolderView(parent: ViewGroup?, position: Int): View {
        return LayoutInflater.from(activity)
            .inflate(com.zenreren.aikfc.testreview.R.layout.aibk_adapter_answersheet_child, parent, false)
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {

        // Set again on every bind, before the helpers below run, because they read it.
        sortIndexType = sameQuesDetail[0].tkModel.childList[0].sortIndexType

        // Worked example with sortIndexType not 0 and one entry whose children hold 1 and 3 items:
        // position 0 maps to (0,0,0), 1 to (0,1,0), 2 to (0,1,1) and 3 to (0,1,2). With
        // sortIndexType 0 the same entry gives only positions 0 and 1, mapped to (0,0,0) and
        // (0,1,0).
        var indexA = position_return_indexA(sameQuesDetail, position)
        var indexB = position_return_indexB(sameQuesDetail, position)
        var indexC = position_return_indexC(sameQuesDetail, position)
        // For genreID 22 the entry is chosen by the quesChildNum ranges of getIndexA instead. If
        // any child of that entry holds more than one item, the button then shows the first item
        // of its first child.
        if (sameQuesDetail[indexA].tkModel.genreID == 22) {
            //1 获取要取哪个子题
            indexA = getIndexA(sameQuesDetail, position)
            //2 判断子题是否有小问
            run noSubEnd@ {
                sameQuesDetail[indexA].tkModel.childList.forEach {
                    if (it.itemList.size > 1) {
                        indexB = 0
                        indexC = 0
                        // Leaves the run block at the first child with several items, so the
                        // remaining children are not checked.
                        return@noSubEnd
                    }
                }
            }
        }

        // These four reads all describe the single item chosen by indexA, indexB and indexC.
        val isMyAnswer = sameQuesDetail[indexA].tkModel.childList[indexB].itemList[indexC].isAnswer
        val state = sameQuesDetail[indexA].tkModel.childList[indexB].itemList[indexC].state
        val scoreRate = sameQuesDetail[indexA].tkModel.childList[indexB].itemList[indexC].scoreRate
        val sortIndex = sameQuesDetail[indexA].tkModel.childList[indexB].itemList[indexC].sortIndex


        holder.convertView.findViewById<BamButton>(com.zenreren.aikfc.testreview.R.id.BtnSortIndex).text = sortIndex

        // A state of zero or less shows whether the item is marked as the user's answer: blue with
        // white text if so, white with normal text if not. A positive state shows the score
        // instead.
        if(state <=0){
            if (isMyAnswer) {
                holder.convertView.findViewById<BamButton>(com.zenreren.aikfc.testreview.R.id.BtnSortIndex).setBackgroundResource(com.zenreren.aikfc.testreview.R.mipmap.aibk_icon_choice_blue)
                holder.convertView.findViewById<BamButton>(com.zenreren.aikfc.testreview.R.id.BtnSortIndex)
                    .setTextColor(activity.resources.getColor(com.zenreren.aikfc.testreview.R.color.lancoooWhite))
            } else {
                holder.convertView.findViewById<BamButton>(com.zenreren.aikfc.testreview.R.id.BtnSortIndex).setBackgroundResource(com.zenreren.aikfc.testreview.R.mipmap.aibk_icon_choice_white)
                holder.convertView.findViewById<BamButton>(com.zenreren.aikfc.testreview.R.id.BtnSortIndex)
                    .setTextColor(activity.resources.getColor(com.zenreren.aikfc.testreview.R.color.textColor))
            }

        }else{
            // Threshold example: a scoreRate of 0.6 gives green and 0.59 gives red, both with
            // white text.
            if (scoreRate >= 0.6) {
                holder.convertView.findViewById<BamButton>(com.zenreren.aikfc.testreview.R.id.BtnSortIndex).setBackgroundResource(com.zenreren.aikfc.testreview.R.mipmap.aibk_icon_choice_green)
                holder.convertView.findViewById<BamButton>(com.zenreren.aikfc.testreview.R.id.BtnSortIndex)
                    .setTextColor(activity.resources.getColor(com.zenreren.aikfc.testreview.R.color.lancoooWhite))
            } else {
                holder.convertView.findViewById<BamButton>(com.zenreren.aikfc.testreview.R.id.BtnSortIndex).setBackgroundResource(com.zenreren.aikfc.testreview.R.mipmap.aibk_icon_choice_red)
                holder.convertView.findViewById<BamButton>(com.zenreren.aikfc.testreview.R.id.BtnSortIndex)
                    .setTextColor(activity.resources.getColor(com.zenreren.aikfc.testreview.R.color.lancoooWhite))
            }
        }

        holder.convertView.findViewById<BamButton>(com.zenreren.aikfc.testreview.R.id.BtnSortIndex).setOnClickListener {
            // Sends position + 1, so the first button reports "1". The !! means a non-null
            // listener must have been set before any tap.
            clickChilidListener!!.onClick((position + 1).toString())
        }

    }

    /**
     * Walks cumulative quesChildNum ranges. With counts 2 and 3, positions 0–1 give entry 0 and
     * positions 2–4 give entry 1. An empty list gives 0.
     */
    private fun getIndexA(sameQuesDetail: SameQuesDetail, position: Int): Int {
        var start = 0
        if (sameQuesDetail.size > 0) {
            for (i in 0 until sameQuesDetail.size) {
                val end = start + sameQuesDetail[i].tkModel.quesChildNum
                if (start <= position && position < end) {
                    return i
                }
                // past the last item: return the start offset of that item
                if (i + 1 >= sameQuesDetail.size) {
                    return start
                }
                start = end
            }
            return start
        } else {
            return start
        }
    }

    /**
     * Counts slots in grid order and keeps the entry index of the slot whose running number equals
     * position, so 0 is returned when nothing matches. number starts at -1 so that the
     * pre-increment numbers the first slot 0.
     */
    private fun position_return_indexA(sameQuesDetail: SameQuesDetail, position: Int): Int {
        var index = 0
        var number = -1

        if (sortIndexType == 0) {
            for ((ind, child) in sameQuesDetail.withIndex()) {
                // In this mode each child counts as one slot, however many items it holds.
                for ((id, item) in child.tkModel.childList.withIndex()) {
                    if (position == ++number) {
                        index = ind
                    }
                }
            }
        } else {
            if (sameQuesDetail.size > 0) {
                for (a in 0 until sameQuesDetail.size) {
                    if (sameQuesDetail[a].tkModel.childList.size > 0) {
                        for (b in 0 until sameQuesDetail[a].tkModel.childList.size) {
                            if (sameQuesDetail[a].tkModel.childList[b].itemList.size > 0) {
                                for (c in 0 until sameQuesDetail[a].tkModel.childList[b].itemList.size) {
                                    // Every item of every non-empty child takes one slot number,
                                    // in list order.
                                    if (position == ++number) {
                                        index = a
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }


        return index
    }

    /**
     * Uses the same walk as position_return_indexA but returns the child index (id or b) of the
     * matching slot, or 0 when nothing matches.
     */
    private fun position_return_indexB(sameQuesDetail: SameQuesDetail, position: Int): Int {
        var index = 0
        var number = -1

        if (sortIndexType == 0) {
            for ((ind, child) in sameQuesDetail.withIndex()) {
                for ((id, item) in child.tkModel.childList.withIndex()) {
                    if (position == ++number) {
                        index = id
                    }
                }
            }
        } else {
            if (sameQuesDetail.size > 0) {
                for (a in 0 until sameQuesDetail.size) {
                    if (sameQuesDetail[a].tkModel.childList.size > 0) {
                        for (b in 0 until sameQuesDetail[a].tkModel.childList.size) {
                            if (sameQuesDetail[a].tkModel.childList[b].itemList.size > 0) {
                                for (c in 0 until sameQuesDetail[a].tkModel.childList[b].itemList.size) {
                                    if (position == ++number) {
                                        index = b
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }


        return index
    }

    /**
     * Only the per-item mode gives an item index other than 0.
     */
    private fun position_return_indexC(sameQuesDetail: SameQuesDetail, position: Int): Int {
        var index = 0
        var number = -1

        // With sortIndexType 0 a slot is a whole child, so the item index stays 0.
        if (sortIndexType != 0) {
            if (sameQuesDetail.size > 0) {
                for (a in 0 until sameQuesDetail.size) {
                    if (sameQuesDetail[a].tkModel.childList.size > 0) {
                        for (b in 0 until sameQuesDetail[a].tkModel.childList.size) {
                            if (sameQuesDetail[a].tkModel.childList[b].itemList.size > 0) {
                                for (c in 0 until sameQuesDetail[a].tkModel.childList[b].itemList.size) {
                                    if (position == ++number) {
                                        index = c
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }


        return index
    }

    /**
     * Adds up quesChildNum over all entries, so an empty list shows no buttons.
     */
    override fun getItemCount(): Int {
        var itemCount = 0
        if (sameQuesDetail.size > 0) {
            for (child in sameQuesDetail) {
                itemCount += child.tkModel.quesChildNum
            }
        }
        return itemCount
    }

    /**
     * Replaces any earlier listener, so only the last one set receives taps.
     */
    fun setClickChildListener(clickChilidListener: OnClickChildListener?) {
        this.clickChilidListener = clickChilidListener
    }

}
