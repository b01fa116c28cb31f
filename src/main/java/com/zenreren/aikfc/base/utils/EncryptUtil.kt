package com.zenreren.aikfc.base.utils

import java.security.MessageDigest

object EncryptUtil {

    /**
     * Lower-case hex MD5 of the UTF-8 text.
     */
    @JvmStatic
    fun MD5(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { String.format("%02x", it) }
    }
}
