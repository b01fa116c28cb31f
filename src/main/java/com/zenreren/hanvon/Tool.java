package com.zenreren.hanvon;

import android.content.Context;
import android.provider.Settings;

import com.hanvon.HWCloudManager;

import java.lang.reflect.Field;

/**
 * Helpers for the Hanvon manager: its private fields read by name, and a device ID.
 */
public class Tool {

    /**
     * The value of the named String field of HWCloudManager, or null when it can't be read.
     */
    public static String findFieldValueOfHWCloudManager(HWCloudManager manager, String fieldName) {
        try {
            Field field = HWCloudManager.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            Object value = field.get(manager);
            return value == null ? null : value.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The device's ANDROID_ID, or "" when there is none.
     */
    public static String generateIDCompat(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
