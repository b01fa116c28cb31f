/*
 * Static helpers that turn dates and durations into display strings and back. Every date format
 * call builds a fresh SimpleDateFormat. The day checks compare year, month and day fields read
 * from a default Calendar. Duration helpers take seconds or milliseconds and build zero-padded
 * clock text, Chinese or English unit text, or single components, while convertStrTimeToLong goes
 * the other way and yields an elapsed-realtime base. No state is shared between calls.
 */
package com.zenreren.answer.util;

import android.os.SystemClock;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具类
 */
public class TimeUtils {
    /**
     * Pattern with milliseconds and a literal T between date and time; SERVER_DATE_FORM1 holds the
     * same pattern.
     */
    public static final String SERVER_DATE_FORM = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    public static final String SERVER_DATE_FORM2 = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String SERVER_DATE_FORM1 = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    /**
     * Local display patterns; the two date-only ones are identical.
     */
    private static final String DATE_FORM_LOCAL1 = "yyyy.MM.dd HH:mm";
    private static final String DATE_FORM_LOCAL2 = "yyyy.MM.dd";
    private static final String DATE_FORM_LOCAL3 = "yyyy.MM.dd";

    /**
     * @param date
     * @return yyyy.MM.dd HH:mm格式
     */
    public static String getDate(Date date) {
        return getDate(date, DATE_FORM_LOCAL1);
    }

    public static String getDateType2(Date date) {
        return getDate(date, DATE_FORM_LOCAL2);
    }

    /**
     * show date with assigned date form
     */
    public static String getDate(Date date, String dateForm) {
        // A new formatter is built on each call, using Chinese locale rules and the device's
        // default time zone; none is shared because SimpleDateFormat instances are not
        // thread-safe.
        SimpleDateFormat adf = new SimpleDateFormat(dateForm, Locale.CHINA);

        return adf.format(date);
    }

    /**
     * @param date 需要比较的时间 不能为空(null),需要正确的日期格式
     */
    public static boolean dateIsToday(Date date) {
        // Reads the date's fields in the default time zone, then reuses the same Calendar for now,
        // so today means the same calendar day, not the last 24 hours.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int y0 = c.get(Calendar.YEAR);
        int m0 = c.get(Calendar.MONTH);
        int d0 = c.get(Calendar.DATE);
        c.setTime(new Date());
        int y1 = c.get(Calendar.YEAR);
        int m1 = c.get(Calendar.MONTH);
        int d1 = c.get(Calendar.DATE);
        return y0 == y1 && m0 == m1 && d0 == d1;
    }

    /**
     * @param date 需要比较的时间 不能为空(null),需要正确的日期格式
     */
    public static boolean dateIsYestoday(Date date) {
        // Uses the same field comparison as dateIsToday, against the day before today.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int y0 = c.get(Calendar.YEAR);
        int m0 = c.get(Calendar.MONTH);
        int d0 = c.get(Calendar.DATE);
        c.setTime(new Date());
        // Calendar.add rolls month and year, so on January 1 the comparison target is December 31
        // of the prior year.
        c.add(Calendar.DATE, -1);
        int y1 = c.get(Calendar.YEAR);
        int m1 = c.get(Calendar.MONTH);
        int d1 = c.get(Calendar.DATE);
        return y0 == y1 && m0 == m1 && d0 == d1;
    }

    /**
     * 将秒转换成 HH:mm:ss的形式
     *
     * @param second
     * @return String[] = {添加过前导零的小时，分，秒}
     */
    public static String[] getHHmmssFromSeconds(int second) {
        String[] mSplitTimes = new String[3];
        // Each part is padded to two digits and hours are not capped. Example 3725: ss = 5, mm =
        // 3720 % 3600 / 60 = 2, hh = (3725 - 120 - 5) / 3600 = 1, giving {"01", "02", "05"}.
        int ss = second % 60;// 秒
        int mm = (second - ss) % (60 * 60) / 60;// 分
        int hh = (second - mm * 60 - ss) / (60 * 60);// 时
        String mStrSeconds = ss < 10 ? "0" + ss : String.valueOf(ss);
        String mStrMuintes = mm < 10 ? "0" + mm : String.valueOf(mm);
        String mStrHour = hh < 10 ? "0" + hh : String.valueOf(hh);
        mSplitTimes[0] = mStrHour;
        mSplitTimes[1] = mStrMuintes;
        mSplitTimes[2] = mStrSeconds;
        return mSplitTimes;
    }

