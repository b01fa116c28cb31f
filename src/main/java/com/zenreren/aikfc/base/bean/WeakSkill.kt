/*
 * Immutable holder of six integer fields, with data-class equality and copy.
 */
package com.zenreren.aikfc.base.bean

data class WeakSkill(
    val KY: Int,
    val Star: Int,
    val TL: Int,
    val XZ: Int,
    val YD: Int,
    val ZH: Int
)
