/*
 * Static helpers that turn Date objects, epoch milliseconds and second counts into display
 * strings, and turn "mm:ss" or "hh:mm:ss" text back into seconds or an elapsedRealtime-based start
 * point. The class keeps no mutable state, and a new SimpleDateFormat is built on each call. The
 * second-based methods rely on the MINUTES_HOUR, SECONDS_HOUR and SECONDS_DAY constants declared
 * near the end of the class.
 */
package com.zenreren.aikfc.base.utils;

import android.os.SystemClock;
import android.util.Log;
import android.widget.Chronometer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 类名称：TimeUtils
 */
public class TimeUtils {

    /**
     * Local date-time pattern with a literal T and no zone part; FORM1 is the same pattern, and
     * FORM2 drops the milliseconds.
     */
    public static final String SERVER_DATE_FORM = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    public static final String SERVER_DATE_FORM1 = "yyyy-MM-dd'T'HH:mm:ss.SSS";

    public static final String SERVER_DATE_FORM2 = "yyyy-MM-dd'T'HH:mm:ss";

    private static final String DATE_FORM_LOCAL1 = "yyyy.MM.dd HH:mm";
    private static final String DATE_FORM_LOCAL2 = "yyyy.MM.dd";
    private static final String DATE_FORM_LOCAL3 = "yyyy.MM.dd";

    /**
     * 获取时间
     */
    public static String getDate(Date date) {
        return getDate(date, DATE_FORM_LOCAL1);
    }

    public static String getDateType2(Date date) {
        return getDate(date, DATE_FORM_LOCAL2);
    }