    /**
     * 播放器显示时间
     */
    public static String getTimeType1FromMillis(int timeMillis) {
        // Formats the millis as a Date in UTC and shows only minutes and
        // seconds, so 65000 gives "01:05".
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss", Locale.CHINA);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(new Date(timeMillis));
    }

    /**
     * Gives zero-padded mm:ss under an hour and HH:mm:ss from an hour on, with hours past 99 shown
     * in full. Example 75 gives "01:15"; 3725 gives hour 1, minute 2, second 5, so "01:02:05".
     */
    public static String getTime(int second) {
        if (second < 10) {
            return "00:0" + second;
        }
        if (second < 60) {
            return "00:" + second;
        }
        if (second < 3600) {
            int minute = second / 60;//取得分钟数
            int second1 = second - minute * 60;//得到秒数
            if (minute < 10) {
                if (second1 < 10) {
                    return "0" + minute + ":0" + second1;
                }
                return "0" + minute + ":" + second1;
            } else {
                if (second1 < 10) {
                    return minute + ":0" + second1;
                }
                return minute + ":" + second1;
            }

        }
        int hour = second / 3600;
        int minute = (second - hour * 3600) / 60;
        int second1 = (second - hour * 3600 - minute * 60);
        if (hour < 10) {
            if (minute < 10) {
                if (second1 < 10) {
                    return "0" + hour + ":0" + minute + ":0" + second1;
                }
                return "0" + hour + ":0" + minute + ":" + second1;
            } else {
                if (second1 < 10) {
                    return "0" + hour + ":" + minute + ":0" + second1;
                }
                return "0" + hour + ":" + minute + ":" + second1;
            }
        } else {
            if (minute < 10) {
                if (second1 < 10) {
                    return hour + ":0" + minute + ":0" + second1;
                }
                return hour + ":0" + minute + ":" + second1;
            } else {
                if (second1 < 10) {
                    return hour + ":" + minute + ":0" + second1;
                }
                return hour + ":" + minute + ":" + second1;
            }
        }
    }

    /**
     * Like getTime, but zero and negative input give "00:00" and the hour field is capped. Example
     * 3725: minute = 62, which is 60 or more, so hour = 1, minute = 2, second = 5, giving
     * "01:02:05".
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0) {
            return "00:00";
        } else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                // From 100 hours (360000 seconds) on, the fixed text "99:59:59" is returned.
                if (hour > 99) {
                    return "99:59:59";
                }
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":"
                        + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 to two digits; negative values and values of 10 and up come back as plain
     * numbers.
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10) {
            retStr = "0" + i;
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * Parses "mm:ss" or "HH:mm:ss" into milliseconds and subtracts that from
     * SystemClock.elapsedRealtime, giving the elapsed-realtime moment that lies that long in the
     * past. Example "01:05" gives 65000, so the result is now minus 65 s. Any other segment count
     * leaves the duration at 0 and returns the current elapsed time, and a non-numeric segment
     * throws NumberFormatException.
     */
    public static long convertStrTimeToLong(String videoLength) {
        long longTime = 0;
        String[] times = videoLength.split(":");
        if (times.length == 2) {
            longTime = Integer.parseInt(times[0]) * 1000 * 60 + Integer.parseInt(times[1]) * 1000;
        } else if (times.length == 3) {
            longTime = Integer.parseInt(times[0]) * 1000 * 60 * 60 + Integer.parseInt(times[1]) * 1000 * 60 + Integer.parseInt(times[2]) * 1000;
            Log.e("convertStrTimeToLong", "=====longTime========" + longTime);
        }
        Log.e("convertStrTimeToLong", "=====SystemClock.elapsedRealtime()========" + SystemClock.elapsedRealtime());
        return SystemClock.elapsedRealtime() - longTime;
    }

    /**
     * Parses a decimal integer string and pads 1 to 9 to two digits, with 0 giving "00". Other
     * values, negatives included, come back unchanged, and a non-numeric string throws
     * NumberFormatException.
     */
    public static String timeFormat(String time) {
        String tempShow = "";
        int temp = Integer.valueOf(time);
        if (temp > 0 && temp <= 9) {
            tempShow = "0" + temp;
        } else if (temp == 0) {
            tempShow = "00";
        } else {
            tempShow = temp + "";
        }
        return tempShow;
    }

