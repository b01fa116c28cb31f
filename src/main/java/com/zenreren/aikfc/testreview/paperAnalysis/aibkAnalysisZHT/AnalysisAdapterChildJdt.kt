/*
 * Lists one sub-question of a paper analysis: row 0 is a header with the sub-question's number and
 * prompt. Each later row shows one scored item with the student's typed or photographed answer,
 * its score, the reference answer and the analysis. The item row at adapter position p reads entry
 * p-1 from the detail list returned by AnalysisInforIndexHelp.getChildListBean. It also reads
 * entry p-1 from typeList[index_A].quesAnswerList[index_B].childAnswerList[index_C], so these two
 * lists must line up index by index. getHolderView and getItemViewType both split on position,
 * giving the header and each item its own layout and view type.
 */
package com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisZHT

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.aikfc.base.widget.CustomTextViewToPicture
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperAnalysis.AnalysisInforIndexHelp

import java.math.BigDecimal
import java.math.RoundingMode

class AnalysisAdapterChildJdt(val activity: AppCompatActivity,val paperAnalysisInfor: PaperAnalysisInfor, val index_A: Int, val index_B: Int, val index_C:Int) : KBaseRecyclerAdapter() {
    override fun getHolderView(parent: ViewGroup?, position: Int): View {
        // Position 0 is the only header and every other position uses the item layout, matching
        // the position-1 offset used in onBindViewHolder.
        return if (position==0){
            LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_childask, parent, false)
        }else{
            LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_analysis_item_child_jdt, parent, false)
        }
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        if (position==0){
            // Declared var because genreID 39 and 41 replace it with a fixed translation prompt
            // below.
            var ask=AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,index_C).childAsk
            val genreID=paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].genreID
            val childAskPositionX=AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,index_C).itemList[0].sortIndex
            val childAnswerType=AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,index_C).childAnswerType
            val typeNo=paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].typeNo

            // typeNo decides which header views show; a typeNo not listed here leaves their
            // visibility as the layout inflated it.
            when(typeNo){
                "Q"->{
                    // A Q question with exactly one child hides both the number and the prompt;
                    // with two or more children both show.
                    if (paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].childList.size==1){//去掉问题编号
                        holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).setVisibility(View.GONE)
                        holder.convertView.findViewById<TextView>(R.id.TvChildAsk).setVisibility(View.GONE)
                    }else{
                        holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).setVisibility(View.VISIBLE)
                        holder.convertView.findViewById<TextView>(R.id.TvChildAsk).setVisibility(View.VISIBLE)
                    }
                }
                "X","G"->{

                    holder.convertView.findViewById<TextView>(R.id.TvChildAsk).setVisibility(View.VISIBLE)

                }
                "k"->{
                    // childAnswerType 32 hides the prompt; any other value shows it.
                    if (childAnswerType==32){
                        holder.convertView.findViewById<TextView>(R.id.TvChildAsk).setVisibility(View.GONE)
                    }else{
                        holder.convertView.findViewById<TextView>(R.id.TvChildAsk).setVisibility(View.VISIBLE)
                    }
                }
                "b","V","d"->{
                    // The number shows only when quesChildNum is 1, and the prompt is always
                    // hidden in this branch.
                    if (paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].quesChildNum==1){
                        holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).setVisibility(View.VISIBLE)
                    }else{
                        holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).setVisibility(View.GONE)
                    }
                    holder.convertView.findViewById<TextView>(R.id.TvChildAsk).setVisibility(View.GONE)

                }
                "g"->{
                    // For passage translation, genreID 39 asks to translate the English passage
                    // above into Chinese and 41 asks to translate the Chinese passage into
                    // English. Either prompt replaces the childAsk text. Other g questions show
                    // the prompt only when the question body is non-empty.
                    if (genreID==39 || genreID==41){//篇章翻译
                        when(genreID){
                            39->{
                                ask="请将上面的英文篇章翻译成中文"
                            }
                            41->{
                                ask="请将上面的中文篇章翻译成英文"
                            }
                        }
                        holder.convertView.findViewById<TextView>(R.id.TvChildAsk).setVisibility(View.VISIBLE)

                    }else{
                        if (paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].quesBody.isEmpty()){
                            holder.convertView.findViewById<TextView>(R.id.TvChildAsk).setVisibility(View.GONE)
                        }else{
                            holder.convertView.findViewById<TextView>(R.id.TvChildAsk).setVisibility(View.VISIBLE)
                        }
                    }
                }
            }

            //问题编号
            holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).text="${childAskPositionX}. "
            //子问
            CustomTextViewToPicture(activity,holder.convertView.findViewById<TextView>(R.id.TvChildAsk),ask)

            // The header never plays audio here, so its play icon is hidden on every bind.
            holder.convertView.findViewById<ImageView>(R.id.IvChildAudioPlayA).setVisibility(View.GONE)

        }else{
            val keySort=AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,index_C).sortIndexType
            // Adapter position p maps to item index p-1 because row 0 is the header; for example,
            // position 1 reads itemList[0].
            val sortIndex=AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,index_C).itemList[position-1].sortIndex
            val itemAnswer=AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,index_C).itemList[position-1].itemAnswer
            val itemAnalysis=AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,index_C).itemList[position-1].itemAnalysis
            var stuAnswer=paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[index_C].itemList[position-1].stuAnswer
            var stuAnswerPic=paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[index_C].itemList[position-1].imagePath

            val itemEvalScore=paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[index_C].itemList[position-1].evalScore
            // Rounded to one decimal place with HALF_UP for display, so a score of 7 shows as 7.0.
            val itemEvalScoreBig= BigDecimal(itemEvalScore).setScale(1,
                RoundingMode.HALF_UP)
            val itemTotalScore=paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[index_C].itemList[position-1].totalScore
            val itemTotalScoreBig= BigDecimal(itemTotalScore.toString()).setScale(1,
                RoundingMode.HALF_UP)
            val state=paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[index_C].itemList[position-1].state
            val ratioRight=paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[index_C].itemList[position-1].scoreRate

            //图片
            if (stuAnswerPic.isEmpty()){
                // Without an image path the picture view is hidden and no load is started.
                holder.convertView.findViewById<ImageView>(R.id.IvStuAnswerPicture).setVisibility(View.GONE)

            }else{
                // The stored path is prefixed with UserInfoBean.serverWithBucket before loading,
                // and a failed load shows the broken-photo icon instead.
                stuAnswerPic=UserInfoBean.serverWithBucket+stuAnswerPic
                holder.convertView.findViewById<ImageView>(R.id.IvStuAnswerPicture).setVisibility(View.VISIBLE)
                Glide.with(activity)
                    .load(stuAnswerPic)
                    .error(R.mipmap.aibk_icon_photo_broken)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.convertView.findViewById<ImageView>(R.id.IvStuAnswerPicture))
            }

            // The placeholder 未填写 is used only when there is neither text nor picture. An answer
            // given only as a photo therefore keeps empty text and reaches showStuAnswerInput as
            // empty.
            if (stuAnswer.isEmpty()&&stuAnswerPic.isEmpty()){
                stuAnswer="未填写"
            }

            // sortIndexType 0 hides the item number; any other value shows sortIndex followed by a
            // dot, so 2 gives "2. ".
            when(keySort){
                0->{
                    holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionY).setVisibility(View.GONE)
                }
                else->{
                    holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionY).setVisibility(View.VISIBLE)
                    holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionY).text="$sortIndex. "
                }
            }
            showStuAnswerInput(holder.convertView.findViewById<TextView>(R.id.TvStuAnswer),stuAnswer)

            // state 0 or -1 shows the reviewing text in blue, and 1, 2 or 3 show the rounded score
            // coloured by scoreRate. Any other state sets neither text nor colour.
            when(state){
                0,-1->{//批改中
                    holder.convertView.findViewById<TextView>(R.id.TvItemScore).text=activity.getString(R.string.aibk_state_reviewing)
                    holder.convertView.findViewById<TextView>(R.id.TvItemScoreTitle).setTextColor(activity.resources.getColor(R.color.lancoooBlue))
                    holder.convertView.findViewById<TextView>(R.id.TvItemScore).setTextColor(activity.resources.getColor(R.color.lancoooBlue))

                }
                1,2,3->{
                    when{
                        // The threshold is inclusive: a scoreRate of 0.6 turns green and 0.59
                        // turns red.
                        ratioRight>=0.6->{//绿
                            holder.convertView.findViewById<TextView>(R.id.TvItemScoreTitle).setTextColor(activity.resources.getColor(R.color.lancoooGreen))
                            holder.convertView.findViewById<TextView>(R.id.TvItemScore).setTextColor(activity.resources.getColor(R.color.lancoooGreen))

                        }
                        else->{//红
                            holder.convertView.findViewById<TextView>(R.id.TvItemScoreTitle).setTextColor(activity.resources.getColor(R.color.lancoooRed))
                            holder.convertView.findViewById<TextView>(R.id.TvItemScore).setTextColor(activity.resources.getColor(R.color.lancoooRed))
                        }
                    }
                    holder.convertView.findViewById<TextView>(R.id.TvItemScore).setText(activity.resources.getString(R.string.aibk_state_reviewed,itemEvalScoreBig.toString()))
                }
            }


            //解析
            CustomTextViewToPicture(activity,holder.convertView.findViewById<TextView>(R.id.TvItemAnswer),ZenrerenMethod.getNewItemAnswer(itemAnswer,false))
            // Both the reference answer and the analysis pass through ZenrerenMethod helpers
            // before CustomTextViewToPicture puts them into their views.
            CustomTextViewToPicture(activity,holder.convertView.findViewById<TextView>(R.id.TvItemAnalysis),ZenrerenMethod.getNewItemAnalysis(itemAnalysis))
        }

    }

    override fun getItemId(position: Int): Long =position.toLong()

    /**
     * Each position is its own view type, so a holder is only recycled for the same position and
     * the header layout is never handed to an item row.
     */
    override fun getItemViewType(position: Int): Int =position

    /**
     * 小题列表长度
     */
    private fun getItemTotalSize():Int{
        // Counts items from the detail list only, so the answer list under index_C needs at least
        // as many items or binding a row indexes past its end.
        return AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A,index_B,index_C).itemList.size
    }

    /**
     * 总子题列表长度
     */
    override fun getItemCount(): Int =1+getItemTotalSize()

    /**
     * 显示学生作答
     */
    private fun showStuAnswerInput(tvStuAnswer: TextView, result: String){
        // Edits the view's existing layout params and assigns them back so the new height takes
        // effect.
        val layoutParams = tvStuAnswer.layoutParams
        // Empty text here means a photo-only answer, because onBindViewHolder substitutes 未填写 when
        // both text and photo are missing. For genreID 39, 27, 38 or 50 the view still wraps its
        // content; otherwise it shrinks to 1 pixel.
        if (result.isEmpty()){
            val genreID=paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].genreID
            if (genreID==39||genreID==27||genreID==38||genreID==50){
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }else{
                layoutParams.height = 1
            }
        }else{
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        tvStuAnswer.layoutParams = layoutParams
        tvStuAnswer.text= result
    }

}
