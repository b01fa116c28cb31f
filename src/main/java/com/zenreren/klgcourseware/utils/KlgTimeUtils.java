/*
 * Formats and compares clock times for display. Some methods turn a count of seconds or minutes
 * into zero-padded or Chinese-unit text, others format the current moment with SimpleDateFormat
 * patterns. Others parse strings in a fixed pattern to compare them or measure a gap. Each call
 * builds its own SimpleDateFormat, so no formatter state is shared between calls or threads. Parse
 * failures are absorbed: comparisons return false, and getDateMilliSecond falls back to the
 * current time.
 */
package com.zenreren.klgcourseware.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式转换
 */

public class KlgTimeUtils {
    /**
     * 根据总时间获得某一秒进度对应的时间
     *
     * @param totalTime 总时间
     * @return
     */
    public static String getTimeMinAndSecond(int totalTime) {
        String time = "";
        // Minutes are not capped at 59 or wrapped into hours: 75 gives "01:15" and 3725 gives
        // "62:05".
        if (totalTime < 60) {
            time = "00:" + (totalTime < 10 ? "0" : "") + totalTime;
        } else {
            int minute = totalTime / 60;
            int second = totalTime % 60;
            time = (minute < 10 ? "0" : "") + minute + ":"
                    + (second < 10 ? "0" : "") + second;
        }
        return time;
    }

