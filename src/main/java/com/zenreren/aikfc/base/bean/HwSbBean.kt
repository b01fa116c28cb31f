package com.zenreren.aikfc.base.bean

/**
 *
 * @property code Int
 * @property documents List<Document>
 * @property result String
 * @constructor
 */
data class HwSbBean(
    val code: Int,
    val documents: List<Document>,
    val result: String
)
