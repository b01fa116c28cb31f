/*
 * Renders the answer-sheet grid of result numbers for the first question type of a CognitiveBean,
 * with one coloured cell per sub-item. getItemCount sizes the grid from the questions' child
 * counts. onBindingData first caches sortIndexType, then maps the flat adapter position to a
 * question, child and item triple through three lookup helpers that read that cached field. For
 * genre "22" questions it re-derives the question with getIndexA. The triple picks the item whose
 * label and colour are shown, and it is handed to the registered OnClickChildListener on tap. Only
 * typeList[0] is ever read.
 */
package com.zenreren.answer.view.xgSaResultView.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import com.zenreren.answer.R
import com.zenreren.answer.databinding.EvXgAdapterAnswersheetChildBinding
import com.zenreren.answer.model.bean.CognitiveBean
import com.zenreren.answer.view.base.XBaseRecyclerAdapter
import com.zenreren.answer.view.base.XBaseRecyclerHolder

class XgSaResultAnswerSheetChildAdapter(
    val context: Context,
    val cognitiveBean: CognitiveBean
) : XBaseRecyclerAdapter<EvXgAdapterAnswersheetChildBinding>() {
    /**
     * Set through setClickChildListener; every cell's click handler dereferences it with !!.
     */
    private var clickChilidListener: OnClickChildListener? = null
    /**
     * Cached from the data on each bind; the three position lookups branch on it, and "0" makes
     * them count children instead of items.
     */
    private var sortIndexType: String = ""

    //获取子目的数量，根据 QuesChildNum自动获取.
    override fun getItemCount(): Int {
        // An empty typeList or quesList throws at the first [0] access, before any size check.
        var num = 0
        //特殊题
        if (cognitiveBean.typeList!![0].quesList!![0].genreID == "48") {
            val child_Num = 1
            num = child_Num
        } else {
            var total_num = 0 //获取子目的题目第题目数量；
            if (cognitiveBean.typeList!![0].quesList!!.size > 0) {
                for (i in 0..cognitiveBean.typeList!![0].quesList!!.size - 1) {
                    val a = cognitiveBean.typeList!![0].quesList!![i].customModel?.quesChildNum!!
                    total_num += a
                }
            }
            num = total_num
        }
        return num
    }

    /**
     * Inflated with the parent for layout params but not attached, since the RecyclerView attaches
     * holder views itself.
     */
    override fun onBindingView(viewGroup: ViewGroup?): EvXgAdapterAnswersheetChildBinding {
        return EvXgAdapterAnswersheetChildBinding.inflate(
            LayoutInflater.from(viewGroup!!.context),
            viewGroup,
            false
        )
    }

    override fun onBindingData(
        holder: XBaseRecyclerHolder<EvXgAdapterAnswersheetChildBinding>,
        index: Int
    ) {
        // This must run before the lookups below because they read the field. It comes from the
        // first child of the first question, so one value governs every cell.
        this.sortIndexType =
            cognitiveBean.typeList!![0].quesList!![0].childList!![0].sortIndexType!!
        // With items counted flat, question 0 holding children of 2 and 1 items and question 1 one
        // child of 3 items, position 3 maps to (1, 0, 0) and position 5 to (1, 0, 2).
        var index_A = position_return_indexA(cognitiveBean, index)
        var index_B = position_return_indexB(cognitiveBean, index)
        var index_C = position_return_indexC(cognitiveBean, index)
        //判断是否是复合, 如果是复合，则输出的应该是Child
        if (cognitiveBean.typeList!![0].quesList!![index_A].genreID == "22") {
            index_A = getIndexA(cognitiveBean, index)
            for (i in cognitiveBean.typeList!![0].quesList!![index_A].childList!!) {
                if (i.itemList!!.size > 1) {
                    index_B = 0
                    index_C = 0
                }
            }
        }

        val sortIndex =
            cognitiveBean.typeList!![0].quesList!![index_A].childList!![index_B].itemList!![index_C].sortIndex!!
        // Labels containing a hyphen are padded with a space on each side.
        if (sortIndex.contains("-")) {
            holder.viewBinding.TvSortIndex.text = " $sortIndex "
        } else {
            holder.viewBinding.TvSortIndex.text = sortIndex
        }

        //判断正确/错误状态
        val state =
            cognitiveBean.typeList!![0].quesList!![index_A].childList!![index_B].itemList!![index_C].state;
        val rate =
            cognitiveBean.typeList!![0].quesList!![index_A].childList!![index_B].itemList!![index_C].scoreRate;
        // State 0 or -1 counts as ungraded: blue if answered, white with dark grey text if not.
        if (state == 0 || state == -1) {
            val isAnswer =
                cognitiveBean.typeList!![0].quesList!![index_A].childList!![index_B].itemList!![index_C].isAnswer

            if (isAnswer) {
                holder.viewBinding.TvSortIndex.setBackgroundResource(R.drawable.button_round_blue)
                holder.viewBinding.TvSortIndex.setTextColor(Color.WHITE)
            } else {
                holder.viewBinding.TvSortIndex.setBackgroundResource(R.drawable.button_round_white)
                holder.viewBinding.TvSortIndex.setTextColor(Color.parseColor("#333333"))
            }

        } else {
            // Any other state is coloured by score rate, so 0.6 shows green and 0.59 shows red.
            if (rate >= 0.6) {
                holder.viewBinding.TvSortIndex.setBackgroundResource(R.drawable.button_round_green)
                holder.viewBinding.TvSortIndex.setTextColor(Color.WHITE)
            } else {
                holder.viewBinding.TvSortIndex.setBackgroundResource(R.drawable.button_round_red)
                holder.viewBinding.TvSortIndex.setTextColor(Color.WHITE)
            }
        }

        // The lambda captures this bind's indices. A tap before a listener is set throws.
        holder.viewBinding.TvSortIndex.setOnClickListener {
            clickChilidListener!!.onClick(index_A, index_B, index_C)
        }
    }


    // 按 QuesChildNum 累加定位所在大题；未命中时返回最后一题之前的累计数量
    private fun getIndexA(cognitiveBean: CognitiveBean, index: Int): Int {
        // With quesChildNum values 2 and 3, indices 0–1 give 0 and 2–4 give 1. Index 5 falls
        // through and yields 2, because the last count is never added.
        var temp_index = 0
        val size = cognitiveBean.typeList!![0].quesList!!.size
        for (i in 0..size - 1) {
            val childNum = cognitiveBean.typeList!![0].quesList!![i].customModel!!.quesChildNum!!
            if (temp_index <= index && index < temp_index + childNum) {
                return i
            }
            if (i < size - 1) {
                temp_index += childNum
            }
        }
        return temp_index
    }

    /***
     * 这个方法的输入是：由于复合题目情况复杂，已知是复合题目的时候，复合题目与普通题目跳转的方式不同，所以不可以用数量*数量的方式，
     * 输出是：复合题目是返回Child的Index,普通题目输出Item的Index
     */
    private fun position_return_indexA(cognitiveBean: CognitiveBean, index: Int): Int {
        var index_i = 0
        var indexJ = 0
        var index_k = -1
        // In the "0" branch children are counted flat across questions. There is no early return,
        // and a position past the last child leaves the result at 0.
        if (sortIndexType == "0") {
            // 输出Child的Index_A
            for (i in cognitiveBean.typeList!![0].quesList!!) {
                for (j in cognitiveBean.typeList!![0].quesList!![indexJ].childList!!) {
                    index_k += 1
                    if (index == index_k) {
                        index_i = indexJ
                    }
                }
                indexJ += 1
            }

        } else {
            // 普通题目或者是复合题目，都是输出Item的Index_A
            if (cognitiveBean.typeList!![0].quesList!!.size > 0) {
                // In other cases items are counted flat over question, child and item order, and
                // the question index of the matching item is returned; beyond the last item the
                // result is 0.
                for (i in 0..cognitiveBean.typeList!![0].quesList!!.size - 1) {
                    if (cognitiveBean.typeList!![0].quesList!![i].childList!!.size > 0) {
                        for (j in 0..cognitiveBean.typeList!![0].quesList!![i].childList!!.size - 1) {
                            if (cognitiveBean.typeList!![0].quesList!![i].childList!![j].itemList!!.size > 0) {
                                for (k in 0..cognitiveBean.typeList!![0].quesList!![i].childList!![j].itemList!!.size - 1) {
                                    index_k += 1
                                    if (index == index_k) {
                                        return i
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return index_i
    }

    private fun position_return_indexB(cognitiveBean: CognitiveBean, index: Int): Int {
        var index_i = 0
        var indexJ = 0
        var index_k = -1
        // Same traversal as position_return_indexA, but the "0" branch yields the child's position
        // within its own question and the other branch yields the child index j.
        if (sortIndexType == "0") {
            // 输出Child的Index_B
            for (i in cognitiveBean.typeList!![0].quesList!!) {
                for (a in cognitiveBean.typeList!![0].quesList!![indexJ].childList!!.indices) {
                    index_k += 1
                    if (index == index_k) {
                        index_i = a
                    }
                }
                indexJ += 1
            }

        } else {
            // 普通题目或者是复合题目，都是输出Item的Index_B
            if (cognitiveBean.typeList!![0].quesList!!.size > 0) {
                for (i in 0..cognitiveBean.typeList!![0].quesList!!.size - 1) {
                    if (cognitiveBean.typeList!![0].quesList!![i].childList!!.size > 0) {
                        for (j in 0..cognitiveBean.typeList!![0].quesList!![i].childList!!.size - 1) {
                            if (cognitiveBean.typeList!![0].quesList!![i].childList!![j].itemList!!.size > 0) {
                                for (k in 0..cognitiveBean.typeList!![0].quesList!![i].childList!![j].itemList!!.size - 1) {
                                    index_k += 1
                                    if (index == index_k) {
                                        return j
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return index_i
    }

    private fun position_return_indexC(cognitiveBean: CognitiveBean, index: Int): Int {
        var index_i = 0
        var index_j = -1
        // In the "0" branch the result is always 0, since a child-level cell has no item position.
        if (sortIndexType == "0") {
            // 输出Child的Index_C 其实为空
        } else {
            // 普通题目或者是复合题目，都是输出Item的Index_C
            if (cognitiveBean.typeList!![0].quesList!!.size > 0) {
                for (i in 0..cognitiveBean.typeList!![0].quesList!!.size - 1) {
                    if (cognitiveBean.typeList!![0].quesList!![i].childList!!.size > 0) {
                        for (j in 0..cognitiveBean.typeList!![0].quesList!![i].childList!!.size - 1) {
                            if (cognitiveBean.typeList!![0].quesList!![i].childList!![j].itemList!!.size > 0) {
                                // Returns the item index k within its child for the matching flat
                                // position; beyond the last item the result is 0.
                                for (k in 0..cognitiveBean.typeList!![0].quesList!![i].childList!![j].itemList!!.size - 1) {
                                    index_j += 1
                                    if (index == index_j) {
                                        return k
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return index_i
    }


    /**
     * 用于回调点击事件的数量，复合题与普通题目共同使用的：大题、小题、细目
     */
    interface OnClickChildListener {
        /**
         * Receives the triple resolved in onBindingData, including the resets applied for genre
         * "22" questions.
         */
        fun onClick(
            index_A: Int,
            index_B: Int,
            index_C: Int
        )
    }


    /**
     * This should be called before any cell can be tapped; passing null clears the listener, and
     * later taps then throw.
     */
    fun setClickChildListener(clickChilidListener: OnClickChildListener?) {
        this.clickChilidListener = clickChilidListener
    }

}
