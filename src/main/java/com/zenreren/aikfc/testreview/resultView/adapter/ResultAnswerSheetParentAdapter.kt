/*
 * Lists the question types of a paper result, one row per typeList entry. Each row has a header
 * and a nested grid of sub-question buttons. The header shows the type number, the type name, the
 * scored points and the rounded total, coloured by the correct rate. The grid gets a new
 * ResultAnswerSheetChildAdapter bound to that row's position. A tap in a grid passes its three
 * indices unchanged to the listener registered with setClickParentListener, and is ignored if no
 * listener is set.
 */
package com.zenreren.aikfc.testreview.resultView.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.base.bean.PaperRecognitionAndResultBean
import com.zenreren.aikfc.base.networkRequest.entity.QuesAnalysis
import com.zenreren.aikfc.base.networkRequest.entity.SortIndexAnalysis
import com.zenreren.aikfc.base.networkRequest.entity.TypeAnalysis
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.aikfc.base.utils.SpacesItemDecoration
import com.zenreren.aikfc.testreview.R

class ResultAnswerSheetParentAdapter (val activity: FragmentActivity,
                                      val paperRecognitionAndResultBean: PaperRecognitionAndResultBean): KBaseRecyclerAdapter() {
    override fun getHolderView(parent: ViewGroup?, i: Int): View {
        return LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_answersheet_parent, parent, false)
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        // The type number shown in the header comes from ZenrerenMethod.numberToChinese applied to
        // typeIndex, not from the row position.
        val index = paperRecognitionAndResultBean.paperResult.typeList[position].typeIndex
        val index_ch = ZenrerenMethod.numberToChinese(index)
        // 题型名优先取 GenreName，为空时取 TypeName
        val genre = paperRecognitionAndResultBean.paperResult.typeList[position].genreName
        val typeName = paperRecognitionAndResultBean.paperResult.typeList[position].typeName
        val genreName =if (genre.isEmpty()){
            typeName
        }else{
            genre
        }
        val evalScore = paperRecognitionAndResultBean.paperResult.typeList[position].evalScore
        // The total is passed through getDecimalCount with 1 and turned into a string. That string
        // is used both as header text and, parsed back to Double, as the denominator of the
        // correct rate.
        val totalScore = ZenrerenMethod.getDecimalCount(paperRecognitionAndResultBean.paperResult.typeList[position].totalScore.toDouble(), 1).toString()

        // evalScore 为 "--" 表示未评分
        if (evalScore=="--"){
            holder.convertView!!.findViewById<TextView>(R.id.TvTypeInfor).text = Html.fromHtml(activity.resources.getString(R.string.aibk_answersheet_ques_infor_blue, index_ch, genreName,evalScore,totalScore));

        }else{
            // Any evalScore other than "--" is parsed as a number here. The 0.6 cut-off matches
            // the one the child buttons use: 0.6 or more picks the green string, lower picks red.
            val correctRate = ZenrerenMethod.getCorrectRate(evalScore.toDouble(), totalScore.toDouble());

            if (correctRate>=0.6){
                holder.convertView!!.findViewById<TextView>(R.id.TvTypeInfor).text = Html.fromHtml(activity.resources.getString(R.string.aibk_answersheet_ques_infor_green, index_ch, genreName,evalScore,totalScore));
            }else{
                holder.convertView!!.findViewById<TextView>(R.id.TvTypeInfor).text = Html.fromHtml(activity.resources.getString(R.string.aibk_answersheet_ques_infor_red, index_ch, genreName,evalScore,totalScore));
            }
        }

        // 小题号含 "-" 时按钮较宽，每行 4 个并加间距；否则每行 6 个
        while (holder.convertView!!.findViewById<RecyclerView>(R.id.RvAnswerSheetChild).itemDecorationCount > 0) {
            holder.convertView!!.findViewById<RecyclerView>(R.id.RvAnswerSheetChild).removeItemDecorationAt(0)
        }
        // The first sub-question of the first question decides the layout for the whole type: 4
        // columns with 8dp spacing if its label contains "-", 6 columns with no spacing otherwise.
        if (paperRecognitionAndResultBean.paperResult.typeList[position].quesList[0].sortIndexList[0].sortIndex.contains("-")){
            val spacing = DensityUtils.dp2px(8f)
            holder.convertView!!.findViewById<RecyclerView>(R.id.RvAnswerSheetChild).addItemDecoration(SpacesItemDecoration(spacing))
            holder.convertView!!.findViewById<RecyclerView>(R.id.RvAnswerSheetChild).layoutManager = GridLayoutManager(activity, 4)

        }else{
            val spacing = DensityUtils.dp2px(0f)
            holder.convertView!!.findViewById<RecyclerView>(R.id.RvAnswerSheetChild).addItemDecoration(SpacesItemDecoration(spacing))
            holder.convertView!!.findViewById<RecyclerView>(R.id.RvAnswerSheetChild).layoutManager = GridLayoutManager(activity, 6)

        }

        // The cast requires the grid's layout params to be LinearLayout.LayoutParams, meaning its
        // parent in the layout must be a LinearLayout. Otherwise it throws ClassCastException.
        val params_1 = holder.convertView!!.findViewById<RecyclerView>(R.id.RvAnswerSheetChild).layoutParams as LinearLayout.LayoutParams
        params_1.setMargins(DensityUtils.dp2px(25f),0,DensityUtils.dp2px(20f),0)
        holder.convertView!!.findViewById<RecyclerView>(R.id.RvAnswerSheetChild).layoutParams = params_1
        // A new child adapter is built on every bind, with this row's position as index_A. The
        // grid therefore always matches the current row, even in a recycled view.
        val resultAnswerSheetChildAdapter = ResultAnswerSheetChildAdapter(activity, paperRecognitionAndResultBean,position)
        holder.convertView!!.findViewById<RecyclerView>(R.id.RvAnswerSheetChild).adapter = resultAnswerSheetChildAdapter
        // Forwards child taps without changing them. The safe call means a tap is dropped while no
        // parent listener is set.
        resultAnswerSheetChildAdapter.setClickChildListener(object:ResultAnswerSheetChildAdapter.OnClickChildListener{
            override fun onClick(index_A: Int, index_B: Int, index_C: Int) {
                clickParentListener?.onClick(index_A,index_B,index_C )
            }
        })

    }

    /**
     * One row per question type.
     */
    override fun getItemCount(): Int {
        return paperRecognitionAndResultBean.paperResult.typeList.size
    }

    interface OnClickParentListener {
        fun onClick(index_A: Int, index_B: Int, index_C:Int)
    }

    /**
     * Stays null until setClickParentListener is called; while it is null, taps are dropped.
     */
    private var clickParentListener: OnClickParentListener? = null

    /**
     * 设置点击主项子项的监听器。
     */
    fun setClickParentListener(onClickParentListener: OnClickParentListener?) {
        clickParentListener = onClickParentListener
    }

}
