/*
 * Holds a network result: an IsConsolidated integer that defaults to 0, a CognitionInfo, and a
 * list of Type entries.
 */
package com.zenreren.aikfc.base.networkRequest

import com.google.gson.annotations.SerializedName
import com.zenreren.answer.model.bean.CognitionInfo
import com.zenreren.answer.model.bean.Type

data class NewSameResultBean(
    var IsConsolidated: Int = 0,
    @SerializedName("CognitionInfo") var cognitionInfo: CognitionInfo,
    @SerializedName("TypeList") var typeList: List<Type>

)
