package com.zenreren.login.util

/**
 * First pinyin letter of a Chinese name, from the GB2312 code of its first character: the first
 * level of GB2312 is ordered by pinyin, so each letter covers one range of codes.
 */
object PinYinUtil {
    private val starts = intArrayOf(
        0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC,
        0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9,
        0xD4D1, 0xD7FA
    )
    private const val letters = "ABCDEFGHJKLMNOPQRSTWXYZ"

    /**
     * "北京市" gives "B"; a Latin letter gives itself in upper case; anything else gives "#".
     */
    fun getFirstLetter(text: String?): String {
        if (text.isNullOrEmpty()) return "#"
        val first = text.substring(0, 1)
        if (first[0] in 'a'..'z' || first[0] in 'A'..'Z') return first.uppercase()
        val bytes = first.toByteArray(charset("GB2312"))
        if (bytes.size < 2) return "#"
        val code = (bytes[0].toInt() and 0xFF shl 8) or (bytes[1].toInt() and 0xFF)
        for (i in letters.indices) {
            if (code >= starts[i] && code < starts[i + 1]) return letters[i].toString()
        }
        return "#"
    }
}
