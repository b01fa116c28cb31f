/*
 * Holds a predicted score against full marks and class and grade comparisons, decoded by Gson and
 * passed between components as a Parcelable. Six values are plain ints. ScoreChange is a
 * BigDecimal, so it goes through Java serialization inside the Parcel. The reading constructor
 * mirrors writeToParcel's order exactly.
 */
package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * 预计成绩
 */
data class PredictedScoreInfo(
    /**
     * 满分
     */
    @SerializedName("FullScore") val fullScore: Int,
    /**
     * 本人
     */
    @SerializedName("PersonScore") val personScore: Int,
    @SerializedName("ScoreChange") val scoreChange: BigDecimal,
    @SerializedName("TrastClassAvgScore") val trastClassAvgScore: Int,
    @SerializedName("TrastClassMaxScore") val trastClassMaxScore: Int,
    @SerializedName("TrastGradeAvgScore") val trastGradeAvgScore: Int,
    @SerializedName("TrastGradeMaxScore") val trastGradeMaxScore: Int
) : Parcelable {
    /**
     * The serialized value comes back as Any and is cast. A null there fails the non-null cast.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readSerializable() as BigDecimal,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(fullScore)
        parcel.writeInt(personScore)
        // Serialization keeps the unscaled value and scale, so a change of 1.50 returns as 1.50,
        // not 1.5 or a rounded double.
        parcel.writeSerializable(scoreChange)
        parcel.writeInt(trastClassAvgScore)
        parcel.writeInt(trastClassMaxScore)
        parcel.writeInt(trastGradeAvgScore)
        parcel.writeInt(trastGradeMaxScore)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel finds this companion through the static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<PredictedScoreInfo> {
        override fun createFromParcel(parcel: Parcel): PredictedScoreInfo {
            return PredictedScoreInfo(parcel)
        }

        override fun newArray(size: Int): Array<PredictedScoreInfo?> {
            return arrayOfNulls(size)
        }
    }
}
