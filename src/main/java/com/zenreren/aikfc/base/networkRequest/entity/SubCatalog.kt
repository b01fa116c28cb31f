package com.zenreren.aikfc.base.networkRequest.entity

//目录分类
data class SubCatalog(
    var StateB: Int,
    val CatalogType: Int,
    val PaperList: List<Paper>,
    val SubCatalog: String
)
