/*
 * Lists one row for each entry in cognitiveBean.typeList, each with an HTML title and a nested
 * answer-sheet grid. onBindViewHolder builds the title from typeIndex, a name and the scores. It
 * then gives the row's RecyclerView a new ResultAnswerSheetChildAdapter for that position. Cell
 * taps in any child come back through a listener that forwards the type, question and entry
 * indices to the one set by setClickParentListener.
 */
package com.zenreren.answer.view.result

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenreren.answer.R
import com.zenreren.answer.model.bean.CognitiveBean
import com.zenreren.answer.util.DoubleUtils
import com.zenreren.answer.util.MethodUtils
import com.zenreren.answer.view.base.BaseRecyclerAdapter
import com.zenreren.answer.view.base.BaseRecyclerViewHolder

class ResultAnswerSheetParentAdapter(
    val activity: FragmentActivity,
    val cognitiveBean: CognitiveBean
) : BaseRecyclerAdapter() {
    private var clickParentListener: OnClickParentListener? = null

    override fun getHolderView(parent: ViewGroup, position: Int): View {
        return LayoutInflater.from(activity).inflate(
            R.layout.ev_adapter_answersheet_parent,
            parent, false
        )
    }

    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
        val tv_ques_title = holder.convertView.findViewById<TextView>(R.id.TvTypeInfor)

        val rv_choice =
            holder.convertView.findViewById<RecyclerView>(R.id.RvAnswerSheetChild)
        val chineseNumber = MethodUtils.numberToChinese(
            cognitiveBean.typeList?.get(position)?.typeIndex!!
        )


        // genreName must be non-null; when it is empty, the type's typeName is shown instead, so
        // an empty genreName with typeName "Reading" shows "Reading".
        val genreName = cognitiveBean.typeList?.get(position)?.genreName.let {
            if (it!!.isEmpty()) cognitiveBean.typeList?.get(position)!!.typeName
            else cognitiveBean.typeList?.get(position)!!.genreName
        }

        val evalScore = cognitiveBean.typeList?.get(position)?.evalScore
        if (evalScore == "--") {
            val totalScore = cognitiveBean.typeList?.get(position)?.totalScore
            val killlingDouble = DoubleUtils.killlingDouble(totalScore!!.toDouble())
            tv_ques_title.text = Html.fromHtml(
                activity.resources.getString(
                    R.string.ev_result_ques_title_blue,
                    chineseNumber,
                    genreName,
                    evalScore, killlingDouble
                )
            )
        } else {
            val evalScore = cognitiveBean.typeList?.get(position)?.evalScore
            val killlingDouble = DoubleUtils.killlingDouble(evalScore!!.toDouble())
            val totalScore = cognitiveBean.typeList?.get(position)?.totalScore
            val killlingDouble2 = DoubleUtils.killlingDouble(totalScore!!.toDouble())
            // The ratio from MethodUtils.getBusiness is compared with 0.6, the same threshold the
            // child cells use, and each branch formats the blue title resource with the formatted
            // score and total.
            val business =
                MethodUtils.getBusiness(killlingDouble!!.toDouble(), killlingDouble2!!.toDouble())
            if (business >= 0.6) {
                tv_ques_title.text = Html.fromHtml(
                    activity.resources.getString(
                        R.string.ev_result_ques_title_blue,
                        chineseNumber,
                        genreName,
                       killlingDouble, killlingDouble2
                    )
                )
            } else {
                tv_ques_title.text = Html.fromHtml(
                    activity.resources.getString(
                        R.string.ev_result_ques_title_blue,
                        chineseNumber,
                        genreName,
                        killlingDouble, killlingDouble2
                    )
                )
            }

        }
        // A new child adapter is made on each bind, with this row's position as index_A, so a
        // recycled row's grid shows the type now bound.
        val answerSheetChildAdapter = ResultAnswerSheetChildAdapter(activity, cognitiveBean, position)
         holder.convertView.findViewById<RecyclerView>(R.id.RvAnswerSheetChild).adapter =
            answerSheetChildAdapter
        answerSheetChildAdapter.setClickChildListener(object : ResultAnswerSheetChildAdapter.OnClickChildListener {
            override fun onClick(index_A: Int, index_B: Int, index_C: Int) {
                // Taps reach the parent listener with their indices unchanged; it must be set
                // before a cell is tapped, or the !! throws.
                clickParentListener!!.onClick(index_A, index_B, index_C)
            }
        })

    }

    override fun getItemCount(): Int {
        // typeList must be non-null, or the count throws.
        return cognitiveBean.typeList?.size!!
    }

    fun setClickParentListener(clickParentListener: OnClickParentListener?) {
        this.clickParentListener = clickParentListener

    }

    interface OnClickParentListener {
        fun onClick(index_A: Int, index_B: Int, index_C: Int)
    }



}
