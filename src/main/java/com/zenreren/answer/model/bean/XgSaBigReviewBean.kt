/*
 * Immutable data holder grouping an ActID string, an integer IsConsolidated value and a list of
 * ModelStuBigData.
 */
package com.zenreren.answer.model.bean

data class XgSaBigReviewBean(
    val ActID: String,
    val IsConsolidated: Int,
    val ModelStuBigData: List<ModelStuBigData>
)
