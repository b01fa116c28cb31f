/*
 * Sends a form-style POST request on a background thread and hands the response body or a failure
 * back through an HttpCallback. The parameter map is flattened into a body string on the caller's
 * thread. The connection, write and read then run as one task on a shared single-thread executor.
 * Every outcome is wrapped in UIThreadUtil.ensureRunOnMainThread, so callbacks run through that
 * helper and not on the executor thread. The method returns nothing; results arrive only through
 * the callback.
 */
package com.ralrato.xiansheng.net;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpsUtils {
    /**
     * Shared by every call and backed by one thread, so requests run one at a time in the order
     * they were submitted.
     */
    private static ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    private static final String TAG = "HttpsUtils";
    /**
     * Returns at once; the callback is skipped when null, so passing null sends the request and
     * discards the outcome.
     */
    public static void requestUrl(final String url, HashMap<String, String> paramsMap, final HttpCallback callback){
        final StringBuilder buffer = new StringBuilder();
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            buffer.append(entry.getKey())
                    .append("=")
                    .append(entry.getValue())
                    .append("&");
        }
        // Drops the trailing "&"; for entries a=1 and b=2 the body becomes "a=1&b=2", in whatever
        // order the HashMap iterates.
        final String substring = buffer.toString().substring(0,buffer.toString().length() - 1);
        mExecutorService.execute(() -> {
            try {
                URL url1 = new URL(url);
                HttpURLConnection urlConnection = (HttpURLConnection) url1.openConnection();
                // Both connect and read time out after 30 000 ms; a timeout throws and ends in
                // onFaild.
                urlConnection.setConnectTimeout(30*1000);
                urlConnection.setReadTimeout(30*1000);
                urlConnection.setRequestMethod("POST");
                urlConnection.connect();
                PrintWriter printWriter = new PrintWriter(urlConnection.getOutputStream());
                printWriter.write(substring);
                printWriter.flush();
                printWriter.close();
                int responseCode = urlConnection.getResponseCode();
                // Only exactly 200 counts as success; any other status, including other 2xx codes,
                // goes to onFaild.
                if (responseCode == 200){
                    InputStream inputStream = urlConnection.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuffer stringBuffer = new StringBuffer();
                    String line;
                    // readLine strips line terminators, so a multi-line body arrives joined with
                    // no separators.
                    while ((line = bufferedReader.readLine())!=null){
                        stringBuffer.append(line);
                    }
                    final String result = stringBuffer.toString();
                    Log.e(TAG, "result: "+result );
                    UIThreadUtil.ensureRunOnMainThread(new UIThreadUtil.OnMainAction() {
                        @Override
                        public void action() {
                            if(callback!=null){
                                callback.onSuccess(result);
                            }
                        }
                    });

                }else {
                    UIThreadUtil.ensureRunOnMainThread(new UIThreadUtil.OnMainAction() {
                        @Override
                        public void action() {
                            if(callback!=null){
                                callback.onFaild();
                            }
                        }
                    });
                }
            }catch (Exception e){
                // Any exception, such as a malformed URL, an I/O error or a timeout, is logged and
                // reported as onFaild.
                Log.e(TAG, "error: "+e.toString());
                e.printStackTrace();
                UIThreadUtil.ensureRunOnMainThread(new UIThreadUtil.OnMainAction() {
                    @Override
                    public void action() {
                        if(callback!=null){
                            callback.onFaild();
                        }
                    }
                });
            }
        });
    }
}
