/*
 * Describes one paper that can be selected; Gson maps PaperID, SelectFlag and PaperName, and
 * StateC defaults to 0.
 */
package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

/**
 * StateC and selectFlag are var, so they can change after parsing.
 */
data class PaperX(
    var StateC: Int = 0,
    @SerializedName("PaperID") val paperID: String,
    @SerializedName("SelectFlag") var selectFlag: Int,
    @SerializedName("PaperName") val paperName: String
)
