package com.ralrato.xiansheng.net;

/**
 * The answer of an HttpsUtils request, on the main thread.
 */
public interface HttpCallback {

    void onSuccess(String result);

    void onFaild();
}
