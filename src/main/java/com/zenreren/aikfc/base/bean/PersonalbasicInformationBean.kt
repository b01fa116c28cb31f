/*
 * Holds one record of text fields, with equality, hashing, copy and string form generated by the
 * data class from every field.
 */
package com.zenreren.aikfc.base.bean

/**
 * Only PhotoPath and Sign are var, so they can be reassigned on an existing instance; any other
 * field changes only through copy, and no field accepts null.
 */
data class PersonalbasicInformationBean(
    val AllowUpLoad: String,
    val CityID: String,
    val CityName: String,
    val CountyID: String,
    val CountyName: String,
    val CourseClass: String,
    val Email: String,
    val Gender: String,
    val GradeID: String,
    val GradeName: String,
    val GroupID: String,
    val GroupName: String,
    var PhotoPath: String,
    val PowerNames: String,
    val ProvinceID: String,
    val ProvinceName: String,
    val QQ: String,
    val Renren: String,
    val RoleNames: String,
    val SchoolID: String,
    val SchoolName: String,
    val ShortName: String,
    var Sign: String,
    val StudentID: String,
    val StudentName: String,
    val SubjectNames: String,
    val Telephone: String,
    val UserClass: String,
    val UserID: String,
    val UserName: String,
    val UserType: String,
    val Weibo: String,
    val Weixin: String
)
