/*
 * Holds a paper name plus four integer counts and indexes.
 */
package com.zenreren.aikfc.newoutschool.bean

data class ToConfirmBean(
    val paperName: String,
    val paperNum: Int,
    val targetNum: Int,
    val completeProcess: Int,
    val certificationIndex: Int
)
