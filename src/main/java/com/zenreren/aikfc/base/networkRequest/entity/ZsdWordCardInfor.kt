package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

/**
 * 知识点微卡信息
 * OpenCareUrl: 微卡地址
 * ZsdCode: 知识点编码
 */
data class ZsdWordCardInfor(val OpenCareUrl: String, @SerializedName("ZsdCode") val zsdCode: String)
