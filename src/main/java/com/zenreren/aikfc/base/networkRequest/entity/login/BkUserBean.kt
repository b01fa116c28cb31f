package com.zenreren.aikfc.base.networkRequest.entity.login

/**
 * Every property has a default, so the class can be built with no arguments. A field never set
 * reads as an empty string, or as 2 for UserType and 0 for UserClass, never null.
 */
data class BkUserBean(
    var UserID: String = "",
    var UserName: String = "",
    var Gender: String = "",
    var GradeID: String = "",
    var GradeName: String = "",
    var GlobalGrade: String = "",
    var GroupID: String = "",
    var GroupName: String = "",
    var SubjectIDs: String = "",
    var SubjectNames: String = "",
    var UserType: Int = 2,
    var UserClass: Int = 0,
    var PhotoPath: String = "",
    var PreLoginTime: String = "",
    var PreLoginIP: String = "",
    var ShortName: String = "",
    var Sign: String = "",
    var SchoolID: String = "",
    var SchoolName: String = "",
    var UpdateTime: String = "",
    var Token: String = "",
    var LoginInfo: String = "",
    var StudyLevel: String = "",
    var LockerState: String = "",
    var ProvinceID: String = "",
    var ProvinceName: String = "",
    var CityID: String = "",
    var CityName: String = "",
    var CountyID: String = "",
    var CountyName: String = "",
    var SchoolUrl: String = "",
    var SchoolLevel: String = ""
)
