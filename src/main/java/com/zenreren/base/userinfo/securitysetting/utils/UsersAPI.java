/*
 * show builds a fresh InitLoader on a text Retrofit for the Weibo host and asks for the user with
 * the stored token and the uid. It then forwards either the raw answer text or the error into the
 * Weibo SDK listener callbacks.
 */
package com.zenreren.base.userinfo.securitysetting.utils;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.zenreren.base.userinfo.userinfosetting.netrequest.RetrofitServiceManager;

import io.reactivex.functions.Consumer;

/** Weibo's users/show open API for a signed-in Weibo account; the answer reaches the listener on the main thread. */
public class UsersAPI {
    private final Oauth2AccessToken accessToken;

    public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * The uid becomes its decimal text. accessToken is read at call time, so it must not be null.
     */
    public void show(long uid, final RequestListener listener) {
        new InitLoader(RetrofitServiceManager.getStringRetrofit("https://api.weibo.com/"))
                .getWeiboUserInfo(accessToken.getToken(), String.valueOf(uid))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        listener.onComplete(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // String.valueOf turns a null message into the text "null", so the
                        // exception always gets a non-null message.
                        listener.onWeiboException(new WeiboException(String.valueOf(e.getMessage())));
                    }
                });
    }
}
