/*
 * Binds each Type to a list row showing an icon picked by its type code, a question count and a
 * name, and hides the divider on the last row. A shared alpha value sets every row's starting
 * opacity. The fragment sets it to 0 before an entry animation and to 1 otherwise, and the end of
 * an item animation sets it to 1 for rows bound afterwards. startAnim staggers item animations by
 * index.
 */
package com.zenreren.aikfc.wrongques.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreren.aikfc.base.bean.Type
import com.zenreren.aikfc.wrongques.R

/**
 * @description:错题适配器
 */
class WrongQuesAdapter(data: MutableList<Type>) : BaseQuickAdapter<Type, BaseViewHolder>(
    R.layout.item_wrong, data
) {

    /**
     * Starting opacity applied to each bound row. It is changed from outside through
     * setViewofAlpha and raised to 1 when an item animation ends.
     */
    private var viewofAlpha: Float = 0f

    override fun convert(helper: BaseViewHolder, item: Type) {
        val view = helper.itemView
        // At 0 the row stays invisible until an animation changes its alpha; at 1 it shows at
        // once.
        view.alpha = getViewofAlpha()
        // Several codes share one icon. Any code not listed, including an upper-case form of a
        // listed lower-case code, gets the same icon as D.
        when (item.typeNo) {
            "A" -> view.findViewById<ImageView>(R.id.iv_single)
                .setImageResource(R.mipmap.ctfd_xzt_1)
            "D" -> view.findViewById<ImageView>(R.id.iv_single)
                .setImageResource(R.mipmap.ctfd_xzt_2)
            "E", "F" -> view.findViewById<ImageView>(R.id.iv_single)
                .setImageResource(R.mipmap.ctfd_tlxz_1)
            "S" -> view.findViewById<ImageView>(R.id.iv_single)
                .setImageResource(R.mipmap.ctfd_tlxz_2)
            "Q", "N" -> view.findViewById<ImageView>(R.id.iv_single)
                .setImageResource(R.mipmap.ctfd_jdt_1)
            "X" -> view.findViewById<ImageView>(R.id.iv_single)
                .setImageResource(R.mipmap.ctfd_jdt_2)
            "H", "V", "b", "f", "d", "g" -> view.findViewById<ImageView>(R.id.iv_single)
                .setImageResource(R.mipmap.ctfd_jdt_3)
            "U", "k" -> view.findViewById<ImageView>(R.id.iv_single)
                .setImageResource(R.mipmap.ctfd_zht_1)
            "C","m","x"->view.findViewById<ImageView>(R.id.iv_single)
                .setImageResource(R.mipmap.ctfd_xzt_3)
            else -> view.findViewById<ImageView>(R.id.iv_single)
                .setImageResource(R.mipmap.ctfd_xzt_2)

        }

        // The count is the size of the type's question list, followed by a measure word.
        view.findViewById<TextView>(R.id.tv_single)
            .text = item.quesList.size.toString() + "道"
        view.findViewById<TextView>(R.id.tv_name)
            .setText(if (item.genreName.length == 0) item.typeName else item.genreName)

        // Views are recycled, so the divider must be made visible again in the else branch.
        // Otherwise a row that was once last would keep it hidden.
        if (helper.layoutPosition == data.size - 1) {
            view.findViewById<View>(R.id.v_divider).visibility = View.GONE
        } else {
            view.findViewById<View>(R.id.v_divider).visibility = View.VISIBLE
        }
    }

    fun getViewofAlpha(): Float {
        return viewofAlpha
    }

    /**
     * 设置条目的初始透明度
     */
    fun setViewofAlpha(f: Float) {
        viewofAlpha = f
    }

    override fun startAnim(anim: Animator, index: Int) {
        // The delay grows by 80 ms per index, so index 3 starts after 240 ms. Indexes at or beyond
        // itemCount keep the animator's existing delay.
        if (index < itemCount) {
            anim.startDelay = index * 80L
        }
        // A listener is added on every call. Once any item animation ends, rows bound after that
        // start fully opaque.
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                viewofAlpha = 1f
            }
        })
        super.startAnim(anim, index)
    }


}
