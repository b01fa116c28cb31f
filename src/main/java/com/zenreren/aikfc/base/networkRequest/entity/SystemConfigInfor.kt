/*
 * Holds system configuration values: API and resource addresses, OBS settings, versions, and
 * province and city IDs. Only TID may be null.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class SystemConfigInfor(
    val TID: String?,
    val ApiUrl: String,
    val CoursewareOBS: CoursewareOBS,
    val KnowledgePointHttpAddr: String,
    val OBSInfo: OBSInfo,
    val ResourceHttpAddr: String,
    val StuVersion: String,
    val TeaVersion: String,
    val ProvinceID: String,//省份id
    val CityID:String//城市
)
