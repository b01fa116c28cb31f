/*
 * One course class entry, and each of its three fields may be null.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class CourseClassDetailItem(
    val CourseClassID: String?,
    val CourseClassName: String?,
    val GlobalGrade: String?
)
