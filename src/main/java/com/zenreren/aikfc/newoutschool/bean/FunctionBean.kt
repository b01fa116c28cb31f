/*
 * Immutable pair of an integer drawable value and a description string.
 */
package com.zenreren.aikfc.newoutschool.bean

class FunctionBean(
    val drawableInt: Int,
    val des: String
)
