package com.zenreren.aikfc.base.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable only because its list element NewWrongQues is Parcelable too.
 */
@Parcelize
data class NewWrongQuesBean(
    //总共
    val `TotalCount`: Int,
    val `NewWrongQues`: ArrayList<NewWrongQues>,
) : Parcelable
