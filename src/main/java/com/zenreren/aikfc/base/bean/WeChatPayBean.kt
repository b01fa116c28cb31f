package com.zenreren.aikfc.base.bean

/**
 * sign covers the other values, so pass every field unchanged.
 */
data class WeChatPayBean(
    //应用ID
    val appid: String,
    //随机字符串
    val noncestr: String,
    //商品订单号
    val out_trade_no: String,
    //商户号
    val partnerid: String,
    //预支付交易会话ID
    val prepayid: String,
    //签名
    val sign: String,
    //时间戳
    val timestamp: String
)
