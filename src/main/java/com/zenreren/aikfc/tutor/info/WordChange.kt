/*
 * Pairs a Double count with a date string, mapped from the JSON keys Count and Date, and parcels
 * them as a double followed by a string.
 */
package com.zenreren.aikfc.tutor.info

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WordChange(@SerializedName("Count") var count: Double, @SerializedName("Date") val date: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(count)
        parcel.writeString(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WordChange> {
        override fun createFromParcel(parcel: Parcel): WordChange {
            // Reads the double before the string to match writeToParcel; a null date read here
            // throws NullPointerException.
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
