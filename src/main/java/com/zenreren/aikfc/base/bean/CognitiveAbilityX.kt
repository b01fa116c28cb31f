package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable

data class CognitiveAbilityX(
    val ExcellentSkillScore: Double,
    val PerSkillScore: Double,
    val DayTime: String,
    val TotalSkillScore: Double
) : Parcelable {
    /**
     * Reads must mirror writeToParcel exactly: double, double, string, double; any reorder
     * silently shifts values between fields.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readDouble()
    ) {
    }

    /**
     * DayTime is non-null, so the readString()!! on the way back never sees null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(ExcellentSkillScore)
        parcel.writeDouble(PerSkillScore)
        parcel.writeString(DayTime)
        parcel.writeDouble(TotalSkillScore)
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
