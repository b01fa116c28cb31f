/*
 * Immutable record of a Count together with SetType and State integers.
 */
package com.zenreren.aikfc.newoutschool.bean

data class Progress(
    val Count: Int,
    val SetType: Int,
    val State: Int
)
