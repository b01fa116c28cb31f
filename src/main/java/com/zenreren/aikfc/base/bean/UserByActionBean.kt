/*
 * Holds a Gson-read user record whose keys come from SerializedName, except OuterUserID, which
 * Gson matches by its own property name.
 */
package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

data class UserByActionBean(
    @SerializedName("AuthorizationCode") val authorizationCode: String,
    @SerializedName("EndTime") val endTime: String,
    @SerializedName("Flag") val flag: Int,
    @SerializedName("InvitationID") val invitationID: String,
    val OuterUserID: String,
    @SerializedName("StartTime") val startTime: String
)
