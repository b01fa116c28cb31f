package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 *  系统内容选择题
 * */
@Parcelize
data class ItemAskW(val StuAnswer: String) : Parcelable
