/*
 * Holds score figures and two identifiers parsed by Gson, where annotated properties take their
 * JSON key from @SerializedName and the others use their own names. It implements Parcelable by
 * hand, so the fields can travel in a Parcel.
 */
package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class First(
    @SerializedName("ExcellentScore") val excellentScore: Double,
    val KlgUniqueID: String,
    @SerializedName("PersonalScore") val personalScore: Double,
    val TestRate: Double,
    @SerializedName("ZsdString") val zsdString: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order, and createFromParcel reads them back in that same
     * order, so a change in one must be matched in the other.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(excellentScore)
        out.writeString(KlgUniqueID)
        out.writeDouble(personalScore)
        out.writeDouble(TestRate)
        out.writeString(zsdString)
    }

    companion object CREATOR : Parcelable.Creator<First> {
        override fun createFromParcel(parcel: Parcel): First {
            // Each !! throws a NullPointerException if the parcel yields a null string.
            return First(
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<First?> {
            return arrayOfNulls(size)
        }
    }
}
