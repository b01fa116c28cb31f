/*
 * Computes an MD5 hex digest of the app's first signing certificate, compares it with a fixed
 * value, and ends the activity and the process when they differ. CheckSign drives the chain
 * getSignature → getPackageName → getSign → MD5(byte[]), with the PackageManager lookup supplying
 * the certificate bytes. MD5(String) only turns text into bytes and then reuses the byte version.
 */
package com.zenreren.aikfc.base.controlTool;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

/**
 * 签名校验
 */
public class SignTool {

    /**
     * 签名校验
     */
    public static void CheckSign(Activity activity) {
        // getSign returns an empty string when the package lookup throws, so that case also fails
        // the comparison below.
        String sign = getSignature(activity);
        if (!sign.equals("e3f1e396c0c56d9446a84f4c2d3e9588")) {
            // Finishing closes the activity first, then System.exit ends the whole process so no
            // other component keeps running.
            activity.finish();
            System.exit(0);
        }
    }

    public static String getSignature(Context context) {
        return getSign(context, getPackageName(context));
    }

    public static String getPackageName(Context context) {
        String packageName = context.getApplicationInfo().packageName;
        return packageName;
    }

    // 获取签名信息
    public static String getSign(Context pContext, String pkgName) {
        byte[] cert = null;
        String result = "";
        try {

            PackageInfo packageInfo = pContext.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            // Takes the first signature whose byte form is non-null and stops there, so any later
            // signatures are ignored.
            for (int i = 0; i < packageInfo.signatures.length; i++) {
                cert = packageInfo.signatures[i].toByteArray();
                if (cert != null) break;
            }

            result = MD5(cert);
        } catch (Exception e) { }

        return result;
    }

    // 计算 MD5 签名
    public static String MD5(String data) {
        try {
            return MD5(data.getBytes());
        } catch (Exception e) {

        }
        return null;
    }

    // 计算 MD5 签名
    public static String MD5(byte[] data) {
        try {
            MessageDigest mDigest;
            mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(data);
            byte[] encryptedHash = mDigest.digest();

            StringBuffer hexstr = new StringBuffer();
            String strTemp;
            for (int i = 0; i < encryptedHash.length; i++) {
                // Masking with 0xFF maps a negative byte to 0..255 before hex formatting, e.g.
                // byte -1 gives "ff" rather than "ffffffff".
                strTemp = Integer.toHexString(0xFF & encryptedHash[i]);
                // Pads single-digit values so every byte takes exactly two characters, e.g. 0x0a
                // becomes "0a", and the 16-byte digest yields 32 hex characters.
                if (strTemp.length() < 2) hexstr.append(0);

                hexstr.append(strTemp);
            }

            return hexstr.toString();

        } catch (Exception e) {
            e.printStackTrace();

        }

        // Reached only when getting the digest or formatting it throws.
        return null;
    }
}
