/*
 * Turns one TestBean into lazily built observable strings for a paper row. It appends 分 to the
 * forecast score and labels the paper 卷 plus its number, so num 7 shows 卷7. Each field is computed
 * once, on first access.
 */
package com.zenreren.aikfc.newoutschool.vm

import androidx.databinding.ObservableField

import com.zenreren.aikfc.newoutschool.bean.TestBean

class ItemOfflinePaper(val itemPaper: TestBean) {

    val forecastScore: ObservableField<String> by lazy {
        ObservableField("${itemPaper.forecastScore}分")
    }

    val mEffectiveValue: ObservableField<String> by lazy {
        ObservableField(itemPaper.effective)
    }

    val mDifficulty: ObservableField<String> by lazy {
        ObservableField(itemPaper.difficulty)
    }

    val mCoverPoint: ObservableField<String> by lazy {
        ObservableField(itemPaper.coverPoint)
    }

    val mPaperName: ObservableField<String> by lazy {
        ObservableField("卷${itemPaper.num}")
    }
}
