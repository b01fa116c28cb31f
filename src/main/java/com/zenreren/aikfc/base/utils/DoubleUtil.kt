package com.zenreren.aikfc.base.utils

import java.math.BigDecimal

object DoubleUtil {


    /**
     * 提供（相对）精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    fun add(v1: Double, v2: Double): Double {
        // Going through toString gives BigDecimal the short decimal form, so add(0.1, 0.2) returns
        // 0.3. NaN or Infinity make the BigDecimal constructor throw NumberFormatException.
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        return b1.add(b2).toDouble()
    }

    /**
     * 提供（相对）精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    fun sub(v1: Double, v2: Double): Double {
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        return b1.subtract(b2).toDouble()
    }

    /**
     * 提供（相对）精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    fun mul(v1: Double, v2: Double): Double {
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        return b1.multiply(b2).toDouble()
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    @JvmOverloads
    fun div(v1: Double, v2: Double, scale: Int = 3): Double {
        if (scale < 0) {
            throw IllegalArgumentException(
                "The scale must be a positive integer or zero"
            )
        }
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        // A zero divisor throws ArithmeticException. Rounding is half up, so div(2.0, 3.0) is
        // 0.667.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    /**
     * 提供精确的小数位四舍五入处理。
     *
     * @param v     需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    fun round(v: Double, scale: Int): Double {
        if (scale < 0) {
            throw IllegalArgumentException(
                "The scale must be a positive integer or zero"
            )
        }
        val b = BigDecimal(v.toString())
        val one = BigDecimal("1")
        // Dividing by one only applies the scale, so round(2.345, 2) is 2.35.
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).toDouble()
    }


    /**
     * 去除double类型后面的".0"
     * @param inNum 需要除余的double
     */
    fun killDoubleZero(inNum: Double): String? {
        val dd = inNum.toInt()
        val one = inNum.toDouble()
        // toInt truncates, so 3.0 gives "3" and 3.5 gives "3.5". Values outside the Int range
        // never match and keep toString, e.g. "1.0E10".
        return if (one == dd.toDouble()) dd.toString() + "" else inNum.toString()
    }
}
