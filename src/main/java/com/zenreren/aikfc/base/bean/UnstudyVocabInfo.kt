package com.zenreren.aikfc.base.bean

/**
 * Each count is stored apart from its list; nothing here keeps them equal.
 */
data class UnstudyVocabInfo(
    val FirstVocab: Int,
    val FirstVocabList: List<Vocab>,
    val SecondVocab: Int,
    val SecondVocabList: List<Vocab>,
    val ThirdVocab: Int,
    val ThirdVocabList: List<Vocab>
)
