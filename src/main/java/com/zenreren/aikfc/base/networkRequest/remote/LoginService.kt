/*
 * Declares the Retrofit calls for login, token checks, storage config, payment, SMS verification
 * and upgrade info. Each returns an RxJava Single that emits one parsed response or an error. Most
 * calls carry a urlName header naming the backend they target. Responses come wrapped in BaseData,
 * BaseLoginBean or JcptBaseData, depending on that backend. No request is sent until a Single is
 * subscribed.
 */
package com.zenreren.aikfc.base.networkRequest.remote

import com.zenreren.aikfc.base.bean.AliPayOrderBean
import com.zenreren.aikfc.base.bean.UpgradeInforBean
import com.zenreren.aikfc.base.bean.UserByActionBean
import com.zenreren.aikfc.base.bean.WeChatPayBean
import com.zenreren.aikfc.base.model.BaseData
import com.zenreren.aikfc.base.model.JcptBaseData
import com.zenreren.aikfc.base.networkRequest.entity.OBSInfo
import com.zenreren.aikfc.base.networkRequest.entity.login.BaseLoginBean
import com.zenreren.aikfc.base.networkRequest.entity.login.BkUserBean
import com.zenreren.aikfc.base.networkRequest.entity.login.LoginBean
import com.zenreren.aikfc.base.networkRequest.entity.login.TokenResultBean
import com.zenreren.aikfc.base.networkRequest.entity.login.UserAssInfo

import io.reactivex.Single

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The methods are abstract; Retrofit.create supplies the implementation at runtime from these
 * annotations.
 */
interface LoginService {
    @GET("Common/GetObsInfo")
    @Headers("urlName:wrong")
    fun getObsInfo(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Single<BaseData<OBSInfo>>

    @GET("/api/System/GetOBSConfig")
    @Headers("urlName:1v1")
    fun getOsObsInfo(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Single<BaseData<OBSInfo>>

    /**
     * Same Login.ashx endpoint as checkToken and login: the Method query picks the operation and
     * Params carries its arguments as one string.
     */
    @GET("/UserMgr/Login/Api/Login.ashx")
    @Headers("urlName:jcpt")
    fun getUserInfo(
        @Query("Token") token: String, @Query("Method") method: String,
        @Query("Params") params: String
    ): Single<BaseLoginBean<BkUserBean>>

    @GET("/UserMgr/Login/API/Login.ashx")
    @Headers("urlName:jcpt")
    fun checkToken(
        @Query("Token") token: String, @Query("Method") method: String,
        @Query("Params") params: String
    ): Single<BaseLoginBean<TokenResultBean>>

    @GET("/api/CType/GetInvitationIfOK")
    @Headers("urlName:p11")
    fun getInvitationIfOK(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Single<BaseData<String>>

    /**
     * Unlike the other Login.ashx calls, this one sends no Token query.
     */
    @GET("/UserMgr/Login/Api/Login.ashx")
    @Headers("urlName:jcpt")
    fun login(
        @Query("Method") method: String,
        @Query("Params") params: String
    ): Single<BaseLoginBean<LoginBean>>

    /**
     * The header name is lower-case here; OkHttp matches header names case-insensitively, so a
     * lookup for urlName still finds it.
     */
    @GET("/api/RZZD/AddLoginRecord")
    @Headers("urlname:rzzd")
    fun addLoginRecord(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Single<BaseData<Boolean>>

    @GET("/api/CType/GetPayTradeInfo")
    @Headers("urlName:p11")
    fun getPayTradeInfo(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Single<BaseData<Boolean>>


    /**
     * Token and UserID go in the query string; the RequestBody is posted unchanged, with whatever
     * media type it was built with.
     */
    @POST("/api/CType/WeChatPay")
    @Headers("urlName:p11")
    fun weChatPay(
        @Query("Token") Token: String,
        @Query("UserID") UserID: String,
        @Body postBody: RequestBody
    ): Single<BaseData<WeChatPayBean>>

    @POST("/api/CType/AliPay")
    @Headers("urlName:p11")
    fun aliPay(
        @Query("Token") Token: String,
        @Query("UserID") UserID: String,
        @Body postBody: RequestBody
    ): Single<BaseData<AliPayOrderBean>>

    /**
     * Same parameter shape as weChatPay and aliPay; the renew calls return the same WeChatPayBean
     * and AliPayOrderBean result types.
     */
    @POST("/api/CType/RenewWeChatPay")
    @Headers("urlName:p11")
    fun renewWeChatPay(
        @Query("Token") Token: String,
        @Query("UserID") UserID: String,
        @Body postBody: RequestBody
    ): Single<BaseData<WeChatPayBean>>

    @POST("/api/CType/RenewAliPay")
    @Headers("urlName:p11")
    fun renewAliPay(
        @Query("Token") Token: String,
        @Query("UserID") UserID: String,
        @Body postBody: RequestBody
    ): Single<BaseData<AliPayOrderBean>>
    @GET("/api/CType/GetUserAssInfo")
    @Headers("urlName:p11")
    fun getUserAssInfo(
        @Query("UserID") userId: String
    ): Single<BaseData<UserAssInfo>>
    /**
     * checkSms takes the same msisdn plus an sms value; both calls report their outcome as
     * BaseData<Boolean>.
     */
    @GET("/api/CType/SendSms")
    @Headers("urlName:p11")
    fun sendSms(@Query("msisdn") msisdn: String): Single<BaseData<Boolean>>
    @GET("/api/CType/CheckSms")
    @Headers("urlName:p11")
    fun checkSms(
        @Query("msisdn") msisdn: String,
        @Query("sms") sms: String
    ): Single<BaseData<Boolean>>

    /**
     * 获取产品更新信息
     */
    @GET("https://updates.example/产品更新信息/data.txt")
    fun getUpgradeInfo(): Single<UpgradeInforBean>
    /**
     * 更新签名用户密码
     */
    @GET("/SysMgr/SysSetting/Api/Service_SysSetting_V3.ashx")
    @Headers("urlName:jcpt")
    fun updateSignUserPwd(
        @Query("Token") Token: String,
        @Query("Method") Method: String,
        @Query("Params") Params: String
    ): Single<JcptBaseData<Int>>
    /**
     * 设置签名
     */
    @GET("/SysMgr/SysSetting/Api/Service_SysSetting_V3.ashx")
    @Headers("urlName:jcpt")
    fun signUser(
        @Query("Token") Token: String,
        @Query("Method") Method: String,
        @Query("Params") Params: String
    ): Single<JcptBaseData<Int>>

    /**
     * 获取用户开通服务信息
     */
    @GET("Api/CType/GetUserByAction")
    @Headers("urlName:p11")
    fun getUserByAction(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Single<BaseData<UserByActionBean>>

}
