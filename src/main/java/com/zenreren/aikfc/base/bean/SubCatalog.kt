package com.zenreren.aikfc.base.bean

/**
 * Only StateB and SelectFlag are mutable; StateB defaults to 0 when omitted.
 */
data class SubCatalog(
    var StateB: Int = 0,
    val CatalogType: Int,
    var SelectFlag: Int,
    val PaperList: List<PaperX>,
    val SubCatalog: String
)
