/*
 * Holds one test's number, integer forecast score and three string descriptors.
 */
package com.zenreren.aikfc.newoutschool.bean

data class TestBean(
    val num: Int,
    val forecastScore : Int,
    val effective: String,
    val difficulty: String,
    val coverPoint: String
)
