package com.zenreren.aikfc.tutor.info

//单词训练大数据
data class WordCongnitionInfo(
    val ListenWordInfo: ListenWordInfo,
    val ReadWordInfo: ReadWordInfo,
    val TotalWordInfo: TotalWordInfo
)
