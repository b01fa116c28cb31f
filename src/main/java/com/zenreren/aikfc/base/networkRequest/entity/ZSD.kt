/*
 * Holds one knowledge point with a selection flag, a name and a code, and makes it Parcelable so
 * it can be passed between Android components.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description    : 知识点
 */
data class ZSD(
    val IsSelect: Int,
    var Name: String,
    var UniqueCode: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(IsSelect)
        out.writeString(Name)
        out.writeString(UniqueCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ZSD> {
        /**
         * Reads the flag, name and code in the order writeToParcel writes them; !! throws if a
         * string reads back as null.
         */
        override fun createFromParcel(parcel: Parcel): ZSD {
            return ZSD(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ZSD?> {
            return arrayOfNulls(size)
        }
    }
}
