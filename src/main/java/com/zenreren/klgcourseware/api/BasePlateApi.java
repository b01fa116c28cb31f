/*
 * Retrofit interface with one GET that fetches a BasePlateSystemConfigModel for the given sysID,
 * returned as an RxJava Observable.
 */
package com.zenreren.klgcourseware.api;

import com.zenreren.klgcourseware.entity.newKlg.BasePlateSystemConfigModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 描述 ：组件传参入口，业务接口，作为业务组件之间专有的接口
 */

public interface BasePlateApi {

    @GET("Base/WS/Service_Basic.asmx/WS_G_GetSubSystemServerInfoForAllSubject")
    Observable<BasePlateSystemConfigModel> getSystemServer(@Query("sysID") String sysID);
}