    /**
     * A fresh SimpleDateFormat is created per call because that class is not thread-safe;
     * Locale.CHINA fixes the locale, while the time zone stays the device default.
     */
    public static String getDate(Date date, String strDateForm) {
        SimpleDateFormat sdf = new SimpleDateFormat(strDateForm, Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * Compares calendar year, month and day in the default time zone, so any time of day on the
     * current date matches.
     */
    public static boolean dateIsToday(Date date) {
        Calendar sourceCalendar = Calendar.getInstance();
        sourceCalendar.setTime(date);
        int sourceYear = sourceCalendar.get(Calendar.YEAR);
        int sourceMonth = sourceCalendar.get(Calendar.MONTH);
        int sourceDay = sourceCalendar.get(Calendar.DAY_OF_MONTH);

        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(new Date());
        int nowYear = nowCalendar.get(Calendar.YEAR);
        int nowMonth = nowCalendar.get(Calendar.MONTH);
        int nowDay = nowCalendar.get(Calendar.DAY_OF_MONTH);
        return sourceYear == nowYear && sourceMonth == nowMonth && sourceDay == nowDay;
    }

    public static boolean dateIsYestoday(Date date) {
        Calendar sourceCalendar = Calendar.getInstance();
        sourceCalendar.setTime(date);
        int sourceYear = sourceCalendar.get(Calendar.YEAR);
        int sourceMonth = sourceCalendar.get(Calendar.MONTH);
        int sourceDay = sourceCalendar.get(Calendar.DAY_OF_MONTH);

        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(new Date());
        // Calendar.add rolls across month and year ends, e.g. on 1 March the target day becomes
        // the last day of February.
        nowCalendar.add(Calendar.DAY_OF_MONTH, -1);
        int nowYear = nowCalendar.get(Calendar.YEAR);
        int nowMonth = nowCalendar.get(Calendar.MONTH);
        int nowDay = nowCalendar.get(Calendar.DAY_OF_MONTH);
        return sourceYear == nowYear && sourceMonth == nowMonth && sourceDay == nowDay;
    }

    /**
     * 时间格式转化
     */
    public static String[] getHHmmssFromSeconds(int time) {

        String[] split = new String[3];
        // For 3725 seconds: second = 5, minute = (3720 % 3600) / 60 = 2, hour = 3600 / 3600 = 1,
        // giving {"01", "02", "05"}.
        int second = time % 60;
        int minute = (time - second) % SECONDS_HOUR / 60;
        int hour = (time - second - minute * 60) / SECONDS_HOUR;

        String sec = second < 10 ? "0" + second : "" + second;
        String min = minute < 10 ? "0" + minute : "" + minute;
        String hou = hour < 10 ? "0" + hour : "" + hour;

        split[0] = hou;
        split[1] = min;
        split[2] = sec;

        return split;
    }

    /**
     * 输出格式mm:ss(例如00:01)
     */
    public static String getTimeType1FromMillis(int time) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss", Locale.CHINA);
        // Formatting in UTC makes the millisecond count read as a duration, not a wall-clock time;
        // 61000 gives "01:01", and whole hours are dropped, so 3661000 also gives "01:01".
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        return sdf.format(new Date(time));
    }

    /**
     * Pads each part to two digits; hours appear only from 3600 seconds up, e.g. 65 gives "01:05"
     * and 3725 gives "01:02:05".
     */
    public static String getTime(int timeInSeconds) {
        if (timeInSeconds < 10) {
            return "00:0" + timeInSeconds;
        }else if (timeInSeconds < 60) {
            return "00:" + timeInSeconds;
        }else if (timeInSeconds < SECONDS_HOUR) {
            int m = timeInSeconds / 60;
            int s = timeInSeconds - m * 60;
            if (m < 10) {
                if (s < 10) {
                    return "0" + m + ":0" + s;
                } else {
                    return "0" + m + ":" + s;
                }
            }else {
                if (s < 10){
                    return m + ":0" + s;
                }else {
                    return m + ":" + s;
                }
            }
        }else {
            int h = timeInSeconds / SECONDS_HOUR;
            int m = (timeInSeconds - h * SECONDS_HOUR) / 60;
            int s = timeInSeconds - h * SECONDS_HOUR - m * 60;
            if (h < 10) {
                if (m < 10) {
                    if (s < 10) {
                        return "0" + h + ":0" + m + ":0" + s;
                    } else {
                        return "0" + h + ":0" + m + ":" + s;
                    }
                } else {
                    if (s < 10) {
                        return "0" + h + ":" + m + ":0" + s;
                    } else {
                        return "0" + h + ":" + m + ":" + s;
                    }
                }
            }
            else {
                if (m < 10) {
                    if (s < 10) {
                        return h + ":0" + m + ":0" + s;
                    }
                    else {
                        return h + ":0" + m + ":" + s;
                    }
                }
                else {
                    if (s < 10) {
                        return h + ":" + m + ":0" + s;
                    }
                    else {
                        return h + ":" + m + ":" + s;
                    }
                }
            }
        }
    }


    public static String secToTime(int second) {
        String timeSrt = "00:00";

        // Zero and negative inputs both give "00:00".
        if (second <= 0) {
            timeSrt = "00:00";
        }
        else {
            int minute = second / 60;
            if (minute < MINUTES_HOUR) {
                int itemSecond = second % 60;
                timeSrt = unitFormat(minute) + ":" + unitFormat(itemSecond);
            }else {
                int hour = minute / MINUTES_HOUR;
                // At 100 hours or more (360000 seconds or more) the result is capped at
                // "99:59:59".
                if (hour > 99) {
                    return "99:59:59";
                }
                minute = minute % MINUTES_HOUR;
                // For 3725 seconds: minute = 62, hour = 1, minute becomes 2, and itemSecond = 3725
                // - 3600 - 120 = 5, giving "01:02:05".
                int itemSecond = second - hour * SECONDS_HOUR - minute * 60;
                timeSrt = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(itemSecond);
            }
        }
        return timeSrt;
    }

    public static String unitFormat(int i) {
        String retStr = null;
        // Only 0 to 9 get a leading zero; negatives and values of 10 or more are returned as plain
        // digits.
        if (i >= 0 && i < 10) {
            retStr = "0" + i;
        } else {
            retStr = "" + i;
        }
        return retStr;
    }


    /**
     * 将hh:mm:ss或mm:ss格式的字符串换算成毫秒，返回当前开机时长减去该毫秒数的值
     */
    public static long convertStrTimeToLong(String strTime) {
        // Parts that are not numbers make parseInt throw NumberFormatException.
        String[] split = strTime.split(":");

        long longTime = 0;
        if (split.length == 2) {    //00:01格式
            // "01:30" gives 60000 + 30000 = 90000 ms; any part count other than two or three
            // leaves 0.
            longTime = Integer.parseInt(split[0]) * 1000 * 60 + Integer.parseInt(split[1]) * 1000;
        }
        else if (split.length == 3) {    //00:00:01格式
            longTime = Integer.parseInt(split[0]) * 1000 * 60 * 60 + Integer.parseInt(split[1]) * 1000 * 60 + Integer.parseInt(split[2]) * 1000;
            Log.e("convertStrTimeToLong", "=====longTime========" + longTime);
        }

        Log.e("convertStrTimeToLong", "=====SystemClock.elapsedRealtime()========" + SystemClock.elapsedRealtime());

        // Subtracting from elapsedRealtime yields a Chronometer base that makes the chronometer
        // show the parsed time as already elapsed.
        return SystemClock.elapsedRealtime() - longTime;
    }


    /**
     * 将输入的时，分，秒按照要求的格式规范
     */
    public static String timeFormat(String inTime) {
        // Integer.valueOf throws on non-numeric text; "7" gives "07", "0" gives "00", and "12" or
        // "-3" are returned unchanged.
        int time = Integer.valueOf(inTime);
        String outTime = null;
        if (time > 0 && time <= 9) {
            outTime = "0" + String.valueOf(time);
        }
        else if (time == 0) {
            outTime = "00";
        }
        else {
            outTime = "" + time;
        }
        return outTime;
    }


    /**
     * 将chronometer显示的时间转换为秒数字符串输出
     */
    public static String getChronometerSeconds(Chronometer chronometer) {

        String time = chronometer.getText().toString();
        // The format is chosen by text length: "1:02:03" (7 chars) gives 3723 and "02:03" (5
        // chars) gives 123; any other length gives "0".
        if (time.length() == 7) {     //7位数，说明是时分秒模式
            String[] strs = time.split(":");
            int hour = Integer.parseInt(strs[0]);    //time拆分成时分秒
            int mine = Integer.parseInt(strs[1]);
            int second = Integer.parseInt(strs[2]);
            int mMilliseconds = hour * SECONDS_HOUR + mine * 60 + second;
            return String.valueOf(mMilliseconds);
        }
        else if (time.length() == 5) {
            String[] strs = time.split(":");
            int mine = Integer.parseInt(strs[0]);    //time拆分成分秒
            int second = Integer.parseInt(strs[1]);
            int mMilliseconds = mine * 60 + second;
            return String.valueOf(mMilliseconds);
        }
        else {
            int mMilliseconds = 0;
            return String.valueOf(mMilliseconds);
        }
    }

    //秒转为天，小时，分、秒
    public static String secondToTime(long temp) {
        // For 90061 seconds: day = 1, hour = 1, minute = 1, second = 1. The result keeps only the
        // two largest units, "1天1小时", and seconds appear only when under a minute.
        long day = temp / (SECONDS_DAY);
        long hour = (temp % (SECONDS_DAY)) / SECONDS_HOUR;
        long minute = (temp % SECONDS_HOUR) / MINUTES_HOUR;
        long second = temp % MINUTES_HOUR;

        if (day > 0) {
            if (hour > 0) {
                return day + "天" + hour + "小时";
            }
            else {
                return day + "天";
            }
        }
        else if (hour > 0) {
            if (minute > 0) {
                return hour + "小时" + minute + "分钟";
            }
            else {
                return hour + "小时";
            }
        }
        else if (minute > 0) {
            return minute + "分钟";
        }
        else {
            return second + "秒";
        }
    }

    //秒转为天，小时，分、秒
    public static String secondToTimeEnglish(long temp) {
        long day = temp / (SECONDS_DAY);
        long hour = (temp % (SECONDS_DAY)) / SECONDS_HOUR;
        long minute = (temp % SECONDS_HOUR) / MINUTES_HOUR;
        long second = temp % MINUTES_HOUR;

        if (day > 0) {
            if (hour > 0) {
                // For 90061 this gives "1d1h1min1s", but when hour is 0 only days are shown, so
                // 86460 gives "1d".
                return day + "d" + hour + "h" + minute + "min" + second + "s";
            }
            else {
                return day + "d";
            }
        }
        else if (hour > 0) {
            if (minute > 0) {
                // With zero minutes the seconds are dropped too, so 3605 gives "5h"-style output
                // only as "1h".
                return hour + "h" + minute + "min" + second + "s";
            }
            else {
                return hour + "h";
            }
        }
        else if (minute > 0) {
            return minute + "min" + second + "s";
        }
        else {
            return second + "s";
        }
    }

    /**
     * 秒值
     */
    private static final int MINUTES_HOUR = 60;
    /**
     * 秒值
     */
    private static final int SECONDS_HOUR = 60 * MINUTES_HOUR;
    /**
     * 秒值
     */
    private static final int SECONDS_DAY = 24 * SECONDS_HOUR;

    public static String stampToDate(long timeMillis) {
        // Uses the default locale and time zone, so the same stamp can print differently on other
        // devices.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(timeMillis);
        return simpleDateFormat.format(date);
    }

}
