/*
 * Turns server JSON into entities and builds a request signature. parseBasicJson reads the
 * "ginger_endpoints" object into four string lists through getBasicJson, which returns an empty
 * list for anything absent or unreadable. getSignature merges the keys of three JSON objects and
 * joins them in sorted order as key=value pairs with "&". It passes that string to
 * AiUtil.getMd5ByString.
 */
package com.xs.utils;

import android.text.TextUtils;

import com.core.entity.BasicUrlsEntity;
import com.core.entity.GingerEndpointsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * 解析接口的基础地址
     * @param result result
     * @return BasicUrlsEntity
     */
    public static BasicUrlsEntity parseBasicJson(String result) {
        BasicUrlsEntity entity = new BasicUrlsEntity();
        try {
            // Input that is not a JSON object throws JSONException here, and the method then
            // returns null rather than a partly filled entity.
            JSONObject jsonObject = new JSONObject(result);
            // A missing or non-object "ginger_endpoints" gives null; getBasicJson then catches the
            // failure and every endpoint list comes back empty.
            JSONObject ginger_endpoints = jsonObject.optJSONObject("ginger_endpoints");
            GingerEndpointsEntity endpointsEntity = new GingerEndpointsEntity();
            endpointsEntity.setWs(getBasicJson(ginger_endpoints, "ws"));
            endpointsEntity.setWss(getBasicJson(ginger_endpoints, "wss"));
            endpointsEntity.setHttp(getBasicJson(ginger_endpoints, "http"));
            endpointsEntity.setHttps(getBasicJson(ginger_endpoints, "https"));
            entity.setGingerEndpoints(endpointsEntity);
            return entity;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static ArrayList<String> getBasicJson(JSONObject jsonObject, String key) {
        if (TextUtils.isEmpty(key)) {
            return new ArrayList<>();
        }
        JSONArray url = null;
        try {
            // Wrapped in a catch because jsonObject may be null when the parent key was missing;
            // that case yields an empty list.
            url = jsonObject.optJSONArray(key);
        } catch (Exception e) {
            return new ArrayList<>();
        }
        if (url == null) {
            return new ArrayList<>();
        }
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < url.length(); i++) {
            try {
                // An element that getString rejects is skipped after its stack trace is printed,
                // so the list can be shorter than the array.
                result.add(url.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 加密 (esf+config json+app json)
     * @param body body
     * @param ralratoSdk ralrato_sdk
     * @param app app
     * @return string
     */
    public static String getSignature(JSONObject body, JSONObject ralratoSdk, JSONObject app) {
        String param_ordered_string = "";
        try {
            JSONObject bodyAll = new JSONObject();
            List<String> arrayList = new ArrayList<>();
            // Each value is stored as its optString text, so numbers and nested objects enter the
            // signature as their string form.
            Iterator<String> iter = body.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                String value = body.optString(key);
                bodyAll.put(key, value);
                arrayList.add(key);
            }

            Iterator<String> iter2 = ralratoSdk.keys();
            while (iter2.hasNext()) {
                String key = iter2.next();
                String value = ralratoSdk.optString(key);
                bodyAll.put(key, value);
                arrayList.add(key);
            }

            // The app object is read last, so for a key that also appears in body or ralratoSdk
            // its value wins in bodyAll. The key is still added to arrayList once for each object
            // that holds it, so it appears that many times.
            Iterator<String> iter3 = app.keys();
            while (iter3.hasNext()) {
                String key = iter3.next();
                String value = app.optString(key);
                bodyAll.put(key, value);
                arrayList.add(key);
            }

            StringBuilder param_string = new StringBuilder();
            // Natural String order compares characters by code, so uppercase keys sort before
            // lowercase ones.
            Collections.sort(arrayList);//排序
            for (int i = 0; i < arrayList.size(); i++) {
                String key = arrayList.get(i);
                param_string.append(key + "=" + bodyAll.get(key).toString() + "&");
            }
            // For body {b:"2"}, ralratoSdk {a:"1"} and app {c:"3"} this yields "a=1&b=2&c=3".
            param_ordered_string = param_string.toString().substring(0, param_string.toString().length() - 1);
            LocalLog.w("param_ordered_string: "+param_ordered_string);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a JSONException was caught, the string is still empty here and the hash is computed
        // over "".
        return AiUtil.getMd5ByString(param_ordered_string);
    }
}
