package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable

data class QuesID(val QuestionID: String, val UpdateTime: String) : Parcelable {
    /**
     * Both reads follow writeToParcel's order, and each string must be non-null or !! throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(QuestionID)
        parcel.writeString(UpdateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuesID> {
        override fun createFromParcel(parcel: Parcel): QuesID {
            return QuesID(parcel)
        }

        override fun newArray(size: Int): Array<QuesID?> {
            return arrayOfNulls(size)
        }
    }
}
