package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * 预计成绩
 */
data class PredictedScoreInfo(
    /**
     * 满分
     */
    val FullScore: Int,
    /**
     * 本人
     */
    val PersonScore: Int,
    val ScoreChange: BigDecimal,
    val TrastClassAvgScore: Int,
    val TrastClassMaxScore: Int,
    val TrastGradeAvgScore: Int,
    val TrastGradeMaxScore: Int
) : Parcelable {
    /**
     * ScoreChange is the third slot, matching writeToParcel, and goes through Java serialization.
     * A null read fails the cast to non-null BigDecimal.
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

    /**
     * Write order must mirror the Parcel constructor field for field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(FullScore)
        parcel.writeInt(PersonScore)
        parcel.writeSerializable(ScoreChange)
        parcel.writeInt(TrastClassAvgScore)
        parcel.writeInt(TrastClassMaxScore)
        parcel.writeInt(TrastGradeAvgScore)
        parcel.writeInt(TrastGradeMaxScore)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PredictedScoreInfo> {
        override fun createFromParcel(parcel: Parcel): PredictedScoreInfo {
            return PredictedScoreInfo(parcel)
        }

        override fun newArray(size: Int): Array<PredictedScoreInfo?> {
            return arrayOfNulls(size)
        }
    }
}
