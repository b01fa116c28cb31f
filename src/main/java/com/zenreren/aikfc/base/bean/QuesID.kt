/*
 * Pairs a question id with its update time, both strings, so they can cross component boundaries
 * in a Parcel. Gson reads the id from the QuestionID key.
 */
package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuesID(@SerializedName("QuestionID") val questionID: String, val UpdateTime: String) : Parcelable {
    /**
     * Reads the id and then the time, matching write order; both must be non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(questionID)
        parcel.writeString(UpdateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The static CREATOR that Parcel uses to rebuild QuesID.
     */
    companion object CREATOR : Parcelable.Creator<QuesID> {
        override fun createFromParcel(parcel: Parcel): QuesID {
            return QuesID(parcel)
        }

        override fun newArray(size: Int): Array<QuesID?> {
            return arrayOfNulls(size)
        }
    }
}
