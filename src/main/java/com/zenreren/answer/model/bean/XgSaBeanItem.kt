/*
 * Immutable data holder pairing one RecQues value with one TkModel value.
 */
package com.zenreren.answer.model.bean

data class XgSaBeanItem(
    val RecQues: RecQues,
    val TkModel: TkModel
)
