package com.zenreren.aikfc.base.utils

/**
 * The login library's encodings under the base library's name (SchoolAccountActivity uses this one).
 */
object EncryptUtil {

    /**
     * Lower-case hex MD5 of the UTF-8 text.
     */
    @JvmStatic
    fun MD5(text: String): String = com.zenreren.cpbase.authentication.utils.EncryptUtil.MD5(text)
}
