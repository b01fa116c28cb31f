package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

data class CognitiveIndexInfo(
    val ClassRank: Int,
    val CognitiveGradeName: String,
    val CognitiveLevel: Int,
    val FullIndex: Int,
    val GradeRank: Int,
    val IndexChange: BigDecimal,
    val PersonIndex: BigDecimal,
    val TrastClassAvgIndex: BigDecimal,
    val TrastClassMaxIndex: BigDecimal,
    val TrastGradeAvgIndex: BigDecimal,
    val TrastGradeMaxIndex: BigDecimal
) : Parcelable {
    /**
     * Reads four ints around one string, then six BigDecimals, in the same order writeToParcel
     * writes them; a mismatch misassigns fields or fails the casts.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ClassRank)
        parcel.writeString(CognitiveGradeName)
        parcel.writeInt(CognitiveLevel)
        parcel.writeInt(FullIndex)
        parcel.writeInt(GradeRank)
        // BigDecimal has no Parcel primitive; Java serialization keeps its exact value and scale,
        // which a double would not, at the cost of a larger parcel.
        parcel.writeSerializable(IndexChange)
        parcel.writeSerializable(PersonIndex)
        parcel.writeSerializable(TrastClassAvgIndex)
        parcel.writeSerializable(TrastClassMaxIndex)
        parcel.writeSerializable(TrastGradeAvgIndex)
        parcel.writeSerializable(TrastGradeMaxIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CognitiveIndexInfo> {
        override fun createFromParcel(parcel: Parcel): CognitiveIndexInfo {
            return CognitiveIndexInfo(parcel)
        }

        override fun newArray(size: Int): Array<CognitiveIndexInfo?> {
            return arrayOfNulls(size)
        }
    }
}
