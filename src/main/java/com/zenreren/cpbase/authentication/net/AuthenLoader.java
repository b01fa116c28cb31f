package com.zenreren.cpbase.authentication.net;

import com.zenreren.cpbase.authentication.bean.SchoolInfoResult;
import com.zenreren.cpbase.authentication.bean.TokenResultBean;

import io.reactivex.Observable;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Wraps the Retrofit service so that every call goes through observe, which is inherited from
 * ObjectLoader.
 */
public class AuthenLoader extends ObjectLoader {

    private AuthenService userinfoService;

    public AuthenLoader(Retrofit retrofit) {
        // The service proxy is created once per loader. All paths below resolve against the base
        // URL of the Retrofit passed in.
        this.userinfoService = retrofit.create(AuthenService.class);
    }

    /**
     * 更改账号密码
     *
     * @param method
     * @param token
     * @param params
     * @return
     */
    public Observable<String> updatePwd(String method, String token, String params) {
        return observe(userinfoService.updatePwd(method, token, params));
    }

    /**
     * 获取学校列表
     *
     * @param secCode
     * @param keyword
     * @return
     */
    public Observable<SchoolInfoResult> searchSchoolInfoByKeyword(String secCode, String keyword) {
        return observe(userinfoService.searchSchoolInfoByKeyword(secCode, keyword));
    }

    /**
     * 校验Token是否有效
     *
     * @param params
     * @param token
     * @return
     */
    public Observable<TokenResultBean> checkToken(String[] params, String token) {
        // The method and datatype are fixed here, so callers supply only the params and the token.
        // Retrofit repeats the params key once per array element, e.g. params=a&params=b.
        return observe(userinfoService.checkToken("TokenCheck", params, "json", token));
    }

    /**
     * The paths have no leading slash, so they stay relative to the base URL, including any path
     * it already has.
     */
    public interface AuthenService {

        /**
         * 更改账号密码
         *
         * @param method
         * @param token
         * @param params
         * @return
         */
        @POST("UserMgr/PersonalMgr/API/Service_PersonalMgr.ashx")
        @FormUrlEncoded
        Observable<String> updatePwd(@Field("method") String method, @Field("token") String token, @Field("params") String params);

        @GET("getSchoolInfoByKeyword")
        Observable<SchoolInfoResult> searchSchoolInfoByKeyword(@Query("secCode") String secCode, @Query("keyword") String keyword);

        /**
         * 校验是否有效
         *
         * @param method
         * @param params
         * @param datatype
         * @param token
         * @return
         */
        @GET("UserMgr/Login/API/Login.ashx")
        Observable<TokenResultBean> checkToken(@Query("method") String method, @Query("params") String[] params, @Query("datatype") String datatype, @Query("token") String token);
    }
}
