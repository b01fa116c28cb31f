package com.zenreren.cpbase.authentication.utils;

import java.net.URLDecoder;

/** Decoding of Login.ashx answer values and the account/password rules of the login screens. */
public class StringUtil {

	/** Login.ashx sends its values URL-encoded. */
	public static String decode(String s) {
		if (s == null) return "";
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	/** An account: 1 to 30 letters, digits or underscores. */
	public static boolean checkUserAccount(String account) {
		return account != null && account.matches("[A-Za-z0-9_]{1,30}");
	}

	/** At least 6 characters. */
	public static boolean check6Pwd(String password) {
		return password != null && password.length() >= 6;
	}

	/** 6 to 20 visible ASCII characters. */
	public static boolean checkPassword(String password) {
		return password != null && password.matches("[\\x21-\\x7E]{6,20}");
	}

	/** Both letters and digits. */
	public static boolean checkSafety(String password) {
		return password != null && password.matches(".*[A-Za-z].*") && password.matches(".*[0-9].*");
	}
}
