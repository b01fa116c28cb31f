/*
 * Identifies a payer only by its openid string.
 */
package com.zenreren.aikfc.base.bean

data class Payer(
    val openid: String
)
