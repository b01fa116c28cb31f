/*
 * Holds one answer option with its student count and rate, filled by Gson from JSON and sent
 * between Android components as a Parcelable. StuCount and Rate have no @SerializedName, so their
 * JSON keys must match those field names exactly. writeToParcel and CREATOR must handle the fields
 * in the same order.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChildOptionW(
    @SerializedName("Option") val option: String,
    @SerializedName("OptionIndex") val optionIndex: String,
    val StuCount: String,
    @SerializedName("ShowType") val showType: Int,
    val Rate: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChildOptionW> = object : Parcelable.Creator<ChildOptionW> {
            // Reads four strings with an int fourth, mirroring writeToParcel; each !! throws
            // NullPointerException if a null string was written.
            override fun createFromParcel(parcel: Parcel) = ChildOptionW(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
            override fun newArray(size: Int): Array<ChildOptionW?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0;
    }

    /**
     * Order here (option, optionIndex, StuCount, showType, Rate) is the order createFromParcel
     * reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(option)
        parcel.writeString(optionIndex)
        parcel.writeString(StuCount)
        parcel.writeInt(showType)
        parcel.writeString(Rate)
    }
}
