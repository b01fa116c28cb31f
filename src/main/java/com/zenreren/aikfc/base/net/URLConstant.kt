/*
 * Holds the app's base addresses as mutable companion properties, read by MoreBaseUrlInterceptor
 * when it rewrites requests. Most properties have a getter that falls back when the stored value
 * is empty: it reads the MMKV default instance under a key with the property's own name, and gives
 * "" when nothing is stored or MMKV is null. Properties that start as "" therefore read from MMKV
 * from the first access. Those with a literal default only reach MMKV after being assigned "".
 * RZZD_WEB_URL and BACKEND_URL ignore MMKV and use the "backend.url" system property instead.
 */
package com.zenreren.aikfc.base.net

import com.tencent.mmkv.MMKV

/**
 * Has no instance members, so it is only used through its companion.
 */
class URLConstant {
    companion object {
        /**
         * Has no fallback getter, so assigning "" here leaves the value empty instead of reading
         * MMKV.
         */
        var BASE_SET_PHOTO_UPLOAD = "http://172.16.41.236:12071/"//照片上传
        //教学中心-书店
        var BASE_SET_P11 = "http://172.16.41.236:12071/"
            get() = if (field.isEmpty()) {
                // The lookup runs on every read and nothing is cached. For example, after
                // BASE_SET_P11 = "", each read returns whatever MMKV currently stores under
                // "BASE_SET_P11".
                MMKV.defaultMMKV()?.decodeString("BASE_SET_P11") ?: ""
            } else {
                field
            }

        //教学中心-资源
        var BASE_SET_P12 = "http://172.16.41.237:17010/"
            get() = if (field.isEmpty()) {
                MMKV.defaultMMKV()?.decodeString("BASE_SET_P12") ?: ""
            } else {
                field
            }

        var JCPT_BASE_URL = "http://jcpt.example/"
            get() = if (field.isEmpty()) {
                MMKV.defaultMMKV()?.decodeString("JCPT_BASE_URL") ?: ""
            } else {
                field
            }

        //新基础接口
        var BASE_URL = ""
            get() = if (field.isEmpty()) {
                // BASE_URL starts as "", so from the first read it comes from MMKV until a
                // non-empty value is assigned.
                MMKV.defaultMMKV()?.decodeString("BASE_URL") ?: ""
            } else {
                field
            }

        /**
         * Read for both the "1v1" and the "OS" header names in MoreBaseUrlInterceptor.
         */
        var ONEONONE_URL = "http://shishi"
            get() = if (field.isEmpty()) {
                MMKV.defaultMMKV()?.decodeString("ONEONONE_URL") ?: ""
            } else {
                field
            }

        var BASE_URL_CNT = ""
            get() = if (field.isEmpty()) {
                MMKV.defaultMMKV()?.decodeString("BASE_URL_CNT") ?: ""
            } else {
                field
            }

        var ANALYSIS_URL = ""
            get() = if (field.isEmpty()) {
                MMKV.defaultMMKV()?.decodeString("ANALYSIS_URL") ?: ""
            } else {
                field
            }

        /**
         * Read for the "rzzd" header name, which keeps this base's path as a prefix when it has
         * one.
         */
        var DIGNOSE_URL = ""
            get() = if (field.isEmpty()) {
                MMKV.defaultMMKV()?.decodeString("DIGNOSE_URL") ?: ""
            } else {
                field
            }

        //认知诊断页面: the setting, when set, takes it
        var RZZD_WEB_URL = "http://172.16.41.231:10102/"
            get() = BACKEND_URL ?: field

        //同步作业
        var HOMEWORK_URL = ""
            get() = if (field.isEmpty()) {
                // Read for the "OneOnOnePaper" header name.
                MMKV.defaultMMKV()?.decodeString("HOMEWORK_URL") ?: ""
            } else {
                field
            }

        //错词本与生词本
        var WORDS_URL = ""
            get() = if (field.isEmpty()) {
                MMKV.defaultMMKV()?.decodeString("WORDS_URL") ?: ""
            } else {
                field
            }

        // The one setting for another backend: when the system property "backend.url" is set, the
        // splash lookup and every call of the app's client go to it; the addresses above stay defaults.
        val BACKEND_URL: String?
            get() = System.getProperty("backend.url")

        //智听
        @JvmField
        var SingSound_Url = "http://api.cloud.ssapi.cn:8080/auth/authorize"
    }

}
