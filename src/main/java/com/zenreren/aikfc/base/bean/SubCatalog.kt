/*
 * Holds a Gson-parsed sub-catalog with its type, selection flag and paper list. StateB has no
 * annotation, so it maps to the JSON key "StateB".
 */
package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

data class SubCatalog(
    var StateB: Int = 0,
    @SerializedName("CatalogType") val catalogType: Int,
    @SerializedName("SelectFlag") var selectFlag: Int,
    @SerializedName("PaperList") val paperList: List<PaperX>,
    @SerializedName("SubCatalog") val subCatalog: String
)
