/*
 * Turns an OfflineTestBean into lazily built observable strings for a test item. It adds unit
 * suffixes such as 份 and 分 and wraps the part count, so numPart 30 shows (共30份).
 */
package com.zenreren.aikfc.newoutschool.vm

import androidx.databinding.ObservableField

import com.zenreren.aikfc.newoutschool.bean.OfflineTestBean
import com.zenreren.cpbase.authentication.base.CurrentUser

class ItemOfflineTest(val bean: OfflineTestBean){
    //用户专属标签
    val mLabelName: ObservableField<String> by lazy {
        // The label joins CurrentUser.UserName and 专属 the first time it is read. An existing item
        // keeps that text even if the user changes later.
        ObservableField(CurrentUser.UserName+"专属")
    }

    val traitName: ObservableField<String> by lazy {
        ObservableField(bean.name)
    }

    val numPart: ObservableField<String> by lazy {
        ObservableField("(共${bean.numPart}份)")
    }

    val mCertificationIndex: ObservableField<String> by lazy {
        ObservableField("${bean.certificationIndex}份")
    }

    val mForecastScore: ObservableField<String> by lazy {
        ObservableField("${bean.forecastScore}分")
    }

    val mEffectiveValue: ObservableField<String> by lazy {
        ObservableField(bean.effective)
    }

    val mDifficulty: ObservableField<String> by lazy {
        ObservableField(bean.difficulty)
    }

    val mCoverPoint: ObservableField<String> by lazy {
        ObservableField(bean.coverPoint)
    }
}
