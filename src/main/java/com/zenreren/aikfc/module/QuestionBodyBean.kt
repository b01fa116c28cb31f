/*
 * Holds a type list plus score and timing fields; only Duration and State are reassignable, and
 * only TotalAudio may be null.
 */
package com.zenreren.aikfc.module

data class QuestionBodyBean(
    val CurrentIndex: Int,
    var Duration: Int,
    val FullScore: String,
    val RemainTime: String,
    var State: Int,
    val TypeList: List<Type>,
    val TotalAudio: TotalAudio?
)
