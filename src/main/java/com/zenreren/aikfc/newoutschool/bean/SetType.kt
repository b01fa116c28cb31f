/*
 * Describes one set type: its name, code, count and Point list.
 */
package com.zenreren.aikfc.newoutschool.bean

data class SetType(
    val Count: Int,
    val PointList: List<Point>,
    val SetName: String,
    val SetType: Int
)
