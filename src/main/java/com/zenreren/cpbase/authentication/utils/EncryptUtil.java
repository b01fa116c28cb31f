package com.zenreren.cpbase.authentication.utils;

import android.util.Base64;

import java.security.MessageDigest;

/**
 * The login protocol's encodings: MD5 digests of passwords and signatures, the encoded security
 * answers, and the decoding of encoded parameters (server addresses) in the server's answers.
 * Wire format: LgMgr_ParamDecrypt takes Base64 of the UTF-8 text; EncryptCode gives Base64 of the
 * UTF-8 text XORed with the key's bytes.
 */
public class EncryptUtil {

	/** Lower-case hex MD5 of the UTF-8 text. */
	public static String MD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) sb.append(String.format("%02x", b));
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** MD5 of the text, its hex digits in reverse order. */
	public static String reverseMD5(String text) {
		return new StringBuilder(MD5(text)).reverse().toString();
	}

	public static String EncryptCode(String key, String text) {
		try {
			byte[] k = key.getBytes("UTF-8");
			byte[] t = text.getBytes("UTF-8");
			for (int i = 0; i < t.length; i++) t[i] ^= k[i % k.length];
			return Base64.encodeToString(t, Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static String LgMgr_ParamDecrypt(String text) {
		try {
			return new String(Base64.decode(text, Base64.NO_WRAP), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
