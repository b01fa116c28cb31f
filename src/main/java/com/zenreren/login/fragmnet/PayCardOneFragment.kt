/*
 * Shows one pay card: it reports the text of TvA3 as the price to a registered listener, draws a
 * strike-through on TvA6, and styles the two corner tag images. The listener must be set through
 * setClickListener before initView runs, or the price report is skipped.
 */
package com.zenreren.login.fragmnet

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.control.UserDefinedCircleImageView
import com.zenreren.login.R

class PayCardOneFragment : KBaseFragment() {
    private var cardListener: OnCardListener? = null

    interface OnCardListener {
        fun showCardPrice(price: String)
    }

    override fun createLayout(): Int {
        return R.layout.fragment_pay_card_one
    }

    override fun initView(view: View) {
        // The price is reported once here only, because this fragment has no click handling to
        // report it again later.
        cardListener?.showCardPrice(requireView().findViewById<TextView>(R.id.TvA3).text.toString())

        //添加删除线
        requireView().findViewById<TextView>(R.id.TvA6).paint.flags =
            Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        //设置角标样式
        requireView().findViewById<UserDefinedCircleImageView>(R.id.IvFootTagsLeft)
            .setType(1, 2, 4, 3)
        // Both tag images get the same setType arguments and a border radius of 8.
        requireView().findViewById<UserDefinedCircleImageView>(R.id.IvFootTagsLeft)
            .setBorderRadius(8)
        requireView().findViewById<UserDefinedCircleImageView>(R.id.IvFootTagsRight)
            .setType(1, 2, 4, 3)
        requireView().findViewById<UserDefinedCircleImageView>(R.id.IvFootTagsRight)
            .setBorderRadius(8)
    }

    /**
     * Passing null clears the listener, so a later initView reports nothing.
     */
    fun setClickListener(cardListener: OnCardListener?) {
        this.cardListener = cardListener
    }
}
