package com.zenreren.aikfc.base.bean

/**
 *
 * @Description 语言痕迹
 */
data class LanguageTrailInfo(
        //综合
        val `ComprehensiveList`:LanguageTrail,
        //听力
        val `HearingList`:LanguageTrail,
        //语言
        val `LanguageList`:LanguageTrail,
        //阅读
        val `ReadingList`:LanguageTrail,
        //写作
        val `WritingList`:LanguageTrail
)
