/*
 * Maps the DistreIndexGradeName and DistreScore JSON keys; the score stays a String.
 */
package com.zenreren.aikfc.beans

import com.google.gson.annotations.SerializedName

data class RzzdScoreBeanItem(
    @SerializedName("DistreIndexGradeName") val distreIndexGradeName: String,
    @SerializedName("DistreScore") val distreScore: String
)
