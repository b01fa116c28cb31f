package com.zenreren.aikfc.base.networkRequest.entity.outSchool

//知识体系

data class PaperKlgBean(
    val Code: String,
    val Name: String,
    val UniqueCode: String
)
