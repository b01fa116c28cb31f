package com.zenreren.answer.model.bean

/**
 * An answer area of a question detail: the same record as ModelAnswerArea.
 */
open class AnswerArea : ModelAnswerArea()
