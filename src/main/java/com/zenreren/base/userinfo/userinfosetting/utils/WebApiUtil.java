package com.zenreren.base.userinfo.userinfosetting.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zenreren.cpbase.authentication.utils.LoginNetUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/** Plain HTTP for the user-info screens: PersonalMgr query strings, GETs and their JSON answers. */
public class WebApiUtil {
    private static final int TIME_OUT = 15000;

    /** The JSON of a server answer. */
    public static JsonElement getResult(String json) {
        return new JsonParser().parse(json);
    }

    public static String getIPAddress() {
        return new LoginNetUtil().getIPAddress();
    }

    /** "?method=…&params=v1|v2|…&token=…", each value URL-encoded, like the loaders' queries. */
    public static String getRequestPm(String method, String[] params, String token) {
        try {
            return "?method=" + URLEncoder.encode(method, "UTF-8")
                    + "&params=" + URLEncoder.encode(NetParamsUtils.getRequestPm(params), "UTF-8")
                    + "&token=" + URLEncoder.encode(token == null ? "" : token, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** @return the answer's text, or null when the request failed */
    public static String doGet(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIME_OUT);
            conn.setReadTimeout(TIME_OUT);
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
