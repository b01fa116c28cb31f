/*
 * Wraps one boolean result value in an immutable data class.
 */
package com.zenreren.aikfc.base.networkRequest.entity.login

data class TokenResultBean(
    val result: Boolean
)
