/*
 * Holds a listening item's article text, audio path and length.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class QuesAudio(
    val Article: String,//听力文章
    val Path: String,//听力路径
    val TimeLength: Int//听力时长
)
