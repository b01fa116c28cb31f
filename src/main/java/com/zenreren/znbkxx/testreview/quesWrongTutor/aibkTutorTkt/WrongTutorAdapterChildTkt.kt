/*
 * Shows one fill-in-the-blank child question as a two-row list: row 0 lists that child's item
 * answers, and row 1 the analysis of every child in wrongQuesDetail. Each row's text is built as
 * an HTML string with bold numbering and br tags between entries. The string is passed through
 * ZenrerenMethod.getNewItemAnalysis and handed, with the row's TextView, to
 * CustomTextViewToPicture. index_A picks the child only for the answer row. The position also
 * serves as the view type and picks the layout, so getItemCount, getHolderView and
 * onBindViewHolder must stay in step.
 */
package com.zenreren.znbkxx.testreview.quesWrongTutor.aibkTutorTkt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.znbkk.base.base.KBaseRecyclerAdapter
import com.zenreren.znbkk.base.base.KBaseRecyclerViewHolder
import com.zenreren.znbkk.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.znbkk.base.utils.ZenrerenMethod
import com.zenreren.znbkk.base.widget.CustomTextViewToPicture
import com.zenreren.znbkxx.testreview.R

/**
 * @description 辅导-填空题-子题
 */
class WrongTutorAdapterChildTkt(val activity: AppCompatActivity,
                                val wrongQuesDetail: WrongQuesDetail,
                                val index_A : Int) : KBaseRecyclerAdapter() {
    //⭐ 数据设置
    //💧 Item 数量
    override fun getItemCount(): Int {
        // The count is fixed at two: 0 is the answer row and 1 the analysis row, and these are the
        // only positions the other methods handle.
        return 2

    }

    //💧 Item 视图内容
    override fun getHolderView(parent: ViewGroup?, position: Int): View? {
        when(position){
            0 ->   return  LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_tutor_itemanswer,parent,false)
            1 ->   return  LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_tutor_itemanalysis,parent,false)
        }
        // Reached only for positions other than 0 and 1, which getItemCount never produces.
        return null

    }

    //💧 Item 视图填充
    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        when(position){
            0 ->{
                var itemAnswer_all = ""
                // index_A must be a valid index into childList, or this line throws. An empty item
                // list leaves itemAnswer_all empty.
                val childOptList_size = wrongQuesDetail.quesFromTK.childList[index_A].itemList.size
                if (childOptList_size>0){
                    for (index in 0  until  childOptList_size ){
                        val sortIndex = wrongQuesDetail.quesFromTK.childList[index_A].itemList[index].itemSortIndex
                        val itemAnswer = wrongQuesDetail.quesFromTK.childList[index_A].itemList[index].itemAnswer
                        // The first entry has no leading br tag. Example: itemSortIndex 1 and 2
                        // with answers x and y give bold "1. " then x, a br tag, then bold "2. "
                        // then y.
                        itemAnswer_all = if (itemAnswer_all.isEmpty()){
                            "<b>${sortIndex}. </b>$itemAnswer"
                        }else{
                            "$itemAnswer_all<br><b>${sortIndex}. </b>$itemAnswer"
                        }
                    }
                }

                CustomTextViewToPicture(activity,holder.convertView.findViewById<TextView>(R.id.TvItemAnswer), ZenrerenMethod.getNewItemAnalysis(itemAnswer_all))
            }
            1 ->{
                // The analysis is built from every child, not only the one at index_A.
                val htmlContent = getHtmlAnalysisAll(wrongQuesDetail)
                CustomTextViewToPicture(activity,holder.convertView.findViewById<TextView>(R.id.TvItemAnalysis), ZenrerenMethod.getNewItemAnalysis(htmlContent))

            }
        }

    }
    //🧨 格式化解析（所有题型")
    private fun getHtmlAnalysisAll(wrongQuesDetail : WrongQuesDetail):String{
        //子题数量
        val size = wrongQuesDetail.quesFromTK.childList.size
        var htmlAnalysis_all = ""
        // Becomes true at the first non-empty analysis and never resets, so it tracks whether any
        // child seen so far had real content.
        var isAnswer: Boolean = false
        if (size>0){
            for (index in 0  until  size ){
                //子题排序类型
                when(wrongQuesDetail.quesFromTK.childList[index].sortIndexType){
                    // sortIndexType 0 adds one analysis for the whole child. 1 adds numbered
                    // analyses for each item. Any other value adds nothing for that child.
                    0 -> {
                        //如果子题内容为空 , 则显示暂无解析
                        var childAnalysis: String = wrongQuesDetail.quesFromTK.childList[index].childAnalysis
                        if (childAnalysis.isEmpty()){
                            childAnalysis = activity.getString(R.string.aibk_no_text)
                        }else{
                            isAnswer = true
                        }
                        //拼接子题内容
                        if (htmlAnalysis_all.isEmpty()){
                            htmlAnalysis_all = "${childAnalysis}"
                        }else{
                            htmlAnalysis_all = "$htmlAnalysis_all<br>$childAnalysis"
                        }

                    }
                    1 -> {
                        //子题选项数量
                        val childItemList_size = wrongQuesDetail.quesFromTK.childList[index].itemList.size
                        if (childItemList_size>0){
                            for (itemIndex in 0  until  childItemList_size ){
                                // The numbering here uses the item's sortIndex, while the answer
                                // row uses itemSortIndex.
                                val sortIndex = wrongQuesDetail.quesFromTK.childList[index].itemList[itemIndex].sortIndex
                                //如果选项内容为空，则显示暂无解析
                                var itemAnalysis = wrongQuesDetail.quesFromTK.childList[index].itemList[itemIndex].itemAnalysis
                                if (itemAnalysis.isEmpty()){
                                    itemAnalysis = activity.getString(R.string.aibk_no_text)
                                }else{
                                    isAnswer = true
                                }
                                //拼接选项
                                htmlAnalysis_all = if (htmlAnalysis_all.isEmpty()){
                                    "<b>${sortIndex}. </b>$itemAnalysis"
                                }else{
                                    "$htmlAnalysis_all<br><b>${sortIndex}. </b>$itemAnalysis"
                                }
                            }
                        }
                    }
                }
                //如果目前都没有填充内容，则显示暂无解析
                if (!isAnswer){
                    // Checked after each child, this replaces everything built so far with one
                    // placeholder while no real analysis has appeared. Example: children with
                    // analyses "" then A give the placeholder after the first, and after the
                    // second the placeholder, a br tag and A. Two empty children give the
                    // placeholder once.
                    htmlAnalysis_all =  activity.getString(R.string.aibk_no_text)
                }
            }
        }
        // An empty childList returns an empty string.
        return htmlAnalysis_all
    }

    //🧱 追加方法
    //获取Item的唯一ID
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    //从adapter中返回给你的itemposition到多类型布局的viewType
    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, matching the layouts chosen by position in
        // getHolderView.
        return position
    }

}
