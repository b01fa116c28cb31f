package com.zenreren.aikfc.base.networkRequest.entity.outSchool

import com.google.gson.annotations.SerializedName

//知识体系

data class PaperKlgBean(
    @SerializedName("Code") val code: String,
    @SerializedName("Name") val name: String,
    @SerializedName("UniqueCode") val uniqueCode: String
)
