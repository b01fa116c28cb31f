/*
 * Pairs a total count with a list of wrong-question entries, both read from JSON and parcelled
 * together.
 */
package com.zenreren.aikfc.base.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewWrongQuesBean(
    //总共
    @SerializedName("TotalCount") val `totalCount`: Int,
    @SerializedName("NewWrongQues") val `newWrongQues`: ArrayList<NewWrongQues>,
) : Parcelable
