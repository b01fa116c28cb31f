package com.zenreren.aikfc.base.utils.soundUtils.entity;

import com.google.gson.annotations.SerializedName;

/**
 * getWarrantEntity fills these fields by hand with org.json, so the SerializedName keys only
 * matter to Gson.
 */
public class WarrantEntity {
    /**
     * 响应正确情况下code = 0
     */
    public int code;
    /**
     * 响应正确情况下message = success
     */
    public String message;
    public WarrantDetailEntity data;

    public static class WarrantDetailEntity{
        /**
         * warrantID的过期时间
         */
        @SerializedName("expire_at")
        public long expireAt;
        /**
         * 授权ID
         */
        @SerializedName("warrant_id")
        public String warrantId;

    }

}
