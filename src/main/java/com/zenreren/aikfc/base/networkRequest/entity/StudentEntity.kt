/*
 * Holds a student's profile with region, school, class, photo and course start and end fields, all
 * typed as strings.
 */
package com.zenreren.aikfc.base.networkRequest.entity

/**
 * InnerSchoolID, OuterSchoolID, OuterSchoolName, StageNo and TID are the only nullable properties.
 */
data class StudentEntity(
    val CityID: String,
    val CountyID: String,
    val CourseClassID: String,
    val CourseClassName: String,
    val EndTime: String,
    val InnerSchoolID: String?,
    val InnerSchoolName: String,
    val OuterSchoolID: String?,
    val OuterSchoolName: String?,
    val PhotoPath: String,
    val ProvinceID: String,
    val StageNo: String?,
    val StartTime: String,
    val UserID: String,
    val UserName: String,
    val TID: String?
)
