/*
 * Holds the vocabulary counterpart of the topic payload: three tiers, each an Int beside a list of
 * Vocab, read by Gson.
 */
package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

/**
 * Each field maps from its capitalized JSON key via SerializedName.
 */
data class UnstudyVocabInfo(
    @SerializedName("FirstVocab") val firstVocab: Int,
    @SerializedName("FirstVocabList") val firstVocabList: List<Vocab>,
    @SerializedName("SecondVocab") val secondVocab: Int,
    @SerializedName("SecondVocabList") val secondVocabList: List<Vocab>,
    @SerializedName("ThirdVocab") val thirdVocab: Int,
    @SerializedName("ThirdVocabList") val thirdVocabList: List<Vocab>
)
