/*
 * Shows a composite question as one outer row per child question, each row holding a nested
 * vertical RecyclerView. onBindViewHolder reads the child's childAnswerType to choose which child
 * adapter fills that nested list. It passes the row position as the child's index. The row count
 * comes straight from childList, so row positions and child indices stay aligned.
 */
package com.zenreren.znbkxx.testreview.quesWrongTutor.aibkTutorZHT

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenreren.znbkk.base.base.KBaseRecyclerAdapter
import com.zenreren.znbkk.base.base.KBaseRecyclerViewHolder
import com.zenreren.znbkk.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.znbkxx.testreview.R
import com.zenreren.znbkxx.testreview.quesWrongTutor.aibkToturXZT.WrongTutorAdapterChildXzt
import com.zenreren.znbkxx.testreview.quesWrongTutor.aibkTutorJDT.WrongTutorAdapterChildJdt
import com.zenreren.znbkxx.testreview.quesWrongTutor.aibkTutorPPT.WrongTutorAdapterChildPpt

/**
 * @description 辅导-综合题-父布局
 */
class WrongTutorAdapterParentZht(val activity: AppCompatActivity,
                                 val wrongQuesDetail: WrongQuesDetail
                                 ) : KBaseRecyclerAdapter() {
    //⭐ 数据设置
    //💧 Item 数量
    override fun getItemCount(): Int {
        // With zero children the list is empty and onBindViewHolder is never called.
        return wrongQuesDetail.quesFromTK.childList.size
    }

    //💧 Item 视图内容
    override fun getHolderView(parent: ViewGroup?, position: Int): View? {
        return LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_tutor_parent_view,parent,false)
    }

    //💧 Item 视图填充
    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        // This index is valid because getItemCount keeps position below childList.size.
        val  childAnswerType = wrongQuesDetail.quesFromTK.childList[position].childAnswerType
        //按子题作答类型选择子适配器
        when(childAnswerType ){
             1 -> {
                 // Each branch builds its own vertical layout manager and a new adapter on every
                 // bind. It passes position as the third constructor argument, the same child
                 // whose type was just read.
                 val transferChild1 = LinearLayoutManager(activity)
                 transferChild1.orientation = RecyclerView.VERTICAL
                 holder.convertView.findViewById<RecyclerView>(R.id.RvTutorParent).layoutManager = transferChild1
                 val wrongTutorAdapterChildXzt = WrongTutorAdapterChildXzt(activity,wrongQuesDetail,position)
                 holder.convertView.findViewById<RecyclerView>(R.id.RvTutorParent).adapter = wrongTutorAdapterChildXzt
             }
            2,4 ->{
                val transferChild2 = LinearLayoutManager(activity)
                transferChild2.orientation = RecyclerView.VERTICAL
                holder.convertView.findViewById<RecyclerView>(R.id.RvTutorParent).layoutManager = transferChild2
                val wrongTutorAdapterChildJdt = WrongTutorAdapterChildJdt(activity,wrongQuesDetail,position)
                holder.convertView.findViewById<RecyclerView>(R.id.RvTutorParent).adapter = wrongTutorAdapterChildJdt
            }
            32 ->{
                val transferChild3 = LinearLayoutManager(activity)
                transferChild3.orientation = RecyclerView.VERTICAL
                holder.convertView.findViewById<RecyclerView>(R.id.RvTutorParent).layoutManager = transferChild3
                val wrongTutorAdapterChildPpt = WrongTutorAdapterChildPpt(activity,wrongQuesDetail,position)
                holder.convertView.findViewById<RecyclerView>(R.id.RvTutorParent).adapter = wrongTutorAdapterChildPpt
            }
        }

    }

    //🧱 追加方法
    //获取Item的唯一ID
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    //从adapter中返回给你的itemposition到多类型布局的viewType
    override fun getItemViewType(position: Int): Int {
        // Every position reports its own view type, matching getItemId, which also returns the
        // position.
        return position
    }
}
