/*
 * Holds an order query result: ids, payer, trade state, its description and transaction id.
 */
package com.zenreren.aikfc.base.bean

data class WeChatQueryBean(
    val appid: String,
    val mchid: String,
    val out_trade_no: String,
    val payer: Payer,
    val trade_state: String,
    val trade_state_desc: String,
    val transaction_id: String
)
