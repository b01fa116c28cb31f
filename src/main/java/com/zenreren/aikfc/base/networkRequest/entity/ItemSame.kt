/*
 * Holds one question item as Gson reads it from JSON, mapping each PascalCase key to a camelCase
 * property through SerializedName. The student's answer, its audio, text and image parts, scoring
 * and review state sit beside nested ask and option lists.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class ItemSame(
    @SerializedName("StuAnswer") var stuAnswer: String,
    @SerializedName("AudioPath") var audioPath: String,
    @SerializedName("ImagePath") var imagePath: String,
    @SerializedName("IsAnswer") var isAnswer: Boolean,
    @SerializedName("StuAnswerAudioWord") var stuAnswerAudioWord: String,
    @SerializedName("StuAnswerTxtWord") var stuAnswerTxtWord: String,
    @SerializedName("StuAnswerImageWord") var stuAnswerImageWord: String,
    @SerializedName("IsNeedImageToWord") var isNeedImageToWord: Boolean,
    @SerializedName("WrittingAnswerType") var writtingAnswerType: Int,
    @SerializedName("State") var state: Int,
    @SerializedName("ScoreRate") var scoreRate: Double,
    @SerializedName("EvalScore") var evalScore:String,
    @SerializedName("Comment") var comment:String,
    @SerializedName("IsRemark") val isRemark:Boolean,
    @SerializedName("ItemAnalysis") val itemAnalysis:String,
    @SerializedName("ItemAnswer") var itemAnswer: String,
    @SerializedName("ItemFullAnswer") var itemFullAnswer:List<String>,
    @SerializedName("ItemAskList") val itemAskList:List<ItemAskSame>,
    val ItemOptionList:List<ItemOptionSame>,
    @SerializedName("ItemSortIndex") val itemSortIndex:String,
    @SerializedName("SortIndex") val sortIndex:String
) {
    /**
     * Kotlin names the generated setter of an is-prefixed property setAnswer, so this method adds
     * a setIsAnswer name without a JVM signature clash and writes the same backing field.
     */
    fun setIsAnswer(isAnswer: Boolean) { this.isAnswer = isAnswer }
}
