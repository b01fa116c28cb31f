/*
 * Turns text into Base64 ciphertext and back with AES, deriving a 128-bit key from the key words
 * on each call. encrypt and decrypt must get the same key words, and decrypt expects the NO_WRAP
 * Base64 that encrypt produces.
 */
package com.zenreren.cpbase.authentication.utils;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Encrypts the saved login file: AES with a key made from the key words, text as Base64. */
public class CipherUtil {

	private SecretKeySpec key(String keyWords) throws Exception {
		// SHA-256 gives 32 bytes; only the first 16 become the key, so any key words map to an
		// AES-128 key.
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(keyWords.getBytes("UTF-8"));
		return new SecretKeySpec(digest, 0, 16, "AES");
	}

	public String encrypt(String keyWords, String text) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key(keyWords));
		return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
	}

	public String decrypt(String keyWords, String text) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, key(keyWords));
		// A wrong key or altered text usually makes doFinal throw on the padding check, and the
		// exception reaches the caller.
		return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
	}
}
