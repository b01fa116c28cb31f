/*
 * Lists vocabulary items as single word cells. A long press highlights the word and opens a
 * CustomVocabularyDialog with the item's scores, and dismissing the dialog restores the normal
 * style. A plain tap hands the item's klgUniqueID to the listener passed in at construction.
 */
package com.zenreren.znbkxx.stuanalysis.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenreren.znbkk.base.networkRequest.entity.FirstVocab
import com.zenreren.znbkxx.stuanalysis.R
import com.zenreren.znbkxx.stuanalysis.view.CustomVocabularyDialog
import kotlinx.android.synthetic.main.item_vocab.view.*

import java.math.RoundingMode

class VocabListAdapter(data: MutableList<FirstVocab>, val listener: onZsdClickListener):
    BaseQuickAdapter<FirstVocab, BaseViewHolder>(data) {

    interface onZsdClickListener {
        fun onZsdClick(klgUniqueID: String)
    }

    init {
        mLayoutResId = R.layout.item_vocab
    }

    override fun convert(helper: BaseViewHolder, item: FirstVocab?) {
        with(helper.itemView) {
            tv_vocab.text = item?.zsdString
            tv_vocab.setOnLongClickListener {
                tv_vocab.setTextColor(Color.parseColor("#0099ff"))
                tv_vocab.setBackgroundResource(R.drawable.aibk_bg_vocab_select)
                // Here this is the row's itemView from the enclosing with. Both scores are passed
                // with one decimal and without stripping zeros, so 3 shows as 3.0.
                CustomVocabularyDialog(
                    context,
                    this,
                    "${
                        item!!.testRate.setScale(1, RoundingMode.HALF_UP).toPlainString()
                    }",
                    "${
                        item.personalScore.setScale(1, RoundingMode.HALF_UP)
                            .toPlainString()
                    }",
                    item.masteredLevel,
                    item.scoreRate
                ).apply {
                    setOnDismissListener {
                        tv_vocab.setTextColor(Color.parseColor("#666666"))
                        tv_vocab.setBackgroundResource(R.drawable.aibk_bg_vocab)
                    }
                }.show()
                // Returning false leaves the long press unconsumed, so lifting the finger can also
                // fire the click listener below.
                return@setOnLongClickListener false
            }
            tv_vocab.setOnClickListener {
                listener.onZsdClick(item!!.klgUniqueID)
            }
        }

    }
}
