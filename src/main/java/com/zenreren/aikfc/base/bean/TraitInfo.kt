/*
 * Error analysis parsed by Gson: a conclusion code, the overall error and careless rates, and a
 * TypeInfo breakdown for each question type.
 */
package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

data class TraitInfo(
    @SerializedName("Conclusion") val conclusion: Int,  //总体评语（0：满分；1：获得高分（<40%）；2：基础不扎实（>40%）；3：粗心；4：粗心和基础不扎实都是；5：正常，无结论）
    @SerializedName("QuesAvgErrorRate") val quesAvgErrorRate: Double, //总体错误率
    @SerializedName("QuesCarelessRate") val quesCarelessRate: Double, //错误题目中有过错误率
    @SerializedName("TypeInfoList") val typeInfoList: List<TypeInfo>
)