    /**
     * 根据时间戳得到显示的时间字符串
     *
     * @return
     */
    public static String getTimeStringToDay() {
        // Formats the current moment in the device's default time zone; the time-string methods
        // below differ only in pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = new Date(System.currentTimeMillis());
        return sdf.format(date);
    }
    /**
     * 根据时间戳得到显示的时间字符串
     *
     * @return
     */
    public static String getTimeString() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date date = new Date(System.currentTimeMillis());
        return sdf.format(date);
    }

    /**
     * 根据时间戳得到显示的时间字符串
     *
     * @return
     */
    public static String getTimeStringAll() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date = new Date(System.currentTimeMillis());
        return sdf.format(date);
    }

    /**
     * 根据时间戳得到显示的时间字符串
     *
     * @return
     */
    public static String getTimeHourAndMin() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
        Date date = new Date(System.currentTimeMillis());
        return sdf.format(date);
    }

    /**
     * 格式是yyyy-MM-dd HH:mm
     * <p>
     * 比较两个时间的大小
     * <p>
     * 如果当前时间小于Base，则返回true
     * 如果当前时间大于Base，则返回false
     *
     * @param currentTimeString
     * @param BaseTimeString
     * @return
     */
    public static boolean compareTime(String currentTimeString,
                                      String BaseTimeString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                Locale.CHINA);
        // Stays false when either string is null or fails to parse, since any exception is
        // swallowed; equal times also give false.
        boolean b = false;
        try {
            Date currentTime = sdf.parse(currentTimeString);
            Date BaseTime = sdf.parse(BaseTimeString);
            if (currentTime.getTime() < BaseTime.getTime()) {
                b = true;
            } else {
                b = false;
            }
        } catch (Exception e) {
        }
        return b;
    }


    /**
     * 获得当前的时间戳
     *
     * @return
     */
    public static long getCurrentTimeMillisecond() {
        return System.currentTimeMillis();
    }

    /**
     * 获取时间戳
     *
     * @param time
     * @return
     */
    public static long getDateMilliSecond(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date;
        // On a parse failure the current time is returned, so a bad string reads as "now" to
        // callers such as getTimeDayAgo.
        long lt = 0;
        try {
            date = sdf.parse(time);
            lt = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            lt = getCurrentTimeMillisecond();
        }
        return lt;
    }

    /**
     * 获取离当前时间过去了多少天
     *
     * @param time
     * @return
     */
    public static String getTimeDayAgo(String time) {
        String ago = "一天内";
        long currentTime = getCurrentTimeMillisecond();
        long yesDayTime = getDateMilliSecond(time);
        long allTime = currentTime - yesDayTime;
        if (allTime > 0) {
            // Whole days elapsed, rounded down: 47 hours ago gives 1天前. Anything under 24 hours,
            // in the future or unparsable keeps 一天内.
            int day = (int) (allTime / 1000 / 60 / 60 / 24);
            if (day > 0) {
                ago = day + "天前";
            }
        }
        return ago;

    }

    /**
     * 格式是HH:mm:ss
     * <p>
     * 比较两个时间的大小
     * <p>
     * 如果Time1小于Time2，则返回true
     * 如果Time1大于Time2，则返回false
     * <p>
     * 如果相同则返回false
     *
     * @param time1
     * @param time2
     * @return
     */
    public static boolean compareTimeForHHmmss(String time1, String time2) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        boolean b = false;
        try {
            // Parsing only a time of day places both values on the same epoch date, so only the
            // clock times are compared.
            Date time1Date = sdf.parse(time1);
            Date time2Date = sdf.parse(time2);
            if (time1Date.getTime() < time2Date.getTime()) {
                b = true;
            } else {
                b = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            b = false;
        }
        return b;
    }

    /**
     * 格式是HH:mm
     * <p>
     * 比较两个时间的大小
     * <p>
     * 如果Time1小于Time2，则返回true
     * 如果Time1大于Time2，则返回false
     *
     * @param time1
     * @param time2
     * @return
     */
    public static boolean compareTimeForHHmm(String time1, String time2) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
        boolean b = false;
        try {
            Date time1Date = sdf.parse(time1);
            Date time2Date = sdf.parse(time2);
            if (time1Date.getTime() < time2Date.getTime()) {
                b = true;
            } else {
                b = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            b = false;
        }
        return b;
    }

    /**
     * 格式是HH:mm
     * <p>
     * 比较两个时间的大小
     * <p>
     * 如果time1比time2晚不到30分钟，则返回true
     * 如果time1比time2晚30分钟及以上，则返回false
     *
     * @param time1 开课时间
     * @param time2 比较的开课时间
     * @return
     */
    public static boolean compareTimeForHHmmInHalfHour(String time1, String time2) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
        boolean b = false;
        try {
            Date time1Date = sdf.parse(time1);
            Date time2Date = sdf.parse(time2);
            // 1800000 ms is 30 minutes, and the difference is signed. 10:00 against 09:40 is 20
            // minutes, true; 10:30 against 10:00 is exactly 30, false; 09:00 against 10:00 is -60,
            // also true.
            if (time1Date.getTime() - time2Date.getTime() < 1800000) {
                b = true;
            } else {
                b = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            b = false;
        }
        return b;
    }


    /**
     * 时间戳转时间格式
     */
    public static String changeTime(long time) {
        Date date = new Date(time);
        // HH is a 0 to 23 hour, so 03:00 and 15:00 give different text. The
        // default locale and time zone are used.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }


    /**
     * 计算两个时间的差，以天、小时或分钟表示
     * <p>
     * 格式yyyy-MM-dd HH:mm
     *
     * @param beginTime
     * @param endTime
     * @return
     */
    public static String getDays(String beginTime, String endTime) {
        // Units come from truncated whole numbers checked top down: 26 hours gives 1天, 90 minutes
        // gives 1小时, 45 minutes gives 45分钟. A zero or negative gap ends in minutes, e.g. -30分钟; a
        // parse failure returns 1天.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date begin = sdf.parse(beginTime);
            Date end = sdf.parse(endTime);
            long between = end.getTime() - begin.getTime();//得到两者的毫秒数
            int day = (int) (between / 1000 / 60 / 60 / 24);
            if (day > 0) {
                return day + "天";
            } else {
                int hour = (int) (between / 1000 / 60 / 60);
                if (hour > 0) {
                    return hour + "小时";
                } else {
                    int min = (int) (between / 1000 / 60);
                    return min + "分钟";
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "1天";
    }

    /**
     * 传进来的参数是仅有分钟，返回String类型的小时和展示分钟，比如：130，返回02:10
     *
     * @param min
     * @return
     */
    public static String getHourAndMinuteForMin(int min) {
        String hourAndMinute = "";
        if (min < 60) {
            hourAndMinute = "00:" + (min < 10 ? "0" : "") + min + "";
        } else {
            // 130 gives hour 2 and minute 10, so "02:10"; hours are not wrapped at 24.
            int hour = min / 60;
            int minute = min % 60;
            hourAndMinute = (hour < 10 ? "0" : "") + hour + ":"
                    + (minute < 10 ? "0" : "") + minute + "" ;
        }
        return hourAndMinute;
    }

    /**
     * 根据时间戳得到显示的时间字符串
     *
     * @return
     */
    public static String getTimeStringAllNoFuhao() {
        // Fourteen digits with no separators, year down to second.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        Date date = new Date(System.currentTimeMillis());
        return sdf.format(date);
    }

    /**
     * 传进来的参数是仅有秒，返回String类型的分和秒，比如：130，返回2分10秒
     *
     * @param min
     * @return
     */
    public static String getMinAnSecondForSecond(int min) {
        String hourAndMinute = "";
        if (min < 60) {
            hourAndMinute = min + "秒";
        } else {
            // Here second holds whole minutes and minute the leftover seconds: 130 gives 2分10秒,
            // while 120 gives 2分 with no seconds part.
            int second = min / 60;
            int minute = min % 60;
            hourAndMinute = second + "分" + ((minute == 0) ? "" : (minute + "秒"));
        }
        return hourAndMinute;
    }

    /**
     * 获取专心学习的时常，单位是秒
     *
     * @param studyTime
     * @return
     */
    public static String getStudyTime(int studyTime) {
        if (studyTime < 3600) {
            return KlgTimeUtils.getTimeMinAndSecond(studyTime);
        } else {
            // From 3600 up, the hour count is prefixed to the mm:ss of the remainder: 3725 gives
            // hour 1 and remainder 125, so "01:02:05".
            int hour = studyTime / 3600;
            int min = studyTime % 3600;
            String hourStr = hour < 10 ? ("0" + hour) : (hour + "");
            return hourStr + ":" + KlgTimeUtils.getTimeMinAndSecond(min);
        }
    }
}
