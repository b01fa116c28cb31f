package com.zenreren.answer.model.bean

/**
 * Changing IsConsolidated changes equality, so older copies stop matching in lookups.
 */
data class SameQuesDetailItem(
    var IsConsolidated: Int,
    val RecQues: RecQuesA,
    val TkModel: TkModelA
)
