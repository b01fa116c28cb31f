/*
 * Sends a save-or-delete favourite request for one question and reports the outcome through a
 * two-method callback. postCollection puts the flag and the question's fields into a JSON object
 * and posts it to the base URL. It calls collectionSuccess only when the response code is 1; any
 * other code, and any error raised by the call, goes to collectionFaile.
 */
package com.zenreren.aikfc.collect.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.zenreren.aikfc.base.net.BkApiMethods;
import com.zenreren.aikfc.base.net.URLConstant;

/**
 * 收藏与取消收藏: flag 1 saves the question as a favourite, flag 0 deletes it.
 */
public class serviceHelp {
    private final Context context;

    public serviceHelp(Context context) {
        this.context = context;
    }

    /**
     * callBack is used without a null check, so it must not be null.
     */
    public void postCollection(String quesBrief, String quesID, String typeNo, String genreID, int flag,
                               CallBackCollection callBack) {
        JSONObject object = BkApiMethods.createJSONObject();
        // Flag 1 saves the question and flag 0 deletes it; other values are sent as they are.
        object.put("Flag", flag);
        object.put("GenreID", genreID);
        object.put("QuesBrief", quesBrief);
        object.put("QuesID", quesID);
        object.put("TypeNo", typeNo);
        new BkApiMethods(context).saveOrDeletelFavourite(URLConstant.Companion.getBASE_URL_CNT(), object)
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        callBack.collectionSuccess();
                    } else {
                        callBack.collectionFaile();
                    }
                }, throwable -> callBack.collectionFaile());
    }

    public interface CallBackCollection {
        void collectionSuccess();

        void collectionFaile();
    }
}
