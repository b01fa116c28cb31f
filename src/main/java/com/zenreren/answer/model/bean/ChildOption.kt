/*
 * Gson fills these mutable, nullable properties from the JSON keys Option and OptionIndex; each
 * defaults to an empty string when constructed directly.
 */
package com.zenreren.answer.model.bean

import com.google.gson.annotations.SerializedName

open class ChildOption(
    /**
     * 选项文本
     * */
    @SerializedName("Option") var option: String? = "",

    /**
     * 选项
     * */
    @SerializedName("OptionIndex") var optionIndex: String? = ""
)
