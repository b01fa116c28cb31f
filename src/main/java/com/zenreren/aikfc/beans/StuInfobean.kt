package com.zenreren.aikfc.beans

/**
 *  学生详细信息
 */
data class StuInfobean(
    val CityID: String,
    val CountyID: String,
    val CourseClassID: String,
    val CourseClassName: String,
    val EndTime: String,
    val InnerSchoolID: String,
    val InnerSchoolName: String,
    val OuterSchoolID: String,
    val OuterSchoolName: String,
    val PhotoPath: String,
    val ProvinceID: String,
    val StageNo: String,
    val StartTime: String,
    val UserID: String,
    val UserName: String
)
