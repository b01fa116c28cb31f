/*
 * Wraps the user-info server endpoints as RxJava Observables whose items are the raw response
 * bodies as String, so callers parse the results themselves. The constructor creates a proxy of
 * the nested service interface from the given Retrofit and stores it in one private field. Each
 * public method forwards its arguments unchanged to the proxy method of the same name and returns
 * that Observable passed through observe. Read calls send method, token and params as GET query
 * parameters. Write calls send them as a form-encoded POST body, and the avatar upload posts to a
 * URL the caller gives.
 */
package com.zenreren.base.userinfo.userinfosetting.netrequest;

import com.zenreren.cpbase.authentication.net.ObjectLoader;
import io.reactivex.Observable;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public class UserinfoStringLoader extends ObjectLoader {

    /**
     * Assigned only in the constructor and shared by all the forwarding methods below.
     */
    private IUserinfoService userinfoService;

    /**
     * The Retrofit must be able to turn a response body into a String, such as through a scalars
     * converter, and must adapt calls to Observable. Otherwise invoking a service method throws.
     */
    public UserinfoStringLoader(Retrofit retrofit) {
        this.userinfoService = retrofit.create(IUserinfoService.class);
    }

    /**
     * 定义获取该资源的接口
     */
    public interface IUserinfoService {

        // 获取个人信息
        @GET("UserMgr/PersonalMgr/API/Service_PersonalMgr.ashx")
        Observable<String> getUserInfo(@Query("method") String method, @Query("token") String token, @Query("params") String params);

        // 获取安全信息
        @GET("UserMgr/PersonalMgr/API/Service_PersonalMgr.ashx")
        Observable<String> getUserSecInfo(@Query("method") String method, @Query("token") String token, @Query("params") String params);

        // 获取开通信息
        @GET("UserMgr/Login/API/Login.ashx")
        Observable<String> getOpenInfo(@Query("method") String method, @Query("token") String token, @Query("params") String params);

        // 获取密码密保问题
        @GET("UserMgr/PersonalMgr/API/Service_PersonalMgr.ashx")
        Observable<String> getSysSecQue(@Query("method") String method, @Query("token") String token, @Query("params") String params);

        // 设置用户信息
        @FormUrlEncoded
        @POST("UserMgr/PersonalMgr/API/Service_PersonalMgr.ashx")
        Observable<String> setUserinfo(@Field("method") String method, @Field("token") String token, @Field("params") String params);

        // 设置密码密保问题
        @FormUrlEncoded
        @POST("UserMgr/PersonalMgr/API/Service_PersonalMgr.ashx")
        Observable<String> setSecQA(@Field("method") String method, @Field("token") String token, @Field("params") String params);

        // 设置密码 密保邮箱
        @FormUrlEncoded
        @POST("UserMgr/PersonalMgr/API/Service_PersonalMgr.ashx")
        Observable<String> setSecEmail(@Field("method") String method, @Field("token") String token, @Field("params") String params);

        // 绑定开放平台
        @FormUrlEncoded
        @POST("UserMgr/PersonalMgr/API/Service_PersonalMgr.ashx")
        Observable<String> openBind(@Field("method") String method, @Field("token") String token, @Field("params") String params);

        //解除绑定开放账号
        @FormUrlEncoded
        @POST("UserMgr/PersonalMgr/API/Service_PersonalMgr.ashx")
        Observable<String> unBindOpen(@Field("method") String method, @Field("token") String token, @Field("params") String params);

        // 更新密码
        @FormUrlEncoded
        @POST("UserMgr/PersonalMgr/API/Service_PersonalMgr.ashx")
        Observable<String> updatePwd(@Field("method") String method, @Field("token") String token, @Field("params") String params);

        // 上传头像
        @FormUrlEncoded
        @POST
        Observable<String> uploadHeadImge(@Url String url, @Field("token") String token, @Field("imgtype") String imgtype, @Field("imgdata") String imgdata, @Field("oldimg") String oldimg);

    }

    /**
     * This is a GET, so token and params travel percent-encoded in the request URL, and a null
     * argument is omitted from the query.
     */
    public Observable<String> getUserInfo(String method, String token, String params){
        return observe(userinfoService.getUserInfo(method, token, params));
    }

    /**
     * This is a form POST, so the three values go in the request body, and a null value is dropped
     * rather than sent empty.
     */
    public Observable<String> setUserinfo(String method, String token, String params){
        return observe(userinfoService.setUserinfo(method, token, params));
    }

    /**
     * This has the same GET shape and path as getUserInfo, so the method argument alone tells the
     * two operations apart on the server.
     */
    public Observable<String> getUserSecInfo(String method, String token, String params){
        return observe(userinfoService.getUserSecInfo(method, token, params));
    }

    /**
     * Unlike the other calls, this one goes to the login handler path instead of the
     * personal-management handler.
     */
    public Observable<String> getOpenInfo(String method, String token, String params){
        return observe(userinfoService.getOpenInfo(method, token, params));
    }

    /**
     * The token and params are sent in the POST body rather than the URL.
     */
    public Observable<String> updatePwd(String method, String token, String params){
        return observe(userinfoService.updatePwd(method, token, params));
    }

    /**
     * This uses the same GET path as the other personal-management reads, with the operation
     * chosen by the method query value.
     */
    public Observable<String> getSysSecQue(String method, String token, String params){
        return observe(userinfoService.getSysSecQue(method, token, params));
    }

    /**
     * This sends the question-and-answer data as the form-encoded params field of a POST.
     */
    public Observable<String> setSecQA(String method, String token, String params){
        return observe(userinfoService.setSecQA(method, token, params));
    }

    /**
     * This is a form POST to the personal-management handler, with the server operation named by
     * method.
     */
    public Observable<String> setSecEmail(String method, String token, String params){
        return observe(userinfoService.setSecEmail(method, token, params));
    }

    /**
     * The same POST path is used for binding and for unbinding here, so method decides which one
     * the server performs.
     */
    public Observable<String> openBind(String method, String token, String params){
        return observe(userinfoService.openBind(method, token, params));
    }

    /**
     * This sends a form POST with the same three fields as openBind, told apart on the server only
     * by the method value.
     */
    public Observable<String> unBindOpen(String method, String token, String params){
        return observe(userinfoService.unBindOpen(method, token, params));
    }

    /**
     * Form encoding percent-encodes any characters in imgdata outside the unreserved set, so the
     * body can be larger than the raw data. A null oldimg is not sent. It posts to url, the upload
     * address the caller works out.
     */
    public Observable<String> uploadHeadImge(String url, String token, String imgtype, String imgdata, String oldimg){
        // An absolute url replaces the Retrofit base URL entirely, while a relative one is
        // resolved against it.
        return observe(userinfoService.uploadHeadImge(url, token, imgtype, imgdata, oldimg));
    }

}
