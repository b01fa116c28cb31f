/*
 * Holds the display strings for a paper in progress as observable fields, and fills them all from
 * one PaperBriefBean in bindGoingData, so any view bound to these fields updates when that call
 * runs.
 */
package com.zenreren.aikfc.newoutschool.vm

import androidx.databinding.ObservableField

import com.zenreren.aikfc.newoutschool.bean.PaperBriefBean

class PaperOngoingVM {
    val mIndexValue = ObservableField<String>("")
    val mEffectValue = ObservableField<String>("")
    val knowledgeCover = ObservableField<String>("")
    val difficulty = ObservableField<String>("")
    val mPaperDesc = ObservableField<String>("")

    fun bindGoingData(goingBean: PaperBriefBean) {
        // The score is converted to Double and then Int, so a value such as 12.7 shows as "12分",
        // cut down rather than rounded.
        mIndexValue.set("${goingBean.paperIncrScore.toDouble().toInt()}分")
        // Percentages keep the Double form, so 85 shows as "85.0%".
        mEffectValue.set("${goingBean.qualityAnalyze.effective.toDouble()}%")
        knowledgeCover.set("${goingBean.qualityAnalyze.klgRate.toDouble()}%")
        difficulty.set(goingBean.qualityAnalyze.hval)
        mPaperDesc.set("本试卷共${goingBean.quesCount}题，总分${goingBean.fullScore.toInt()}分，建议作答时长${goingBean.referenceTime}分钟")
    }
}
