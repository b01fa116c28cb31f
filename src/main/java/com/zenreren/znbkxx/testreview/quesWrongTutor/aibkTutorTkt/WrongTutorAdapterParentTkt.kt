/*
 * Wraps the fill-in-the-blank tutor view in an outer list with one row. That row holds a nested
 * vertical RecyclerView driven by WrongTutorAdapterChildTkt.
 */
package com.zenreren.znbkxx.testreview.quesWrongTutor.aibkTutorTkt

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

/**
 * @description 辅导-填空题-父布局
 */
class WrongTutorAdapterParentTkt(val activity: AppCompatActivity,
                                 val wrongQuesDetail: WrongQuesDetail
                                 ) : KBaseRecyclerAdapter() {
    //⭐ 数据设置
    //💧 Item 数量
    override fun getItemCount(): Int {
        // There is always exactly one row, so the position passed on as index_A is 0 and the child
        // adapter reads childList[0]. childList must therefore be non-empty.
        return 1
    }

    //💧 Item 视图内容
    override fun getHolderView(parent: ViewGroup?, position: Int): View? {
        return LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_tutor_parent_view,parent,false)
    }

    //💧 Item 视图填充
    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        // A new layout manager and child adapter are created on every bind, replacing any the
        // nested list held before. The layout manager is set before the adapter.
        val transferChild = LinearLayoutManager(activity)
        transferChild.orientation = RecyclerView.VERTICAL
        holder.convertView.findViewById<RecyclerView>(R.id.RvTutorParent).layoutManager = transferChild
        val wrongTutorAdapterChildTkt = WrongTutorAdapterChildTkt(activity,wrongQuesDetail,position)
        holder.convertView.findViewById<RecyclerView>(R.id.RvTutorParent).adapter = wrongTutorAdapterChildTkt
    }

    //🧱 追加方法
    //获取Item的唯一ID
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    //从adapter中返回给你的itemposition到多类型布局的viewType
    override fun getItemViewType(position: Int): Int {
        // This is the position used as view type; with one row, only type 0 occurs.
        return position
    }
}
