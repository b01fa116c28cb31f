/*
 * Identifies one question by its 1-based index and ID, with its sort index list.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class Ques(
    val Index: Int,  //题序（从1开始）
    val QuesID: String,  //试题ID
    @SerializedName("SortIndexList") val sortIndexList: List<SortIndex>
)
