package com.zenreren.aikfc.base.helper

/**
 * EventBus message carrying a plain text, e.g. "pay_success".
 */
class MessageEvent(val message: String)
