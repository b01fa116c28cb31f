package com.zenreren.aikfc.base.bean

/**
 * Times are plain strings; nothing here parses them or checks their order.
 */
data class UserByActionBean(
    val AuthorizationCode: String,
    val EndTime: String,
    val Flag: Int,
    val InvitationID: String,
    val OuterUserID: String,
    val StartTime: String
)
