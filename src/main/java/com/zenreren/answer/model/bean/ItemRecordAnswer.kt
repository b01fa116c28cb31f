/*
 * Mutable holder for a paragraph's recording duration and nullable local and remote paths.
 */
package com.zenreren.answer.model.bean

class ItemRecordAnswer {
    var paragraphIndex = 0
    var recordDuration = 0
    var recordLocal: String? = null
    var recordRemote: String? = null
}
