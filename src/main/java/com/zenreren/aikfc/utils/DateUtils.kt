package com.zenreren.aikfc.utils

import java.util.Locale

object DateUtils {
    /**
     * A duration in milliseconds as minutes and seconds, e.g. 65000 gives "01:05".
     */
    fun timeParse(duration: Long): String {
        val seconds = duration / 1000
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }
}
