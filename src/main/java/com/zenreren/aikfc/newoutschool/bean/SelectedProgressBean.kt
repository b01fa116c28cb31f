/*
 * Groups a student ID, Progress list and two integer codes.
 */
package com.zenreren.aikfc.newoutschool.bean

data class SelectedProgressBean(
    val PackageType: Int,
    val ProgressList: List<Progress>,
    val StuID: String,
    val UseType: Int
)
