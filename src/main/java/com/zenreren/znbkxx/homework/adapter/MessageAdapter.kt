/*
 * Binds HastenCallBean messages into item_message rows, each showing an unread dot, the message
 * text with a fixed label in front, and its creation time.
 */
package com.zenreren.znbkxx.homework.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenreren.znbkk.base.bean.HastenCallBean
import com.zenreren.znbkxx.homework.R

/**
 * @Title: MessageAdapter
 * @Description: 消息 Adapter
 */
class MessageAdapter(data: MutableList<HastenCallBean>) :
        BaseQuickAdapter<HastenCallBean, BaseViewHolder>(
                data
        ) {

    init {
        // A single layout for every row is set here rather than through the constructor.
        mLayoutResId = R.layout.item_message
    }

    override fun convert(helper: BaseViewHolder, item: HastenCallBean?) {
        helper.itemView.run {
            // The dot is shown only while IsRead is false. The item is forced non-null, so a null
            // entry throws when its row is bound.
            findViewById<ImageView>(R.id.iv_point).visibility =
                    if (item!!.IsRead) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.tv_content)
                    .text = "[试卷催交]" + item.Text
            findViewById<TextView>(R.id.tv_time)
                    .text = item.CreateTime
        }
    }
}
