/*
 * Shared constants for the knowledge module: an activity request and result code pair, key names
 * for values returned to callers, a score threshold and a cache key. The non-final static strings
 * hold process-wide session values, such as the user, subject, school and system IDs, and any code
 * can read or overwrite them.
 */
package com.zenreren.klgcourseware.entity.bean;

public class KlgConstant {
    //请求码和结果码
    public static final int KLG_REQUESTCODE = 9527;
    public static final int KLG_RESULTCODE = 95272;
    //回调参数
    public static final String API_QUESCODE = "QuesCode";
    public static final String API_KLGCODE = "KlgCode";
    public static final String API_KLGNAME = "KlgName";
    public static final String API_KLGTYPE = "KlgType";
    public static String userID = "";
    public static String subjectID = "";
    public static String schoolID = "";
    public static String sysID = "";
    public static String answerTime = "";//答题耗时
    public static final int SCORE_QUALITY = 63;//可接受分数
    public static String quesScore = "";
    public static String stuScore = "";
    public static final String API_SERVERID = "serverID";
    public static String mExamTypeCode = "";//考试类型

    //知识点停留估算时间
    public static final String KEY_KLG_STUDYTIME = "klg_studyTime";

}
