/*
 * Wraps a Retrofit service with two PersonalMgr calls and one Weibo call. Each call passes a
 * method name, the token and a params string. GetSecInfo sends them as a query, while OpenBind and
 * UnBindOpen send them as form fields of one POST. Each public method passes its call through
 * observe, so work runs on the io scheduler and answers arrive on the main thread. Because the
 * Retrofit comes from the caller, its base URL decides which host every relative path here
 * reaches.
 */
package com.zenreren.base.userinfo.securitysetting.utils;

import com.zenreren.base.userinfo.securitysetting.bean.SlideSecInfoBean;
import com.zenreren.base.userinfo.securitysetting.bean.SlideUnbindAccountBean;
import com.zenreren.base.userinfo.userinfosetting.base.Personalset;
import com.zenreren.cpbase.authentication.net.ObjectLoader;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The binding screen's requests: security info, bind and unbind (PersonalMgr), Weibo user info. */
public class InitLoader extends ObjectLoader {
    /**
     * Built once per loader from the Retrofit passed in, so every request of this loader shares
     * that Retrofit's base URL and converters.
     */
    private final IInitService service;

    public InitLoader(Retrofit retrofit) {
        // The bean return types need a converter that the Retrofit passed in can supply.
        service = retrofit.create(IInitService.class);
    }

    interface IInitService {
        @GET(Personalset.SUFFIX_PERSONAL_MGR)
        Observable<SlideSecInfoBean> getSecInfo(@Query("method") String method, @Query("token") String token, @Query("params") String params);

        @FormUrlEncoded
        @POST(Personalset.SUFFIX_PERSONAL_MGR)
        Observable<SlideUnbindAccountBean> setOpen(@Field("method") String method, @Field("token") String token, @Field("params") String params);

        /** Weibo open API (base https://api.weibo.com/). */
        @GET("2/users/show.json")
        Observable<String> getWeiboUserInfo(@Query("access_token") String accessToken, @Query("uid") String uid);
    }

    /** GetSecInfo; params is the mail validation code ("" for none). */
    public Observable<SlideSecInfoBean> getUserInfo(String token, String params) {
        return observe(service.getSecInfo(Personalset.GetSecInfo, token, params));
    }

    /** params: open type|open id|nickname|photo path */
    public Observable<SlideUnbindAccountBean> openBind(String token, String params) {
        // OpenBind and UnBindOpen hit the same endpoint and differ only in the method value.
        return observe(service.setOpen(Personalset.OpenBind, token, params));
    }

    /** params: open type|open id */
    public Observable<SlideUnbindAccountBean> unBindOpen(String token, String params) {
        return observe(service.setOpen(Personalset.UnBindOpen, token, params));
    }

    /**
     * The path is relative, so this reaches Weibo only on a Retrofit whose base is that host.
     */
    public Observable<String> getWeiboUserInfo(String accessToken, String uid) {
        return observe(service.getWeiboUserInfo(accessToken, uid));
    }
}
