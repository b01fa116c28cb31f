package com.zenreren.aikfc.base.utils;

import android.content.Context;
import android.widget.Toast;

import java.io.File;
import java.math.BigDecimal;

/**
 * Static helpers: a short toast, ascii conversions, splitting strings and seconds, rounding and
 * folder deletion (the used part of answer.util.ZenrerenUtils, plus showShort).
 */
public class ZenrerenUtils {

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    // ascii转成string
    public static String asciiToString(String ascii) {
        StringBuffer sbu = new StringBuffer();

        // Input is comma-separated decimal char codes, e.g. "72,105" gives "Hi". A non-numeric
        // part throws NumberFormatException.
        String[] chars = ascii.split(",");
        for (int i = 0; i < chars.length; i++) {
            sbu.append((char) Integer.parseInt(chars[i]));
        }
        return sbu.toString();
    }

    //string转成ascii
    public static String stringToAscii(String value) {
        StringBuffer sbu = new StringBuffer();
        char[] chars = value.toCharArray();
        // Inverse of asciiToString: "Hi" gives "72,105", and an empty string gives "".
        for (int i = 0; i < chars.length; i++) {
            if (i != chars.length - 1) {
                sbu.append((int) chars[i]).append(",");
            } else {
                sbu.append((int) chars[i]);
            }
        }

        return sbu.toString();
    }

    /**
     * offset is how far to skip after each match start. Passing split.length() drops the
     * separator, e.g. ("a,b", ",", 1) gives ["a","b"]. The array is sized from getStringFrequency.
     */
    public static String[] returnArray(String s, String split, int offset) {
        String[] array = new String[getStringFrequency(s, split) + 1];
        int i = 0;


        while (s.indexOf(split) != -1) {
            i++;
            array[i - 1] = s.substring(0, s.indexOf(split));
            s = s.substring(s.indexOf(split) + offset);
        }
        array[i] = s;

        printArray(array);
        return array;
    }

    /**
     * Counts overlapping matches, because the scan moves on only one character after each match
     * start, e.g. "aaa" holds "aa" twice. The match runs on the lowercased source.
     */
    public static int getStringFrequency(String source, String target) {
        int counter = 0;
        String tempSource = source.toLowerCase();
        int pos = tempSource.indexOf(target);
        while (tempSource.indexOf(target) != -1) {
            counter++;
            tempSource = tempSource.substring(tempSource.indexOf(target) + 1);
        }

        return counter;
    }

    public static void printArray(String[] array) {
        for (int i = 0; i < array.length; i++) {
            System.out.print(i + "====yyyyy==" + array[i]);
            if (i == array.length - 1) {
                System.out.print("\n");
            } else {
                System.out.print(",");
            }
        }
    }

    //时
    public static String getHours(long seconds) {
        long value = 0;
        // Above one day this is the hour within the day, e.g. 90000 gives 1.
        if (seconds > 3600 * 24) {
            if (seconds % (3600 * 24) != 0) {
                value = (seconds % (3600 * 24)) / 3600;
            }
        } else {
            value = seconds / 3600;
        }

        return value + "";
    }

    //分
    public static String getMins(long seconds) {
        long value = 0;
        if (seconds > 3600) {
            // Above one hour this is the minute within the hour, e.g. 3725 gives 2.
            if (seconds % 3600 != 0 && (seconds % 3600) > 60) {
                value = (seconds % 3600) / 60;
            } else {
                value = 0;
            }

        } else {
            value = seconds / 60;
        }
        return value + "";
    }

    //秒
    public static String getSeconds(long seconds) {
        long value = 0;
        // e.g. 3725 gives 5.
        if (seconds % 3600 != 0) {
            if (seconds > 3600) {
                if (seconds % 3600 != 0) {
                    if ((seconds % 3600) > 60) {
                        value = (seconds % 3600) % 60;
                        if (value == 0) {
                            value = 0;
                        }
                    } else {
                        value = seconds % 3600;
                    }
                } else {
                    value = 0;
                }
            } else {
                value = seconds % 60;
                if (value == 0) {
                    value = 0;
                }
            }
        } else {
            value = 0;
        }


        return value + "";
    }

    //保留几位小数，ROUND_HALF_UP要四舍五入
    public static double round(double value, int newScale, int roundingMode) {
        // new BigDecimal(double) takes the exact binary value, so round(2.675, 2, ROUND_HALF_UP)
        // gives 2.67. The stored value is slightly below 2.675.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(newScale, roundingMode);
        double d = bd.doubleValue();

        return d;
    }

    public static void deleteDir(String path) {
        File dir = new File(path);
        deleteDirWihtFile(dir);
    }

    public static void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        // Children are removed first because File.delete cannot remove a non-empty directory.
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递规的方式删除文件夹
        }
        dir.delete();// 删除目录本身
    }

    /**
     * 首字母大写
     */
    public static String captureString(String string) {

        char[] chars = string.toCharArray();

        // Subtracting 32 turns an ASCII lowercase letter into uppercase, e.g. 'a' (97) becomes 'A'
        // (65). An empty string throws.
        chars[0] -= 32;

        return String.valueOf(chars);

    }

}
