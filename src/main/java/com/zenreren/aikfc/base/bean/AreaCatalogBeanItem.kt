package com.zenreren.aikfc.base.bean

/**
 *Description:
 * StateA展开收缩标志
 * SelectFlag选中标志
 */
data class AreaCatalogBeanItem(
    var StateA: Int = 0,
    val Catalog: String,
    var SelectFlag: Int,
    val SubCatalogList: List<SubCatalog>
)
