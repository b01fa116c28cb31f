package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

/**
 *Description:
 * StateA展开收缩标志
 * SelectFlag选中标志
 */
data class AreaCatalogBeanItem(
    var StateA: Int = 0,
    @SerializedName("Catalog") val catalog: String,
    @SerializedName("SelectFlag") var selectFlag: Int,
    @SerializedName("SubCatalogList") val subCatalogList: List<SubCatalog>
)
