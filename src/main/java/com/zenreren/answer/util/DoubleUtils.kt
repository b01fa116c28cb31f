/*
 * Formats and rounds Double values for display. The arithmetic helpers go through BigDecimal so
 * that decimal results do not pick up binary floating-point noise.
 */
package com.zenreren.answer.util

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * 处理Double
 */

object DoubleUtils {

    /**
     * 处理double类型小数点后为0的情况
     * */
    fun killlingDouble(value: Double): String {
        val intScore = value.toInt()//整数部分
        // Compares the value with its Int truncation: 3.0 gives "3" and 3.5 gives "3.5". Values
        // outside the Int range never compare equal, so they fall through to toString.
        if (value == intScore.toDouble()) {
            return intScore.toString()
        } else {//小数点后有数字
            return value.toString()
        }
    }

    /**
     * 使用java正则表达式去掉多余的.与0
     * 小数点后的数字饱含0,例如1.03；只去除小数点后无数字的0
     * 整数60.00转换为60
     */
    fun subZeroAndDot(s: String): String {
        var res = s
        // Only strings with a dot after the first character are trimmed, so "100" keeps its zeros.
        // The lazy pattern is anchored to the end, so it removes the whole trailing run of zeros:
        // "60.00" becomes "60." and then "60", and "1.030" becomes "1.03".
        if (0 < s.indexOf(".")) {
            res = s.replace("""0+?$""".toRegex(), "")//去掉多余的0
            res = res.replace("""[.]$""".toRegex(), "")//如最后一位是.则去掉
        }
        return res
    }

    /**
     * 保留小数
     */
    fun formatDouble(d: Double, newScale: Int): Double {
        // BigDecimal(d) takes the exact binary value, so formatDouble(2.675, 2) gives 2.67. round
        // goes through toString and gives 2.68 for the same input.
        var newBigDecimal = BigDecimal(d).setScale(newScale, BigDecimal.ROUND_HALF_UP)
        return newBigDecimal.toDouble()
    }

    /**
     * 提供精确的加法运算。
     */
    fun add(v1: Double, v2: Double): Double {
        // Going through toString keeps the shortest decimal form, so add(0.1, 0.2) returns 0.3.
        var b1 = BigDecimal(v1.toString())
        var b2 = BigDecimal(v2.toString())
        return b1.add(b2).toDouble()
    }

    /**
     * 提供精确的减法运算。
     */
    fun sub(v1: Double, v2: Double): Double {
        var b1 = BigDecimal(v1.toString())
        var b2 = BigDecimal(v2.toString())
        return b1.subtract(b2).toDouble()
    }

    /**
     * 提供精确的乘法运算。
     */
    fun mul(v1: Double, v2: Double): Double {
        var b1 = BigDecimal(v1.toString())
        var b2 = BigDecimal(v2.toString())
        return b1.multiply(b2).toDouble()
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指 定精度，以后的数字四舍五入。
     */
    @JvmOverloads
    fun div(v1: Double, v2: Double, scale: Int = 3): Double {
        if (scale < 0) {throw IllegalArgumentException("The scale must be a positive integer or zero")}
        var b1 = BigDecimal(v1.toString())
        var b2 = BigDecimal(v2.toString())
        // The result is rounded half-up to scale digits, so div(1.0, 3.0) gives 0.333. A zero
        // divisor makes BigDecimal throw ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    /**
     * 提供精确的小数位四舍五入处理。
     * @param v  需要四舍五入的数字
     * @param scale  小数点后保留几位
     */
    fun round(v: Double, scale: Int): Double {
        if (scale < 0) {throw IllegalArgumentException("The scale must be a positive integer or zero")}
        var b = BigDecimal(v.toString())
        var one = BigDecimal("1")
        // Dividing by one applies the scale and the rounding, so round(2.345, 2) gives 2.35.
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    /**
     * 抛弃小数取整数
     * @param doubleHeat 需要抛弃小数的数字
     */
    fun getHeatNum(doubleHeat: Double): String {
        val df = DecimalFormat("#")
        // DOWN truncates toward zero: 3.9 gives "3" and -3.9 gives "-3".
        df.roundingMode = RoundingMode.DOWN
        return df.format(doubleHeat)
    }

}
