/*
 * Plain data class holding five integers, with generated equals, hashCode and copy.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class Conclusion(
    val KY: Int,
    val TL: Int,
    val XZ: Int,
    val YD: Int,
    val ZH: Int
)
