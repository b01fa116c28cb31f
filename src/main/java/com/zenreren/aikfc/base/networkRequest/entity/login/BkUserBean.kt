/*
 * Holds the user record that a login response carries, as a Gson-mapped data class. Every property
 * is a mutable var with a default, so Kotlin also gives it a no-argument constructor, and Gson
 * leaves any absent key at its default.
 */
package com.zenreren.aikfc.base.networkRequest.entity.login

import com.google.gson.annotations.SerializedName

/**
 * Annotated properties read a capitalized JSON key into a camelCase Kotlin name. The unannotated
 * ones are spelled like their key already, since Gson's default naming uses field names as they
 * stand. A missing UserType gives 2, a missing UserClass gives 0, and missing text fields give
 * empty strings.
 */
data class BkUserBean(
    @SerializedName("UserID") var userID: String = "",
    @SerializedName("UserName") var userName: String = "",
    var Gender: String = "",
    var GradeID: String = "",
    var GradeName: String = "",
    @SerializedName("GlobalGrade") var globalGrade: String = "",
    var GroupID: String = "",
    var GroupName: String = "",
    var SubjectIDs: String = "",
    var SubjectNames: String = "",
    @SerializedName("UserType") var userType: Int = 2,
    var UserClass: Int = 0,
    @SerializedName("PhotoPath") var photoPath: String = "",
    @SerializedName("PreLoginTime") var preLoginTime: String = "",
    var PreLoginIP: String = "",
    var ShortName: String = "",
    var Sign: String = "",
    var SchoolID: String = "",
    @SerializedName("SchoolName") var schoolName: String = "",
    var UpdateTime: String = "",
    var Token: String = "",
    var LoginInfo: String = "",
    @SerializedName("StudyLevel") var studyLevel: String = "",
    var LockerState: String = "",
    @SerializedName("ProvinceID") var provinceID: String = "",
    var ProvinceName: String = "",
    @SerializedName("CityID") var cityID: String = "",
    var CityName: String = "",
    @SerializedName("CountyID") var countyID: String = "",
    var CountyName: String = "",
    var SchoolUrl: String = "",
    var SchoolLevel: String = ""
)
