/*
 * Retrofit calls for the recommendation service. Reset, fetch, score and collect (single or batch)
 * each POST a JSON body and return a KlgApiRecommendResponse. saveWordAssembleData instead posts
 * word-assembly progress to the class-training pause route under the KlgApiResponse envelope, and
 * getResumeTrainData in KlgEnglishApi reads that progress back.
 */
package com.zenreren.klgcourseware.api;

import com.zenreren.klgcourseware.entity.KlgApiRecommendResponse;
import com.zenreren.klgcourseware.entity.KlgApiResponse;
import com.zenreren.klgcourseware.entity.recommend.RecommendCollectBean;
import com.zenreren.klgcourseware.entity.recommend.RecommendModelInfo;
import com.zenreren.klgcourseware.entity.recommend.RecommendRequestBean;
import com.zenreren.klgcourseware.entity.recommend.RecommendScoreInfo;
import com.zenreren.klgcourseware.ui.newKlg.result.assembleTrain.bean.WordAssembleTrainSaveBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface KlgRecommendApi {
    /**
     * Reset and both collect calls type their data as Object, leaving it untyped beyond the
     * envelope.
     */
    @POST("api/recommend/reset")
    Observable<KlgApiRecommendResponse<Object>> resetRecommendTrain(@Body RecommendRequestBean recommendRequestBean);

    @POST("api/recommend")
    Observable<KlgApiRecommendResponse<RecommendModelInfo>> getRecommend(@Body RecommendRequestBean recommendRequestBean);

    @POST("api/recommend/score")
    Observable<KlgApiRecommendResponse<List<RecommendScoreInfo>>> getScore(@Body RecommendRequestBean recommendRequestBean);

    @POST("api/collect")
    Observable<KlgApiRecommendResponse<Object>> submitRecommendTrain(@Body RecommendCollectBean recommendCollectBean);

    /**
     * Takes the same body type as submitRecommendTrain, sent to the batch route.
     */
    @POST("api/collect/batch")
    Observable<KlgApiRecommendResponse<Object>> submitRecommendTrainBatch(@Body RecommendCollectBean recommendCollectBean);

    @POST("api/GetKJData/WS_ClassTrainingPause")
    Observable<KlgApiResponse<Object>> saveWordAssembleData(@Body WordAssembleTrainSaveBean bean);
}
