package com.zenreren.answer.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Description：自定义题目属性 entity
 */
open class CustomModel(var CustomProperty: String? = "",
                       @SerializedName("QuesChildNum") var quesChildNum: Int? = 0,
                       var SpecialFeatureCodes: String? = "",
                       var TotalItemCount: Int? = null) {
}
