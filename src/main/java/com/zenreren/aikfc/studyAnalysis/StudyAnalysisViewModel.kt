/*
 * Holds the data-bound state of a study analysis screen and loads it through the repository. The
 * three loaders call the same repository method with -1, 7 and 30, and each stores its result in
 * its own field when the Single succeeds. Only the -1 load also fills the count, the two genre
 * summaries and the title. getStatisticData reads the field that load sets, so it must run after
 * that load has succeeded.
 */
package com.zenreren.aikfc.studyAnalysis

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

import com.zenreren.aikfc.base.model.BaseData
import com.zenreren.aikfc.base.net.async
import com.zenreren.aikfc.beans.StudyAnalysisInfo

import io.reactivex.Single

import java.math.BigDecimal

class StudyAnalysisViewModel(private val repo: StudyAnalysisRepo) : ViewModel() {
    var title = ObservableField("")
    var studyAnalysisInfo = ObservableField<StudyAnalysisInfo>()
    var weekStudyAnalysisInfo = ObservableField<StudyAnalysisInfo>()
    var monthStudyAnalysisInfo = ObservableField<StudyAnalysisInfo>()
    var isWeek = ObservableField(true)
    var count = ObservableField<String>()
    var maxItem = ObservableField<String>()
    var minItem = ObservableField<String>()

    /**
     * Builds six display strings in a fixed order: PaperNum, PersonalPaperSubRate,
     * PaperScoreRateRank, AvgScoreRate, PersonalExcellentRate and PersonalStandardRate. Each rate
     * is scaled to percent and rounded half-up to a whole number, so 0.875 gives 87.5 and then
     * "88". Throws if studyAnalysisInfo is still unset.
     */
    fun getStatisticData(): List<String> {
        val data = arrayListOf<String>()
        data.add(studyAnalysisInfo.get()!!.StuLearnAnalysis.PaperNum.toString())
        data.add((studyAnalysisInfo.get()!!.StuLearnAnalysis.PersonalPaperSubRate * 100).toString().toBigDecimal().setScale(0, BigDecimal.ROUND_HALF_UP).toString())
        data.add(studyAnalysisInfo.get()!!.StuLearnAnalysis.PaperScoreRateRank.toString())
        data.add((studyAnalysisInfo.get()!!.StuLearnAnalysis.AvgScoreRate * 100).toString().toBigDecimal().setScale(0, BigDecimal.ROUND_HALF_UP).toString())
        data.add((studyAnalysisInfo.get()!!.StuLearnAnalysis.PersonalExcellentRate * 100).toString().toBigDecimal().setScale(0, BigDecimal.ROUND_HALF_UP).toString())
        data.add((studyAnalysisInfo.get()!!.StuLearnAnalysis.PersonalStandardRate * 100).toString().toBigDecimal().setScale(0, BigDecimal.ROUND_HALF_UP).toString())
        return data
    }

    fun getClassLearningAnalysis(): Single<BaseData<StudyAnalysisInfo>> {
        return repo.getStuLearnAnalysisApp(-1)
            .async()
            .doOnSuccess {
                studyAnalysisInfo.set(it.data)
                count.set(it.data.StuPaperAnswerDetail.TotalPaperCount.toString())
                var max = ""
                // Keeps at most the first two names, each followed by a space. A longer list gets
                // the "...等" suffix, so [A, B, C] becomes "A B ...等", and an empty list falls back
                // to "无".
                it.data.StuQuesTypeAnalysis.MaxRateGenreName.forEachIndexed { index, s ->
                    if (index <= 1) {
                        max += "$s "
                    }
                }
                if (it.data.StuQuesTypeAnalysis.MaxRateGenreName.size > 2) max += "...等"
                if (max.isEmpty()) max = "无"
                maxItem.set(max)

                var min = ""
                // Same two-name rule as the max summary above.
                it.data.StuQuesTypeAnalysis.MinRateGenreName.forEachIndexed { index, s ->
                    if (index <= 1) {
                        min += "$s "
                    }
                }
                if (it.data.StuQuesTypeAnalysis.MinRateGenreName.size > 2) min += "...等"
                if (min.isEmpty()) min = "无"
                minItem.set(min)
                title.set("个人试卷作答轨迹")
            }
    }

    fun getWeekClassLearningAnalysis(): Single<BaseData<StudyAnalysisInfo>> {
        return repo.getStuLearnAnalysisApp(7)
            .async()
            .doOnSuccess {
                weekStudyAnalysisInfo.set(it.data)
            }
    }

    fun getMonthClassLearningAnalysis(): Single<BaseData<StudyAnalysisInfo>> {
        return repo.getStuLearnAnalysisApp(30)
            .async()
            .doOnSuccess {
                monthStudyAnalysisInfo.set(it.data)
            }
    }

}
