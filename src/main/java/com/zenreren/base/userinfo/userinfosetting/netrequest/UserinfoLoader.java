/*
 * Turns the user-info HTTP endpoints into RxJava Observables through Retrofit, with each response
 * converted into a typed bean class. The constructor builds a proxy of the nested service
 * interface from the given Retrofit and keeps it in one private field. The public getUserInfo
 * method hands its three arguments to that proxy and returns the resulting Observable passed
 * through observe from ObjectLoader. Of the interface's endpoints, only getUserInfo is exposed by
 * this class itself.
 */
package com.zenreren.base.userinfo.userinfosetting.netrequest;

import com.zenreren.base.userinfo.userinfosetting.netrequest.bean.OpenAccountBean;
import com.zenreren.base.userinfo.userinfosetting.netrequest.bean.OpenSetInfoBean;
import com.zenreren.base.userinfo.userinfosetting.netrequest.bean.SecEmailBean;
import com.zenreren.base.userinfo.userinfosetting.netrequest.bean.SecInfoBean;
import com.zenreren.base.userinfo.userinfosetting.netrequest.bean.SecQueBean;
import com.zenreren.base.userinfo.userinfosetting.netrequest.bean.SetSecQABean;
import com.zenreren.base.userinfo.userinfosetting.netrequest.bean.SetUserInfoBean;
import com.zenreren.base.userinfo.userinfosetting.netrequest.bean.UpdatePwdBean;
import com.zenreren.base.userinfo.userinfosetting.netrequest.bean.UserInfoBean;

import com.zenreren.cpbase.authentication.net.ObjectLoader;
import io.reactivex.Observable;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Every endpoint in the interface below takes a method name, a token and a params string. GET
 * endpoints send them as URL query parameters, and POST endpoints send them as form-encoded body
 * fields.
 */
public class UserinfoLoader extends ObjectLoader {

    /**
     * Set once in the constructor and reused for every call, since each proxy call builds its own
     * separate request.
     */
    private IUserinfoService userinfoService;

    /**
     * The Retrofit passed in needs an RxJava call adapter for Observable and a converter able to
     * build each bean type, or invoking a service method throws. The relative paths in the
     * interface resolve against its base URL.
     */
    public UserinfoLoader(Retrofit retrofit) {
        this.userinfoService = retrofit.create(IUserinfoService.class);
    }

    /**
     * 定义获取该资源的接口
     */
    public interface IUserinfoService {

        // 获取个人信息
        @GET("UserMgr/PersonalMgr/API/Service_PersonalMgr.ashx")
        Observable<UserInfoBean> getUserInfo(@Query("method") String method, @Query("token") String token, @Query("params") String params);

        // 获取安全信息
        @GET("UserMgr/PersonalMgr/API/Service_PersonalMgr.ashx")
        Observable<SecInfoBean> getUserSecInfo(@Query("method") String method, @Query("token") String token, @Query("params") String params);

        // 获取开通信息
        @GET("UserMgr/Login/API/Login.ashx")
        Observable<OpenSetInfoBean> getOpenInfo(@Query("method") String method, @Query("token") String token, @Query("params") String params);

        // 获取密码密保问题
        @GET("UserMgr/PersonalMgr/API/Service_PersonalMgr.ashx?method=GetSysSecQue")
        Observable<SecQueBean> getSysSecQue(@Query("method") String method, @Query("token") String token, @Query("params") String params);

        // 设置用户信息
        @FormUrlEncoded
        @POST("UserMgr/PersonalMgr/API/Service_PersonalMgr.ashx")
        Observable<SetUserInfoBean> setUserinfo(@Field("method") String method, @Field("token") String token, @Field("params") String params);

        // 设置密码密保问题
        @FormUrlEncoded
        @POST("UserMgr/PersonalMgr/API/Service_PersonalMgr.ashx")
        Observable<SetSecQABean> setSecQA(@Field("method") String method, @Field("token") String token, @Field("params") String params);

        // 设置密码 密保邮箱
        @FormUrlEncoded
        @POST("UserMgr/PersonalMgr/API/Service_PersonalMgr.ashx")
        Observable<SecEmailBean> setSecEmail(@Field("method") String method, @Field("token") String token, @Field("params") String params);

        // 绑定开放平台
        @FormUrlEncoded
        @POST("UserMgr/PersonalMgr/API/Service_PersonalMgr.ashx")
        Observable<OpenAccountBean> openBind(@Field("method") String method, @Field("token") String token, @Field("params") String params);

        //解除绑定开放账号
        @FormUrlEncoded
        @POST("UserMgr/PersonalMgr/API/Service_PersonalMgr.ashx")
        Observable<OpenAccountBean> unBindOpen(@Field("method") String method, @Field("token") String token, @Field("params") String params);

        // 更新密码
        @FormUrlEncoded
        @POST("UserMgr/PersonalMgr/API/Service_PersonalMgr.ashx")
        Observable<UpdatePwdBean> updatePwd(@Field("method") String method, @Field("token") String token, @Field("params") String params);

        // 上传头像
        @FormUrlEncoded
        @POST
        Observable<String> uploadHeadImge(@Url String url, @Field("token") String token, @Field("imgtype") String imgtype, @Field("imgdata") String imgdata, @Field("oldimg") String oldimg);

    }

    /**
     * method picks the server operation and params carries its arguments. Retrofit leaves any null
     * one of the three out of the query string, so nothing is sent for it.
     */
    public Observable<UserInfoBean> getUserInfo(String method, String token, String params){
        // No request goes out here, because the Observable built by Retrofit only issues the HTTP
        // call once it is subscribed to.
        return observe(userinfoService.getUserInfo(method, token, params));
    }


}
