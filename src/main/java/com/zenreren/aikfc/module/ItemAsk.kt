package com.zenreren.aikfc.module

/**
 * <pre>
 * **@description:itemask 实体类**
 * </pre>
 */

data class ItemAsk(
    var StuAnswer: String
)
