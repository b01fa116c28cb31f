/*
 * Turns a zero-based position into the Chinese numeral for its one-based order, covering positions
 * 0 through 49 with a plain lookup switch and no arithmetic, so extending the range means adding
 * cases.
 */
package com.zenreren.answer.util.paperUtils;

public class KindIndexStringUtils {

    // 从0开始的序号转为中文序号，超出范围时返回"一"
    public static String getOrderIndex(int kindOrder) {
        // The starting value doubles as the answer for 0, which has no case of its own, so 0,
        // negatives and 50 or more all come back as the same string.
        String orderIndex = "一";
        // Each case k returns the numeral for k + 1; for example 2 gives 三, the third item, and 9
        // gives 十, the tenth.
        switch (kindOrder) {
            case 1:
                orderIndex = "二";
                break;
            case 2:
                orderIndex = "三";
                break;
            case 3:
                orderIndex = "四";
                break;
            case 4:
                orderIndex = "五";
                break;
            case 5:
                orderIndex = "六";
                break;
            case 6:
                orderIndex = "七";
                break;
            case 7:
                orderIndex = "八";
                break;
            case 8:
                orderIndex = "九";
                break;
            case 9:
                orderIndex = "十";
                break;
            // From 10 on the numerals take two or three characters, a tens part followed by a
            // units character, as in 10 giving 十一 for eleven.
            case 10:
                orderIndex = "十一";
                break;
            case 11:
                orderIndex = "十二";
                break;
            case 12:
                orderIndex = "十三";
                break;
            case 13:
                orderIndex = "十四";
                break;
            case 14:
                orderIndex = "十五";
                break;
            case 15:
                orderIndex = "十六";
                break;
            case 16:
                orderIndex = "十七";
                break;
            case 17:
                orderIndex = "十八";
                break;
            case 18:
                orderIndex = "十九";
                break;
            case 19:
                // Tens after the first are written as a digit plus 十, so 19 gives 二十 and 20 gives
                // 二十一.
                orderIndex = "二十";
                break;
            case 20:
                orderIndex = "二十一";
                break;
            case 21:
                orderIndex = "二十二";
                break;
            case 22:
                orderIndex = "二十三";
                break;
            case 23:
                orderIndex = "二十四";
                break;
            case 24:
                orderIndex = "二十五";
                break;
            case 25:
                orderIndex = "二十六";
                break;
            case 26:
                orderIndex = "二十七";
                break;
            case 27:
                orderIndex = "二十八";
                break;
            case 28:
                orderIndex = "二十九";
                break;
            case 29:
                orderIndex = "三十";
                break;
            case 30:
                orderIndex = "三十一";
                break;
            case 31:
                orderIndex = "三十二";
                break;
            case 32:
                orderIndex = "三十三";
                break;
            case 33:
                orderIndex = "三十四";
                break;
            case 34:
                orderIndex = "三十五";
                break;
            case 35:
                orderIndex = "三十六";
                break;
            case 36:
                orderIndex = "三十七";
                break;
            case 37:
                orderIndex = "三十八";
                break;
            case 38:
                orderIndex = "三十九";
                break;
            case 39:
                orderIndex = "四十";
                break;
            case 40:
                orderIndex = "四十一";
                break;
            case 41:
                orderIndex = "四十二";
                break;
            case 42:
                orderIndex = "四十三";
                break;
            case 43:
                orderIndex = "四十四";
                break;
            case 44:
                orderIndex = "四十五";
                break;
            case 45:
                orderIndex = "四十六";
                break;
            case 46:
                orderIndex = "四十七";
                break;
            case 47:
                orderIndex = "四十八";
                break;
            case 48:
                orderIndex = "四十九";
                break;
            case 49:
                // 49 is the last mapped position; 50 falls to the default.
                orderIndex = "五十";
                break;
            // Repeats the initial value, so the result for unmapped input is set in two places and
            // both must change together.
            default:
                orderIndex = "一";
                break;
        }
        // The result is a non-null, non-empty string for any int passed.
        return orderIndex;
    }
}
