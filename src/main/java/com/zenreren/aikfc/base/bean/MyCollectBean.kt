package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

/**
 * A page of the favourite questions with the total count and the question types to filter by.
 */
data class MyCollectBean(
    @SerializedName("TotalCount") val totalCount: Int,
    @SerializedName("QuesTypeList") val quesTypeList: List<QuesType>,
    @SerializedName("ModelFavourite") val modelFavourite: List<ModelFavourite>
) {
    data class ModelFavourite(
        @SerializedName("QuesID") val quesID: String,
        @SerializedName("TypeNo") val typeNo: String,
        @SerializedName("TypeName") val typeName: String,
        @SerializedName("GenreID") val genreID: String,
        @SerializedName("GenreName") val genreName: String,
        @SerializedName("QuesBrief") val quesBrief: String,
        @SerializedName("CreateTime") val createTime: String
    )
}
