/*
 * Mutable three-string holder that Android can pass through a Parcel, unlike the plain data
 * classes beside it; writeToParcel and CREATOR must handle Code, Name and UniqueCode in one shared
 * order.
 */
package com.zenreren.answer.model.bean

import android.os.Parcel
import android.os.Parcelable

open class MainKlg(
    var Code: String? = "",
    var Name: String? = "",
    var UniqueCode: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Code)
        parcel.writeString(Name)
        parcel.writeString(UniqueCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainKlg> = object : Parcelable.Creator<MainKlg> {
            override fun createFromParcel(parcel: Parcel): MainKlg {
                // Arguments are evaluated left to right, matching the write order; a null
                // readString fits the nullable properties.
                return MainKlg(parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<MainKlg?> {
                return arrayOfNulls(size)
            }
        }
    }
}
