/*
 * Creates a BkApiService proxy from the Retrofit instance that BkHttpManager returns for the given
 * base URL.
 */
package com.zenreren.aikfc.base.net;

class BkApi {

    static BkApiService getApiService(String url) {
        return BkHttpManager.getRetrofit(url).create(BkApiService.class);
    }
}
