/*
 * Carries a vocabulary item's scores, mastery level and study count, and lets it travel in a
 * Parcel. Gson fills it using the SerializedName keys, or the property names where no key is
 * given. writeToParcel and CREATOR.createFromParcel must keep the same field order, and BigDecimal
 * values go through the Parcel as Serializable.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class FirstVocab(
    val ExcellentScore: BigDecimal,
    @SerializedName("KlgUniqueID") val klgUniqueID: String,
    @SerializedName("MasteredLevel") val masteredLevel: String,
    @SerializedName("PersonalScore") val personalScore: BigDecimal,
    @SerializedName("ScoreRate") val scoreRate: BigDecimal,
    val StandardScore: BigDecimal,
    val StudyTimes: Int,
    @SerializedName("TestRate") val testRate: BigDecimal,
    @SerializedName("ZsdString") val zsdString: String
) : Parcelable {
    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order of these writes must match the reads in createFromParcel one for one.
        out.writeSerializable(ExcellentScore)
        out.writeString(klgUniqueID)
        out.writeString(masteredLevel)
        out.writeSerializable(personalScore)
        out.writeSerializable(scoreRate)
        out.writeSerializable(StandardScore)
        out.writeInt(StudyTimes)
        out.writeSerializable(testRate)
        out.writeString(zsdString)
    }

    companion object CREATOR : Parcelable.Creator<FirstVocab> {
        override fun createFromParcel(parcel: Parcel): FirstVocab {
            // Reads follow the exact write order, and each string is asserted non-null to fit the
            // non-null properties.
            return FirstVocab(
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readInt(),
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of nulls for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<FirstVocab?> {
            return arrayOfNulls(size)
        }
    }
}
