package com.zenreren.answer.model.bean

/**
 * Description：自定义题目属性 entity
 */
open class CustomModel(var CustomProperty: String? = "",
                       var QuesChildNum: Int? = 0,
                       var SpecialFeatureCodes: String? = "",
                       var TotalItemCount: Int? = null) {
}
