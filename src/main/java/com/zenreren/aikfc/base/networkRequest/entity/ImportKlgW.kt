/*
 * Holds code, name and unique code, which Gson maps from capitalized JSON keys, and writes them to
 * a Parcel as three strings in that order.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ImportKlgW(
    @SerializedName("Code") val code: String,
    @SerializedName("Name") val name: String,
    @SerializedName("UniqueCode") val uniqueCode: String
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(code)
            writeString(name)
            writeString(uniqueCode)
        }
    }

    companion object CREATOR:Parcelable.Creator<ImportKlgW>{
        override fun createFromParcel(parcel: Parcel): ImportKlgW {
            // Reads the strings back in the written order; a null string from the parcel makes !!
            // throw NullPointerException.
            return ImportKlgW(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ImportKlgW?> {
            return arrayOfNulls(size)
        }

    }

}
