/*
 * Holds grammar mastery counts and a list of grasp states, each read by Gson from the capitalised
 * JSON key named in its @SerializedName annotation.
 */
package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

data class GrammarInfo(
    @SerializedName("AllNum") val allNum: Int,
    @SerializedName("Conclusion") val conclusion: Int,
    @SerializedName("GraspNum") val graspNum: Int,
    @SerializedName("GraspStateList") val graspStateList: List<String>,
    @SerializedName("GraspStateNum") val graspStateNum: Int,
    @SerializedName("UnAssessNum") val unAssessNum: Int,
    @SerializedName("UnGraspNum") val unGraspNum: Int
)
