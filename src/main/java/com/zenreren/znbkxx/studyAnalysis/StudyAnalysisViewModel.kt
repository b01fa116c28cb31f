/*
 * Loads a student's learning analysis from the repository for three periods (-1, 7 and 30) and
 * exposes each result through observable fields for data binding. Only the call that passes -1
 * also derives the paper count, the highest and lowest question-type labels and the title.
 * getStatisticData reads studyAnalysisInfo with !!, so it may run only after
 * getClassLearningAnalysis has succeeded. Each fetch writes its fields in doOnSuccess, so a failed
 * request leaves the earlier values in place.
 */
package com.zenreren.znbkxx.studyAnalysis

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

import com.zenreren.znbkk.base.model.BaseData
import com.zenreren.znbkk.base.net.async
import com.zenreren.znbkxx.beans.StudyAnalysisInfo

import io.reactivex.Single

import java.math.BigDecimal

class StudyAnalysisViewModel(private val repo: StudyAnalysisRepo) : ViewModel() {
    var title = ObservableField<String?>("")

    var studyAnalysisInfo = ObservableField<StudyAnalysisInfo>()

    //近7日再班级学习分析
    var weekStudyAnalysisInfo = ObservableField<StudyAnalysisInfo>()

    //近30日再班级学习分析
    var monthStudyAnalysisInfo = ObservableField<StudyAnalysisInfo>()

    //是否是近7日
    var isWeek = ObservableField<Boolean>(true)

    var count = ObservableField<String>()

    var maxItem = ObservableField<String>()
    var minItem = ObservableField<String>()

    /**
     * Returns six strings in a fixed order: paper count, submit rate, score-rate rank, average
     * score rate, excellent rate and standard rate. Each rate is multiplied by 100, turned into a
     * BigDecimal from its decimal text and rounded half up to a whole number, so 0.125 gives 12.5
     * and then "13". It throws if studyAnalysisInfo has not been set.
     */
    fun getStatisticData(): List<String> {
        val data = ArrayList<String>()
        data.add(studyAnalysisInfo.get()!!.StuLearnAnalysis.PaperNum.toString())
        data.add(
            BigDecimal((studyAnalysisInfo.get()!!.StuLearnAnalysis.PersonalPaperSubRate * 100.0).toString()).setScale(
                0, BigDecimal.ROUND_HALF_UP
            ).toString()
        )
        data.add(studyAnalysisInfo.get()!!.StuLearnAnalysis.PaperScoreRateRank.toString())
        data.add(
            BigDecimal((studyAnalysisInfo.get()!!.StuLearnAnalysis.AvgScoreRate * 100.0).toString()).setScale(
                0, BigDecimal.ROUND_HALF_UP
            ).toString()
        )
        data.add(
            BigDecimal((studyAnalysisInfo.get()!!.StuLearnAnalysis.PersonalExcellentRate * 100.0).toString()).setScale(
                0,
                BigDecimal.ROUND_HALF_UP
            ).toString()
        )
        data.add(
            BigDecimal((studyAnalysisInfo.get()!!.StuLearnAnalysis.PersonalStandardRate * 100.0).toString()).setScale(0, BigDecimal.ROUND_HALF_UP).toString()
        )

        return data
    }

    /**
     * 获取个人学习分析
     */
    fun getClassLearningAnalysis(): Single<BaseData<StudyAnalysisInfo>> {
        // The -1 argument selects the whole-period analysis, as opposed to the 7 and 30 used
        // below.
        return repo.getStuLearnAnalysisApp(-1).async()
            .doOnSuccess {
                studyAnalysisInfo.set(it.data)

                count.set(it.data.StuPaperAnswerDetail.TotalPaperCount.toString())

                // Takes at most the first two names, each followed by a space, and adds "...等"
                // when there are more than two, so ["A","B","C"] gives "A B ...等". An empty list
                // gives "无".
                maxItem.set(run {
                    var s = ""
                    it.data.StuQuesTypeAnalysis.MaxRateGenreName.forEachIndexed { index, str ->
                        if (index <= 1) s += "$str "
                    }
                    if (it.data.StuQuesTypeAnalysis.MaxRateGenreName.size > 2) s += "...等"
                    if (s.isEmpty()) {
                        s = "无"
                    }
                    s
                })

                // Uses the same two-name rule for the question types with the lowest rate.
                minItem.set(run {

                    var s = ""

                    it.data.StuQuesTypeAnalysis.MinRateGenreName.forEachIndexed { index, str ->
                        if (index <= 1) s += "$str "
                    }

                    if (it.data.StuQuesTypeAnalysis.MinRateGenreName.size > 2) s += "...等"

                    if (s.isEmpty()) {
                        s = "无"
                    }
                    s
                })

                title.set("个人试卷作答轨迹")
            }
    }


    /**
     * 获取个人近7天的学习分析
     */
    fun getWeekClassLearningAnalysis() =
        repo.getStuLearnAnalysisApp(7).async().doOnSuccess {
            // Stores only the 7-day result, leaving studyAnalysisInfo, count and the labels
            // unchanged.
            weekStudyAnalysisInfo.set(it.data)
        }


    /**
     * 获取个人近30天的学习分析
     */
    fun getMonthClassLearningAnalysis() = repo.getStuLearnAnalysisApp(30).async().doOnSuccess {
        // Stores only the 30-day result in its own field.
        monthStudyAnalysisInfo.set(it.data)
    }
}
