package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

/**
 *
 * @Description 语言痕迹
 */
data class LanguageTrailInfo(
        //综合
        @SerializedName("ComprehensiveList") val `comprehensiveList`:LanguageTrail,
        //听力
        @SerializedName("HearingList") val `hearingList`:LanguageTrail,
        //语言
        @SerializedName("LanguageList") val `languageList`:LanguageTrail,
        //阅读
        @SerializedName("ReadingList") val `readingList`:LanguageTrail,
        //写作
        @SerializedName("WritingList") val `writingList`:LanguageTrail
)
