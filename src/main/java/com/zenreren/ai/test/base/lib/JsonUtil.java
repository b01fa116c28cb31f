package com.zenreren.ai.test.base.lib;

import com.google.gson.Gson;

/**
 * JSON to object; null for null or unreadable input.
 */
public class JsonUtil {

    public static <T> T parseJson(String json, Class<T> cls) {
        if (json == null) return null;
        try {
            return new Gson().fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }
}
