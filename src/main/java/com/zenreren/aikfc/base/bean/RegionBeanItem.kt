/*
 * Groups a province's id and name with its list of City entries.
 */
package com.zenreren.aikfc.base.bean

data class RegionBeanItem(
    val cityList: List<City>,
    val id: String,
    val province: String
)
