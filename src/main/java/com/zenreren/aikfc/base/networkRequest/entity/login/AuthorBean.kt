package com.zenreren.aikfc.base.networkRequest.entity.login

/**
 * All three fields are non-null and read-only once built.
 */
data class AuthorBean(
    val AuthorizationCode: String,
    val State: Int,
    val Term: Int
)
