/*
 * Wraps an Alipay app-pay response together with its sign and sign type.
 */
package com.zenreren.aikfc.base.bean

data class PayOrderResult(
    val alipay_trade_app_pay_response: AlipayTradeAppPayResponse,
    val sign: String,
    val sign_type: String,
)
