/*
 * Groups a pass rate with the student's cognitive grade and student info.
 */
package com.zenreren.aikfc.base.net

data class StuGradeInfo(
    val PassRate: Double,
    val cognitiveGrade: CognitiveGrade,
    val stuInfo: StuInfo
)
