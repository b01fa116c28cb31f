/*
 * Lists each question type of a PaperAnalysisInfor as one row, with a heading line above a nested
 * grid of question-number buttons. Each bind builds the heading from an HTML string resource
 * chosen by the score. It then resets the nested RecyclerView's decorations and layout and
 * attaches a fresh child adapter for that type. Taps from the child adapter are passed on
 * unchanged to the listener set through setClickParentListener, so that listener must be set
 * before any button is tapped.
 */
package com.zenreren.aikfc.testreview.paperAnalysis

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.aikfc.base.utils.SpacesItemDecoration
import com.zenreren.aikfc.testreview.R
import kotlinx.android.synthetic.main.aibk_adapter_answersheet_parent.view.*

/**
 * 按题型分组的答题卡
 * */
class AibkAnalysisAnswerSheetParentAdapter(
    val activity: FragmentActivity,
    val paperAnalysisInfor: PaperAnalysisInfor
) :
    KBaseRecyclerAdapter() {
    private var clickParentListener: OnClickParentListener? = null
    override fun getHolderView(parent: ViewGroup?, viewType: Int): View {
        return LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_answersheet_parent, parent, false)
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        // typeIndex is turned into the heading number through ZenrerenMethod.numberToChinese.
        val typeIndex = paperAnalysisInfor.typeList[position].typeIndex
        val num = ZenrerenMethod.numberToChinese(typeIndex)
        var genreName = paperAnalysisInfor.typeList[position].genreName
        val typeName = paperAnalysisInfor.typeList[position].typeName
        // An empty genreName falls back to typeName, so the heading shows one of the two.
        if (genreName.length == 0) {
            genreName = typeName
        }
        val evalScore = paperAnalysisInfor.typeList[position].evalScore
        val totalEvalScore = paperAnalysisInfor.typeList[position].totalScore
        // The total is passed through getDecimalCount with 1 and turned into text; that text is
        // both shown in the heading and parsed back for the rate.
        val totalScore = ZenrerenMethod.getDecimalCount(totalEvalScore.toDouble(), 1).toString()
        // evalScore is text: "--" takes the blue string with no rate computed, and any other value
        // is parsed as a double below.
        if(evalScore=="--"){
            //无学生得分
            holder.convertView.TvTypeInfor.text = Html.fromHtml(
                activity.resources.getString(
                    R.string.aibk_answersheet_ques_infor_blue,
                    num,
                    genreName,
                    evalScore,
                    totalScore
                )
            )
        }else {
            // The green/red choice uses the same inclusive 0.6 bound as the child buttons, applied
            // to whatever getCorrectRate returns for the score and the total.
            val correctRate = ZenrerenMethod.getCorrectRate(evalScore.toDouble(), totalScore.toDouble())
            if (correctRate >= 0.6) {
                //正确率超过60 绿色背景
                holder.convertView.TvTypeInfor.text = Html.fromHtml(
                    activity.resources.getString(
                        R.string.aibk_answersheet_ques_infor_green,
                        num,
                        genreName,
                        evalScore,
                        totalScore
                    )
                )
            } else {
                //正确率低于60 红色背景
                holder.convertView.TvTypeInfor.text = Html.fromHtml(
                    activity.resources.getString(
                        R.string.aibk_answersheet_ques_infor_red,
                        num,
                        genreName,
                        evalScore,
                        totalScore
                    )
                )
            }
        }
        // Held views are reused across positions and addItemDecoration appends, so without
        // clearing first each rebind would stack another spacing decoration.
        while (holder.convertView.RvAnswerSheetChild.itemDecorationCount > 0) {
            holder.convertView.RvAnswerSheetChild.removeItemDecorationAt(0)
        }
        // Only the first entry of the first question decides the layout. A "-" in its sortIndex
        // picks four columns with 8dp spacing; otherwise the grid uses six columns with no
        // spacing. The type needs at least one question that has at least one entry.
        if (paperAnalysisInfor.typeList[position].quesList[0].sortIndexList[0].sortIndex.contains("-")) {
            //大题带小题--横向四列渲染
            val horizontal_spacing = DensityUtils.dp2px(8f)
            holder.convertView.RvAnswerSheetChild.addItemDecoration(SpacesItemDecoration(horizontal_spacing))
            holder.convertView.RvAnswerSheetChild.layoutManager = GridLayoutManager(activity, 4)
        } else {
            //选择题、填空题--横向六列渲染
            val horizontal_spacing = DensityUtils.dp2px(0f)
            holder.convertView.RvAnswerSheetChild.addItemDecoration(SpacesItemDecoration(horizontal_spacing))
            holder.convertView.RvAnswerSheetChild.layoutManager = GridLayoutManager(activity, 6)
        }
        //answersheet题目小类adapter
        val aibkAnalysisAnswerSheetChildAdapter =
            AibkAnalysisAnswerSheetChildAdapter(activity, paperAnalysisInfor, position)
        holder.convertView.RvAnswerSheetChild.adapter = aibkAnalysisAnswerSheetChildAdapter
        // The listener is attached right after the adapter, so it is in place before the child
        // grid can take a tap.
        aibkAnalysisAnswerSheetChildAdapter.setClickChildListener(object :
            AibkAnalysisAnswerSheetChildAdapter.OnClickChildListener {
            override fun onClick(index_A: Int, index_B: Int, index_C: Int) {
                // Passes the child's indices on as they are; this throws if setClickParentListener
                // has not been given a listener.
                clickParentListener!!.onClick(index_A, index_B, index_C)
            }

        })

    }

    override fun getItemCount(): Int {
        // There is one row for each entry in typeList.
        return paperAnalysisInfor.typeList.size
    }

    fun setClickParentListener(clickParentListener: OnClickParentListener?) {
        this.clickParentListener = clickParentListener
    }

    interface OnClickParentListener {
        fun onClick(index_A: Int, index_B: Int, index_C: Int)
    }
}