    /**
     * Shows at most the two largest non-zero units, in Chinese, and drops the rest without
     * rounding. Example 90061: days = 1, remainder 3661, hours = 1, minutes = 1, seconds = 1,
     * giving "1天1小时". With days but no hours only the days show, and 0 gives "0秒".
     */
    public static String secondToTime(long second) {
        long days = second / 86400;            //转换天数
        second = second % 86400;            //剩余秒数
        long hours = second / 3600;            //转换小时
        second = second % 3600;                //剩余秒数
        long minutes = second / 60;            //转换分钟
        second = second % 60;                //剩余秒数
        if (days > 0) {
            if (hours > 0) {
                return days + "天" + hours + "小时";
            }
            return days + "天";
        } else {
            if (hours > 0) {
                if (minutes > 0) {
                    return hours + "小时" + minutes + "分钟";
                }
                return hours + "小时";
            }
            if (minutes > 0) {
                return minutes + "分钟";
            } else {
                return second + "秒";
            }
        }
    }

    /**
     * Unlike secondToTime, this English variant lists every smaller unit once hours or minutes are
     * shown. Example 90061 gives "1d1h1min1s" and 3660 gives "1h1min0s", but a whole day with no
     * hours gives just "1d", and 3600 gives "1h".
     */
    public static String secondToTimeEnglish(long second) {
        long days = second / 86400;            //转换天数
        second = second % 86400;            //剩余秒数
        long hours = second / 3600;            //转换小时
        second = second % 3600;                //剩余秒数
        long minutes = second / 60;            //转换分钟
        second = second % 60;                //剩余秒数
        if (days > 0) {
            if (hours > 0) {
                return days + "d" + hours + "h" + minutes + "min" + second + "s";
            }
            return days + "d";
        } else {
            if (hours > 0) {
                if (minutes > 0) {
                    return hours + "h" + minutes + "min" + second + "s";
                }
                return hours + "h";
            }
            if (minutes > 0) {
                return minutes + "min" + second + "s";
            } else {
                return second + "s";
            }
        }
    }

    /**
     * 时间戳转日期格式
     *
     * @param timestamp 毫秒时间戳
     * @return yyyy-MM-dd HH:mm:ss格式的日期
     */
    public static String stampToDate(long timestamp) {
        // Formats in the device's default locale and time zone, so the same timestamp reads
        // differently across zones.
        String res;
        //设置日期格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//转成几点几分几秒
        Date date = new Date(timestamp);
        res = simpleDateFormat.format(date);
        return res;
    }

    // 关于返回天，小时，分钟，秒的方法^_^
    public static String getDays(long ss){
        // Counts whole days only above 86400 seconds, so 86400 itself gives "0" and 172800 gives
        // "2".
        long mDay = 0L;
        if (ss > 60 * 60 * 24){
            mDay = ss / (60 * 60 * 24);
        }
        return mDay+"";
    }

    /**
     * Above 86400 this gives the hours left after whole days, from 0 to 23; otherwise it gives ss
     * / 3600, which is 24 for exactly 86400. Example 90000: 90000 % 86400 = 3600, giving "1".
     */
    public static String getHours(long ss){
        long mHour = 0L;
        if (ss > 60 * 60 * 24){
            long mDays = ss % (60 * 60 * 24);
            if (mDays != 0){
                mHour = mDays / (60 * 60);
            }
        }else {
            mHour = ss / (60 * 60);
        }
        return mHour+"";
    }

    /**
     * Above 3600 this gives the minutes left after whole hours; otherwise it gives ss / 60.
     * Example 3725: 3725 % 3600 = 125, and 125 / 60 = 2.
     */
    public static String getMins(long ss){
        long mMin = 0L;
        if (ss > 60 * 60){
            long mHours = ss % (60 * 60);
            if (mHours != 0){
                mMin = mHours / 60;
            }
        }else {
            mMin = ss / 60;
        }
        return mMin+"";
    }

    /**
     * For non-negative ss every branch ends at ss % 60; above 3600 it first takes ss % 3600 and
     * then % 60. Example 3725: first 125, then 5.
     */
    public static String getSeconds(long ss){
        long mS = ss % (60 * 60);
        if (ss > 60 * 60){
            if (mS != 0){
                if (mS >= 60){
                    mS = mS % 60;
                    if (mS == 0){
                        mS = 0L;
                    }
                }
            }else {
                mS = 0L;
            }
        }else {
            mS = ss % 60;
            if (mS == 0){
                mS = 0L;
            }
        }
        return mS+"";
    }
}
