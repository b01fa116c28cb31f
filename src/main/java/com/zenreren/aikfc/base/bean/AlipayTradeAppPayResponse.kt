package com.zenreren.aikfc.base.bean

/**
 * The app-pay response inside the payment app's result; out_trade_no names the order.
 */
data class AlipayTradeAppPayResponse(
    val out_trade_no: String
)
