package com.zenreren.base.userinfo.userinfosetting.utils;

/**
 * Input rules of the user-info and security screens; the password rules are the login library's.
 */
public class StringUtil {

    /** The number in s, or -1 when s is no number (so it matches no success code or open type). */
    public static int safeStringToInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    /** s.substring(start, end), or "" when s is null or the range does not fit. */
    public static String safeSubString(String s, int start, int end) {
        if (s == null || start < 0 || end > s.length() || start > end) return "";
        return s.substring(start, end);
    }

    public static boolean checkEmail(String s) {
        return s != null && s.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    public static boolean check6Password(String s) {
        return com.zenreren.cpbase.authentication.utils.StringUtil.check6Pwd(s);
    }

    public static boolean checkPassword(String s) {
        return com.zenreren.cpbase.authentication.utils.StringUtil.checkPassword(s);
    }

    public static boolean checkSafety(String s) {
        return com.zenreren.cpbase.authentication.utils.StringUtil.checkSafety(s);
    }

    /** A security question: 1 to 50 characters, without the "|" that separates request values. */
    public static boolean checkSecQue(String s) {
        return s != null && s.length() >= 1 && s.length() <= 50 && !s.contains("|");
    }

    /** @return 1 when the short name is empty, 0 when it may be saved */
    public static int checkShortName(String s) {
        return s == null || s.trim().isEmpty() ? 1 : 0;
    }

    /** A mainland mobile number: 11 digits beginning with 1. */
    public static boolean checkTelephone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    /** A QQ number: 5 to 11 digits, not beginning with 0. */
    public static boolean checkQQ(String s) {
        return s != null && s.matches("[1-9]\\d{4,10}");
    }

    /** A WeChat id (a letter, then 5 to 19 letters, digits, "_" or "-") or a mobile number. */
    public static boolean checkWeiXin(String s) {
        return s != null && (s.matches("[a-zA-Z][-\\w]{5,19}") || checkTelephone(s));
    }

    /** A Weibo account: an e-mail address or a mobile number. */
    public static boolean checkSina(String s) {
        return checkEmail(s) || checkTelephone(s);
    }

    /** A Renren account: an e-mail address or a mobile number. */
    public static boolean checkRenren(String s) {
        return checkEmail(s) || checkTelephone(s);
    }
}
