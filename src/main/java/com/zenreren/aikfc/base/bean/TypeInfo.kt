package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

/**
 * GenreID is a String here, while Type holds it as an Int.
 */
data class TypeInfo(
    val GenreID: String, //题型对应的分类编号
    val GenreName: String, //客观题 主观题 计算类或综合类大题
    @SerializedName("SectionName") val sectionName: String, //模块名称
    @SerializedName("TypeCarelessRate") val typeCarelessRate: Double, //粗心率
    val TypeName: String, //题型名称
    val TypeNo: String, //题型编号
    @SerializedName("TypeWrongRate") val typeWrongRate: Double //错误率
)
