/*
 * Pairs a Conclusion object with a CognitiveAbility list, both read by Gson from the named JSON
 * keys.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class StuLanguageInfo(
    @SerializedName("Conclusion") val conclusion: Conclusion,
    @SerializedName("CognitiveAbilityList") val cognitiveAbilityList: List<CognitiveAbility>
)
