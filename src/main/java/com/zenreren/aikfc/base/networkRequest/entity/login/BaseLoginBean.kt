package com.zenreren.aikfc.base.networkRequest.entity.login

/**
 * Envelope of the login service (Login.ashx): the payload under data, the server's error text.
 */
data class BaseLoginBean<T>(
    val data: T,
    val error: String?
)
