/*
 * Fills one row per question-type group of a results answer sheet. Each row gets a heading built
 * from the group's index, name and scores, plus a nested grid whose own child adapter lists that
 * group's questions. The shared CognitiveBean is read by position on every bind, so its typeList
 * must stay non-null while the list is shown. Taps in a nested grid reach this adapter through the
 * child listener and are passed on, with their three indices unchanged, to whatever parent
 * listener was last set.
 */
package com.zenreren.answer.view.xgPaResultView.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.zenreren.answer.R
import com.zenreren.answer.databinding.EvXgAdapterAnswersheetParentBinding
import com.zenreren.answer.model.bean.CognitiveBean
import com.zenreren.answer.util.DensityUtils
import com.zenreren.answer.util.DoubleUtils
import com.zenreren.answer.util.MethodUtils
import com.zenreren.answer.util.SpacesItemDecoration
import com.zenreren.answer.view.base.XBaseRecyclerAdapter
import com.zenreren.answer.view.base.XBaseRecyclerHolder

class XgPaResultAnswerSheetParentAdapter(
    val context: Context,
    val cognitiveBean: CognitiveBean
) :
    XBaseRecyclerAdapter<EvXgAdapterAnswersheetParentBinding>() {

    /**
     * Stays null until setClickParentListener is called, and the safe call drops any child taps
     * that arrive before then.
     */
    private var clickParentListener: OnClickParentListener? = null

    override fun onBindingView(viewGroup: ViewGroup?): EvXgAdapterAnswersheetParentBinding {
        return EvXgAdapterAnswersheetParentBinding.inflate(
            LayoutInflater.from(viewGroup!!.context),
            viewGroup,
            false
        )
    }

    /**
     * Runs for each visible row; a missing typeList, genreName, totalScore or first question's
     * newSortIndex throws here through the non-null assertions.
     */
    override fun onBindingData(
        holder: XBaseRecyclerHolder<EvXgAdapterAnswersheetParentBinding>,
        position: Int
    ) {

        val typeList = cognitiveBean.typeList!!
        val typeIndex = typeList[position].typeIndex
        val typeStr = MethodUtils.numberToChinese(typeIndex)
        var genreName: String? = typeList[position].genreName
        val typeName = typeList[position].typeName
        // fall back to the type name when no genre name is set
        if (genreName!!.isEmpty()) {
            genreName = typeName
        }
        val evalScore = typeList[position].evalScore
        val totalScore = typeList[position].totalScore!!
        val totalScoreStr = DoubleUtils.subZeroAndDot(totalScore)

        // A score of "--" goes into the heading as given, because it cannot be parsed as a number;
        // any other value is formatted and compared with the total.
        if ("--" == evalScore) {
            // 按类型分组 题目 标题
            holder.viewBinding.TvTypeInfor.text = Html.fromHtml(
                context.resources.getString(
                    R.string.ev_result_ques_title_blue, typeStr, genreName, evalScore,
                    totalScoreStr
                )
            )
        } else {
            val evalScoreStr = DoubleUtils.subZeroAndDot(evalScore!!)
            // Both scores are parsed back from the strings subZeroAndDot returns, so evalScore
            // must be numeric whenever it is not "--"; for example "12" against "20" gives
            // getBusiness 12.0 and 20.0.
            val score_1 = evalScoreStr!!.toDouble()
            val score_2 = totalScoreStr!!.toDouble()
            val rate = MethodUtils.getBusiness(score_1, score_2)
            if (rate < 0.6) {
                // 按类型分组 题目 标题
                holder.viewBinding.TvTypeInfor.text = Html.fromHtml(
                    context.resources.getString(
                        R.string.ev_result_ques_title_blue, typeStr, genreName, evalScoreStr,
                        totalScoreStr
                    )
                )
            } else {
                // 按类型分组 题目 标题
                holder.viewBinding.TvTypeInfor.text = Html.fromHtml(
                    context.resources.getString(
                        R.string.ev_result_ques_title_blue, typeStr, genreName, evalScoreStr,
                        totalScoreStr
                    )
                )
            }
        }


        val quesList = typeList[position].quesList

        // The grid width depends only on the first question's first sort index: an entry
        // containing "-" gives 4 columns, otherwise a pad gets 10 and other devices get 7.
        val statusStr = quesList!![0].sortIndexList!![0].newSortIndex!!
        if (statusStr.contains("-")) {
            val spacing = DensityUtils.dp2px(context, 0f)
            holder.viewBinding.RvAnswerSheetChild.addItemDecoration(SpacesItemDecoration(spacing))
            holder.viewBinding.RvAnswerSheetChild.layoutManager = GridLayoutManager(context, 4)
        } else {
            val spacing: Int = DensityUtils.dp2px(context, 0f)
            holder.viewBinding.RvAnswerSheetChild.addItemDecoration(SpacesItemDecoration(spacing))
            if (DensityUtils.isPad(context)) {
                holder.viewBinding.RvAnswerSheetChild.layoutManager = GridLayoutManager(context, 10)
            } else {
                holder.viewBinding.RvAnswerSheetChild.layoutManager = GridLayoutManager(context, 7)
            }
        }

        val layoutParams = holder.viewBinding.RvAnswerSheetChild.layoutParams
        // The cast assumes the nested list sits inside a LinearLayout; any other parent layout
        // would throw a ClassCastException here.
        val params: LinearLayout.LayoutParams = layoutParams as LinearLayout.LayoutParams
        params.setMargins(
            DensityUtils.dp2px(context, 0f),
            0,
            DensityUtils.dp2px(context, 0f),
            0
        )
        holder.viewBinding.RvAnswerSheetChild.layoutParams = params

        // A new child adapter is built on every bind, so a recycled row always shows the questions
        // of its current position.
        val resultAnswerSheetChildAdapter =
            XgPaResultAnswerSheetChildAdapter(context, cognitiveBean, position)
        holder.viewBinding.RvAnswerSheetChild.adapter = resultAnswerSheetChildAdapter
        resultAnswerSheetChildAdapter.setClickChildListener(object :
            XgPaResultAnswerSheetChildAdapter.OnClickChildListener {
            // index_A, index_B and index_C are forwarded in the order the child adapter gives
            // them; this adapter does not read them.
            override fun onClick(index_A: Int, index_B: Int, index_C: Int) {
                clickParentListener?.onClick(
                    index_A,
                    index_B,
                    index_C
                )
            }

        })
    }

    fun setClickParentListener(xClickParentListener: OnClickParentListener?) {
        clickParentListener = xClickParentListener
    }

    interface OnClickParentListener {
        fun onClick(index_A: Int, index_B: Int, index_C: Int)
    }

    /**
     * Throws if typeList is null instead of reporting zero rows.
     */
    override fun getItemCount(): Int {
        return cognitiveBean.typeList?.size!!
    }
}
