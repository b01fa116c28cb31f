/*
 * Posts a string as UTF-8 bytes over HttpURLConnection and returns the response body with its line
 * breaks removed. It never returns null. On a malformed URL or any IOException it prints the trace
 * and returns whatever was read so far, usually an empty string.
 */
package com.zenreren.hanvon.sdk;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 汉王SDK_Http帮助类
 */
public class SDK_HttpClientHelper {
    /**
     * http:POST请求
     *
     * @param urlPath 地址
     * @param json    对象
     * @return 返回值
     */
    public static String postData(String urlPath, String json) {
        // 发送请求
        StringBuilder strBuilder = new StringBuilder();
        HttpURLConnection httpConn = null;
        try {
            // 建立连接
            URL url = new URL(urlPath);
            httpConn = (HttpURLConnection) url.openConnection();
            // Connecting and each read may each wait up to 60 seconds before timing out into the
            // IOException branch.
            httpConn.setConnectTimeout(60000);
            httpConn.setReadTimeout(60000);
            httpConn.setDoInput(true);
            //设置是否向httpUrlConnection输出，因为这个是post请求，参数要放在
            //http正文内，因此需要设为true, 默认情况下是false;
            httpConn.setDoOutput(true);
            //设置请求的方法为POST，默认是GET
            httpConn.setRequestMethod("POST");
            // The body is JSON text, but it is sent under an octet-stream content type.
            httpConn.setRequestProperty("Content-Type", "application/octet-stream");// raw application/octet-stream
            byte[] bytes = json.getBytes("UTF-8");

            httpConn.getOutputStream().write(bytes);

            // getResponseCode completes the request and reads the status, which is only logged. An
            // error status makes getInputStream throw, which lands in the IOException branch.
            Log.i("HTTP RESPONCE STATUS:", httpConn.getResponseCode()+"");

            InputStream inStrm = httpConn.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inStrm, "UTF-8"));
            String line = null;
            // readLine strips line terminators, so a body of "a\nb" is returned as "ab".
            while ((line = reader.readLine()) != null) {
                strBuilder.append(line);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on failure alike, releasing the connection.
            if (httpConn != null) {
                httpConn.disconnect();
            }
        }
        return strBuilder.toString();
    }
}
