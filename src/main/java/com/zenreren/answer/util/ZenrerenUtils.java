/*
 * Stateless static helpers for an Android app: short toasts, comma-separated character codes,
 * Chinese numerals, string splitting and counting, second counts turned into day, hour, minute and
 * second text, percentages and rounding, Chronometer text, file and folder deletion, date and
 * timestamp strings, chunked logging and regex queries. Most methods stand alone. numberToChinese
 * builds on sectionTrans and the three numeral arrays, returnArray sizes its result with
 * getStringFrequency and prints it with printArray, and DeleteFolder hands off to deleteFile or
 * the recursive deleteDirectory. The static arrays are only read.
 */
package com.zenreren.answer.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Base64;
import android.util.Log;
import android.widget.Chronometer;
import android.widget.Toast;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZenrerenUtils {

    /**
     * Indexed by digit value 0 to 9.
     */
    private static String[] nums = {"零", "一", "二", "三", "四", "五", "六",
            "七", "八", "九"};// 0-9所对应的汉字
    /**
     * Indexed by a digit's position inside a four-digit section: ones, tens, hundreds, thousands.
     */
    private static String[] pos_units = {"", "十", "百", "千"};// 各位所对应的单位
    /**
     * Indexed by which four-digit group is being written; int's range keeps the index at 0, 1 or
     * 2.
     */
    private static String[] weight_units = {"", "万", "亿"};// 各种权位所对应的单位

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    // ascii转成string
    public static String asciiToString(String ascii) {
        // Each comma-separated item is parsed as a decimal char code, so "72,105" gives "Hi"; a
        // blank or non-numeric item, including the single empty item that "" splits into, throws
        // NumberFormatException.
        StringBuffer sbu = new StringBuffer();

        String[] chars = ascii.split(",");
        for (int i = 0; i < chars.length; i++) {
            sbu.append((char) Integer.parseInt(chars[i]));
        }
        return sbu.toString();
    }

    //string转成ascii
    public static String stringToAscii(String value) {
        // Does the reverse of asciiToString: "Hi" gives "72,105" with no trailing comma, and ""
        // gives "". Values are UTF-16 char codes, so text outside ASCII gives numbers above 127.
        StringBuffer sbu = new StringBuffer();
        char[] chars = value.toCharArray();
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
     * 439->四百三十九
     */
    public static String numberToChinese(int num) {


        // Works through four-digit sections from the lowest up. For 10010, section 10 gives "一十";
        // because 10 is below 1000, the next pass adds "零", and section 1 then adds "一万", giving
        // "一万零一十". Negative input skips the loop and returns "".
        if (num == 0) {
            return nums[0];
        }
        String unit = "";
        String chStr = "";
        boolean needZero = false;
        int weight = 0;
        while (num > 0) {
            int section = num % 10000;
            if (needZero) {
                chStr = nums[0] + chStr;
            }
            String sectionToChinese = sectionTrans(section);
            if (section != 0) {
                unit = weight_units[weight];
                chStr = sectionToChinese + unit + chStr;
            } else {
                chStr = sectionToChinese + chStr;
            }
            Log.d("TAG", "");
            // Marks a nonzero section with fewer than four digits, so the next higher group must
            // be separated from it by 零.
            needZero = section < 1000 && section > 0;
            num = num / 10000;
            weight++;
        }

        // Drops the leading 一 from short results, so "一十" becomes "十" and "一十五" becomes "十五".
        if ((chStr.length() == 2 || chStr.length() == 3) && chStr.contains("一十")) {// 去除多余的一十，十一,一百一十这样的首位“一”
            chStr = chStr.substring(1);
        }
        // Longer results that start with 一十 are shortened too; 150000, built as "一十五万", becomes
        // "十五万".
        if (chStr.indexOf("一十") == 0) {
            chStr = chStr.replaceFirst("一十", "十");
        }
        return chStr;
    }

    /**
     * (683)--->六百八十三
     */
    public static String sectionTrans(int section) {
        // Reads digits from the lowest up and inserts each in front of what is built. Because zero
        // starts true, trailing zeros emit nothing and a run of inner zeros emits one 零: 1005
        // gives "一千零五", 1000 gives "一千" and 0 gives "".
        StringBuilder sectionToChineses = new StringBuilder();

        int unitPos = 0;
        boolean zero = true;
        while (section > 0) {
            int v = section % 10;
            if (v == 0) {
                if (!zero) {
                    zero = true;// 需要补0,0只能出现一次
                    sectionToChineses.insert(0, nums[0]);
                }
                // 0不需要汉字对应
            } else {
                zero = false;// 至少有一个数字不是0
                sectionToChineses.insert(0, pos_units[unitPos]);// 插入单位
                sectionToChineses.insert(0, nums[v]);
            }
            unitPos++;
            section = section / 10;
        }
        return sectionToChineses.toString();
    }

    /**
     * Cuts s at each occurrence of split and starts the next piece offset chars after the match
     * start, so offset is normally split.length(); ("a,b,c", ",", 1) gives ["a","b","c"], which is
     * also printed to standard output.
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
     * Lower-cases only the source, then steps one char past each match start, so overlapping
     * matches count: "aaa" with "aa" gives 2.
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

    /**
     * Writes index and value pairs to standard output, separated by commas and ending with a
     * newline.
     */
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

    /**
     * 格式化秒为几天几小时
     */
    public static String formatSeconds(long seconds) {
        // A larger unit appears only when it is strictly exceeded: 60 gives "60秒", 61 gives
        // "1分1秒", 3600 gives "60分0秒", 3661 gives "1小时1分1秒" and 90061 gives "1天1小时1分1秒".
        String timeStr = seconds + "秒";
        if (seconds > 60) {

            long second = seconds % 60;
            long min = seconds / 60;
            timeStr = min + "分" + second + "秒";
            if (min > 60) {
                min = seconds / 60;
                second = seconds % 60;
                long hour = min / 60;
                timeStr = hour + "小时" + min % 60 + "分" + second + "秒";
                if (hour > 24) {
                    timeStr = hour / 24 + "天" + hour % 24 + "小时" + min % 60 + "分" + second + "秒";
                }
            }

        }
        return timeStr;
    }

    //天
    public static String getDays(long seconds) {
        // Whole days are counted only when seconds exceed 86400, so exactly 86400 gives "0".
        long value = 0;
        if (seconds > 3600 * 24) {
            value = seconds / (3600 * 24);
        }

        return value + "";
    }

    //时
    public static String getHours(long seconds) {
        // Above one day, gives the hours left after whole days; up to one day, gives total hours,
        // so 86400 gives "24".
        long value = 0;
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
        // Above one hour, gives minutes within the hour only when that remainder exceeds 60
        // seconds: 3660 gives "0" and 3720 gives "2". Up to an hour, gives total minutes, so 3600
        // gives "60".
        long value = 0;
        if (seconds > 3600) {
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
        // Multiples of 3600 give "0". Above an hour, a remainder over 60 gives its seconds part
        // and a smaller one is returned whole, so 3660 gives "60" while getMins gives "0" for it.
        // Up to an hour, gives seconds % 60.
        long value = 0;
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

    public static String getBase64StuID(String stuID) {

        // Base64.DEFAULT wraps long lines and ends the output with a newline, which stays in the
        // returned string.
        String fullStuID = Base64.encodeToString(stuID.getBytes(), Base64.DEFAULT);

        // BASE64编码之后的字符串交换第一位和第二位
        String base = fullStuID.substring(0, 1);
        // Swaps the first two characters of the encoded text, so "abcd" becomes "bacd".
        String regexBase64 = fullStuID.substring(1, 2) + base + fullStuID.substring(2);

        return regexBase64;
    }


//////////////////////////获取百分比///////////////////////////////////////

    //自动四舍五入
    public static String getPercentInstance(double score) {
        // Uses the default locale's percent format, so the symbol and separators follow the
        // device; 0.5 gives "50%" and 0.123456 gives "12.35%" in an English locale, rounded with
        // the formatter's default HALF_EVEN mode.
        NumberFormat percentInstance = NumberFormat.getPercentInstance();
        percentInstance.setMaximumFractionDigits(2);  //设置保留的小数点后几位

        Log.e("getPercentInstance", "========自动四舍五入==============" + percentInstance.format(score));

        return percentInstance.format(score);
    }

    //正确率 0.00
    public static double getCorrectRate(double correctRate, double totalNum) {
        // Locale.ROOT symbols keep '.' as the decimal separator, so Double.valueOf can read the
        // text back on any device; 2 correct out of 3 gives 0.67.
        DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ROOT));//格式化小数

        String s = df.format(correctRate / totalNum);//返回的是String类型的
        return Double.valueOf(s);
    }


    //保留几位小数，ROUND_HALF_UP要四舍五入
    public static double round(double value, int newScale, int roundingMode) {
        // new BigDecimal(double) takes the exact binary value, so a value stored just below a
        // half, such as 2.675, becomes 2.67 even with ROUND_HALF_UP; roundingMode takes one of
        // BigDecimal's ROUND_ constants.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(newScale, roundingMode);
        double d = bd.doubleValue();

        return d;
    }
    /////////////////////////Chronometer///////////////////////////////////
    /////////////////////////Chronometer///////////////////////////////////

    /**
     * 获取Chronometer获取到的时间秒
     */
    public static String getChronometerSeconds(Chronometer time) {
        // Chronometer text reads "MM:SS" below an hour and "H:MM:SS" from an hour on.
        String allSeconds = time.getText().toString();
        // "1:02:03" gives 3600 + 120 + 3 = 3723.
        if (allSeconds.length() >= 7) {  //大于1小时
            String[] split = allSeconds.split(":");
            int hour = Integer.parseInt(split[0]);
            int min = Integer.parseInt(split[1]);
            int second = Integer.parseInt(split[2]);
            int allSecond = (hour * 3600) + (min * 60) + second;

            return String.valueOf(allSecond);
        } else if (allSeconds.length() == 5) {  //大于1分钟
            String[] split = allSeconds.split(":");
            int first = Integer.parseInt(split[0]);
            int second = Integer.parseInt(split[1]);
            int allSecond = (first * 60) + second;

            return String.valueOf(allSecond);
        }
        // Any other length, such as empty text, gives "0".
        return String.valueOf(0);
    }

    /////////////////////////删除文件夹///////////////////////////////////
    ///////////////////////// 删除文件夹  ///////////////////////////////////

    public static void deleteDir(String path) {
        File dir = new File(path);
        deleteDirWihtFile(dir);
    }

    /**
     * Deletes files and subfolders depth first, then the folder itself, ignoring each delete
     * result; a null, missing or non-directory argument does nothing.
     */
    public static void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递规的方式删除文件夹
        }
        dir.delete();// 删除目录本身
    }


    ///////////////////////// 路径是否存在  ///////////////////////////////////
    ///////////////////////// 路径是否存在  ///////////////////////////////////


    public static boolean fileIsExists(String strFile) {
        // Any exception while building or checking the path, such as a null argument, counts as
        // not existing.
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }

