/*
 * Immutable holder of the drawInt value plus two strings, title and des.
 */
package com.zenreren.aikfc.newoutschool.bean

class OneFunctionBean (
    val drawInt: Int,
    val title: String,
    val des: String
)
