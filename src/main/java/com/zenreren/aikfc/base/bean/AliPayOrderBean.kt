package com.zenreren.aikfc.base.bean

/**
 * An order created by the server; appBody is the order string handed to the payment app.
 */
data class AliPayOrderBean(
    val appBody: String
)
