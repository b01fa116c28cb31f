/*
 * Holds a result string and a token as an immutable data class.
 */
package com.zenreren.aikfc.base.networkRequest.entity.login

data class LoginBean(
    val result: String,
    val token: String
)
