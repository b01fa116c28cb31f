/*
 * One province with its id and the cities it contains.
 */
package com.zenreren.aikfc.beans

data class RegionBeanItem(
    val cityList: List<City>,
    val id: String,
    val province: String
)
