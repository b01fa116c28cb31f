/*
 * Shows one answer-sheet chip per question entry of the type at indexA in cognitiveBean, labelled
 * with its sort index and coloured by answer state and score rate. getItemCount sizes the list
 * from the nested question lists. onBindingData derives each label, appends it to indexList, then
 * maps it back to a question index and an entry index by searching for that label. A tap reports
 * indexA with those two indexes to the registered OnClickChildListener.
 */
package com.zenreren.answer.view.xgPaResultView.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenreren.answer.R
import com.zenreren.answer.databinding.EvXgAdapterAnswersheetChildBinding
import com.zenreren.answer.model.bean.CognitiveBean
import com.zenreren.answer.view.base.XBaseRecyclerAdapter
import com.zenreren.answer.view.base.XBaseRecyclerHolder

/**
 * indexA selects the entry of cognitiveBean.typeList that every method reads, and nothing here
 * range-checks it.
 */
class XgPaResultAnswerSheetChildAdapter (val context: Context, val cognitiveBean: CognitiveBean,var indexA:Int) : XBaseRecyclerAdapter<EvXgAdapterAnswersheetChildBinding>() {

    interface OnClickChildListener{
        fun onClick(index_A:Int,index_B:Int,index_C:Int)
    }

    /**
     * Labels are appended in bind order, and the lookup helpers read this list at the item
     * position, so a label must be added before a helper runs for that position.
     */
    var indexList: MutableList<String> = arrayListOf()

    private var clickChilidListener:OnClickChildListener? = null

    /**
     * A non-null listener must be set before any chip is tapped, because the tap handler
     * dereferences it with !!.
     */
    fun setClickChildListener(clickChilidListener: OnClickChildListener?){
        this.clickChilidListener = clickChilidListener
    }

    override fun onBindingView(viewGroup: ViewGroup?): EvXgAdapterAnswersheetChildBinding {
        return EvXgAdapterAnswersheetChildBinding.inflate(LayoutInflater.from(viewGroup!!.context),viewGroup,false)
    }



    override fun onBindingData(holder: XBaseRecyclerHolder<EvXgAdapterAnswersheetChildBinding>,position: Int) {
        val TvSortIndex = holder.viewBinding.TvSortIndex
        var newSortIndex = cognitiveBean.typeList!![indexA]!!.quesList!![0].sortIndexList!![0].newSortIndex!!
        // Plain numeric indexes are offset by the item position; ranges like "1-3" are taken from the entry at that position
        if(!newSortIndex.contains("-")){
            // For example, a first label "5" at position 2 becomes "7"; toInt throws if the label
            // is not numeric.
            newSortIndex = (newSortIndex.toInt()+position).toString()
        }else{
            // Positions count across every question's sortIndexList entries in order, the same way
            // getItemCount totals them.
            newSortIndex = cognitiveBean.typeList!![indexA]!!.quesList!!.flatMap { it.sortIndexList!! }[position].newSortIndex!!
        }
        indexList.add(newSortIndex)

        // Both helpers search by label, so duplicate labels resolve to the first matching entry.
        val indexB = positionReturnIndexB(cognitiveBean,position)
        val indexC = positionReturnIndexC(cognitiveBean,position)
        val scoreRate = cognitiveBean.typeList!![indexA]?.quesList!![indexB].sortIndexList!![indexC].scoreRate
        val state = cognitiveBean.typeList!![indexA]?.quesList!![indexB].sortIndexList!![indexC].state

        if (newSortIndex.contains("-")){
            TvSortIndex.text = " $newSortIndex "
        }else{
            TvSortIndex.text = "$newSortIndex"
        }

        // States -1 and 0 are drawn blue whatever the score; otherwise a scoreRate of 0.6 is green
        // and 0.59 is red.
        if (state == -1 || state == 0) {
            TvSortIndex.setBackgroundResource(R.drawable.button_round_blue)
        } else{
            if (scoreRate!! >=0.6){
                TvSortIndex.setBackgroundResource(R.drawable.button_round_green)
            }else{
                TvSortIndex.setBackgroundResource(R.drawable.button_round_red)
            }
        }
        holder.viewBinding.TvSortIndex.setTextColor(Color.WHITE)

        holder.viewBinding.TvSortIndex.setOnClickListener {
            // indexC is searched again when the chip is tapped, while indexB keeps the value found
            // during binding.
            val currentIndexC = positionReturnIndexC(cognitiveBean, position)
            clickChilidListener!!.onClick(indexA,indexB,currentIndexC)
        }
    }

    override fun getItemCount(): Int {


        // When the first question's genreID is "48", only a single chip is shown.
        if (cognitiveBean.typeList!![indexA]!!.quesList!![0]!!.genreID == "48") {
            return 1
        } else {
            var count = 0
            val quesCountB = cognitiveBean.typeList!![indexA].quesList!!.size
            // For example, questions with 2 and 3 entries give 5 chips.
            for (i in 0 until quesCountB) {
                val quesCountC = cognitiveBean.typeList!![indexA].quesList!![i].sortIndexList!!.size
                count += quesCountC
            }
            return count
        }

    }

    /**
     * Scans the questions, then their entries, in order for the first label equal to
     * indexList[position] and returns that question's index; it falls back to 0 when nothing
     * matches.
     */
    private fun positionReturnIndexB(cognitiveBean:CognitiveBean,position: Int):Int{
        var position_B:Int = 0
        val size_B:Int = cognitiveBean.typeList?.get(indexA)?.quesList!!.size
        if (size_B > 0) {
            for (index_B in 0 until size_B) {
                var size_C = cognitiveBean.typeList!![indexA].quesList!![index_B].sortIndexList!!.size
                if (size_C > 0) {
                    for (index_C in 0 until size_C) {
                        if (indexList[position] == cognitiveBean.typeList!![indexA].quesList!![index_B].sortIndexList!![index_C].newSortIndex) {
                            return index_B
                        }
                    }
                }
            }
        }
        return position_B
    }
    /**
     * Uses the same scan as positionReturnIndexB but returns the entry's index within the matching
     * question, also 0 when nothing matches.
     */
    private fun positionReturnIndexC(cognitiveBean:CognitiveBean,position: Int):Int{
        var position_C:Int = 0
        val size_B:Int = cognitiveBean.typeList?.get(indexA)?.quesList!!.size
        if (size_B > 0) {
            for (index_B in 0 until size_B) {
                var size_C = cognitiveBean.typeList!![indexA].quesList!![index_B].sortIndexList!!.size
                if (size_C > 0) {
                    for (index_C in 0 until size_C) {
                        if (indexList[position] == cognitiveBean.typeList!![indexA].quesList!![index_B].sortIndexList!![index_C].newSortIndex) {
                            return index_C
                        }
                    }
                }
            }
        }
        return position_C
    }

}
