/*
 * Open, mutable audio record; every field has a default, so it can be built with no arguments, and
 * only Path may be null.
 */
package com.zenreren.answer.model.bean

open class QuesAudio(
    var Path: String? = "",
    var Type: Int = 0,
    var Duration: Int = 0,
    var childIndex: Int = 0
)
