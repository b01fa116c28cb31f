/*
 * Holds one catalog entry: mutable StateA and Catalog, plus a read-only SubCatalogList.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class TableBeanItem(
    var StateA: Int,
    var Catalog: String,
    val SubCatalogList: List<SubCatalog>
)
