package com.zenreren.aikfc.newoutschool.utils

/**
 * Number helpers for paper names.
 */
object NumUtils {

    private val DIGITS = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")
    private val UNITS = arrayOf("", "十", "百", "千")

    /**
     * A number from 0 to 9999 in lower-case Chinese numerals: 1 is 一, 10 is 十, 21 is 二十一 and
     * 105 is 一百零五.
     */
    fun toChineseLower(num: Int): String {
        if (num == 0) return DIGITS[0]
        val s = num.toString()
        val sb = StringBuilder()
        var zero = false
        s.forEachIndexed { i, c ->
            val d = c - '0'
            val unit = UNITS[s.length - 1 - i]
            if (d == 0) {
                zero = true
            } else {
                if (zero) sb.append(DIGITS[0])
                zero = false
                // A leading one before ten is not spoken: 十二, not 一十二.
                if (!(d == 1 && unit == "十" && sb.isEmpty())) sb.append(DIGITS[d])
                sb.append(unit)
            }
        }
        return sb.toString()
    }
}
