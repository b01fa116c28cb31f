/*
 * Gson-mapped record of integer scores and texts.
 */
package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

/**
 * KY, TL, XZ and YD bind to identically named JSON keys.
 */
data class SkillConclusion(val KY: Int, @SerializedName("NoneText") val noneText: String, @SerializedName("OtherText") val otherText: String, val TL: Int, val XZ: Int, val YD: Int, @SerializedName("ZH") val zh: Int, @SerializedName("ZHText") val zhText: String) {
}
