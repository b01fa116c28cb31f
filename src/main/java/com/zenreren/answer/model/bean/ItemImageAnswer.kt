/*
 * Mutable holder with nullable local and remote image strings and two integer positions that
 * default to zero.
 */
package com.zenreren.answer.model.bean

class ItemImageAnswer {
    var imageLocal: String? = null
    var imageRemote: String? = null
    var index = 0
    var paragraphIndex = 0

}
