/*
 * Lays out one question group as a vertical list, in this order: a range header, one row per
 * choice option, a statistics table, the combined answers and the analysis. Every position is
 * derived from the group's option count N, so getItemCount, getHolderView and onBindViewHolder
 * must all use the same offsets. Text rows are built as small HTML strings and passed to
 * CustomTextViewToPicture, and the table row nests TutorAdapterParentTable.
 */
package com.zenreren.znbkxx.testreview.quesWrongTutor.aibkTutorPPT

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenreren.znbkk.base.base.KBaseRecyclerAdapter
import com.zenreren.znbkk.base.base.KBaseRecyclerViewHolder
import com.zenreren.znbkk.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.znbkk.base.utils.ZenrerenMethod
import com.zenreren.znbkk.base.widget.CustomTextViewToPicture
import com.zenreren.znbkxx.testreview.R

class WrongTutorAdapterChildPpt(val activity: AppCompatActivity,val wrongQuesDetail: WrongQuesDetail,val index_A:Int): KBaseRecyclerAdapter() {
    //index_A为题目的组别的索引
    override fun getItemCount(): Int {
        // Four fixed rows surround the N options. With N = 4 the count is 8: header at 0, options
        // at 1–4, table at 5, answer at 6 and analysis at 7.
        return getChoiceTotalSize()+4
    }

    override fun getHolderView(parent: ViewGroup, position: Int): View? {

        // The computed branch values are all at least 1, so none of them collides with the header
        // at 0. Every remaining position gets the option layout.
        return when (position) {
            0 -> {
                LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_tutor_ppt_childask,parent,false)
            }
            getChoiceTotalSize() + 3 -> {
                //最后一个Item代表解析
                LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_tutor_itemanalysis,parent,false)
            }
            getChoiceTotalSize() + 2 -> {
                //倒数第二个Item代表答案
                LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_tutor_itemanswer,parent,false)
            }
            getChoiceTotalSize() + 1 -> {
                //倒数第三个Item代表学情表格
                LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_tutor_table_view,parent,false)
            }
            else -> {
                LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_tutor_child_xzt,parent,false)
            }
        }
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        // The checks run from the last row backwards and each one returns early, so only positions
        // 1..N reach the option code at the end.
        if (position == getChoiceTotalSize() + 3) {
            //最后一个Item代表解析内容
            val strAnalysis = getHtmlAnalysisAll(wrongQuesDetail)

//            方法一：调用自定义方法，将数学公式转换为图片
            CustomTextViewToPicture(activity,holder.convertView.findViewById<TextView>(R.id.TvItemAnalysis),ZenrerenMethod.getNewItemAnalysis(strAnalysis))
            return
        }
        if (position == getChoiceTotalSize() + 2) {
            //倒数第二个Item代表答案
            var strAnswer = ""
            // Items are joined in list order. For items 1 "A" and 2 "C" the result is "<b>1. </b>A
            // <b>2. </b>C", with two spaces between entries. An empty item list leaves the string
            // empty.
            var ChildItemSize=wrongQuesDetail.quesFromTK.childList[index_A].itemList.size
            if(ChildItemSize>0){
                for (i in 0 until ChildItemSize ){
                    var index = wrongQuesDetail.quesFromTK.childList[index_A].itemList[i].itemSortIndex//小题的序号
                    var Answer = wrongQuesDetail.quesFromTK.childList[index_A].itemList[i].itemAnswer//小题的答案
                    if(strAnswer.isEmpty()){
                        strAnswer="<b>${index}. </b>"+Answer
                    }else{
                        strAnswer=strAnswer+"  <b>${index}. </b>"+Answer
                    }
                }
            }
            val strAnswerAll = strAnswer

//            方法一：调用自定义方法，将数学公式转换为图片
            CustomTextViewToPicture(activity,holder.convertView.findViewById<TextView>(R.id.TvItemAnswer),ZenrerenMethod.getNewItemAnalysis(strAnswerAll))
            return
        }
        if(position==getChoiceTotalSize()+1){
            // The table's layout manager and adapter are attached first and the RecyclerView is
            // then set to GONE, so the table is bound but not shown.
            holder.convertView.findViewById<RecyclerView>(R.id.RvTutorTableView).run {
                //加载学情表格的适配器
                layoutManager = LinearLayoutManager(activity).apply{orientation=LinearLayoutManager.VERTICAL}
                adapter= TutorAdapterParentTable(activity,wrongQuesDetail,index_A)
            }
            holder.convertView.findViewById<RecyclerView>(R.id.RvTutorTableView).visibility=View.GONE
            return
        }

        if(position==0){
            var ChildItemSize=wrongQuesDetail.quesFromTK.childList[index_A].itemList.size
            // The range is read from the first and last entries as they are stored, not found by a
            // min/max search. For sortIndex values 1 and 5 the header reads "第1~5题".
            var QuesIndexStartMin=wrongQuesDetail.quesFromTK.childList[index_A].itemList[0].sortIndex//最小题的序号
            var QuesIndexEndMax=wrongQuesDetail.quesFromTK.childList[index_A].itemList[ChildItemSize-1].sortIndex//最大题的序号
            holder.convertView.findViewById<TextView>(R.id.TvChildAsk).setText("第${QuesIndexStartMin}~${QuesIndexEndMax}题")
            return
        }

        //处理选项
        var OptionStr=wrongQuesDetail.quesFromTK.childList[index_A].childOptionList[position-1].optionIndex
        var OptionContentStr=wrongQuesDetail.quesFromTK.childList[index_A].childOptionList[position-1].option
        val FinalOptionContentStr="<b>${OptionStr}. </b>${OptionContentStr}"

