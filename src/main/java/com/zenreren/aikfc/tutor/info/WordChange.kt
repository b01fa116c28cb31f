package com.zenreren.aikfc.tutor.info

import android.os.Parcel
import android.os.Parcelable

data class WordChange(var Count: Double, val Date: String) : Parcelable {

    /**
     * Count is written before Date, and createFromParcel must read them in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(Count)
        parcel.writeString(Date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WordChange> {
        override fun createFromParcel(parcel: Parcel): WordChange {
            return WordChange(
                parcel.readDouble(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WordChange?> {
            return arrayOfNulls(size)
        }
    }
}
