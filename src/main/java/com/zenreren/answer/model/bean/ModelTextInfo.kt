/*
 * Mutable text record whose Index is a String, unlike the Int indexes elsewhere.
 */
package com.zenreren.answer.model.bean

open class ModelTextInfo (
    // 填空答案的文本数据-小题序号
    var Index: String?="",

    // 填空答案的文本数据
    var Text: String?=""
)
