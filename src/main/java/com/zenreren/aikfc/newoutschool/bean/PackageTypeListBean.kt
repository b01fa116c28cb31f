/*
 * Groups a package type, its SetType list and TargetScore; only ExperienceState can change.
 */
package com.zenreren.aikfc.newoutschool.bean

data class PackageTypeListBean(
    var ExperienceState: Int,
    val PackageType: Int,
    val SetTypeList: List<SetType>,
    val TargetScore: String
)
