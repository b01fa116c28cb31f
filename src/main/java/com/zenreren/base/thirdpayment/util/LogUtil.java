/*
 * Wraps android.util.Log behind static switches and can append lines to a daily text file on
 * external storage. Each v/d/i/w/e overload passes a level constant, an optional tag and a message
 * to llog. llog checks isShowLog, picks the tag, can prefix the caller's file, line and method,
 * and then calls the matching Log method. writeLogtoFile is a separate path that callers invoke
 * directly. The switches are public statics shared by all callers, so they are set through init or
 * openAll before logging.
 */
package com.zenreren.base.thirdpayment.util;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志输出工具，并可将日志写入本地文件
 */
public class LogUtil {
    public static final boolean flag = false;

    /**
     * Built once at class load from the external storage root, as root/zenreren/. writeLogtoFile
     * creates the folder on demand.
     */
    public static final String LOG_PATH = Environment.getExternalStorageDirectory() + File.separator + "zenreren" + File.separator;
    private static String MYLOGFILEName = "Log.txt";// 日志文件的名称
    /**
     * 日志写入的时间
     */
    private static SimpleDateFormat myLogSdf = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * 日志文件名前缀的日期格式
     */
    private static SimpleDateFormat logfile = new SimpleDateFormat(
            "yyyy-MM-dd", Locale.getDefault());


    //公共的默认设置
    private static final String TAG = LogUtil.class.getSimpleName();
    /**
     * llog reads these statics on every call, so a change applies at once to all callers.
     */
    public static boolean isShowLog = true; //设置显示Log
    public static boolean isShowLogClassInfo = false; //默认不显示自定义Log
    public static boolean isUseDefaultTag = true; //是否使用统一的默认Tag
    public static String defaultMsg = ""; // 默认提示信息
    public static boolean iswriteToFile = false; // 日志写入本地文件

    private static LogUtil mLogUtil;

    //获取日志类的实例
    public static LogUtil getInstance() {
        if (mLogUtil == null) {
            mLogUtil = new LogUtil();
        }
        return mLogUtil;
    }


    //初始化日志类
    public static void init(boolean isShowLog) {
        LogUtil.isShowLog = isShowLog;
    }

    public static void init(boolean isShowLog, String defaultMsg) {
        LogUtil.isShowLog = isShowLog;
        LogUtil.defaultMsg = defaultMsg;
    }

    /**
     * Besides the display switches, this sets iswriteToFile. llog never reads that flag; files are
     * written only when writeLogtoFile is called.
     */
    public static void openAll() {
        LogUtil.isShowLog = true;
        LogUtil.isShowLogClassInfo = true;
        iswriteToFile = true;
    }
    //-----------------------------基本方法------------------------------------

    /* Log.v */
    public static void v() {
        llog(V, null, defaultMsg);
    }

    public static void v(Object msg) {
        llog(V, null, msg);
    }

    public static void v(String tag, Object msg) {
        llog(V, tag, msg);
    }

    /* Log.d*/
    public static void d() {
        llog(D, null, defaultMsg);
    }

    public static void d(Object msg) {
        llog(D, null, msg);
    }

    public static void d(String tag, Object msg) {
        llog(D, tag, msg);
    }

    /* Log.i */
    public static void i() {
        llog(I, null, defaultMsg);
    }

    public static void i(Object msg) {
        llog(I, null, msg);
    }

    public static void i(String tag, String msg) {
        llog(I, tag, msg);
    }

    /* Log.w */
    public static void w() {
        llog(W, null, defaultMsg);
    }

    public static void w(Object msg) {
        llog(W, null, msg);
    }

    public static void w(String tag, Object msg) {
        llog(W, tag, msg);
    }

    /* Log.e*/
    public static void e() {
        llog(E, null, defaultMsg);
    }

    public static void e(Object msg) {
        llog(E, null, msg);
    }

    public static void e(String tag, Object msg) {
        llog(E, tag, msg);
    }
    //-----------------------------设置方法-----------------------------------

    private static final int V = 0x1;

    private static final int D = 0x2;

    private static final int I = 0x3;

    private static final int W = 0x4;

    private static final int E = 0x5;


    private static void llog(int Log_Level, String tag, Object msg) {
        //如果关闭Log显示 则直接return
        if (!isShowLog) return;

        StringBuilder sb = new StringBuilder();
        String logTag = tag == null ? TAG : tag;

        //如果允许显示类的相应信息
        if (isShowLogClassInfo) {
            //获取当前线程的堆栈信息，取调用者所在的帧
            StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
            // Index 4 is taken as the frame of the code that called a v/d/i/w/e wrapper. That
            // holds only while llog is reached through exactly one such wrapper; another layer in
            // between would report the wrong file and line.
            String fileName = stacks[4].getFileName();
            String methodName = stacks[4].getMethodName();
            int lineNumber = stacks[4].getLineNumber();
            // When isUseDefaultTag is false and no tag was passed, the caller's file name becomes
            // the tag.
            logTag = isUseDefaultTag ? logTag : (tag == null ? fileName : tag);
            methodName = methodName.substring(0, 1).toUpperCase()
                    + methodName.substring(1);
            sb.append("[ (").append(fileName).append(":").append(lineNumber)
                    .append(")#").append(methodName).append(" ] ");
        }
        // A null message is replaced with fixed text so the entry still appears. The check below
        // only guards a toString that returns null.
        String msgStr = msg == null ? "Log with null Object" : msg.toString();
        if (msgStr != null) {
            sb.append(msgStr);
        }
        String logStr = sb.toString();
        switch (Log_Level) {
            case V:
                Log.v(logTag, logStr);

                break;
            case D:
                Log.d(logTag, logStr);
                break;
            case I:
                Log.i(logTag, logStr);
                break;
            case W:
                Log.w(logTag, logStr);
                break;
            case E:
                Log.e(logTag, logStr);
                break;
            default:
                break;
        }
    }

    /*
     * 将 日志写入本地文件
     */
    public static void writeLogtoFile(String tag, String msg) {

        // This echoes to logcat on every call, whatever isShowLog or iswriteToFile hold.
        Log.i(tag, msg);

        /*判断文件夹是否存在 不存在就创建*/
        File file = new File(LOG_PATH);
        // mkdirs also creates missing parents. Its result is ignored, so a failure shows up later
        // as an IOException that is caught below.
        if (!file.exists()) {
            file.mkdirs();// 创建文件夹
        }

        // 添加时间
        Date nowtime = new Date();
        // The file name is the day as yyyy-MM-dd followed by Log.txt, giving one file per calendar
        // day. Each line is the time to the second, the tag and the message, separated by four
        // spaces.
        String needWriteFiel = logfile.format(nowtime);
        String needWriteMessage = myLogSdf.format(nowtime) + "    " + tag + "    " + msg;
        // 创建文件
        File fie = new File(LOG_PATH, needWriteFiel + MYLOGFILEName);
        if (!fie.exists()) {
            try {
                fie.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        FileWriter filerWriter = null;
        try {
            // Append mode keeps the earlier lines of the same day. Closing the BufferedWriter
            // flushes its text. IO errors are printed and swallowed, so callers never see a
            // failure.
            filerWriter = new FileWriter(fie, true);
            BufferedWriter bufWriter = new BufferedWriter(filerWriter);
            bufWriter.write(needWriteMessage);
            bufWriter.newLine();
            bufWriter.close();
            filerWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
