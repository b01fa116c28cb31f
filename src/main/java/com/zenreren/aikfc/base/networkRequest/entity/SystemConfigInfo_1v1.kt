/*
 * Holds system configuration values: several service URLs, a plugin download address, OBS and
 * courseware OBS settings, and student and teacher version strings.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class SystemConfigInfo_1v1(
        val BaseUrl: String,
        val BasisPluginDownload: String,
        val CNTUrl: String,
        val CoursewareOBS: CoursewareOBS,
        val OBSInfo: OBSInfo,
        val RZZDUrl: String,
        val StuApiUrl: String,
        val StuVersion: String,
        val TeaVersion: String
)
