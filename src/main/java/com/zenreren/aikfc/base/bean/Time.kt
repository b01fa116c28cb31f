/*
 * Holds one day's personal word counts and score, parsed by Gson and passed between Android
 * components as a Parcelable.
 */
package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Time(
    @SerializedName("DayTime") val dayTime: String,
    @SerializedName("LSPersonalWord") val lSPersonalWord: Int,
    @SerializedName("PersonalScore") val personalScore: String,
    @SerializedName("RWPersonalWord") val rWPersonalWord: Int,
    @SerializedName("TotalPersonalWord") val totalPersonalWord: Int
) : Parcelable {

    /**
     * Fields are written in constructor order as string, int, string, int, int, and
     * createFromParcel reads them back in that same order, so any change here must be made there
     * too.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dayTime)
        parcel.writeInt(lSPersonalWord)
        parcel.writeString(personalScore)
        parcel.writeInt(rWPersonalWord)
        parcel.writeInt(totalPersonalWord)
    }

    /**
     * Returning 0 marks that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Time> {
        /**
         * The !! on each readString fails if the parcel holds a null where a string was expected.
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

        /**
         * The returned array is filled with nulls.
         */
        override fun newArray(size: Int): Array<Time?> {
            return arrayOfNulls(size)
        }
    }

}
