package com.zenreren.aikfc.base.utils

object DateUtil {

    /**
     * The current time in milliseconds.
     */
    fun getCurTimeLong(): Long = System.currentTimeMillis()
}