//            方法一：调用自定义方法，将数学公式转换为图片
        CustomTextViewToPicture(activity,holder.convertView.findViewById<TextView>(R.id.TvOptionContent),FinalOptionContentStr)
    }

    /**
     * This is N in the offsets above. It is read again on every call, so it always follows the
     * current contents of wrongQuesDetail.
     */
    private fun getChoiceTotalSize() = wrongQuesDetail.quesFromTK.childList[index_A].childOptionList.size

    /**
     * Walks every group in childList, not only index_A, and joins the entries with "<br>". A type
     * 0 group adds its single group analysis. A type 1 group adds each item's analysis prefixed by
     * its bold sortIndex. An empty text is replaced by the aibk_no_text string.
     */
    private fun getHtmlAnalysisAll(dataAll: WrongQuesDetail): String {
        val totalList = dataAll.quesFromTK.childList.size
        var htmlAnalysisAll = ""
        // Stays false until some non-empty analysis has been seen. While it is false, the text is
        // reset to a single placeholder after each group. For example, two groups with empty
        // analyses give one aibk_no_text rather than two joined by "<br>".
        var IfOrNotHaveliAnalysis=false
        if (totalList > 0) {
            for (k in 0 until totalList ){
                // A sortIndexType other than 0 or 1 adds nothing.
                if(dataAll.quesFromTK.childList[k].sortIndexType==0){
                    //整组的解析
                    var childAnalysis = dataAll.quesFromTK.childList[k].childAnalysis
                    if (childAnalysis.isEmpty()) {
                        childAnalysis = activity.getString(R.string.aibk_no_text)
                    } else {
                        //改变默认的值
                        IfOrNotHaveliAnalysis=true
                    }
                    if (htmlAnalysisAll.isEmpty()) {
                        htmlAnalysisAll = childAnalysis
                    } else {
                        htmlAnalysisAll = htmlAnalysisAll + "<br>" + childAnalysis
                    }
                }else if(dataAll.quesFromTK.childList[k].sortIndexType==1){
                    //各小题的解析
                    var ChildItemSize=dataAll.quesFromTK.childList[k].itemList.size
                    if(ChildItemSize>0){
                        for (i in 0 until ChildItemSize ){
                            var index = dataAll.quesFromTK.childList[k].itemList[i].sortIndex//小题的序号
                            var Analysis = dataAll.quesFromTK.childList[k].itemList[i].itemAnalysis//小题的解析
                            if(Analysis.isEmpty()){
                                Analysis=activity.getString(R.string.aibk_no_text)
                            }else{
                                IfOrNotHaveliAnalysis=true
                            }
                            if(htmlAnalysisAll.isEmpty()){
                                htmlAnalysisAll="<b>${index}. </b>"+Analysis
                            }else{
                                htmlAnalysisAll=htmlAnalysisAll+"<br><b>${index}. </b>"+Analysis
                            }
                        }
                    }
                }
                if(!IfOrNotHaveliAnalysis){
                    //到目前为止的解析都为空
                    htmlAnalysisAll=activity.getString(R.string.aibk_no_text)
                }
            }

        }

        // The empty string is returned only when childList is empty.
        return htmlAnalysisAll
    }

    override fun getItemId(position: Int)= position.toLong()

    /**
     * Each position is its own view type, so the header, option, table, answer and analysis
     * layouts are never reused for one another.
     */
    override fun getItemViewType(position: Int) = position
}
