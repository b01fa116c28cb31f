/*
 * Holds a code, name and unique code, with the JSON key UniqueCode mapped onto uniqueCode. It is
 * Parcelable: writeToParcel writes the three strings in order, and the parcel constructor reads
 * them back in that same order.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MainKlgW(
    val Code: String,
    val Name: String,
    @SerializedName("UniqueCode") val uniqueCode: String
) : Parcelable {
    /**
     * Each read uses !!, so a null string in the parcel throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Code)
        parcel.writeString(Name)
        parcel.writeString(uniqueCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MainKlgW> {
        override fun createFromParcel(parcel: Parcel): MainKlgW {
            return MainKlgW(parcel)
        }

        override fun newArray(size: Int): Array<MainKlgW?> {
            return arrayOfNulls(size)
        }
    }
}