/////////////////////////时间戳字符串///////////////////////////////////
    /////////////////////////  时间戳字符串 ///////////////////////////////////

    /**
     * 日期转时间戳
     *
     * @param s 格式如：yyyy-MM-dd HH:mm:ss
     * @return 时间戳字符串
     * @throws ParseException
     */
    public static String dateToStamp(String s) throws ParseException {
        String res;
        // Parses in the device's default time zone and returns milliseconds since the epoch; text
        // that does not fit the pattern throws ParseException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        res = String.valueOf(ts);
        return res;
    }

    /**
     * 时间戳转日期
     *
     * @param noString 毫秒时间戳
     * @return 日期,格式为yyyy-MM-dd HH:mm:ss
     */
    public static String stampToDate(long noString) {
        String res;
        // Formats in the same default time zone, so a valid string passed through dateToStamp and
        // back here comes out unchanged.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(noString);
        res = simpleDateFormat.format(date);
        return res;
    }


    /**
     * 获取系统时间戳
     *
     * @return 时间戳
     */
    public static String getTime() {
        // Returns seconds, unlike dateToStamp and stampToDate, which use milliseconds.
        long time = System.currentTimeMillis() / 1000;//获取系统时间的10位的时间戳
        return String.valueOf(time);
    }

    /**
     * Elements of first come first, then those of second; neither input array is changed.
     */
    public static String[] concat(String[] first, String[] second) {
        String[] result = new String[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    public static void Long_i(String tag, String msg) {
        // Each chunk is 2001 minus the tag length, so a 3-char tag logs 1998-char pieces; the
        // remainder, even when empty, is written by the last Log.i call.
        int segmentSize = 2000 + 1 - tag.length();
        // 超出一行打印限制，分段打印
        while (msg.length() > segmentSize) {
            String logContent = msg.substring(0, segmentSize);
            msg = msg.substring(segmentSize);
            Log.i(tag, logContent);
        }
        Log.i(tag, msg);
    }

    /**
     * 判断是平板还是手机   true 平板      false 手机
     *
     * @param context 上下文
     */
    public static boolean isTablet(Context context) {
        // Compares the masked size class with LARGE, so both large and xlarge layouts count as
        // tablets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * @param content 需要筛选的字符串
     * @param rule    正则表达式
     */
    public static ArrayList<String> getAllSatisfyStr(String content, String rule) {
        // Null or empty content returns null rather than an empty list; a null or empty rule
        // returns the whole content as the only element; otherwise returns every non-overlapping
        // match in order, so "a1b22" with "\\d+" gives ["1","22"].
        if (content == null || content.isEmpty()) return null;
        ArrayList<String> strings = new ArrayList<>();
        if (rule == null || rule.isEmpty()) {
            strings.add(content);
            return strings;
        }
        Pattern p = Pattern.compile(rule);
        Matcher matcher = p.matcher(content);
        while (matcher.find()) {
            strings.add(matcher.group());
        }

        return strings;
    }

    public static boolean judgeContainsStr(String str) {
        // matches() must fit the whole string and '.' does not match line terminators, so "12a"
        // gives true, "123" gives false and "1\na" gives false.
        String regex = ".*[a-zA-Z]+.*";
        Matcher m = Pattern.compile(regex).matcher(str);
        return m.matches();
    }

    /**
     * 删除单个文件
     *
     * @param filePath 被删除文件的文件名
     * @return 文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // Only regular files are deleted; a directory or missing path returns false and nothing is
        // removed.
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Stops at the first file or subfolder that cannot be deleted and returns false, leaving what
     * remains; an empty directory goes straight to deleting itself.
     */
    public static boolean deleteDirectory(String filePath) {
        boolean flag = false;
        //如果fileName不以文件分隔符（linux是/ windows是\）结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        flag = true;
        File[] files = dirFile.listFiles();
        //遍历删除文件夹下的所有文件(包括子目录)
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                //删除子文件
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            } else {
                //删除子目录
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) return false;
        //删除当前目录
        return dirFile.delete();
    }

    /**
     * 根据路径删除指定的目录或文件
     *
     * @param filePath 要删除的目录或文件
     * @return 删除成功返回 true，否则返回 false。
     */
    public static boolean DeleteFolder(String filePath) {
        // A missing path returns false; otherwise the path is sent to the file or directory
        // routine by its type.
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        } else {
            if (file.isFile()) {
                // 为文件时调用删除文件方法
                return deleteFile(filePath);
            } else {
                // 为目录时调用删除目录方法
                return deleteDirectory(filePath);
            }
        }
    }


    /**
     * 正则表达式 替换特殊字符串内容
     *
     * @param regex  正则表达式
     * @param str    要替换的字符串
     * @param strnew 替换的新字符串
     * @return 替换完成后的字符串
     */
    public static String replaceAll(final String str, final String regex, final String strnew) {
        // Matching ignores case, and strnew follows Matcher.replaceAll rules, so '$' and '\' in it
        // are special; ("Foo foo", "foo", "x") gives "x x".
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll(strnew);
    }

    /**
     * 首字母大写
     */
    public static String captureString(String string) {

        char[] chars = string.toCharArray();

        // Subtracts 32, the ASCII gap between lower- and upper-case letters, so 'a' (97) becomes
        // 'A' (65); the first char is shifted whatever it is, and an empty string throws
        // ArrayIndexOutOfBoundsException.
        chars[0] -= 32;

        return String.valueOf(chars);

    }

}
