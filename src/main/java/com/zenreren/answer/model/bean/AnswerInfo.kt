package com.zenreren.answer.model.bean

/**
 * An answer of a question detail: the same record as ModelAnswerInfo.
 */
open class AnswerInfo : ModelAnswerInfo()
