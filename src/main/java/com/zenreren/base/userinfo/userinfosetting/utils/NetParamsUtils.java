/*
 * Joins request parameters into one '|'-separated string, optionally URL-encoding the values
 * first. For example, {"a","b","c"} gives "a|b|c".
 */
package com.zenreren.base.userinfo.userinfosetting.utils;

import android.net.Uri;

import java.net.URLEncoder;

public class NetParamsUtils {
	/**
	 * @param pmString 参数 String数组
	 * @return "|" 连接 每个子参数不进行URL编码
	 */
	public static String getRequestPm(String... pmString) {
		return getRequestPm(pmString, false).toString();
	}

	/**
	 * @param pmString 参数 String数组
	 * @param bEncode 子参数是否进行URL编码
	 * @return "|" 连接
	 */
	public static String getRequestPm(String[] pmString, boolean bEncode) {
		StringBuffer sbContent = new StringBuffer();
		// Loops only to length-1 and appends the last element afterwards, so there is no trailing
		// '|'. An empty array makes that index -1 and throws ArrayIndexOutOfBoundsException at the
		// final append.
		for (int i = 0; i < pmString.length - 1; i++) {
			if (bEncode) {
				sbContent.append(toURLEncoded(pmString[i]));
				sbContent.append("|");
			} else {
				sbContent.append(pmString[i]);
				sbContent.append("|");
			}
		}
		sbContent.append(pmString[pmString.length - 1]);
		return sbContent.toString();
	}

	/**
	 * 编码，空值或失败时返回 ""
	 */
	public static String toURLEncoded(String arg) {

		if (arg == null || arg.equals("")) {
			return "";
		}

		try {
			arg = URLEncoder.encode(new String(arg.getBytes(), "UTF-8"),
					"UTF-8");
		} catch (Exception e) {
			return "";
		}
		return arg;
	}

	/**
	 * 对每个参数值进行Encode，再用"|"连接
	 */
	public static String getRequestPmEncode(String[] pstrList) {
		StringBuffer sbContent = new StringBuffer();
		for (int i = 0; i < pstrList.length - 1; i++) {
			sbContent.append(encode(pstrList[i]));
			sbContent.append("|");
		}
		sbContent.append(encode(pstrList[pstrList.length - 1]));
		return sbContent.toString();
	}

	/**
	 * 编码
	 */
	private static String encode(String pstrContent) {
		// Uri.encode turns a space into %20, whereas the URLEncoder used in toURLEncoded gives
		// '+'.
		return Uri.encode(pstrContent);
	}

}
