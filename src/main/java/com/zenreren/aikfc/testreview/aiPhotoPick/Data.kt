/*
 * Pairs a non-null RecQues with a non-null TkModel.
 */
package com.zenreren.aikfc.testreview.aiPhotoPick

data class Data(
    val RecQues: RecQues,
    val TkModel: TkModel
)
