/*
 * Binds each Vocab row to item_unstudy_vocab, showing its text and its testRate rounded to two
 * decimals. The rate's colour is chosen by type (0, 1 or any other value), matching the colours of
 * the topic list header.
 */
package com.zenreren.aikfc.diagnosis

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.bean.Vocab
import java.math.BigDecimal

class UnStudyVocabListAdapter(val type: Int, data: MutableList<Vocab>) :
    BaseQuickAdapter<Vocab, BaseViewHolder>(R.layout.item_unstudy_vocab, data) {

    override fun convert(helper: BaseViewHolder, item: Vocab) {
        helper.itemView.let {
            it.findViewById<TextView>(R.id.tv_vocab).setText(item?.vocabString)
            it.findViewById<TextView>(R.id.tv_percent).setTextColor(Color.parseColor(when(type){
                0-> {
                    "#00afff"
                }
                1->{
                    "#22d7bb"
                }
                else ->{
                    "#999999"
                }
            }))
            // HALF_UP rounding to two places turns 0.125 into "0.13" and 0.5 into "0.50".
            // toPlainString keeps the result out of exponent form.
            it.findViewById<TextView>(R.id.tv_percent).setText(BigDecimal(item?.testRate).setScale(2,  BigDecimal.ROUND_HALF_UP).toPlainString())
        }

    }
}
