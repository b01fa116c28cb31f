/*
 * Holds one day's excellent, per and total skill scores. Gson fills it from JSON, and it passes
 * between Android components as a Parcelable: writeToParcel writes it out, and CREATOR rebuilds it
 * through the private Parcel constructor.
 */
package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CognitiveAbilityX(
    @SerializedName("ExcellentSkillScore") val excellentSkillScore: Double,
    @SerializedName("PerSkillScore") val perSkillScore: Double,
    @SerializedName("DayTime") val dayTime: String,
    @SerializedName("TotalSkillScore") val totalSkillScore: Double
) : Parcelable {
    /**
     * Reads the double, double, string, double sequence that writeToParcel writes. Changing the
     * order in only one of the two scrambles the values, and the !! throws if dayTime was written
     * as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(excellentSkillScore)
        parcel.writeDouble(perSkillScore)
        parcel.writeString(dayTime)
        parcel.writeDouble(totalSkillScore)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CognitiveAbilityX> {
        override fun createFromParcel(parcel: Parcel): CognitiveAbilityX {
            return CognitiveAbilityX(parcel)
        }

        override fun newArray(size: Int): Array<CognitiveAbilityX?> {
            return arrayOfNulls(size)
        }
    }
}
