package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable

data class Time(
    val DayTime: String,
    val LSPersonalWord: Int,
    val PersonalScore: String,
    val RWPersonalWord: Int,
    val TotalPersonalWord: Int
) : Parcelable {

    /**
     * Field order must match createFromParcel exactly: String, Int, String, Int, Int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(DayTime)
        parcel.writeInt(LSPersonalWord)
        parcel.writeString(PersonalScore)
        parcel.writeInt(RWPersonalWord)
        parcel.writeInt(TotalPersonalWord)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Time> {
        /**
         * The `!!` on readString throws for a null string, but writeToParcel never writes one
         * because both String fields are non-null.
         */
        override fun createFromParcel(parcel: Parcel): Time {
            return Time(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Time?> {
            return arrayOfNulls(size)
        }
    }

}
