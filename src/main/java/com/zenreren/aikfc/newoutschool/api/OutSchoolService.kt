package com.zenreren.aikfc.newoutschool.api

import com.zenreren.aikfc.base.bean.StuGradeForCenterInfo
import com.zenreren.aikfc.base.model.BaseData
import com.zenreren.aikfc.base.model.BaseResponse
import com.zenreren.aikfc.newoutschool.bean.PackageTypeListBean
import com.zenreren.aikfc.newoutschool.bean.PaperBriefBean
import com.zenreren.aikfc.newoutschool.bean.PaperListBean
import com.zenreren.aikfc.newoutschool.bean.PurchasePackageBean
import com.zenreren.aikfc.newoutschool.bean.SelectedProgressBean
import com.zenreren.aikfc.newoutschool.bean.SetBriefInfoBean

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap

/**
 * 课外拓展api
 */
interface OutSchoolService {

    /**
     * 获取个人认知指数总览以及当前的考试成绩
     */
    @GET("api/RZZD/GetCognitiveGradeForCenter")
    @Headers("urlName:rzzd")
    fun getCognitiveGradeForCenter(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Single<BaseData<StuGradeForCenterInfo>>

    /**
     * 获取包类型和信息
     */
    @GET("api/Paper/GetPackageTypeList")
    @Headers("urlName:OS")
    suspend fun getPackageTypeList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<List<PackageTypeListBean>>

    /**
     * 获取试卷简要信息
     */
    @GET("api/Paper/GetPaperBrief")
    @Headers("urlName:OS")
    suspend fun getPaperBrief(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<PaperBriefBean>

    /**
     * 已购云卷列表
     */
    @GET("api/Paper/GetPurchasePackage")
    @Headers("urlName:OS")
    suspend fun getPurchasePackage(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<PurchasePackageBean>

    /**
     * 购买云卷
     */
    @GET("api/Paper/SaveUserPurchaseInfo")
    @Headers("urlName:OS")
    suspend fun saveUserPurchaseInfo(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Boolean>

    /**
     * 下载组卷列表
     */
    @GET("api/Paper/GetSetBriefInfo")
    @Headers("urlName:OS")
    suspend fun getSetBriefInfo(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<List<SetBriefInfoBean>>

    /**
     * 打包数据
     */
    @GET("api/Paper/ExportPaperPacket")
    @Headers("urlName:OS")
    suspend fun exportPaperPacket(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<String>

    /**
     * 获取试卷列表
     */
    @GET("api/Paper/GetPaperList")
    @Headers("urlName:OS")
    suspend fun getPaperList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<List<PaperListBean>>

    /**
     * 在线组卷
     */
    @GET("api/AIMakePaper/AIStartSelected")
    @Headers("urlName:OS")
    suspend fun aIStartSelected(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<String>

    /**
     * 获取组卷进度
     */
    @GET("api/AIMakePaper/GetSelectedProgress")
    @Headers("urlName:OS")
    suspend fun getSelectedProgress(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<SelectedProgressBean>
}
