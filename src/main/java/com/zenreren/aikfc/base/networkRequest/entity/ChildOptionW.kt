package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcel
import android.os.Parcelable

data class ChildOptionW(
    val Option: String,
    val OptionIndex: String,
    val StuCount: String,
    val ShowType: Int,
    val Rate: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChildOptionW> = object : Parcelable.Creator<ChildOptionW> {
            // Read order must match writeToParcel exactly; any mismatch shifts every later field.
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
        // No file descriptors are written.
        return 0;
    }

    /**
     * Fields are non-null, so the !! reads in createFromParcel hold for parcels written here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Option)
        parcel.writeString(OptionIndex)
        parcel.writeString(StuCount)
        parcel.writeInt(ShowType)
        parcel.writeString(Rate)
    }
}
