/*
 * Holds efficiency figures read by Gson from JSON and passed between Android components as a
 * Parcelable. writeToParcel and createFromParcel must handle the four fields in the same order,
 * because a Parcel stores values by position, not by name.
 */
package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EfficiencyX(
    @SerializedName("ExcellentEfficiency") val excellentEfficiency: Double,
    @SerializedName("PerEfficiency") val perEfficiency: Double,
    @SerializedName("DayTime") val dayTime: String,
    @SerializedName("TotalEfficiency") val totalEfficiency: Double
) : Parcelable {

    /**
     * The write order is double, double, string, double.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(excellentEfficiency)
        parcel.writeDouble(perEfficiency)
        parcel.writeString(dayTime)
        parcel.writeDouble(totalEfficiency)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EfficiencyX> {
        override fun createFromParcel(parcel: Parcel): EfficiencyX {
            // The !! throws if the string read back is null.
            return EfficiencyX(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<EfficiencyX?> {
            return arrayOfNulls(size)
        }
    }

}
