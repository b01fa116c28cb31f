package com.zenreren.aikfc.base.networkRequest.entity

/**
 * IsConsolidated is a mutable Int, so it can change after loading.
 */
data class SameQuesDetailItem(
    var IsConsolidated: Int,
    val RecQues: RecQues,
    val TkModel: TkModel
)
