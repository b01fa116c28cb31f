/*
 * Holds a person's cognitive index, class and grade ranks, and the class and grade average and
 * maximum indexes, mapped by Gson from JSON and made Parcelable. writeToParcel writes four ints
 * and a string, then six BigDecimals. The private constructor used by CREATOR reads them back in
 * exactly that order.
 */
package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * CognitiveLevel has no SerializedName, so with Gson's default naming it matches the JSON key
 * spelled exactly CognitiveLevel.
 */
data class CognitiveIndexInfo(
    @SerializedName("ClassRank") val classRank: Int,
    @SerializedName("CognitiveGradeName") val cognitiveGradeName: String,
    val CognitiveLevel: Int,
    @SerializedName("FullIndex") val fullIndex: Int,
    @SerializedName("GradeRank") val gradeRank: Int,
    @SerializedName("IndexChange") val indexChange: BigDecimal,
    @SerializedName("PersonIndex") val personIndex: BigDecimal,
    @SerializedName("TrastClassAvgIndex") val trastClassAvgIndex: BigDecimal,
    @SerializedName("TrastClassMaxIndex") val trastClassMaxIndex: BigDecimal,
    @SerializedName("TrastGradeAvgIndex") val trastGradeAvgIndex: BigDecimal,
    @SerializedName("TrastGradeMaxIndex") val trastGradeMaxIndex: BigDecimal
) : Parcelable {
    /**
     * Each BigDecimal comes back through Java serialization and a cast, so a slot holding any
     * other type fails with a ClassCastException. The string slot throws on null because of the
     * !!.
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
        parcel.writeInt(classRank)
        parcel.writeString(cognitiveGradeName)
        parcel.writeInt(CognitiveLevel)
        parcel.writeInt(fullIndex)
        parcel.writeInt(gradeRank)
        parcel.writeSerializable(indexChange)
        parcel.writeSerializable(personIndex)
        parcel.writeSerializable(trastClassAvgIndex)
        parcel.writeSerializable(trastClassMaxIndex)
        parcel.writeSerializable(trastGradeAvgIndex)
        parcel.writeSerializable(trastGradeMaxIndex)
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
