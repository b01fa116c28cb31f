/*
 * Answers whether the app currently holds one runtime permission, asking through ContextCompat.
 */
package com.zenreren.cpbase.authentication.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtils {

	/** @return whether the app holds the permission */
	public static boolean checkPermission(Context context, String permission) {
		// Any result other than PERMISSION_GRANTED counts as not held.
		return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
	}
}
