/*
 * Mutable answer holder that Gson reads and writes under the "StuAnswer" key.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class ItemAskPractice(
    @SerializedName("StuAnswer") var stuAnswer: String
)
