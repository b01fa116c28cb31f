/*
 * Formats doubles as strings with at most two or one decimals, rounding half up and dropping
 * trailing zeros.
 */
package com.zenreren.answer.util.paperUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DecimalFormatUtils {

    //两位小数四舍五入
    public static String RoundToTheNearestDecimalPlace(double input) {
        // The BigDecimal step rounds the exact binary value to three places, then the pattern
        // rounds again to two; e.g. 3.14159 becomes 3.142, then "3.14", and 3.0 prints as "3".
        double      data = new BigDecimal(input).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
        String temp = "#.##";
        DecimalFormat df = new DecimalFormat(temp);
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(data);
    }

    //一位小数四舍五入
    public static String RoundToTheNearestDecimalPlace1(double input) {
        // Same two-step rounding one place coarser: two places first, then one.
        double      data = new BigDecimal(input).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        String temp = "#.#";
        DecimalFormat df = new DecimalFormat(temp);
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(data);
    }
}
