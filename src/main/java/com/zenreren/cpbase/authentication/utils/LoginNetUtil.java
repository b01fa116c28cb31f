package com.zenreren.cpbase.authentication.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;

/** The login library's plain HTTP: Login.ashx query strings, JSON GETs, network state and IP. */
public class LoginNetUtil {
	public static final int TIME_OUT = 15000;

	/** @return 0 without a connected network, else the ConnectivityManager type + 1 */
	public int getNetworkState(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected() ? info.getType() + 1 : 0;
	}

	/** "?Method=action&Params=v1|v2|…", the values URL-encoded. */
	public String changeParams(String action, String[] values) {
		StringBuilder params = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			if (i > 0) params.append('|');
			params.append(values[i] == null ? "" : values[i]);
		}
		try {
			return "?Method=" + action + "&Params=" + URLEncoder.encode(params.toString(), "UTF-8");
		} catch (Exception e) {
			return "?Method=" + action + "&Params=" + params;
		}
	}

	public JSONObject get(String url) throws SocketTimeoutException {
		return get(url, TIME_OUT);
	}

	/** @return the JSON answer, or null when the request or the parse failed */
	public JSONObject get(String url, int timeOut) throws SocketTimeoutException {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(timeOut);
			conn.setReadTimeout(timeOut);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
			in.close();
			return new JSONObject(out.toString("UTF-8"));
		} catch (SocketTimeoutException e) {
			throw e;
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) conn.disconnect();
		}
	}

	/** The first IPv4 address of this device that is not the loopback one, else 127.0.0.1. */
	public String getIPAddress() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress a : Collections.list(ni.getInetAddresses())) {
					if (!a.isLoopbackAddress() && a instanceof Inet4Address) return a.getHostAddress();
				}
			}
		} catch (Exception ignored) {
		}
		return "127.0.0.1";
	}

	/** This device's address as the login request reports it: getIPAddress(). */
	public String getIp(Context context) {
		return getIPAddress();
	}
}
