/*
 * Three Retrofit POST calls to api/DecryptTrain routes, each sending a JSON body and returning its
 * own response type as an RxJava Observable. They add a knowledge point to the word book, check
 * word-book membership and push a study record.
 */
package com.zenreren.klgcourseware.api;

import com.zenreren.klgcourseware.entity.bean.StudyRecordBean;
import com.zenreren.klgcourseware.entity.passTrain.PassTrainAddResponce;
import com.zenreren.klgcourseware.entity.passTrain.PassTrainRecordResponce;
import com.zenreren.klgcourseware.entity.passTrain.PassTrainResponce;
import com.zenreren.klgcourseware.entity.passTrain.WordBookRequestBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PassTrainApi {
    @POST("api/DecryptTrain/AddWBRecordIOS")
    Observable<PassTrainAddResponce> addKlgIntoWordBook(@Body WordBookRequestBean bean);

    /**
     * Uses the same WordBookRequestBean as addKlgIntoWordBook.
     */
    @POST("api/DecryptTrain/GetNewCoursewareEx")
    Observable<PassTrainResponce> isInWorkBook(@Body WordBookRequestBean bean);

    @POST("api/DecryptTrain/PushBigDataSR")
    Observable<PassTrainRecordResponce> pushBigDataSR(@Body StudyRecordBean bean);
}
