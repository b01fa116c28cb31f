package com.zenreren.aikfc.base.networkRequest.entity.login

/**
 * Envelope of the login service (Login.ashx): the payload under data.
 */
data class BaseLoginBean<T>(
    val data: T
)
